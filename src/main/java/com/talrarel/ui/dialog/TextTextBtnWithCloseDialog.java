/*
 * A dialog variant of the shared with-close base whose only change is returning the
 * title-content-button layout id, so all its setters come from the base.
 */
package com.talrarel.ui.dialog;

import android.content.Context;

import com.talrarel.ui.dialog.base.AbsImageTextTextBtnWitthCloseDialog;
import com.talrarel.ui.uibase.R;

public class TextTextBtnWithCloseDialog extends AbsImageTextTextBtnWitthCloseDialog {
    protected TextTextBtnWithCloseDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_title_content_btn_with_close;
    }
}
