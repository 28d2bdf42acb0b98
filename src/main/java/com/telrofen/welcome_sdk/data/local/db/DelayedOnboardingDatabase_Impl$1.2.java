package com.telrofen.welcome_sdk.data.local.db;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomOpenHelper;

import com.guard.runtime.LoopCounter;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

class DelayedOnboardingDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    private static byte[] nameData;
    private static int nameSeed;
    private static int predicateState;
    private static int predicateCounter;
    private static char[] encodedChars;
    private static long decodeKey;
    private DelayedOnboardingDatabase_Impl database;

    public DelayedOnboardingDatabase_Impl$1(DelayedOnboardingDatabase_Impl impl) {
        super(2);
        database = impl;
    }

    // Decodes `length` characters of encodedChars into a string through reflectively resolved helpers.
    private static void decodeString(char charKey, int length, int offset, Object[] result) {
        try {
            LoopCounter counter = new LoopCounter();
            long[] decoded = new long[length];
            counter.index = 0;
            Throwable error;
            while (true) {
                int position = counter.index;
                if (position < length) {
                    int state = predicateCounter + 11;
                    predicateState = state % 128;
                    if (state % 2 != 0) {
                        char encoded = encodedChars[offset >>> position];
                        Map cache;
                        Long value;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1653686683);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass(android.os.Process.getGidForName("")
                                        + 1653, 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) Drawable.resolveOpacity(0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) (first - 1);
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 1), name);
                                method = target.getMethod((String) name[0], int.class);
                                cache.put(1653686683, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                            value.longValue();
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        long index = counter.index;
                        long keyValue = DelayedOnboardingDatabase_Impl$1.decodeKey;
                        long longValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) charKey;
                            args[2] = keyValue;
                            args[1] = index;
                            args[0] = value;
                            Object method = cache.get(1765306391);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass(2466
                                        - TextUtils.getOffsetAfter("", 0), 45 - KeyEvent.keyCodeFromString(""),
                                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 35594));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = target.getMethod("", parameterTypes);
                                cache.put(1765306391, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        decoded[position] = longValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                int classId = ExpandableListView.getPackedPositionChild(0L) + 1653;
                                int nameLength = 19 - View.MeasureSpec.getSize(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class target = (Class) ReflectionCache.loadClass(classId, nameLength,
                                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                                byte first = (byte) (nameSeed & 1);
                                byte second = (byte) -first;
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    } else {
                        char encoded = encodedChars[offset + position];
                        Map cache;
                        Long value;
                        try {
                            Object[] args = {(int) encoded};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1653686683);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass(1651
                                        - (byte) KeyEvent.getModifierMetaStateMask(), TextUtils.indexOf("", '0') + 20,
                                        (char) View.MeasureSpec.getMode(0));
                                byte first = (byte) 0;
                                byte second = (byte) (first - 1);
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 1), name);
                                method = target.getMethod((String) name[0], int.class);
                                cache.put(1653686683, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                            value.longValue();
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        long index = counter.index;
                        long keyValue = DelayedOnboardingDatabase_Impl$1.decodeKey;
                        long longValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) charKey;
                            args[2] = keyValue;
                            args[1] = index;
                            args[0] = value;
                            Object method = cache.get(1765306391);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class target = (Class) ReflectionCache.loadClass(2467
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 45,
                                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 35594));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = target.getMethod("", parameterTypes);
                                cache.put(1765306391, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        decoded[position] = longValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass(View.getDefaultSize(0,
                                        0) + 1652, 18 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1));
                                byte first = (byte) (nameSeed & 1);
                                byte second = (byte) -first;
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                    }
                    predicateCounter = (predicateState + 41) % 128;
                    continue;
                }
                char[] chars = new char[length];
                counter.index = 0;
                while (true) {
                    int charIndex = counter.index;
                    if (charIndex >= length) {
                        String decodedString = new String(chars);
                        predicateCounter = (predicateState + 87) % 128;
                        result[0] = decodedString;
                        return;
                    }
                    int step = predicateState + 115;
                    predicateCounter = step % 128;
                    if (step % 2 == 0) {
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass(1652
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19,
                                        (char) View.getDefaultSize(0, 0));
                                byte first = (byte) (nameSeed & 1);
                                byte second = (byte) -first;
                                Object[] name = new Object[1];
                                decodeMethodName(first, second, (byte) (second + 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        throw null;
                    }
                    chars[charIndex] = (char) (int) decoded[charIndex];
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-788874457);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class target = (Class) ReflectionCache.loadClass((zoomControlsTimeout < 0L
                                    ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1651,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18,
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte first = (byte) (nameSeed & 1);
                            byte second = (byte) -first;
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) (second + 1), name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from nameData, starting at the given base value and offset.
    private static void decodeMethodName(short base, byte start, byte lengthFactor, Object[] result) {
        int value = 101 - base * 3;
        int dataIndex = start + 4;
        byte[] data = nameData;
        int scaledLength = lengthFactor * 4;
        byte[] out = new byte[1 - scaledLength];
        int lastIndex = 0 - scaledLength;
        int position;
        if (data == null) {
            value += lastIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            int next = position + 1;
            if (position == lastIndex) {
                result[0] = new String(out, 0);
                return;
            }
            dataIndex++;
            value += data[dataIndex];
            position = next;
        }
    }

    public static void initStatics() {
        nameData = new byte[]{};
        nameSeed = 199;
    }
}
