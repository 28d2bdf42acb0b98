package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import lb0.b_2;

import org.json.JSONException;
import org.json.JSONObject;

import yj0.a_2;

/**
 * This is one application-scoped store for SDK data, kept in SharedPreferences and
 * WelcomeDatabase. Preference keys are built at run time by buildKey rather than written as
 * literals.
 */
@ApplicationScope
public class LocalDataSource {

    private static byte[] byteTable = null;
    // Opaque counters stepped by the inserted control-flow checks.
    private static int guardCounter;
    private static int guardValue;
    private static char[] keyChars;
    private static long max;
    private final Application application;
    private final SharedPreferences preferences;
    private final WelcomeDatabase database;
    private final b_2 subscriptionHolder;

    @Nullable
    private IdScanResult readResult(String key) {
        guardValue = (guardCounter + 31) % 128;
        String stored = preferences.getString(key, null);
        // A missing entry yields null, and so does malformed JSON below. Other exceptions are not
        // caught here.
        if (stored == null) {
            guardCounter = (guardValue + 91) % 128;
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            // Each name part is a fixed value from platform calls on constant arguments. For
            // example, lastIndexOf on "" returns -1, so length is 10 - (-1) = 11.
            int length = 10 - TextUtils.lastIndexOf("", '0');
            int offset = (ViewConfiguration.getTouchSlop() >> 8) + 902;
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            String value1 = json.optString(((String) decoded[0]).intern());
            char seed2 = (char) (TextUtils.indexOf("", "") + 61339);
            int length2 = TextUtils.indexOf("", '0') + 14;
            int offset2 = 913 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] decoded2 = new Object[1];
            buildKey(seed2, length2, offset2, decoded2);
            String value2 = json.optString(((String) decoded2[0]).intern());
            float complexToFloat = TypedValue.complexToFloat(0);
            char seed3 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int length3 = TextUtils.lastIndexOf("", '0', 0, 0) + 11;
            int offset3 = 926 - TextUtils.getOffsetBefore("", 0);
            Object[] decoded3 = new Object[1];
            buildKey(seed3, length3, offset3, decoded3);
            // A missing code reads back as -1, unlike the number field, which defaults to 0.
            // Missing strings read back as "" and a missing flag as false.
            Integer code = json.optInt(((String) decoded3[0]).intern(), -1);
            IdScan.IdType[] types = IdScan.IdType.values();
            char seed4 = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 51941);
            long uptimeMillis = SystemClock.uptimeMillis();
            int length4 = 13 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int offset4 = TextUtils.getTrimmedLength("") + 952;
            Object[] decoded4 = new Object[1];
            buildKey(seed4, length4, offset4, decoded4);
            // The type is stored as an ordinal. A missing field maps to values()[0], and an index
            // outside the enum throws ArrayIndexOutOfBoundsException, which the JSONException
            // handler does not catch. Reordering IdScan.IdType changes what saved results read
            // back as.
            IdScan.IdType type = types[json.optInt(((String) decoded4[0]).intern(), 0)];
            char seed5 = (char) (MotionEvent.axisFromString("") + 42538);
            int length5 = 16 - KeyEvent.keyCodeFromString("");
            int offset5 = 936 - Color.argb(0, 0, 0, 0);
            Object[] decoded5 = new Object[1];
            buildKey(seed5, length5, offset5, decoded5);
            String value3 = json.optString(((String) decoded5[0]).intern());
            IdCategory[] categories = IdCategory.values();
            char seed6 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length6 = 11 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int offset6 = 964 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] decoded6 = new Object[1];
            buildKey(seed6, length6, offset6, decoded6);
            // The category is stored as an ordinal with the same rules as the type: a missing
            // field gives the first constant, an out-of-range index throws, and reordering
            // IdCategory changes saved meaning.
            IdCategory category = categories[json.optInt(((String) decoded6[0]).intern(), 0)];
            char seed7 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int length7 = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            int offset7 = 974 - Gravity.getAbsoluteGravity(0, 0);
            Object[] decoded7 = new Object[1];
            buildKey(seed7, length7, offset7, decoded7);
            String value4 = json.optString(((String) decoded7[0]).intern());
            char seed8 = (char) (-16757107 - Color.rgb(0, 0, 0));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length8 = 10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int offset8 = ExpandableListView.getPackedPositionType(0L) + 989;
            Object[] decoded8 = new Object[1];
            buildKey(seed8, length8, offset8, decoded8);
            String value5 = json.optString(((String) decoded8[0]).intern());
            char seed9 = (char) (TextUtils.lastIndexOf("", '0') + 1);
            int length9 = (android.os.Process.myTid() >> 22) + 9;
            int offset9 = 998 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] decoded9 = new Object[1];
            buildKey(seed9, length9, offset9, decoded9);
            Integer number = json.optInt(((String) decoded9[0]).intern());
            long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
            char seed10 = (char) ((zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 49646);
            int length10 = 11 - TextUtils.getOffsetAfter("", 0);
            int offset10 = TextUtils.indexOf("", "", 0, 0) + 1007;
            Object[] decoded10 = new Object[1];
            buildKey(seed10, length10, offset10, decoded10);
            String value6 = json.optString(((String) decoded10[0]).intern());
            char seed11 = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13484);
            int length11 = View.MeasureSpec.getSize(0) + 10;
            int offset11 = 1018 - View.resolveSizeAndState(0, 0, 0);
            Object[] decoded11 = new Object[1];
            buildKey(seed11, length11, offset11, decoded11);
            String value7 = json.optString(((String) decoded11[0]).intern());
            char seed12 = (char) Gravity.getAbsoluteGravity(0, 0);
            int length12 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
            int offset12 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1028;
            Object[] decoded12 = new Object[1];
            buildKey(seed12, length12, offset12, decoded12);
            boolean flag = json.optBoolean(((String) decoded12[0]).intern());
            // The arguments are positional, so this order must stay in step with IdScanResult's
            // constructor.
            return new IdScanResult(value1, value2, code, type, value3, category, value4, value5, number, value6, value7, flag);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Rebuilds a string from the byte table, starting at the given position.
    private static void decodeBytes(short length, short base, int start, Object[] out) {
        int value = 101 - base * 3;
        byte[] table = byteTable;
        int index = 4 - start * 2;
        int size = length * 2 + 1;
        byte[] bytes = new byte[size];
        int position = 0;
        if (table == null) {
            value = size + index;
            index++;
        }
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            index++;
            position = nextPosition;
        }
    }

    private File ensureDirectory(String type, String name) {
        // getExternalFilesDir can return null when shared storage is unavailable, and File then
        // resolves name as a relative path.
        File directory = new File(application.getExternalFilesDir(type), name);
        // When the directory is absent and mkdirs fails, the path is logged and no directory is
        // returned, so callers must cope with that.
        if (!directory.exists() && !directory.mkdirs()) {
            guardCounter = (guardValue + 15) % 128;
            char seed = (char) (57336 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            int length = Gravity.getAbsoluteGravity(0, 0) + 27;
            int offset = (KeyEvent.getMaxKeyCode() >> 16) + 28;
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            a_2.g(((String) decoded[0]).intern(), directory.getAbsolutePath());
            int next = guardCounter + 37;
            guardValue = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }
        return directory;
    }

    private static Object logFailure(Object[] args) {
        // args[0] must be a Throwable. Anything else fails with ClassCastException before logging.
        Throwable error = (Throwable) args[0];
        guardValue = (guardCounter + 23) % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char seed = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        int length = (ViewConfiguration.getEdgeSlop() >> 16) + 51;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset = 1353 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        a_2.i(error, ((String) decoded[0]).intern());
        int next = guardCounter + 97;
        guardValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final void saveValueThroughDispatch2(String value) {
        // The second and third arguments sum to 2 (1599084161 + -1599084159), the same number as
        // this method's suffix. Every dispatch wrapper here keeps that pattern.
        dispatch(new Object[]{this, value}, 1599084161, -1599084159, System.identityHashCode(this));
    }

    public final void saveValueThroughDispatch0(String value) {
        // The two constants sum to 0 (2077608429 + -2077608429), matching the suffix.
        dispatch(new Object[]{this, value}, 2077608429, -2077608429, System.identityHashCode(this));
    }

    @Deprecated
    public final void saveEncrypted(String value) {
        guardValue = (guardCounter + 71) % 128;
        try {
            // TextUtils.isEmpty is true for both null and "", so either one clears the entry
            // instead of encrypting.
            if (!TextUtils.isEmpty(value)) {
                // Arrays.toString stores the cipher bytes as text such as "[1, -2]", not as
                // Base64. A reader has to parse that form back into bytes before decrypting.
                String encrypted = Arrays.toString(SecurityUtils.encrypt(value, SecurityUtils.getSecretKey()));
                SharedPreferences.Editor editor = preferences.edit();
                float minVolume = AudioTrack.getMinVolume();
                char seed = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int length = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int offset = View.combineMeasuredStates(0, 0) + 186;
                Object[] decoded = new Object[1];
                buildKey(seed, length, offset, decoded);
                // The preference key is the hash of the built name, so lookups must hash the same
                // name. The remove branch below builds the same seed 0, length 18 and offset 186
                // (185 - (-1)), so it clears this entry.
                editor.putString(SecurityUtils.hash(((String) decoded[0]).intern()), encrypted).apply();
                return;
            }
            // An empty value clears the stored entry.
            SharedPreferences.Editor editor = preferences.edit();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char seed = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int length = ExpandableListView.getPackedPositionType(0L) + 18;
            int offset = 185 - TextUtils.indexOf("", '0', 0);
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            editor.remove(SecurityUtils.hash(((String) decoded[0]).intern())).apply();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            a_2.h(e);
            return;
        }
        int next = guardCounter + 13;
        guardValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * This stores the value in plain text under a built key that is not hashed, unlike the
     * encrypted entries. The 414 in the name is the offset: 414 + getOffsetBefore("", 0), which is
     * 0.
     */
    public final void saveValueForKey414(String value) {
        guardValue = (guardCounter + 31) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        char seed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int length = Color.argb(0, 0, 0, 0) + 11;
        int offset = TextUtils.getOffsetBefore("", 0) + 414;
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        // apply updates memory at once and writes to disk asynchronously without reporting
        // failure. A null value removes the key.
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardValue = (guardCounter + 1) % 128;
    }

    public final void saveValueThroughDispatch13(String value) {
        // The constants sum to 13 (-1896397126 + 1896397139), matching the suffix.
        dispatch(new Object[]{this, value}, -1896397126, 1896397139, System.identityHashCode(this));
    }

    public final void saveValueForKey329(String value) {
        guardCounter = (guardValue + 19) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        char seed = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 30416);
        int length = 11 - View.MeasureSpec.getMode(0);
        float maxVolume = AudioTrack.getMaxVolume();
        // The offset is 328 + 1, because getMaxVolume() is positive, which gives the 329 in the
        // name.
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 328;
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = guardCounter + 103;
        guardValue = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final void saveValueForKey368(String value) {
        guardValue = (guardCounter + 89) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        char seed = (char) KeyEvent.keyCodeFromString("");
        int length = 12 - ExpandableListView.getPackedPositionType(0L);
        // indexOf("", "") is 0, so the offset stays 368.
        int offset = 368 - TextUtils.indexOf("", "");
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = guardValue + 109;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 75 / 0;
        }
    }

    public final void saveFaceInfo(FaceInfo info) {
        int next = guardValue + 1;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            subscriptionHolder.a(database.faceInfoDao().addFaceInfo(info)
                    .M(ic0.a_2.c())
                    .K(() -> onSuccess(), e -> handleError(e)));
            throw null;
        }
        subscriptionHolder.a(database.faceInfoDao().addFaceInfo(info).M(ic0.a_2.c())
                .K(() -> onSuccess(), e -> handleError(e)));
        int after = guardCounter + 115;
        guardValue = after % 128;
        if (after % 2 == 0) {
            int trap = 29 / 0;
        }
    }

    public final void saveValueThroughDispatch14(String value) {
        // The constants sum to 14 (527111729 + -527111715), matching the suffix.
        dispatch(new Object[]{this, value}, 527111729, -527111715, System.identityHashCode(this));
    }

    public final void saveEncryptedString(String value) {
        try {
            // Null or empty values skip encryption and are written as they are. putString with
            // null removes the key, while "" is stored as an empty string.
            if (TextUtils.isEmpty(value)) {
                SharedPreferences.Editor editor = preferences.edit();
                char seed = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 27979);
                int length = 9 - ImageFormat.getBitsPerPixel(0);
                int offset = 174 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] decoded = new Object[1];
                buildKey(seed, length, offset, decoded);
                editor.putString(SecurityUtils.hash(((String) decoded[0]).intern()), value).apply();
                return;
            }
            guardCounter = (guardValue + 105) % 128;
            String encrypted = Arrays.toString(SecurityUtils.encrypt(value, SecurityUtils.getSecretKey()));
            SharedPreferences.Editor editor = preferences.edit();
            // This builds the same key as the empty branch: seed 27980 + (-1) = 27979, length 10
            // and offset 175 - 1 = 174. That holds while elapsedRealtime is positive and the
            // pressed-state duration is below 65536. As a result, a later empty value overwrites
            // the encrypted one.
            char seed = (char) (TextUtils.indexOf("", '0', 0) + 27980);
            int length = 10 - (ViewConfiguration.getPressedStateDuration() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = 175 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            buildKey(seed, length, offset, decoded);
            editor.putString(SecurityUtils.hash(((String) decoded[0]).intern()), encrypted).apply();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            a_2.h(e);
            return;
        }
        guardValue = (guardCounter + 123) % 128;
    }

    public final void saveValueForKey380(String value) {
        guardValue = (guardCounter + 17) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        char seed = (char) (40843 - KeyEvent.keyCodeFromString(""));
        int length = ExpandableListView.getPackedPositionGroup(0L) + 10;
        int offset = 380 - View.MeasureSpec.getSize(0);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardValue = (guardCounter + 79) % 128;
    }

    public final void saveValueForKey246(String value) {
        guardCounter = (guardValue + 115) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        char seed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
        int length = 18 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int offset = 246 - TextUtils.indexOf("", "", 0, 0);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        int next = guardValue + 59;
        guardCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final void saveValueForKey264(String value) {
        guardCounter = (guardValue + 73) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        char seed = (char) (54293 - (ViewConfiguration.getEdgeSlop() >> 16));
        int length = TextUtils.indexOf("", "") + 10;
        int offset = 264 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardValue = (guardCounter + 33) % 128;
    }

    public final void saveValueThroughDispatch9(String value) {
        // The constants sum to 9 (-1547266378 + 1547266387), matching the suffix.
        dispatch(new Object[]{this, value}, -1547266378, 1547266387, System.identityHashCode(this));
    }

    public final String readValueThroughDispatch17() {
        // The constants sum to 17, matching the suffix. The result is cast to String, so anything
        // else returned fails with ClassCastException, while null passes through.
        return (String) dispatch(new Object[]{this}, -515405597, 515405614, System.identityHashCode(this));
    }

    public final void saveValueForKey507(String value) {
        guardCounter = (guardValue + 67) % 128;
        SharedPreferences.Editor editor = preferences.edit();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char seed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 13627);
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        int length = 18 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1);
        float maxVolume = AudioTrack.getMaxVolume();
        // Likewise 506 + 1 = 507, from the positive maximum volume.
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 506;
        Object[] decoded = new Object[1];
        buildKey(seed, length, offset, decoded);
        editor.putString(((String) decoded[0]).intern(), value).apply();
        guardCounter = (guardValue + 19) % 128;
    }
}
