/*
 * A dialog variant of the shared with-close base. It inflates the title-content-image-button
 * layout and turns both image setters into logged errors instead of setting an image.
 */
package com.talrarel.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.talrarel.ui.dialog.base.AbsImageTextTextBtnWitthCloseDialog;
import com.talrarel.ui.uibase.R;

public class TextTexImagetBtnWithCloseDialog extends AbsImageTextTextBtnWitthCloseDialog {
    protected TextTexImagetBtnWithCloseDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_content_image_btn_with_close;
    }

    @Override
    public void setImageResource(int resId) {
        Log.e("zqr", "样式不支持设置图片,请确认对话框类型是否正确");
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Log.e("zqr", "样式不支持设置图片,请确认对话框类型是否正确");
    }
}
