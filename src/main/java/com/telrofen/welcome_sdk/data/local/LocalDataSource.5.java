package com.telrofen.welcome_sdk.data.local;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.protection.runtime.IndexHolder;
import com.protection.runtime.ReflectionCache.MethodLookup;
import java.lang.reflect.Method;
import java.util.Map;

import subscription.SubscriptionHolder;

import dispatch.ActionDispatcher;

/**
 * Application-scoped holder for the values kept in one SharedPreferences instance. Every
 * preference key is built at run time by buildKey, so no key appears as a literal here.
 */
@ApplicationScope
public class LocalDataSource {

    // Control-flow counters
    private static int flowIndex;
    private static int flowCounter;
    private static int lastStep;
    private static int nextStep;
    /**
     * Source table for buildKey. Each key is read from it as length characters starting at offset.
     */
    private static char[] keyChars;
    /**
     * Passed unchanged into every per-character combine call in buildKey.
     */
    private static long keySalt;
    private final SharedPreferences prefs;
    private final SubscriptionHolder holder;

    /**
     * Returns true when nothing is stored under the key. The parity of the counter sum picks which
     * set of buildKey arguments is used, so both branches must keep producing the same key.
     */
    public final boolean isEnabled() {
        int i = lastStep + 89;
        // The counters start at 0 and are only ever assigned (non-negative + constant) % 128, so
        // they stay in 0..127. For example, lastStep 100 gives (100 + 89) % 128 = 61.
        nextStep = i % 128;
        boolean defaultEnabled = true;
        int i2 = i % 2;
        Object k;
        if (i2 != 0) {
            char key = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22155);
            int length = 44 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 574;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            k = out[0];
        } else {
            char key = (char) (25064 / (ViewConfiguration.getMaximumFlingVelocity() % 19));
            int length = 112 >> ViewConfiguration.getKeyRepeatTimeout() + 115;
            int offset = 22147 - ViewConfiguration.getScrollBarSize() % 94;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            k = out[0];
        }

        // The default is used only when the key is absent; a stored false is returned as false.
        boolean enabled = prefs.getBoolean(((String) k).intern(), defaultEnabled);
        lastStep = (nextStep + 89) % 128;
        return enabled;
    }

    /**
     * Reads a boolean that defaults to true when absent.
     */
    public final boolean isFlagSet() {
        nextStep = (lastStep + 97) % 128;
        char key = (char) View.resolveSizeAndState(0, 0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The nested ternary is the sign of the timeout (-1, 0 or 1), so the length is 40 when the
        // timeout is positive and 39 when it is zero.
        int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39;
        int offset = Color.alpha(0) + 1130;
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        boolean flag = prefs.getBoolean(((String) out[0]).intern(), true);
        int i = lastStep + 109;
        nextStep = i % 128;
        if (i % 2 == 0) {
            // Deliberately throws ArithmeticException on this path
            int trap = 90 / 0;
        }
        return flag;
    }

    /**
     * Returns the decrypted stored secret, or null when nothing is stored or any step fails.
     * Failures are passed to ActionDispatcher.handleError first; an absent value is not.
     */
    public final String loadSecret() {

        String savedTokenHex;
        try {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 27978);
            int length = (ViewConfiguration.getTapTimeout() >> 16) + 10;
            int offset = TextUtils.getOffsetAfter("", 0) + 174;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            // Unlike the other readers, this key goes through SecurityUtils.encodeKey before
            // lookup, so the value is only found if it was written under the same encoded key.
            savedTokenHex = prefs.getString(SecurityUtils.encodeKey(((String) out[0]).intern()), null);
            if (savedTokenHex == null) {
                return null;
            }
        } catch (Exception e) {
            ActionDispatcher.handleError(e);
            return null;
        }
        nextStep = (lastStep + 69) % 128;
        int offset = 1;
        String[] parts;
        byte[] savedToken;
        try {
            // Drops the first and last character. A value of length 0 or 1 makes substring throw,
            // which is caught and yields null. A 6-character value keeps characters 1 through 4.
            savedTokenHex = savedTokenHex.substring(offset, savedTokenHex.length() - 1);
            char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2;
            int delimiterOffset = View.resolveSize(0, 0) + 184;
            Object[] out = new Object[1];
            buildKey(key, length, delimiterOffset, out);
            String delimiter = (String) out[0];
            // The delimiter is also built by buildKey, here with length 2.
            parts = savedTokenHex.split(delimiter.intern());
            // One byte per split part. A value that reduces to "" still splits into one empty
            // part, and that part fails in parseByte below.
            savedToken = new byte[parts.length];
        } catch (Exception e) {
            ActionDispatcher.handleError(e);
            return null;
        }
        nextStep = (lastStep + 57) % 128;
        try {
            for (int i = 0; i < parts.length; i++) {
                lastStep = (nextStep + 105) % 128;
                // Each part must be a decimal in -128..127 with no spaces. Anything else throws
                // NumberFormatException, which is reported, and the method returns null.
                savedToken[i] = Byte.parseByte(parts[i]);
            }
            // Decryption errors land in the same catch, so a corrupt or foreign value gives null
            // rather than an exception.
            return SecurityUtils.decrypt(savedToken, SecurityUtils.getSecretKey());
        } catch (Exception e) {
            ActionDispatcher.handleError(e);
            return null;
        }
    }

    /**
     * The instance and the value are passed as an Object array. putStringValue expects exactly
     * this shape: element 0 is the instance and element 1 is the String.
     */
    public final void saveValue(String secret) {
        invokeDispatch(new Object[]{this, secret}, -1723170820, 1723170821, System.identityHashCode(this));
    }

    /**
     * Returns null when no value is stored.
     */
    public final String getSessionId() {
        int i = nextStep + 51;
        lastStep = i % 128;
        Object o;
        if (i % 2 != 0) {
            char key = (char) (40843 % Color.red(1));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 91 % (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int offset = TextUtils.indexOf("", '<', 0) * 1447;
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            o = out[0];
        } else {
            char key = (char) (Color.red(0) + 40843);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 9;
            int offset = 379 - TextUtils.indexOf("", '0', 0);
            Object[] out = new Object[1];
            buildKey(key, length, offset, out);
            o = out[0];
        }

        return prefs.getString(((String) o).intern(), null);
    }

    /**
     * Each of the three fields falls back to "" when its key is absent, so the builder never
     * receives null from here.
     */
    public final SessionConfig buildSessionConfig() {
        SessionConfig.Builder builder = new SessionConfig.Builder();

        char interviewKey = (char) (10203 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int interviewLength = 23 - Color.alpha(0);
        int interviewOffset = 524 - (android.os.Process.myTid() >> 22);
        Object[] interviewOut = new Object[1];
        buildKey(interviewKey, interviewLength, interviewOffset, interviewOut);
        // Each field reads from its own key with its own buildKey arguments. Reordering these
        // blocks does not change the result.
        builder = builder.setInterviewId(prefs.getString(((String) interviewOut[0]).intern(), ""));

        long uptimeMillis = SystemClock.uptimeMillis();
        char configurationKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        int configurationLength = 26 - TextUtils.indexOf("", '0');
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int configurationOffset = 547 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] configurationOut = new Object[1];
        buildKey(configurationKey, configurationLength, configurationOffset, configurationOut);
        builder = builder.setConfigurationId(prefs.getString(((String) configurationOut[0]).intern(), ""));

        char queueKey = (char) ExpandableListView.getPackedPositionGroup(0L);
        int queueLength = 21 - Drawable.resolveOpacity(0, 0);
        int queueOffset = 618 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] queueOut = new Object[1];
        buildKey(queueKey, queueLength, queueOffset, queueOut);
        SessionConfig config = builder
                .setQueueName(prefs.getString(((String) queueOut[0]).intern(), ""))
                .build();

        lastStep = (nextStep + 65) % 128;
        return config;
    }

    /**
     * Returns null when no token is stored.
     */
    public final String getStoredToken() {
        nextStep = (lastStep + 5) % 128;
        char key = (char) (48 - AndroidCharacter.getMirror('0'));
        int length = 13 - KeyEvent.keyCodeFromString("");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 315;
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        final String token = prefs.getString(((String) out[0]).intern(), null);
        int i = nextStep + 9;
        lastStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }

        return token;
    }

    /**
     * A null token is passed straight to putString.
     */
    public final void storeToken(String token) {
        lastStep = (nextStep + 13) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 24;
        int offset = 151 - Gravity.getAbsoluteGravity(0, 0);
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // later read in this process sees the new token even before the disk write completes.
        editor.putString(((String) out[0]).intern(), token).apply();
        nextStep = (lastStep + 85) % 128;
    }

    /**
     * Reflective entry point. A wrong type in args[0] or args[1] throws ClassCastException before
     * anything is written.
     */
    private static Object putStringValue(Object[] args) {
        LocalDataSource localDataSource = (LocalDataSource) args[0];
        String value = (String) args[1];
        lastStep = (nextStep + 5) % 128;
        SharedPreferences.Editor edit = localDataSource.prefs.edit();
        char key = (char) (58715 - TextUtils.indexOf("", '0', 0, 0));
        int length = 19 - Color.red(0);
        int offset = Color.red(0) + 204;
        Object[] out = new Object[1];
        buildKey(key, length, offset, out);
        // Written with apply, so the value is visible in memory immediately and reaches disk
        // later.
        edit.putString(((String) out[0]).intern(), value).apply();
        int i = nextStep + 81;
        lastStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Decodes an obfuscated string from keyChars into out[0].
    private static void buildKey(char key, int length, int offset, Object[] out) {
        // Builds length characters into out[0]. A length of 0 yields an empty String without any
        // reflective lookup. A negative length throws at the array allocation, and that goes
        // through the outer catch.
        try {
            IndexHolder counter = new IndexHolder();
            // Holds one combined value per output character until the second pass turns them into
            // chars.
            long[] values = new long[length];
            counter.index = 0;
            Throwable error;
            while (true) {
                int position = counter.index;
                // This loop ends only once counter.index reaches length. Nothing here changes the
                // index except the third reflective call, which receives the counter, so that call
                // must run once per character.
                if (position < length) {
                    int step = flowCounter + 101;
                    flowIndex = step % 128;
                    if (step % 2 != 0) {
                        char encoded = keyChars[offset / position];
                        Map map;
                        Long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            map = MethodLookup.methodCache;
                            // Each reflective Method is looked up once and then reused from the
                            // shared methodCache under a fixed integer id. Every branch must store
                            // the same method under the same id.
                            Object method = map.get(1653686683);
                            if (method == null) {
                                Class type = (Class) MethodLookup.loadClass(1652
                                        - Color.argb(0, 0, 0, 0), 19 - Color.argb(0, 0, 0, 0),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                map.put(1653686683, method);
                            }
                            // Converts the table character into a Long that feeds the combine step
                            // below.
                            mixed = (Long) ((Method) method).invoke(null, args);
                            mixed.longValue();
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long index = counter.index;
                        long salt = keySalt;
                        long value;
                        try {
                            // The argument order must match the parameter types (long, long, long,
                            // int): mixed value, index, salt, key.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = salt;
                            args[1] = index;
                            args[0] = mixed;
                            Object method = map.get(1765306391);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) MethodLookup.loadClass((elapsedCpuTime < 0L
                                        ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2465,
                                        45 - TextUtils.getOffsetAfter("", 0), (char) (35594 - Color.blue(0)));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = type.getMethod("a", parameterTypes);
                                map.put(1765306391, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // Stored at the position read before the counter call, so the counter must
                        // not advance until after this store.
                        values[position] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = map.get(-788874457);
                            if (method == null) {
                                int classOffset = ExpandableListView.getPackedPositionGroup(0L) + 1652;
                                int classLength = ExpandableListView.getPackedPositionType(0L) + 19;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) MethodLookup.loadClass(classOffset, classLength,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) (second - 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                map.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    } else {
                        // Reads the table characters consecutively, from offset to offset + length
                        // - 1. The table must be at least that long, or this throws
                        // ArrayIndexOutOfBoundsException.
                        char encoded = keyChars[offset + position];
                        Map map;
                        Long mixed;
                        try {
                            Object[] args = {(int) encoded};
                            map = MethodLookup.methodCache;
                            Object method = map.get(1653686683);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) MethodLookup.loadClass((zoomControlsTimeout
                                        < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1651,
                                        20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        (char) TextUtils.getTrimmedLength(""));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                map.put(1653686683, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                            mixed.longValue();
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        long index = counter.index;
                        long salt = keySalt;
                        long value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = salt;
                            args[1] = index;
                            args[0] = mixed;
                            Object method = map.get(1765306391);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) MethodLookup.loadClass(2467
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        44 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 35594));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = type.getMethod("a", parameterTypes);
                                map.put(1765306391, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        values[position] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = map.get(-788874457);
                            if (method == null) {
                                Class type = (Class) MethodLookup.loadClass(1651
                                        - ExpandableListView.getPackedPositionChild(0L),
                                        18 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (TextUtils.lastIndexOf("", '0') + 1));
                                byte first = (byte) 0;
                                byte second = (byte) (first + 1);
                                Object[] name = new Object[1];
                                decodeString(first, second, (byte) (second - 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                map.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    flowIndex = (flowCounter + 95) % 128;
                    continue;
                }
                // Second pass: the counter is reset and walked again over the same positions.
                char[] chars = new char[length];
                counter.index = 0;
                while (true) {
                    int position2 = counter.index;
                    if (position2 >= length) {
                        // out[0] is set only when every position has been filled; on any error it
                        // stays unset.
                        out[0] = new String(chars);
                        return;
                    }
                    // Narrowing to char keeps only the low 16 bits; for example, 0x10041 becomes
                    // 0x0041 ('A').
                    chars[position2] = (char) (int) values[position2];
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Map map = MethodLookup.methodCache;
                        Object method = map.get(-788874457);
                        if (method == null) {
                            Class type = (Class) MethodLookup.loadClass(1651
                                    - TextUtils.indexOf("", '0', 0, 0),
                                    19 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeString(first, second, (byte) (second - 1), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            map.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                }
                break;
            }
            // Reflective calls wrap the callee's exception, so the cause is thrown when there is
            // one and the wrapper otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Every Throwable, including the ones rethrown above, leaves through rethrow, so
            // callers see whatever it produces rather than a checked exception.
            throw rethrow(undeclared);
        }
    }
}
