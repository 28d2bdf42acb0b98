/*
 * Runs a Room query inside a database transaction and turns its first row into a
 * SessionConfigAndDelayedOnboarding, which pairs a SessionConfigEntity with its related
 * DelayedOnboardingEntity. The column names are built at run time by two static string decoders.
 * Each decoder calls helper methods that are looked up by reflection and stored in
 * ReflectionCache.methodCache under integer keys. loadSessionConfig first collects the id of every
 * row, has the DAO fill in the related entities, and then rewinds the cursor to map the first row.
 * call runs the load, finalize releases the query, and the static initializer sets the keys that
 * the decoders mix into their output.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.shield.strings.DecryptionContext;
import com.shield.strings.lookup.ReflectionCache;
import com.shield.strings.DecryptState;
import com.telrofen.welcome_sdk.OnboardingValidationModule;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingValidationModuleListConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class SessionConfigDao_Impl$7 implements Callable {
    // Table from which reflective method names are rebuilt.
    private static byte[] nameBytes = null;
    /**
     * Set to 0 and then to 133 during class initialisation. The decoders mask it with 0x1f to get
     * the seed for decodeName, so 133 & 0x1f = 5.
     */
    private static int nameSeed;
    // Counters stepped by the string decoders.
    private static int decodeCounter;
    private static int decodeStep;
    // Counters stepped around the query.
    private static int callCounter;
    private static int callStep;
    // Keys mixed into decoded characters.
    private static long longKey;
    private static long mixKey;
    private static int intKey;
    private static char charKey;

    /**
     * Supplies the database, the module-list converter and fetchDelayedOnboardings, all of which
     * loadSessionConfig uses.
     */
    private SessionConfigDao_Impl dao;
    /**
     * Bound query run by loadSessionConfig. It is released only in finalize, not after each load.
     */
    private RoomSQLiteQuery query;

    /**
     * Stores both references as given. Nothing runs until call is invoked.
     */
    public SessionConfigDao_Impl$7(SessionConfigDao_Impl sessionConfigDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sessionConfigDao_Impl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Wraps the main query and the relation fetch in one transaction so both read the same state
     * of the database. The inner finally closes the cursor before the outer finally ends the
     * transaction. Any exception, such as a missing column, skips setTransactionSuccessful, so
     * endTransaction finishes the transaction without marking it successful.
     */
    private SessionConfigAndDelayedOnboarding loadSessionConfig() throws Exception {
        this.dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true, null);
            try {
                int idKey = 5790 - TextUtils.indexOf("", '0', 0);
                Object[] idName = new Object[1];
                decodeString("", idKey, idName);
                // getColumnIndexOrThrow throws if the decoded name is not a column of the result.
                // That aborts the whole load through both finally blocks.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());

                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] name2 = new Object[1];
                decipherString("",
                        "",
                        "",
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1,
                        (char) ExpandableListView.getPackedPositionGroup(0L), name2);
                int column2 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name2[0]).intern());

                int key3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 16273;
                Object[] name3 = new Object[1];
                decodeString("", key3, name3);
                int column3 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name3[0]).intern());

                // Color.red(0) is 0, so the key passed to the decoder here is exactly 41681.
                int modulesKey = Color.red(0) + 41681;
                Object[] modulesName = new Object[1];
                decodeString("", modulesKey, modulesName);
                int modulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) modulesName[0]).intern());

                int shift5 = -531832176 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char mask5 = (char) (android.os.Process.getGidForName("") + 130);
                Object[] name5 = new Object[1];
                decipherString("",
                        "",
                        "", shift5, mask5, name5);
                int column5 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name5[0]).intern());

                float scrollFriction = ViewConfiguration.getScrollFriction();
                // getScrollFriction returns a positive value, so the sign term is 1 and the key
                // becomes 11969.
                int key6 = 11970 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] name6 = new Object[1];
                decodeString("", key6, name6);
                int column6 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name6[0]).intern());

                // Packed position 0 denotes a group, and getPackedPositionChild returns -1 for a
                // non-child position, so the key is 24907.
                int key7 = 24906 - ExpandableListView.getPackedPositionChild(0L);
                Object[] name7 = new Object[1];
                decodeString("", key7, name7);
                int column7 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name7[0]).intern());

                int key8 = TextUtils.getOffsetAfter("", 0) + 19447;
                Object[] name8 = new Object[1];
                decodeString("", key8, name8);
                int column8 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name8[0]).intern());

                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int shift9 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1;
                char mask9 = (char) (20876 - TextUtils.indexOf("", '0'));
                Object[] name9 = new Object[1];
                decipherString("",
                        "",
                        "", shift9, mask9, name9);
                int column9 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name9[0]).intern());

                int key10 = (ViewConfiguration.getPressedStateDuration() >> 16) + 30491;
                Object[] name10 = new Object[1];
                decodeString("", key10, name10);
                int column10 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) name10[0]).intern());

                // Keyed by row id, with null placeholders that fetchDelayedOnboardings fills in. A
                // duplicate id overwrites its own entry, so each id appears once.
                LongSparseArray<DelayedOnboardingEntity> longSparseArray = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    callCounter = (callStep + 87) % 128;
                    longSparseArray.put(cursor.getLong(idColumn), null);
                }
                // Rewinds to before the first row after the id scan. The mapping below then
                // repositions with moveToFirst.
                cursor.moveToPosition(-1);
                // Must run after the scan that filled the keys, because it resolves the related
                // rows for exactly those ids.
                this.dao.fetchDelayedOnboardings(longSparseArray);

                SessionConfigAndDelayedOnboarding sessionConfigAndDelayedOnboarding;
                // Only the first row is mapped. An empty result yields null, and the transaction
                // is still marked successful.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(idColumn);

                    String value2;
                    // Each nullable column is checked with isNull first, so an SQL NULL becomes a
                    // Java null instead of a cursor read.
                    if (!cursor.isNull(column2)) {
                        value2 = cursor.getString(column2);
                    } else {
                        int step = callCounter + 101;
                        int next = step % 128;
                        callStep = next;
                        if (step % 2 == 0) {
                            int ignored = 92 / 0;
                        }
                        next += 79;
                        callCounter = next % 128;
                        value2 = null;
                    }

                    String value3 = cursor.isNull(column3) ? null : cursor.getString(column3);
                    String modulesText = cursor.isNull(modulesColumn) ? null : cursor.getString(modulesColumn);
                    OnboardingValidationModuleListConverter converter = this.dao.moduleListConverter;
                    // The raw text goes to the static toModuleList. When the column is NULL,
                    // modulesText is null and is passed through as is.
                    List<OnboardingValidationModule> modules = OnboardingValidationModuleListConverter.toModuleList(modulesText);

                    String value5;
                    if (cursor.isNull(column5)) {
                        value5 = null;
                    } else {
                        value5 = cursor.getString(column5);
                    }

                    String value6;
                    if (!cursor.isNull(column6)) {
                        value6 = cursor.getString(column6);
                    } else {
                        callCounter = (callStep + 59) % 128;
                        value6 = null;
                    }

                    String value7 = cursor.isNull(column7) ? null : cursor.getString(column7);
                    String value8 = cursor.isNull(column8) ? null : cursor.getString(column8);

                    String value9;
                    if (!cursor.isNull(column9)) {
                        value9 = cursor.getString(column9);
                    } else {
                        int step = callCounter + 47;
                        callStep = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        value9 = null;
                    }

                    String value10 = cursor.isNull(column10) ? null : cursor.getString(column10);
                    // The argument order must match the SessionConfigEntity constructor. The id
                    // comes first, and the module list sits in the fourth position.
                    SessionConfigEntity sessionConfigEntity = new SessionConfigEntity(id, value2, value3, modules, value5,
                            value6, value7, value8, value9, value10);
                    // Looks up the related entity by the same id column. LongSparseArray.get
                    // returns null when the key is absent, and it also returns null when the
                    // placeholder was never replaced, so the pair can hold a null
                    // DelayedOnboardingEntity.
                    DelayedOnboardingEntity delayedOnboardingEntity = longSparseArray.get(cursor.getLong(idColumn));
                    sessionConfigAndDelayedOnboarding = new SessionConfigAndDelayedOnboarding(sessionConfigEntity, delayedOnboardingEntity);
                } else {
                    sessionConfigAndDelayedOnboarding = null;
                }
                // Reached only after the result object is fully built, so an exception thrown
                // earlier in the mapping leaves the transaction unmarked.
                this.dao.database.setTransactionSuccessful();
                return sessionConfigAndDelayedOnboarding;
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * Entry point for whichever executor runs this Callable. Exceptions from loadSessionConfig
     * propagate to that caller unchanged.
     */
    @Override
    public Object call() throws Exception {
        callStep = (callCounter + 67) % 128;
        SessionConfigAndDelayedOnboarding result = loadSessionConfig();
        int step = callStep + 55;
        callCounter = step % 128;
        if (step % 2 != 0) {
            int ignored = 67 / 0;
        }
        return result;
    }

    /**
     * Releasing the query when the object is collected hands the RoomSQLiteQuery back to Room's
     * shared pool. A query cannot be used after release, so call must not run after this.
     */
    @Override
    public void finalize() {
        callStep = (callCounter + 53) % 128;
        this.query.release();
        int step = callCounter + 107;
        callStep = step % 128;
        if (step % 2 == 0) {
            int ignored = 30 / 0;
        }
    }

    /**
     * Replaces the byte table that decodeName reads and sets the seed to 133.
     */
    public static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 133;
    }

    static {
        // The order matters here: nameSeed is zeroed first and then overwritten by initNameTable,
        // so its final value is 133.
        nameSeed = 0;
        initNameTable();
        decodeCounter = 0;
        decodeStep = 1;
        callCounter = 0;
        callStep = 1;
        // longKey is XORed with a fixed constant before being applied in decodeString. The other
        // three keys are XORed with a shared constant in decipherString.
        longKey = -7399626186746205215L;
        mixKey = 2362606074400728338L;
        intKey = 14017810;
        charKey = '\u0815';
    }

    // Decodes a string through reflectively loaded helpers keyed by a long mask.
    private static void decodeString(String encoded, int key, Object[] out) {
        try {
            int step = decodeStep + 65;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            // A null input leaves chars null, so chars.length throws a NullPointerException. The
            // outer catch passes it to rethrow unchanged.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            DecryptionContext context = new DecryptionContext();
            context.key = key;
            // Results are held as longs in mixed and only narrowed to characters in the second
            // pass.
            int length = chars.length;
            long[] mixed = new long[length];
            context.index = 0;
            // Nothing in this loop increments context.index, so the loop only advances if the
            // helper invoked under key -1961731473 moves it forward.
            while (context.index < chars.length) {
                int index = context.index;
                char current = chars[index];
                Map cache;
                long value;
                try {
                    Object[] args = {(int) current, context, context};
                    cache = ReflectionCache.methodCache;
                    // Each helper is resolved once and cached. On a miss, the class is loaded from
                    // three numeric arguments, the method name is rebuilt by decodeName, and the
                    // Method object is stored under the same integer key.
                    Object method = cache.get(-962462024);
                    if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(938
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                Color.rgb(0, 0, 0) + 16777259, (char) (Color.rgb(0, 0, 0) + 16831838));
                        byte seed = (byte) 0;
                        byte offset = (byte) seed;
                        Object[] name = new Object[1];
                        decodeName(seed, offset, (byte) offset, name);
                        method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                        cache.put(-962462024, method);
                    }
                    // The helper receives the character code and the shared context twice. Its
                    // Long result is the per-character value before masking.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    // Reflection wraps exceptions thrown by the helper in an
                    // InvocationTargetException. Rethrowing the cause lets callers see the
                    // original exception rather than the wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Applies the mask derived from longKey to every value, and the mask is the same
                // for each character.
                mixed[index] = value ^ (longKey ^ 0x4ecb6a85665d8a6cL);
                try {
                    Object[] args = {context, context};
                    Object method = cache.get(-1961731473);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(1073
                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                34 - ExpandableListView.getPackedPositionType(0L),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1));
                        // With nameSeed at 133, the seed here is 5 and the offset is 0, so
                        // decodeName receives a count of 0 and builds a one-byte name.
                        byte seed = (byte) (nameSeed & 0x1f);
                        byte offset = (byte) (seed - 5);
                        Object[] name = new Object[1];
                        decodeName(seed, offset, (byte) offset, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1961731473, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                decodeCounter = (decodeStep + 49) % 128;
            }
            char[] result = new char[length];
            // Resets the shared index so the second pass starts again from the first character.
            context.index = 0;
            while (context.index < chars.length) {
                int index = context.index;
                decodeCounter = (decodeStep + 109) % 128;
                // Casting the long to int and then to char keeps only its low 16 bits.
                result[index] = (char) (int) mixed[index];
                try {
                    Object[] args = {context, context};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1961731473);
                    if (method == null) {
                        // Uses the same cache key as the first pass. Whichever loop runs first
                        // loads and caches the method, and the other reuses it.
                        Class type = (Class) ReflectionCache.loadClass(1072
                                - TextUtils.lastIndexOf("", '0', 0, 0), 34 - Color.blue(0),
                                (char) (TextUtils.indexOf("", '0') + 1));
                        byte seed = (byte) (nameSeed & 0x1f);
                        byte offset = (byte) (seed - 5);
                        Object[] name = new Object[1];
                        decodeName(seed, offset, (byte) offset, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1961731473, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            out[0] = new String(result);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Decodes a string by mixing it with a seed and a substitution table.
    private static void decipherString(String seedText, String encoded, String tableText, int shift, char mask, Object[] out) {
        try {
            char[] tableChars;
            if (tableText != null) {
                int step = decodeCounter + 89;
                decodeStep = step % 128;
                if (step % 2 == 0) {
                    tableText.toCharArray();
                    throw null;
                }
                tableChars = tableText.toCharArray();
            } else {
                tableChars = null;
            }
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            char[] seedChars;
            if (seedText != null) {
                int step = decodeCounter + 85;
                decodeStep = step % 128;
                if (step % 2 == 0) {
                    seedText.toCharArray();
                    throw null;
                }
                seedChars = seedText.toCharArray();
            } else {
                seedChars = null;
            }
            DecryptState state = new DecryptState();
            int seedLength = seedChars.length;
            char[] seed = new char[seedLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // Works on copies, so the adjustment of seed[0] and table[2] that follows does not
            // alter the caller's arrays.
            System.arraycopy(seedChars, 0, seed, 0, seedLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // Folds the caller's mask into the first seed character and the shift into the third
            // table character before any output is produced.
            seed[0] ^= mask;
            table[2] += (char) shift;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < length) {
                Map cache;
                int tableIndex;
                int seedIndex;
                try {
                    Object[] args = {state};
                    cache = ReflectionCache.methodCache;
                    // Two cached helpers read the state and return the table index and seed index
                    // used for this character.
                    Object method = cache.get(-1902016823);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(694
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 61,
                                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 46948));
                        byte nameSeedValue = (byte) nameBytes.length;
                        byte offset = (byte) (nameSeedValue - 4);
                        Object[] name = new Object[1];
                        decodeName(nameSeedValue, offset, (byte) offset, name);
                        method = type.getMethod((String) name[0], Object.class);
                        cache.put(-1902016823, method);
                    }
                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                    Object[] args2 = {state};
                    Object method2 = cache.get(-1288588362);
                    if (method2 == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method2 = ((Class) ReflectionCache.loadClass(2467
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 44,
                                (char) (35594 - Color.green(0)))).getMethod("", Object.class);
                        cache.put(-1288588362, method2);
                    }
                    seedIndex = (Integer) ((Method) method2).invoke(null, args2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The seed character is picked by position modulo 4 and scaled by 32718 before
                // being passed, together with a table character, to the helper under key
                // 938468053.
                int product = seed[state.index % 4] * 32718;
                char tableChar = table[tableIndex];
                try {
                    Object[] args = {state, product, (int) tableChar};
                    Object method = cache.get(938468053);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((ViewConfiguration.getDoubleTapTimeout()
                                >> 16) + 2009, 44 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (42573 - TextUtils.lastIndexOf("", '0', 0)));
                        byte nameSeedValue = (byte) 3;
                        byte offset = (byte) (nameSeedValue - 3);
                        Object[] name = new Object[1];
                        decodeName(nameSeedValue, offset, (byte) offset, name);
                        method = type.getMethod((String) name[0], Object.class, int.class, int.class);
                        cache.put(938468053, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // This second product uses the seed index returned by the helper, not the
                // position. The table entry is read again at the same tableIndex after the
                // previous helper call.
                int product2 = seed[seedIndex] * 32718;
                char tableChar2 = table[tableIndex];
                char mixedChar;
                try {
                    Object[] args = {product2, (int) tableChar2};
                    Object method = cache.get(771421069);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0)
                                + 16777402, 25 - KeyEvent.keyCodeFromString(""),
                                (char) (View.MeasureSpec.getMode(0) + 56734));
                        method = type.getMethod("", int.class, int.class);
                        cache.put(771421069, method);
                    }
                    mixedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // The helper's combined character replaces the table entry at seedIndex, and
                // state.nextChar replaces the seed entry there. Later characters therefore depend
                // on earlier ones, so the output must be produced strictly in order.
                table[seedIndex] = mixedChar;
                char next = seed[seedIndex] = state.nextChar;
                int index = state.index;
                // XORs the state character with the encoded character and three key-derived terms.
                // The final char cast keeps only the low 16 bits of the long result.
                decoded[index] = (char) (int) (next ^ encodedChars[index]
                        ^ (mixKey ^ 0x20c9a9b500d5e512L)
                        ^ (int) (intKey ^ 0x20c9a9b500d5e512L)
                        ^ (char) (int) (charKey ^ 0x20c9a9b500d5e512L));
                // Unlike decodeString, this loop advances its own index after writing each
                // character.
                state.index = index + 1;
            }
            out[0] = new String(decoded);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rebuilds a method name from the byte table.
    private static void decodeName(short seed, short offset, int count, Object[] out) {
        int last = count * 4;
        int value = seed + 111;
        byte[] source = nameBytes;
        int position = 3 - offset * 4;
        byte[] bytes = new byte[1 - last];
        int end = 0 - last;
        int index;
        // Only when the table is null is the start position folded into the first value. Otherwise
        // both branches start at index 0.
        if (source == null) {
            value += position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == end) {
                // The hibyte constructor with 0 turns each byte into a character equal to its
                // unsigned value.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += source[position];
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
