package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.results.IdScanResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import lb0.b_2;

import yj0.a_2;

/**
 * Holds the SDK's locally persisted data: values in the injected SharedPreferences, records and
 * templates in WelcomeDatabase, and a folder under the app's files directory. Preference keys are
 * produced by decodeString at call time, so the same seed, length and offset must be used wherever
 * a key is both written and read.
 */
@ApplicationScope
public class LocalDataSource {
    /**
     * Both counters are static, so all instances share them. Each method advances one counter from
     * the other modulo 128, and several methods use the parity of the sum to choose a branch. For
     * example, stateBase 10 plus 59 gives 69, which is odd, so the first branch runs.
     */
    private static int stateIndex;
    private static int stateBase;
    private final Application application;
    private final SharedPreferences sharedPreferences;
    private final WelcomeDatabase database;
    private final b_2 subscriptionHolder;

    public final String getApprovalValue() {
        int i = stateBase + 59;
        stateIndex = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (ViewConfiguration.getWindowTouchSlop() - 3);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length = (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1) + 98;
            int offset = 13265 % Drawable.resolveOpacity(0, 1);
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length = 12 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            int offset = Drawable.resolveOpacity(0, 0) + 368;
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        }
        // getString returns null when the key is absent, and throws ClassCastException if the
        // stored value is not a String.
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    public final TemplateModel getTemplate() {
        int i = stateBase + 113;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            database.templateDao().getTemplate();
            throw null;
        }
        // The template is returned straight from the DAO call, so the query runs on the calling
        // thread.
        TemplateModel template = database.templateDao().getTemplate();
        stateIndex = (stateBase + 113) % 128;
        return template;
    }

    public final String getSavedValue() {
        stateBase = (stateIndex + 63) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char seed = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37723);
        float complexToFloat = TypedValue.complexToFloat(0);
        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 15;
        int offset = MotionEvent.axisFromString("") + 302;
        Object[] out = new Object[1];
        decodeString(seed, length, offset, out);
        // Returns null when nothing is stored under the decoded key.
        String string = sharedPreferences.getString(((String) out[0]).intern(), null);
        stateIndex = (stateBase + 55) % 128;
        return string;
    }

    /**
     * Reads the stored value, strips its enclosing characters, parses the listed bytes and decrypts them.
     */
    @Deprecated
    public final String getDecryptedData() {
        int i;
        String string;
        Exception e;
        try {
            // These blocks never run. They exist so the checked exceptions named in the catch
            // clause can legally appear there.
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            SharedPreferences sharedPreferences = this.sharedPreferences;
            char seed = (char) KeyEvent.keyCodeFromString("");
            // The index starts at zero here because the parsing loop below reuses it.
            i = 0;
            int length = TextUtils.indexOf("", '0', 0) + 19;
            int offset = 186 - (android.os.Process.myPid() >> 22);
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            // This value is looked up under SecurityUtils.encrypt of the decoded key, unlike the
            // other getters, which use the plain key. The lookup only matches if encrypt returns
            // the same output for the same input, and the writer must store under that same
            // encrypted key. A missing entry returns null.
            string = sharedPreferences.getString(SecurityUtils.encrypt(((String) out[0]).intern()), null);
            if (string == null) {
                return null;
            }
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
            e = ex;
            a_2.h(e);
            return null;
        }
        stateBase = (stateIndex + 67) % 128;
        String[] parts;
        byte[] bytes;
        try {
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            if (false) {
                throw (BadPaddingException) null;
            }
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            if (false) {
                throw (IllegalBlockSizeException) null;
            }
            // Values of length zero or one are rejected before substring, which needs two
            // characters. For example, a 5-character value keeps only characters 1 to 3. A value
            // of exactly two characters leaves an empty string, and split then returns one empty
            // part.
            if (string.length() <= 1) {
                return null;
            }
            String trimmed = string.substring(1, string.length() - 1);
            char seed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int offset = 185 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            // String.split treats the decoded separator as a regular expression.
            parts = trimmed.split(((String) out[0]).intern());
            bytes = new byte[parts.length];
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
            e = ex;
            a_2.h(e);
            return null;
        }
        // Each pass parses one part into bytes[i]. When i reaches parts.length, the collected
        // bytes are decrypted with SecurityUtils.getSecretKey(). A crypto or encoding failure
        // breaks out of the loop, the exception goes to a_2.h, and the method returns null.
        while (true) {
            next: {
                String decrypted;
                try {
                    if (i < parts.length) {
                        // Byte.parseByte accepts only -128..127 with no surrounding spaces. An
                        // empty part, such as the one left by a two-character value, or any other
                        // bad part throws NumberFormatException. The catch clause does not list
                        // that exception, so it reaches the caller.
                        bytes[i] = Byte.parseByte(parts[i]);
                        break next;
                    }
                    decrypted = SecurityUtils.decrypt(bytes,
                            SecurityUtils.getSecretKey());
                } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
                    e = ex;
                    break;
                }
                stateBase = (stateIndex + 115) % 128;
                return decrypted;
            }
            i++;
            stateIndex = (stateBase + 39) % 128;
        }
        a_2.h(e);
        return null;
    }

    public final File getCacheDirectory() {
        File filesDir = application.getFilesDir();
        char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        int length = 6 - KeyEvent.keyCodeFromString("");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
        Object[] out = new Object[1];
        decodeString(seed, length, offset, out);
        String folderName = ((String) out[0]).intern();
        File file = new File(filesDir, folderName);
        // The folder is created on first use. If mkdirs fails, the absolute path is passed to
        // a_2.g and the method returns null, so callers must handle a null directory.
        if (!file.exists()) {
            stateBase = (stateIndex + 121) % 128;
            if (!file.mkdirs()) {
                int counter = stateBase + 69;
                stateIndex = counter % 128;
                if (counter % 2 != 0) {
                    char seed1 = (char) KeyEvent.keyCodeFromString("");
                    int length1 = 12 >>> MotionEvent.axisFromString("");
                    float minVolume = AudioTrack.getMinVolume();
                    int offset1 = 13 >>> (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1);
                    Object[] out1 = new Object[1];
                    decodeString(seed1, length1, offset1, out1);
                    String message = ((String) out1[0]).intern();
                    Object[] args = new Object[1];
                    args[1] = file.getAbsolutePath();
                    a_2.g(message, args);
                } else {
                    char seed1 = (char) KeyEvent.keyCodeFromString("");
                    int length1 = MotionEvent.axisFromString("") + 45;
                    float minVolume = AudioTrack.getMinVolume();
                    int offset1 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 55;
                    Object[] out1 = new Object[1];
                    decodeString(seed1, length1, offset1, out1);
                    a_2.g(((String) out1[0]).intern(), file.getAbsolutePath());
                }
                return null;
            }
        }
        return file;
    }

    public final void deleteAllRecords() {
        int i = stateIndex + 37;
        stateBase = i % 128;
        if (i % 2 == 0) {
            // The two lambdas passed to K call onRecordsDeleted on completion and onDeleteFailed
            // on error. The resulting object is handed to subscriptionHolder.a.
            subscriptionHolder.a(database.recordDao().deleteAll().M(ic0.a_2.c())
                    .K(() -> onRecordsDeleted(), e -> onDeleteFailed(e)));
            int guard = 10 / 0;
        } else {
            subscriptionHolder.a(database.recordDao().deleteAll().M(ic0.a_2.c())
                    .K(() -> onRecordsDeleted(), e -> onDeleteFailed(e)));
        }
        stateIndex = (stateBase + 103) % 128;
    }

    public final String getMetadataValue() {
        int i = stateBase + 59;
        stateIndex = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (TextUtils.indexOf("", '\u001e', 1, 0) * 30040);
            int length = Color.alpha(0) + 26;
            int offset = 26528 % KeyEvent.keyCodeFromString("");
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (13627 - TextUtils.indexOf("", '0', 0, 0));
            int length = 17 - Color.alpha(0);
            int offset = 507 - KeyEvent.keyCodeFromString("");
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        }
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    /**
     * Builds the configuration from stored preferences, using a default for each absent key. The
     * defaults are: close button false, exit confirmation true, recognition threshold 0.6, spoof
     * threshold 0.5, glare and blur thresholds 0.3, and language "". The theme comes from
     * buildThemeConfiguration and is applied last.
     */
    public final CommonConfig getCommonConfig() {
        CommonConfig.Builder builder = new CommonConfig.Builder();
        SharedPreferences prefs = this.sharedPreferences;
        float distance = PointF.length(0.0F, 0.0F);
        char seed = (char) (10595 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
        int length = ImageFormat.getBitsPerPixel(0) + 28;
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 638;
        Object[] out = new Object[1];
        decodeString(seed, length, offset, out);
        CommonConfig.Builder builder1 = builder.setShowCloseButton(prefs.getBoolean(((String) out[0]).intern(), false));
        SharedPreferences prefs1 = this.sharedPreferences;
        char seed1 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 17616);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int length1 = 28 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int offset1 = 666 - (android.os.Process.myPid() >> 22);
        Object[] out1 = new Object[1];
        decodeString(seed1, length1, offset1, out1);
        CommonConfig.Builder builder2 = builder1.setShowExitConfirmation(prefs1.getBoolean(((String) out1[0]).intern(),
                true));
        SharedPreferences prefs2 = this.sharedPreferences;
        char seed2 = (char) TextUtils.indexOf("", "", 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int length2 = 33 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        int offset2 = View.resolveSizeAndState(0, 0, 0) + 694;
        Object[] out2 = new Object[1];
        decodeString(seed2, length2, offset2, out2);
        // SharedPreferences.getFloat throws ClassCastException if the key holds a value of another
        // type, so the thresholds must be stored as floats.
        CommonConfig.Builder builder3 = builder2.setRecognitionThreshold(prefs2.getFloat(((String) out2[0]).intern(),
                0.6F));
        SharedPreferences prefs3 = this.sharedPreferences;
        char seed3 = (char) (48997 - KeyEvent.keyCodeFromString(""));
        int length3 = 26 - (android.os.Process.myTid() >> 22);
        int offset3 = ImageFormat.getBitsPerPixel(0) + 727;
        Object[] out3 = new Object[1];
        decodeString(seed3, length3, offset3, out3);
        CommonConfig.Builder builder4 = builder3.setSpoofThreshold(prefs3.getFloat(((String) out3[0]).intern(), 0.5F));
        SharedPreferences prefs4 = this.sharedPreferences;
        char seed4 = (char) (Color.rgb(0, 0, 0) + 16817490);
        int length4 = 27 - TextUtils.lastIndexOf("", '0', 0);
        int offset4 = Gravity.getAbsoluteGravity(0, 0) + 752;
        Object[] out4 = new Object[1];
        decodeString(seed4, length4, offset4, out4);
        CommonConfig.Builder builder5 = builder4.setIdGlareThreshold(prefs4.getFloat(((String) out4[0]).intern(), 0.3F));
        SharedPreferences prefs5 = this.sharedPreferences;
        char seed5 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int length5 = 26 - TextUtils.lastIndexOf("", '0');
        int offset5 = TextUtils.indexOf("", '0') + 781;
        Object[] out5 = new Object[1];
        decodeString(seed5, length5, offset5, out5);
        CommonConfig.Builder builder6 = builder5.setIdBlurThreshold(prefs5.getFloat(((String) out5[0]).intern(), 0.3F));
        SharedPreferences prefs6 = this.sharedPreferences;
        char seed6 = (char) (64769 - TextUtils.getTrimmedLength(""));
        int length6 = (ViewConfiguration.getTapTimeout() >> 16) + 32;
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        int offset6 = 807 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1);
        Object[] out6 = new Object[1];
        decodeString(seed6, length6, offset6, out6);
        CommonConfig config = builder6.setLocalizationLanguage(prefs6.getString(((String) out6[0]).intern(), ""))
                .setThemeConfiguration(buildThemeConfiguration()).build();
        stateBase = (stateIndex + 91) % 128;
        return config;
    }

    public final String getOtpValue() {
        stateIndex = (stateBase + 3) % 128;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        char seed = (char) (30416 - (ViewConfiguration.getScrollBarSize() >> 8));
        int length = android.os.Process.getGidForName("") + 12;
        int offset = TextUtils.indexOf("", "") + 329;
        Object[] out = new Object[1];
        decodeString(seed, length, offset, out);
        // Returns null when nothing is stored under the decoded key.
        String string = sharedPreferences.getString(((String) out[0]).intern(), null);
        stateBase = (stateIndex + 53) % 128;
        return string;
    }

    public final String getPreviewValue() {
        int i = stateBase + 105;
        stateIndex = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 != 0) {
            sharedPreferences = this.sharedPreferences;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) (-1 - (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1));
            int length = 112 >> (ViewConfiguration.getPressedStateDuration() >> 121);
            int offset = 11360 - (ViewConfiguration.getWindowTouchSlop() >> 48);
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
            int length = 18 - (ViewConfiguration.getPressedStateDuration() >> 16);
            int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 246;
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        }
        String string = sharedPreferences.getString(((String) key).intern(), null);
        stateIndex = (stateBase + 21) % 128;
        return string;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * reads in the same process see the token immediately. The key arguments work out to seed
     * 44914, length 13 and offset 274 when the timeouts are below 65536 ms. These are the same
     * arguments as the odd-sum branch of getResponseData.
     */
    public final void saveToken(String token) {
        stateBase = (stateIndex + 31) % 128;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char seed = (char) (TextUtils.lastIndexOf("", '0') + 44915);
        int length = 13 - (ViewConfiguration.getLongPressTimeout() >> 16);
        int offset = 274 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] out = new Object[1];
        decodeString(seed, length, offset, out);
        editor.putString(((String) out[0]).intern(), token).apply();
        int i = stateIndex + 101;
        stateBase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The result of decodeFlag is unboxed to a boolean, so a null result would throw
     * NullPointerException here.
     */
    public final boolean isReadable() {
        return (Boolean) decodeFlag(new Object[]{this}, -977318941, 977318952, System.identityHashCode(this));
    }

    public final String getResponseData() {
        int i = stateIndex + 57;
        stateBase = i % 128;
        SharedPreferences sharedPreferences;
        Object key;
        if (i % 2 == 0) {
            sharedPreferences = this.sharedPreferences;
            char seed = (char) (44914 << ViewConfiguration.getEdgeSlop() / 47);
            float complexToFraction = TypedValue.complexToFraction(1, 2.0F, 0.0F);
            int length = 92 >> (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int offset = 28872 >> ViewConfiguration.getScrollBarFadeDuration() % 105;
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        } else {
            sharedPreferences = this.sharedPreferences;
            // With the edge slop and fade duration below 65536, this branch decodes with seed
            // 44914, length 13 and offset 274, the same arguments saveToken writes under.
            char seed = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 44914);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 13;
            int offset = 274 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] out = new Object[1];
            decodeString(seed, length, offset, out);
            key = out[0];
        }
        return sharedPreferences.getString(((String) key).intern(), null);
    }

    /**
     * The key is decoded from either branch and passed to findScanResult, whose result may be
     * null.
     */
    @Nullable
    public final IdScanResult getScanResult() {
        int i = stateIndex + 11;
        stateBase = i % 128;
        int parity = i % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object key;
        if (parity == 0) {
            int length = 42 >> ViewConfiguration.getPressedStateDuration() % 46;
            int offset = (android.os.Process.myTid() - 1) * 6158;
            Object[] out = new Object[1];
            decodeString((char) (-1 >> (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), length, offset, out);
            key = out[0];
        } else {
            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 17;
            int offset = 869 - (android.os.Process.myTid() >> 22);
            Object[] out = new Object[1];
            decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1), length, offset, out);
            key = out[0];
        }
        return findScanResult(((String) key).intern());
    }
}
