/*
 * Runs an Alipay payment on a background thread and reports the outcome to a listener through a
 * Handler. The constructor stores the activity, the pay type and the listener, and creates a
 * PayHandler that points back to this instance. sendPay starts a new thread that calls
 * PayTask.payV2, tags the result map with the type and posts it to the handler. handleMessage then
 * calls paySuccess only when "resultStatus" parses to 9000, and calls payFail otherwise.
 */
package com.nornemex.vipapp.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;

import com.alipay.sdk.app.PayTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 支付宝支付工具类
 */
public class ALiUtil {

    private Activity activity;
    private PayHandler payHandler;

    /**
     * 支付的类型
     */
    private int type;
    private PayResultListener payResultListener;

    public static final int SDK_PAY_FLAG = 999;
    public static final int SDK_RECHARGE_FLAG = 998;

    @IntDef({SDK_PAY_FLAG, SDK_RECHARGE_FLAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

    public ALiUtil(Activity activity, @PayType int type, PayResultListener payResultListener) {
        this.activity = activity;
        this.type = type;
        this.payResultListener = payResultListener;
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // this object must be built on a thread that has one, such as the main thread; the
        // listener callbacks run there.
        payHandler = new PayHandler(this);
    }

    /**
     * 进行支付 PAYMENT
     */
    public void sendPay(String payInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment flow returns, which is why it runs on its own thread.
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            // If type matches neither flag, what stays 0, and handleMessage's default branch drops
            // the message without calling the listener.
            if (type == SDK_PAY_FLAG) {
                msg.what = ALiUtil.SDK_PAY_FLAG;
            } else if (type == SDK_RECHARGE_FLAG) {
                msg.what = ALiUtil.SDK_RECHARGE_FLAG;
            }
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    static class PayHandler extends Handler {

        private ALiUtil liUtil;

        public PayHandler(ALiUtil liUtil) {
            this.liUtil = liUtil;
        }

        @Override
        public void handleMessage(Message msg) {
            HashMap<String, Objects> payResult = (HashMap<String, Objects>) msg.obj;
            LogUtil.e(payResult.toString());
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The status is turned into a string and parsed as an int; only 9000 counts as
                    // success, and any other value, such as 4000, goes to payFail.
                    if (Integer.parseInt(String.valueOf(payResult.get("resultStatus"))) == 9000) {
                        liUtil.payResultListener.paySuccess();
                    } else {
                        liUtil.payResultListener.payFail();
                    }
                    break;
                }
                case SDK_RECHARGE_FLAG: {
                    // Recharge results use the same 9000 rule as payments.
                    if (Integer.parseInt(String.valueOf(payResult.get("resultStatus"))) == 9000) {
                        liUtil.payResultListener.paySuccess();
                    } else {
                        liUtil.payResultListener.payFail();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public interface PayResultListener {
        void paySuccess();

        void payFail();
    }
}
