/*
 * Static helpers for the app: log gating, currency and fee-message formatting, app and device
 * information, keyboard hiding, connectivity and location-provider checks, stream copying and
 * opening the store page. Most of them read resources or system services from App.getInstance,
 * which must be created first.
 */
package br.com.bravono.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Area;
import br.com.bravono.data.FeeArea;
import br.com.bravono.data.RideRequest;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Util {

    /**
     * Toggles read by PrintLog; each level can be silenced on its own.
     */
    public static boolean SHOWLOG_I  = true;
    public static boolean SHOWLOG_D = true;
    public static boolean SHOWLOG_E = true;
    public static boolean SHOWLOG_W = true;

	/**
	 * Only decimalsToDisplay == 1 shows two decimals, e.g. 12.5 becomes "12.50" or "12,50" by the
	 * default locale; any other value casts to int, so 12.9 shows as 12.
	 */
	public static String formatCurrencyValue (int decimalsToDisplay, String currency, double value) {
		String ret; 
		if (decimalsToDisplay == 1) {
			ret = String.format("%1$s %2$.2f", currency, value);
		} else {
			ret = String.format("%1$s %2$d", currency, (int)value); 
		}
		return ret; 
	}

	/**
	 * Returns null when the area has no fee list or no fee matches the request's pay type.
	 */
	public static String getMessageForFee (Area area, RideRequest mRideRequest, Context ctx, String payTypeName) {
		List<FeeArea> feesList = area.feesElements; 
		if (feesList == null) return null;
			
		String msg = null; 
		String formattedFixedFee = null, formattedPercentageFee = null; 
		for (FeeArea feeElement: feesList) {
			for (String s: feeElement.rideType) {
				// A fee matches if any of its rideType strings maps to the request's pay type, and
				// unknown strings map to CASH; the break stops at the first match within a fee,
				// but a later matching fee of the same charge type overwrites an earlier one.
				if (mRideRequest.payType == RideRequest.PayType.getPayType(s, RideRequest.PayType.CASH) ) {
					// Any charge type other than "fixed" is treated as a percentage.
					if (feeElement.chargeType.equals("fixed")) {
						formattedFixedFee = feeElement.formattedFee; 
					} else {
						formattedPercentageFee = feeElement.formattedFee; 
					}
					break; 
				}
			}
		}

		if (formattedFixedFee != null) {
			msg = ctx.getString(R.string.payment_fees_disclaimer_fixed, "\"" + payTypeName + "\"", formattedFixedFee);
		}
		if (formattedPercentageFee != null) {
			// When both fees exist the two texts are joined, with a quote character between them.
			if (msg == null) 
				msg = ctx.getString(R.string.payment_fees_disclaimer_percent, "\"" + payTypeName + "\"", formattedPercentageFee);
			else 
				msg += "\"" + ctx.getString(R.string.payment_fees_disclaimer_percent, "\"" + payTypeName + "\"", formattedPercentageFee);
		}

		return msg;
	}
	
	/**
	 * Returns an empty string if the package info cannot be read.
	 */
	public static String getVersionCode() {
		String vc = "";
        try {
            PackageInfo pInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            vc = String.valueOf(pInfo.versionCode);
        }catch (Exception e) {
        	Log.e("bravono", "Error getting app version");
        }
        return vc;
	}

	public static String getDisplaySize() {
	    DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
	    int width = metrics.widthPixels;
	    int height = metrics.heightPixels;

	    // Diagonal in pixels over dots per inch: 1080x1920 at 480 dpi gives about 2202.9 / 480 ≈
	    // 4.59.
	    double screenInches = Math.sqrt(width * width + height * height) / metrics.densityDpi;

		String ret = Double.toString(screenInches);
	    
	    return ret ;
	}

	public static String getDeviceManufaturer() {
        return Build.MANUFACTURER;
	}

	public static String getDeviceModel() {
        return Build.MODEL;
	}

	public static String getDevice() {
		return Build.DEVICE;
	}

	public static void hideSoftKeyboard(Activity activity, View focusToForceUnfocus) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The focused view's window token is preferred; the given view is only a fallback when
		// nothing has focus.
		if (activity.getCurrentFocus() != null) {
		    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} else {
			if (null != focusToForceUnfocus) {
		    	imm.hideSoftInputFromWindow(focusToForceUnfocus.getWindowToken(), 0);
			}
		}
	}
	
	public static boolean isTablet() {
		// The size bits are compared as a number, so both large and xlarge layouts count as
		// tablets.
		return ((App.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	}
	
	public static void PrintLog(TypeLog type, String msg) {
		switch (type) {
			case I:
				if (SHOWLOG_I) {
					Log.i("bravono", msg);
				}
				break;
			case D:
				if (SHOWLOG_D) {
					Log.d("bravono", msg);
				}
				break;
			case E:
				if (SHOWLOG_E) {
					Log.e("bravono", msg);
				}
				break;
			case W:
				if (SHOWLOG_W) {
					Log.w("bravono", msg);
				}
				break;
		}
	} 
	
	public enum TypeLog {
		I, D, E, W;
	}
	
	/**
	 * Opens the app's store listing through the market URI scheme.
	 */
	public static void updateApp() {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.bravono"));
    	App.getInstance().startActivity(intent);
	}

    public static boolean isConnected(final Context context){
        final ConnectivityManager cm =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        // A network counts only when one is active and actually connected; no active network
        // returns false.
        if (networkinfo != null && networkinfo.isConnected()) {
            return true;
        }
        return false;
    }


    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so the
     * caller must close both.
     */
    public static void copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if(count == -1) break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception e) {
        	
        }
    }
    
    public static boolean isGpsEnabled() {
    	LocationManager gps = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
    	return gps.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkEnabled() {
    	LocationManager gps = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
    	return gps.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
    
    /**
     * Always false, because the fixed string "live" does not contain "staging".
     */
    public static boolean isStaging() {
    	String trash = "live"; 
    	return trash.contains("staging"); 
    }
}
