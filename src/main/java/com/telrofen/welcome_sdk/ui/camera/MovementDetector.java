/*
 * Tracks whether the device is being held still by listening to the linear-acceleration sensor and
 * keeping the magnitudes of recent readings. The constructor looks up a SensorManager using a
 * service name that decodeString builds from static tables, then takes the default
 * linear-acceleration sensor. start registers this object as listener and stop unregisters it.
 * Each onSensorChanged reduces the x, y and z values to one magnitude and pushes it into a
 * LimitedQueue capped at four, and isDeviceStable checks each consecutive pair of queued
 * magnitudes for a rise larger than 0.1.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.codec.DecoderState;
import com.guard.codec.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Map;

/**
 * Until start has registered the listener no readings arrive, so recentMagnitudes stays empty and
 * isDeviceStable reports true.
 */
public class MovementDetector implements SensorEventListener {


    /**
     * May be null when the service lookup returns null; start and stop check it before each use.
     */
    private SensorManager sensorManager;
    /**
     * Stays null when sensorManager is null or the device has no linear-acceleration sensor, in
     * which case start registers nothing.
     */
    private Sensor sensor;
    /**
     * Holds at most four magnitudes, oldest at the head; onSensorChanged writes to it and
     * isDeviceStable reads it.
     */
    private LimitedQueue<Float> recentMagnitudes;


    /**
     * context must be non-null because it is dereferenced for the service lookup; the five
     * decodeString arguments are derived from framework calls.
     */
    public MovementDetector(Context context) {
        byte xorKey = (byte) (120 - TextUtils.indexOf("", "", 0));
        short addKey = (short) (46 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int lengthSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 111;
        int charSeed = 1642330790 + (ViewConfiguration.getPressedStateDuration() >> 16);
        float maxVolume = AudioTrack.getMaxVolume();
        int tableIndex = -1566187997 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] serviceName = new Object[1];
        // decodeString writes the decoded name into serviceName[0]; any failure inside it is
        // rethrown unchecked, so construction fails instead of continuing without a manager.
        decodeString(xorKey, addKey, lengthSeed, charSeed, tableIndex, serviceName);
        sensorManager = (SensorManager) context.getSystemService(((String) serviceName[0]).intern());
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        }
        // A capacity of four means stability is judged over at most three steps between
        // neighbouring samples.
        recentMagnitudes = new LimitedQueue<Float>(4);
    }

    /**
     * Walks the queue from oldest to newest and only tests pairs where the magnitude rose, so a
     * flat or falling series reports stable. Depending on the parity of stepCounter + 105, the
     * rise is measured as a difference or a ratio; in the difference case 0.25 followed by 0.5
     * gives 0.25 > 0.1 and returns false, while 0.2 followed by 0.25 gives 0.05 and the walk
     * continues.
     */
    public boolean isDeviceStable() {
        // prev starts null, so the first queued sample is never compared against anything.
        Float prev = null;
        for (Float mag : recentMagnitudes) {
            if (prev != null && mag > prev) {
                int round = stepCounter + 105;
                stepParity = round % 128;
                if (round % 2 == 0 ? mag / prev > 0.1 : mag - prev > 0.1) {
                    int check = stepCounter + 109;
                    stepParity = check % 128;
                    if (check % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
            }
            // prev advances on every element, including after a drop, so each comparison is
            // between direct neighbours only.
            prev = mag;
        }
        // Also reached when the queue is empty, before any reading has arrived.
        return true;
    }

    /**
     * The accuracy argument is not used; only the shared step counters are updated.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        int round = stepCounter + 63;
        stepParity = round % 128;
        if (round % 2 == 0) {
            throw null;
        }
    }

    /**
     * Readings from any sensor other than linear acceleration are ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        stepCounter = (stepParity + 61) % 128;
        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            stepParity = (stepCounter + 105) % 128;
            float xMag = event.values[0];
            float yMag = event.values[1];
            float zMag = event.values[2];

            // Euclidean length of the acceleration vector; for example values 3, 4 and 0 give
            // sqrt(9 + 16 + 0) = 5.
            float currentMag = (float) Math.sqrt(xMag * xMag + yMag * yMag + zMag * zMag);

            // LimitedQueue.add trims back to four entries, so the fifth reading pushes out the
            // oldest.
            recentMagnitudes.add(currentMag);
        }
    }

    /**
     * stepCounter and stepParity stay within 0..127 because every assignment to them is reduced
     * modulo 128.
     */
    public void start() {
        int step = (stepCounter + 31) % 128;
        stepParity = step;
        if (sensorManager != null && sensor != null) {
            step += 77;
            stepCounter = step % 128;
            // The rate is 4 or 3 depending on the parity of step; the platform reads 3 as
            // SENSOR_DELAY_NORMAL and other values as a sampling period in microseconds.
            sensorManager.registerListener(this, sensor, step % 2 != 0 ? 4 : 3);
        }
    }

    /**
     * The queue is not cleared here, so isDeviceStable after stop still reflects the last samples
     * received.
     */
    public void stop() {
        int step = stepCounter + 7;
        stepParity = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (sensorManager != null && sensor != null) {
            // Removes this listener from every sensor it was registered for on this manager.
            sensorManager.unregisterListener(this);
            stepParity = (stepCounter + 33) % 128;
        }
        stepCounter = (stepParity + 81) % 128;
    }


    /**
     * Inner, non-static class, so each queue keeps a reference to its enclosing MovementDetector.
     * Only add(E) enforces the limit; inherited insertion methods such as addLast or add(int, E)
     * are not overridden.
     */
    public class LimitedQueue<E> extends LinkedList<E> {
        /**
         * Maximum size kept after each add.
         */
        private int limit;
        /**
         * Static, so shared by every LimitedQueue instance rather than per queue.
         */
        private static int queueParity = 1;
        private static int queueRound = 0;

        public LimitedQueue(int limit) {
            this.limit = limit;
        }

        /**
         * Appends at the tail, then removes from the head until size is back within limit. With
         * limit 4 and four items held, adding a fifth makes size 5 and one removal returns it to
         * 4. LinkedList.add always returns true, so the trimming loop always runs.
         */
        @Override
        public boolean add(E o) {
            boolean added = super.add(o);
            while (added) {
                int round = queueRound + 89;
                queueParity = round % 128;
                if (round % 2 == 0) {
                    size();
                    throw null;
                }
                // Exit condition of the trimming loop: the queue is within its cap.
                if (size() <= limit) {
                    break;
                }
                int check = queueRound + 91;
                queueParity = check % 128;
                if (check % 2 == 0) {
                    super.remove();
                    throw null;
                }
                // remove() takes the head, which is the oldest element.
                super.remove();
            }
            return added;
        }

        /**
         * Returns the cap passed to the constructor.
         */
        public int getLimit() {
            int round = queueRound + 115;
            queueParity = round % 128;
            if (round % 2 == 0) {
                throw null;
            }
            return limit;
        }
    }


    /**
     * Source of encoded character deltas, read by decodeString whenever byteTable is null.
     */
    private static short[] shortTable;
    private static int decoderRound;
    private static int decoderParity;
    /**
     * Shared by all MovementDetector instances and rewritten by most instance methods.
     */
    private static int stepCounter;
    private static int stepParity;
    private static int tableOffset;
    /**
     * Byte source of encoded character deltas; decodeString prefers it over shortTable whenever it
     * is non-null.
     */
    private static byte[] byteTable;
    private static int lengthKey;
    private static int charKey;
    /**
     * Read by decodeMethodName after the first character of a name.
     */
    private static byte[] nameTable;
    private static int nameTableSeed;

    static {
        // Runs before the other fields are set, so nameTable exists before any constructor can
        // reach decodeMethodName.
        initNameTable();
        decoderRound = 0;
        decoderParity = 1;
        stepCounter = 0;
        stepParity = 1;
        // tableOffset, lengthKey and charKey are stored masked; every use XORs them with the same
        // long constant and truncates to int.
        tableOffset = -1457677218;
        byteTable = new byte[]{};
        lengthKey = -196624907;
        charKey = 1784395853;
    }

    // Rebuilds an obfuscated string from the lookup tables and writes it to out[0]
    private static void decodeString(byte xorKey, short addKey, int lengthSeed, int charSeed, int tableIndex, Object[] out) {
        // Every throwable raised below, reflective ones included, reaches the outer catch and
        // leaves through sneakyThrow unchecked.
        try {
            // Carries index, current, previous and count through the character loop and into the
            // reflective call.
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            int lengthMask = lengthKey;
            Throwable failure;
            // Any failure inside this block stores the throwable in failure and breaks out,
            // skipping the write to out[0].
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthMask;
                    args[0] = lengthSeed;
                    // Methods are cached by integer key; on a miss the class is loaded through
                    // ReflectionCache, its method name is built by decodeMethodName, and the
                    // result is cached so later calls skip the lookup.
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(987608931);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 2054,
                                27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (char) (KeyEvent.getDeadChar(0, 0) + 17938));
                        byte nameSeed = (byte) 3;
                        byte nameOffset = (byte) (nameSeed - 3);
                        Object[] name = new Object[1];
                        decodeMethodName(nameSeed, nameOffset, (byte) nameOffset, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(987608931, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int fromTable;
                // A length of -1 selects the table path, which recomputes length from the tables;
                // fromTable is also added into the starting index later.
                if (length == -1) {
                    decoderParity = (decoderRound + 33) % 128;
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    int round = decoderRound + 25;
                    decoderParity = round % 128;
                    if (round % 2 == 0) {
                        throw null;
                    }
                    // Each byte of byteTable is passed through a reflective call into a fresh
                    // array; byteTable itself is left unchanged.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            byte raw = table[i];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1065010498);
                                if (method == null) {
                                    int classId = (ViewConfiguration.getJumpTapTimeout() >> 16) + 2099;
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class type = (Class) ReflectionCache.loadClass(classId,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19,
                                            (char) (3383 - ExpandableListView.getPackedPositionGroup(0L)));
                                    byte nameSeed = (byte) 1;
                                    byte nameOffset = (byte) (nameSeed - 1);
                                    Object[] name = new Object[1];
                                    decodeMethodName(nameSeed, nameOffset, (byte) nameOffset, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-1065010498, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[i] = value;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] source = byteTable;
                        int offset = tableOffset;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = tableIndex;
                            Map cache = ReflectionCache.methodCache;
                            // Uses the same cache key as the length lookup above, so the method
                            // resolved there is reused here to produce the index into byteTable.
                            Object method = cache.get(987608931);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) ReflectionCache.loadClass((elapsedRealtime < 0L
                                        ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2052,
                                        MotionEvent.axisFromString("") + 28,
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 17939));
                                byte nameSeed = (byte) 3;
                                byte nameOffset = (byte) (nameSeed - 3);
                                Object[] name = new Object[1];
                                decodeMethodName(nameSeed, nameOffset, (byte) nameOffset, name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                cache.put(987608931, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // Truncating to byte keeps this length in -128..127; any non-positive
                        // result skips the character loop.
                        length = (byte) ((byte) (int) (source[position] ^ 0x97e04f84f447bd80L)
                                + (int) (lengthKey ^ 0x97e04f84f447bd80L));
                    } else {
                        // The short path keeps length in -32768..32767.
                        length = (short) ((short) (int) (shortTable[tableIndex
                                + (int) (tableOffset ^ 0x97e04f84f447bd80L)]
                                ^ 0x97e04f84f447bd80L) + (int) (lengthKey ^ 0x97e04f84f447bd80L));
                    }
                }
                // Only a positive length produces characters; otherwise out[0] receives the empty
                // builder's string.
                if (length > 0) {
                    decoderRound = (decoderParity + 99) % 128;
                    // Starting index is tableIndex + length - 2 plus the unmasked offset and
                    // fromTable; the loop then walks downward.
                    state.index = tableIndex + length - 2
                            + (int) (tableOffset ^ 0x97e04f84f447bd80L) + fromTable;
                    int charMask = charKey;
                    Object first;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = charMask;
                        args[1] = charSeed;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1143837190);
                        if (method == null) {
                            int classId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 2118;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.loadClass(classId,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 41,
                                    (char) (16438 - View.resolveSizeAndState(0, 0, 0)));
                            byte nameSeed = (byte) 0;
                            byte nameOffset = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeMethodName(nameSeed, nameOffset, (byte) nameOffset, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-1143837190, method);
                        }
                        // The reflective call receives state and builder; its result is cast to
                        // StringBuilder and gets state.current appended as the first character.
                        first = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) first).append(state.current);
                    // previous seeds the delta added for the next character.
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            decoderRound = (decoderParity + 103) % 128;
                            decoded[i] = (byte) (int) (table[i] ^ 0x97e04f84f447bd80L);
                        }
                        table = decoded;
                    }
                    // useBytes is 1 whenever byteTable is non-null; the loop then reads byteTable
                    // directly, otherwise shortTable.
                    int useBytes;
                    if (table != null) {
                        decoderParity = (decoderRound + 13) % 128;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // count starts at 1 because the first character came from the reflective call,
                    // so the loop adds length - 1 more.
                    state.count = 1;
                    while (state.count < length) {
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (byteTable[state.index--] ^ 0x97e04f84f447bd80L);
                            // Each entry is a delta from the previous character: with previous 97,
                            // raw 2, addKey 0 and xorKey 0 the new char is 99. The index drops by
                            // one per character.
                            state.current = (char) (state.previous + ((byte) (raw + addKey) ^ xorKey));
                        } else {
                            short raw = (short) (int) (shortTable[state.index--] ^ 0x97e04f84f447bd80L);
                            state.current = (char) (state.previous + ((short) (raw + addKey) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // Reached only on the success path; on failure out[0] is never written.
                out[0] = builder.toString();
                return;
            }
            // When Method.invoke wraps an exception, the wrapped cause is thrown in preference to
            // the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked throwables leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from the name table and writes it to out[0]
    private static void decodeMethodName(int seed, byte lengthSeed, short offsetSeed, Object[] out) {
        // Every shown caller passes 0 for lengthSeed and offsetSeed, giving length 1 and index 3,
        // so the loop stores one character and returns before nameTable is read.
        int length = lengthSeed * 4 + 1;
        byte[] table = nameTable;
        int value = seed + 117;
        int index = 3 - offsetSeed * 4;
        byte[] chars = new byte[length];
        int position;
        // Without a table, index is folded into the starting value.
        if (table == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            chars[position] = (byte) value;
            if (++position == length) {
                // Uses the high-byte String constructor with hibyte 0, so each byte becomes the
                // char with the same unsigned value.
                out[0] = new String(chars, 0);
                return;
            }
            value += table[index];
        }
    }

    /**
     * Public and static; calling it again resets nameTable and nameTableSeed for every instance.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 248;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and does nothing at run time, so any throwable passes; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
 }
