/*
 * Stores and clears selfie scan result rows through a Room database. The constructor builds two
 * helpers around the same database. One is an insertion adapter that binds five entity fields to a
 * prepared statement; the other is a shared statement used for delete-all. Both produce their SQL
 * text at run time by decoding strings through methods looked up reflectively and cached in
 * ReflectionCache.methodCache. insertSelfieScanResult and deleteAll wrap their work in Callables
 * handed to Single.fromCallable and Completable.fromCallable, and each database write runs between
 * beginTransaction and endTransaction. Several static counters are stepped modulo 128 and pick
 * branches in some methods.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.decoder.support.DecodeState;
import com.decoder.support.IndexHolder;
import com.decoder.support.reflection.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity;

import reactive.Completable;
import reactive.Single;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements SelfieScanResultDao; the three final instance fields are assigned once in the
 * constructor and then read by the callables that the public methods create.
 */
public final class SelfieScanResultDao_Impl implements SelfieScanResultDao {
    /**
     * Together with branchSeed, every update here takes a sum modulo 128, and since they start at
     * 0 and 1 both stay within 0..127.
     */
    private static int branchState;
    private static int branchSeed = 1;
    /**
     * The database whose transactions bracket every insert and delete issued by this class.
     */
    final RoomDatabase database;
    /**
     * Shared statement reused across deleteAll calls; each acquire is paired with a release in a
     * finally block so the statement is handed back even when the delete throws.
     */
    final SharedSQLiteStatement deleteStatement;
    /**
     * Builds the insert statement from its createQuery text and fills it through bind for each
     * entity.
     */
    final EntityInsertionAdapter<SelfieScanResultEntity> insertionAdapter;

    /**
     * Only constructs the two helpers; createQuery is called later by the Room base classes when
     * they need a statement, so no SQL is decoded here.
     */
    public SelfieScanResultDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Anonymous adapter with its own static fields, which are separate from the outer class's
        // branchState and branchSeed even though they share names.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            private static byte[] decodeTable = null;
            private static int decodeSeed;
            private static int loopState;
            private static int loopSeed;
            private static int branchState;
            private static int branchSeed;
            private static char[] encodedChars;

            static {
                // decodeSeed is set to 0 before initTables runs, and initTables then sets it to
                // 23. Swapping these two lines would leave decodeSeed at 0 and change the base
                // values computed from it in decodeString.
                decodeSeed = 0;
                initTables();
                loopState = 0;
                loopSeed = 1;
                branchState = 0;
                branchSeed = 1;
                // Source characters that decodeString maps, slices and transforms.
                encodedChars = new char[]{};
            }

            // Binds columns by position: 1 id, 2 timestamp, 3 success flag, 4 data, 5 error. The
            // positions have to line up with the placeholders in the SQL that createQuery returns.
            private static void bindEntity(SupportSQLiteStatement statement, SelfieScanResultEntity entity) {
                long id = entity.getId();
                // Starts at 1 and is cleared only when isSuccessful is false, so a successful
                // entity binds 1 and a failed one binds 0.
                int successFlag = 1;
                statement.bindLong(1, id);
                statement.bindLong(2, entity.getTimestamp());
                if (entity.isSuccessful()) {
                    branchSeed = (branchState + 57) % 128;
                } else {
                    successFlag = 0;
                }
                statement.bindLong(3, successFlag);
                // A null data string is bound as SQL NULL instead of being passed to bindString.
                if (entity.getData() == null) {
                    branchState = (branchSeed + 109) % 128;
                    statement.bindNull(4);
                    branchState = (branchSeed + 3) % 128;
                } else {
                    statement.bindString(4, entity.getData());
                }
                // The early return after bindNull keeps bindString from ever receiving a null
                // error string.
                if (entity.getError() == null) {
                    statement.bindNull(5);
                    return;
                }
                statement.bindString(5, entity.getError());
            }

            // Decodes an encoded string, resolving the character transforms reflectively.
            private static void decodeString(String input, boolean reverse, int[] params, Object[] out) {
                // When input is null, source stays null, so flags is null and the per-character
                // transform stage further down is skipped.
                Object source = input;
                if (input != null) {
                    loopSeed = (loopState + 23) % 128;
                    try {
                        source = input.getBytes("");
                    } catch (UnsupportedEncodingException encodingError) {
                        // rethrow lets the checked UnsupportedEncodingException leave this method
                        // without a throws clause.
                        throw rethrow(encodingError);
                    }
                }
                // One byte per character. A byte equal to 1 selects the first two-argument
                // transform, and any other value selects the second.
                byte[] flags = (byte[]) source;
                IndexHolder holder = new IndexHolder();
                // params supplies four values in order: the start offset, the number of characters
                // to keep, a subtraction amount and a rotation count. For example, offset 2 with
                // count 3 keeps source characters 2 through 4.
                int offset = params[0];
                int count = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = encodedChars;
                Throwable error;
                // Any failure during a reflective lookup or call breaks out of this labeled block
                // to the code after it, which throws the failure's cause if it has one and the
                // failure itself otherwise.
                decode: {
                    // First stage: every character of encodedChars is passed through a
                    // one-argument static method and stored in a new array, leaving the static
                    // array unchanged.
                    if (chars != null) {
                        int length = chars.length;
                        char[] mapped = new char[length];
                        for (int index = 0; index < length; index++) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = {(int) current};
                                Map cache = ReflectionCache.methodCache;
                                // The Method is cached under a fixed integer key, so the class
                                // load and name decoding happen only on the first miss.
                                // ReflectionCache.methodCache is a single static map, so its keys
                                // must not collide with those of other users.
                                Object method = cache.get(2145692557);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop()
                                            >> 16) + 2419, 19 - TextUtils.lastIndexOf("", '0'),
                                            (char) TextUtils.getCapsMode("", 0, 0));
                                    // With decodeSeed at 23, base is 1 and sizeKey is 0, so
                                    // decodeName is called with 1, 0 and -1.
                                    byte base = (byte) (decodeSeed & 1);
                                    byte sizeKey = (byte) (base - 1);
                                    Object[] nameOut = new Object[1];
                                    decodeName(base, sizeKey, (byte) (sizeKey - 1), nameOut);
                                    method = owner.getMethod((String) nameOut[0], int.class);
                                    cache.put(2145692557, method);
                                }
                                // Invoked with a null receiver, so the looked-up method must be
                                // static; its result is unboxed as a Character.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            mapped[index] = charValue;
                        }
                        chars = mapped;
                    }
                    // Copies count characters starting at offset. If offset plus count runs past
                    // the mapped array, System.arraycopy throws IndexOutOfBoundsException.
                    char[] result = new char[count];
                    System.arraycopy(chars, offset, result, 0, count);
                    // Second stage: each character is transformed together with the previously
                    // produced character. For the first position that previous value is '\0'.
                    if (flags != null) {
                        char[] transformed = new char[count];
                        holder.index = 0;
                        char previous = '\0';
                        // The loop stops only when holder.index reaches count, and nothing in the
                        // loop body writes holder.index except the reflective call at the end of
                        // each pass.
                        while (true) {
                            int index = holder.index;
                            if (index >= count) {
                                result = transformed;
                                break;
                            }
                            loopSeed = (loopState + 3) % 128;
                            if (flags[index] == 1) {
                                char current = result[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1005336607);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                                                >> 16) + 2234, 19 - (ViewConfiguration.getScrollBarSize() >> 8),
                                                (char) TextUtils.getOffsetAfter("", 0));
                                        // Both keys are 0 here, so decodeName receives 0, 0 and
                                        // -1.
                                        byte base = (byte) 0;
                                        byte sizeKey = (byte) base;
                                        Object[] nameOut = new Object[1];
                                        decodeName(base, sizeKey, (byte) (sizeKey - 1), nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = owner.getMethod(name, parameterTypes);
                                        cache.put(-1005336607, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                                transformed[index] = charValue;
                                loopState = (loopSeed + 85) % 128;
                            } else {
                                char current = result[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-223392856);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(368
                                                - (ViewConfiguration.getTouchSlop() >> 8),
                                                TextUtils.lastIndexOf("", '0', 0) + 19, (char) Color.red(0));
                                        // 23 & 0xb is 3, so base is 3, sizeKey is 0 and start is
                                        // -1.
                                        byte base = (byte) (decodeSeed & 0xb);
                                        byte sizeKey = (byte) (base - 3);
                                        Object[] nameOut = new Object[1];
                                        decodeName(base, sizeKey, (byte) (sizeKey - 1), nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = owner.getMethod(name, parameterTypes);
                                        cache.put(-223392856, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                                transformed[index] = charValue;
                            }
                            // previous is read from the output just written, which chains each
                            // transformed character to the one before it.
                            previous = transformed[holder.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(2023280996);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(142
                                            - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            92 - AndroidCharacter.getMirror('0'),
                                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(2023280996, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        }
                    }
                    int index;
                    // Rotates left by rotation positions. With count 5 and rotation 2, "abcde"
                    // becomes "cdeab": copy[0..1] moves to positions 3..4 and copy[2..4] moves to
                    // positions 0..2.
                    if (rotation > 0) {
                        char[] copy = new char[count];
                        index = 0;
                        System.arraycopy(result, 0, copy, 0, count);
                        int split = count - rotation;
                        System.arraycopy(copy, 0, result, split, rotation);
                        System.arraycopy(copy, rotation, result, 0, split);
                    } else {
                        index = 0;
                    }
                    if (reverse) {
                        // The reversed characters are collected in a fresh array of length count,
                        // which then replaces result.
                        char[] reversed = new char[count];
                        while (true) {
                            holder.index = index;
                            index = holder.index;
                            if (index >= count) {
                                break;
                            }
                            int step = loopSeed + 91;
                            loopState = step % 128;
                            if (step % 2 != 0) {
                                reversed[index] = result[count * index];
                                continue;
                            }
                            // Mirrors the position. With count 4, index 0 takes result[3] and
                            // index 3 takes result[0].
                            reversed[index] = result[count - index - 1];
                            index++;
                        }
                        result = reversed;
                    }
                    // Subtracts params[2] from every character; for example, 'd' with a shift of 3
                    // becomes 'a'. Char arithmetic wraps modulo 65536 if the shift exceeds a
                    // character's value.
                    if (shift > 0) {
                        int next = 0;
                        while (true) {
                            holder.index = next;
                            int position = holder.index;
                            if (position >= count) {
                                break;
                            }
                            result[position] -= params[2];
                            next = position + 1;
                        }
                    }
                    // The method returns void, so the decoded string is handed back through
                    // out[0].
                    out[0] = new String(result);
                    return;
                }
                // Method.invoke wraps whatever the invoked method throws in
                // InvocationTargetException. Unwrapping one level rethrows that original
                // exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            // Builds a byte array of length 1 - 4 * sizeKey, so sizeKey 0 gives one byte and
            // sizeKey -1 gives five. The first byte comes from base and start, and each later byte
            // adds the next table entry to the running value.
            private static void decodeName(short base, short sizeKey, short start, Object[] out) {
                int position = start + 4;
                int value = 110 - base;
                byte[] table = decodeTable;
                int scaled = sizeKey * 4;
                byte[] bytes = new byte[1 - scaled];
                int last = 0 - scaled;
                int index = -1;
                // The start position is folded into the value only when no table is loaded;
                // otherwise the first byte depends on base alone.
                if (table == null) {
                    value += position;
                    index = -1;
                }
                while (true) {
                    index++;
                    bytes[index] = (byte) value;
                    // With sizeKey 0, last is 0, so the loop returns right after writing the first
                    // byte and never reads the table.
                    if (index == last) {
                        // This String constructor sets each character's high byte to 0, so every
                        // character falls in the range 0..255.
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    position++;
                    value += table[position];
                }
            }

            // Called from the static initializer, which runs before any decodeString or decodeName
            // call in this class.
            public static void initTables() {
                decodeTable = new byte[]{};
                decodeSeed = 23;
            }

            // Room passes the statement compiled from createQuery. An entity that is not a
            // SelfieScanResultEntity fails the cast with ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                branchState = (branchSeed + 111) % 128;
                bindEntity(statement, (SelfieScanResultEntity) entity);
                branchSeed = (branchState + 79) % 128;
            }

            // The parity of branchSeed + 57 decides whether decodeString reverses. With branchSeed
            // at its initial 1 the sum is 58, which is even, so reverse is true.
            @Override
            public String createQuery() {
                int step = branchSeed + 57;
                branchState = step % 128;
                Object decoded;
                if (step % 2 != 0) {
                    int[] params = {};
                    Object[] out = new Object[1];
                    decodeString("",
                            false, params, out);
                    decoded = out[0];
                } else {
                    int[] params = {};
                    Object[] out = new Object[1];
                    decodeString("",
                            true, params, out);
                    decoded = out[0];
                }
                // intern returns the canonical instance, so equal query texts from repeated calls
                // share one String.
                String query = ((String) decoded).intern();
                int next = branchSeed + 83;
                branchState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return query;
            }
        };
        // Anonymous shared statement for the delete-all SQL, with its own static decode state and
        // key mask.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] decodeTable = null;
            private static int decodeSeed = 0;
            private static int loopState;
            private static int loopSeed;
            private static int branchState;
            private static int branchSeed;
            private static long keyMask;

            static {
                initTables();
                loopState = 0;
                loopSeed = 1;
                branchState = 0;
                branchSeed = 1;
                keyMask = 722878894991961486L;
            }

            // Decodes an encoded string with a numeric key, resolving the transforms reflectively.
            private static void decodeString(String input, int key, Object[] out) {
                loopSeed = (loopState + 63) % 128;
                Object source;
                if (input != null) {
                    source = input.toCharArray();
                    loopSeed = (loopState + 45) % 128;
                } else {
                    source = input;
                }
                char[] chars = (char[]) source;
                // DecodeState carries the key and the loop index. The reflective helpers receive
                // this object and are the only code that advances state.index inside both loops.
                DecodeState state = new DecodeState();
                state.key = key;
                int length = chars.length;
                // Holds one long per input character: the first pass fills it, and the second pass
                // narrows each value to a char.
                long[] values = new long[length];
                state.index = 0;
                Throwable error;
                while (true) {
                    int index = state.index;
                    if (index >= chars.length) {
                        char[] result = new char[length];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position < chars.length) {
                                loopSeed = (loopState + 105) % 128;
                                // The cast to char keeps only the low 16 bits of each stored long.
                                result[position] = (char) (int) values[position];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(-1961731473);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(1073
                                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                34 - Color.green(0),
                                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                        byte lengthKey = (byte) 0;
                                        byte startKey = (byte) lengthKey;
                                        Object[] nameOut = new Object[1];
                                        // All three keys are 0, so decodeName builds a single byte
                                        // and returns before reading the table.
                                        decodeName(lengthKey, startKey, (byte) startKey, nameOut);
                                        method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                        cache.put(-1961731473, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break;
                                }
                                loopSeed = (loopState + 121) % 128;
                                continue;
                            }
                            // Reached once state.index has passed every character; the decoded
                            // characters become the result string.
                            String decoded = new String(result);
                            int step = loopState + 101;
                            loopSeed = step % 128;
                            if (step % 2 == 0) {
                                throw null;
                            }
                            out[0] = decoded;
                            return;
                        }
                        break;
                    }
                    loopSeed = (loopState + 25) % 128;
                    // First pass: each character code goes to a helper that also receives state
                    // twice and returns a Long.
                    char current = chars[index];
                    Map cache;
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-962462024);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(938
                                    - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 43 - Color.blue(0),
                                    (char) (54622 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
                            // The base key here is 1, unlike the second-pass lookup, which passes
                            // 0 for every key.
                            byte lengthKey = (byte) 0;
                            byte startKey = (byte) lengthKey;
                            Object[] nameOut = new Object[1];
                            decodeName(lengthKey, startKey, (byte) (startKey + 1), nameOut);
                            method = owner.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                            cache.put(-962462024, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // keyMask and the literal are both fixed, so every character is XORed with the
                    // same combined mask. XORing twice with one mask restores the original value.
                    values[index] = longValue ^ (keyMask ^ 0x4ecb6a85665d8a6cL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Uses the same cache key as the second pass. Whichever pass runs first
                        // stores the Method, and the other reuses it.
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(1073
                                    - Color.argb(0, 0, 0, 0), 34 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte lengthKey = (byte) 0;
                            byte startKey = (byte) lengthKey;
                            Object[] nameOut = new Object[1];
                            decodeName(lengthKey, startKey, (byte) startKey, nameOut);
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                    break;
                }
                // Unwraps one level of cause, as in the insert adapter's decoder, so the exception
                // thrown inside the invoked method is what propagates.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            // Builds lengthKey * 3 + 1 bytes. The value starts at 116 minus five times baseKey,
            // and each later byte subtracts the next table entry.
            private static void decodeName(int lengthKey, short startKey, short baseKey, Object[] out) {
                int value = 116 - baseKey * 5;
                byte[] table = decodeTable;
                int position = 3 - startKey * 4;
                int last = lengthKey * 3;
                byte[] bytes = new byte[last + 1];
                int index;
                // Without a table the start position is subtracted from the first value; with one,
                // the first value is used as computed.
                if (table == null) {
                    index = 0;
                    value = -position + value;
                } else {
                    index = 0;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    int next = index + 1;
                    if (index == last) {
                        out[0] = new String(bytes, 0);
                        return;
                    }
                    position++;
                    byte delta = table[position];
                    index = next;
                    value = -delta + value;
                }
            }

            // Runs from the static initializer before any decode call in this helper.
            public static void initTables() {
                decodeTable = new byte[]{};
                decodeSeed = 145;
            }

            @Override
            public String createQuery() {
                branchSeed = (branchState + 57) % 128;
                ExpandableListView.getPackedPositionType(0L);
                // MeasureSpec.getMode(0) masks zero and returns 0, so the key passed to
                // decodeString is 5087.
                int key = 5087 - View.MeasureSpec.getMode(0);
                Object[] out = new Object[1];
                decodeString("",
                        key, out);
                // Interned so repeated createQuery calls return the canonical string instance.
                String query = ((String) out[0]).intern();
                int step = branchState + 35;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    int trap = 88 / 0;
                }
                return query;
            }
        };
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. Returning
        // RuntimeException lets callers write throw rethrow(...) so the compiler treats that path
        // as ending.
        throw (T) throwable;
    }

    /**
     * Returns Collections.emptyList(), which is immutable, so callers cannot add to the result.
     */
    public static List<Class<?>> getRequiredClasses() {
        branchState = (branchSeed + 81) % 128;
        List<Class<?>> emptyList = Collections.emptyList();
        branchState = (branchSeed + 125) % 128;
        return emptyList;
    }

    /**
     * Completable.fromCallable defers the work, so the delete runs on each subscription, not when
     * this method is called.
     */
    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable() {
            private static int branchState;
            private static int branchSeed = 1;

            // The statement is acquired before the transaction begins. setTransactionSuccessful is
            // reached only if executeUpdateDelete returns normally, so a failure leaves the
            // transaction to roll back in endTransaction.
            private Void deleteInTransaction() throws Exception {
                branchState = (branchSeed + 1) % 128;
                SupportSQLiteStatement statement = SelfieScanResultDao_Impl.this.deleteStatement.acquire();
                SelfieScanResultDao_Impl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SelfieScanResultDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    // endTransaction runs before release, so the statement goes back to the pool
                    // only after the transaction is closed, on both the success and the failure
                    // path.
                    SelfieScanResultDao_Impl.this.database.endTransaction();
                    SelfieScanResultDao_Impl.this.deleteStatement.release(statement);
                }
                branchState = (branchSeed + 85) % 128;
                return null;
            }

            @Override
            public Object call() throws Exception {
                branchState = (branchSeed + 19) % 128;
                Void result = deleteInTransaction();
                branchState = (branchSeed + 121) % 128;
                return result;
            }
        });
        int step = branchSeed + 7;
        branchState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return completable;
    }

    @Override
    public final Single<Long> insertSelfieScanResult(final SelfieScanResultEntity selfieScanResultEntity) {
        Single<Long> single = Single.fromCallable(new Callable() {
            private static int branchState;
            private static int branchSeed = 1;

            private Long insertInTransaction() throws Exception {
                branchState = (branchSeed + 25) % 128;
                SelfieScanResultDao_Impl.this.database.beginTransaction();
                Long rowId;
                try {
                    // insertAndReturnId binds the entity through the adapter's bind method and
                    // returns the row id of the inserted row.
                    long insertedId = SelfieScanResultDao_Impl.this.insertionAdapter.insertAndReturnId(selfieScanResultEntity);
                    SelfieScanResultDao_Impl.this.database.setTransactionSuccessful();
                    rowId = insertedId;
                } finally {
                    // Closing the transaction in finally means an exception from the insert rolls
                    // it back and then propagates, so fromCallable emits it as an error.
                    SelfieScanResultDao_Impl.this.database.endTransaction();
                }
                branchState = (branchSeed + 119) % 128;
                // The row id is boxed into a Long, which the Single emits as its value.
                return rowId;
            }

            @Override
            public Object call() throws Exception {
                int step = branchSeed + 67;
                branchState = step % 128;
                if (step % 2 != 0) {
                    insertInTransaction();
                    throw null;
                }
                return insertInTransaction();
            }
        });
        int step = branchState + 5;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 65 / 0;
        }
        return single;
    }
}
