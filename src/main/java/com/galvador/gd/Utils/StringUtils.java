/*
 * Helpers for fixed-width text: padding on either side with a chosen character, and cutting to a
 * maximum length.
 */
package com.galvador.gd.Utils;

@SuppressWarnings("WeakerAccess")
public class StringUtils {

    public static String LPad(String string, Integer length, char pad) {
        // The pad count never drops below 1: LPad("42", 5, '0') gives "00042", and LPad("12345",
        // 3, '0') gives "012345".
        int lpad = length - string.length();
        if (lpad < 1)
            lpad = 1;
        String left = String.format("%" + lpad + "s", "");
        // The replace runs before string is appended, so spaces inside string itself are kept.
        return left.replace(" ", String.valueOf(pad)) + string;
    }

    public static String RPad(String string, Integer length, char pad) {
        int rpad = length - string.length();
        if (rpad < 1)
            rpad = 1;
        String right = String.format("%" + rpad + "s", "");
        return string + right.replace(" ", String.valueOf(pad));
    }

    public static String CutToLength(String string, Integer length) {
        // Keeps the first length chars: ("ABCDEF", 3) gives "ABC".
        if (string.length() > length) {
            char[] strArr = string.toCharArray();
            return String.copyValueOf(strArr, 0, length);
        } else return string;
    }

}
