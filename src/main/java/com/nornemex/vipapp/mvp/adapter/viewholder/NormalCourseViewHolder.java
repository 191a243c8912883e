/*
 * Holds the thumbnail, the more button, the look view and the name and level texts of a course
 * row, all bound by ButterKnife in the constructor.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.vipapp.R;

public class NormalCourseViewHolder extends BaseViewHolder {

    @BindView(R.id.normal_course_iv_thumb)
    ImageView mNormalCourseIvThumb;
    @BindView(R.id.normal_course_more)
    ImageButton mNormalCourseMore;
    /**
     * The binding checks this field against TextView, so the view with this id in the layout must
     * be a TextView or a subclass of it.
     */
    @BindView(R.id.normal_course_btn_look)
    TextView mNormalCourseBtnLook;
    @BindView(R.id.normal_course_tv_name)
    TextView mNormalCourseTvName;
    @BindView(R.id.normal_course_tv_level)
    TextView mNormalCourseTvLevel;

    public NormalCourseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
