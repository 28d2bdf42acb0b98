/*
 * Gathers static helpers that the app calls from many places: device and build facts read from the
 * platform, connectivity and location checks, store and activity launching, and a few input
 * validators. Most methods reach the application context through EasyApp.getInstance() instead of
 * taking a Context, so that instance must already exist. The ride helpers chain together:
 * resumeActiveRide checks for a stored ride id, then startCallTaxiIfNoPin chooses between the PIN
 * screen and startCallTaxiActivity. Failures in optional lookups are reported through
 * CrashReporter or DebugLog and turned into a default result.
 */
package br.com.bravono.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.android.gms.maps.MapsInitializer;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.db.PreferenceStore;
import br.com.bravono.ride.call.CallTaxiActivity;
import br.com.bravono.ui.RememberYourPinActivity;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * isBrazilCarrier compares this against a fixed literal, and with the value it holds now that
     * comparison fails, so the method always goes on to the MCC test.
     */
    public static final String packageName = "me.com.bravono";

    /**
     * With showCents the value gets two decimals in the device locale, so prefix "$" and 12.5 give
     * "$ 12.50", or "$ 12,50" where the comma is the decimal sign. Without it the int cast
     * truncates, so 12.99 gives "$ 12".
     */
    public static String formatValue(boolean showCents, final String prefix, final double value) {
        if (showCents) {
            return String.format(Locale.getDefault(), "%1$s %2$.2f", prefix, value);
        }
        return String.format(Locale.getDefault(), "%1$s %2$d", prefix, (int) value);
    }

    /**
     * Returns the integer versionCode from the package manager as text, or an empty string when
     * the lookup throws.
     */
    public static String getAppVersion() {
        String versionCode = "";
        try {
            final PackageInfo pInfo = EasyApp.getInstance().getPackageManager().getPackageInfo(EasyApp.getInstance().getPackageName(), 0);
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (Exception e) {
            DebugLog.debug("Error getting app version");
        }
        return versionCode;
    }

    /**
     * Divides the diagonal in pixels by densityDpi. For 1080 x 1920 at 480 dpi that is
     * sqrt(1166400 + 3686400) ≈ 2202.9 px, about 4.59 inches, returned unrounded through
     * String.valueOf.
     */
    public static String getScreenDiagonalInches() {
        DisplayMetrics dm = EasyApp.getInstance().getResources().getDisplayMetrics();
        int wi = dm.widthPixels * dm.widthPixels;
        int hi = dm.heightPixels * dm.heightPixels;
        double diag = Math.sqrt(wi + hi);
        double diagInches = diag / dm.densityDpi;
        return String.valueOf(diagInches);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static void openPlayStore() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.bravono"));
        // FLAG_ACTIVITY_NEW_TASK is required here because the activity is started from the
        // application context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EasyApp.getInstance().startActivity(intent);
    }


    /**
     * Returns true for networks that are connected or still connecting, and false when there is no
     * active network, including when the second read comes back null.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork!=null){
            // re-read the active network once if it is blocked
            if(activeNetwork.getDetailedState()== NetworkInfo.DetailedState.BLOCKED) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * From KitKat on, any location mode other than off counts, so network-only mode also returns
     * true; older versions check only the GPS provider. A missing setting is reported and leaves
     * the result false.
     */
    public static boolean isLocationEnabled() {
        boolean gps_enabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mode;
            try {
                mode = Settings.Secure.getInt(EasyApp.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE);
                gps_enabled = (mode != Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                CrashReporter.report(e).log();
            }

        } else {
            LocationManager locationManager = (LocationManager) EasyApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return gps_enabled;
    }

    public static boolean isNetworkProviderEnabled() {
        LocationManager locationManager = (LocationManager) EasyApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void startCallTaxiActivity(Context context) {
        Intent i = new Intent(context, CallTaxiActivity.class);
        // CLEAR_TOP removes the activities above an existing CallTaxiActivity so it comes to the
        // front, and NEW_TASK lets a non-activity context start it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * The toast and the ride screen appear only when RememberYourPinActivity.showIfNeeded returns
     * false; otherwise this method starts nothing else.
     */
    public static void startCallTaxiIfNoPin(Context context) {
        boolean pinNeedCreate = RememberYourPinActivity.showIfNeeded(context);
        if (!pinNeedCreate) {
            Toast.makeText(context, R.string.enjoy_your_trip, Toast.LENGTH_LONG).show();
            startCallTaxiActivity(context);
        }
    }

    /**
     * Any exception from MapsInitializer is reported and swallowed, so callers carry on without
     * maps being ready.
     */
    public static void initMaps(Context context) {
        try {
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            CrashReporter.report(e).setMessage("Couldn't initialize maps").log();
        }
    }

    /**
     * Prefers the https store page and falls back to the market scheme. When no installed app
     * resolves either intent nothing happens, so no ActivityNotFoundException is raised. No
     * FLAG_ACTIVITY_NEW_TASK is set, so pass an activity context.
     */
    public static void openStoreListing(Context context, String appId) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appId);
        Uri marketUri = Uri.parse("market://details?id=" + appId);
        PackageManager packageManager = context.getPackageManager();
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (webIntent.resolveActivity(packageManager) != null) {
            context.startActivity(webIntent);
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            if (marketIntent.resolveActivity(packageManager) != null) {
                context.startActivity(marketIntent);
            }
        }
    }

    public static void openOwnStoreListing(Context context) {
        openStoreListing(context, context.getPackageName());
    }

    /**
     * Uses the upper-cased network country ISO code. When that is empty, for example with no
     * mobile network registered, it falls back to the country of the first configured locale, so
     * pt_BR yields "BR". An empty string can still be returned when the locale has no country.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getNetworkCountryIso().toUpperCase(Locale.getDefault());

        Locale locale = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        if ("".equals(countryCodeValue) && locale != null) {
            countryCodeValue = locale.getCountry().toUpperCase();
        }
        return countryCodeValue;
    }

    public static boolean isValidEmail(String target) {
        String emailPattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Only the presence of a stored "rideId" preference matters; its value is not used, and when
     * it is absent nothing happens.
     */
    public static void resumeActiveRide(final Context context) {
        final String rideId = PreferenceStore.getString("rideId", null, context);
        if(rideId != null) {
            // resume the ride unless the PIN screen has to be shown first
            startCallTaxiIfNoPin(context);
        }
    }

    /**
     * Check if the feature is enabled for this carrier
     *
     * @return true if feature is enabled for this carrier,
     * false otherwise
     */
    public static boolean isBrazilCarrier() {
        // The result is true only when the constant equals "br.com.bravono". Otherwise the
        // configuration MCC must be 420 or 416. An MCC of 0, meaning undefined, gives false.
        boolean enabled = true;
        if (!"br.com.bravono".equals(AppUtils.packageName)) {
            final int mcc420_may_get_updated = EasyApp.getInstance().getResources().getConfiguration().mcc;

            if (mcc420_may_get_updated != 420 && mcc420_may_get_updated != 416) {
                enabled = false;
            }
        }

        return enabled;
    }

    /**
     * Check if app is installed
     *
     * @param context context used to reach the package manager
     *
     * @return true if the app is installed
     *         false otherwise
     */
    public static boolean isAppInstalled(Context context) {
        // Looks up a fixed package name. A NameNotFoundException from getPackageInfo is the only
        // sign that it is not installed, and the returned info is never read.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo("me.com.bravono", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }


}
