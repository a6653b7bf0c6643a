/*
 * Static text helpers for blank checks, 11-digit phone numbers, plate numbers, date trimming and
 * two-decimal rounding; the three date methods forward to DateUtils.
 */
package com.zd.bim.scene.utils;

import java.math.BigDecimal;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // Whitespace-only counts as empty: "   " gives true.
        return s == null || s.trim().length() == 0;
    }

    public static boolean validatePhone(String phone) {
        // Exactly 11 digits with a leading 1: 13800000000 passes, while 23800000000 and 1380000000
        // fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 13000000000 -> 130 0000 0000
     */
    public static String phoneSeparated(String phone) {
        // Shorter input gets fewer groups; for example, 13012 becomes 130 12.
        if (phone.length() <= 3) {
            return phone;
        }
        if (phone.length() <= 7) {
            return phone.substring(0, 3) + " " + phone.substring(3);
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    public static boolean checkPlateNumberFormat(String number) {
        // One CJK ideograph, one uppercase letter, then 5 or 6 uppercase letters or digits;
        // lowercase letters make the match fail.
        return number.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    }

    /**
     * yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd
     */
    public static String dealTimeYMD(String time) {
        // Input without a space comes back unchanged.
        if (time == null || !time.contains(" ")) {
            return time;
        }
        return time.substring(0, time.indexOf(" "));
    }

    public static String expriredDate(String dataStr) {
        return DateUtils.expriredDate(dataStr);
    }

    public static String getDateStr(String format) {
        return DateUtils.getDateStr(format);
    }

    public static int[] getYearMonthDay(String date) {
        return DateUtils.getYearMonthDay(date);
    }

    public static String roundOff(float f) {
        // Going through Float.toString rounds the decimal text shown for the float: 2.675f becomes
        // 2.675 and then 2.68, where new BigDecimal(2.675f) would see 2.67499… and give 2.67.
        return new BigDecimal(Float.toString(f)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String roundOff(String s) {
        // Null or blank gives 0.00; any other text must parse as a number, or BigDecimal throws
        // NumberFormatException.
        if (isEmpty(s)) {
            return "0.00";
        }
        return new BigDecimal(s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
