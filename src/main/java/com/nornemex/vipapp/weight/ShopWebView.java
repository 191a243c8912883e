/*
 * Extends WebView to show shop pages with JavaScript, DOM and database storage turned on, and adds
 * a thin progress bar along its top edge. The chrome client drives that bar from load progress,
 * passes page titles to an optional TitleCallBack, shows JavaScript alert, confirm and prompt as
 * native dialogs, and answers file inputs with a photo popup. The view client decides where each
 * clicked URL goes and swaps failed pages for a local error page. The file-chooser callback is
 * kept in mValueCallback until the photo flow delivers a result or null. The context must be an
 * Activity, since the dialog handlers cast it to one.
 */
package com.nornemex.vipapp.weight;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.utils.InternetUtils;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.nornemex.vipapp.utils.LogUtil;
import com.utils.takephoto.PhotoBean;
import com.utils.takephoto.PhotoResult;
import com.utils.takephoto.RxPhotos;
import com.utils.takephoto.TakePhotoListener;

public class ShopWebView extends WebView {

    private static final String TAG = "ShopWebView";

    private ProgressBar mProgressBar;
    /**
     * True while the fade-out runs, so repeated reports of 100 don't start a second fade.
     */
    private boolean isAnimStart;
    /**
     * Bar value read at the start of each progress report and used as the start point of the
     * progress animation.
     */
    private int curProgress;
    private WebChromeClient mShopWebChromeClient;
    private WebViewClient mShopWebViewClient;
    /**
     * Pending callback from onShowFileChooser; set to null once a result or null has been
     * delivered.
     */
    private ValueCallback<Uri[]> mValueCallback;

    private TitleCallBack mTitleCallBack;
    /**
     * Cached in initSetting, which the constructor runs, so the cache-mode methods can use it
     * after construction.
     */
    private WebSettings mWebSettings;

    public void setTitleCallBack(TitleCallBack titleCallBack) {
        mTitleCallBack = titleCallBack;
    }

    public ShopWebView(Context context) {
        this(context, null);
    }

    public ShopWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ShopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressbar();
        initSetting();
        setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Chooses the cache mode by connectivity, so pages can still be shown from cache when offline.
     */
    public void defaultCache() {
        if (checkNetWork()) {
            //有网,不使用缓存
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            //没网,只使用本地缓存
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    /**
     * Starts false, so the listener installed in initSetting returns true and consumes long
     * presses until setAllowLongClick(true) is called.
     */
    private boolean mAllowLongClick;

    /**
     * @param allowLongClick 是否允许长按
     */
    public void setAllowLongClick(boolean allowLongClick) {
        mAllowLongClick = allowLongClick;
        // The lambda reads the field when the click happens, not when it is installed.
        setOnLongClickListener(v -> !mAllowLongClick);
    }

    private void initProgressbar() {
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so these params place the bar at (0,0), full width and 5
        // px high, over the page content.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.web_progress);
        mProgressBar.setProgressDrawable(drawable);
        addView(mProgressBar, 0);
    }

    /**
     * 开启进度条的消失动画
     */
    private void startDismissAnimation(final int progress) {
        // Fades the bar out over one second while the update listener fills in any progress still
        // missing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Fills the gap linearly with the animated fraction, e.g. progress 80 at fraction 0.5
            // shows 90; onProgressChanged passes 100, so the offset there is 0.
            int offset = 100 - progress;
            mProgressBar.setProgress((int) (progress + offset * fraction));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets to 0 and hides the bar so the next load starts from empty, then clears
                // isAnimStart so a later 100 can fade again.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(GONE);
                isAnimStart = false;
            }
        });
        animator.start();
    }

    /**
     * @param isNeedCache 是否需要缓存
     */
    public void loadUrl(String url, boolean isNeedCache) {
        if (isNeedCache) {
            defaultCache();
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        LogUtil.d(url);
        loadUrl(url);
    }

    private void startProgressAnimation(int newProgress) {
        // Animates from the value read in onProgressChanged to the new value over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", curProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        mWebSettings = getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启数据库存储
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        // Installed here so long presses are blocked by default.
        setOnLongClickListener(v -> !mAllowLongClick);
        mShopWebChromeClient = new ShopWebChromeClient();
        mShopWebViewClient = new ShopWebViewClient();
        setWebChromeClient(mShopWebChromeClient);
        setWebViewClient(mShopWebViewClient);
    }

    private class ShopWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            curProgress = mProgressBar.getProgress();
            // Only the first report of 100 starts the fade; a 100 arriving while it runs falls to
            // the else branch and just animates toward 100.
            if (newProgress >= 100 && !isAnimStart) {
                isAnimStart = true;
                mProgressBar.setProgress(newProgress);
                startDismissAnimation(mProgressBar.getProgress());
            } else {
                // Shows the bar again after a previous fade hid it.
                if (mProgressBar.getVisibility() == GONE) {
                    mProgressBar.setVisibility(VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                startProgressAnimation(newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mTitleCallBack != null) {
                mTitleCallBack.setTitle(title);
            }
            // A title containing 404 replaces the page with a local error page, using
            // HtmlParams.HOST as the base URL.
            if (title.contains("404")) {
                loadDataWithBaseURL(HtmlParams.HOST, "<html><title>网络错误</title><body>网络错误</font></body></html>", "text/html", "utf-8", null);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e(TAG, "onShowFileChooser: ");
            // Returning true obliges the app to call this callback later; takePhoto's listener
            // does that with a Uri or null.
            mValueCallback = filePathCallback;
            takePhoto();
            return true;
        }


        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            ((Activity) getContext()).runOnUiThread(() -> {
                LogUtil.d("onJsAlert", url + "---" + message);
                new AlertDialog.Builder(getContext()).setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                }).setMessage(message).create().show();
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
            ((Activity) getContext()).runOnUiThread(() -> {
                LogUtil.d("onJsConfirm", url + "---" + message);
                // Cancel resolves the script's confirm() to false and the positive button resolves
                // it to true.
                new AlertDialog.Builder(getContext()).setCancelable(false).setNegativeButton("取消", (dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                }).setPositiveButton("确定", (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                }).setMessage(message).create().show();
            });
            return true;
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, final JsPromptResult result) {
            ((Activity) getContext()).runOnUiThread(() -> {
                LogUtil.d("onJsPrompt", url + "---" + message);
                // The input box is prefilled with the page's default value; confirm returns its
                // text to prompt(), cancel makes prompt() return null.
                EditText input = new EditText(getContext());
                input.setText(defaultValue);
                new AlertDialog.Builder(getContext()).setCancelable(false).setView(input).setNegativeButton("取消", (dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                }).setPositiveButton("确定", (dialog, which) -> {
                    result.confirm(input.getText().toString());
                    dialog.dismiss();
                }).setMessage(message).create().show();
            });
            return true;
        }

    }

    private class ShopWebViewClient extends WebViewClient {

        /**
         * Every branch returns true, so the WebView never loads a clicked URL on its own; loading
         * only happens through the explicit calls below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtil.e("over-url", url);
            // Phone links go to an outside app through ACTION_VIEW instead of being loaded here.
            if (url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
                return true;
            }

            if (url.startsWith("https://open.weixin.qq.com/")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
                return true;
            }

            // Exam paper URLs carrying both ids get the stored token appended; the prefix ends in
            // "?", so "&" joins an existing query, e.g. "...exam/paper?paperId=1&questionId=2"
            // becomes "...&token=<token>".
            if (url.startsWith(HtmlParams.HOST + "exam/paper?")) {
                if (url.contains("paperId=") && url.contains("questionId=")) {
                    view.loadUrl(url.concat("&token=").concat(ShopApp.getAppComponent().getDataManager().getToken()));
                    return true;
                }
            }
            if (url.startsWith(HtmlParams.HOST + "exam/paperResult")) {
                // The token is added only when the current page is already a paper result page.
                if (getUrl().startsWith(HtmlParams.HOST + "exam/paperResult")) {
                    view.loadUrl(url.concat("&token=").concat(ShopApp.getAppComponent().getDataManager().getToken()));
                    return true;
                }
            }

            // A link to the page already shown is reloaded in place.
            if (url.equals(getUrl())) {
                view.loadUrl(url);
                return true;
            }

            // Every other URL goes to JudgeUtils.judgeToWeb with this view's context, and this
            // view does not load it.
            JudgeUtils.judgeToWeb(getContext(), url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From M on, the request-based overload handles errors, and its super call passes
            // main-frame errors back here, so returning early keeps the error page from being
            // shown twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (mTitleCallBack != null) {
                mTitleCallBack.setNoNetWork();
            }
            loadDataWithBaseURL(HtmlParams.HOST, "<html><title>网络错误</title><body>网络错误</font> </body></html>", "text/html", "utf-8", null);
        }


        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the page itself is handled; failed sub-resources such as images
            // leave the page alone.
            if (TextUtils.equals(request.getUrl().toString(), getUrl())) {
                Log.e(TAG, "onReceivedError: " + error.getErrorCode());
                if (mTitleCallBack != null) {
                    mTitleCallBack.setNoNetWork();
                }
                loadDataWithBaseURL(HtmlParams.HOST, "<html><title>网络错误</title><body>网络错误</font> </body></html>", "text/html", "utf-8", null);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode() + request.getUrl().toString());
            if (TextUtils.equals(request.getUrl().toString(), getUrl())) {
                // Only 404 and 500 on the page itself show the error page, and TitleCallBack is
                // not told about HTTP errors.
                if (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 500) {
                    loadDataWithBaseURL(HtmlParams.HOST, "<html><title>网络错误</title><body>网络错误</font> </body></html>", "text/html", "utf-8", null);
                }
            }
        }

    }

    private void takePhoto() {

        // The popup's two choices are matched by index to the two permission sets: taking a photo
        // needs camera and storage, choosing from the album needs storage only.
        PhotoBean bean = new PhotoBean(Constants.PHOTO_DIR, 300, 300, false, true);

        RxPhotos.getInstance(getContext())
                .requestType(new String[]{"拍照", "从相册选择"})
                .requestPermission(new String[][]{
                        {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}
                })
                .requestBean(bean)
                .setTakePhotoResultListener(new TakePhotoListener() {
                    @Override
                    public void takeSuccess(PhotoResult pr) {
                        mValueCallback.onReceiveValue(new Uri[]{pr.getUri()});
                        // Set to null after delivery so the same callback is not invoked twice.
                        mValueCallback = null;
                    }

                    @Override
                    public void takeFail(PhotoResult result, String msg) {
                        // Failure and cancel both deliver null, since WebView expects the callback
                        // to be answered even when no file is picked.
                        cancelFilePathCallback();
                    }

                    @Override
                    public void takeCancel() {
                        Log.e("takeCancel: ", "用户取消了拍照");
                        cancelFilePathCallback();
                    }
                }).createPopup();
    }

    private void cancelFilePathCallback() {
        // The null check makes extra calls do nothing after a result has already been delivered.
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
    }

    private boolean checkNetWork() {
        // Treats any state InternetUtils reports other than NETWORK_NONE as online.
        return InternetUtils.getNetworkState(getContext()) != InternetUtils.NETWORK_NONE;
    }


    /**
     * setTitle gets every received page title; setNoNetWork is called when a page fails to load,
     * but not for HTTP status errors.
     */
    public interface TitleCallBack {
        void setTitle(String title);

        void setNoNetWork();
    }

}
