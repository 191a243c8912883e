/*
 * Sends WeChat OpenSDK requests through the shared ShopApp.sIWXAPI, which must be initialised
 * before any call. sendAuthReq sends a snsapi_userinfo login request that carries the caller's
 * state string. sendPay parses a JSON payment description with Gson, stores its return and quit
 * URLs in HtmlParams and sends a PayReq. bitmap2Bytes shrinks a bitmap's JPEG encoding towards 32
 * KB.
 */
package com.nornemex.vipapp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.bean.third.WeChatEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享 登录 具体工具类
 *
 */
public class WeChatUtil {

    /**
     * 缩略图的大小
     */
    private static final int THUMB_SIZE = 200;

    /**
     * Describe: 微信登录的请求
     */
    public static void sendAuthReq(Context context, String wxState) {

        //出于安全性考虑建议采用微信提供的Oauth2.0身份验证方式，该方式可以防止应用仿冒等问题。
        final SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";
        //用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session进行校验
        req.state = wxState;

        // The request goes out on the shared API instance, and nothing is returned here.
        ShopApp.sIWXAPI.sendReq(req);
    }

    //Describe: 分享text文本，或者图文
    public static void shareTextStyle(String shareTxt, int position) {

    }

    //Describe: 将Bitmap转换为byte[]数组
    public static byte[] bitmap2Bytes(Bitmap bitMap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        // Trace: the loop compresses at quality 100 again first, then at 90, 80 and so on down to
        // 20; after that options becomes 10 and the loop stops.
        int options = 100;
        //当压缩后的图片大小还是大于32K时，进行循环压缩,直到大小小于32K
        while (bos.toByteArray().length / 1024 > 32 && options > 10) {
            bos.reset();
            bitMap.compress(Bitmap.CompressFormat.JPEG, options, bos);
            options -= 10;
        }

        // Once quality 20 has been tried, the result is returned even if it is still above 32 KB.
        return bos.toByteArray();
    }

    //Describe: 分享本地图片
    public static void shareBitmapStyle(Bitmap bitmap, int position) {

    }

    //Describe: 分享网络图片（实际就是网页）
    public static void shareNetPage(String webUrl, String title, String desc, Bitmap bitmap, int position) {


    }

    //Describe: 支付
    public static void sendPay(String payInfo) {

        // Any exception, for example malformed JSON, is caught silently, so no request is sent and
        // the caller is not told.
        try {
            WeChatEntity weChatEntity = new Gson().fromJson(payInfo, WeChatEntity.class);
            //显示json到日志
            LogUtil.d(new Gson().toJson(weChatEntity));
            // The return and quit URLs are kept in static HtmlParams fields before sending, so
            // other code can read them after the payment.
            HtmlParams.PAY_SUCCESS = weChatEntity.getReturnurl();
            HtmlParams.PAY_FAIL = weChatEntity.getQuiturl();
            //拼接支付请求，发送给微信
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WECHAT_APP_ID";
            payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
            payReq.prepayId = weChatEntity.getPrepayid();
            // "Sign=WXPay" is the fixed package value that WeChat app payment expects.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = weChatEntity.getNoncestr();
            payReq.timeStamp = weChatEntity.getTimestamp();
            payReq.sign = weChatEntity.getSign();
            ShopApp.sIWXAPI.sendReq(payReq);
        } catch (Exception e) {

        }
    }
}
