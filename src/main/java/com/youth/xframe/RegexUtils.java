/*
 * Checks whether text has the shape of a mobile number; null gives false.
 */
package com.youth.xframe;

public class RegexUtils {

    /**
     * 简单手机号校验: 11位数字, 以1开头
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("1\\d{10}");
    }
}
