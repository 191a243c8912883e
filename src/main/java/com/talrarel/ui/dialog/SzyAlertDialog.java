/*
 * Wraps several dialog styles behind a builder. The Builder setters only record values, and
 * create() copies them into a new SzyAlertDialog. show() then picks a concrete dialog class from
 * DialogType and pushes each recorded value into it. A resource id of 0 means unset, and titles,
 * content and hints prefer a non-zero id over the matching string. The instance keeps the dialog
 * made by the last show(), which isShowing() and dismiss() consult, so both report or act on
 * nothing until show() has run.
 */
package com.talrarel.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.talrarel.ui.common.utils.StringUtil;
import com.talrarel.ui.dialog.base.AbsImageTextTextBtnWitthCloseDialog;
import com.talrarel.ui.dialog.base.BaseDialog;

/**
 * 使用建造者模式对对话框进行封装，规范对话框的使用，减少重复代码
 * <pre>
 *     new SzyAlertDialog.Builder(ctx)
 *             .type(DialogType.Image_Title_Content_Btn_With_Close)
 *             .content(text)
 *             .listener(listener)
 *             .create()
 *             .show();
 * </pre>
 */
public class SzyAlertDialog {
    /**
     * Taken from the builder; passed to every dialog constructor and to setGif.
     */
    private Context context;
    /**
     * Null until show() builds a dialog; after that it holds the most recently created instance.
     */
    private BaseDialog dialog;

    /**
     * Decides which concrete class show() instantiates; a null or unmatched value leaves no dialog
     * and ends in the exception below.
     */
    private DialogType dialogType;
    public Bitmap imageBitmap;
    public int imageResId;
    /**
     * Read only by the InputConfirm branch, and only when greater than 0.
     */
    public int maxLengh;
    public int titleResId;
    public String title;
    public int btnTextResId;
    /**
     * Builds a fresh dialog of the chosen type, copies the stored values into it according to its
     * family, then shows it.
     */
    public void show() {
        try {
            // Stops a second window from stacking on a visible one; a dismissed dialog is not
            // reused but replaced by a new instance below.
            if (dialog!= null && dialog.isShowing()) return;

            // Each DialogType maps to exactly one class; note Title_Content_Image_Btn_With_Close
            // maps to TextTexImagetBtnWithCloseDialog.
            if (dialogType == DialogType.Image_Title_Content_Btn_With_Close) {
                dialog = new ImageTitleContentBtnWithCloseDialog(context);
            } else if (dialogType ==DialogType.Title_Content_Image_Btn_With_Close) {
                dialog = new TextTexImagetBtnWithCloseDialog(context);
            }else if (dialogType ==DialogType.Title_Content_Btn_With_Close) {
                dialog = new TextTextBtnWithCloseDialog(context);
            }else if (dialogType == DialogType.Confirm) {
                dialog = new ConfirmDialog(context);
            }else if (dialogType == DialogType.ConfirmWithClose) {
                dialog = new ConfirmDialogWithClose(context);
            }else if (dialogType == DialogType.InputConfirm) {
                dialog = new InputConfirmDialog(context);
            }

            // Thrown inside the try, so the catch at the end prints it and nothing is shown; the
            // caller gets no exception.
            if (dialog == null) throw new IllegalArgumentException("使用SzyAlertDialog请传入支持的DialogType");
            if (dialog != null) {
                // The three "with close" types share this base class, so one branch configures all
                // of them.
                if (dialog instanceof AbsImageTextTextBtnWitthCloseDialog) {
                    AbsImageTextTextBtnWitthCloseDialog mdialog = (AbsImageTextTextBtnWitthCloseDialog) dialog;
                    if (titleResId != 0) {
                        mdialog.setTitle(titleResId);
                    } else if (!StringUtil.isEmpty(title)) {
                        mdialog.setTitle(title);
                    } else {
                        mdialog.setTitle("");
                        mdialog.visibleTitle(View.GONE);
                    }
                    if (contentResId != 0) {
                        mdialog.setContent(contentResId);
                    } else if (content != null && content.length() >0) {
                        mdialog.setContent(content);
                    } else {
                        mdialog.setContent("");
                    }
                    // Applied before the image is set, so the layout params are in place when the
                    // image arrives.
                    if (imageWrapContent) {
                        mdialog.setImageViewLayoutParamWrapContent();
                    }
                    // A non-zero id wins over the bitmap, and isGif only matters together with an
                    // id; for TextTexImagetBtnWithCloseDialog the image setters only log.
                    if (imageResId != 0) {
                        if (isGif) mdialog.setGif(context, imageResId);
                        else mdialog.setImageResource(imageResId);
                    } else if (imageBitmap != null) {
                        mdialog.setImageBitmap(imageBitmap);
                    }
                    // Id wins over string; if neither is set, no setter is called and the layout's
                    // own button text stays.
                    if (btnTextResId != 0) {
                        mdialog.setBtnText(btnTextResId);
                    } else if(!StringUtil.isEmpty(btnText)){
                        mdialog.setBtnText(btnText);
                    }
                    mdialog.setListener(listener);
                }else if (dialog instanceof ConfirmDialog) {
                    ConfirmDialog mdialog = (ConfirmDialog) dialog;
                    // hasTitle drives the title visibility and content restyling; hasBottomBt
                    // switches between the two-button and single-button layouts.
                    boolean hasTitle = false;
                    boolean hasBottomBt = false;
                    if (titleResId != 0) {
                        hasTitle = true;
                        mdialog.setTitle(titleResId);
                    } else if (!StringUtil.isEmpty(title)) {
                        hasTitle = true;
                        mdialog.setTitle(title);
                    }
                    if (hasTitle) {
                        mdialog.setTitleVisibility(View.VISIBLE);
                    }else{
                        // Without a title, the content is restyled with size 16, a fixed colour
                        // and margins 40 and 25, so the body stands on its own.
                        mdialog.setTitleVisibility(View.GONE);
                        mdialog.setContentSize(16.0f);
                        mdialog.setContentColor(Color.parseColor("#333333"));
                        mdialog.setContentMargin(40,25);
                    }

                    if (contentResId != 0) {
                        mdialog.setContent(contentResId);
                    } else if (content != null && content.length() >0) {
                        mdialog.setContent(content);
                    }
                    // Both the id and the string setter can run for the same button; when both are
                    // set, the string call comes second.
                    if (leftBtnTextResId != 0) {
                        mdialog.setLeftBtn(leftBtnTextResId);
                    }
                    if (!StringUtil.isEmpty(leftBtnText)) {
                        mdialog.setLeftBtn(leftBtnText);
                    }

                    if (rightBtnTextResId !=0) {
                        mdialog.setRightBtn(rightBtnTextResId);
                    }
                    if (!StringUtil.isEmpty(rightBtnText)) {
                        mdialog.setRightBtn(rightBtnText);
                    }
                    // Any bottom-button text, from an id or a string, marks the dialog as
                    // single-button.
                    if (btnTextResId != 0) {
                        hasBottomBt=true;
                        mdialog.setBottomBtn(btnTextResId);
                    }
                    if(!StringUtil.isEmpty(btnText)){
                        hasBottomBt=true;
                        mdialog.setBottomBtn(btnText);
                    }
                    // Hides both side buttons and shows the bottom one; with no bottom text the
                    // left/right pair keeps its default visibility.
                    if (hasBottomBt) {
                        mdialog.setLeftBtnVisibility(View.GONE);
                        mdialog.setRightBtnVisibility(View.GONE);
                        mdialog.setBottomBtnVisibility(View.VISIBLE);
                    }
                    mdialog.setListener(listener);
                }else if (dialog instanceof ConfirmDialogWithClose) {
                    // Same steps as the Confirm branch, with two differences: there is no
                    // bottom-button handling, and the no-title margins are 0 and 0 instead of 40
                    // and 25.
                    ConfirmDialogWithClose mdialog = (ConfirmDialogWithClose) dialog;
                    boolean hasTitle = false;
                    if (titleResId != 0) {
                        hasTitle = true;
                        mdialog.setTitle(titleResId);
                    } else if (!StringUtil.isEmpty(title)) {
                        hasTitle = true;
                        mdialog.setTitle(title);
                    }
                    if (hasTitle) {
                        mdialog.setTitleVisibility(View.VISIBLE);
                    }else{
                        mdialog.setTitleVisibility(View.GONE);
                        mdialog.setContentSize(16.0f);
                        mdialog.setContentColor(Color.parseColor("#333333"));
                        mdialog.setContentMargin(0,0);
                    }

                    if (contentResId != 0) {
                        mdialog.setContent(contentResId);
                    } else if (content != null && content.length() >0) {
                        mdialog.setContent(content);
                    }
                    if (leftBtnTextResId != 0) {
                        mdialog.setLeftBtn(leftBtnTextResId);
                    }
                    if (!StringUtil.isEmpty(leftBtnText)) {
                        mdialog.setLeftBtn(leftBtnText);
                    }

                    if (rightBtnTextResId !=0) {
                        mdialog.setRightBtn(rightBtnTextResId);
                    }
                    if (!StringUtil.isEmpty(rightBtnText)) {
                        mdialog.setRightBtn(rightBtnText);
                    }
                    mdialog.setListener(listener);
                }else if (dialog instanceof InputConfirmDialog) {
                    InputConfirmDialog mdialog = (InputConfirmDialog) dialog;
                    // The builder default of 0, or any negative value, skips the call and leaves
                    // the dialog's own limit.
                    if (maxLengh >0) {
                        mdialog.setMaxLengh(maxLengh);
                    }
                    boolean hasTitle = false;
                    if (titleResId != 0) {
                        hasTitle = true;
                        mdialog.setTitle(titleResId);
                    } else if (!StringUtil.isEmpty(title)) {
                        hasTitle = true;
                        mdialog.setTitle(title);
                    }
                    // Hint follows the same rule as the title: a non-zero id is used, otherwise a
                    // non-empty string, otherwise nothing is set.
                    if (hintResId != 0) {
                        mdialog.setHint(hintResId);
                    } else if (!StringUtil.isEmpty(hint)) {
                        mdialog.setHint(hint);
                    }
                    // Unlike the Confirm branches, a missing title only hides the title view; the
                    // content styling is untouched.
                    if (hasTitle) {
                        mdialog.setTitleVisibility(View.VISIBLE);
                    }else{
                        mdialog.setTitleVisibility(View.GONE);
                    }
                    if (leftBtnTextResId != 0) {
                        mdialog.setLeftBtn(leftBtnTextResId);
                    }
                    if (!StringUtil.isEmpty(leftBtnText)) {
                        mdialog.setLeftBtn(leftBtnText);
                    }

                    if (rightBtnTextResId !=0) {
                        mdialog.setRightBtn(rightBtnTextResId);
                    }
                    if (!StringUtil.isEmpty(rightBtnText)) {
                        mdialog.setRightBtn(rightBtnText);
                    }
                    mdialog.setListener(listener);
                }

                // Called only after every setter above, so the window appears already configured.
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False before the first show() and after the dialog has been dismissed.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * A no-op when nothing is visible, so it can be called at any time.
     */
    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }

    /**
     * Collects the settings through chained setters that return this. Every field starts at 0,
     * null or false, which show() treats as unset. create() performs no checks; the type is only
     * checked when show() runs.
     */
    public static class Builder {
        private Context context;
        private DialogType type;
        private Bitmap imageBitmap;
        private int imageResId;
        private int maxLengh;
        private int titleResId;
        private String title;
        private int btnTextResId;
        private String btnText;
        private DialogClickListener listener;
        private int contentResId;
        private CharSequence content;
        private int hintResId;
        private String hint;
        private int leftBtnTextResId;
        private String leftBtnText;
        private int rightBtnTextResId;
        private String rightBtnText;

        /**
         * Only consulted when an image resource id is set; it chooses setGif over
         * setImageResource.
         */
        private boolean isGif;
        /**
         * When true, show() switches the image view to wrap-content layout params before setting
         * the image.
         */
        private boolean imageWrapContent;
        public Builder(Context context) {
            this.context = context;
        }
        public SzyAlertDialog.Builder type(DialogType type) {
            this.type = type;
            return this;
        }
        public SzyAlertDialog.Builder maxLengh(int maxLengh) {
            this.maxLengh = maxLengh;
            return this;
        }
        public SzyAlertDialog.Builder title(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }
        public SzyAlertDialog.Builder title(String title) {
            this.title = title;
            return this;
        }
        public SzyAlertDialog.Builder btnText(int btnTextResId) {
            this.btnTextResId = btnTextResId;
            return this;
        }
        public SzyAlertDialog.Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }
        public SzyAlertDialog.Builder image(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }
        public SzyAlertDialog.Builder image(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
            return this;
        }

        public SzyAlertDialog.Builder content(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        public SzyAlertDialog.Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public SzyAlertDialog.Builder hint(int hintResId) {
            this.hintResId = hintResId;
            return this;
        }

        public SzyAlertDialog.Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public SzyAlertDialog.Builder leftBtn(int leftBtnResId) {
            this.leftBtnTextResId = leftBtnResId;
            return this;
        }

        public SzyAlertDialog.Builder leftBtn(String leftBtn) {
            this.leftBtnText = leftBtn;
            return this;
        }

        public SzyAlertDialog.Builder rightBtn(int rightBtnResId) {
            this.rightBtnTextResId = rightBtnResId;
            return this;
        }

        public SzyAlertDialog.Builder rightBtn(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        /**
         * Accepts only DefaultLisener, which is stored in the wider DialogClickListener field.
         */
        public SzyAlertDialog.Builder listener(DialogClickListener.DefaultLisener listener) {
            this.listener = listener;
            return this;
        }

        public SzyAlertDialog.Builder gif(boolean isGif) {
            this.isGif = isGif;
            return this;
        }

        public SzyAlertDialog.Builder imageWrapContent(boolean imageWrapContent) {
            this.imageWrapContent = imageWrapContent;
            return this;
        }

        /**
         * Each call builds a separate instance from the builder's current values, so one builder
         * can produce several dialogs.
         */
        public SzyAlertDialog create() {
            return new SzyAlertDialog(this);
        }
    }

    private DialogClickListener listener;
    public String btnText;
    private CharSequence content;
    private int contentResId;

    private boolean isGif = false;
    private boolean imageWrapContent = false;
    private int hintResId;
    private String hint;
    private int leftBtnTextResId;
    private String leftBtnText;
    private int rightBtnTextResId;
    private String rightBtnText;

    /**
     * Copies every builder field, so changing the builder later does not affect this instance.
     */
    public SzyAlertDialog(Builder builder) {

        context = builder.context;
        dialogType = builder.type;
        imageBitmap = builder.imageBitmap;
        imageResId = builder.imageResId;
        maxLengh = builder.maxLengh;
        titleResId = builder.titleResId;
        title = builder.title;
        btnTextResId = builder.btnTextResId;
        btnText = builder.btnText;
        listener = builder.listener;
        contentResId = builder.contentResId;
        content = builder.content;
        hintResId = builder.hintResId;
        hint = builder.hint;
        leftBtnTextResId = builder.leftBtnTextResId;
        leftBtnText = builder.leftBtnText;
        rightBtnTextResId = builder.rightBtnTextResId;
        rightBtnText = builder.rightBtnText;


        isGif = builder.isGif;
        imageWrapContent = builder.imageWrapContent;
    }


    /**
     * Each constant is matched by exactly one branch in show(), which chooses the dialog class to
     * create.
     */
    public enum DialogType {
        Image_Title_Content_Btn_With_Close, Title_Content_Image_Btn_With_Close,Title_Content_Btn_With_Close,Confirm,ConfirmWithClose, InputConfirm
    }


}
