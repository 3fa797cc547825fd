/*
 * Text checks: a null or empty string counts as no value.
 */
package com.bralabex.util;

public class StringUtil {

    public static boolean isNull(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotNull(String text) {
        return !isNull(text);
    }
}
