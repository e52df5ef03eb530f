/*
 * Number formatting helpers: letters for 1-based indexes, a digits-only check and Chinese
 * numerals.
 */
package com.bradano.ruideweier.uitls;

public class Utils {
    private static final String DIGITS = "零一二三四五六七八九";
    private static final String UNITS = "十百千";

    /** 1 -> "A", 2 -> "B", ... */
    public static String numberToLetter(int number) {
        // 26 gives "Z"; values outside 1..26 give neighbouring Unicode characters.
        return String.valueOf((char) ('A' + number - 1));
    }

    /** True for a non-empty string of decimal digits. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** 3 -> "三", 10 -> "十", 21 -> "二十一", 105 -> "一百零五" (0..9999). */
    public static String numberToChinese(int number) {
        // Negative input is treated as 0.
        if (number < 10) return String.valueOf(DIGITS.charAt(Math.max(number, 0)));
        // 10..19 drop the leading one, so 15 gives "十五".
        if (number < 20) return "十" + (number == 10 ? "" : DIGITS.charAt(number - 10));
        StringBuilder sb = new StringBuilder();
        String s = String.valueOf(number);
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            int unit = s.length() - 1 - i;
            // A run of zeros becomes one 零 before the next non-zero digit, and trailing zeros
            // vanish: 1000 gives "一千", 1005 "一千零五".
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) sb.append('零');
            zero = false;
            sb.append(DIGITS.charAt(d));
            if (unit > 0) sb.append(UNITS.charAt(unit - 1));
        }
        return sb.toString();
    }
}
