/*
 * Holds the SDK's shared static values: the server address, key and client header set at run time,
 * and a group of strings and objects built once when the class loads. The static initializer first
 * sets the seed, byte table, character table, key and state counters, then calls decodeString once
 * per constant. decodeString turns a slice of the character table into a String by calling three
 * methods it resolves through ReflectionCache, whose names decodeChunk builds, and caches them for
 * later calls. Results land in checkDigitString, welcomeApi, decodedStrings and the message of
 * deviceEnvironmentError. The nested classes set their own private fields in separate static
 * blocks that run on first use of each class.
 */
package com.telrofen.welcome_sdk.commons;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.runtime.Cursor;
import com.support.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException;
import com.telrofen.welcome_sdk.modules.IdScan;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every field and nested class here is static, so the first access to any static member runs the
 * whole static initializer below, reflection lookups included.
 */
public class Constants {
    /**
     * Assigned once in the static block to a new HoldStill mode; being final, the same instance is
     * shared by every reader.
     */
    public static final IdScan.AutocaptureUXMode defaultAutocaptureUxMode;
    /**
     * A single exception instance created at class load with a decoded message; it is built, not
     * thrown, so its stack trace is the one captured at construction.
     */
    public static final DeviceEnvironmentException deviceEnvironmentError;

    /**
     * Filled with two decoded names through Arrays.asList, so the list is fixed-size: add or
     * remove throws UnsupportedOperationException, while the field itself can still be reassigned.
     */
    public static List<String> decodedStrings;

    // The server the SDK talks to and its key, set by IncodeWelcome
    public static String BASE_URL;
    public static String apiUrl;
    public static String apiKey;
    // The value of the client header every request carries (the authentication interceptor sends it)
    public static String clientHeaderValue;

    // The last value SecurityUtils.storeValue was handed (the push registration token).
    public static String lastValue;

    /**
     * Its static block runs on first use of the class, sets four private chars through
     * initLoginType and then checks a parity derived from loginCounter.
     */
    public static class LoginType {
        private static int loginCounter = 1;
        private static int loginState;
        private static char loginCharA;
        private static char loginCharB;

        private static char loginCharC;
        private static char loginCharD;

        static {
            // Runs first so the chars are set before the rest of the block; the method is public,
            // and calling it again just rewrites the same four values.
            initLoginType();
            TextUtils.lastIndexOf("", '0', 0);
            android.os.Process.getThreadPriority(0);
            // With loginCounter at 1 this is (1 + 9) % 128 = 10.
            loginState = (loginCounter + 9) % 128;

            // 10 is even, so the throw is skipped; an odd sum would make throw null raise
            // NullPointerException, and the class would fail to load with
            // ExceptionInInitializerError.
            if (loginState % 2 != 0) {
                throw null;
            }
        }


        public static void initLoginType() {
            loginCharD = (char) 51185;
            loginCharC = (char) 10642;
            loginCharA = (char) 11542;
            loginCharB = (char) 39517;
        }

    }

    public static class Prefs {

        private static int prefsCounter = 0;
        /**
         * Starts at 1 and is overwritten to 67 at the end of the static block.
         */
        private static int prefsState = 1;
        static {
            // initPrefs assigns prefsKey and prefsValues, which are declared below this block
            // without initializers; static initializers run in textual order, so adding an
            // initializer to those declarations would overwrite what initPrefs set.
            initPrefs();
            View.combineMeasuredStates(0, 0);
            TypedValue.complexToFraction(0, 0, 0);
            TypedValue.complexToFraction(0, 0, 0);
            ViewConfiguration.getFadingEdgeLength();
            SystemClock.currentThreadTimeMillis();
            KeyEvent.getDeadChar(0, 0);
            TextUtils.indexOf("", "");
            TextUtils.indexOf("", "");
            ImageFormat.getBitsPerPixel(0);
            TextUtils.indexOf("", "", 0, 0);
            TextUtils.indexOf("", '0', 0);
            Color.green(0);
            Gravity.getAbsoluteGravity(0, 0);
            View.MeasureSpec.getMode(0);
            ExpandableListView.getPackedPositionGroup(0L);
            TextUtils.lastIndexOf("", '0');
            Color.green(0);
            Color.blue(0);
            Color.red(0);
            KeyEvent.getDeadChar(0, 0);
            ViewConfiguration.getScrollDefaultDelay();
            ViewConfiguration.getScrollBarFadeDuration();
            SystemClock.elapsedRealtime();
            ViewConfiguration.getLongPressTimeout();
            Color.red(0);
            ViewConfiguration.getJumpTapTimeout();
            View.MeasureSpec.getSize(0);
            View.getDefaultSize(0, 0);
            Color.rgb(0, 0, 0);
            TextUtils.lastIndexOf("", '0');
            SystemClock.currentThreadTimeMillis();
            KeyEvent.getModifierMetaStateMask();
            View.resolveSize(0, 0);
            ViewConfiguration.getDoubleTapTimeout();
            android.os.Process.getGidForName("");
            SystemClock.currentThreadTimeMillis();
            TextUtils.getCapsMode("", 0, 0);
            View.resolveSizeAndState(0, 0, 0);
            KeyEvent.normalizeMetaState(0);
            ViewConfiguration.getScrollBarFadeDuration();
            SystemClock.elapsedRealtimeNanos();
            Gravity.getAbsoluteGravity(0, 0);
            CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // (0 + 67) % 128 = 67.
            prefsState = (prefsCounter + 67) % 128;

            // Throws only on an even value; 67 is odd, so loading continues.
            if (prefsState % 2 == 0) {
                throw null;
            }
        }

        public static void initPrefs() {
            prefsKey = -5229063533704734235L;
            // prefsValues has length zero after this call.
            prefsValues = new int[]{};
        }

        private static long prefsKey;
        private static int[] prefsValues;


        /**
         * Nested inside Prefs, but its static block runs on its own first use, separately from
         * Prefs' block, and has no throwing check.
         */
        public static class CommonConfig {
            private static int commonCounter = 0;
            private static int commonState = 1;

            static {
                initCommonConfig();
                SystemClock.currentThreadTimeMillis();
                ViewConfiguration.getScrollBarSize();
                TextUtils.lastIndexOf("", '0', 0);
                Color.green(0);
                ViewConfiguration.getTapTimeout();
                TextUtils.lastIndexOf("", '0');
                View.MeasureSpec.getMode(0);
                KeyEvent.getModifierMetaStateMask();
                TextUtils.getOffsetAfter("", 0);
                KeyEvent.getDeadChar(0, 0);
                TypedValue.complexToFloat(0);
                ViewConfiguration.getGlobalActionKeyTimeout();
                ViewConfiguration.getPressedStateDuration();
                KeyEvent.normalizeMetaState(0);
                TextUtils.getTrimmedLength("");
                ViewConfiguration.getWindowTouchSlop();
                TextUtils.getCapsMode("", 0, 0);
                ViewConfiguration.getPressedStateDuration();
                AudioTrack.getMinVolume();
                TypedValue.complexToFraction(0, 0, 0);
                View.getDefaultSize(0, 0);
                ViewConfiguration.getScrollBarSize();
                ViewConfiguration.getScrollBarSize();
                TextUtils.lastIndexOf("", '0', 0);
                TextUtils.indexOf("", '0', 0);
                Color.blue(0);
                ExpandableListView.getPackedPositionForGroup(0);
                // (0 + 39) % 128 = 39.
                commonState = (commonCounter + 39) % 128;

            }

            public static void initCommonConfig() {
                commonKey = -8041538693553385569L;
                commonChars = new char[]{};
            }

            /**
             * Declared after the static block without initializers, so the values initCommonConfig
             * writes remain in place.
             */
            private static long commonKey;
            private static char[] commonChars;
        }

        public static class SessionConfig {

            private static int sessionCounter = 1;
            private static int sessionState = 0;
            static {
                initSessionConfig();
                View.combineMeasuredStates(0, 0);
                TextUtils.indexOf("", '0', 0);
                TextUtils.indexOf("", "");
                AndroidCharacter.getMirror('0');
                KeyEvent.getMaxKeyCode();
                ViewConfiguration.getMaximumDrawingCacheSize();
                Color.green(0);
                ViewConfiguration.getDoubleTapTimeout();
                ViewConfiguration.getScrollBarFadeDuration();
                ViewConfiguration.getPressedStateDuration();
                TextUtils.lastIndexOf("", '0', 0);
                KeyEvent.keyCodeFromString("");
                TextUtils.indexOf("", '0', 0, 0);
                TypedValue.complexToFloat(0);
                KeyEvent.keyCodeFromString("");
                AudioTrack.getMaxVolume();
                android.os.Process.myTid();
                KeyEvent.getDeadChar(0, 0);
                // (1 + 121) % 128 = 122.
                sessionState = (sessionCounter + 121) % 128;

            }

            public static void initSessionConfig() {
                sessionChar = (char) 50218;
                sessionChars = new char[]{};
            }

            /**
             * Like the fields of the other nested classes, declared below the block with no
             * initializer, so the values from initSessionConfig stand once loading finishes.
             */
            private static char sessionChar;
            private static char[] sessionChars;
        }
    }


    public static class Government {
    }


    /**
     * Set from the first decodeString result in the static block and interned.
     */
    public static String checkDigitString;

    /**
     * Holds the second decoded string, interned.
     */
    public static String welcomeApi;

    /**
     * arrayListName, obbDirName, cipherOutputStreamName and cancelName are not assigned by the
     * static initializer, so they start as null.
     */
    public static String arrayListName;

    /**
     * Set to an empty string in the static block rather than decoded.
     */
    public static String displayHint;

    public static String obbDirName;

    public static String cipherOutputStreamName;

    public static String cancelName;


    /**
     * Its null initializer runs before the static block because of textual order; initEncodedBytes
     * then replaces it, and decodeChunk takes a different starting path when it is null.
     */
    private static byte[] decodeKeyBytes = null;
    /**
     * Set to 0 and then to 245 during class load; decodeString uses only its low two bits, 245 & 3
     * = 1.
     */
    private static int decodeSeed;


    // Decodes one string from charTable; the per-character steps are resolved by reflection and cached.
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // Two try layers: the inner one unwraps causes, the outer one passes whatever results
        // through rethrow without a checked-exception declaration.
        try {
            // cursor.position is the loop index, and only the reflected advance method changes it,
            // so both loops depend on that call moving position forward in order to end.
            Cursor cursor = new Cursor();
            // One long per output char, filled by the first loop and narrowed to chars by the
            // second.
            long[] results = new long[length];
            cursor.position = 0;
            try {
                while (cursor.position < length) {
                    int index = cursor.position;
                    // Branch selector: with stateA at 0 on the first call, counter is 5, odd, so
                    // the else branch runs; both branches look up and call the same three cached
                    // methods and differ only in the arithmetic that builds the resolveClass
                    // arguments.
                    int counter = stateA + 5;
                    stateB = counter % 128;
                    if (counter % 2 == 0) {
                        // The char is read at offset plus position, so offset + length must stay
                        // within charTable's 1511 entries or the read throws
                        // ArrayIndexOutOfBoundsException.
                        char ch = charTable[offset + index];
                        Object[] charArgs = {(int) ch};
                        Map cache = ReflectionCache.methodCache;
                        // Looked up by integer key; on a miss the class is resolved, its method
                        // name is built by decodeChunk and the Method is stored, so later chars
                        // and later calls skip the lookup.
                        Object charMethod = cache.get(1653686683);
                        if (charMethod == null) {
                            Class target = (Class) ReflectionCache.resolveClass(1651
                                    - TextUtils.lastIndexOf("", '0', 0, 0), 19 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0)));
                            // With decodeSeed at 245, first = 1 and second = 0; decodeChunk then
                            // builds a one-byte name because size = 1 - 0 * 3 = 1.
                            byte first = (byte) (decodeSeed & 3);
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeChunk(first, second, second, name);
                            charMethod = target.getMethod((String) name[0], int.class);
                            cache.put(1653686683, charMethod);
                        }
                        // Invoked statically with a null receiver and the char widened to int; the
                        // result is cast to Long, so any other return type throws
                        // ClassCastException.
                        Long charValue = (Long) ((Method) charMethod).invoke(null, charArgs);
                        charValue.longValue();

                        Object mixMethod = cache.get(1765306391);
                        if (mixMethod == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // The elapsedRealtime term is a signum, -1, 0 or 1 for negative, zero
                            // or positive time, so on a running device it subtracts 1.
                            Class target = (Class) ReflectionCache.resolveClass(2467
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    45 - (android.os.Process.myTid() >> 22),
                                    (char) (35594 - (ViewConfiguration.getTouchSlop() >> 8)));
                            mixMethod = target.getMethod("", long.class, long.class, long.class, int.class);
                            cache.put(1765306391, mixMethod);
                        }
                        // Each stored value is computed from the char's value, its index, keyLong
                        // and the key argument.
                        results[index] = (Long) ((Method) mixMethod).invoke(null, charValue, (long) index, keyLong, (int) key);

                        Object advanceMethod = cache.get(-788874457);
                        if (advanceMethod == null) {
                            Class target = (Class) ReflectionCache.resolveClass(1652 - Color.green(0),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19,
                                    (char) TextUtils.getOffsetAfter("", 0));
                            byte first = (byte) 0;
                            Object[] name = new Object[1];
                            decodeChunk(first, first, first, name);
                            // Name from decodeChunk(0, 0, 0), which also has size 1.
                            advanceMethod = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-788874457, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, cursor, cursor);
                    } else {
                        char ch2 = charTable[offset + index];
                        Object[] charArgs = {(int) ch2};
                        Map cache = ReflectionCache.methodCache;
                        Object charMethod = cache.get(1653686683);
                        if (charMethod == null) {
                            Class target = (Class) ReflectionCache.resolveClass(1652
                                    - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 19,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0')));
                            byte first = (byte) (decodeSeed & 3);
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeChunk(first, second, second, name);
                            charMethod = target.getMethod((String) name[0], int.class);
                            cache.put(1653686683, charMethod);
                        }
                        Long charValue2 = (Long) ((Method) charMethod).invoke(null, charArgs);
                        charValue2.longValue();

                        Object mixMethod = cache.get(1765306391);
                        if (mixMethod == null) {
                            int classId = 2465 - TextUtils.indexOf("", '0', 0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class target = (Class) ReflectionCache.resolveClass(classId,
                                    46 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (35594 - (android.os.Process.myTid() >> 22)));
                            mixMethod = target.getMethod("", long.class, long.class, long.class, int.class);
                            cache.put(1765306391, mixMethod);
                        }
                        results[index] = (Long) ((Method) mixMethod).invoke(null, charValue2, (long) index, keyLong, (int) key);

                        Object advanceMethod = cache.get(-788874457);
                        if (advanceMethod == null) {
                            Class target = (Class) ReflectionCache.resolveClass(1652
                                    - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    19 - Gravity.getAbsoluteGravity(0, 0), (char) View.resolveSize(0, 0));
                            byte first = (byte) 0;
                            Object[] name = new Object[1];
                            decodeChunk(first, first, first, name);
                            advanceMethod = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-788874457, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, cursor, cursor);
                    }
                    // Only stateB changes here; stateA is untouched in this loop, so every
                    // iteration of one call takes the same branch.
                    stateB = (stateA + 107) % 128;
                }
                // Second pass: position is reset to 0 and the same advance method walks it again.
                char[] chars = new char[length];
                cursor.position = 0;
                while (cursor.position < length) {
                    int index = cursor.position;
                    // Moves stateA on for the next call: after the first call stateB is (0 + 107)
                    // % 128 = 107, so stateA becomes 124 and the next counter is 129, odd again.
                    // stateA moves by 124 mod 128 per non-empty call and stays even; a zero length
                    // runs neither loop and leaves the state unchanged.
                    stateA = (stateB + 17) % 128;
                    // (char)(int) keeps only the low 16 bits of each long.
                    chars[index] = (char) (int) results[index];
                    Map cache = ReflectionCache.methodCache;
                    Object advanceMethod = cache.get(-788874457);
                    if (advanceMethod == null) {
                        Class target = (Class) ReflectionCache.resolveClass((byte) KeyEvent.getModifierMetaStateMask()
                                + 1653, Color.blue(0) + 19, (char) (-1 - android.os.Process.getGidForName("")));
                        byte first = (byte) 0;
                        Object[] name = new Object[1];
                        decodeChunk(first, first, first, name);
                        advanceMethod = target.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-788874457, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, cursor, cursor);
                }
                // The one-element out array carries the result; callers read out[0] and cast it to
                // String.
                out[0] = new String(chars);
            } catch (Throwable throwable) {
                // Reflection failures are reported by their underlying cause when there is one.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword lets the compiler treat this path as
            // ending.
            throw rethrow(throwable);
        }
    }

    static {
        // Everything decodeString reads must be set before its first call below: decodeSeed and
        // decodeKeyBytes for the name builder, the counters for branch choice, and charTable and
        // keyLong for the values.
        decodeSeed = 0;
        initEncodedBytes();
        // stateA 0 and stateB 1 start the parity sequence traced in decodeString; stateC and
        // stateD serve only the final assignment of stateD.
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        // Also sets keyLong; if it throws, the error escapes from class initialization.
        initCharTable();
        ViewConfiguration.getJumpTapTimeout();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SystemClock.elapsedRealtimeNanos();
        Color.green(0);
        TextUtils.indexOf("", '0', 0);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        Color.red(0);
        ViewConfiguration.getDoubleTapTimeout();
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.normalizeMetaState(0);
        Color.blue(0);
        Color.green(0);
        View.resolveSizeAndState(0, 0, 0);
        Color.blue(0);
        Color.argb(0, 0, 0, 0);
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.indexOf("", '0');
        View.getDefaultSize(0, 0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        SystemClock.currentThreadTimeMillis();
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getZoomControlsTimeout();
        MotionEvent.axisFromString("");
        KeyEvent.getDeadChar(0, 0);
        View.getDefaultSize(0, 0);
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getScrollFriction();
        Color.green(0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Color.rgb(0, 0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.getDefaultSize(0, 0);
        ViewConfiguration.getScrollFriction();
        SystemClock.elapsedRealtime();
        android.os.Process.getThreadPriority(0);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.lastIndexOf("", '0');
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getMinimumFlingVelocity();
        PointF.length(0.0F, 0.0F);
        KeyEvent.normalizeMetaState(0);
        View.resolveSize(0, 0);
        TextUtils.getOffsetBefore("", 0);
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", "");
        TextUtils.lastIndexOf("", '0', 0);
        android.os.Process.myTid();
        android.os.Process.myPid();
        TextUtils.lastIndexOf("", '0');
        View.combineMeasuredStates(0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        KeyEvent.getModifierMetaStateMask();
        Drawable.resolveOpacity(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.elapsedRealtime();
        TextUtils.getCapsMode("", 0, 0);
        SystemClock.elapsedRealtime();
        TextUtils.lastIndexOf("", '0', 0);
        SystemClock.elapsedRealtime();
        TextUtils.getOffsetBefore("", 0);
        ExpandableListView.getPackedPositionChild(0L);
        AudioTrack.getMaxVolume();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.getTrimmedLength("");
        TextUtils.lastIndexOf("", '0', 0);
        KeyEvent.getModifierMetaStateMask();
        android.os.Process.getGidForName("");
        TextUtils.indexOf("", "", 0, 0);
        android.os.Process.getElapsedCpuTime();
        SystemClock.uptimeMillis();
        ImageFormat.getBitsPerPixel(0);
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        Gravity.getAbsoluteGravity(0, 0);
        KeyEvent.getDeadChar(0, 0);
        PointF.length(0.0F, 0.0F);
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.getElapsedCpuTime();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TextUtils.indexOf("", "");
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getKeyRepeatTimeout();
        View.MeasureSpec.getMode(0);
        MotionEvent.axisFromString("");
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getJumpTapTimeout();
        MotionEvent.axisFromString("");
        Color.alpha(0);
        KeyEvent.getMaxKeyCode();
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getJumpTapTimeout();
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        android.os.Process.myTid();
        ViewConfiguration.getMinimumFlingVelocity();
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getWindowTouchSlop();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        ExpandableListView.getPackedPositionType(0L);
        KeyEvent.getModifierMetaStateMask();
        AudioTrack.getMinVolume();
        KeyEvent.getDeadChar(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", '0', 0, 0);
        View.MeasureSpec.getMode(0);
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getKeyRepeatTimeout();
        View.MeasureSpec.getSize(0);
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getScrollBarSize();
        KeyEvent.getMaxKeyCode();
        SystemClock.elapsedRealtime();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getKeyRepeatTimeout();
        ExpandableListView.getPackedPositionType(0L);
        Color.red(0);
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.normalizeMetaState(0);
        Drawable.resolveOpacity(0, 0);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getTapTimeout();
        TypedValue.complexToFloat(0);
        ViewConfiguration.getJumpTapTimeout();
        SystemClock.currentThreadTimeMillis();
        Color.green(0);
        ViewConfiguration.getKeyRepeatDelay();
        View.MeasureSpec.getMode(0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        View.resolveSizeAndState(0, 0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getMaximumFlingVelocity();
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getJumpTapTimeout();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        MotionEvent.axisFromString("");
        ViewConfiguration.getZoomControlsTimeout();
        AudioTrack.getMinVolume();
        Drawable.resolveOpacity(0, 0);
        TextUtils.indexOf("", "", 0);
        View.combineMeasuredStates(0, 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getScrollBarFadeDuration();
        Color.red(0);
        ImageFormat.getBitsPerPixel(0);
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.lastIndexOf("", '0');
        KeyEvent.getDeadChar(0, 0);
        KeyEvent.getDeadChar(0, 0);
        View.MeasureSpec.getSize(0);
        TextUtils.getOffsetAfter("", 0);
        View.resolveSize(0, 0);
        TextUtils.indexOf("", '0');
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", "", 0, 0);
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getDoubleTapTimeout();
        Color.red(0);
        android.os.Process.getThreadPriority(0);
        SystemClock.elapsedRealtime();
        Drawable.resolveOpacity(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getScrollBarSize();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Color.blue(0);
        View.getDefaultSize(0, 0);
        ViewConfiguration.getTouchSlop();
        android.os.Process.myTid();
        ViewConfiguration.getEdgeSlop();

        Object[] out = new Object[1];
        // Decodes a three-char string: getDeadChar(0, 0) yields 0 when no combination exists, so
        // length is 3 - 0 = 3, and getJumpTapTimeout() >> 16 is 0 for any timeout below 65536,
        // leaving the key at 55964.
        decodeString((char) (55964 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                3 - KeyEvent.getDeadChar(0, 0), ImageFormat.getBitsPerPixel(0) + 1365, out);
        // Interned, so equal interned strings elsewhere share this instance.
        checkDigitString = ((String) out[0]).intern();
        displayHint = "";

        // Only the sign of this packed position is used, to adjust the key by -1, 0 or 1.
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] apiOut = new Object[1];
        // makeMeasureSpec(0, 0) is 0, so the length is 18 chars.
        decodeString((char) (13388 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 18, 1367 - TextUtils.getTrimmedLength(""), apiOut);
        welcomeApi = ((String) apiOut[0]).intern();

        // Two names are decoded in turn into a two-element array, which backs decodedStrings.
        String[] names = new String[2];
        Object[] firstOut = new Object[1];
        decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                42 - (ViewConfiguration.getTouchSlop() >> 8),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1385, firstOut);
        names[0] = ((String) firstOut[0]).intern();
        Object[] secondOut = new Object[1];
        decodeString((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 25661),
                TextUtils.indexOf("", "") + 47, Color.blue(0) + 1427, secondOut);
        names[1] = ((String) secondOut[0]).intern();
        decodedStrings = Arrays.asList(names);

        // A fresh HoldStill instance becomes the shared default.
        defaultAutocaptureUxMode = new IdScan.AutocaptureUXMode.HoldStill();

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] errorOut = new Object[1];
        // Color.red(0) is 0, so the key is 51958; normalizeMetaState(0) is 0, so the offset is
        // 1474, and once any CPU time has been used the length is 38 - 1 = 37, ending at 1474 + 37
        // = 1511, the table's last entry.
        decodeString((char) (Color.red(0) + 51958),
                38 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                KeyEvent.normalizeMetaState(0) + 1474, errorOut);
        String message = ((String) errorOut[0]).intern();
        // Built here and not thrown; every caller reading the field gets this one object.
        deviceEnvironmentError = new DeviceEnvironmentException(message);

        // stateC is still 0, so stateD ends as 103.
        stateD = (Constants.stateC + 103) % 128;
    }


    /**
     * Set by initCharTable rather than by an initializer: an initializer here would run after the
     * static block above and replace the value decodeString already used.
     */
    private static long keyLong;

    // Builds a short string from decodeKeyBytes.
    private static void decodeChunk(short base, short count, int start, Object[] out) {
        byte[] bytes = decodeKeyBytes;
        // Reading starts at index 4 - start * 2; count and base set the length and first value,
        // and with count 0 the result is one byte, so bytes is never read.
        int index = 4 - start * 2;
        // count must be 0 or negative for a positive size; count 1 gives -2, and new byte[-2]
        // throws NegativeArraySizeException.
        int size = 1 - count * 3;
        int value = base * 3 + 98;
        byte[] result = new byte[size];
        int pos;
        // When decodeKeyBytes is null the start value is negated and offset by size, and reading
        // begins one byte later.
        if (bytes == null) {
            value = -value + size;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass writes the current value and stops once size bytes are written; otherwise the
        // next value is the current one minus bytes[index].
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == size) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte's low
                // eight bits to a char directly, without a charset.
                out[0] = new String(result, 0);
                return;
            }
            value = -bytes[index] + value;
            index++;
            pos = next;
        }
    }


    /**
     * Fills the 1511-char table that decodeString reads by viewing a byte buffer as chars, two
     * bytes per char in ByteBuffer's default big-endian order, then sets keyLong.
     */
    public static void initCharTable() {
        try {
            char[] chars = new char[1511];
            // ISO-8859-1 encodes each source char as exactly one byte, so the byte count equals
            // the string length.
            ByteBuffer wrap = ByteBuffer.wrap("".getBytes("ISO-8859-1"));
            wrap.asCharBuffer().get(chars, 0, 1511);
            charTable = chars;
            keyLong = 189226587920394075L;
        } catch (Throwable throwable) {
            // Any failure, including UnsupportedEncodingException, leaves unchecked through
            // rethrow.
            throw rethrow(throwable);
        }

    }

    /**
     * Sets the byte table and seed used when method names are built; the static block calls it
     * before any decodeString call.
     */
    public static void initEncodedBytes() {

        decodeKeyBytes = new byte[]{};
        decodeSeed = 245;

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged;
        // callers infer T as RuntimeException and need no throws clause.
        throw (T) thrown;
    }

    /**
     * Declared without an initializer for the same ordering reason as keyLong.
     */
    private static char[] charTable;

    /**
     * Read and written by decodeString to choose its branch; the values persist across calls.
     */
    private static int stateA;
    private static int stateB;


    /**
     * stateC is read once, at the end of the static block, to derive stateD.
     */
    private static int stateC;
    private static int stateD;
}
