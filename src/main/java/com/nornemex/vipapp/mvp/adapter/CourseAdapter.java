/*
 * Shows a two-level course list: title rows that can be expanded or collapsed, and course rows
 * beneath them with time, teacher, thumbnail and a live-status label. The branch for each row is
 * chosen by its view type. Taps on the expand toggle, the four status labels and the download view
 * are reported as child clicks. The hosting screen does the actual expanding, collapsing and
 * per-status handling.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.core.bean.course.CourseChildBean;
import com.nornemex.vipapp.core.bean.course.CourseTitleBean;
import com.nornemex.vipapp.utils.glide.GlideUtils;

import java.util.List;

/**
 * 课程列表适配器
 *
 */

public class CourseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** 课程标题类型 */
    public static final int COURSE_TYPE_ONE = 0;
    /** 课程子项类型 */
    public static final int COURSE_TYPE_TWO = 1;

    /**
     * Type 0 rows use the title layout and type 1 rows use the course layout. Items must report
     * one of these two types.
     */
    public CourseAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CourseAdapter.COURSE_TYPE_ONE, R.layout.list_item_course_lv0);
        addItemType(CourseAdapter.COURSE_TYPE_TWO, R.layout.list_item_course_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Switching on the holder's view type rather than the item keeps the branch consistent
        // with the layout that was inflated.
        switch (helper.getItemViewType()) {
            case CourseAdapter.COURSE_TYPE_ONE: {
                // The cast assumes every type-0 item is a CourseTitleBean, and the case below assumes
                // every type-1 item is a CourseChildBean.
                CourseTitleBean courseTitleBean = (CourseTitleBean) item;

                // The toggle text and arrow reflect the current expansion state. Both branches set
                // them, so a recycled title row never shows the wrong label: an expanded group
                // shows the up arrow, a collapsed one the down arrow.
                if (courseTitleBean.isExpanded()) {
                    helper.setText(R.id.course_item_lv0_type, "收起");
                    TextView tv = helper.getView(R.id.course_item_lv0_type);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.arrow_top), null);
                } else {
                    helper.setText(R.id.course_item_lv0_type, "展开");
                    TextView tv = helper.getView(R.id.course_item_lv0_type);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.arrow_bottom), null);
                }

                // Only the toggle is registered for clicks, not the whole title row.
                helper.addOnClickListener(R.id.course_item_lv0_type);
                helper.setText(R.id.course_item_lv0_title, courseTitleBean.getTitle());
                break;
            }
            case CourseAdapter.COURSE_TYPE_TWO: {
                CourseChildBean courseChildBean = (CourseChildBean) item;

                helper.setText(R.id.course_item_lv1_name, courseChildBean.getTitle());
                helper.setText(R.id.course_item_lv1_timer, courseChildBean.getLivetime());
                helper.setText(R.id.course_item_lv1_username, courseChildBean.getTeacher());

                // All four labels are hidden first so a recycled row does not keep a label from
                // its previous course.
                helper.setVisible(R.id.course_item_lv1_word0, false);
                helper.setVisible(R.id.course_item_lv1_word1, false);
                helper.setVisible(R.id.course_item_lv1_word2, false);
                helper.setVisible(R.id.course_item_lv1_word3, false);
                // At most one label is then shown, for a live status of 0 to 3. For example,
                // status 2 shows only word2, and a status outside that range leaves all four
                // hidden.
                if (courseChildBean.getLiveStatus() == 0) helper.setVisible(R.id.course_item_lv1_word0, true);
                if (courseChildBean.getLiveStatus() == 1) helper.setVisible(R.id.course_item_lv1_word1, true);
                if (courseChildBean.getLiveStatus() == 2) helper.setVisible(R.id.course_item_lv1_word2, true);
                if (courseChildBean.getLiveStatus() == 3) helper.setVisible(R.id.course_item_lv1_word3, true);

                // All four labels are registered whatever their visibility, so the click handler
                // must tell them apart by view id.
                helper.addOnClickListener(R.id.course_item_lv1_word0);
                helper.addOnClickListener(R.id.course_item_lv1_word1);
                helper.addOnClickListener(R.id.course_item_lv1_word2);
                helper.addOnClickListener(R.id.course_item_lv1_word3);
                helper.addOnClickListener(R.id.course_item_lv1_download);

                // Thumbnails are loaded as circles from the host prefix plus the item's relative
                // image path, with the same default image used as placeholder and error image.
                GlideUtils.loadCircleImage(mContext,
                        HtmlParams.HOST + courseChildBean.getImgUrl(),
                        (ImageView) helper.getView(R.id.course_item_lv1_thumb),
                        R.drawable.mine_default,
                        R.drawable.mine_default);
                break;
            }
        }
    }
}
