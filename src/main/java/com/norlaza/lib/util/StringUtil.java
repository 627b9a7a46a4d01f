/*
 * String checks and conversions built on precompiled regexes and substring.
 */
package com.norlaza.lib.util;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * + needs at least one digit, so an empty string is not numeric; signs and decimal points are
     * rejected.
     */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    /**
     * 密码为6-16位字母或数字
     */
    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * 隐藏手机号中间四位：13812345678 → 138****5678
     */
    public static String hidePhoneNo(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps characters 0 to 2 and everything from index 7, so longer input keeps its whole
        // tail after the mask.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 人民币符号
     */
    public static String getYen() {
        return "¥";
    }

    /**
     * 转为 int，无法转换时返回 0
     */
    public static int string2int(String str) {
        try {
            // trim lets " 12 " parse; null input, overflow and non-digits all end in the catch.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
