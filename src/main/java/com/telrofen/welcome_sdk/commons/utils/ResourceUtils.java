package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;

/**
 * Looks up the SDK's strings by name.
 */
public class ResourceUtils {

    /**
     * The string resource named prefix + key, or the key itself where no such string exists.
     */
    public static String getTranslatedString(Context context, String prefix, String key) {
        int id = context.getResources().getIdentifier(prefix + key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }
}
