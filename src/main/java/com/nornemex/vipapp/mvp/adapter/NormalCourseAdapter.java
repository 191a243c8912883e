/*
 * Lists a user's courses with title, thumbnail and a formatted line of user and lesson counts. In
 * that line, spanner colours only the user-count segment with the accent colour.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.course.UserCourseBean;
import com.nornemex.vipapp.mvp.adapter.viewholder.NormalCourseViewHolder;
import com.nornemex.vipapp.utils.SpannableStringUtils;
import com.nornemex.vipapp.utils.glide.GlideUtils;

import java.util.List;

public class NormalCourseAdapter extends BaseQuickAdapter<UserCourseBean, NormalCourseViewHolder> {

    public NormalCourseAdapter(int layoutResId, @Nullable List<UserCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(NormalCourseViewHolder helper, UserCourseBean item) {
        helper.setText(R.id.normal_course_tv_name, item.getTitle());
        helper.setText(R.id.normal_course_tv_level, spanner(item));
        GlideUtils.loadImage(mContext,
                HtmlParams.HOST + item.getImgUrl(),
                (ImageView) helper.getView(R.id.normal_course_iv_thumb),
                R.drawable.logo,
                R.drawable.logo);
    }

    // Highlights the user count, which starts at offset 4 of the formatted text
    private SpannableStringBuilder spanner(@NonNull UserCourseBean data) {
        // The count's string length decides how many characters after the fixed prefix get
        // coloured.
        String number = String.valueOf(data.getUserCount());
        String msg = String.format(mContext.getString(R.string.course_number),
                number, "" + data.getKechengCount());

        // The split assumes the formatted text has exactly four characters before the user count.
        // For a count of 25, characters 4 and 5 form the coloured segment, and the rest from
        // offset 6 is appended uncoloured.
        return SpannableStringUtils.getBuilder(msg.substring(0, 4))
                .append(msg.substring(4, number.length() + 4))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .append(msg.substring(number.length() + 4, msg.length()))
                .create();
    }
}
