/*
 * Keeps the API base URL in one static field, so a value passed to setBaseUrl is returned by every
 * later getBaseUrl call in the process and is lost when the process ends.
 */
package br.com.bravono.utils;

import android.content.Context;

public class ApiConfig {

    private static String baseUrl = "https://api.company.example";

    private ApiConfig() {
    }

    public static String getBaseUrl(Context context) {
        return baseUrl;
    }

    public static void setBaseUrl(Context context, String baseUrl) {
        ApiConfig.baseUrl = baseUrl;
    }

    public static String getOverrideUrl(Context context) {
        return null;
    }

    public static void setOverrideUrl(Context context, String overrideUrl) {
    }

    public static void clearOverrideUrl(Context context) {
    }
}
