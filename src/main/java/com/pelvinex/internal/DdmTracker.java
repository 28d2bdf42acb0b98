/*
 * Builds a semicolon-separated activity record for one page view and sends it as the last path
 * segment of a GET request on the auth client, but only when the consent preference allows it. The
 * record joins the page id and URL, the profile's child-directed tag, the login state, the app
 * label, a random ten-digit number and, when one is available, a hashed device id. Each field
 * label is rebuilt on every call by decodeText from encodedData, with some arguments derived from
 * the counter field. The two enums give callers fixed code strings for pages and countries. The
 * response is ignored.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.Md5Util;
import com.pelvinex.checkout.utils.Preferences;

import java.util.Random;

public final class DdmTracker {
    /**
     * Read by decodeText, and directly in trackActivity for some of its arguments; entries are
     * signed bytes, so changing any value or position changes the decoded labels.
     */
    private static final byte[] encodedData = {84, -99, -9, -50, 20, 17, 34, 10, 40, -34, 24, 7, -18, 19, 40, -34, 2, 27, 13, 28, 30, 24, 2, 25, 26, 22, 24, 13, 16, 26, 26, 30, 8, 19, 38, 6, 20, 16, 42, 19, 8, 17, 40, 14, 13, 30, 27, -34, 20, 6, -17, -43, 29};
    /**
     * Read only in trackActivity's parity test; with 1 the sum is 14, which is even.
     */
    private static int version = 1;
    /**
     * Masked and shifted in trackActivity to form decodeText arguments, so changing it changes
     * those labels; decodeText's local counter shadows it.
     */
    private static int counter = 83;

    /**
     * Page names, each tied to a fixed id string returned by getPageId.
     */
    public enum PageName {
        LANDING_PAGE("vco-m0"), SIGN_IN("vco-m00"), SHIPPING_BILLING("vco-m001"), ADD_CARD("vco-m002"), CREATE_ACCOUNT("vco-m003"), ENROLLMENT_SUCCESS("vco-m004"), RNC_CONTINUE_CLK("vco-m005");

        private String pageId;

        PageName(String pageId) {
            this.pageId = pageId;
        }

        public final String getPageId() {
            return pageId;
        }
    }

    /**
     * Listed countries with fixed numeric code strings; fromCountry matches Country.name() and
     * getCountryCode matches Country.getIsoCode(), both against the constant name.
     */
    public enum CountryCode {
        AU("2599752"), CA("2592874"), US("2592736"), CL("5036305"), MX("5036307"), PE("5035512"),
        NZ("4993412"), SG("2600812"), HK("2599774"), CO("5036306"), AE("5004517"), BR("5034108");

        CountryCode(String code) {
            this.code = code;
        }

        private String code;

        /** The location code of a region, or null when the region is null or unlisted. */
        public static String fromCountry(Country country) {
            if (country != null) {
                for (CountryCode dpaCountries : CountryCode.values()) {
                    if (country.name().equals(dpaCountries.name())) {
                        return dpaCountries.code;
                    }
                }
            }
            return null;
        }

        /**
         * Scans every constant without stopping, so the last match would win; constant names are
         * unique, so at most one matches. toString is not overridden here and returns the constant
         * name. A null country or an unlisted ISO code gives null.
         */
        public static String getCountryCode(Country countryCode) {

            String dpaLocation = null;
            if (countryCode != null) {

                for (CountryCode dpaCountries : CountryCode.values()) {

                    if (countryCode.getIsoCode().equals(dpaCountries.toString())) {
                        dpaLocation = dpaCountries.code;
                    }
                }
            }

            return dpaLocation;
        }
    }

    public static void trackActivity(Context context, String pageId, String pageUrl) {
        boolean isPermitted = Preferences.getInstance().getBoolean2("vco_cookie_policy_consent", true);

        // Nothing is built or sent when the consent preference reads false.
        if (!isPermitted) {
            return;
        }

        StringBuilder data = new StringBuilder();
        int tagForChildDirectedTreatment = 0;
        // With no profile the tag stays 0; otherwise both branches read the same profile tag, so
        // the parity of version never changes the value.
        if (AuthSession.getInstance().getProfile() == null) {
            tagForChildDirectedTreatment = 0;
        } else {
            if((version + 13) % 2 == 0) {
                tagForChildDirectedTreatment = AuthSession.getInstance().getProfile().getTagForChildDirectedTreatment();
            } else {
                tagForChildDirectedTreatment = AuthSession.getInstance().getProfile().getTagForChildDirectedTreatment();
            }

        }

        // Segments are a decoded label, its value and ';', in this order: page id, literal type,
        // page URL, profile tag, 1 or 0 for logged in, app name, then the random number with no
        // trailing ';'. nextInt(1147483647) yields 0 to 1147483646, so adding 1000000000 gives
        // 1000000000 to 2147483646: always ten digits and below Integer.MAX_VALUE. Here
        // encodedData still means the static table, because the local of that name is declared
        // later.
        data.append(
                decodeText((byte) encodedData[28], (byte) (counter & 0xf), (byte) encodedData[52]) + pageId + ";")
                .append("type=vme-m0;")
                .append(decodeText((byte)0, (byte) encodedData[34], (byte) encodedData[52]) + pageUrl + ";")
                .append(decodeText((byte) encodedData[5], (byte) (encodedData[6] + 1), (byte)0) + tagForChildDirectedTreatment + ";")
                .append(decodeText((byte) (counter & 5), (byte) ((counter & 5) | 0x2e), (byte) encodedData[24])+(SessionManager.getInstance().isLoggedIn() ? 1 : 0)+";")
                .append(decodeText((byte) -encodedData[12], (short)0, (byte) encodedData[20]) + getAppName(context) + ";")
                .append(decodeText((byte) (encodedData[18] - 1), (byte) (counter >>> 0x00000001), (byte) encodedData[52])+(new Random().nextInt(1147483647) + 1000000000));
        // The dc_muid segment is added only when a device id was obtained; otherwise the record
        // ends at the random number.
        String deviceId = getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId))
            data.append(";dc_muid=" + deviceId);
        // From here this local shadows the static encodedData table.
        String encodedData = data.toString();

        {
            // Plain GET on the auth client with caching disabled; the User-Agent header comes from
            // the http.agent system property.
            ApiRequest apiRequest = new ApiRequest.Builder<String>().setUrl(String.format("/ddm/activity/%s", encodedData)).setMethod(HttpMethod.GET).addHeader("Accept", "application/json")
                    .addHeader("User-Agent", System.getProperty("http.agent")).setResponseType(String.class).withoutCache().setClient(ApiClients.getInstance().getAuthClient()).build();
            // Both handlers only defer to the base class; the response is not used.
            apiRequest.enqueue(new ResponseCallback<String>() {
                @Override
                public void onSuccess(ApiResponse<String> response) {
                    super.onSuccess(response);
                }

                @Override
                public void onFailure(ApiResponse<String> response) {
                    super.onFailure(response);
                }
            });
        }
    }

    /**
     * Returns the app label; it falls back to the package name when the package info has no
     * application info or the lookup throws NameNotFoundException, and returns "unknown" only for
     * a null context.
     */
    private static String getAppName(Context context) {
        String appName = "unknown";
        if (context != null)
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                } else {
                    appName = context.getPackageName();
                }
            } catch (PackageManager.NameNotFoundException e) {
                appName = context.getPackageName();
            }
        return appName;
    }

    /**
     * Prefers the session device key over ANDROID_ID; the chosen value is uppercased and MD5
     * hex-encoded. Any exception, such as from a null context when the key is empty, yields null,
     * as does having neither value.
     */
    private static String getDeviceId(Context context) {
        try {
            if (!TextUtils.isEmpty(SessionManager.getInstance().getDeviceKey())) {
                return Md5Util.md5Hex(SessionManager.getInstance().getDeviceKey().toUpperCase());
            } else if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                return Md5Util.md5Hex(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * The first character code is firstCharOffset + 99, and each next one adds encodedData[index]
     * - 21, with index starting at 51 - indexOffset and rising by one. The output has 33 -
     * lengthReduction characters, so the last read is at 51 - indexOffset + 31 - lengthReduction;
     * for example, lengthReduction 30 gives three characters from two reads.
     */
    private static String decodeText(final byte firstCharOffset, final short indexOffset, final int lengthReduction) {
        int currentChar = firstCharOffset + 99;
        byte[] encodedChars = DdmTracker.encodedData;
        int index = 51 - indexOffset;
        byte[] decodedChars = new byte[33 - lengthReduction];
        int counter = 0;
        while (true) {
            int lastIndex = counter + 1;
            decodedChars[counter] = (byte)currentChar;
            if (lastIndex == decodedChars.length) {
                break;
            }
            currentChar = currentChar + encodedChars[index] - 21;
            ++index;
            counter = lastIndex;
        }
        // This constructor maps each byte to one char with a zero high byte; the result is
        // interned.
        return new String(decodedChars, 0).intern();
    }
}
