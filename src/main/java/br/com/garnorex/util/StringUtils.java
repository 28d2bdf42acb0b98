package br.com.garnorex.util;

/**
 * String checks of the garnorex library.
 */
public class StringUtils {

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
