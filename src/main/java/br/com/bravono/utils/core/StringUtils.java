package br.com.bravono.utils.core;

import android.support.annotation.Nullable;

/**
 * Null-safe string checks. Empty means null or no characters; blank means null or only whitespace.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isBlank(@Nullable CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(@Nullable CharSequence value) {
        return !isBlank(value);
    }

    public static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    /** True when the value holds a character other than whitespace. */
    public static boolean hasText(@Nullable String value) {
        return !isBlank(value);
    }

    public static boolean isNullOrEmpty(@Nullable String value) {
        return isEmpty(value);
    }

    /** The value, or the default when the value is null or empty. */
    public static String valueOrDefault(@Nullable String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }
}
