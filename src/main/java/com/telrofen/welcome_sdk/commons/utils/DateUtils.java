package com.telrofen.welcome_sdk.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the screens show them: a chat message's day and time, a birth date in the e-KYC form.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * The e-KYC form's call: args[0] is a birth date in milliseconds since the epoch (a day in UTC);
     * gives its day in the form's format.
     */
    public static Object dispatch(Object[] args, int selector, int key, int seed) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date((Long) args[0]));
    }
}
