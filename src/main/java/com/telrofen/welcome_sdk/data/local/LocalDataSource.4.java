package com.telrofen.welcome_sdk.data.local;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import hb0.q_2;
import hb0.z_2;

import java.io.File;
import java.util.List;
import java.util.Map;

import lb0.b_2;

/**
 * Reads and writes SDK state kept in SharedPreferences and in WelcomeDatabase. Every preference
 * key is decoded again on each call and is never cached in a field, so a getter and its setter
 * must pass identical arguments to decodeString to reach the same entry.
 */
@ApplicationScope
public class LocalDataSource {
    // Call counters; their parity selects between equivalent code paths.
    private static int branchState;
    private static int branchSeed;
    private static char[] encodedChars;
    private final SharedPreferences prefs;
    private final WelcomeDatabase database;
    private final b_2 subscriptionHolder;

    public final String getStoredString() {
        int i = branchSeed + 75;
        branchState = i % 128;
        SharedPreferences prefs;
        Object key;
        if (i % 2 != 0) {
            prefs = this.prefs;
            char c = (char) (ExpandableListView.getPackedPositionChild(0L) * -1);
            int i1 = 125 << Color.green(1);
            int i2 = 10873 - AndroidCharacter.getMirror(',');
            Object[] out = new Object[1];
            // decodeString writes its result into out[0] and returns nothing, so the key is read
            // back from the one-slot array.
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            prefs = this.prefs;
            char c = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            int i1 = Color.green(0) + 14;
            int i2 = 335 - AndroidCharacter.getMirror('0');
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        // Returns null when the key has never been written, because null is the default passed to
        // getString.
        String value = prefs.getString(((String) key).intern(), null);
        int i1 = branchSeed + 91;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final boolean isStoredFlagEnabled() {
        // The result is unboxed from Boolean, so a null from dispatch would surface here as a
        // NullPointerException.
        return (Boolean) dispatch(new Object[]{this}, 668977449, -668977441, System.identityHashCode(this));
    }

    public final String getSessionKeyString() {
        int i = branchSeed + 93;
        branchState = i % 128;
        SharedPreferences prefs;
        Object key;
        if (i % 2 != 0) {
            prefs = this.prefs;
            char c = (char) (61018 >>> ViewConfiguration.getMaximumFlingVelocity() * 98);
            int i1 = 35 - (ViewConfiguration.getMaximumDrawingCacheSize() + 11);
            int i2 = 14455 - ExpandableListView.getPackedPositionGroup(1L);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            prefs = this.prefs;
            char c = (char) (61018 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            int i1 = 20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int i2 = 487 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        // Null when absent; the value is the one stored by putSessionKeyString.
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * Absent keys read as enabled, because the default passed to getBoolean is true.
     */
    public final boolean isVideoSelfieEnabled() {
        branchState = (branchSeed + 99) % 128;
        SharedPreferences prefs = this.prefs;
        char c = (char) View.combineMeasuredStates(0, 0);
        int i = 26 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int i1 = TextUtils.lastIndexOf("", '0') + 1216;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        boolean enabled = prefs.getBoolean(((String) out[0]).intern(), true);
        int i2 = branchState + 17;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 76 / 0;
        }
        return enabled;
    }

    /**
     * Builds a map from every stored feature config, keyed by getFeatureKey and valued by
     * isFeatureEnabled; an empty table gives an empty map.
     */
    public final z_2<Map<String, Boolean>> getFeatureStates() {
        int i = branchState + 63;
        branchSeed = i % 128;
        z_2 single;
        if (i % 2 == 0) {
            single = database.featureConfigDao().getAll().z(q_2::fromIterable)
                    .toMap(config -> getFeatureKey(config), config -> isFeatureEnabled(config));
            int i1 = 47 / 0;
        } else {
            single = database.featureConfigDao().getAll().z(q_2::fromIterable)
                    .toMap(config -> getFeatureKey(config), config -> isFeatureEnabled(config));
        }
        return single;
    }

    /**
     * The decoded key is used as a name inside Environment.DIRECTORY_DOWNLOADS, and resolveFile
     * turns the pair into a File.
     */
    public final File getDownloadsFile() {
        int i = branchState + 59;
        branchSeed = i % 128;
        String directory;
        Object key;
        if (i % 2 == 0) {
            directory = Environment.DIRECTORY_DOWNLOADS;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char c = (char) (-1 << (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
            int i1 = 126 << (ViewConfiguration.getJumpTapTimeout() >>> 102);
            float length = PointF.length(1.0F, 2.0F);
            int i2 = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            directory = Environment.DIRECTORY_DOWNLOADS;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char c = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
            int i1 = 6 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            float length = PointF.length(0.0F, 0.0F);
            int i2 = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        return resolveFile(directory, ((String) key).intern());
    }

    /**
     * The key arguments come to (19877, 21, 99): indexOf of "" in "" is 0, and getOffsetAfter on
     * an empty string returns its length, 0. putCachedString must produce the same three values.
     */
    public final String getCachedString() {
        branchSeed = (branchState + 29) % 128;
        SharedPreferences prefs = this.prefs;
        char c = (char) (19877 - TextUtils.indexOf("", "", 0, 0));
        int i = TextUtils.indexOf("", "", 0) + 21;
        int i1 = 99 - TextUtils.getOffsetAfter("", 0);
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        String value = prefs.getString(((String) out[0]).intern(), null);
        branchSeed = (branchState + 7) % 128;
        return value;
    }

    /**
     * Null when no token has been stored.
     */
    public final String getAntifraudToken() {
        branchSeed = (branchState + 85) % 128;
        SharedPreferences prefs = this.prefs;
        float complexToFloat = TypedValue.complexToFloat(0);
        char c = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 54293);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int i = 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int i1 = TextUtils.getCapsMode("", 0, 0) + 264;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        String value = prefs.getString(((String) out[0]).intern(), null);
        int i2 = branchState + 7;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 24 / 0;
        }
        return value;
    }

    /**
     * Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the middle argument is 21. indexOf of '0'
     * in "" is -1, so the last is 99. These match getCachedString, so both methods address the
     * same entry.
     */
    public final void putCachedString(String value) {
        branchState = (branchSeed + 9) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        char c = (char) (KeyEvent.getDeadChar(0, 0) + 19877);
        int i = Color.rgb(0, 0, 0) + 16777237;
        int i1 = 98 - TextUtils.indexOf("", '0', 0);
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A read right after this call sees the value, but a process kill before the write
        // finishes can lose it.
        editor.putString(((String) out[0]).intern(), value).apply();
        int i2 = branchState + 65;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns whatever templateDao().getAll() gives; no copy or filtering is done here.
     */
    public final List<TemplateModel> getTemplateList() {
        int i = branchSeed + 87;
        branchState = i % 128;
        if (i % 2 != 0) {
            database.templateDao().getAll();
            throw null;
        }
        return database.templateDao().getAll();
    }

    /**
     * The key is decoded here, and the lookup is left to readIdScanResult.
     */
    @Nullable
    public final IdScanResult getLastResult() {
        int i = branchSeed + 119;
        branchState = i % 128;
        Object key;
        if (i % 2 != 0) {
            char c = (char) (16826703 % Color.rgb(0, 0, 0));
            int i1 = View.MeasureSpec.getMode(0) * 21;
            int i2 = 12724 % (ViewConfiguration.getJumpTapTimeout() + 32);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            char c = (char) (Color.rgb(0, 0, 0) + 16826703);
            int i1 = View.MeasureSpec.getMode(0) + 16;
            int i2 = 886 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        // Null is a legal result, as the @Nullable annotation states.
        return readIdScanResult(((String) key).intern());
    }

    /**
     * Null when the key is absent.
     */
    public final String getModuleTypeName() {
        branchSeed = (branchState + 73) % 128;
        SharedPreferences prefs = this.prefs;
        char c = (char) (16081 - ExpandableListView.getPackedPositionType(0L));
        int i = 9 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int i1 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 359;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        String value = prefs.getString(((String) out[0]).intern(), null);
        branchSeed = (branchState + 19) % 128;
        return value;
    }

    public final String getChildString() {
        int i = branchState + 23;
        branchSeed = i % 128;
        SharedPreferences prefs;
        Object key;
        if (i % 2 == 0) {
            prefs = this.prefs;
            char c = (char) View.resolveSizeAndState(1, 1, 0);
            int i1 = 95 - View.MeasureSpec.getMode(0);
            int i2 = (ViewConfiguration.getTapTimeout() >>> 62) * 28543;
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            prefs = this.prefs;
            char c = (char) View.resolveSizeAndState(0, 0, 0);
            int i1 = View.MeasureSpec.getMode(0) + 23;
            int i2 = 223 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        String value = prefs.getString(((String) key).intern(), null);
        int i1 = branchState + 23;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Null when the key is absent.
     */
    public final String getDuplicateFlag() {
        branchState = (branchSeed + 17) % 128;
        SharedPreferences prefs = this.prefs;
        char c = (char) KeyEvent.normalizeMetaState(0);
        int i = 13 - Color.blue(0);
        int i1 = Gravity.getAbsoluteGravity(0, 0) + 474;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        String value = prefs.getString(((String) out[0]).intern(), null);
        int i2 = branchState + 59;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * With a process and thread id below 2^22 and a touch slop below 256, the shifted terms are 0
     * and the arguments come to (61018, 20, 487). These equal the even-counter branch of
     * getSessionKeyString.
     */
    public final void putSessionKeyString(String value) {
        branchSeed = (branchState + 97) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        char c = (char) ((android.os.Process.myPid() >> 22) + 61018);
        int i = (ViewConfiguration.getWindowTouchSlop() >> 8) + 20;
        int i1 = (android.os.Process.myTid() >> 22) + 487;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        // Asynchronous persist; see putCachedString.
        editor.putString(((String) out[0]).intern(), value).apply();
        int i2 = branchState + 27;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * The preference holds an enum ordinal, with -1 meaning nothing stored. Reordering or
     * inserting IdScan.IdType constants changes what already-saved values map to.
     */
    public final IdScan.IdType getIdType() {
        branchState = (branchSeed + 107) % 128;
        SharedPreferences prefs = this.prefs;
        char c = (char) (Color.blue(0) + 21072);
        int i = 21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int i1 = KeyEvent.keyCodeFromString("") + 1241;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        int ordinal = prefs.getInt(((String) out[0]).intern(), -1);
        // Any value of 0 or more is used directly as an index. An ordinal at or above
        // values().length throws ArrayIndexOutOfBoundsException rather than returning null.
        if (ordinal >= 0) {
            return IdScan.IdType.values()[ordinal];
        }
        branchState = (branchSeed + 1) % 128;
        // Reached only when the key is missing or holds a negative int.
        return null;
    }

    /**
     * Absent keys read as not clicked, because the default passed to getBoolean is false.
     */
    public final boolean isTaxIdContinueClicked() {
        branchSeed = (branchState + 69) % 128;
        SharedPreferences prefs = this.prefs;
        char c = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31105);
        int i = 41 - TextUtils.lastIndexOf("", '0');
        long uptimeMillis = SystemClock.uptimeMillis();
        int i1 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1087;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        boolean clicked = prefs.getBoolean(((String) out[0]).intern(), false);
        int i2 = branchState + 41;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return clicked;
    }

    /**
     * Scroll friction and elapsed realtime are both positive on a running device, so the arguments
     * are (14762, 19, 455). These match putSignalString.
     */
    public final String getSignalString() {
        branchSeed = (branchState + 41) % 128;
        SharedPreferences prefs = this.prefs;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char c = (char) (14763 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        int i1 = Color.red(0) + 455;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        // Null when the key is absent.
        String value = prefs.getString(((String) out[0]).intern(), null);
        branchState = (branchSeed + 33) % 128;
        return value;
    }

    /**
     * The stored value may be null; putString with null removes the entry when the edit is
     * applied.
     */
    public final void putLogString(String value) {
        branchState = (branchSeed + 23) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9436);
        int i = View.combineMeasuredStates(0, 0) + 16;
        int i1 = 425 - (android.os.Process.myTid() >> 22);
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        editor.putString(((String) out[0]).intern(), value).apply();
        int i2 = branchSeed + 9;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 59 / 0;
        }
    }

    /**
     * Null when the key is absent.
     */
    public final String getIdCaptureKitString() {
        int i = branchState + 79;
        branchSeed = i % 128;
        SharedPreferences prefs;
        Object key;
        if (i % 2 == 0) {
            prefs = this.prefs;
            char c = (char) (1 >> (byte) KeyEvent.getModifierMetaStateMask());
            int i1 = (ViewConfiguration.getScrollBarSize() >>> 69) * 17;
            int i2 = 18032 >>> View.combineMeasuredStates(1, 0);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            prefs = this.prefs;
            char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            int i1 = (ViewConfiguration.getScrollBarSize() >> 8) + 23;
            int i2 = 151 - View.combineMeasuredStates(0, 0);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        String value = prefs.getString(((String) key).intern(), null);
        branchState = (branchSeed + 35) % 128;
        return value;
    }

    /**
     * Returns null rather than failing when the key is absent, despite the method name.
     */
    public final String getRequiredString() {
        int i = branchState + 87;
        branchSeed = i % 128;
        SharedPreferences prefs;
        Object key;
        if (i % 2 == 0) {
            prefs = this.prefs;
            float complexToFraction = TypedValue.complexToFraction(0, 1.0F, 0.0F);
            char c = (char) (complexToFraction > 2.0F ? 1 : complexToFraction == 2.0F ? 0 : -1);
            int i1 = 116 / (ViewConfiguration.getJumpTapTimeout() + 104);
            int i2 = 17934 << TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            prefs = this.prefs;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char c = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int i1 = 14 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            int i2 = 441 - TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        return prefs.getString(((String) key).intern(), null);
    }

    /**
     * The shifted terms are 0 for the usual scroll bar size, drawing cache size and fling
     * velocity, giving (14762, 19, 455). Changing any term here without changing getSignalString
     * splits reads from writes.
     */
    public final void putSignalString(String value) {
        branchState = (branchSeed + 35) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        char c = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 14762);
        int i = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int i1 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 455;
        Object[] out = new Object[1];
        decodeString(c, i, i1, out);
        // Asynchronous persist; see putCachedString.
        editor.putString(((String) out[0]).intern(), value).apply();
        branchSeed = (branchState + 125) % 128;
    }

    /**
     * Null when the key is absent.
     */
    public final String getDrawingCacheString() {
        int i = branchState + 33;
        branchSeed = i % 128;
        SharedPreferences prefs;
        Object key;
        if (i % 2 == 0) {
            prefs = this.prefs;
            char c = (char) (android.os.Process.myTid() >> 41);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i1 = 122 >> (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
            float complexToFloat = TypedValue.complexToFloat(0);
            int i2 = 17573 >>> (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        } else {
            prefs = this.prefs;
            char c = (char) (android.os.Process.myTid() >> 22);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i1 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 10;
            float complexToFloat = TypedValue.complexToFloat(0);
            int i2 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 414;
            Object[] out = new Object[1];
            decodeString(c, i1, i2, out);
            key = out[0];
        }
        String value = prefs.getString(((String) key).intern(), null);
        branchState = (branchSeed + 113) % 128;
        return value;
    }
}
