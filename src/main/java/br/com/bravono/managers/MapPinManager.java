/*
 * Builds and caches the bitmaps drawn as map pins: a driver pin, a customer pin, one pin per
 * service code, and lazily decoded recent and favorite pins. Bundled drawables are loaded at
 * construction; loadAreaPins and loadServicePins then replace them with images downloaded through
 * Picasso's blocking get, so both must run off the main thread. Two flags record that downloaded
 * images are in place, and loadDefaultPins leaves the map alone while either is set, so a fallback
 * cannot wipe them. Service entries without their own image follow the area's custom driver pin,
 * whichever load runs first.
 */
package br.com.bravono.managers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.annotation.DrawableRes;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.models.Area;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapPinManager {

    private static final String CUSTOMER_PIN_URL_KEY = "customer_pin_android_url";
    private static final String DRIVER_PIN_URL_KEY = "driver_pin_android_url";

    private static MapPinManager instance;

    /**
     * Keyed by service code; the "regular" entry is the fallback for unknown codes.
     */
    private Map<String, PinIcon> servicePins = new HashMap<>();

    private Bitmap driverPin;
    private Bitmap customerPin;
    private Bitmap recentPin;
    private Bitmap favoritePin;

    private Context context;
    /**
     * Set once any service has a non-empty category, even if its download failed.
     */
    private boolean hasServicePins;
    /**
     * True only while the current area's driver pin image was downloaded.
     */
    private boolean hasCustomDriverPin;

    /**
     * Created on first use and reused for every carpooler label.
     */
    private Paint labelPaint;

    private MapPinManager() {
        this.context = EasyApp.getInstance();

        loadDefaultPins();
        loadDefaultCustomerPin();
    }

    public Bitmap getDriverPin() {
        return this.driverPin;
    }

    public Bitmap getCustomerPin() {
        return this.customerPin;
    }

    public Bitmap createCarpoolerPin(Carpooler carpooler) {
        // Decoded again on each call; with no initial the plain resource is returned, otherwise
        // the label is drawn on a mutable ARGB_8888 copy, since Canvas only draws into mutable
        // bitmaps.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_carpooler);
        String label = carpooler.getInitial();

        if (!StringUtils.isEmpty(label)) {
            if (labelPaint == null) {
                labelPaint = new Paint();
                labelPaint.setAntiAlias(true);
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                labelPaint.setTextSize(DialogUtils.dpToPx(context, 12));
            }

            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Text is centered on x and y is its baseline; for a 100 by 120 pixel pin the label
            // sits at x 78.5, y 31.8.
            new Canvas(bitmap).drawText(label, bitmap.getWidth() * 0.785f, bitmap.getHeight() * 0.265f, labelPaint);
        }

        return bitmap;
    }

    public Bitmap getServicePin(String service) {
        Bitmap bmp = null;

        try {
            PinIcon pinIcon = servicePins.get(service);
            // Unknown codes use the "regular" pin; if that entry is missing too, the
            // NullPointerException is caught below.
            bmp = pinIcon != null ? pinIcon.bitmap : servicePins.get("regular").bitmap;

        } catch (NullPointerException e) {
            DebugLog.e("[MapPin] Requested service: %s", service);
            DebugLog.e("[MapPin] Available services: %s", servicePins.keySet().toString());
            CrashReporter.report(e).send();

            // Last resort: log requested and available codes, report the exception and decode the
            // bundled default pin.
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_bravono);
        }

        return bmp;
    }

    public void setDriverPinForService(String service) {
        driverPin = getServicePin(service);
    }

    public void loadAreaPins(Area area) {
        DebugLog.e("[MapPin] Load pin by area");

        // Reset before the thread check, so a main-thread call still clears the flag before
        // throwing.
        hasCustomDriverPin = false;

        // Picasso's get() loads synchronously, so this method refuses to run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException();
        }

        if (area == null) {
            DebugLog.e("[MapPin] Default pins are going to be used (null area given)");
            loadDefaultPins();
            loadDefaultCustomerPin();
        } else {
            if (area.additionalFields.containsKey(DRIVER_PIN_URL_KEY)) {
                String url  = area.additionalFields.get(DRIVER_PIN_URL_KEY);
                DebugLog.e("[MapPin] Custom pin for driver available on the area: %s", url);

                Bitmap image = fetchPin(url);
                if (image == null) {
                    DebugLog.e("[MapPin] No custom pin for driver found on the area");
                    // Has no effect while service pins are loaded, because loadDefaultPins is
                    // skipped then.
                    loadDefaultPins();
                } else {
                    driverPin = image;

                    // Only entries without their own service image take the area's driver pin;
                    // custom service icons keep theirs.
                    for (PinIcon icon : servicePins.values()) {
                        if (!icon.custom) {
                            icon.bitmap = driverPin;
                        }
                    }

                    hasCustomDriverPin = true;
                }
            } else {
                DebugLog.e("[MapPin] No custom pin for driver found on the area");
                loadDefaultPins();
            }

            if (area.additionalFields.containsKey(CUSTOMER_PIN_URL_KEY)) {
                String url  = area.additionalFields.get(CUSTOMER_PIN_URL_KEY);
                DebugLog.e("[MapPin] Custom pin for customer available on the area: %s", url);

                Bitmap image = fetchPin(url);
                if (image == null) {
                    loadDefaultCustomerPin();
                } else {
                    customerPin = image;
                }
            } else {
                DebugLog.e("[MapPin] No custom pin for customer found on the area");
                loadDefaultCustomerPin();
            }
        }
    }

    public void loadServicePins(List<ServiceFilter> services) {
        DebugLog.e("[MapPin] Load pin by service");

        // Cleared before the thread check, as in loadAreaPins.
        hasServicePins = false;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException();
        }

        if (services == null) {
            DebugLog.e("[MapPin] Default pins are going to be used (null service given)");
            loadDefaultPins();
        } else {
            for (ServiceFilter service : services) {
                if (StringUtils.isNotEmpty(service.category)) {
                    Bitmap image = fetchSmallPin(service.category);

                    if (image != null) {
                        // Marked custom so an area driver pin never overwrites it; a failed
                        // download leaves any existing entry for that code unchanged.
                        servicePins.put(service.code, new PinIcon(image, true));
                        DebugLog.e("[MapPin] Add custom icon to %s", service.code);
                    } else {
                        DebugLog.e("[MapPin] Invalid URL:(%s), service: %s", service.category, service.code);
                    }

                    hasServicePins = true;
                }
            }

            // Reapplies the area's driver pin to non-custom entries, such as defaults added
            // earlier, when services load after the area.
            if (hasCustomDriverPin) {
                for (PinIcon icon : servicePins.values()) {
                    if (!icon.custom) {
                        icon.bitmap = driverPin;
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing on any failure, so callers fall back to bundled pins;
     * images are resized to the map pin dimension resources.
     */
    private Bitmap fetchPin(String url) {
        Bitmap bitmap = null;

        try {
            bitmap = Picasso.with(context).load(url).resizeDimen(R.dimen.map_pin_width, R.dimen.map_pin_height).get();
        } catch (Exception e) {
            DebugLog.e("[MapPin] Couldn't fetch image at: %s (%s)", url, e.getMessage());
        }

        return bitmap;
    }

    /**
     * Same as fetchPin but sized with the small pin dimensions.
     */
    private Bitmap fetchSmallPin(String url) {
        Bitmap bitmap = null;

        try {
            bitmap = Picasso.with(context).load(url).resizeDimen(R.dimen.map_small_pin_width, R.dimen.map_small_pin_height).get();
        } catch (Exception e) {
            DebugLog.e("[MapPin] Couldn't fetch image at: %s (%s)", url, e.getMessage());
        }

        return bitmap;
    }

    private void loadDefaultPins() {
        // Skipped once custom pins exist; otherwise the five bundled entries overwrite those codes
        // and the driver pin returns to the default.
        if (!hasServicePins && !hasCustomDriverPin) {
            Resources res = context.getResources();

            servicePins.put("easyplus", new PinIcon(res, R.drawable.pin_easyplus));
            servicePins.put("easygo", new PinIcon(res, R.drawable.pin_easygo));
            servicePins.put("premium", new PinIcon(res, R.drawable.pin_premium));
            servicePins.put("package", new PinIcon(res, R.drawable.pin_pack));
            servicePins.put("regular", new PinIcon(res, R.drawable.pin_bravono));
            driverPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_bravono);
        }
    }

    private void loadDefaultCustomerPin() {
        customerPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_customer);
    }

    public static MapPinManager getInstance() {
        if (instance == null) {
            instance = new MapPinManager();
        }

        return instance;
    }

    public Bitmap getRecentPin() {
        if (recentPin == null) {
            recentPin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_recent);
        }

        return recentPin;
    }

    public Bitmap getFavoritePin() {
        if (favoritePin == null) {
            favoritePin = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_favorite);
        }

        return favoritePin;
    }

    private class PinIcon {

        /**
         * False for bundled icons; true only for images downloaded per service.
         */
        public boolean custom;
        public Bitmap bitmap;

        public PinIcon(Resources resources, @DrawableRes int id) {
            this.bitmap = BitmapFactory.decodeResource(resources, id);
        }

        public PinIcon(Bitmap bitmap, boolean custom) {
            this.bitmap = bitmap;
            this.custom = custom;
        }
    }
}
