/*
 * Callbacks fired by the dialogs shown here. Each dialog calls only the methods for its own
 * buttons: ConfirmDialog never calls onCloseBtnClick, and InputConfirmDialog's right button calls
 * onRightBtnWithContentClick, not onRightBtnClick.
 */
package com.talrarel.ui.dialog;

public interface DialogClickListener {
    /**
     * 点击图片关闭，调用后关闭对话框
     */
    void onCloseBtnClick();

    /**
     * 点击底部按钮关闭，调用后关闭对话框
     */
    void onBottomBtnClick();

    /**
     * 左边按钮的事件，调用后关闭对话框
     */
    void onLeftBtnClick();

    /**
     * 右键按钮，调用后关闭对话框
     */
    void onRightBtnClick();

    /**
     * 点击右边按钮，并携带编辑框的内容，调用后关闭对话框
     * @param content 编辑框的内容
     */
    void onRightBtnWithContentClick(String content);

    /**
     * Empty bodies for all five callbacks, so a caller can subclass this and override only the
     * ones its dialog fires.
     */
    class DefaultLisener implements DialogClickListener {

        @Override
        public void onCloseBtnClick() {

        }

        @Override
        public void onBottomBtnClick() {

        }

        @Override
        public void onLeftBtnClick() {

        }

        @Override
        public void onRightBtnClick() {

        }

        @Override
        public void onRightBtnWithContentClick(String content) {

        }
    }
}
