/*
 * A variant that chooses its own layout and overrides setContent so that empty content hides the
 * content view. All other behaviour is inherited.
 */
package com.talrarel.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.talrarel.ui.dialog.base.AbsImageTextTextBtnWitthCloseDialog;
import com.talrarel.ui.uibase.R;

/**
 * 对话框
 */

public class ImageTitleContentBtnWithCloseDialog extends AbsImageTextTextBtnWitthCloseDialog {

    protected ImageTitleContentBtnWithCloseDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_title_content_btn_with_close;
    }


    @Override
    public void setContent(CharSequence secondHint) {
        super.setContent(secondHint);
        // 没有内容时隐藏内容并放大标题
        if(secondHint == null || secondHint.length() == 0){
            contentTv.setVisibility(View.GONE);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else{
            contentTv.setVisibility(View.VISIBLE);
        }
    }
}
