/*
 * Receives WeChat payment results and sends the user to a web page for success or failure. The SDK
 * is registered and the launching intent handled on create. An intent delivered to an existing
 * instance is handled again in onNewIntent. Every response opens a page, removes the top activity
 * through ActivityController, and finishes this one.
 */
package com.nornemex.vipapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.component.ActivityController;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the app id before handling the intent below.
        ShopApp.sIWXAPI.registerApp("YOUR_WX_APP_ID");
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so a later getIntent() returns it rather than the original launch
        // intent.
        setIntent(intent);
        ShopApp.sIWXAPI.handleIntent(intent, this);
    }

    private void initData() {
        ShopApp.sIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only errCode 0 counts as a paid order. Any other code opens the failure page.
        if (baseResp.errCode != 0) {//支付失败
            JudgeUtils.judgeToWeb(this, HtmlParams.PAY_FAIL);
            // Both branches remove the top activity after opening their page, so the page opens no
            // matter which one is removed.
            ActivityController.getInstance().removeTopActivity();

        } else {

            JudgeUtils.judgeToWeb(this, HtmlParams.PAY_SUCCESS);
            ActivityController.getInstance().removeTopActivity();
        }

        finish();

    }
}
