package com.nornemex.vipapp.utils;

import android.text.TextUtils;

/**
 * 正则校验
 */
public class RegularUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNo(String mobile) {
        // matches tests the whole string and the second digit must be 3-9, so 13812345678 passes
        // and 12812345678 fails.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean email(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * Digits only, at least one.
     */
    public static boolean number(String number) {
        return !TextUtils.isEmpty(number) && number.matches("\\d+");
    }
}
