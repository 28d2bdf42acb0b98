/*
 * Stores document scan results in a Room database and deletes them, turning each entity into
 * positional SQL parameters. Inserts go through an EntityInsertionAdapter whose bind step writes
 * seven values in a fixed order. In that step the document type passes through
 * documentTypeToString and the two maps through MapStringStringTypeConverter.fromMap. Deletes
 * reuse one SharedSQLiteStatement. Both public operations put their database work in a Callable
 * that opens a transaction, marks it successful only after the statement returns, and ends it in a
 * finally block. Query text and type names are rebuilt at run time by static decode routines,
 * which resolve per-char helpers reflectively and cache them in ReflectionCache.methodCache under
 * integer keys.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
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

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.runtime.CharCursor;
import com.guard.runtime.DecodeState;
import com.guard.runtime.PairCursor;
import com.guard.runtime.TableCursor;
import com.guard.runtime.reflection.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import hb0.b_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * DAO built around one RoomDatabase; the two statement helpers created in the constructor are the
 * only objects that touch SQL, and the public methods add the transaction handling around them.
 */
public final class DocumentScanResultDao_Impl implements DocumentScanResultDao {

    /**
     * Byte source read by decodeAlt whenever it builds a name of more than one byte; the static
     * initializer fills it through initTables before any decode routine runs.
     */
    private static byte[] encodedBytes = null;
    private static int key = 0;

    /**
     * decodeCounter and decodeParity are rolled forward by the decode routines; each update adds a
     * constant to the other one and keeps the remainder modulo 128, so both stay within 0..127.
     */
    private static int decodeCounter;

    private static int decodeParity;

    /**
     * checkIndex and phaseIndex are the matching pair of rolling counters for the public methods
     * and documentTypeToString, updated the same way modulo 128.
     */
    private static int checkIndex;

    private static int phaseIndex;

    /**
     * Source table for decodeWithFlag; every entry is first mapped through a reflectively resolved
     * helper, then the slice described by params is copied out.
     */
    private static char[] charTable;

    /**
     * Given to a one-argument helper in decodeSubstitute; the int it returns is subtracted from
     * every char that routine produces.
     */
    private static int seed;

    /**
     * Consulted by decodeSubstitute only when useFlag is false; when true, the routine reads its
     * input from the char source s2.
     */
    private static boolean skipPhase;

    /**
     * Set to true in the static initializer and never reassigned in this class, so
     * decodeSubstitute reads its input from the bytes of s.
     */
    private static boolean useFlag;

    /**
     * Lookup table for decodeSubstitute; each entry is mapped through a helper on every call
     * before output chars are taken from it.
     */
    private static char[] reverseTable;

    /**
     * Held for the map columns; bindEntity reads it, while the conversion itself is done by the
     * static fromMap.
     */
    final MapStringStringTypeConverter converter = new MapStringStringTypeConverter();

    /**
     * The database whose beginTransaction, setTransactionSuccessful and endTransaction calls wrap
     * both the insert and the delete.
     */
    final RoomDatabase database;

    /**
     * Compiles the insert text from its createQuery once and binds each entity through bindEntity;
     * insertDocumentScanResult uses it to obtain the new row id.
     */
    final EntityInsertionAdapter<DocumentScanResultEntity> insertionAdapter;

    /**
     * Single compiled delete shared across deleteAll calls; it has to be released after every
     * acquire so the next call can reuse it.
     */
    final SharedSQLiteStatement deleteStatement;

    /**
     * Builds both statement helpers from the given database, the same instance whose transaction
     * calls wrap their use in insertDocumentScanResult and deleteAll.
     */
    public DocumentScanResultDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            private static byte[] encodedBytes = null;
            private static int key = 0;

            private static int decodeCounter;

            private static int decodeParity;

            private static int bindCounter;

            private static int bindParity;

            // Combined with a constant and XORed into every value the per-char helper returns in
            // decodeChars, so changing it changes every char that routine produces.
            private static long seedLong;

            static {
                // initTables runs before the counters are set, so the byte table exists before any
                // decode routine of this adapter class can be called.
                initTables();
                decodeCounter = 0;
                decodeParity = 1;
                bindCounter = 0;
                bindParity = 1;
                seedLong = -3490758514781359447L;
            }

            // Builds a helper method name from the encoded byte table.
            private static void decodeKeys(int indexSeed, byte lengthSeed, byte valueSeed, Object[] out) {
                // The seeds set the start index and the first byte: each unit of indexSeed moves
                // the start back four bytes and each unit of valueSeed lowers the first value by
                // five, e.g. indexSeed 1 gives index 0.
                int index = 4 - indexSeed * 4;
                int value = 116 - valueSeed * 5;
                byte[] source = encodedBytes;
                // The result holds lengthSeed*2+1 bytes; for example lengthSeed 3 gives last 6 and
                // seven bytes at positions 0 through 6.
                int last = lengthSeed * 2;
                byte[] result = new byte[last + 1];
                int position = -1;
                // Without a table the first value is derived from index instead, and reading
                // starts one byte further on.
                if (source == null) {
                    value = index + -value;
                    index++;
                }
                // Each pass writes the current value, stops once position reaches last, and
                // otherwise subtracts the next source byte. When last is 0 the loop returns after
                // one byte without reading the source.
                while (true) {
                    position++;
                    result[position] = (byte) value;
                    if (position == last) {
                        // String(byte[], int) with a high byte of 0 maps each byte to the char
                        // with the same low eight bits, so every char of the name lies in 0..255.
                        out[0] = new String(result, 0);
                        return;
                    }
                    value += -source[index];
                    index++;
                }
            }

            // Decodes a string by passing each char through reflectively resolved helpers.
            private static void decodeChars(String s, int seedKey, Object[] out) {
                try {
                    int step = decodeCounter + 47;
                    decodeParity = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    // A null s passes through the conditional unchanged, making chars null; the
                    // chars.length read below therefore needs a non-null input.
                    char[] chars = (char[]) (s != null ? s.toCharArray() : s);
                    // One DecodeState carries both the running key and the current index; the same
                    // object goes to every helper, so they all see the same progress.
                    DecodeState state = new DecodeState();
                    state.key = seedKey;
                    int length = chars.length;
                    // The first pass stores one long per input char, and the second pass narrows
                    // each of them to an output char at the same position.
                    long[] values = new long[length];
                    state.index = 0;
                    Throwable error;
                    // First pass. The loop only reads state.index and never increments it, so it
                    // ends only because the helper invoked after each char moves state.index
                    // forward.
                    while (true) {
                        int index = state.index;
                        if (index >= chars.length) {
                            char[] result = new char[length];
                            state.index = 0;
                            // Second pass. It starts again from index 0 on the same state object,
                            // so the first pass must have finished before any output char is
                            // written.
                            decodeParity = (decodeCounter + 87) % 128;
                            while (true) {
                                int position = state.index;
                                if (position >= chars.length) {
                                    String decoded = new String(result);
                                    decodeCounter = (decodeParity + 75) % 128;
                                    out[0] = decoded;
                                    return;
                                }
                                int check = decodeParity + 13;
                                decodeCounter = check % 128;
                                if (check % 2 != 0) {
                                    result[position] = (char) (int) values[position];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Map map = ReflectionCache.methodCache;
                                        // Helpers are looked up by a fixed integer key. When a key
                                        // is absent, the owner class is resolved from three
                                        // computed arguments, its method name is rebuilt by
                                        // decodeKeys, and the Method is stored so that later chars
                                        // skip resolveClass and getMethod.
                                        Object method = map.get(-1961731473);
                                        if (method == null) {
                                            int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1073;
                                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                            Class owner = (Class) ReflectionCache.resolveClass(classOffset,
                                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 35,
                                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                            byte zero = (byte) 0;
                                            byte zeroCopy = (byte) zero;
                                            Object[] name = new Object[1];
                                            decodeKeys(zero, zeroCopy, (byte) zeroCopy, name);
                                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                                            map.put(-1961731473, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break;
                                    }
                                    throw null;
                                }
                                // The narrowing cast keeps the low 16 bits of the stored long as
                                // the output char.
                                result[position] = (char) (int) values[position];
                                // Same index-advancing helper as in the first pass, found under
                                // key -1961731473; it receives the state twice, as both arguments.
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map map = ReflectionCache.methodCache;
                                    Object method = map.get(-1961731473);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass((KeyEvent.getMaxKeyCode()
                                                >> 16) + 1073, 33 - MotionEvent.axisFromString(""),
                                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeKeys(zero, zeroCopy, (byte) zeroCopy, name);
                                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                                        map.put(-1961731473, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                            }
                            break;
                        }
                        // Per-char step: the char code and the shared state go to a three-argument
                        // helper that returns a boxed Long.
                        char c = chars[index];
                        Map map;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) c;
                            map = ReflectionCache.methodCache;
                            Object method = map.get(-962462024);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(View.resolveSizeAndState(0,
                                        0, 0) + 938, (ViewConfiguration.getLongPressTimeout() >> 16) + 43,
                                        (char) (AndroidCharacter.getMirror('0') + 54574));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeKeys(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                                // The parameter types int, Object and Object must match the helper
                                // exactly, since getMethod finds only public methods with that
                                // signature.
                                method = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
                                map.put(-962462024, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // The helper result is XORed with seedLong mixed with a constant, so each
                        // stored value depends on seedLong as well as on the char and the state.
                        values[index] = longValue ^ (seedLong ^ 0x4ecb6a85665d8a6cL);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = map.get(-1961731473);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(1073
                                        - TextUtils.getCapsMode("", 0, 0), Color.red(0) + 34,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeKeys(zero, zeroCopy, (byte) zeroCopy, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                map.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                            // continue goes back to the top of the first pass; reaching the break
                            // below means a helper call failed.
                            continue;
                        } catch (Throwable e) {
                            error = e;
                        }
                        break;
                    }
                    // Reflective calls wrap failures, so the underlying cause is rethrown when
                    // there is one, and the wrapper itself otherwise.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable undeclared) {
                    // sneakyThrow lets checked throwables leave a method that declares none,
                    // without wrapping them again.
                    throw sneakyThrow(undeclared);
                }
            }

            // Resets the byte table and key of this adapter class; the static initializer calls it
            // before setting the counters.
            public static void initTables() {
                encodedBytes = new byte[]{};
                key = 201;
            }

            // Room calls this once per entity. The cast assumes only DocumentScanResultEntity
            // instances reach this adapter; anything else throws ClassCastException before a value
            // is bound.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                int step = bindParity + 19;
                bindCounter = step % 128;
                int parity = step % 2;
                bindEntity(supportSQLiteStatement, (DocumentScanResultEntity) obj);
                if (parity != 0) {
                    throw null;
                }
            }

            // Binds seven positional parameters starting at 1. Their order must match the
            // placeholders in the text returned by createQuery, because SQLite matches parameters
            // by index and not by name.
            private void bindEntity(SupportSQLiteStatement statement, DocumentScanResultEntity documentScanResultEntity) {
                // Starts at 0, so a false flag is stored as 0 and a true one as 1.
                long flagValue = 0;
                statement.bindLong(1, documentScanResultEntity.getId());
                statement.bindLong(2, documentScanResultEntity.getTimestamp());
                Object[] args = {documentScanResultEntity};
                // The column-3 flag comes from a static dispatch call with the entity, two fixed
                // integers and the entity's identity hash. Its Boolean result is unboxed, so a
                // null return would throw here.
                Boolean flag = (Boolean) DocumentScanResultEntity.dispatch(args, 689532084, -689532083, System.identityHashCode(documentScanResultEntity));
                if (flag.booleanValue()) {
                    flagValue = 1;
                    bindParity = (bindCounter + 73) % 128;
                } else {
                    bindParity = (bindCounter + 21) % 128;
                }
                statement.bindLong(3, flagValue);
                // A null document type is bound as SQL NULL directly, without calling
                // documentTypeToString.
                if (documentScanResultEntity.getDocumentType() == null) {
                    bindCounter = (bindParity + 87) % 128;
                    statement.bindNull(4);
                } else {
                    // Non-null types are written as the string documentTypeToString selects; a
                    // constant that method does not list makes it throw IllegalArgumentException,
                    // which aborts this bind.
                    statement.bindString(4, DocumentScanResultDao_Impl.documentTypeToString(documentScanResultEntity.getDocumentType()));
                }
                MapStringStringTypeConverter mapStringStringTypeConverter = DocumentScanResultDao_Impl.this.converter;
                // fromMap is called on the class, and a null result is bound as SQL NULL for
                // column 5.
                String fieldsValue = MapStringStringTypeConverter.fromMap(documentScanResultEntity.getFields());
                if (fieldsValue == null) {
                    statement.bindNull(5);
                    bindCounter = (bindParity + 89) % 128;
                } else {
                    statement.bindString(5, fieldsValue);
                }
                MapStringStringTypeConverter mapStringStringTypeConverter2 = DocumentScanResultDao_Impl.this.converter;
                // Same conversion for the extra fields in column 6, again with NULL for a null
                // result.
                String extraFieldsValue = MapStringStringTypeConverter.fromMap(documentScanResultEntity.getExtraFields());
                if (extraFieldsValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, extraFieldsValue);
                    bindParity = (bindCounter + 49) % 128;
                }
                // The payload is bound as text when present and as NULL otherwise, closing the
                // seven columns.
                if (documentScanResultEntity.getPayload() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, documentScanResultEntity.getPayload());
                }
            }

            // The insert text is rebuilt by decodeChars on each call, and intern makes repeated
            // results share one String instance.
            @Override
            public String createQuery() {
                int step = bindParity + 95;
                bindCounter = step % 128;
                Object query;
                if (step % 2 != 0) {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 1);
                    int seedKey = 19726 / (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1);
                    Object[] objArr = new Object[1];
                    decodeChars("", seedKey, objArr);
                    query = objArr[0];
                } else {
                    // The seed key is a fixed constant adjusted by the sign of a packed list
                    // position, computed with long comparisons into -1, 0 or 1.
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int seedKey = 19990 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    Object[] objArr = new Object[1];
                    decodeChars("", seedKey, objArr);
                    query = objArr[0];
                }
                return ((String) query).intern();
            }
        };
        // Shared delete statement: SharedSQLiteStatement compiles its query once and returns the
        // same statement from acquire while no other caller holds it.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            private static byte[] encodedBytes = null;
            private static int key = 0;

            private static int decodeCounter;

            private static int decodeParity;

            private static int queryCounter;

            private static int queryParity;

            // The four char keys feed the pair rounds in decodeSpan; the right keys go straight to
            // the combining helper, and the left keys, XORed with a long constant and cast to
            // char, are added inside the mixing terms.
            private static char rightShiftKey;

            private static char secondLeftShiftKey;

            private static char leftShiftKey;

            private static char secondRightShiftKey;

            static {
                initTables();
                decodeCounter = 0;
                decodeParity = 1;
                queryCounter = 0;
                queryParity = 1;
                rightShiftKey = '\u6f2c';
                secondLeftShiftKey = '\u501f';
                leftShiftKey = '\ud1b0';
                secondRightShiftKey = '\u21e1';
            }

            // Builds a helper method name from the encoded byte table.
            private static void decodeShorts(short lengthSeed, short indexSeed, byte valueSeed, Object[] out) {
                // Same byte walk as decodeKeys, but with lengthSeed*3+1 bytes, a start of
                // indexSeed*4+4, a first value of 106 minus twice valueSeed, and each later byte
                // adding the next source byte.
                byte[] source = encodedBytes;
                int index = indexSeed * 4 + 4;
                int value = 106 - valueSeed * 2;
                int length = lengthSeed * 3 + 1;
                byte[] result = new byte[length];
                int position = 0;
                // Without a table the first value becomes index plus length, and reading starts
                // one byte further on.
                if (source == null) {
                    value = index + length;
                    index++;
                }
                // next is computed before the length check, so the loop stops as soon as position
                // length-1 has been written.
                while (true) {
                    int next = position + 1;
                    result[position] = (byte) value;
                    if (next == length) {
                        out[0] = new String(result, 0);
                        return;
                    } else {
                        value += source[index];
                        index++;
                        position = next;
                    }
                }
            }

            // Decodes a string two chars at a time, each pair over 16 rounds.
            private static void decodeSpan(String str, int length, Object[] out) {
                try {
                    Object source;
                    // A null str skips toCharArray and leaves chars null; the length read below
                    // then needs a non-null input.
                    if (str != null) {
                        int step = decodeCounter + 91;
                        decodeParity = step % 128;
                        if (step % 2 == 0) {
                            str.toCharArray();
                            throw null;
                        }
                        source = str.toCharArray();
                    } else {
                        source = str;
                    }
                    char[] chars = (char[]) source;
                    // PairCursor holds the position of the current pair; only the cursor helper
                    // called after each pair moves it, because this method sets cursor.index only
                    // to 0.
                    PairCursor cursor = new PairCursor();
                    char[] result = new char[chars.length];
                    cursor.index = 0;
                    // A two-char working block, reused for every pair.
                    char[] pair = new char[2];
                    decodeCounter = (decodeParity + 105) % 128;
                    // The outer loop walks the input two chars at a time. The input length must be
                    // even, since each step also reads chars[index + 1].
                    pairs:
                    while (true) {
                        int index = cursor.index;
                        if (index >= chars.length) {
                            break;
                        }
                        pair[0] = chars[index];
                        pair[1] = chars[index + 1];
                        // Every pair starts from the same sum, which drops by 40503 after each of
                        // the 16 rounds; round 0 uses 58224, round 1 uses 17721 and round 2 uses
                        // -22782, whatever the pair's position.
                        int sum = 58224;
                        int round = 0;
                        Throwable error;
                        while (true) {
                            if (round < 16) {
                                char right = pair[1];
                                char left = pair[0];
                                // First half-round. (left + sum) is XORed with (left << 4) plus a
                                // key, because + binds tighter than ^. The result goes to the
                                // helper with the right half, left shifted right by five, and
                                // rightShiftKey.
                                int mixed = left + sum ^ (left << 4) + (char) (int) (leftShiftKey ^ 0x7dd8160b0b09308fL);
                                int shifted = left >>> 5;
                                char roundKey = rightShiftKey;
                                char updatedRight;
                                Map map;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) roundKey;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) right;
                                    map = ReflectionCache.methodCache;
                                    Object method = map.get(1713805815);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass(118
                                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24,
                                                (char) (TextUtils.getCapsMode("", 0, 0) + 65465));
                                        Class[] parameterTypes = new Class[4];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        method = owner.getMethod("", parameterTypes);
                                        map.put(1713805815, method);
                                    }
                                    // The returned Character becomes the new right half for this
                                    // round.
                                    updatedRight = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                                pair[1] = updatedRight;
                                // The second half-round uses the right half just updated, so
                                // within one round the two helper calls must stay in this order.
                                char first = pair[0];
                                int secondMixed = updatedRight + sum ^ (updatedRight << 4)
                                        + (char) (int) (secondLeftShiftKey ^ 0x7dd8160b0b09308fL);
                                int secondShifted = updatedRight >>> 5;
                                char secondRoundKey = secondRightShiftKey;
                                char updatedLeft;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) secondRoundKey;
                                    args[2] = secondShifted;
                                    args[1] = secondMixed;
                                    args[0] = (int) first;
                                    Object method = map.get(1713805815);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.resolveClass(117
                                                - TextUtils.indexOf("", '0'), 23 - TextUtils.lastIndexOf("", '0', 0, 0),
                                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 65465));
                                        Class[] parameterTypes = new Class[4];
                                        Class<Integer> intType = int.class;
                                        parameterTypes[0] = intType;
                                        parameterTypes[1] = intType;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        method = owner.getMethod("", parameterTypes);
                                        map.put(1713805815, method);
                                    }
                                    updatedLeft = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                                pair[0] = updatedLeft;
                                // sum is lowered only after both halves are updated, so both
                                // half-rounds of one round share a single sum value.
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            // After 16 rounds both chars are written at the current position, and
                            // the cursor helper invoked next has to advance cursor.index past them
                            // for the outer loop to move on.
                            int position = cursor.index;
                            result[position] = pair[0];
                            result[position + 1] = pair[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(1514241446);
                                if (method == null) {
                                    int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 420;
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class owner = (Class) ReflectionCache.resolveClass(classOffset,
                                            36 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                            (char) (Color.rgb(0, 0, 0) + 16813565));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeShorts(zero, zeroCopy, (byte) zeroCopy, name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    map.put(1514241446, method);
                                }
                                ((Method) method).invoke(null, args);
                                // Labeled continue returns to the outer pair loop; falling through
                                // to the break below means the cursor helper failed.
                                continue pairs;
                            } catch (Throwable e) {
                                error = e;
                            }
                            break;
                        }
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // Only the first length chars are kept, so any chars past length are dropped;
                    // length must not exceed the input length.
                    String decoded = new String(result, 0, length);
                    int step = decodeCounter + 117;
                    decodeParity = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    out[0] = decoded;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            // Resets this statement class's byte table and key; the static initializer calls it
            // before setting the counters and keys.
            public static void initTables() {
                encodedBytes = new byte[]{};
                key = 175;
            }

            // The keep length handed to decodeSpan is a platform-derived value plus 32, so the
            // returned delete text has exactly that many chars; it is interned.
            @Override
            public String createQuery() {
                queryCounter = (queryParity + 77) % 128;
                ViewConfiguration.getScrollFriction();
                int length = KeyEvent.keyCodeFromString("") + 32;
                Object[] objArr = new Object[1];
                decodeSpan("", length, objArr);
                String str = ((String) objArr[0]).intern();
                queryParity = (queryCounter + 25) % 128;
                return str;
            }
        };
    }

    // Builds a helper method name from the encoded byte table.
    private static void decodeAlt(int indexSeed, int lengthSeed, int valueSeed, Object[] out) {
        // Same byte walk as decodeKeys, with lengthSeed*3+1 bytes, a first value of valueSeed+107
        // and a start of 4 minus three per indexSeed; each later byte is the previous one minus
        // the next source byte.
        int value = valueSeed + 107;
        byte[] source = encodedBytes;
        int last = lengthSeed * 3;
        int index = 4 - indexSeed * 3;
        byte[] result = new byte[last + 1];
        int position = 0;
        // Without a table, reading starts one byte later and the first value becomes last minus
        // the seeded value.
        if (source == null) {
            index++;
            value = -value + last;
        }
        while (true) {
            // The write comes before the length check, so a last of 0 yields a one-byte name
            // without reading the source.
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            } else {
                byte next = source[index];
                position++;
                index++;
                value = -next + value;
            }
        }
    }

    // Decodes a string through the substitution table, from bytes, chars or codes.
    private static void decodeSubstitute(int[] codes, String s, String s2, int offset, Object[] out) {
        try {
            // s supplies bytes, s2 chars and codes ints; useFlag and skipPhase decide below which
            // one is read.
            Object byteSource = s;
            Object charSource;
            if (s2 != null) {
                int step = decodeParity + 51;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    s2.toCharArray();
                    throw null;
                }
                charSource = s2.toCharArray();
            } else {
                charSource = s2;
            }
            char[] chars = (char[]) charSource;
            // A null s leaves bytes null, which the byte branch below reads through bytes.length,
            // so that branch needs a non-null s.
            byte[] bytes = (byte[]) (s != null ? s.getBytes("") : byteSource);
            TableCursor cursor = new TableCursor();
            // When reverseTable is set, a fresh array is filled by passing each entry through a
            // one-argument helper. The static field stays unchanged, so every call maps the table
            // again.
            char[] table = reverseTable;
            Throwable error;
            decode: {
                if (table != null) {
                    decodeParity = (decodeCounter + 83) % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i = 0; i < length; i++) {
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-1763363349);
                            if (method == null) {
                                int classOffset = 1633 - TextUtils.getOffsetBefore("", 0);
                                int classLength = 19 - ExpandableListView.getPackedPositionType(0L);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class owner = (Class) ReflectionCache.resolveClass(classOffset, classLength,
                                        (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeAlt(zero, zeroCopy, (byte) (zeroCopy | 0xe), name);
                                method = owner.getMethod((String) name[0], int.class);
                                map.put(-1763363349, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mapped[i] = charValue;
                    }
                    table = mapped;
                }
                // The static seed becomes an adjustment through another helper, and that one value
                // is subtracted from every output char.
                int seedValue = seed;
                int adjustment;
                try {
                    Object[] args = {seedValue};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1500060959);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass(MotionEvent.axisFromString("")
                                + 2216, 19 - TextUtils.indexOf("", "", 0, 0), (char) View.MeasureSpec.getMode(0));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeAlt(zero, zeroCopy, (byte) (zeroCopy | 0xc), name);
                        method = owner.getMethod((String) name[0], int.class);
                        map.put(-1500060959, method);
                    }
                    adjustment = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                // Byte branch. Output index i reads input byte length-1-i, so the bytes are
                // consumed back to front: for three bytes, position 0 uses byte 2 and position 2
                // uses byte 0.
                if (useFlag) {
                    char[] result = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int length = cursor.length;
                        if (index >= length) {
                            break;
                        }
                        // Adding offset shifts a signed byte, -128 to 127, upward before it
                        // indexes the table, and the adjustment is then subtracted from the table
                        // char.
                        result[index] = (char) (table[bytes[length - 1 - index] + offset] - adjustment);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(211
                                        - View.MeasureSpec.getMode(0), (ViewConfiguration.getTouchSlop() >> 8) + 41,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodeCounter = (decodeParity + 1) % 128;
                    }
                    String str = new String(result);
                    int step = decodeCounter + 81;
                    decodeParity = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    out[0] = str;
                    return;
                }
                int next = 0;
                // Char branch, reached only when useFlag is false. It uses the same back-to-front
                // walk over chars, but subtracts offset from each char before the table lookup.
                if (skipPhase) {
                    char[] result = new char[cursor.length = chars.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int length = cursor.length;
                        if (index >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        result[index] = (char) (table[chars[length - 1 - index] - offset] - adjustment);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-804549820);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass(android.os.Process.getGidForName("")
                                        + 212, (ViewConfiguration.getLongPressTimeout() >> 16) + 41,
                                        (char) TextUtils.getCapsMode("", 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                }
                // Int branch. It walks codes back to front with the index advanced locally through
                // next rather than by a helper, again subtracting offset before the lookup.
                char[] result = new char[cursor.length = codes.length];
                while (true) {
                    cursor.index = next;
                    int index = cursor.index;
                    int length = cursor.length;
                    if (index >= length) {
                        break;
                    }
                    decodeParity = (decodeCounter + 7) % 128;
                    result[index] = (char) (table[codes[length - 1 - index] - offset] - adjustment);
                    next = index + 1;
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a slice of the char table, optionally rotated, reversed and shifted.
    private static void decodeWithFlag(String str, boolean reverse, int[] params, Object[] out) {
        try {
            byte[] flags;
            // str supplies one flag byte per output char; a null str skips the per-char transform
            // entirely.
            decodeCounter = (decodeParity + 109) % 128;
            if (str != null) {
                flags = str.getBytes("");
                decodeParity = (decodeCounter + 125) % 128;
            } else {
                flags = null;
            }
            CharCursor cursor = new CharCursor();
            // params holds four values in fixed order: start offset into the table, number of
            // chars, amount to subtract from each char, and rotation count. It must therefore have
            // at least four entries.
            int start = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            char[] source = charTable;
            Throwable error;
            decode: {
                // charTable is mapped entry by entry through a helper into a new array; the static
                // table stays unchanged between calls.
                if (source != null) {
                    int tableLength = source.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = source[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(2145692557);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class owner = (Class) ReflectionCache.resolveClass(2420
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        20 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) Color.green(0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeAlt(zero, zeroCopy, (byte) (zeroCopy + 2), name);
                                method = owner.getMethod((String) name[0], int.class);
                                map.put(2145692557, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mapped[i] = charValue;
                    }
                    source = mapped;
                }
                char[] result = new char[length];
                // Copies length chars from position start, so start + length must not exceed the
                // table length.
                System.arraycopy(source, start, result, 0, length);
                // Each char is combined with the previous output char by one of two helpers,
                // chosen by whether its flag byte is 1; the first char is paired with '\0'.
                if (flags != null) {
                    decodeParity = (decodeCounter + 51) % 128;
                    char[] transformed = new char[length];
                    cursor.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = cursor.index;
                        if (index >= length) {
                            result = transformed;
                            break;
                        }
                        if (flags[index] == 1) {
                            decodeCounter = (decodeParity + 23) % 128;
                            char current = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-1005336607);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.resolveClass(2234
                                            - KeyEvent.keyCodeFromString(""),
                                            19 - ExpandableListView.getPackedPositionGroup(0L),
                                            (char) (AndroidCharacter.getMirror('0') - 48));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeAlt(zero, zeroCopy, (byte) (zeroCopy + 3), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    map.put(-1005336607, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            transformed[index] = charValue;
                        } else {
                            char current = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-223392856);
                                if (method == null) {
                                    int classOffset = Gravity.getAbsoluteGravity(0, 0) + 368;
                                    int classLength = Color.alpha(0) + 18;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.resolveClass(classOffset, classLength,
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeAlt(zero, zeroCopy, (byte) zeroCopy, name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(methodName, parameterTypes);
                                    map.put(-223392856, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            transformed[index] = charValue;
                        }
                        // previous takes the char just produced, not the input char, so every
                        // output depends on the whole chain before it.
                        previous = transformed[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(2023280996);
                            if (method == null) {
                                int classOffset = TextUtils.indexOf("", "", 0) + 142;
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.resolveClass(classOffset,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 43,
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(2023280996, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                }
                // A positive rotation moves chars around the slice before the reverse and subtract
                // steps; 0 or less leaves the order unchanged.
                if (rotation > 0) {
                    int step = decodeCounter + 39;
                    decodeParity = step % 128;
                    if (step % 2 == 0) {
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        System.arraycopy(copy, 1, result, length >>> rotation, rotation);
                        System.arraycopy(copy, rotation, result, 1, length * rotation);
                    } else {
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        // Rotates left by rotation. With length 5, rotation 2 and abcde, split is
                        // 3, so ab moves to positions 3 and 4 and cde to 0 through 2, giving
                        // cdeab.
                        int split = length - rotation;
                        System.arraycopy(copy, 0, result, split, rotation);
                        System.arraycopy(copy, rotation, result, 0, split);
                    }
                }
                // Reversal runs after rotation, so the two steps give different results if their
                // order is swapped.
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = result[length - index - 1];
                        cursor.index = index + 1;
                        decodeCounter = (decodeParity + 25) % 128;
                    }
                    result = reversed;
                }
                // When params[2] is positive every char is lowered by that amount; 0 or less
                // leaves the chars as they are.
                if (subtract > 0) {
                    int next = 0;
                    while (true) {
                        cursor.index = next;
                        int index = cursor.index;
                        if (index >= length) {
                            break;
                        }
                        result[index] -= params[2];
                        next = index + 1;
                    }
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Resets the outer class's byte table and key; called first by the static initializer at the
     * end of the class.
     */
    public static void initTables() {
        encodedBytes = new byte[]{};
        key = 87;
    }

    /**
     * Returns what z_2.A builds around a Callable; the insert and its transaction are carried out
     * inside call(), not in this method body.
     */
    @Override
    public final z_2<Long> insertDocumentScanResult(DocumentScanResultEntity documentScanResultEntity) {
        z_2 single = z_2.A(new Callable<Long>() {
            private static int state = 1;
            private static int nextState;

            @Override
            public Long call() throws Exception {
                state = (nextState + 73) % 128;
                Long rowId = insertInTransaction();
                int step = state + 119;
                nextState = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return rowId;
            }

            // insertAndReturnId yields the new row id. setTransactionSuccessful is reached only if
            // it returns, so a throwing insert is rolled back when endTransaction runs in finally.
            private Long insertInTransaction() throws Exception {
                nextState = (state + 81) % 128;
                DocumentScanResultDao_Impl.this.database.beginTransaction();
                Long rowId;
                try {
                    long insertAndReturnId = DocumentScanResultDao_Impl.this.insertionAdapter.insertAndReturnId(documentScanResultEntity);
                    DocumentScanResultDao_Impl.this.database.setTransactionSuccessful();
                    rowId = insertAndReturnId;
                } finally {
                    DocumentScanResultDao_Impl.this.database.endTransaction();
                }
                nextState = (state + 15) % 128;
                return rowId;
            }
        });
        int step = checkIndex + 33;
        phaseIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return single;
    }

    /**
     * Same shape as the insert: b_2.x receives a Callable, and the delete and its transaction run
     * inside call().
     */
    @Override
    public final b_2 deleteAll() {
        b_2 completable = b_2.x(new Callable<Void>() {
            private static int callState = 1;
            private static int callCounter;

            @Override
            public Void call() throws Exception {
                int step = callCounter + 1;
                callState = step % 128;
                if (step % 2 == 0) {
                    deleteAllInTransaction();
                    throw null;
                }
                Void result = deleteAllInTransaction();
                callCounter = (callState + 13) % 128;
                return result;
            }

            private Void deleteAllInTransaction() throws Exception {
                callState = (callCounter + 13) % 128;
                // The statement is acquired before the transaction opens and released in finally
                // after endTransaction, so a throwing delete still hands it back for reuse.
                SupportSQLiteStatement statement = DocumentScanResultDao_Impl.this.deleteStatement.acquire();
                DocumentScanResultDao_Impl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete runs the compiled delete; the affected-row count it
                    // returns is discarded.
                    statement.executeUpdateDelete();
                    DocumentScanResultDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    DocumentScanResultDao_Impl.this.database.endTransaction();
                    DocumentScanResultDao_Impl.this.deleteStatement.release(statement);
                }
                int step = callCounter + 49;
                callState = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                // The Void result is always null; callers learn of failure only through a thrown
                // exception.
                return null;
            }
        });
        checkIndex = (phaseIndex + 9) % 128;
        return completable;
    }

    /**
     * Maps each DocumentType constant to its stored text for column 4 of the insert. Null maps to
     * null; every listed constant yields an interned decoded string; any constant not listed
     * throws IllegalArgumentException.
     */
    public static String documentTypeToString(DocumentType documentType) {
        if (documentType == null) {
            phaseIndex = (checkIndex + 63) % 128;
            return null;
        }
        switch (documentType) {
            // NONE and FRONT_ID pass the same arguments to decodeWithFlag except for the reverse
            // flag.
            case NONE: {
                Object[] out = new Object[1];
                decodeWithFlag("", false, new int[0], out);
                return ((String) out[0]).intern();
            }
            case FRONT_ID: {
                Object[] out = new Object[1];
                decodeWithFlag("", true, new int[0], out);
                return ((String) out[0]).intern();
            }
            case BACK_ID: {
                Object[] out = new Object[1];
                // Cases that use decodeSubstitute pass the offset as 127 plus a platform-derived
                // value; the arguments differ from case to case only in that offset.
                decodeSubstitute(null, "", null, Color.red(0) + 127, out);
                return ((String) out[0]).intern();
            }
            case ADDRESS_STATEMENT: {
                Object[] out = new Object[1];
                decodeWithFlag("", false, new int[0], out);
                String str = ((String) out[0]).intern();
                int step = checkIndex + 97;
                phaseIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return str;
            }
            case PAYMENT_PROOF: {
                Object[] out = new Object[1];
                decodeWithFlag("", false, new int[0], out);
                return ((String) out[0]).intern();
            }
            case MEDICAL_DOC: {
                Object[] out = new Object[1];
                decodeSubstitute(null, "", null, 128 + MotionEvent.axisFromString(""), out);
                return ((String) out[0]).intern();
            }
            case OTHER_DOCUMENT_1: {
                Object[] out = new Object[1];
                decodeWithFlag("", false, new int[0], out);
                String str = ((String) out[0]).intern();
                int step = checkIndex + 91;
                phaseIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return str;
            }
            case OTHER_DOCUMENT_2: {
                Object[] out = new Object[1];
                decodeSubstitute(null, "", null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, out);
                return ((String) out[0]).intern();
            }
            case OTHER_DOCUMENT_3: {
                Object[] out = new Object[1];
                decodeWithFlag("", false, new int[0], out);
                return ((String) out[0]).intern();
            }
            case PASSPORT: {
                Object[] out = new Object[1];
                decodeSubstitute(null, "", null, 127 - Color.red(0), out);
                return ((String) out[0]).intern();
            }
            // Any other constant builds a message from a decoded prefix followed by the constant's
            // name, so the exception names the unsupported type.
            default: {
                StringBuilder sb = new StringBuilder();
                Object[] out = new Object[1];
                decodeSubstitute(null, "", null, Gravity.getAbsoluteGravity(0, 0) + 127, out);
                sb.append(((String) out[0]).intern());
                sb.append(documentType);
                throw new IllegalArgumentException(sb.toString());
            }
        }
    }

    /**
     * Returns the shared immutable empty list from Collections.emptyList, so callers cannot add
     * classes to it.
     */
    public static List<Class<?>> emptyClassList() {
        int step = phaseIndex + 59;
        checkIndex = step % 128;
        List<Class<?>> list;
        if (step % 2 != 0) {
            list = Collections.emptyList();
            int trap = 6 / 0;
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees the path end.
        throw (T) thrown;
    }

    static {
        // Runs once during class initialization, before any static method here can execute, so the
        // tables, seed and flags are set before the first documentTypeToString call.
        initTables();
        decodeCounter = 0;
        decodeParity = 1;
        checkIndex = 0;
        phaseIndex = 1;
        charTable = new char[]{};
        seed = -1638656836;
        skipPhase = true;
        useFlag = true;
        reverseTable = new char[]{};
    }
}
