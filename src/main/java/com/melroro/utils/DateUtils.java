/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds, using retainInteger to add the
 * leading zeros.
 */
package com.melroro.utils;

public class DateUtils {
    public static String changSecondsToTime(long time) {
        // Zero and negative inputs both give "00:00:00".
        if (time <= 0) {
            return "00:00:00";
        } else {
            StringBuffer sb = new StringBuffer();

            // Hours are not capped at 24: 3725 gives "01:02:05", and 360000 gives "100:00:00",
            // because retainInteger never shortens a value.
            sb.append(retainInteger(time / 3600, 2)).append(":");
            sb.append(retainInteger(time % 3600 / 60, 2)).append(":");
            sb.append(retainInteger(time % 60, 2));
            return sb.toString();
        }
    }

    /**
     * 补0算法
     *
     * @param result 操作数
     * @param digit  补齐到的位数
     * @return 补0后的字符串
     */
    public static String retainInteger(long result, int digit) {
        String str = String.valueOf(result);
        // Only short strings are padded: 7 with digit 2 becomes "07", while a string already at
        // least digit characters long is returned unchanged.
        if (str.length() < digit) {
            int zeros = digit - str.length();
            for (int i = 0; i < zeros; i++) {
                str = "0" + str;
            }
        }
        return str;

    }
}
