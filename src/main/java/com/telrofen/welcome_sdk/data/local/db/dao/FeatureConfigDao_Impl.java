/*
 * Implements the FeatureConfigDao persistence interface on top of Room. It can insert one
 * FeatureConfig and return its row id, read every row into a list through RxRoom.createSingle, and
 * delete all rows. The constructor builds an insertion adapter, which binds id, name and enabled
 * flag to parameter slots 1 to 3, and a shared delete statement. Both obtain their SQL text at
 * runtime from private decoding helpers, and getAll decodes its query text and column names the
 * same way. Those helpers resolve static methods by reflection and cache each Method in
 * MethodLookup.methodCache under a fixed integer key, so only the first use of a key pays for the
 * lookup. Database work runs inside each Callable's call(), with writes wrapped in a transaction,
 * while several static counters shared by all instances are advanced modulo 128 along the way.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.shield.runtime.CounterHolder;
import com.shield.runtime.DecodeState;
import com.shield.runtime.IndexHolder;
import com.shield.runtime.KeyedDecoder;
import com.shield.runtime.reflect.MethodLookup;
import com.telrofen.welcome_sdk.data.local.FeatureConfig;

import reactive.Completable;
import reactive.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every public operation returns after building a Callable, and the SQL runs only when that
 * Callable's call() is invoked. getAll is a partial exception: it decodes its SQL text and
 * acquires its pooled query before it returns.
 */
public final class FeatureConfigDao_Impl implements FeatureConfigDao {
    /**
     * Byte source walked by the outer buildName. initEncodedBytes assigns it, and the static
     * initializer runs that first, so the field is set before any static helper of this class can
     * run.
     */
    private static byte[] encodedBytes = null;
    private static int key;
    /**
     * Paired counters written by decodeText. Every assignment takes % 128, so each stays within 0
     * to 127.
     */
    private static int decodeBranch;
    private static int decodeBranchNext;
    /**
     * Paired counters written by emptyClassList, deleteAll, getAll and insert, kept within 0 to
     * 127 the same way. They are static, so all instances share them without synchronization.
     */
    private static int callBranch;
    private static int callBranchNext;
    /**
     * Character table that decodeText reads at encodedChars[start + index]. It must hold at least
     * start + length entries for a requested slice, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * Passed as the third argument of decodeText's second reflected step, so every string decoded
     * there is computed with it.
     */
    private static long keySeed;
    /**
     * Database that every deferred Callable uses for transactions, cursors and statements. It is
     * also handed to both helpers built in the constructor, so all of them work on the same
     * connection pool.
     */
    final RoomDatabase __db;
    /**
     * Used only by insert. Each insertAndReturnId call goes through this adapter's compiled
     * statement and its bind method.
     */
    final EntityInsertionAdapter<FeatureConfig> __insertionAdapterOfFeatureConfig;
    /**
     * Used only by deleteAll. Every acquire must be matched by a release so that the next call can
     * reuse the compiled statement.
     */
    final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    static {
        // Must run before anything reads encodedBytes. Placing it first in the static block means
        // the field is set before any decoding helper can run.
        initEncodedBytes();
        decodeBranch = 0;
        decodeBranchNext = 1;
        callBranch = 0;
        callBranchNext = 1;
        encodedChars = new char[]{};
        keySeed = 6781907544738973888L;
    }

    /**
     * Stores the database and builds both statement helpers eagerly. Their SQL is not produced
     * here; it is produced when Room first asks each helper for createQuery.
     */
    public FeatureConfigDao_Impl(RoomDatabase __db2) {
        this.__db = __db2;
        FeatureConfigDao_Impl self = this;
        // Anonymous subclass with its own static state. Its nested declarations named buildName
        // and initEncodedBytes shadow the outer ones, so unqualified calls inside it reach its own
        // versions, with different arithmetic, and not the outer helpers.
        this.__insertionAdapterOfFeatureConfig = new EntityInsertionAdapter<FeatureConfig>(__db2) {
            // This class's own byte source, read by the local buildName. It is separate from the
            // outer field with the same name.
            private static byte[] encodedBytes = null;
            private static int key;
            private static int decodeBranch;
            private static int decodeBranchNext;
            // Counters updated by bind, bindFeatureConfig and createQuery. Each update takes %
            // 128, keeping them within 0 to 127.
            private static int bindBranch;
            private static int bindBranchNext;
            // Table that decodeString maps and slices. The mapping builds a new array, so this
            // field itself is never modified.
            private static char[] encodedChars;

            static {
                // Assigns this class's encodedBytes and key, not the outer fields, because the
                // local initEncodedBytes shadows the outer one.
                initEncodedBytes();
                decodeBranch = 0;
                decodeBranchNext = 1;
                bindBranch = 0;
                bindBranchNext = 1;
                encodedChars = new char[]{};
            }

            // Decodes an obfuscated string into result[0].
            private static void decodeString(String input, boolean reverse, int[] params, Object[] result) {
                // Reads params as start, length, shift and rotation, so params needs at least four
                // entries. The steps run in a fixed order: map the whole table, slice length chars
                // from start, optionally combine each char with its predecessor, rotate,
                // optionally reverse, then subtract shift. Changing the order changes the output.
                try {
                    Object source = input;
                    int branch = decodeBranch + 41;
                    decodeBranchNext = branch % 128;
                    if (branch % 2 == 0) {
                        int trap = 86 / 0;
                        if (input != null) {
                            source = input.getBytes("");
                        }
                    } else if (input != null) {
                        source = input.getBytes("");
                    }
                    // The bytes of input act as per-position flags: a 1 selects one reflected
                    // combiner and any other value selects the other. A null input skips the
                    // combining pass entirely, leaving the slice as copied.
                    byte[] flags = (byte[]) source;
                    // Loop cursor shared with the reflected advance call, which receives it as
                    // both arguments.
                    IndexHolder holder = new IndexHolder();
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = encodedChars;
                    Throwable failure;
                    decode: {
                        // Each table entry is passed through a reflected int-to-Character method
                        // before any slicing. The resulting copy replaces the local table, so
                        // indexes below refer to mapped values.
                        if (table != null) {
                            int tableLength = table.length;
                            char[] decodedTable = new char[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                char current = table[index];
                                char decoded;
                                try {
                                    Object[] args = {(int) current};
                                    // Method objects are cached under a fixed integer key.
                                    // loadClass, buildName and getMethod therefore run only when
                                    // the cache has no entry for that key, and later calls go
                                    // straight to invoke.
                                    Map cache = MethodLookup.methodCache;
                                    Object method = cache.get(2145692557);
                                    if (method == null) {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        // The loadClass arguments fold platform readings into
                                        // small offsets. The sign of uptimeMillis adds 1 when it
                                        // is positive, and a touch slop below 256 shifted right by
                                        // 8 adds 0.
                                        Class owner = (Class) MethodLookup.loadClass((uptimeMillis < 0L
                                                ? -1 : uptimeMillis == 0L ? 0 : 1) + 2418,
                                                (ViewConfiguration.getTouchSlop() >> 8) + 20, (char) Color.red(0));
                                        byte nameSeed = (byte) 0;
                                        byte nameOffset = (byte) nameSeed;
                                        Object[] name = new Object[1];
                                        // Resolves to the local three-argument buildName. A
                                        // lengthSeed of 0 makes it emit a single byte, so the
                                        // looked-up method name is one character long.
                                        buildName(nameSeed, nameOffset, (byte) (nameOffset + 2), name);
                                        method = owner.getMethod((String) name[0], int.class);
                                        cache.put(2145692557, method);
                                    }
                                    // Method.invoke wraps anything the target throws in
                                    // InvocationTargetException. The catch stores it and leaves
                                    // the decode block, and the code after that block unwraps the
                                    // cause.
                                    decoded = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decodedTable[index] = decoded;
                            }
                            table = decodedTable;
                        }
                        char[] chars = new char[length];
                        // Throws if start + length exceeds the mapped table's size. A length of 0
                        // leads to an empty result string.
                        System.arraycopy(table, start, chars, 0, length);
                        if (flags != null) {
                            // Results go to a separate array, so chars keeps the unmixed slice
                            // while mixed collects output; chars is replaced only after the last
                            // position.
                            char[] mixed = new char[length];
                            holder.index = 0;
                            // previous starts as the zero char and afterwards holds the char just
                            // produced. Each position's combiner is therefore given the preceding
                            // output, and positions must be processed in ascending order.
                            char previous = '\0';
                            while (true) {
                                int position = holder.index;
                                if (position >= length) {
                                    decodeBranch = (decodeBranchNext + 109) % 128;
                                    chars = mixed;
                                    break;
                                }
                                if (flags[position] == 1) {
                                    char current = chars[position];
                                    char decoded;
                                    try {
                                        Object[] args = new Object[2];
                                        // Argument order matters: the current char comes first and
                                        // the previous output second, matching the (int, int)
                                        // signature looked up below.
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map cache = MethodLookup.methodCache;
                                        Object method = cache.get(-1005336607);
                                        if (method == null) {
                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            Class owner = (Class) MethodLookup.loadClass((elapsedRealtimeNanos
                                                    < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2233,
                                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                                    + 18, (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                                            byte nameSeed = (byte) 0;
                                            byte nameOffset = (byte) nameSeed;
                                            Object[] name = new Object[1];
                                            buildName(nameSeed, nameOffset, (byte) (nameOffset + 3), name);
                                            String methodName = (String) name[0];
                                            Class[] types = new Class[2];
                                            types[1] = types[0] = int.class;
                                            // Both combiners take two ints and are looked up under
                                            // different cache keys. The flag only chooses which
                                            // cached Method is invoked.
                                            method = owner.getMethod(methodName, types);
                                            cache.put(-1005336607, method);
                                        }
                                        decoded = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    mixed[position] = decoded;
                                } else {
                                    char current = chars[position];
                                    char decoded;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Map cache = MethodLookup.methodCache;
                                        Object method = cache.get(-223392856);
                                        if (method == null) {
                                            Class owner = (Class) MethodLookup.loadClass(368
                                                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                    ExpandableListView.getPackedPositionType(0L) + 18,
                                                    (char) (-1 - MotionEvent.axisFromString("")));
                                            byte nameSeed = (byte) 0;
                                            byte nameOffset = (byte) nameSeed;
                                            Object[] name = new Object[1];
                                            buildName(nameSeed, nameOffset, (byte) nameOffset, name);
                                            String methodName = (String) name[0];
                                            Class[] types = new Class[2];
                                            types[1] = types[0] = int.class;
                                            method = owner.getMethod(methodName, types);
                                            cache.put(-223392856, method);
                                        }
                                        decoded = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    mixed[position] = decoded;
                                }
                                // Reads the output at holder.index before the advance call moves
                                // the cursor, so previous is the char that was just written.
                                previous = mixed[holder.index];
                                // This call receives holder twice and is the only place in the
                                // loop that can move holder.index. The loop ends only once that
                                // index reaches length.
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = holder;
                                    args[0] = holder;
                                    Map cache = MethodLookup.methodCache;
                                    Object method = cache.get(2023280996);
                                    if (method == null) {
                                        method = ((Class) MethodLookup.loadClass(141
                                                - TextUtils.indexOf("", '0', 0), android.os.Process.getGidForName("") + 45,
                                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(2023280996, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                            }
                        }
                        int index;
                        // Left rotation by rotation places: the tail after the first rotation
                        // chars moves to the front. For length 5 and rotation 2, split is 3 and
                        // "abcde" becomes "cdeab". rotation must not exceed length, or the copies
                        // go out of bounds.
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            index = 0;
                            System.arraycopy(chars, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        } else {
                            index = 0;
                        }
                        // Reversal runs after rotation, so "abcde" rotated by 2 and then reversed
                        // gives "baedc".
                        if (reverse) {
                            char[] reversed = new char[length];
                            while (true) {
                                holder.index = index;
                                int position = holder.index;
                                if (position >= length) {
                                    break;
                                }
                                int loopBranch = decodeBranchNext + 25;
                                decodeBranch = loopBranch % 128;
                                if (loopBranch % 2 != 0) {
                                    reversed[position] = chars[length + position];
                                    index = position / 0;
                                    continue;
                                }
                                // Mirrors each position onto length - position - 1. For length 4,
                                // position 0 reads index 3 and position 3 reads index 0.
                                reversed[position] = chars[length - position - 1];
                                index = position + 1;
                            }
                            chars = reversed;
                        }
                        // Subtracts shift from every char in place, so with shift 3, 'd' (100)
                        // becomes 'a' (97). The compound subtraction wraps within the 16-bit char
                        // range, so a char below shift becomes a large code point rather than a
                        // negative one.
                        if (shift > 0) {
                            int next = 0;
                            while (true) {
                                holder.index = next;
                                int position = holder.index;
                                if (position >= length) {
                                    break;
                                }
                                int loopBranch = decodeBranchNext + 49;
                                decodeBranch = loopBranch % 128;
                                if (loopBranch % 2 != 0) {
                                    chars[position] /= params[3];
                                    next = position - 1;
                                    continue;
                                }
                                chars[position] -= params[2];
                                next = position + 1;
                            }
                        }
                        // The only normal exit. Every failure leaves the labeled block and reaches
                        // the unwrapping code below.
                        result[0] = new String(chars);
                        return;
                    }
                    // Throws the cause when there is one, so callers see the exception the
                    // reflected target raised rather than its InvocationTargetException wrapper. A
                    // failure without a cause is thrown unchanged.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable error) {
                    // rethrowUnchecked throws the Throwable without this method declaring it. Its
                    // RuntimeException return type exists only so that this line can be written as
                    // a throw statement.
                    throw FeatureConfigDao_Impl.rethrowUnchecked(error);
                }
            }

            // Builds a reflected method name into result[0].
            private static void buildName(byte lengthSeed, short offsetSeed, short valueSeed, Object[] result) {
                // Produces lengthSeed * 4 + 1 bytes. The first byte is valueSeed + 107, and each
                // later byte is the previous one minus the next byte of encodedBytes, read from
                // index offsetSeed * 4 + 4 onward. With lengthSeed 0, only the first byte is
                // written and encodedBytes is not read.
                int accumulator = offsetSeed * 4 + 4;
                byte[] source = encodedBytes;
                int last = lengthSeed * 4;
                int value = valueSeed + 107;
                byte[] bytes = new byte[last + 1];
                build: {
                    int position;
                    int delta;
                    int sourceIndex;
                    // Without a source array, the first byte comes from the subtraction loop
                    // instead. For lengthSeed 0, the single byte is offsetSeed * 4 + 4.
                    if (source == null) {
                        position = 0;
                        delta = last;
                        sourceIndex = accumulator;
                    } else {
                        int current = 0;
                        sourceIndex = accumulator;
                        accumulator = value;
                        bytes[current] = (byte) accumulator;
                        position = current + 1;
                        if (current == last) {
                            break build;
                        }
                        delta = source[sourceIndex];
                    }
                    while (true) {
                        accumulator += -delta;
                        sourceIndex++;
                        int current = position;
                        bytes[current] = (byte) accumulator;
                        position = current + 1;
                        if (current == last) {
                            break;
                        }
                        delta = source[sourceIndex];
                    }
                }
                // String(byte[], int hibyte) puts hibyte in the high eight bits of every char.
                // With 0, each byte maps to the char with the same unsigned value, 0 to 255.
                result[0] = new String(bytes, 0);
            }

            // Fills the insert statement's three parameters: slot 1 gets the id, slot 2 gets the
            // name or SQL NULL, and slot 3 gets a long that is 0 whenever isEnabled is false. The
            // slots must line up with the placeholders in the SQL returned by createQuery.
            private static void bindFeatureConfig(SupportSQLiteStatement statement, FeatureConfig config) {
                bindBranchNext = (bindBranch + 123) % 128;
                long id = config.getId();
                int enabledValue = 1;
                statement.bindLong(1, id);
                // A null name goes through bindNull, because the statement's bindString expects a
                // non-null value.
                if (config.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, config.getName());
                }
                boolean enabled = config.isEnabled();
                int bound = 0;
                if (enabled) {
                    int branch = bindBranch + 39;
                    bindBranchNext = branch % 128;
                    bound = branch % 2 == 0 ? 0 : enabledValue;
                }
                statement.bindLong(3, bound);
            }

            // Assigns the byte source read by this class's buildName, together with key. The
            // static block calls it before setting the other fields.
            public static void initEncodedBytes() {
                encodedBytes = new byte[]{};
                key = 72;
            }

            // Room's adapter calls this on each compiled statement before executing it. All
            // binding is delegated to bindFeatureConfig, so this method and the SQL must agree on
            // slot numbers.
            @Override
            public void bind(SupportSQLiteStatement statement, FeatureConfig value) {
                int branch = bindBranchNext + 83;
                bindBranch = branch % 128;
                int parity = branch % 2;
                bindFeatureConfig(statement, value);
                if (parity != 0) {
                    int trap = 60 / 0;
                }
            }

            // Room asks for this text when it compiles the insert statement. The decoded string is
            // interned, so equal text always yields the same String instance.
            @Override
            public String createQuery() {
                bindBranch = (bindBranchNext + 13) % 128;
                int[] params = {};
                Object[] result = new Object[1];
                decodeString("",
                        false, params, result);
                String query = ((String) result[0]).intern();
                int branch = bindBranchNext + 21;
                bindBranch = branch % 128;
                if (branch % 2 != 0) {
                    int trap = 60 / 0;
                }
                return query;
            }
        };
        // Second helper with its own static decoding state. Room compiles its SQL and hands the
        // compiled statement out through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db2) {
            private static byte[] encodedBytes = null;
            private static int key;
            private static int decodeBranch;
            private static int decodeBranchNext;
            private static int queryBranch;
            private static int queryBranchNext;
            // Argument to the reflected int-to-int call whose result decodeSql subtracts from
            // every output char.
            private static int shiftSeed;
            // Both flags are set to true here, and nothing in this class assigns them again.
            // decodeSql therefore takes its data-bytes path.
            private static boolean sqlFlagA;
            private static boolean sqlFlagB;
            private static char[] encodedChars;

            static {
                initEncodedBytes();
                decodeBranch = 0;
                decodeBranchNext = 1;
                queryBranch = 0;
                queryBranchNext = 1;
                shiftSeed = -1638656667;
                sqlFlagA = true;
                sqlFlagB = true;
                encodedChars = new char[]{};
            }

            // Decodes an obfuscated SQL string into result[0].
            private static void decodeSql(String text, String data, int[] indices, int offset, Object[] result) {
                // On the path taken, data supplies the byte indexes; text and indices feed only
                // the alternative paths. The call in createQuery passes null for both of those.
                try {
                    byte[] bytes = (byte[]) (data != null ? data.getBytes("") : data);
                    Object source;
                    if (text != null) {
                        int branch = decodeBranchNext + 123;
                        decodeBranch = branch % 128;
                        if (branch % 2 != 0) {
                            text.toCharArray();
                            throw null;
                        }
                        source = text.toCharArray();
                    } else {
                        source = text;
                    }
                    char[] chars = (char[]) source;
                    // DecodeState holds the loop position and length. The reflected advance call
                    // receives it as both arguments and is the only thing that moves position
                    // forward.
                    DecodeState state = new DecodeState();
                    char[] table = encodedChars;
                    Throwable failure;
                    decode: {
                        // As in the adapter's decoder, each table entry is mapped through a
                        // reflected int-to-Character method into a new array before any index is
                        // looked up.
                        if (table != null) {
                            int tableLength = table.length;
                            char[] decodedTable = new char[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                char current = table[index];
                                char decoded;
                                try {
                                    Object[] args = {(int) current};
                                    Map cache = MethodLookup.methodCache;
                                    Object method = cache.get(-1763363349);
                                    if (method == null) {
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class owner = (Class) MethodLookup.loadClass(1634
                                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                                (char) View.combineMeasuredStates(0, 0));
                                        byte nameSeed = (byte) 1;
                                        byte nameOffset = (byte) (nameSeed - 1);
                                        Object[] name = new Object[1];
                                        // Calls buildSql with lengthSeed 0, which makes the method
                                        // name a single character.
                                        buildSql(nameSeed, nameOffset, (byte) (nameOffset - 1), name);
                                        method = owner.getMethod((String) name[0], int.class);
                                        cache.put(-1763363349, method);
                                    }
                                    decoded = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decodedTable[index] = decoded;
                            }
                            table = decodedTable;
                        }
                        // The shift is computed once per call, from shiftSeed through a reflected
                        // method, and reused for every output char.
                        int seed = shiftSeed;
                        int shift;
                        try {
                            Object[] args = {seed};
                            Map cache = MethodLookup.methodCache;
                            Object method = cache.get(-1500060959);
                            if (method == null) {
                                Class owner = (Class) MethodLookup.loadClass(2214
                                        - TextUtils.indexOf("", '0', 0, 0), TextUtils.getOffsetBefore("", 0) + 19,
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                byte nameSeed = (byte) 0;
                                byte nameOffset = (byte) nameSeed;
                                Object[] name = new Object[1];
                                buildSql(nameSeed, nameOffset, (byte) (nameOffset - 1), name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1500060959, method);
                            }
                            shift = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        if (sqlFlagB) {
                            int branch = decodeBranch;
                            int nextBranch = branch + 93;
                            decodeBranchNext = nextBranch % 128;
                            char[] output;
                            if (nextBranch % 2 == 0) {
                                // Output length equals the number of data bytes, so each byte
                                // yields exactly one char.
                                output = new char[state.length = bytes.length];
                                state.position = 1;
                            } else {
                                output = new char[state.length = bytes.length];
                                state.position = 0;
                            }
                            branch += 121;
                            decodeBranchNext = branch % 128;
                            while (true) {
                                int position = state.position;
                                int length = state.length;
                                if (position >= length) {
                                    break;
                                }
                                // Reads the data bytes in reverse and offsets each one before
                                // indexing the table. With bytes {3, 5} and offset 10, output[0]
                                // is table[15] - shift and output[1] is table[13] - shift. Bytes
                                // are signed, so values above 127 lower the index, and every byte
                                // + offset must be a valid table index.
                                output[position] = (char) (table[bytes[length - 1
                                        - position] + offset] - shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = MethodLookup.methodCache;
                                    Object method = cache.get(-804549820);
                                    if (method == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        method = ((Class) MethodLookup.loadClass(212
                                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                                TextUtils.getOffsetBefore("", 0) + 41,
                                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decodeBranch = (decodeBranchNext + 107) % 128;
                            }
                            result[0] = new String(output);
                            return;
                        }
                        // Reads indices in reverse, subtracting offset instead of adding it. Each
                        // index minus offset must stay inside the table.
                        if (!sqlFlagA) {
                            int next = 0;
                            char[] output = new char[state.length = indices.length];
                            while (true) {
                                state.position = next;
                                int position = state.position;
                                int length = state.length;
                                if (position >= length) {
                                    break;
                                }
                                decodeBranch = (decodeBranchNext + 65) % 128;
                                output[position] = (char) (table[indices[length - 1
                                        - position] - offset] - shift);
                                next = position + 1;
                            }
                            result[0] = new String(output);
                            return;
                        }
                        char[] output = new char[state.length = chars.length];
                        state.position = 0;
                        decodeBranch = (decodeBranchNext + 47) % 128;
                        while (true) {
                            int position = state.position;
                            int length = state.length;
                            if (position >= length) {
                                result[0] = new String(output);
                                return;
                            }
                            int loopBranch = decodeBranchNext + 31;
                            decodeBranch = loopBranch % 128;
                            if (loopBranch % 2 != 0) {
                                output[position] = (char) (table[chars[(length - 1)
                                        % position] - offset] << shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = MethodLookup.methodCache;
                                    Object method = cache.get(-804549820);
                                    if (method == null) {
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) MethodLookup.loadClass(212
                                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                                42 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                                (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                            } else {
                                output[position] = (char) (table[chars[length - 1
                                        - position] - offset] - shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = MethodLookup.methodCache;
                                    Object method = cache.get(-804549820);
                                    if (method == null) {
                                        method = ((Class) MethodLookup.loadClass(210
                                                - TextUtils.lastIndexOf("", '0'), 41 - Gravity.getAbsoluteGravity(0, 0),
                                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                            }
                        }
                    }
                    // Same unwrapping as in the adapter's decoder: the cause from the reflected
                    // target is thrown when present.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable error) {
                    throw FeatureConfigDao_Impl.rethrowUnchecked(error);
                }
            }

            // Builds a reflected method name into result[0].
            private static void buildSql(int valueSeed, byte lengthSeed, int offsetSeed, Object[] result) {
                // Produces 1 - lengthSeed * 4 bytes. The first is valueSeed * 2 + 119, and each
                // later byte adds the next encodedBytes entry, starting at offsetSeed + 5.
                // lengthSeed 0 gives one byte, while a positive lengthSeed gives a negative size
                // and a NegativeArraySizeException.
                int value = valueSeed * 2 + 119;
                int scaled = lengthSeed * 4;
                byte[] source = encodedBytes;
                int sourceIndex = offsetSeed + 4;
                byte[] bytes = new byte[1 - scaled];
                int last = 0 - scaled;
                int position;
                // Without a source array, the first byte is shifted by last, and for lengthSeed 0
                // that adds nothing.
                if (source == null) {
                    position = 0;
                    value = last + value;
                } else {
                    position = 0;
                }
                while (true) {
                    bytes[position] = (byte) value;
                    sourceIndex++;
                    if (position == last) {
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    position++;
                    value += source[sourceIndex];
                }
            }

            public static void initEncodedBytes() {
                encodedBytes = new byte[]{};
                key = 116;
            }

            // Room asks for this text when it compiles the delete statement. The offset passed to
            // decodeSql comes from the process id, so the lookup into the mapped table depends on
            // it.
            @Override
            public String createQuery() {
                int branch = queryBranchNext + 13;
                queryBranch = branch % 128;
                Object decoded;
                if (branch % 2 != 0) {
                    ExpandableListView.getPackedPositionForGroup(1);
                    // Java masks an int shift distance to its low five bits, so >>> 122 shifts by
                    // 26. Any pid below 2^26 gives an offset of 100.
                    int offset = 100 << (android.os.Process.myPid() >>> 122);
                    Object[] result = new Object[1];
                    decodeSql(null, "",
                            null, offset, result);
                    decoded = result[0];
                } else {
                    ExpandableListView.getPackedPositionForGroup(0);
                    // For any pid below 2^22, pid >> 22 is 0 and the offset is 127. Each further
                    // 2^22 in the pid raises the offset by one.
                    int offset = (android.os.Process.myPid() >> 22) + 127;
                    Object[] result = new Object[1];
                    decodeSql(null, "",
                            null, offset, result);
                    decoded = result[0];
                }
                // Interning means every compile of this statement sees the same String instance
                // for equal text.
                String query = ((String) decoded).intern();
                int nextBranch = queryBranchNext + 109;
                queryBranch = nextBranch % 128;
                if (nextBranch % 2 != 0) {
                    throw null;
                }
                return query;
            }
        };
    }

    // Decodes an obfuscated string into result[0].
    private static void decodeText(char seed, int length, int start, Object[] result) {
        // Makes two passes over length positions. The first turns each encodedChars[start + index]
        // into a long through two chained reflected calls. The second narrows each long to a char
        // by keeping its low 16 bits, and the result goes to result[0]; length 0 gives an empty
        // string.
        try {
            CounterHolder counter = new CounterHolder();
            // Holds the full-width results of the first pass. Narrowing to chars happens only in
            // the second pass.
            long[] values = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                // counter.index changes only through the reflected advance call at the end of each
                // iteration. The first pass ends once it reaches length, and counter is then reset
                // to 0 for the second pass.
                int index = counter.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        int position = counter.index;
                        if (position >= length) {
                            String text = new String(chars);
                            int branch = decodeBranch + 101;
                            decodeBranchNext = branch % 128;
                            if (branch % 2 == 0) {
                                int trap = 78 / 0;
                                result[0] = text;
                                return;
                            }
                            result[0] = text;
                            return;
                        }
                        int branch = decodeBranchNext + 83;
                        decodeBranch = branch % 128;
                        if (branch % 2 != 0) {
                            // The (char) (int) casts keep only the low 16 bits of each long.
                            chars[position] = (char) (int) values[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = counter;
                                args[0] = counter;
                                Map cache = MethodLookup.methodCache;
                                Object method = cache.get(-788874457);
                                if (method == null) {
                                    Class owner = (Class) MethodLookup.loadClass(View.resolveSizeAndState(0,
                                            0, 0) + 1652, 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            (char) KeyEvent.keyCodeFromString(""));
                                    byte nameSeed = (byte) -1;
                                    byte nameOffset = (byte) -nameSeed;
                                    Object[] name = new Object[1];
                                    buildName(nameSeed, nameOffset, (byte) (nameOffset - 1), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-788874457, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            throw null;
                        }
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Map cache = MethodLookup.methodCache;
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int classId = (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 1652;
                                int classLength = ExpandableListView.getPackedPositionGroup(0L) + 19;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class owner = (Class) MethodLookup.loadClass(classId, classLength,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                                byte nameSeed = (byte) -1;
                                byte nameOffset = (byte) -nameSeed;
                                Object[] name = new Object[1];
                                buildName(nameSeed, nameOffset, (byte) (nameOffset - 1), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // Reads the table at start + index, so start offsets the whole slice. getAll
                // passes start 0.
                char current = encodedChars[start + index];
                Map cache;
                Long mixed;
                try {
                    Object[] args = {(int) current};
                    cache = MethodLookup.methodCache;
                    Object method = cache.get(1653686683);
                    if (method == null) {
                        Class owner = (Class) MethodLookup.loadClass(1651
                                - ExpandableListView.getPackedPositionChild(0L), 19 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (ViewConfiguration.getEdgeSlop() >> 16));
                        byte nameSeed = (byte) -1;
                        byte nameOffset = (byte) (nameSeed + 1);
                        Object[] name = new Object[1];
                        buildName(nameSeed, nameOffset, (byte) nameOffset, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(1653686683, method);
                    }
                    // First stage: a reflected int-to-Long call turns the raw char into a long.
                    mixed = (Long) ((Method) method).invoke(null, args);
                    mixed.longValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The second stage receives the first-stage long, the current position as a long,
                // keySeed and seed, in that order. This matches the (long, long, long, int)
                // signature looked up below.
                long counterValue = counter.index;
                long seedValue = FeatureConfigDao_Impl.keySeed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = seedValue;
                    args[1] = counterValue;
                    args[0] = mixed;
                    Object method = cache.get(1765306391);
                    if (method == null) {
                        int classId = 2466 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int classLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 45;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) MethodLookup.loadClass(classId, classLength,
                                (char) (35595 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = owner.getMethod("", types);
                        cache.put(1765306391, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                values[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = counter;
                    args[0] = counter;
                    Object method = cache.get(-788874457);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int classId = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1651;
                        int classLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class owner = (Class) MethodLookup.loadClass(classId, classLength,
                                (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)));
                        byte nameSeed = (byte) -1;
                        byte nameOffset = (byte) -nameSeed;
                        Object[] name = new Object[1];
                        buildName(nameSeed, nameOffset, (byte) (nameOffset - 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-788874457, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful advance continues the loop. Any failure falls through to
                    // the unwrapping code after the loop.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Throws the reflected target's own exception when there is one, otherwise the failure
            // itself, through rethrowUnchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Builds a reflected method name into result[0].
    private static void buildName(int offsetSeed, byte valueSeed, byte lengthSeed, Object[] result) {
        // Produces 1 - lengthSeed * 3 bytes, so lengthSeed 0 gives one byte and -1 gives four. The
        // first byte is 101 - valueSeed * 3, and each later byte subtracts the next encodedBytes
        // entry, starting at offsetSeed + 5.
        int value = 101 - valueSeed * 3;
        int sourceIndex = offsetSeed + 4;
        byte[] source = encodedBytes;
        int length = 1 - lengthSeed * 3;
        byte[] bytes = new byte[length];
        int position;
        // Without a source array, the first byte becomes offsetSeed + 4 minus that computed value.
        if (source == null) {
            position = 0;
            value = sourceIndex + -value;
        } else {
            position = 0;
        }
        while (true) {
            sourceIndex++;
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[sourceIndex];
            position = next;
            value += -delta;
        }
    }

    /**
     * Returns the shared immutable list from Collections.emptyList, so callers cannot add to it.
     * Every call returns an empty list.
     */
    public static List<Class<?>> emptyClassList() {
        int branch = callBranchNext + 109;
        callBranch = branch % 128;
        List list;
        if (branch % 2 != 0) {
            list = Collections.emptyList();
            int trap = 37 / 0;
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * Sets the byte source for the outer buildName, together with key. The static initializer
     * calls it before assigning the other fields.
     */
    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        key = 43;
    }

    /**
     * Builds the deferred delete and returns without touching the database. Rows are removed only
     * when the Callable's call() runs, and each run deletes again.
     */
    @Override
    public final Completable deleteAll() {
        FeatureConfigDao_Impl dao = this;
        Completable completable = Completable.x(new Callable() {
            private static int deleteBranchNext = 1;
            private static int deleteBranch;

            // Acquires the shared statement before opening the transaction. It releases the
            // statement in the finally block after endTransaction, so the statement goes back even
            // when the delete throws.
            private Void deleteRows() throws Exception {
                deleteBranch = (deleteBranchNext + 1) % 128;
                SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteAll.acquire();
                dao.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed. That count is
                    // ignored, and the Callable yields null.
                    statement.executeUpdateDelete();
                    // Without this mark, endTransaction rolls the deletion back.
                    dao.__db.setTransactionSuccessful();
                } finally {
                    // Runs on success and failure alike. A throw from executeUpdateDelete skips
                    // setTransactionSuccessful, so the delete is rolled back before the exception
                    // propagates.
                    dao.__db.endTransaction();
                    dao.__preparedStmtOfDeleteAll.release(statement);
                }
                int branch = deleteBranchNext + 57;
                deleteBranch = branch % 128;
                if (branch % 2 != 0) {
                    int trap = 7 / 0;
                }
                return null;
            }

            // Entry point of the deferred delete. All database work is in deleteRows, and the Void
            // result is always null.
            @Override
            public Object call() throws Exception {
                int branch = deleteBranchNext + 21;
                deleteBranch = branch % 128;
                Void result;
                if (branch % 2 != 0) {
                    result = deleteRows();
                    int trap = 15 / 0;
                } else {
                    result = deleteRows();
                }
                return result;
            }
        });
        int branch = callBranchNext + 43;
        callBranch = branch % 128;
        if (branch % 2 != 0) {
            throw null;
        }
        return completable;
    }

    /**
     * Decodes the select SQL and acquires a pooled RoomSQLiteQuery right away. The rows themselves
     * are read later, by the Callable handed to RxRoom.createSingle.
     */
    @Override
    public final Single<List<FeatureConfig>> getAll() {
        TextUtils.getOffsetBefore("", 0);
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        TypedValue.complexToFloat(0);
        float complexValue = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and seed is 12752.
        char seed = (char) ((complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 12752);
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so length is 28.
        int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 28;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) is 0.0, so start is 0. decodeText therefore reads
        // encodedChars[0] through encodedChars[27].
        int start = degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1;
        Object[] result = new Object[1];
        decodeText(seed, length, start, result);
        // The 0 tells Room the query has no bind arguments. acquire may hand back a pooled
        // instance, which finalize below returns to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) result[0]).intern(), 0);
        FeatureConfigDao_Impl dao = this;
        Single single = RxRoom.createSingle(new Callable() {
            private static byte[] encodedBytes = null;
            private static int key;
            private static int decodeBranch;
            private static int decodeBranchNext;
            private static int queryBranch;
            private static int queryBranchNext;
            // Seed for decodeColumn. It is XORed with a constant for KeyedDecoder.decodeChars and
            // also passed unchanged to the per-char reflected step.
            private static long seedLong;

            static {
                initEncodedBytes();
                decodeBranch = 0;
                decodeBranchNext = 1;
                queryBranch = 0;
                queryBranchNext = 1;
                seedLong = 5787102872214517755L;
            }

            // Opens a cursor for the prepared query and resolves the three column indexes by their
            // decoded names. It then maps each row to a FeatureConfig in cursor order. The cursor
            // is closed on every exit, and an empty result yields an empty list, not null.
            private List<FeatureConfig> readAll() throws Exception {
                try {
                    // Passing false uses the cursor as returned rather than copying it, and null
                    // passes no cancellation signal.
                    Cursor cursor = DBUtil.query(dao.__db, query, false, null);
                    int idIndex;
                    int nameIndex;
                    int enabledIndex;
                    List<FeatureConfig> list;
                    Throwable failure;
                    try {
                        // getPackedPositionGroup(0L) is 0, so the id column name is decoded with
                        // offset 0.
                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                        Object[] idColumn = new Object[1];
                        decodeColumn("", packedPositionGroup, idColumn);
                        // getColumnIndexOrThrow throws IllegalArgumentException when the result
                        // set lacks the column. The catch below closes the cursor before
                        // rethrowing.
                        idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idColumn[0]).intern());
                        // MeasureSpec.getMode(0) is 0, the same offset as above.
                        int mode = View.MeasureSpec.getMode(0);
                        Object[] nameColumn = new Object[1];
                        decodeColumn("", mode, nameColumn);
                        nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) nameColumn[0]).intern());
                        // Any key repeat delay below 65536 ms shifts down to 0, giving the same
                        // offset again.
                        int keyRepeatShift = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        Object[] enabledColumn = new Object[1];
                        decodeColumn("", keyRepeatShift, enabledColumn);
                        enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) enabledColumn[0]).intern());
                        // getCount only sets the initial capacity. Rows are still added one by one
                        // below.
                        list = new ArrayList<>(cursor.getCount());
                    } catch (Throwable e) {
                        failure = e;
                        cursor.close();
                        throw failure;
                    }
                    while (true) {
                        read: {
                            long id;
                            String name;
                            nameRead: {
                                try {
                                    // moveToNext returning false is the only normal way out of the
                                    // row loop.
                                    if (!cursor.moveToNext()) {
                                        break read;
                                    }
                                    id = cursor.getLong(idIndex);
                                    // A NULL name column becomes a null name rather than an
                                    // exception or an empty string.
                                    if (!cursor.isNull(nameIndex)) {
                                        name = cursor.getString(nameIndex);
                                        break nameRead;
                                    }
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                                queryBranchNext = (queryBranch + 125) % 128;
                                name = null;
                            }
                            try {
                                // Any nonzero integer counts as enabled, which mirrors
                                // bindFeatureConfig writing 0 for a disabled config.
                                boolean enabled = cursor.getInt(enabledIndex) != 0;
                                list.add(new FeatureConfig(id, name, enabled));
                                continue;
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                        // Normal exit: the cursor is closed before the filled list is returned.
                        cursor.close();
                        queryBranch = (queryBranchNext + 125) % 128;
                        return list;
                    }
                    // A failure while reading any row closes the cursor and discards the partly
                    // filled list.
                    cursor.close();
                    throw failure;
                } catch (Throwable error) {
                    throw rethrowUnchecked(error);
                }
            }

            // Decodes an obfuscated column name into result[0].
            private static void decodeColumn(String input, int offset, Object[] result) {
                // KeyedDecoder.decodeChars expands input into a char array whose first four
                // entries are never returned. Each later char is XORed with the entry at position
                // % 4, passed with its zero-based index and seedLong through a reflected (long,
                // long, long) step, and written back. An array of length 9 therefore yields a
                // 5-character name.
                try {
                    int branch = decodeBranchNext + 99;
                    decodeBranch = branch % 128;
                    if (branch % 2 != 0) {
                        throw null;
                    }
                    char[] chars = (char[]) (input != null ? input.toCharArray() : input);
                    KeyedDecoder decoder = new KeyedDecoder();
                    char[] decoded = KeyedDecoder.decodeChars(seedLong ^ 0xf966e6ff9bd6a425L, chars, offset);
                    // Starts at 4, so the first four chars stay intact while later ones are
                    // rewritten.
                    decoder.index = 4;
                    while (true) {
                        int position = decoder.index;
                        if (position >= decoded.length) {
                            break;
                        }
                        // decoder.offset holds the index relative to the returned text; position 6
                        // gives 2.
                        int shifted = decoder.offset = position - 4;
                        // For position 6 the XOR partner is decoded[2]. Positions below 4 are
                        // never rewritten, so every partner still holds what decodeChars returned.
                        long mixed = decoded[position] ^ decoded[position % 4];
                        long shiftedValue = shifted;
                        long seed = seedLong;
                        Throwable failure;
                        step: {
                            Map cache;
                            char value;
                            try {
                                Object[] args = new Object[3];
                                args[2] = seed;
                                args[1] = shiftedValue;
                                args[0] = mixed;
                                cache = MethodLookup.methodCache;
                                Object method = cache.get(-271064439);
                                if (method == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int classId = 2081
                                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                                    int classLength = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class owner = (Class) MethodLookup.loadClass(classId, classLength,
                                            (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 57357));
                                    byte nameSeed = (byte) 0;
                                    byte nameOffset = (byte) (nameSeed + 1);
                                    Object[] name = new Object[1];
                                    // Calls buildColumn with lengthSeed 0, so the method name is a
                                    // single character.
                                    buildColumn(nameSeed, nameOffset, (byte) -nameOffset, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[3];
                                    Class<Long> longType = long.class;
                                    types[0] = longType;
                                    types[1] = longType;
                                    types[2] = longType;
                                    method = owner.getMethod(methodName, types);
                                    cache.put(-271064439, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            // Writes back in place. Later positions read only indices 0 to 3 as
                            // partners, so this write never changes another position's input.
                            decoded[position] = value;
                            try {
                                Object[] args = new Object[2];
                                // The advance call receives decoder twice and is the only thing
                                // that moves decoder.index forward.
                                args[1] = decoder;
                                args[0] = decoder;
                                Object method = cache.get(-2107012578);
                                if (method == null) {
                                    Class owner = (Class) MethodLookup.loadClass(1367
                                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            ExpandableListView.getPackedPositionType(0L) + 66,
                                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    byte nameSeed = (byte) 0;
                                    byte nameOffset = (byte) nameSeed;
                                    Object[] name = new Object[1];
                                    buildColumn(nameSeed, nameOffset, (byte) (nameOffset - 1), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-2107012578, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break step;
                            }
                            decodeBranchNext = (decodeBranch + 105) % 128;
                            continue;
                        }
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    // Skips the four leading chars. decodeChars must return at least four chars,
                    // or the length here goes negative and the String constructor throws.
                    result[0] = new String(decoded, 4, decoded.length - 4);
                } catch (Throwable error) {
                    throw FeatureConfigDao_Impl.rethrowUnchecked(error);
                }
            }

            // Builds a reflected method name into result[0].
            private static void buildColumn(byte lengthSeed, int valueSeed, short offsetSeed, Object[] result) {
                // Produces 1 - lengthSeed * 2 bytes. The first is 71 - valueSeed * 5, and each
                // later byte subtracts the next encodedBytes entry, from offsetSeed + 5 onward;
                // lengthSeed 0 yields a single byte.
                int sourceIndex = offsetSeed + 4;
                int scaled = lengthSeed * 2;
                int value = 71 - valueSeed * 5;
                byte[] source = encodedBytes;
                byte[] bytes = new byte[1 - scaled];
                int last = 0 - scaled;
                int position = -1;
                // Without a source array, the first byte is offsetSeed + 4 - last instead, which
                // is offsetSeed + 4 for lengthSeed 0.
                if (source == null) {
                    value = sourceIndex + -last;
                }
                while (true) {
                    position++;
                    sourceIndex++;
                    bytes[position] = (byte) value;
                    if (position == last) {
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    value += -source[sourceIndex];
                }
            }

            // Assigns this class's own byte source and key, shadowing the outer initEncodedBytes.
            public static void initEncodedBytes() {
                encodedBytes = new byte[]{};
                key = 254;
            }

            // RxRoom invokes this when the Single is subscribed, and the list comes straight from
            // readAll. Every subscription runs the query again on the same RoomSQLiteQuery.
            @Override
            public Object call() throws Exception {
                int branch = queryBranch + 51;
                queryBranchNext = branch % 128;
                List<FeatureConfig> list;
                if (branch % 2 == 0) {
                    list = readAll();
                    int trap = 0 / 0;
                } else {
                    list = readAll();
                }
                return list;
            }

            // Returns the pooled RoomSQLiteQuery only when this Callable is garbage collected, not
            // when the Single completes. Until then, every subscription reuses the same query
            // object.
            @Override
            public void finalize() {
                int branch = queryBranchNext + 41;
                queryBranch = branch % 128;
                if (branch % 2 != 0) {
                    query.release();
                    throw null;
                }
                query.release();
                queryBranchNext = (queryBranch + 49) % 128;
            }

            // Throws a checked throwable without declaring it.
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves
                // this method unchanged. The RuntimeException result is never produced.
                throw (T) thrown;
            }
        });
        callBranch = (callBranchNext + 27) % 128;
        return single;
    }

    /**
     * Defers the insert into a Callable. config is captured by reference and read only when call()
     * runs.
     */
    @Override
    public final Single<Long> insert(FeatureConfig config) {
        FeatureConfigDao_Impl dao = this;
        Single single = Single.A(new Callable() {
            private static int insertBranch;
            private static int insertBranchNext = 1;

            // Opens a transaction, inserts through the adapter and marks success before ending it.
            // An exception from the insert leaves the transaction unmarked, so endTransaction
            // rolls it back.
            private Long insertConfig() throws Exception {
                insertBranchNext = (insertBranch + 69) % 128;
                dao.__db.beginTransaction();
                Long id;
                try {
                    // The adapter acquires its compiled statement, calls bind with config,
                    // executes the insert and releases the statement, returning the new row id.
                    long insertAndReturnId = dao.__insertionAdapterOfFeatureConfig.insertAndReturnId(config);
                    dao.__db.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    dao.__db.endTransaction();
                }
                insertBranchNext = (insertBranch + 95) % 128;
                // The long id is boxed to Long, because call() returns Object.
                return id;
            }

            // Entry point of the deferred insert. The row id comes from insertConfig, and each
            // invocation inserts again.
            @Override
            public Object call() throws Exception {
                insertBranch = (insertBranchNext + 3) % 128;
                Long id = insertConfig();
                insertBranch = (insertBranchNext + 83) % 128;
                return id;
            }
        });
        // Updates the shared call counters after the Callable is built. This has no effect on the
        // returned Single.
        callBranch = (callBranchNext + 105) % 128;
        return single;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so checked exceptions escape without a throws
        // clause. The RuntimeException return type is never produced; it only lets callers write
        // throw rethrowUnchecked(e) so the compiler sees the path end.
        throw (T) thrown;
    }
}
