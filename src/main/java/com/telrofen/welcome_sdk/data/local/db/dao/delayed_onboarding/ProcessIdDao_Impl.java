/*
 * Implements ProcessIdDao over a Room database for ProcessIdEntity rows, each with an id and two
 * boolean flags. The constructor builds three statement holders against the same database: an
 * insertion adapter, an update-or-delete adapter and a shared delete-all statement. Each holder
 * produces its SQL text at runtime through string-building routines that look up static helper
 * methods by reflection and cache them in ReflectionCache.methodCache. The public operations put
 * the database work inside Callables wrapped in Completable, Maybe or Single, and every write runs
 * between beginTransaction and endTransaction. Many methods also step pairs of static counters
 * modulo 128 and branch on their parity.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity;
import com.protection.runtime.ChainDecodeState;
import com.protection.runtime.IndexState;
import com.protection.runtime.KeyedDecodeState;
import com.protection.runtime.TableDecodeState;
import com.protection.runtime.reflection.ReflectionCache;

import rxjava.Completable;
import rxjava.Maybe;
import rxjava.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ProcessIdDao_Impl implements ProcessIdDao {
    /**
     * Byte table read by decodeName, stepping through it while building a helper method name.
     */
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * Counter pair stepped as (other + k) % 128, so both stay in 0..127; parity of the sum picks
     * branches in decodeString.
     */
    private static int decodeCounter;
    private static int decodeParity;
    /**
     * Counter pair stepped by the public operations, using the same modulo-128 rule as the decode
     * counters.
     */
    private static int flowCounter;
    private static int flowParity;
    /**
     * Passed to the key helper in decodeString; that helper's Integer result is subtracted from
     * every table character looked up.
     */
    private static int charKey;
    /**
     * These flags select which input decodeString reads. Both are set true below, so the byte path
     * runs first, and it returns when it completes.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Source table for decodeString; each entry is mapped through a helper into a fresh copy
     * before any lookup.
     */
    private static char[] charTable;
    /**
     * Package-visible so the anonymous callables and ProcessIdUpdateCallable can open and close
     * transactions on it directly.
     */
    final RoomDatabase database;
    /**
     * Binds id and both flags into the insert statement; used only inside insertProcessId's
     * transaction.
     */
    final EntityInsertionAdapter<ProcessIdEntity> insertionAdapter;
    /**
     * Binds four parameters, the last being the id again; ProcessIdUpdateCallable calls handle on
     * it inside a transaction.
     */
    final EntityDeletionOrUpdateAdapter<ProcessIdEntity> deletionAdapter;
    /**
     * Acquired and released around each execution in deleteAll, so one compiled statement can be
     * reused across calls.
     */
    final SharedSQLiteStatement deleteAllStatement;

    static {
        // decodeName reads nameTable, so the table has to be filled before any decode routine can
        // run; this is why it comes first in the static block.
        initNameTable();
        decodeCounter = 0;
        decodeParity = 1;
        flowCounter = 0;
        flowParity = 1;
        charKey = -1638656859;
        useCharInput = true;
        useByteInput = true;
        charTable = new char[]{};
    }

    /**
     * All three holders are bound to the same database that the public operations later use for
     * their transactions.
     */
    public ProcessIdDao_Impl(RoomDatabase database) {
        this.database = database;
        // Each holder keeps its own static counters and tables, separate from the outer class's
        // fields of the same names.
        this.insertionAdapter = new EntityInsertionAdapter<ProcessIdEntity>(database) {
            private static byte[] nameTable = null;
            private static int nameSeed = 0;
            // Alternate source read when byteTable is null, both for the length and for each
            // character.
            private static short[] shortTable;
            private static int decodeCounter;
            private static int decodeParity;
            private static int bindCounter;
            private static int bindParity;
            // XORed with the long constant to give the base index into the tables.
            private static int tableOffset;
            private static byte[] byteTable;
            // Passed to the length helper and added into the length that the reset path
            // recomputes.
            private static int valueKey;
            // Passed to the first-character helper along with chainSeed.
            private static int chainKey;

            static {
                // Fills nameTable before the rest of the static state, since every decode call
                // reaches decodeName.
                initNameTable();
                decodeCounter = 0;
                decodeParity = 1;
                bindCounter = 0;
                bindParity = 1;
                tableOffset = -458923896;
                byteTable = new byte[]{};
                valueKey = -196624991;
                chainKey = -547108712;
            }

            // Decodes the obfuscated insert statement, resolving helper methods through the reflection cache.
            private static void decodeQuery(byte mask, short delta, int lengthSeed, int chainSeed, int offsetSeed,
                    Object[] out) {
                // Every throwable, including checked ones raised by reflection, ends up in
                // rethrow, so the method needs no throws clause.
                try {
                    // Carries index, step, current and previous between the loop below and the
                    // first-character helper.
                    ChainDecodeState state = new ChainDecodeState();
                    StringBuilder builder = new StringBuilder();
                    int key = valueKey;
                    Throwable failure;
                    // Any helper failure breaks out of this labeled block with failure set, which
                    // lands on the unwrap step after the block.
                    decode: {
                        int length;
                        try {
                            Object[] args = new Object[2];
                            args[1] = key;
                            args[0] = lengthSeed;
                            // Lookup pattern repeated throughout this file: the cache is keyed by
                            // a fixed int. On a miss, loadClass gets three computed arguments,
                            // decodeName builds the method name, getMethod resolves it for (int,
                            // int), and the method is stored so later calls skip the lookup.
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(987608931);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) ReflectionCache.loadClass((packedPositionForGroup < 0L
                                        ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2053,
                                        26 - ExpandableListView.getPackedPositionChild(0L),
                                        (char) (17938 - Color.argb(0, 0, 0, 0)));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) same, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod(methodName, types);
                                methods.put(987608931, method);
                            }
                            // The method is invoked with a null receiver, so it must be static.
                            // Its Integer result is the number of characters to build, and -1
                            // selects the reset path.
                            length = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // reset is 1 only when the length helper returned -1. In that case the
                        // length is recomputed from the tables and the start index moves one
                        // further.
                        int reset;
                        if (length == -1) {
                            reset = 1;
                        } else {
                            reset = 0;
                        }
                        if (reset != 0) {
                            // Each byte of byteTable goes through a single-int helper into a new
                            // array; byteTable itself is not reassigned.
                            byte[] table = byteTable;
                            if (table != null) {
                                int tableLength = table.length;
                                byte[] decodedTable = new byte[tableLength];
                                decodeParity = (decodeCounter + 73) % 128;
                                for (int index = 0; index < tableLength; index++) {
                                    decodeParity = (decodeCounter + 9) % 128;
                                    byte b = table[index];
                                    byte byteValue;
                                    try {
                                        Object[] args = {(int) b};
                                        Map methods = ReflectionCache.methodCache;
                                        Object method = methods.get(-1065010498);
                                        if (method == null) {
                                            Class type = (Class) ReflectionCache.loadClass(2099
                                                    - View.combineMeasuredStates(0, 0),
                                                    19 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                    (char) (3383 - Drawable.resolveOpacity(0, 0)));
                                            byte zero = (byte) 0;
                                            byte two = (byte) (zero + 2);
                                            Object[] name = new Object[1];
                                            decodeName(zero, two, (byte) (two - 2), name);
                                            method = type.getMethod((String) name[0], int.class);
                                            methods.put(-1065010498, method);
                                        }
                                        byteValue = (Byte) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    decodedTable[index] = byteValue;
                                }
                                table = decodedTable;
                            }
                            // table here is null only when byteTable was null, so the else branch
                            // reads shortTable in exactly that case.
                            if (table != null) {
                                decodeParity = (decodeCounter + 33) % 128;
                                byte[] source = byteTable;
                                int offset = tableOffset;
                                int position;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = offset;
                                    args[0] = offsetSeed;
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(987608931);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop()
                                                >> 16) + 2053, (ViewConfiguration.getTapTimeout() >> 16) + 27,
                                                (char) (ExpandableListView.getPackedPositionChild(0L) + 17939));
                                        byte zero = (byte) 0;
                                        byte same = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeName(zero, same, (byte) same, name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = type.getMethod(methodName, types);
                                        methods.put(987608931, method);
                                    }
                                    // The position helper turns offsetSeed and tableOffset into an
                                    // index. That index is read from the raw byteTable, not from
                                    // the helper-mapped copy built above.
                                    position = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // Casting the XOR to byte keeps only its low 8 bits, and the sum
                                // is narrowed to byte again, so the recomputed length lies in
                                // -128..127.
                                length = (byte) ((byte) (int) (source[position]
                                        ^ 0x97e04f84f447bd80L) + (int) (valueKey ^ 0x97e04f84f447bd80L));
                            } else {
                                // On the short path the sum is narrowed to short instead, so the
                                // length lies in -32768..32767.
                                length = (short) ((short) (int) (shortTable[offsetSeed
                                        + (int) (tableOffset ^ 0x97e04f84f447bd80L)] ^ 0x97e04f84f447bd80L)
                                        + (int) (valueKey ^ 0x97e04f84f447bd80L));
                            }
                        }
                        // A zero or negative length skips all building, and out[0] receives the
                        // empty builder's string.
                        if (length > 0) {
                            // Reading starts here and moves downward, because the loop below uses
                            // index--.
                            int start = offsetSeed + length - 2 + (int) (tableOffset ^ 0x97e04f84f447bd80L);
                            int adjust;
                            if (reset != 0) {
                                decodeCounter = (decodeParity + 41) % 128;
                                adjust = 1;
                            } else {
                                adjust = 0;
                            }
                            // In the reset path adjust is 1, so the first table read is one slot
                            // higher than in the normal path.
                            state.index = start + adjust;
                            int chain = chainKey;
                            Object first;
                            try {
                                Object[] args = new Object[4];
                                args[3] = builder;
                                args[2] = chain;
                                args[1] = chainSeed;
                                args[0] = state;
                                Map methods = ReflectionCache.methodCache;
                                Object method = methods.get(-1143837190);
                                // This helper takes state, the two chain values and the builder,
                                // and returns a StringBuilder; the code then appends
                                // state.current, so the first character is whatever the helper
                                // left there.
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class type = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F
                                            ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2118, TextUtils.indexOf("", '0') + 43,
                                            (char) (MotionEvent.axisFromString("") + 16439));
                                    byte zero = (byte) 0;
                                    byte three = (byte) (zero + 3);
                                    Object[] name = new Object[1];
                                    decodeName(zero, three, (byte) (three - 3), name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[4];
                                    types[0] = Object.class;
                                    types[2] = types[1] = int.class;
                                    types[3] = Object.class;
                                    method = type.getMethod(methodName, types);
                                    methods.put(-1143837190, method);
                                }
                                first = ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            ((StringBuilder) first).append(state.current);
                            // previous is the base of the running sum that produces each following
                            // character.
                            state.previous = state.current;
                            byte[] table = byteTable;
                            if (table != null) {
                                int tableLength = table.length;
                                byte[] decodedTable = new byte[tableLength];
                                // Unlike the reset path, bytes here are only XORed with the
                                // constant and not passed through a helper; useBytes records only
                                // whether byteTable exists, because the loop reads byteTable
                                // directly.
                                for (int index = 0; index < tableLength; index++) {
                                    decodedTable[index] = (byte) (int) (table[index] ^ 0x97e04f84f447bd80L);
                                }
                                table = decodedTable;
                            }
                            int useBytes = table != null ? 1 : 0;
                            // step starts at 1 because the first character is already appended, so
                            // the loop adds length - 1 more; for length 3 it runs at steps 1 and
                            // 2.
                            state.step = 1;
                            while (state.step < length) {
                                if (useBytes != 0) {
                                    byte b = (byte) (int) (byteTable[state.index--] ^ 0x97e04f84f447bd80L);
                                    // Each character is previous + ((b + delta) ^ mask), so the
                                    // output is a running sum and char arithmetic wraps modulo
                                    // 65536. For example, previous 100 with a term of 5 gives 105,
                                    // and a next term of 3 gives 108.
                                    state.current = (char) (state.previous + ((byte) (b + delta) ^ mask));
                                } else {
                                    short s = (short) (int) (shortTable[state.index--]
                                            ^ 0x97e04f84f447bd80L);
                                    state.current = (char) (state.previous + ((short) (s + delta) ^ mask));
                                }
                                builder.append(state.current);
                                state.previous = state.current;
                                state.step++;
                            }
                        }
                        // The method is void, so the result goes back through the caller's
                        // one-slot array.
                        out[0] = builder.toString();
                        return;
                    }
                    // Method.invoke wraps a helper's own exception in InvocationTargetException.
                    // Taking the cause surfaces the original exception, while a failure that has
                    // no cause is thrown as it is.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Builds a helper method name from the name table.
            private static void decodeName(byte lengthSeed, int valueSeed, byte offsetSeed, Object[] out) {
                // Result length is 1 - 2 * lengthSeed and the first byte is 120 - valueSeed; each
                // later byte subtracts the next nameTable entry, starting at index 4 - 3 *
                // offsetSeed. Every call in this holder passes lengthSeed 0, so the result has one
                // byte, last is 0, and the loop returns without reading the table.
                int lengthFactor = lengthSeed * 2;
                int value = 120 - valueSeed;
                int offset = 3 - offsetSeed * 3;
                byte[] table = nameTable;
                byte[] result = new byte[1 - lengthFactor];
                int last = 0 - lengthFactor;
                int index = 0;
                if (table == null) {
                    // With no table the starting value is shifted by -last instead, so the
                    // zero-length case still yields a byte.
                    value += -last;
                }
                while (true) {
                    offset++;
                    result[index] = (byte) value;
                    if (index == last) {
                        // String(byte[], int) with high byte 0 widens each byte into a char whose
                        // upper 8 bits are zero.
                        out[0] = new String(result, 0);
                        return;
                    }
                    index++;
                    value += -table[offset];
                }
            }

            // Fills parameter 1 with the id, parameter 2 with the first flag as 0 or 1, and
            // parameter 3 with the second flag as 0 or 1.
            private static void bindEntity(SupportSQLiteStatement statement, ProcessIdEntity entity) {
                int next = bindParity + 99;
                bindCounter = next % 128;
                int branch = next % 2;
                int secondFlag = 0;
                int firstFlag;
                bind: {
                    // Both arms bind the id and skip straight to binding 0 for parameter 2 when
                    // the first flag is unset.
                    if (branch != 0) {
                        statement.bindLong(1, entity.getId());
                        if (!entity.isFirstFlagSet()) {
                            firstFlag = 0;
                            break bind;
                        }
                    } else {
                        statement.bindLong(1, entity.getId());
                        if (!entity.isFirstFlagSet()) {
                            firstFlag = 0;
                            break bind;
                        }
                    }
                    int check = bindCounter + 63;
                    bindParity = check % 128;
                    if (check % 2 != 0) {
                        firstFlag = 1;
                    } else {
                        firstFlag = 0;
                    }
                }
                // SQLite has no boolean type, so each flag is bound as a long holding 0 or 1.
                statement.bindLong(2, firstFlag);
                // secondFlag starts at 0, and only a set flag changes it to 1 before parameter 3
                // is bound.
                if (entity.isSecondFlagSet()) {
                    bindCounter = (bindParity + 105) % 128;
                    secondFlag = 1;
                }
                statement.bindLong(3, secondFlag);
            }

            // Called from the static initializer, which installs the table before any decode
            // routine can read it.
            public static void initNameTable() {
                nameTable = new byte[]{};
                nameSeed = 114;
            }

            // Fills one statement for one entity through bindEntity, after stepping the counters.
            @Override
            public void bind(SupportSQLiteStatement statement, ProcessIdEntity entity) {
                int next = bindCounter + 125;
                bindParity = next % 128;
                int branch = next % 2;
                bindEntity(statement, entity);
                if (branch == 0) {
                    int unused = 46 / 0;
                }
            }

            // Both arms call decodeQuery with five values computed from ViewConfiguration,
            // ExpandableListView and KeyEvent calls.
            @Override
            public String createQuery() {
                int next = bindCounter + 107;
                bindParity = next % 128;
                Object query;
                if (next % 2 == 0) {
                    byte mask = (byte) ExpandableListView.getPackedPositionGroup(1L);
                    short delta = (short) (ViewConfiguration.getMinimumFlingVelocity() % 28);
                    int lengthSeed = (ViewConfiguration.getPressedStateDuration() - 114) * 33;
                    int chainSeed = -723809486 >> (byte) KeyEvent.getModifierMetaStateMask();
                    // Java masks an int shift count to its low 5 bits, so << 45 shifts by 13.
                    int offsetSeed = -283303176 - (ViewConfiguration.getKeyRepeatDelay() << 45);
                    Object[] out = new Object[1];
                    decodeQuery(mask, delta, lengthSeed, chainSeed, offsetSeed, out);
                    query = out[0];
                } else {
                    // This arm shifts the same platform values right by 16 instead of using the
                    // constants of the other arm.
                    byte mask = (byte) ExpandableListView.getPackedPositionGroup(0L);
                    short delta = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    int lengthSeed = (ViewConfiguration.getPressedStateDuration() >> 16) + 63;
                    int chainSeed = (byte) KeyEvent.getModifierMetaStateMask() - 723809486;
                    int offsetSeed = -283303176 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] out = new Object[1];
                    decodeQuery(mask, delta, lengthSeed, chainSeed, offsetSeed, out);
                    query = out[0];
                }
                // Interning makes equal statement strings share one instance.
                return ((String) query).intern();
            }
        };
        // Binds four parameters per entity and builds its statement text through decodeString; it
        // keeps its own counters, key and table.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ProcessIdEntity>(database) {
            private static byte[] nameTable = null;
            private static int nameSeed = 0;
            private static int decodeCounter;
            private static int decodeParity;
            private static int bindCounter;
            private static int bindParity;
            private static int charKey;
            private static boolean useCharInput;
            private static boolean useByteInput;
            private static char[] charTable;

            static {
                initNameTable();
                decodeCounter = 0;
                decodeParity = 1;
                bindCounter = 0;
                bindParity = 1;
                // Passed to the key helper; the returned value is subtracted from each looked-up
                // table character.
                charKey = -1638656845;
                // Both flags start true, so decodeString takes the byte path first.
                useCharInput = true;
                useByteInput = true;
                charTable = new char[]{};
            }

            // Decodes the obfuscated update statement, resolving helper methods through the reflection cache.
            private static void decodeString(String charInput, String byteInput, int[] indexInput, int shift,
                    Object[] out) {
                try {
                    // A null byteInput stays null; charInput becomes a char array only when
                    // present, and only then is decodeCounter stepped.
                    byte[] bytes = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteInput);
                    Object charSource;
                    if (charInput != null) {
                        charSource = charInput.toCharArray();
                        decodeCounter = (decodeParity + 61) % 128;
                    } else {
                        charSource = charInput;
                    }
                    char[] chars = (char[]) charSource;
                    // Holds the current index and the total length of the output being built.
                    TableDecodeState state = new TableDecodeState();
                    char[] table = charTable;
                    Throwable failure;
                    decode: {
                        // Same per-entry helper mapping as in the outer decodeString, producing a
                        // fresh copy of charTable.
                        if (table != null) {
                            int length = table.length;
                            char[] decodedTable = new char[length];
                            for (int index = 0; index < length; index++) {
                                char c = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) c};
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(-1763363349);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(1633
                                                - Color.green(0), ExpandableListView.getPackedPositionChild(0L) + 20,
                                                (char) TextUtils.indexOf("", "", 0, 0));
                                        byte zero = (byte) 0;
                                        byte same = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeName(zero, same, (byte) same, name);
                                        method = type.getMethod((String) name[0], int.class);
                                        methods.put(-1763363349, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decodedTable[index] = charValue;
                            }
                            table = decodedTable;
                        }
                        // The key helper turns charKey into the amount subtracted from every
                        // output character.
                        int key = charKey;
                        int keyValue;
                        try {
                            Object[] args = {key};
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-1500060959);
                            if (method == null) {
                                int classId = TextUtils.getTrimmedLength("") + 2215;
                                int nameLength = AndroidCharacter.getMirror('0') - 29;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) (same + 1), name);
                                method = type.getMethod((String) name[0], int.class);
                                methods.put(-1500060959, method);
                            }
                            keyValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The start index depends on counter parity: 1 when even, 0 when odd. When
                        // it starts at 1, result[0] keeps its default char.
                        if (useByteInput) {
                            int next = decodeCounter + 43;
                            decodeParity = next % 128;
                            char[] result;
                            if (next % 2 == 0) {
                                result = new char[state.length = bytes.length];
                                state.index = 1;
                            } else {
                                result = new char[state.length = bytes.length];
                                state.index = 0;
                            }
                            // The body never advances state.index itself; the only code that
                            // receives state is the helper call after each write.
                            while (true) {
                                int position = state.index;
                                int length = state.length;
                                if (position >= length) {
                                    out[0] = new String(result);
                                    return;
                                }
                                // The input is read from the end, so the output comes out
                                // reversed. For length 3, position 0 reads bytes[2], position 1
                                // reads bytes[1] and position 2 reads bytes[0].
                                result[position] = (char) (table[bytes[length - 1 - position]
                                        + shift] - keyValue);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(-804549820);
                                    if (method == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis
                                                < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 210,
                                                42 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                (char) TextUtils.getOffsetBefore("", 0)))
                                                .getMethod("", Object.class, Object.class);
                                        methods.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                            }
                        }
                        // The index path runs only when useCharInput is false; it reads indexInput
                        // backward and subtracts shift instead of adding it.
                        if (!useCharInput) {
                            int position = 0;
                            char[] result = new char[state.length = indexInput.length];
                            while (true) {
                                state.index = position;
                                int current = state.index;
                                int length = state.length;
                                if (current >= length) {
                                    break;
                                }
                                result[current] = (char) (table[indexInput[length - 1 - current]
                                        - shift] - keyValue);
                                position = current + 1;
                            }
                            out[0] = new String(result);
                            return;
                        }
                        // The char path fills an array as long as the char input and chooses
                        // between two arms by counter parity.
                        char[] result = new char[state.length = chars.length];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            int length = state.length;
                            if (position >= length) {
                                out[0] = new String(result);
                                return;
                            }
                            int next = decodeCounter + 125;
                            decodeParity = next % 128;
                            if (next % 2 == 0) {
                                result[position] = (char) (table[chars[length / 0 / position]
                                        * shift] % keyValue);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(-804549820);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                                >> 24) + 211, TextUtils.lastIndexOf("", '0', 0, 0) + 42,
                                                (char) TextUtils.getOffsetAfter("", 0)))
                                                .getMethod("", Object.class, Object.class);
                                        methods.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                            } else {
                                // Same reversed mapping as the byte path, but shift is subtracted
                                // from the input value before the table lookup.
                                result[position] = (char) (table[chars[length - 1 - position]
                                        - shift] - keyValue);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(-804549820);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "",
                                                0, 0) + 211, android.os.Process.getGidForName("") + 42,
                                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        methods.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    // This break leaves the while loop, the last statement of the
                                    // block, so control reaches the same unwrap step as break
                                    // decode.
                                    break;
                                }
                            }
                        }
                    }
                    // The cause is unwrapped so a helper's own exception surfaces instead of the
                    // reflection wrapper.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Builds a helper method name from the name table.
            private static void decodeName(byte lengthSeed, short offsetSeed, int valueSeed, Object[] out) {
                // Result length is 1 - 4 * lengthSeed and the first byte is 121 - 2 * valueSeed;
                // each later byte adds nameTable[offset], starting at 4 - 2 * offsetSeed. Every
                // call here passes lengthSeed 0, so one byte is written and the table is not read.
                int offset = 4 - offsetSeed * 2;
                byte[] table = nameTable;
                int value = 121 - valueSeed * 2;
                int length = 1 - lengthSeed * 4;
                byte[] result = new byte[length];
                int index = 0;
                if (table == null) {
                    value = length + offset++;
                }
                while (true) {
                    result[index] = (byte) value;
                    if (++index == length) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    byte b = table[offset];
                    offset++;
                    value += b;
                }
            }

            // Parameters 1 to 3 carry id, first flag and second flag; parameter 4 repeats the id.
            private static void bindEntity(SupportSQLiteStatement statement, ProcessIdEntity entity) {
                long id = entity.getId();
                int secondFlag = 1;
                statement.bindLong(1, id);
                int firstFlag;
                if (entity.isFirstFlagSet()) {
                    int next = bindParity + 85;
                    bindCounter = next % 128;
                    if (next % 2 == 0) {
                        firstFlag = 1;
                    } else {
                        firstFlag = 0;
                    }
                } else {
                    // An unset first flag always binds 0 for parameter 2.
                    firstFlag = 0;
                }
                statement.bindLong(2, firstFlag);
                // secondFlag starts at 1 and is reset to 0 only when the entity's second flag is
                // clear.
                if (entity.isSecondFlagSet()) {
                    bindParity = (bindCounter + 125) % 128;
                } else {
                    secondFlag = 0;
                }
                statement.bindLong(3, secondFlag);
                // The id is bound a second time, so the statement text must have four
                // placeholders, the last one receiving the key.
                statement.bindLong(4, entity.getId());
            }

            public static void initNameTable() {
                nameTable = new byte[]{};
                nameSeed = 115;
            }

            // Steps the counters before and after binding; the binding itself is done entirely by
            // bindEntity.
            @Override
            public void bind(SupportSQLiteStatement statement, ProcessIdEntity entity) {
                bindCounter = (bindParity + 73) % 128;
                bindEntity(statement, entity);
                bindCounter = (bindParity + 117) % 128;
            }

            // Both arms call decodeString with the same inputs and differ only in the shift value
            // they pass.
            @Override
            public String createQuery() {
                int next = bindCounter + 85;
                bindParity = next % 128;
                Object query;
                if (next % 2 == 0) {
                    // Java masks an int shift count to 5 bits, so >>> 37 shifts by 5.
                    int shift = 121 / (ViewConfiguration.getPressedStateDuration() >>> 37);
                    Object[] out = new Object[1];
                    decodeString(null, "",
                            null, shift, out);
                    query = out[0];
                } else {
                    int shift = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
                    Object[] out = new Object[1];
                    decodeString(null, "",
                            null, shift, out);
                    query = out[0];
                }
                // Interning makes repeated decodes of the same text share one instance.
                return ((String) query).intern();
            }
        };
        // Shared statement holder with only a createQuery; deleteAll acquires and releases it
        // around each execution.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            private static byte[] nameTable = null;
            private static int nameSeed = 0;
            private static int decodeCounter;
            private static int decodeParity;
            private static int queryCounter;
            private static int queryParity;
            // Source table for decodeString; it is copied through a helper before a slice is taken
            // from it.
            private static char[] charTable;

            static {
                // Installs nameTable before the counters, because decodeString's helper lookups
                // call decodeName.
                initNameTable();
                decodeCounter = 0;
                decodeParity = 1;
                queryCounter = 0;
                queryParity = 1;
                charTable = new char[]{};
            }

            // Decodes the obfuscated delete statement, resolving helper methods through the reflection cache.
            private static void decodeString(String flagInput, boolean reverse, int[] params, Object[] out) {
                // Every throwable is sent to rethrow, so checked reflection exceptions escape
                // without a throws clause.
                try {
                    Object flagSource = flagInput;
                    int next = decodeCounter + 121;
                    decodeParity = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    // flags holds one selector byte per output position, and a null flagInput
                    // skips the two-helper pass.
                    byte[] flags = (byte[]) (flagInput != null ? flagInput.getBytes("") : flagSource);
                    IndexState state = new IndexState();
                    // params must hold at least four ints: the start in the table, the output
                    // length, an amount subtracted from every char, and a left-rotation count.
                    int start = params[0];
                    int length = params[1];
                    int subtract = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    Throwable failure;
                    decode: {
                        // Maps every charTable entry through a helper into a new array; charTable
                        // itself is not reassigned.
                        if (table != null) {
                            int tableLength = table.length;
                            char[] decodedTable = new char[tableLength];
                            int index = 0;
                            while (index < tableLength) {
                                decodeCounter = (decodeParity + 5) % 128;
                                char c = table[index];
                                char charValue;
                                try {
                                    Object[] args = {(int) c};
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(2145692557);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(2419
                                                - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                                20 - (android.os.Process.myPid() >> 22),
                                                (char) (KeyEvent.getMaxKeyCode() >> 16));
                                        byte zero = (byte) 0;
                                        byte minusOne = (byte) (zero - 1);
                                        Object[] name = new Object[1];
                                        decodeName(zero, minusOne, (byte) -minusOne, name);
                                        method = type.getMethod((String) name[0], int.class);
                                        methods.put(2145692557, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decodedTable[index] = charValue;
                                index++;
                                decodeCounter = (decodeParity + 61) % 128;
                            }
                            table = decodedTable;
                        }
                        char[] chars = new char[length];
                        // Takes the slice [start, start + length) of the mapped table; arraycopy
                        // throws if that range falls outside the table.
                        System.arraycopy(table, start, chars, 0, length);
                        // Each position is mapped by one of two (int, int) helpers, chosen by
                        // whether its flag is 1. Each helper receives the current char and the
                        // previous output char, with previous starting at 0.
                        if (flags != null) {
                            decodeCounter = (decodeParity + 35) % 128;
                            char[] result = new char[length];
                            state.index = 0;
                            char previous = '\0';
                            while (true) {
                                int position = state.index;
                                if (position >= length) {
                                    chars = result;
                                    break;
                                }
                                decodeParity = (decodeCounter + 101) % 128;
                                if (flags[position] == 1) {
                                    char c = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) c;
                                        Map methods = ReflectionCache.methodCache;
                                        Object method = methods.get(-1005336607);
                                        if (method == null) {
                                            int classId = 2234 - TextUtils.indexOf("", "", 0, 0);
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            Class type = (Class) ReflectionCache.loadClass(classId,
                                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18,
                                                    (char) (AndroidCharacter.getMirror('0') - 48));
                                            byte zero = (byte) 0;
                                            byte minusOne = (byte) (zero - 1);
                                            Object[] name = new Object[1];
                                            decodeName(zero, minusOne, (byte) (minusOne + 1), name);
                                            String methodName = (String) name[0];
                                            Class[] types = new Class[2];
                                            types[1] = types[0] = int.class;
                                            method = type.getMethod(methodName, types);
                                            methods.put(-1005336607, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    result[position] = charValue;
                                } else {
                                    char c = chars[position];
                                    char charValue;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) c;
                                        Map methods = ReflectionCache.methodCache;
                                        Object method = methods.get(-223392856);
                                        if (method == null) {
                                            int classId = 367 - ImageFormat.getBitsPerPixel(0);
                                            int nameLength = 18 - TextUtils.getCapsMode("", 0, 0);
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            Class type = (Class) ReflectionCache.loadClass(classId, nameLength,
                                                    (char) (1 - (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1)));
                                            byte zero = (byte) 0;
                                            byte minusOne = (byte) (zero - 1);
                                            Object[] name = new Object[1];
                                            decodeName(zero, minusOne, (byte) (minusOne + 4), name);
                                            String methodName = (String) name[0];
                                            Class[] types = new Class[2];
                                            types[1] = types[0] = int.class;
                                            method = type.getMethod(methodName, types);
                                            methods.put(-223392856, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    result[position] = charValue;
                                }
                                // previous is the value just written at state.index, read before
                                // the following helper call gets state.
                                previous = result[state.index];
                                // The loop body never advances state.index; the only code that
                                // receives state is this helper call.
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map methods = ReflectionCache.methodCache;
                                    Object method = methods.get(2023280996);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(142
                                                - View.MeasureSpec.getSize(0),
                                                ExpandableListView.getPackedPositionChild(0L) + 45,
                                                (char) TextUtils.indexOf("", "", 0)))
                                                .getMethod("", Object.class, Object.class);
                                        methods.put(2023280996, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                            }
                        }
                        // This rotates the array left by rotation places. For length 5 and
                        // rotation 2, split is 3, so copy[0..2) goes to chars[3..5) and copy[2..5)
                        // goes to chars[0..3), turning "abcde" into "cdeab". A rotation larger
                        // than length gives a negative split, and arraycopy throws.
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                        // Reverses the char order. The start is 1 on odd parity, leaving
                        // reversed[0] at its default char, and 0 otherwise; with length 3 and
                        // start 0, the output takes chars[2], chars[1] and chars[0].
                        if (reverse) {
                            int check = decodeParity + 45;
                            decodeCounter = check % 128;
                            char[] reversed;
                            if (check % 2 != 0) {
                                reversed = new char[length];
                                state.index = 1;
                            } else {
                                reversed = new char[length];
                                state.index = 0;
                            }
                            while (true) {
                                int position = state.index;
                                if (position >= length) {
                                    break;
                                }
                                reversed[position] = chars[length - position - 1];
                                state.index = position + 1;
                                decodeParity = (decodeCounter + 63) % 128;
                            }
                            chars = reversed;
                        }
                        // Each char is lowered by params[2], the same value as subtract, and char
                        // arithmetic wraps; a value of 100 with subtract 3 becomes 97.
                        if (subtract > 0) {
                            decodeParity = (decodeCounter + 107) % 128;
                            int position = 0;
                            while (true) {
                                state.index = position;
                                int current = state.index;
                                if (current >= length) {
                                    break;
                                }
                                chars[current] -= params[2];
                                position = current + 1;
                            }
                        }
                        // The void method returns the built string through the one-slot array.
                        out[0] = new String(chars);
                        return;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Builds a helper method name from the name table.
            private static void decodeName(byte lengthSeed, short offsetSeed, short valueSeed, Object[] out) {
                // Result length is 4 * lengthSeed + 1 and the first byte is 110 - valueSeed;
                // offset is incremented before each read, so each later byte adds nameTable
                // entries starting at offsetSeed + 5. Every call here passes lengthSeed 0, so one
                // byte is written and the table is not read.
                int last = lengthSeed * 4;
                byte[] table = nameTable;
                int value = 110 - valueSeed;
                int offset = offsetSeed + 4;
                byte[] result = new byte[last + 1];
                int index;
                if (table == null) {
                    value += last;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    result[index] = (byte) value;
                    offset++;
                    int next = index + 1;
                    if (index == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    value += table[offset];
                    index = next;
                }
            }

            public static void initNameTable() {
                nameTable = new byte[]{};
                nameSeed = 214;
            }

            // Builds the statement with reverse set to true, so the order flip in decodeString
            // runs, then interns the result.
            @Override
            public String createQuery() {
                queryCounter = (queryParity + 3) % 128;
                int[] params = {};
                Object[] out = new Object[1];
                decodeString("", true, params, out);
                String query = ((String) out[0]).intern();
                int next = queryParity + 123;
                queryCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return query;
            }
        };
    }

    /**
     * Only the argument array is forwarded; the returned Object is the Completable built by
     * updateProcessIdImpl.
     */
    public static Object updateProcessIdDispatch(Object[] args, int i, int i1, int i2) {
        return updateProcessIdImpl(args);
    }

    // Decodes an obfuscated string, resolving helper methods through the reflection cache.
    private static void decodeString(String charInput, String byteInput, int[] indexInput, int shift, Object[] out) {
        // Every throwable is sent to rethrow at the end, so checked reflection exceptions need no
        // throws clause.
        try {
            Object byteSource = byteInput;
            int next = decodeCounter + 59;
            decodeParity = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            // A null byteInput or charInput stays null and is dereferenced only by the path that
            // reads it.
            byte[] bytes = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteSource);
            char[] chars = (char[]) (charInput != null ? charInput.toCharArray() : charInput);
            TableDecodeState state = new TableDecodeState();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Maps every charTable entry through a single-int helper into a fresh copy before
                // any lookup.
                if (table != null) {
                    decodeCounter = (decodeParity + 105) % 128;
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    for (int index = 0; index < length; index++) {
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-1763363349);
                            if (method == null) {
                                int classId = KeyEvent.keyCodeFromString("") + 1633;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class type = (Class) ReflectionCache.loadClass(classId,
                                        20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) TextUtils.getOffsetBefore("", 0));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) same, name);
                                method = type.getMethod((String) name[0], int.class);
                                methods.put(-1763363349, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedTable[index] = charValue;
                    }
                    table = decodedTable;
                }
                // The key helper turns charKey into the amount subtracted from each output char.
                int key = charKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Map methods = ReflectionCache.methodCache;
                    Object method = methods.get(-1500060959);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(2215
                                - View.MeasureSpec.getMode(0), 19 - KeyEvent.normalizeMetaState(0),
                                (char) (TextUtils.lastIndexOf("", '0') + 1));
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        Object[] name = new Object[1];
                        decodeName(zero, same, (byte) (same + 1), name);
                        method = type.getMethod((String) name[0], int.class);
                        methods.put(-1500060959, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // This path returns when it completes, so the char and index paths below run only
                // when useByteInput is false.
                if (useByteInput) {
                    char[] result = new char[state.length = bytes.length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        int length = state.length;
                        if (position >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        // Reads bytes from the end and adds shift before the table lookup. For
                        // length 2, position 0 uses bytes[1] and position 1 uses bytes[0].
                        result[position] = (char) (table[bytes[length - 1 - position] + shift]
                                - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-804549820);
                            if (method == null) {
                                int classId = Color.rgb(0, 0, 0) + 16777427;
                                int nameLength = 41 - (android.os.Process.myTid() >> 22);
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(classId, nameLength,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // The char path reads the char input backward and subtracts shift before the
                // lookup, then hands state to the same helper after each write.
                if (useCharInput) {
                    char[] result = new char[state.length = chars.length];
                    state.index = 0;
                    decodeCounter = (decodeParity + 9) % 128;
                    while (true) {
                        int position = state.index;
                        int length = state.length;
                        if (position >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        decodeParity = (decodeCounter + 105) % 128;
                        result[position] = (char) (table[chars[length - 1 - position] - shift]
                                - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-804549820);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("",
                                        '0') + 212, 40 - android.os.Process.getGidForName(""),
                                        (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                // Fallback reached only when neither input flag is set; it reverses indexInput
                // through the table in the same way and never calls a helper.
                int position = 0;
                char[] result = new char[state.length = indexInput.length];
                while (true) {
                    state.index = position;
                    int current = state.index;
                    int length = state.length;
                    if (current >= length) {
                        break;
                    }
                    result[current] = (char) (table[indexInput[length - 1 - current] - shift]
                            - keyValue);
                    position = current + 1;
                }
                out[0] = new String(result);
                return;
            }
            // The cause is unwrapped so a helper's own exception reaches the caller instead of the
            // reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a helper method name from the name table.
    private static void decodeName(short lengthSeed, short offsetSeed, int valueSeed, Object[] out) {
        // Result length is 1 - 3 * lengthSeed and the first byte is 121 - 2 * valueSeed; each
        // later byte subtracts nameTable entries, starting at 4 - 4 * offsetSeed. Every call in
        // this class passes lengthSeed 0, so it writes one byte and returns.
        byte[] table = nameTable;
        int offset = 3 - offsetSeed * 4;
        int lengthFactor = lengthSeed * 3;
        int value = 121 - valueSeed * 2;
        byte[] result = new byte[1 - lengthFactor];
        int last = 0 - lengthFactor;
        int index;
        if (table == null) {
            index = 0;
            value = -offset + last;
        } else {
            index = 0;
        }
        while (true) {
            offset++;
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte b = table[offset];
            index = next;
            value = -b + value;
        }
    }

    /**
     * args[0] must be a ProcessIdDao_Impl and args[1] a ProcessIdEntity, or the casts throw
     * ClassCastException. The database work runs only when the returned Completable calls the
     * callable.
     */
    private static Object updateProcessIdImpl(Object[] args) {
        ProcessIdDao_Impl dao = (ProcessIdDao_Impl) args[0];
        ProcessIdEntity entity = (ProcessIdEntity) args[1];
        Completable completable = Completable.fromCallable(new ProcessIdUpdateCallable(dao, entity));
        // Steps the flow counters after building the Completable and before returning it.
        int next = flowCounter + 117;
        flowParity = next % 128;
        if (next % 2 == 0) {
            int unused = 25 / 0;
        }
        return completable;
    }

    /**
     * Both arms return an empty list, meaning this DAO declares no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        int next = flowCounter + 91;
        flowParity = next % 128;
        List list;
        if (next % 2 == 0) {
            list = Collections.emptyList();
            int unused = 32 / 0;
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * Installs the outer class's nameTable, used by the outer decodeName; the static initializer
     * calls it before anything else.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 239;
    }

    /**
     * Creates the Completable only; the delete runs when its callable is called, not when
     * deleteAll returns.
     */
    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable() {
            private static int callParity = 1;
            private static int callCounter;

            // Acquires the shared statement and executes it inside a transaction. The finally
            // block ends the transaction, which rolls back unless setTransactionSuccessful was
            // reached, and releases the statement so the next acquire can reuse it.
            private Void deleteAllRows() throws Exception {
                callParity = (callCounter + 97) % 128;
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
                callCounter = (callParity + 31) % 128;
                return null;
            }

            // Delegates to deleteAllRows, whose Void result is always null.
            @Override
            public Object call() throws Exception {
                int next = callParity + 73;
                callCounter = next % 128;
                if (next % 2 != 0) {
                    deleteAllRows();
                    throw null;
                }
                return deleteAllRows();
            }
        });
        // Steps the flow counters after building the Completable.
        flowCounter = (flowParity + 87) % 128;
        return completable;
    }

    /**
     * Decodes the select text, acquires a RoomSQLiteQuery with one argument slot and binds
     * processId to it. The returned Maybe runs the query through the anonymous callable, and that
     * callable's finalize releases the query.
     */
    @Override
    public final Maybe<ProcessIdEntity> getProcessId(long processId) {
        TextUtils.indexOf("", '0', 0, 0);
        // makeMeasureSpec(0, 0) combines size 0 with mode 0 and returns 0, so shift is 127.
        int shift = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] out = new Object[1];
        decodeString(null, "",
                null, shift, out);
        // The query is released in the callable's finalize rather than here, so it stays usable
        // for every call made before collection.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
        query.bindLong(1, processId);
        Maybe maybe = Maybe.fromCallable(new Callable() {
            private static byte[] nameTable = null;
            private static int nameSeed = 0;
            private static int decodeCounter;
            private static int decodeParity;
            private static int callCounter;
            private static int callParity;
            // XORed with a constant before being passed to prepare, and also passed unchanged to
            // the per-character helper.
            private static long decodeKey;

            static {
                initNameTable();
                decodeCounter = 0;
                decodeParity = 1;
                callCounter = 0;
                callParity = 1;
                decodeKey = -8880248691835267321L;
            }

            // Resolves three column indexes, then reads the first row if there is one. It returns
            // null when there are no rows and builds a ProcessIdEntity otherwise.
            private ProcessIdEntity readEntity() throws Exception {
                try {
                    callParity = (callCounter + 103) % 128;
                    RoomDatabase db = database;
                    RoomSQLiteQuery roomQuery = query;
                    boolean secondFlag = false;
                    ProcessIdEntity entity = null;
                    // The cursor is closed on every exit: no row, a failed column lookup, a failed
                    // construction, or success.
                    Cursor cursor = DBUtil.query(db, roomQuery, false, null);
                    read: {
                        long id;
                        boolean firstFlag;
                        Throwable failure;
                        build: {
                            try {
                                int idShift = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                Object[] idName = new Object[1];
                                // Column indexes are looked up by name before the cursor moves.
                                // getColumnIndexOrThrow throws when a column is missing, and the
                                // catch below closes the cursor before rethrowing.
                                decodeColumnName("", idShift, idName);
                                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) idName[0]).intern());
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                Object[] firstFlagName = new Object[1];
                                decodeColumnName("",
                                        trimmedLength, firstFlagName);
                                int firstFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) firstFlagName[0]).intern());
                                int secondFlagShift = ViewConfiguration.getJumpTapTimeout() >> 16;
                                Object[] secondFlagName = new Object[1];
                                decodeColumnName("", secondFlagShift,
                                        secondFlagName);
                                int secondFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) secondFlagName[0]).intern());
                                // With no rows, entity stays null and control jumps to the
                                // close-and-return step.
                                if (!cursor.moveToFirst()) {
                                    break read;
                                }
                                id = cursor.getLong(idIndex);
                                // Integer columns become booleans by a nonzero test, so a stored 2
                                // reads as true and only 0 reads as false.
                                firstFlag = cursor.getInt(firstFlagIndex) != 0;
                                // A zero second-flag column skips straight to construction with
                                // secondFlag still false.
                                if (cursor.getInt(secondFlagIndex) == 0) {
                                    break build;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                cursor.close();
                                throw failure;
                            }
                            // Reached only when the second-flag column is nonzero.
                            callCounter = (callParity + 45) % 128;
                            secondFlag = true;
                        }
                        try {
                            // break read jumps to the shared close step and returns the built
                            // entity.
                            entity = new ProcessIdEntity(id, firstFlag, secondFlag);
                            break read;
                        } catch (Throwable e) {
                            failure = e;
                        }
                        // Construction failed, so the cursor is closed before the failure is
                        // rethrown.
                        cursor.close();
                        throw failure;
                    }
                    cursor.close();
                    return entity;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Decodes an obfuscated column name, resolving helper methods through the reflection cache.
            private static void decodeColumnName(String input, int shift, Object[] out) {
                // Any throwable goes to rethrow, letting checked reflection exceptions escape this
                // void helper.
                try {
                    int counter = decodeCounter;
                    int next = counter + 61;
                    decodeParity = next % 128;
                    Object source;
                    if (next % 2 == 0) {
                        int unused = 87 / 0;
                        if (input == null) {
                            source = input;
                        } else {
                            counter += 85;
                            decodeParity = counter % 128;
                            source = input.toCharArray();
                        }
                    } else if (input == null) {
                        source = input;
                    } else {
                        counter += 85;
                        decodeParity = counter % 128;
                        source = input.toCharArray();
                    }
                    // A null input stays null and is handed to prepare as it is.
                    char[] chars = (char[]) source;
                    KeyedDecodeState state = new KeyedDecodeState();
                    // The loop treats the buffer's first four entries as a repeating key and
                    // writes the decoded chars from index 4 onward.
                    char[] buffer = KeyedDecodeState.prepare(decodeKey ^ 0xf966e6ff9bd6a425L, chars, shift);
                    state.index = 4;
                    while (true) {
                        int position = state.index;
                        if (position >= buffer.length) {
                            break;
                        }
                        // offset is the index relative to the output, that is, the position minus
                        // the four key entries.
                        int offset = state.offset = position - 4;
                        // Each entry is XORed with the key entry at position % 4; position 6, for
                        // example, uses buffer[2].
                        long mixed = buffer[position] ^ buffer[position % 4];
                        long offsetValue = offset;
                        long key = decodeKey;
                        Throwable failure;
                        step: {
                            Map methods;
                            char charValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = key;
                                args[1] = offsetValue;
                                args[0] = mixed;
                                methods = ReflectionCache.methodCache;
                                Object method = methods.get(-271064439);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(2080
                                            - TextUtils.getCapsMode("", 0, 0),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 20,
                                            (char) (TextUtils.indexOf("", "") + 57357));
                                    byte zero = (byte) 0;
                                    byte same = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeName(zero, same, (byte) same, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[3];
                                    Class<Long> longType = long.class;
                                    types[0] = longType;
                                    types[1] = longType;
                                    types[2] = longType;
                                    method = type.getMethod(methodName, types);
                                    methods.put(-271064439, method);
                                }
                                // The helper's char is written back into the same slot, so the
                                // buffer turns into the output in place.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            buffer[position] = charValue;
                            // The loop body never advances state.index; the only code that
                            // receives state is this second helper.
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = methods.get(-2107012578);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(1367
                                            - View.MeasureSpec.makeMeasureSpec(0, 0),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 66,
                                            (char) Color.green(0));
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    Object[] name = new Object[1];
                                    decodeName(zero, one, (byte) (one - 1), name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class);
                                    methods.put(-2107012578, method);
                                }
                                ((Method) method).invoke(null, args);
                                // On success the loop moves to the next position, so only failures
                                // reach the unwrap step below.
                                continue;
                            } catch (Throwable e) {
                                failure = e;
                            }
                        }
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // The first four key entries are dropped, so a buffer of 9 entries yields a
                    // 5-char name.
                    out[0] = new String(buffer, 4, buffer.length - 4);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Builds a helper method name from the name table.
            private static void decodeName(short lengthSeed, short valueSeed, byte offsetSeed, Object[] out) {
                // Result length is 2 * lengthSeed + 1 and the first byte is 66 + 5 * valueSeed;
                // each later byte subtracts nameTable entries, starting at 4 - 2 * offsetSeed.
                // Callers here pass lengthSeed 0, so one byte is written and the table is not
                // read.
                byte[] table = nameTable;
                int last = lengthSeed * 2;
                int value = valueSeed * 5 + 66;
                int offset = 3 - offsetSeed * 2;
                byte[] result = new byte[last + 1];
                int index = -1;
                if (table == null) {
                    value = -value + offset;
                    index = -1;
                }
                while (true) {
                    index++;
                    offset++;
                    result[index] = (byte) value;
                    if (index == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    value = -table[offset] + value;
                }
            }

            // Installs this callable's own nameTable; its static initializer calls it first.
            public static void initNameTable() {
                nameTable = new byte[]{};
                nameSeed = 215;
            }

            // Delegates to readEntity, whose null result means no row matched.
            @Override
            public Object call() throws Exception {
                int next = callCounter + 11;
                callParity = next % 128;
                if (next % 2 == 0) {
                    readEntity();
                    throw null;
                }
                return readEntity();
            }

            // Releases the RoomSQLiteQuery back to Room when this callable is finalized, which
            // ties the query's lifetime to the Maybe's callable.
            @Override
            public void finalize() {
                callParity = (callCounter + 123) % 128;
                query.release();
                int next = callCounter + 47;
                callParity = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }
        });
        // Steps the flow counters after building the Maybe.
        flowParity = (flowCounter + 83) % 128;
        return maybe;
    }

    /**
     * Creates the Single only; the insert runs when its callable is called.
     */
    @Override
    public final Single<Long> insertProcessId(ProcessIdEntity entity) {
        Single single = Single.fromCallable(new Callable() {
            private static int callCounter;
            private static int callParity = 1;

            // Inserts through insertionAdapter inside a transaction and returns the row id as a
            // Long. The finally block ends the transaction, which rolls back if insertAndReturnId
            // threw before setTransactionSuccessful.
            private Long insert() throws Exception {
                callParity = (callCounter + 85) % 128;
                database.beginTransaction();
                Long rowId;
                try {
                    long insertAndReturnId = insertionAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    rowId = insertAndReturnId;
                } finally {
                    database.endTransaction();
                }
                callParity = (callCounter + 39) % 128;
                return rowId;
            }

            // Steps the counters around the insert; the returned value is the row id produced by
            // insert.
            @Override
            public Object call() throws Exception {
                callCounter = (callParity + 1) % 128;
                Long rowId = insert();
                int next = callCounter + 15;
                callParity = next % 128;
                if (next % 2 == 0) {
                    int unused = 95 / 0;
                }
                return rowId;
            }
        });
        // Steps the flow counters after building the Single.
        flowCounter = (flowParity + 91) % 128;
        return single;
    }

    /**
     * Packs this DAO and the entity into the array that updateProcessIdImpl casts back; the ints
     * passed alongside are not forwarded by updateProcessIdDispatch.
     */
    @Override
    public final Completable updateProcessId(ProcessIdEntity entity) {
        return (Completable) updateProcessIdDispatch(new Object[]{this, entity}, -1258122801, 1258122801,
                System.identityHashCode(this));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(x) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
