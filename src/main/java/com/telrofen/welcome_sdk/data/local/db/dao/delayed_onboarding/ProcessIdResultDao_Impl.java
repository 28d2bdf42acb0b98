/*
 * Stores process-id result entities through Room and deletes all stored results. An insertion
 * adapter binds each entity's id, timestamp, two serialized maps, status and message into an
 * insert statement. A shared statement removes every row. deleteAll and insertProcessIdResult each
 * wrap their database work in a Callable passed to b_2.x or z_2.A, so nothing touches the database
 * until that Callable is called. Each Callable runs inside a transaction on the one RoomDatabase
 * given to the constructor. The SQL text of both statements is produced by createQuery, which
 * builds it at runtime through a decode routine that finds helper methods by reflection and caches
 * them in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.protection.runtime.DecodeCursor;
import com.protection.runtime.DecodeState;
import com.protection.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity;

import hb0.b_2;
import hb0.z_2;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ProcessIdResultDao_Impl implements ProcessIdResultDao {
    // Opaque counters that only drive obfuscated control flow.
    private static int counter;
    /**
     * Starts at 1 while counter starts at 0. deleteAll and getRequiredConverters derive counter
     * from seed, and insertProcessIdResult derives seed from counter, always modulo 128, so the
     * values stay in 0..127 and are shared by every instance of the class.
     */
    private static int seed = 1;
    final MapStringStringTypeConverter converter = new MapStringStringTypeConverter();
    /**
     * The one database that owns both statements and whose beginTransaction and endTransaction
     * calls bracket the work inside each Callable.
     */
    final RoomDatabase database;
    /**
     * Pooled statement: deleteAll acquires it for each run and must release it afterwards, or the
     * pool keeps holding it.
     */
    final SharedSQLiteStatement deleteAllStatement;
    /**
     * Used only by insertProcessIdResult, which relies on insertAndReturnId to execute the insert
     * built by bind and createQuery.
     */
    final EntityInsertionAdapter<ProcessIdResultEntity> insertionAdapter;

    /**
     * Builds both statement objects against the same database. Neither one computes its SQL here;
     * createQuery runs only when Room asks for the statement text.
     */
    public ProcessIdResultDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ProcessIdResultEntity>(roomDatabase) {
            private static byte[] nameTable = null;
            private static int nameOffset = 0;
            private static int decodeCounter;
            private static int decodeSeed;
            private static int queryCounter;
            private static int querySeed;
            private static long keyLong;
            private static int keyInt;
            private static char keyChar;

            static {
                // Runs before the remaining assignments so that nameTable is set before any
                // decodeName call made while decoding.
                initTables();
                decodeCounter = 0;
                decodeSeed = 1;
                queryCounter = 0;
                querySeed = 1;
                // These three values are each XORed with the same 64-bit mask in decode, and all
                // three results are folded into every output character. Changing any of them
                // changes every decoded string.
                keyLong = 2362606074400728338L;
                keyInt = -1055035220;
                keyChar = '\ue512';
            }

            // Placeholders are 1-based and follow the column order of the query text: 1 id, 2
            // timestamp, 3 data, 4 extra map, 5 status, 6 message. Every string column passes
            // through a null check, so bindString only ever receives a non-null value and a
            // missing value is stored as SQL NULL.
            private void bindEntity(SupportSQLiteStatement statement, ProcessIdResultEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTimestamp());
                // The data map is turned into one string by the static fromMap. Whatever fromMap
                // returns for a given map decides whether column 3 gets text or NULL.
                String data = MapStringStringTypeConverter.fromMap(entity.getData());
                if (data == null) {
                    queryCounter = (querySeed + 97) % 128;
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data);
                }
                // The second map is read through ProcessIdResultEntity.dispatch, using the entity,
                // two fixed keys and the entity's identity hash, not through a getter. The
                // returned Object is cast to Map before it is serialized.
                String extraData = MapStringStringTypeConverter.fromMap((Map) ProcessIdResultEntity.dispatch(
                        new Object[]{entity}, 1004715891, -1004715891, System.identityHashCode(entity)));
                if (extraData == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, extraData);
                }
                if (entity.getStatus() == null) {
                    queryCounter = (querySeed + 89) % 128;
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStatus());
                }
                if (entity.getMessage() == null) {
                    queryCounter = (querySeed + 91) % 128;
                    statement.bindNull(6);
                    // Returns early so that the bindString below runs only for a non-null message.
                    return;
                }
                statement.bindString(6, entity.getMessage());
            }

            // Decodes an obfuscated string into result[0].
            private static void decode(int shift, char keySeed, String keyText, String tableText, String cipherText,
                    Object[] result) throws Throwable {
                Object cipherSource;
                if (cipherText != null) {
                    decodeCounter = (decodeSeed + 71) % 128;
                    cipherSource = cipherText.toCharArray();
                } else {
                    cipherSource = cipherText;
                }
                char[] cipher = (char[]) cipherSource;
                char[] tableChars = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
                Object keySource;
                if (keyText != null) {
                    decodeCounter = (decodeSeed + 19) % 128;
                    keySource = keyText.toCharArray();
                } else {
                    keySource = keyText;
                }
                char[] keyChars = (char[]) keySource;
                DecodeState state = new DecodeState();
                int keyLength = keyChars.length;
                char[] key = new char[keyLength];
                int tableLength = tableChars.length;
                char[] table = new char[tableLength];
                System.arraycopy(keyChars, 0, key, 0, keyLength);
                System.arraycopy(tableChars, 0, table, 0, tableLength);
                key[0] ^= keySeed;
                table[2] += (char) shift;
                int length = cipher.length;
                char[] output = new char[length];
                state.index = 0;
                // state.index is both the loop position and the output position, and it advances
                // only at the end of a pass that succeeds.
                while (state.index < length) {
                    decodeSeed = (decodeCounter + 23) % 128;
                    Throwable error;
                    failed: {
                        Map methodCache;
                        int tableIndex;
                        int keyIndex;
                        try {
                            Object[] args = {state};
                            methodCache = ReflectionCache.methodCache;
                            // Each reflected Method is cached in the process-wide map under a
                            // fixed integer key, so resolveClass, decodeName and getMethod run
                            // only on the first miss. Every later pass and every later call reuses
                            // the cached Method.
                            Object method = methodCache.get(-1902016823);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) ReflectionCache.resolveClass(694
                                        - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1),
                                        61 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) (TextUtils.getCapsMode("", 0, 0) + 46948));
                                byte zero = (byte) 0;
                                byte count = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, count, (byte) count, name);
                                method = type.getMethod((String) name[0], Object.class);
                                methodCache.put(-1902016823, method);
                            }
                            // The returned index picks the table slot used twice below. Because
                            // that slot is read as table[tableIndex], the value must fall within
                            // the table length.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                            Object[] keyArgs = {state};
                            Object keyMethod = methodCache.get(-1288588362);
                            if (keyMethod == null) {
                                keyMethod = ((Class) ReflectionCache.resolveClass(2466
                                        - ExpandableListView.getPackedPositionType(0L),
                                        View.MeasureSpec.getMode(0) + 45,
                                        (char) (35593 - ImageFormat.getBitsPerPixel(0)))).getMethod("", Object.class);
                                methodCache.put(-1288588362, keyMethod);
                            }
                            keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        // Uses state.index % 4, so this step only ever reads key slots 0 to 3,
                        // whatever the key length. At index 6, for example, it reads key[2].
                        int mixedKey = key[state.index % 4] * 32718;
                        char tableChar = table[tableIndex];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = mixedKey;
                            args[0] = state;
                            Object method = methodCache.get(938468053);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(2009
                                        - TextUtils.getOffsetBefore("", 0), 44 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) (42574 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                                byte zero = (byte) 0;
                                byte count = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, count, (byte) (count + 1), name);
                                String methodName = (String) name[0];
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object.class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                method = type.getMethod(methodName, parameterTypes);
                                methodCache.put(938468053, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        // Unlike the earlier step, this one reads the key slot chosen by the
                        // reflected keyIndex, not the rotating position.
                        int nextMixedKey = key[keyIndex] * 32718;
                        char nextTableChar = table[tableIndex];
                        char nextChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) nextTableChar;
                            args[0] = nextMixedKey;
                            Object method = methodCache.get(771421069);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass(Drawable.resolveOpacity(0,
                                        0) + 186, 73 - AndroidCharacter.getMirror('0'),
                                        (char) (56734 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)));
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                methodCache.put(771421069, method);
                            }
                            nextChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        // Both arrays are rewritten at keyIndex, so later characters depend on
                        // every earlier one. Decoding the same text therefore needs the passes to
                        // run in order from index 0.
                        table[keyIndex] = nextChar;
                        char stateChar = key[keyIndex] = state.output;
                        int index = state.index;
                        // The three static values are each unmasked with the same constant before
                        // the XOR, and each one is narrowed differently (long, int, char) before
                        // it is combined.
                        output[index] = (char) (int) (stateChar ^ cipher[index]
                                ^ (keyLong ^ 0x20c9a9b500d5e512L)
                                ^ (int) (keyInt ^ 0x20c9a9b500d5e512L)
                                ^ (char) (int) (keyChar ^ 0x20c9a9b500d5e512L));
                        state.index = index + 1;
                        continue;
                    }
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException. Rethrowing the cause lets the caller see the
                    // original exception. A lookup failure has no cause and is rethrown as is.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Reached only when every pass succeeds. The output has exactly as many characters
                // as the cipher text.
                result[0] = new String(output);
            }

            // Decodes a reflected method name from the byte table into result[0].
            private static void decodeName(int offset, int count, byte base, Object[] result) {
                int position = offset * 2 + 4;
                byte[] bytes = nameTable;
                int lastIndex = count * 3;
                int value = 115 - base;
                byte[] name = new byte[lastIndex + 1];
                int index;
                if (bytes == null) {
                    int nextPosition = position;
                    nextPosition++;
                    index = 0;
                    // When there is no table, the start position is also added to the first byte
                    // and position moves one ahead.
                    value = position + value;
                    position = nextPosition;
                } else {
                    index = 0;
                }
                while (true) {
                    name[index] = (byte) value;
                    if (index == lastIndex) {
                        result[0] = new String(name, 0);
                        return;
                    }
                    index++;
                    byte next = bytes[position];
                    position++;
                    value = next + value;
                }
            }

            // Called from the static initializer. It gives nameTable an array, so decodeName takes
            // its table branch, and it sets nameOffset.
            public static void initTables() {
                nameTable = new byte[]{};
                nameOffset = 194;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProcessIdResultEntity entity) {
                int i = querySeed + 97;
                queryCounter = i % 128;
                int i2 = i % 2;
                bindEntity(statement, entity);
                if (i2 != 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                int i = queryCounter + 61;
                querySeed = i % 128;
                int i2 = i % 2;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] objArr = new Object[1];
                try {
                    if (i2 == 0) {
                        char keySeed = (char) (35366 >> TextUtils.indexOf("", 'K', 1));
                        decode(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), keySeed, "",
                                "",
                                "",
                                objArr);
                    } else {
                        char keySeed = (char) (35366 - TextUtils.indexOf("", '0', 0));
                        decode(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), keySeed, "",
                                "",
                                "",
                                objArr);
                    }
                } catch (Throwable th) {
                    // createQuery cannot declare checked exceptions, so any failure while
                    // decoding, including one unwrapped from a reflected call, is rethrown as a
                    // RuntimeException.
                    throw new RuntimeException(th);
                }
                // intern makes repeated calls return one shared String instance for the same
                // statement text.
                return ((String) objArr[0]).intern();
            }
        };
        // Produces the statement text used by deleteAll. It decodes through a separate routine
        // with its own static state, independent of the insertion adapter's decode.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] nameTable = null;
            private static int nameOffset = 0;
            private static int decodeCounter;
            private static int decodeSeed;
            private static int queryCounter;
            private static int querySeed;
            private static int keySeed;
            private static boolean reverseChars;
            private static boolean useBytes;
            private static char[] alphabet;

            static {
                initTables();
                decodeCounter = 0;
                decodeSeed = 1;
                queryCounter = 0;
                querySeed = 1;
                // Given to a reflected method in decode, whose int result becomes the amount
                // subtracted from every decoded character.
                keySeed = -1638656830;
                reverseChars = true;
                // Because useBytes is true, decode takes the byte path, and reverseChars is never
                // consulted.
                useBytes = true;
                alphabet = new char[]{};
            }

            // Decodes an obfuscated string into result[0].
            private static void decode(String charText, String byteText, int[] codes, int offset, Object[] result)
                    throws Throwable {
                // getBytes(String) names the charset, so an unsupported name throws
                // UnsupportedEncodingException before any decoding starts.
                byte[] bytes = (byte[]) (byteText != null ? byteText.getBytes("") : byteText);
                char[] chars = (char[]) (charText != null ? charText.toCharArray() : charText);
                DecodeCursor cursor = new DecodeCursor();
                char[] table = alphabet;
                Throwable error;
                failed: {
                    if (table != null) {
                        int length = table.length;
                        char[] mapped = new char[length];
                        for (int i = 0; i < length; i++) {
                            decodeCounter = (decodeSeed + 83) % 128;
                            char c = table[i];
                            char mappedChar;
                            try {
                                Object[] args = {(int) c};
                                Map methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(-1763363349);
                                if (method == null) {
                                    int classId = -16775583 - Color.rgb(0, 0, 0);
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    Class type = (Class) ReflectionCache.resolveClass(classId,
                                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                            + 19, (char) (-16777216 - Color.rgb(0, 0, 0)));
                                    byte zero = (byte) 0;
                                    byte count = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeName(zero, count, (byte) (count + 1), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    methodCache.put(-1763363349, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            mapped[i] = mappedChar;
                        }
                        // The mapped table replaces the alphabet only inside this call. The static
                        // alphabet itself stays unchanged for later calls.
                        table = mapped;
                    }
                    int seedValue = keySeed;
                    int shift;
                    try {
                        Object[] args = {seedValue};
                        Map methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-1500060959);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass(2214
                                    - TextUtils.indexOf("", '0', 0), TextUtils.getTrimmedLength("") + 19,
                                    (char) TextUtils.indexOf("", ""));
                            byte zero = (byte) 0;
                            byte count = (byte) zero;
                            Object[] name = new Object[1];
                            decodeName(zero, count, (byte) count, name);
                            method = type.getMethod((String) name[0], int.class);
                            methodCache.put(-1500060959, method);
                        }
                        shift = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    if (!useBytes) {
                        if (reverseChars) {
                            // Reads the input from its end, so with three chars decoded[0] comes
                            // from chars[2] and decoded[2] from chars[0]. This loop never
                            // increments cursor.index itself, so the reflected call given the
                            // cursor twice must advance it, or the loop never ends.
                            char[] decoded = new char[cursor.length = chars.length];
                            cursor.index = 0;
                            while (true) {
                                int index = cursor.index;
                                int length = cursor.length;
                                if (index >= length) {
                                    break;
                                }
                                // Each input character, minus offset, must be a valid index into
                                // the mapped table, and shift is subtracted from the table value
                                // found there.
                                decoded[index] = (char) (table[chars[length - 1
                                        - index] - offset] - shift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Map methodCache = ReflectionCache.methodCache;
                                    Object method = methodCache.get(-804549820);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.resolveClass(210
                                                - TextUtils.lastIndexOf("", '0'), 41 - KeyEvent.getDeadChar(0, 0),
                                                (char) Drawable.resolveOpacity(0, 0)))
                                                .getMethod("", Object.class, Object.class);
                                        methodCache.put(-804549820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                decodeSeed = (decodeCounter + 69) % 128;
                            }
                            result[0] = new String(decoded);
                            return;
                        }
                        // Same reversed lookup as the char path, but over int codes, and this loop
                        // advances the index itself through next.
                        int next = 0;
                        char[] decoded = new char[cursor.length = codes.length];
                        while (true) {
                            cursor.index = next;
                            int index = cursor.index;
                            int length = cursor.length;
                            if (index >= length) {
                                break;
                            }
                            decoded[index] = (char) (table[codes[length - 1
                                    - index] - offset] - shift);
                            next = index + 1;
                        }
                        result[0] = new String(decoded);
                        return;
                    }
                    decodeCounter = (decodeSeed + 103) % 128;
                    // The output has one character per input byte, and, as in the char path, the
                    // cursor advances only through the reflected call.
                    char[] decoded = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int length = cursor.length;
                        if (index >= length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        // The parity of the updated counter picks which of the two per-byte steps
                        // runs for this position.
                        int branch = decodeCounter + 5;
                        decodeSeed = branch % 128;
                        if (branch % 2 == 0) {
                            decoded[index] = (char) (table[bytes[length % 0
                                    * index] % offset] >> shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(-804549820);
                                if (method == null) {
                                    int classId = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 211;
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.resolveClass(classId,
                                            41 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    methodCache.put(-804549820, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                        } else {
                            // Reads bytes from the end, as the char path does. Here offset is
                            // added to the byte value before the table lookup, and Java bytes are
                            // signed, so the value plus offset must fall within the table.
                            decoded[index] = (char) (table[bytes[length - 1
                                    - index] + offset] - shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map methodCache = ReflectionCache.methodCache;
                                Object method = methodCache.get(-804549820);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
                                            >> 16) + 211, 41 - ExpandableListView.getPackedPositionGroup(0L),
                                            (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    methodCache.put(-804549820, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                        }
                    }
                }
                // Reached only by a break after a failure, after which the cause is unwrapped
                // exactly as in the insertion adapter's decode.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }

            // Decodes a reflected method name from the byte table into result[0].
            private static void decodeName(byte base, int count, int start, Object[] result) {
                byte[] bytes = nameTable;
                int value = start * 2 + 119;
                int lastIndex = count * 3;
                int position = 3 - base * 4;
                byte[] name = new byte[lastIndex + 1];
                int index;
                if (bytes == null) {
                    index = 0;
                    value += -lastIndex;
                } else {
                    index = 0;
                }
                while (true) {
                    position++;
                    name[index] = (byte) value;
                    if (index == lastIndex) {
                        result[0] = new String(name, 0);
                        return;
                    }
                    byte next = bytes[position];
                    index++;
                    value += -next;
                }
            }

            // Called from the static initializer so that nameTable holds an array before decode
            // runs.
            public static void initTables() {
                nameTable = new byte[]{};
                nameOffset = 59;
            }

            @Override
            public String createQuery() {
                querySeed = (queryCounter + 49) % 128;
                ViewConfiguration.getDoubleTapTimeout();
                // AndroidCharacter.getMirror returns a character unchanged when it has no mirror
                // form, as with '0' (48), so offset evaluates to 127.
                int offset = 175 - AndroidCharacter.getMirror('0');
                Object[] objArr = new Object[1];
                try {
                    decode(null, "",
                            null, offset, objArr);
                } catch (Throwable th) {
                    throw new RuntimeException(th);
                }
                String query = ((String) objArr[0]).intern();
                int i = querySeed + 105;
                queryCounter = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return query;
            }
        };
    }

    @Override
    public final b_2 deleteAll() {
        b_2 completable = b_2.x(new Callable<Void>() {
            private static int callCounter;
            private static int callSeed = 1;

            private Void execute() throws Exception {
                callSeed = (callCounter + 59) % 128;
                // Acquired before the transaction begins. The finally block releases it only after
                // endTransaction, so the statement returns to the pool even when the delete
                // throws.
                SupportSQLiteStatement statement = ProcessIdResultDao_Impl.this.deleteAllStatement.acquire();
                ProcessIdResultDao_Impl.this.database.beginTransaction();
                try {
                    // The affected-row count returned here is ignored, so an empty table and a
                    // full one give the same result.
                    statement.executeUpdateDelete();
                    // Skipped when the delete throws, so endTransaction then ends the transaction
                    // without committing it.
                    ProcessIdResultDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    ProcessIdResultDao_Impl.this.database.endTransaction();
                    ProcessIdResultDao_Impl.this.deleteAllStatement.release(statement);
                }
                callSeed = (callCounter + 93) % 128;
                return null;
            }

            @Override
            public Void call() throws Exception {
                callSeed = (callCounter + 85) % 128;
                // The counter updates around execute run on whatever thread calls the Callable,
                // and they write the anonymous class's static fields.
                Void result = execute();
                callCounter = (callSeed + 117) % 128;
                return result;
            }
        });
        int i = seed + 61;
        counter = i % 128;
        if (i % 2 != 0) {
            int trap = 23 / 0;
        }
        return completable;
    }

    @Override
    public final z_2<Long> insertProcessIdResult(final ProcessIdResultEntity processIdResultEntity) {
        z_2<Long> single = z_2.A(new Callable<Long>() {
            private static int callSeed = 1;
            private static int callCounter;

            private Long execute() throws Exception {
                callCounter = (callSeed + 63) % 128;
                ProcessIdResultDao_Impl.this.database.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId compiles the statement from createQuery, binds the entity
                    // through bind, and returns the new row id.
                    long insertAndReturnId = ProcessIdResultDao_Impl.this.insertionAdapter.insertAndReturnId(processIdResultEntity);
                    ProcessIdResultDao_Impl.this.database.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    // Runs whether or not the insert succeeds. Because setTransactionSuccessful is
                    // reached only after a successful insert, a failed insert is rolled back and
                    // its exception propagates out of call.
                    ProcessIdResultDao_Impl.this.database.endTransaction();
                }
                int i = callSeed + 123;
                callCounter = i % 128;
                if (i % 2 != 0) {
                    int trap = 56 / 0;
                }
                return id;
            }

            @Override
            public Long call() throws Exception {
                callCounter = (callSeed + 125) % 128;
                // Returns the row id from execute unchanged. Exceptions from the insert propagate
                // to whoever called the Callable.
                Long id = execute();
                callSeed = (callCounter + 39) % 128;
                return id;
            }
        });
        int i = counter + 59;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return single;
    }

    /**
     * Returns an empty list because no converter has to be supplied from outside. bindEntity calls
     * MapStringStringTypeConverter.fromMap directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        int i = seed + 83;
        counter = i % 128;
        if (i % 2 != 0) {
            Collections.emptyList();
            throw null;
        }
        return Collections.emptyList();
    }
}
