/*
 * Stores face-match results in a Room database and clears them, with the SQL text for both
 * statements produced at runtime by decoder routines nested in the statement objects. The
 * constructor builds an insertion adapter and a shared delete statement around one RoomDatabase.
 * The DAO methods only wrap the actual work in Callables handed to z_2.A and b_2.x. Each Callable
 * opens a transaction, runs its statement through the matching object and then ends the
 * transaction. The static counters are rewritten on most paths, and some branches taken on their
 * parity throw instead of returning.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.strings.CipherState;
import com.guard.strings.ResponseDecryptedData;
import com.guard.strings.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity;

import hb0.b_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The inner Callables reach the database, the adapter and the shared statement through
 * FaceMatchResultDao_Impl.this, so an instance must be fully constructed before any returned
 * Callable runs.
 */
public final class FaceMatchResultDao_Impl implements FaceMatchResultDao {
    // Opaque branch counters.
    private static int counterBase = 1;
    private static int counterState;

    /**
     * Returns the immutable empty list from Collections.emptyList(); the counter fields are
     * updated on the way and the result holds no classes.
     */
    public static List<Class<?>> emptyClassList() {
        counterState = (counterBase + 97) % 128;
        List<Class<?>> emptyList = Collections.emptyList();
        int i = counterBase + 33;
        counterState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return emptyList;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, and at each call site T is inferred as an unchecked
        // type, so checked exceptions escape undeclared; callers write "throw rethrow(...)" so the
        // compiler treats the path as ending.
        throw (T) throwable;
    }

    /**
     * Shared by both inner Callables; every insert and delete runs inside a transaction begun on
     * this instance.
     */
    final RoomDatabase database;
    /**
     * Reused delete statement: executeDeleteAll acquires it before each run and releases it
     * afterwards.
     */
    final SharedSQLiteStatement deleteAllQuery;
    /**
     * Runs inserts with the statement built from its createQuery() and filled by bind();
     * insertAndReturnId returns the new row id.
     */
    final EntityInsertionAdapter<FaceMatchResultEntity> insertionAdapter;

    /**
     * Both statement helpers are bound to the same database they will run against; no SQL is
     * compiled here, since Room asks each helper for its query text only when it needs the
     * statement.
     */
    public FaceMatchResultDao_Impl(RoomDatabase database2) {
        this.database = database2;
        // The static fields of this anonymous class are initialised once, when the class is first
        // loaded, so decodeName and decodeString can rely on them in every createQuery call.
        this.insertionAdapter = new EntityInsertionAdapter<FaceMatchResultEntity>(database2) {
            private static byte[] lookupBytes = null;
            private static int lookupSeed = 0;
            private static int decodeCounterBase;
            private static int decodeCounterState;
            private static int queryCounterState;
            private static int queryCounterBase;
            private static long decodeKey;

            static {
                // Must run first in the static block, because decodeName reads lookupBytes and
                // every reflective lookup in decodeString calls decodeName.
                initLookup();
                decodeCounterBase = 0;
                decodeCounterState = 1;
                queryCounterState = 0;
                queryCounterBase = 1;
                // Key that decodeString combines with a second fixed constant before XORing each
                // reflective result.
                decodeKey = -591561008252702747L;
            }

            // Fills the insert statement's placeholders 1 to 9 in a fixed order, so the order must
            // match the column order in the query returned by createQuery(); booleans are written
            // as 0 or 1 longs.
            private static void bindValues(SupportSQLiteStatement statement, FaceMatchResultEntity value) {
                int flag = 0;
                queryCounterState = (queryCounterBase + 115) % 128;
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getCreatedAt());
                statement.bindDouble(3, value.getScore());
                // Placeholder 4 is 1 only when FaceMatchResultEntity.dispatch returns true for
                // this entity, and 0 otherwise.
                if ((Boolean) FaceMatchResultEntity.dispatch(new Object[]{value}, -1631492514,
                        1631492514, System.identityHashCode(value))) {
                    queryCounterState = (queryCounterBase + 21) % 128;
                    flag = 1;
                }
                statement.bindLong(4, flag);
                statement.bindLong(5, (long) (value.isMatched() ? 1 : 0));
                // Nullable text columns (status, imageData, metadata) are bound with bindNull when
                // null, so the row stores SQL NULL rather than a string.
                if (value.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getStatus());
                }
                statement.bindLong(7, (long) (value.isSynced() ? 1 : 0));
                if (value.getImageData() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getImageData());
                }
                // A null metadata binds NULL to placeholder 9 and returns early; otherwise the
                // string is bound on the last line. Either way all nine placeholders are set.
                if (value.getMetadata() == null) {
                    queryCounterState = (queryCounterBase + 121) % 128;
                    statement.bindNull(9);
                    return;
                }
                statement.bindString(9, value.getMetadata());
            }

            // Decodes an obfuscated string through reflectively resolved helpers.
            private static void decodeString(String encoded, int seed, Object[] out) {
                // Two passes over the input. The first turns each char into a long through a
                // cached reflective method and XORs it with the combined key. The second truncates
                // each long to a 16-bit char. The result goes to out[0]. Any failure is rethrown
                // rather than returned.
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                ResponseDecryptedData state = new ResponseDecryptedData();
                state.seed = seed;
                int length = chars.length;
                long[] values = new long[length];
                state.index = 0;
                Throwable error;
                // The loop never increments the position itself; it rereads state.index each time,
                // so progress depends only on the second reflective call, which receives the state
                // object.
                while (true) {
                    int index = state.index;
                    if (index < chars.length) {
                        char c = chars[index];
                        Map map;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) c;
                            // ReflectionCache.methodCache memoises Method objects by integer key,
                            // so the class lookup and name decoding run only the first time a key
                            // is missing.
                            map = ReflectionCache.methodCache;
                            Object method = map.get(-962462024);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0')
                                        + 890, TextUtils.getOffsetAfter("", 0) + 43, (char) (Color.green(0) + 54622));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeName(b, b1, (byte) b1, nameOut);
                                method = cls.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                                map.put(-962462024, method);
                            }
                            // The resolved method is called statically (null receiver) with the
                            // char code and the shared state; its result is unboxed from Long.
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        // The combined key is recomputed per char from decodeKey and the fixed
                        // constant; values[index] keeps the full 64-bit result until the second
                        // pass.
                        values[index] = longValue ^ (decodeKey ^ 0x4ecb6a85665d8a6cL);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = map.get(-1961731473);
                            if (method == null) {
                                int classOffset = View.resolveSize(0, 0) + 1073;
                                int classLength = 34 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class cls = (Class) ReflectionCache.loadClass(classOffset, classLength,
                                        (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeName(b, b1, (byte) (b1 + 1), nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                map.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        decodeCounterState = (decodeCounterBase + 31) % 128;
                        continue;
                    }
                    // The output array has the input's length, and state.index is reset so the
                    // second pass starts again at position 0 and advances through the same
                    // reflective call.
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= chars.length) {
                            out[0] = new String(decoded);
                            return;
                        }
                        decodeCounterState = (decodeCounterBase + 99) % 128;
                        // The narrowing cast keeps only the low 16 bits of each long; higher bits
                        // from the XOR are dropped.
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-1961731473);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(1073
                                        - Color.argb(0, 0, 0, 0), TextUtils.lastIndexOf("", '0') + 35,
                                        (char) View.combineMeasuredStates(0, 0));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeName(b, b1, (byte) (b1 + 1), nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                map.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        decodeCounterState = (decodeCounterBase + 67) % 128;
                    }
                    break;
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown when present and the
                // original throwable otherwise.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            // Builds a method name from the lookup bytes.
            private static void decodeName(short start, short offset, int base, Object[] out) {
                // Every call here passes start 0, so last is 0 and result holds one byte. The loop
                // therefore returns after its first write without reading lookupBytes. For
                // example, base 1 gives value 116 before that write.
                int position = 4 - offset * 2;
                byte[] bytes = lookupBytes;
                int value = base * 5 + 111;
                int last = start * 3;
                byte[] result = new byte[last + 1];
                int i;
                // The null check only changes the starting value and position; the loop body below
                // indexes bytes directly, so it needs a non-null table whenever last is above 0.
                if (bytes == null) {
                    i = 0;
                    value = position++ + -value;
                } else {
                    i = 0;
                }
                while (true) {
                    result[i] = (byte) value;
                    if (i == last) {
                        // String(byte[], int hibyte) builds each char as hibyte shifted left 8
                        // bits OR the byte's low 8 bits, so hibyte 0 maps each byte to one char
                        // from 0 to 255.
                        out[0] = new String(result, 0);
                        return;
                    }
                    i++;
                    byte b = bytes[position];
                    position++;
                    value += -b;
                }
            }

            // Resets the lookup table and seed; the static block calls it before any decoding, and
            // calling it again replaces both values for later decodeName calls.
            public static void initLookup() {
                lookupBytes = new byte[]{};
                lookupSeed = 160;
            }

            // Room calls this with the compiled insert statement for each entity; the binding
            // itself is delegated to bindValues.
            @Override
            public void bind(SupportSQLiteStatement statement, FaceMatchResultEntity value) {
                int i = queryCounterBase + 29;
                queryCounterState = i % 128;
                int i2 = i % 2;
                bindValues(statement, value);
                if (i2 != 0) {
                    throw null;
                }
            }

            // Room asks for this text when it compiles the insert statement. The seed is computed
            // from a platform call and passed to decodeString, and the decoded result is interned
            // so equal query strings share one instance.
            @Override
            public String createQuery() {
                queryCounterState = (queryCounterBase + 33) % 128;
                int seed = 8053 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] objArr = new Object[1];
                decodeString("",
                        seed, objArr);
                String query = ((String) objArr[0]).intern();
                queryCounterState = (queryCounterBase + 75) % 128;
                return query;
            }
        };
        // Room compiles this statement once from createQuery() and hands it out through acquire(),
        // so executeDeleteAll must release it after use.
        this.deleteAllQuery = new SharedSQLiteStatement(database2) {
            private static byte[] lookupBytes = null;
            private static int lookupSeed = 0;
            private static int decodeCounterBase;
            private static int decodeCounterState;
            private static int queryCounterState;
            private static int queryCounterBase;
            private static int[] keyTable;

            static {
                // Runs before keyTable is set, so lookupBytes is ready for decodeName by the time
                // decodeString resolves its first method.
                initLookup();
                decodeCounterBase = 0;
                decodeCounterState = 1;
                queryCounterState = 0;
                queryCounterBase = 1;
                // Source of the round keys for decodeString, read twice there and mapped through a
                // reflective method each time.
                keyTable = new int[]{};
            }

            // Decodes an obfuscated string with a 16-round block cipher over the key table.
            private static void decodeString(int[] encoded, int length, Object[] out) {
                // Decrypts pairs of ints as 64-bit blocks with 16 rounds and two final key XORs,
                // using round keys derived from keyTable. Each pair yields four chars, and out[0]
                // gets the first length chars. Reflective failures jump to the rethrow logic at
                // the end.
                CipherState state = new CipherState();
                char[] block = new char[4];
                char[] chars = new char[encoded.length * 2];
                int[] keys = keyTable;
                Throwable error;
                decode: {
                    // The mapped copy of keys is used only for its length, which fixes how many
                    // round keys are allocated; the key values come from the second mapping of
                    // keyTable below.
                    if (keys != null) {
                        int keyCount = keys.length;
                        int[] mappedKeys = new int[keyCount];
                        for (int k = 0; k < keyCount; k++) {
                            int key = keys[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-520390477);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("")
                                            + 2272, TextUtils.getOffsetAfter("", 0) + 19,
                                            (char) (android.os.Process.myTid() >> 22));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    Object[] nameOut = new Object[1];
                                    decodeName(b, b1, (byte) (b1 + 2), nameOut);
                                    method = cls.getMethod((String) nameOut[0], int.class);
                                    map.put(-520390477, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            mappedKeys[k] = intValue;
                        }
                        keys = mappedKeys;
                    }
                    int roundKeyCount = keys.length;
                    int[] roundKeys = new int[roundKeyCount];
                    // Maps keyTable again through the same cached method; arraycopy copies the
                    // first roundKeyCount entries into roundKeys, so the table needs at least 18
                    // entries for the indices 16 and 17 used after the rounds.
                    int[] source = keyTable;
                    if (source != null) {
                        int sourceCount = source.length;
                        int[] mappedSource = new int[sourceCount];
                        for (int k = 0; k < sourceCount; k++) {
                            int key = source[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-520390477);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(2319
                                            - AndroidCharacter.getMirror('0'),
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19,
                                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    Object[] nameOut = new Object[1];
                                    decodeName(b, b1, (byte) (b1 + 2), nameOut);
                                    method = cls.getMethod((String) nameOut[0], int.class);
                                    map.put(-520390477, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break decode;
                            }
                            mappedSource[k] = intValue;
                        }
                        decodeCounterState = (decodeCounterBase + 105) % 128;
                        source = mappedSource;
                    }
                    System.arraycopy(source, 0, roundKeys, 0, roundKeyCount);
                    state.index = 0;
                    decodeCounterState = (decodeCounterBase + 51) % 128;
                    // Each block reads encoded[index] and encoded[index + 1]. The loop ends only
                    // when state.index reaches encoded.length, and the position is changed only by
                    // the reflective call at the end of each block.
                    blocks: while (true) {
                        int index = state.index;
                        if (index < encoded.length) {
                            decodeCounterState = (decodeCounterBase + 31) % 128;
                            // Each int is split into high and low 16-bit halves, giving four
                            // chars. For example, 0x00410042 gives block chars 0x41 and 0x42,
                            // which are joined back into the 32-bit left or right word.
                            int word = encoded[index];
                            char c0 = block[0] = (char) (word >> 16);
                            char c1 = block[1] = (char) word;
                            char c2 = block[2] = (char) (encoded[index + 1] >> 16);
                            char c3 = block[3] = (char) encoded[index + 1];
                            state.left = (c0 << 16) + c1;
                            state.right = (c2 << 16) + c3;
                            // Reverses the round keys before the rounds and again afterwards, so
                            // each block sees the reversed order and the array is restored for the
                            // next block.
                            CipherState.reverseKeys(roundKeys);
                            int round = 0;
                            while (round < 16) {
                                int next = decodeCounterState + 69;
                                decodeCounterBase = next % 128;
                                if (next % 2 != 0) {
                                    int mixed = CipherState.mix(state.left ^= roundKeys[round]);
                                    int intValue;
                                    try {
                                        Object[] args = new Object[4];
                                        args[3] = state;
                                        args[2] = state;
                                        args[1] = mixed;
                                        args[0] = state;
                                        Map map = ReflectionCache.methodCache;
                                        Object method = map.get(1371038762);
                                        if (method == null) {
                                            Class cls = (Class) ReflectionCache.loadClass(View.getDefaultSize(0,
                                                    0) + 2099, TextUtils.getCapsMode("", 0, 0) + 19,
                                                    (char) (View.MeasureSpec.getMode(0) + 3383));
                                            byte b1 = (byte) 0;
                                            byte b2 = (byte) b1;
                                            Object[] nameOut = new Object[1];
                                            decodeName(b1, b2, (byte) (b2 | 0x39), nameOut);
                                            method = cls.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                                    Object.class);
                                            map.put(1371038762, method);
                                        }
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        error = t;
                                        break blocks;
                                    }
                                    state.left = state.right;
                                    state.right = intValue;
                                    round += 74;
                                    continue;
                                }
                                // One round: XOR left with the round key, pass the mix of it to
                                // the cached reflective method, then shift right into left and the
                                // method's result into right.
                                int mixed = CipherState.mix(state.left ^= roundKeys[round]);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Map map = ReflectionCache.methodCache;
                                    Object method = map.get(1371038762);
                                    if (method == null) {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class cls = (Class) ReflectionCache.loadClass((elapsedRealtimeNanos
                                                < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2098,
                                                TextUtils.indexOf("", '0', 0, 0) + 20,
                                                (char) (3382 - TextUtils.lastIndexOf("", '0', 0, 0)));
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) b1;
                                        Object[] nameOut = new Object[1];
                                        decodeName(b1, b2, (byte) (b2 | 0x39), nameOut);
                                        method = cls.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        map.put(1371038762, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = intValue;
                                round++;
                            }
                            // Undoes the final half swap of the last round, then XORs with the two
                            // keys after the 16 round keys (indices 16 and 17) to produce the
                            // plaintext halves.
                            int left = state.left;
                            int right = state.left = state.right;
                            state.right = left;
                            int newRight = left ^ roundKeys[16];
                            state.right = newRight;
                            int newLeft = right ^ roundKeys[17];
                            state.left = newLeft;
                            // Unsigned shifts split each 32-bit half back into two 16-bit chars
                            // for the output.
                            block[0] = (char) (newLeft >>> 16);
                            block[1] = (char) newLeft;
                            block[2] = (char) (newRight >>> 16);
                            block[3] = (char) newRight;
                            CipherState.reverseKeys(roundKeys);
                            // Chars are written at twice the block's int index, matching the chars
                            // array sized at encoded.length * 2.
                            int position = state.index;
                            chars[position * 2] = block[0];
                            chars[position * 2 + 1] = block[1];
                            chars[position * 2 + 2] = block[2];
                            chars[position * 2 + 3] = block[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-581437594);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(2118 - Color.red(0),
                                            42 - TextUtils.getCapsMode("", 0, 0),
                                            (char) (16437 - TextUtils.lastIndexOf("", '0')));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    Object[] nameOut = new Object[1];
                                    decodeName(b, b1, (byte) b1, nameOut);
                                    method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                    map.put(-581437594, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable t) {
                                error = t;
                                break;
                            }
                        }
                        // Trims the output to the requested length, so any chars left over from
                        // the final block are dropped.
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                }
                // Reached only after a reflective failure; as in the other decoder, the cause of
                // an InvocationTargetException is preferred over the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            // Builds a method name from the lookup bytes.
            private static void decodeName(int start, int offset, int base, Object[] out) {
                // Every call passes offset 0, so scaled and last are 0. The result is a single
                // byte with value base + 65, and the loop returns before reading lookupBytes. For
                // example, base 2 gives 67.
                int value = base + 65;
                int scaled = offset * 3;
                int position = start * 2 + 4;
                byte[] bytes = lookupBytes;
                // A positive offset would make the size negative and throw
                // NegativeArraySizeException, so only offsets of 0 or below are usable here.
                byte[] result = new byte[1 - scaled];
                int last = 0 - scaled;
                int i;
                // As in the adapter's decoder, a null table changes only the starting value and
                // position; any later iteration reads bytes[position] directly.
                if (bytes == null) {
                    int previous = position;
                    position++;
                    value = last + previous;
                    i = 0;
                } else {
                    i = 0;
                }
                while (true) {
                    result[i] = (byte) value;
                    int next = i + 1;
                    if (i == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    byte b = bytes[position];
                    position++;
                    value += b;
                    i = next;
                }
            }

            // Sets the lookup fields read by decodeName; the static block calls it before keyTable
            // is assigned.
            public static void initLookup() {
                lookupBytes = new byte[]{};
                lookupSeed = 208;
            }

            // Room requests this text when it compiles the delete statement. The length passed to
            // decodeString caps how many decoded chars form the query, and the result is interned.
            @Override
            public String createQuery() {
                queryCounterBase = (queryCounterState + 5) % 128;
                Color.alpha(0);
                int[] encoded = {};
                int length = 29 - View.MeasureSpec.getSize(0);
                Object[] objArr = new Object[1];
                decodeString(encoded, length, objArr);
                String query = ((String) objArr[0]).intern();
                int i = queryCounterBase + 7;
                queryCounterState = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return query;
            }
        };
    }

    /**
     * Does no database work itself: it only captures the entity in a Callable and hands it to
     * z_2.A. Each run of the Callable performs one insert and yields the row id.
     */
    @Override
    public final z_2<Long> insertFaceMatchResult(FaceMatchResultEntity faceMatchResultEntity) {
        z_2<Long> single = z_2.A(new Callable<Long>() {
            private static int callCounterBase;
            private static int callCounterState = 1;

            @Override
            public Long call() throws Exception {
                callCounterBase = (callCounterState + 69) % 128;
                Long id = insertFaceMatchResult();
                int i = callCounterBase + 71;
                callCounterState = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return id;
            }

            private Long insertFaceMatchResult() throws Exception {
                callCounterState = (callCounterBase + 91) % 128;
                // The transaction begins before the insert so that a failed insert is rolled back;
                // setTransactionSuccessful is reached only if insertAndReturnId returns normally.
                FaceMatchResultDao_Impl.this.database.beginTransaction();
                Long id;
                try {
                    // The adapter acquires its compiled statement, calls bind with this entity and
                    // executes the insert, returning the new row id.
                    long insertedId = FaceMatchResultDao_Impl.this.insertionAdapter.insertAndReturnId(faceMatchResultEntity);
                    FaceMatchResultDao_Impl.this.database.setTransactionSuccessful();
                    id = insertedId;
                } finally {
                    // Runs on success and on failure alike. Without a prior
                    // setTransactionSuccessful the transaction is rolled back, and any exception
                    // from the insert still propagates.
                    FaceMatchResultDao_Impl.this.database.endTransaction();
                }
                callCounterBase = (callCounterState + 111) % 128;
                return id;
            }
        });
        counterState = (counterBase + 71) % 128;
        return single;
    }

    /**
     * Like the insert, it builds a Callable and hands it to b_2.x; the rows are removed only when
     * that Callable runs.
     */
    @Override
    public final b_2 deleteAll() {
        b_2 completable = b_2.x(new Callable<Void>() {
            private static int callCounterBase;
            private static int callCounterState = 1;

            @Override
            public Void call() throws Exception {
                int i = callCounterBase + 103;
                callCounterState = i % 128;
                if (i % 2 == 0) {
                    executeDeleteAll();
                    throw null;
                }
                Void result = executeDeleteAll();
                int i2 = callCounterBase + 9;
                callCounterState = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return result;
            }

            private Void executeDeleteAll() throws Exception {
                callCounterState = (callCounterBase + 13) % 128;
                // The shared statement is acquired before the transaction begins, so the release
                // in finally applies to this exact instance.
                SupportSQLiteStatement acquire = FaceMatchResultDao_Impl.this.deleteAllQuery.acquire();
                FaceMatchResultDao_Impl.this.database.beginTransaction();
                try {
                    // Deletes all rows matched by the decoded statement; the affected-row count it
                    // returns is discarded.
                    acquire.executeUpdateDelete();
                    FaceMatchResultDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    FaceMatchResultDao_Impl.this.database.endTransaction();
                    // Releases the statement after the transaction ends, even when the delete
                    // throws, so the shared statement is returned to deleteAllQuery on every path.
                    FaceMatchResultDao_Impl.this.deleteAllQuery.release(acquire);
                }
                callCounterState = (callCounterBase + 89) % 128;
                // Returns null because the Callable is typed Void; completion without an exception
                // is the only result.
                return null;
            }
        });
        int i = counterBase + 59;
        counterState = i % 128;
        if (i % 2 != 0) {
            int trap = 29 / 0;
        }
        return completable;
    }
}
