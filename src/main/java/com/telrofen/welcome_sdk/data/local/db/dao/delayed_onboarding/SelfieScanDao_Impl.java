/*
 * Stores and reads selfie-scan records through Room, implementing SelfieScanDao. Each record holds
 * an id, a file path, a map of named float scores kept as text, a capture type kept as an integer,
 * and uploaded and processed flags kept as 0 or 1. Writes go through three Room helpers built in
 * the constructor: an insertion adapter, a deletion-or-update adapter and a shared clearing
 * statement. Each write method wraps its helper in a transaction inside an RxJava Completable or
 * Single callable, so nothing touches the database until a subscriber runs it. Reads build a
 * pooled RoomSQLiteQuery whose callable turns cursor rows into SelfieScanEntity objects and
 * releases the query in finalize. SQL texts and column names are produced at run time by private
 * decoding helpers, which resolve reflective methods once and cache them in
 * ReflectionCache.methods under integer keys.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cipher.state.BlockCipherState;
import com.cipher.state.KeyStreamState;
import com.cipher.state.PairCipherState;
import com.cipher.state.RotationCipherState;
import com.cipher.state.SeedStreamState;
import com.cipher.state.TableCipherState;
import com.cipher.state.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringFloatTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SelfieScanDao_Impl implements SelfieScanDao {
    /**
     * Byte table read by the outer decodeName while building reflective method names. initKeys
     * resets it, so the static initializer must run initKeys before any decoding.
     */
    private static byte[] keyBytes;
    private static int keyOffset;
    /**
     * Fallback table for decryptQuery. It is read only when keyData is null, both for the string
     * length and for each following character.
     */
    private static short[] keyShorts;
    /**
     * guardCounter and guardFlag are stepped modulo 128 inside decryptQuery and pick between its
     * alternative branches. They do not change the decoded output directly.
     */
    private static int guardCounter;
    private static int guardFlag;
    /**
     * stateA and stateB are stepped modulo 128 by the outer methods, and their parity selects
     * between paths. Every update stores a value in 0..127.
     */
    private static int stateA;
    private static int stateB;
    private static int indexSeed;
    /**
     * Primary table for decryptQuery. When it is non-null, the length and the characters come from
     * it rather than from keyShorts.
     */
    private static byte[] keyData;
    private static int lengthSeed;
    private static int charSeed;
    final MapStringFloatTypeConverter mapConverter = new MapStringFloatTypeConverter();
    final CaptureTypeConverter captureConverter = new CaptureTypeConverter();
    /**
     * Database that every transaction, query and Room helper in this class runs against. The
     * anonymous callables reach it through SelfieScanDao_Impl.this.
     */
    final RoomDatabase database;
    /**
     * Helper that insertSelfieScan uses to bind and run one insert. It returns the new row id.
     */
    final EntityInsertionAdapter<SelfieScanEntity> insertAdapter;
    /**
     * Helper that update() drives through handle(). Its bind step fills seven placeholders, and
     * the last one repeats the entity id to select the row being written.
     */
    final EntityDeletionOrUpdateAdapter<SelfieScanEntity> deleteAdapter;
    /**
     * Statement with no bind arguments, run by the deleteAll callable. It is acquired from Room
     * before each execution and released afterwards so the compiled statement can be reused.
     */
    final SharedSQLiteStatement clearStatement;

    static {
        // Runs first because the nested decodeName helpers read keyBytes. That table must be in
        // place before any seed fields are used.
        initKeys();
        guardCounter = 0;
        guardFlag = 1;
        stateA = 0;
        stateB = 1;
        indexSeed = -222223949;
        keyData = new byte[]{};
        lengthSeed = -196624978;
        charSeed = 1888626986;
    }

    /**
     * Builds all three Room helpers eagerly, each bound to the same database. Room asks each
     * helper for its SQL through createQuery when it first compiles the statement. Each anonymous
     * subclass therefore carries its own static tables, counters and decoding helpers, and none of
     * them share state with the outer class.
     */
    public SelfieScanDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Insert helper. bind fills placeholders 1 to 6 in a fixed column order, and createQuery
        // must return SQL whose placeholders follow that order.
        this.insertAdapter = new EntityInsertionAdapter<SelfieScanEntity>(roomDatabase) {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int guardCounter;
            private static int guardFlag;
            private static int stateA;
            private static int stateB;
            private static long keyLong;

            static {
                initKeys();
                guardCounter = 0;
                guardFlag = 1;
                stateA = 0;
                stateB = 1;
                // Seed for this adapter's decryptString. It is XORed with a constant before
                // KeyStreamState.expand uses it.
                keyLong = -4918597777438673823L;
            }

            // Fills the insert placeholders in order: 1 id, 2 file path or NULL, 3 serialised
            // scores or NULL, 4 capture-type integer, 5 uploaded flag, 6 processed flag. SQLite
            // has no boolean type, so flags are written as 1 or 0. An entity with uploaded true
            // and processed false writes 1 and 0 at slots 5 and 6.
            private void bindEntity(SupportSQLiteStatement supportSQLiteStatement, SelfieScanEntity selfieScanEntity) {
                int falseValue = 0;
                supportSQLiteStatement.bindLong(1, selfieScanEntity.getId());
                if (selfieScanEntity.getFilePath() == null) {
                    stateA = (stateB + 41) % 128;
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, selfieScanEntity.getFilePath());
                }
                // Reads the scores map through the static SelfieScanEntity.getScores, which takes
                // the entity wrapped in an Object array plus three ints. It then serialises the
                // map to one text value with MapStringFloatTypeConverter.fromMap.
                String scoresText = MapStringFloatTypeConverter.fromMap((Map) SelfieScanEntity.getScores(new Object[]{selfieScanEntity},
                        1376338268, -1376338268, System.identityHashCode(selfieScanEntity)));
                if (scoresText == null) {
                    int next = stateB + 47;
                    stateA = next % 128;
                    if (next % 2 != 0) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindNull(3);
                    }
                } else {
                    supportSQLiteStatement.bindString(3, scoresText);
                }
                // Stores the capture type as an integer. CaptureTypeConverter.toCaptureType in the
                // read paths turns the stored integer back into a CaptureType.
                supportSQLiteStatement.bindLong(4, CaptureTypeConverter.fromCaptureType(selfieScanEntity.getCaptureType()));
                int uploaded;
                if (selfieScanEntity.isUploaded()) {
                    uploaded = 1;
                } else {
                    stateB = (stateA + 65) % 128;
                    uploaded = 0;
                }
                supportSQLiteStatement.bindLong(5, uploaded);
                // Processed is written as 1 or 0. The read paths treat any non-zero stored value
                // as true.
                supportSQLiteStatement.bindLong(6, selfieScanEntity.isProcessed() ? 1 : falseValue);
            }

            // Decodes an obfuscated string with reflectively loaded helpers.
            private static void decryptString(String str, int length, Object[] objArr) {
                // The guard fields change only branch counters here; the output depends on str,
                // length and keyLong.
                int counter = guardCounter;
                guardFlag = (counter + 119) % 128;
                char[] chars;
                if (str != null) {
                    counter += 33;
                    guardFlag = counter % 128;
                    chars = str.toCharArray();
                } else {
                    chars = null;
                }
                KeyStreamState state = new KeyStreamState();
                // Expands the input into a working char array. Its first four slots act as a key
                // prefix: every later slot is XORed with result[position % 4] before the
                // reflective transform, and those four slots are dropped from the output. A
                // ten-slot array yields a six-character string built from slots 4 to 9.
                char[] result = KeyStreamState.expand(keyLong ^ 0xf966e6ff9bd6a425L, chars, length);
                // Starts after the four-slot prefix. The loop below has no increment of its own,
                // so it ends only because the second reflective call advances state.position.
                state.position = 4;
                while (true) {
                    int position = state.position;
                    if (position >= result.length) {
                        break;
                    }
                    // Distance from the start of the payload. It is passed to the transform
                    // together with the mixed char and keyLong.
                    int offset = state.offset = position - 4;
                    long mixed = result[position] ^ result[position % 4];
                    long offsetValue = offset;
                    long key = keyLong;
                    Map map;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offsetValue;
                        args[0] = mixed;
                        map = ReflectionCache.methods;
                        // The transform is resolved on first use: loadClass finds the class,
                        // decodeName builds the method name, and the Method is cached under this
                        // key. Later calls and later instances skip the lookup because
                        // ReflectionCache.methods is static.
                        Object method = map.get(-271064439);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarSize()
                                    >> 8) + 2080, 19 - TextUtils.indexOf("", ""),
                                    (char) (57357 - (ViewConfiguration.getTouchSlop() >> 8)));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, same, (byte) same, nameOut);
                            method = cls.getMethod((String) nameOut[0], long.class, long.class, long.class);
                            map.put(-271064439, method);
                        }
                        // The method is invoked with a null receiver, so it must be static. Its
                        // boxed Character result replaces the working slot in place.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // rethrowCause unwraps the reflective wrapper, so the caller sees the
                        // transform's own exception rather than an InvocationTargetException.
                        throw rethrowCause(e);
                    }
                    result[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Passes the state twice to a method that advances state.position.
                        // Skipping this call would leave the enclosing while loop spinning on the
                        // same slot.
                        Object method = map.get(-2107012578);
                        if (method == null) {
                            float length2 = PointF.length(0.0F, 0.0F);
                            Class cls = (Class) ReflectionCache.loadClass(1367
                                    - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1),
                                    66 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) TextUtils.indexOf("", "", 0, 0));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] nameOut = new Object[1];
                            decodeName(zero, one, (byte) (one - 1), nameOut);
                            method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                            map.put(-2107012578, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    guardCounter = (guardFlag + 117) % 128;
                }
                // Copies only the payload after the four-slot prefix into the output slot, which
                // the caller reads back from objArr[0].
                objArr[0] = new String(result, 4, result.length - 4);
            }

            // Builds a byte string of lengthKey * 4 + 1 bytes. It starts from valueKey * 5 + 66
            // and subtracts successive keyBytes entries from an index derived from offsetKey. With
            // lengthKey 0, as in both calls in this adapter, only the first byte is written and
            // keyBytes is never indexed.
            private static void decodeName(short lengthKey, int valueKey, short offsetKey, Object[] objArr) {
                int value = valueKey * 5 + 66;
                int last = lengthKey * 4;
                int position = 4 - offsetKey * 4;
                byte[] bytes = keyBytes;
                byte[] result = new byte[last + 1];
                int index = 0;
                if (bytes == null) {
                    value = -value + position++;
                }
                while (true) {
                    result[index] = (byte) value;
                    if (index == last) {
                        // The hibyte String constructor with 0 makes each byte one char with a
                        // zero high byte. The name is therefore not affected by the platform
                        // charset.
                        objArr[0] = new String(result, 0);
                        return;
                    }
                    index++;
                    byte delta = bytes[position];
                    position++;
                    value = -delta + value;
                }
            }

            // Sets this adapter's own tables. Its static initializer calls it before seeding the
            // counters.
            public static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 22;
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SelfieScanEntity selfieScanEntity) {
                int next = stateB + 123;
                stateA = next % 128;
                int parity = next % 2;
                bindEntity(supportSQLiteStatement, selfieScanEntity);
                if (parity != 0) {
                    throw null;
                }
                int next2 = stateB + 117;
                stateA = next2 % 128;
                if (next2 % 2 != 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                stateA = (stateB + 31) % 128;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                Object[] objArr = new Object[1];
                decryptString("",
                        length, objArr);
                String intern = ((String) objArr[0]).intern();
                int next = stateA + 115;
                stateB = next % 128;
                if (next % 2 == 0) {
                    int unused = 3 / 0;
                }
                return intern;
            }
        };
        // Update helper. bind writes the same six column values as the insert helper and then the
        // id a second time at slot 7 for the row match.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SelfieScanEntity>(roomDatabase) {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int guardCounter;
            private static int guardFlag;
            private static int stateA;
            private static int stateB;
            private static long keyLong;

            static {
                initKeys();
                guardCounter = 0;
                guardFlag = 1;
                stateA = 0;
                stateB = 1;
                // Seed used by this adapter's decryptString when combining each reflective result.
                keyLong = 7176228313447658911L;
            }

            // Decodes an obfuscated string with reflectively loaded helpers.
            private static void decryptString(String str, int seed, Object[] objArr) {
                char[] chars;
                if (str != null) {
                    guardFlag = (guardCounter + 1) % 128;
                    chars = str.toCharArray();
                } else {
                    chars = null;
                }
                // SeedStreamState carries the caller's seed and the read position into each
                // reflective call. values keeps one long per input char until the second pass
                // narrows them.
                SeedStreamState state = new SeedStreamState();
                state.seed = seed;
                int length = chars.length;
                long[] values = new long[length];
                state.position = 0;
                // Like the other decoding loops, this one does not increment position itself. Both
                // branches end with a reflective call that advances state.position.
                while (state.position < chars.length) {
                    int position = state.position;
                    int next = guardCounter + 105;
                    guardFlag = next % 128;
                    // Both branches fetch the same reflective transform. They differ only in how
                    // the returned long is combined with keyLong before it is stored.
                    if (next % 2 == 0) {
                        char c = chars[position];
                        Map map;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) c;
                            map = ReflectionCache.methods;
                            Object method = map.get(-962462024);
                            if (method == null) {
                                int classId = 938 - KeyEvent.normalizeMetaState(0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class cls = (Class) ReflectionCache.loadClass(classId,
                                        44 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                        + 54621));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] nameOut = new Object[1];
                                decodeName(zero, one, (byte) (one - 1), nameOut);
                                method = cls.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                                map.put(-962462024, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        // Division binds tighter than &, so the result is masked with the quotient
                        // of keyLong and the constant, not with keyLong itself.
                        values[position] = longValue & keyLong / 5677748876411243116L;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = map.get(-1961731473);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(1073
                                        - (ViewConfiguration.getTapTimeout() >> 16),
                                        34 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) Color.alpha(0));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, same, (byte) same, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                map.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                    } else {
                        char c = chars[position];
                        Map map;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) c;
                            map = ReflectionCache.methods;
                            Object method = map.get(-962462024);
                            if (method == null) {
                                int classId = 938 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                int nameLength = 42 - MotionEvent.axisFromString("");
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class cls = (Class) ReflectionCache.loadClass(classId, nameLength,
                                        (char) (54623 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] nameOut = new Object[1];
                                decodeName(zero, one, (byte) (one - 1), nameOut);
                                method = cls.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                                map.put(-962462024, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        // XORs the transform output with keyLong XORed with a constant. Only the
                        // low 16 bits of the stored long survive the later narrowing to char.
                        values[position] = longValue ^ (keyLong ^ 0x4ecb6a85665d8a6cL);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = map.get(-1961731473);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumFlingVelocity()
                                        >> 16) + 1073, 34 - (ViewConfiguration.getTouchSlop() >> 8),
                                        (char) TextUtils.getCapsMode("", 0, 0));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, same, (byte) same, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                map.put(-1961731473, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                    }
                }
                // Second pass: each stored long is narrowed to a char, which keeps its low 16
                // bits. A value of 65536 + 7 becomes char 7.
                char[] result = new char[length];
                state.position = 0;
                while (state.position < chars.length) {
                    int position = state.position;
                    result[position] = (char) (int) values[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-1961731473);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(1073
                                    - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    View.combineMeasuredStates(0, 0) + 34,
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, same, (byte) same, nameOut);
                            method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                            map.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                }
                // The full decoded length is kept here; there is no prefix to drop, unlike the
                // insert adapter's helper.
                objArr[0] = new String(result);
            }

            // Builds a byte string of lengthKey * 3 + 1 bytes. It starts at 116 - valueKey * 5 and
            // adds successive keyBytes entries from startKey * 4 + 4. With lengthKey 0 only the
            // starting byte is emitted, and the table is not read.
            private static void decodeName(short startKey, byte valueKey, int lengthKey, Object[] objArr) {
                byte[] bytes = keyBytes;
                int value = 116 - valueKey * 5;
                int position = startKey * 4 + 4;
                int last = lengthKey * 3;
                byte[] result = new byte[last + 1];
                int index = -1;
                if (bytes == null) {
                    value = last + value;
                    position++;
                }
                while (true) {
                    index++;
                    result[index] = (byte) value;
                    if (index == last) {
                        objArr[0] = new String(result, 0);
                        return;
                    }
                    value += bytes[position];
                    position++;
                }
            }

            // Writes slots 1 to 6 in the same column order as the insert helper. It then writes
            // the id again at slot 7, so the statement's final placeholder picks the row by its
            // current id.
            private void bindEntity(SupportSQLiteStatement supportSQLiteStatement, SelfieScanEntity selfieScanEntity) {
                int processed = 0;
                supportSQLiteStatement.bindLong(1, selfieScanEntity.getId());
                if (selfieScanEntity.getFilePath() == null) {
                    stateB = (stateA + 81) % 128;
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, selfieScanEntity.getFilePath());
                    stateA = (stateB + 73) % 128;
                }
                // Scores go through the same fromMap serialisation as on insert, so rows written
                // by either helper read back through the same toMap.
                String scoresText = MapStringFloatTypeConverter.fromMap((Map) SelfieScanEntity.getScores(new Object[]{selfieScanEntity},
                        1376338268, -1376338268, System.identityHashCode(selfieScanEntity)));
                if (scoresText == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, scoresText);
                }
                supportSQLiteStatement.bindLong(4, CaptureTypeConverter.fromCaptureType(selfieScanEntity.getCaptureType()));
                int uploaded;
                if (selfieScanEntity.isUploaded()) {
                    uploaded = 1;
                } else {
                    stateA = (stateB + 31) % 128;
                    uploaded = 0;
                }
                supportSQLiteStatement.bindLong(5, uploaded);
                if (selfieScanEntity.isProcessed()) {
                    int next = stateA + 43;
                    stateB = next % 128;
                    if (next % 2 != 0) {
                        processed = 1;
                    }
                }
                supportSQLiteStatement.bindLong(6, processed);
                // Slots 1 and 7 both come from getId. Because of this, an update rewrites the row
                // under the id it already has rather than moving it.
                supportSQLiteStatement.bindLong(7, selfieScanEntity.getId());
            }

            // Resets this adapter's own byte table and offset. It is called from the static
            // initializer before keyLong is seeded.
            public static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 72;
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SelfieScanEntity selfieScanEntity) {
                int next = stateB + 43;
                stateA = next % 128;
                int parity = next % 2;
                bindEntity(supportSQLiteStatement, selfieScanEntity);
                if (parity != 0) {
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                int next = stateA + 99;
                stateB = next % 128;
                Object decoded;
                if (next % 2 == 0) {
                    int seed = 42337 / TextUtils.indexOf("", "", 0);
                    Object[] objArr = new Object[1];
                    decryptString("",
                            seed, objArr);
                    decoded = objArr[0];
                } else {
                    int seed = TextUtils.indexOf("", "", 0) + 42337;
                    Object[] objArr = new Object[1];
                    decryptString("",
                            seed, objArr);
                    decoded = objArr[0];
                }
                String intern = ((String) decoded).intern();
                int next2 = stateB + 71;
                stateA = next2 % 128;
                if (next2 % 2 != 0) {
                    throw null;
                }
                return intern;
            }
        };
        // Clearing statement. It binds nothing, so createQuery alone determines what
        // executeUpdateDelete removes.
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int guardCounter;
            private static int guardFlag;
            private static int dispatchState;
            private static int cancelState;
            private static int[] keyInts;

            static {
                initKeys();
                guardCounter = 0;
                guardFlag = 1;
                dispatchState = 0;
                cancelState = 1;
                // Int table read twice by decryptInts: once to derive the key count and once to
                // fill the round keys.
                keyInts = new int[]{};
            }

            // Decodes an obfuscated block-enciphered string with reflectively loaded helpers.
            private static void decryptInts(int[] iArr, int length, Object[] objArr) {
                // BlockCipherState holds the two 32-bit halves and the read position. result
                // reserves two chars per input int, because each int yields a high and a low
                // 16-bit char.
                BlockCipherState state = new BlockCipherState();
                char[] block = new char[4];
                char[] result = new char[iArr.length * 2];
                int[] keys = keyInts;
                // Each key entry passes through a reflective int-to-int transform into a new
                // array, so keyInts itself is never modified. Only the length of this array is
                // used afterwards.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] decoded = new int[keyCount];
                    guardCounter = (guardFlag + 77) % 128;
                    for (int index = 0; index < keyCount; index++) {
                        int key = keys[index];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-520390477);
                            if (method == null) {
                                int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 2271;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class cls = (Class) ReflectionCache.loadClass(classId,
                                        19
                                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        (char) (TextUtils.lastIndexOf("", '0') + 1));
                                byte zero = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, (byte) (zero | 0x37), zero, nameOut);
                                method = cls.getMethod((String) nameOut[0], int.class);
                                map.put(-520390477, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        decoded[index] = intValue;
                    }
                    keys = decoded;
                }
                // roundKeys has as many slots as there are keys. Later reads of roundKeys[16] and
                // roundKeys[17] need at least 18 entries.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // Second pass over keyInts through the same cached transform. Its output becomes
                // the round keys copied below.
                int[] source = keyInts;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    guardFlag = (guardCounter + 67) % 128;
                    int index = 0;
                    while (index < sourceLength) {
                        int next = guardFlag + 23;
                        guardCounter = next % 128;
                        if (next % 2 != 0) {
                            int key = source[index];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-520390477);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0,
                                            0) + 2271, ExpandableListView.getPackedPositionChild(0L) + 20,
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeName(zero, (byte) (zero | 0x37), zero, nameOut);
                                    method = cls.getMethod((String) nameOut[0], int.class);
                                    map.put(-520390477, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                throw rethrowCause(e);
                            }
                            decodedSource[index] = intValue;
                            index--;
                        } else {
                            int key = source[index];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-520390477);
                                if (method == null) {
                                    int classId = 2271 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    int nameLength = 19 - ExpandableListView.getPackedPositionType(0L);
                                    float length2 = PointF.length(0.0F, 0.0F);
                                    Class cls = (Class) ReflectionCache.loadClass(classId, nameLength,
                                            (char) (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1));
                                    byte zero = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeName(zero, (byte) (zero | 0x37), zero, nameOut);
                                    method = cls.getMethod((String) nameOut[0], int.class);
                                    map.put(-520390477, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                throw rethrowCause(e);
                            }
                            decodedSource[index] = intValue;
                            index++;
                        }
                    }
                    source = decodedSource;
                }
                // Copies exactly keyCount transformed values, so the source and the key count come
                // from the same table and have the same length.
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.position = 0;
                // Each pass reads a pair of ints at position and position + 1. The writes at
                // position * 2 + 3 stay inside result only while position + 1 is below
                // iArr.length, so iArr is expected to hold whole pairs.
                while (state.position < iArr.length) {
                    int position = state.position;
                    int first = iArr[position];
                    // Splits each int into a high and a low 16-bit char and reassembles them into
                    // the halves. For 0x00120034 that is high 0x0012 and low 0x0034, giving left =
                    // 0x00120034.
                    char high = block[0] = (char) (first >> 16);
                    char low = block[1] = (char) first;
                    char high2 = block[2] = (char) (iArr[position + 1] >> 16);
                    char low2 = block[3] = (char) iArr[position + 1];
                    state.left = (high << 16) + low;
                    state.right = (high2 << 16) + low2;
                    // The key array is permuted before the rounds and permuted again after the
                    // block. The two calls bracket each block, so their order matters for every
                    // block after the first.
                    BlockCipherState.permuteKeys(roundKeys);
                    int round = 0;
                    // Sixteen Feistel-style rounds. The left half is mixed with the round key,
                    // passed through BlockCipherState.round and the reflective step, and then the
                    // halves swap so the old right becomes the new left.
                    while (round < 16) {
                        int next = guardFlag + 5;
                        guardCounter = next % 128;
                        if (next % 2 != 0) {
                            int mixed = BlockCipherState.round(state.left |= roundKeys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(1371038762);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(2098
                                            - TextUtils.indexOf("", '0', 0),
                                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19,
                                            (char) (3383 - (ViewConfiguration.getEdgeSlop() >> 16)));
                                    byte zero = (byte) 0;
                                    byte same = (byte) zero;
                                    Object[] nameOut = new Object[1];
                                    decodeName(zero, same, (byte) same, nameOut);
                                    method = cls.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    map.put(1371038762, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                throw rethrowCause(e);
                            }
                            state.left = state.right;
                            state.right = intValue;
                            round += 90;
                            continue;
                        }
                        // XOR with the round key keeps the mix reversible. The reflective step
                        // receives the state three times plus the mixed value, and it returns the
                        // new right half.
                        int mixed = BlockCipherState.round(state.left ^= roundKeys[round]);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(1371038762);
                            if (method == null) {
                                int classId = Color.alpha(0) + 2099;
                                int nameLength = android.os.Process.getGidForName("") + 20;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class cls = (Class) ReflectionCache.loadClass(classId, nameLength,
                                        (char) (3384
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, same, (byte) same, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, int.class, Object.class,
                                        Object.class);
                                map.put(1371038762, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        state.left = state.right;
                        state.right = intValue;
                        round++;
                    }
                    // Undoes the last round's swap, then applies the two final keys: 16 on the
                    // right half and 17 on the left half.
                    int previousLeft = state.left;
                    int swappedLeft = state.left = state.right;
                    state.right = previousLeft;
                    int right = previousLeft ^ roundKeys[16];
                    state.right = right;
                    int left = swappedLeft ^ roundKeys[17];
                    state.left = left;
                    // The unsigned shift >>> keeps a negative half from smearing sign bits into
                    // the high char. The four chars are then written back in the order they were
                    // read.
                    block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    BlockCipherState.permuteKeys(roundKeys);
                    int outPosition = state.position;
                    // Each pair of input ints fills four consecutive output chars starting at
                    // position * 2.
                    result[outPosition * 2] = block[0];
                    result[outPosition * 2 + 1] = block[1];
                    result[outPosition * 2 + 2] = block[2];
                    result[outPosition * 2 + 3] = block[3];
                    // Advances state.position to the next pair. The while loop depends on this
                    // reflective call to terminate.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-581437594);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(2118
                                    - Color.green(0), View.MeasureSpec.getSize(0) + 42,
                                    (char) (16437 - (byte) KeyEvent.getModifierMetaStateMask()));
                            byte zero = (byte) 0;
                            byte firstKey = (byte) keyBytes[0];
                            Object[] nameOut = new Object[1];
                            decodeName(zero, firstKey, zero, nameOut);
                            method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                            map.put(-581437594, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                }
                // Truncates to length, which drops any padding chars in the final block.
                objArr[0] = new String(result, 0, length);
            }

            // Builds a byte string of 1 - lengthKey * 4 bytes, starting at 122 - startKey and
            // subtracting keyBytes entries from 4 - offsetKey * 3 onward. With lengthKey 0 the
            // array holds one byte, and the loop breaks out of done after writing it.
            private static void decodeName(short lengthKey, byte startKey, byte offsetKey, Object[] objArr) {
                int value = 4 - offsetKey * 3;
                byte[] bytes = keyBytes;
                int length = 1 - lengthKey * 4;
                int start = 122 - startKey;
                byte[] result = new byte[length];
                done: {
                    int count;
                    int delta;
                    int position;
                    if (bytes == null) {
                        count = 0;
                        delta = length;
                        position = value;
                    } else {
                        int index = 0;
                        position = value;
                        value = start;
                        count = index + 1;
                        result[index] = (byte) value;
                        if (count == length) {
                            break done;
                        }
                        delta = bytes[position];
                    }
                    while (true) {
                        value += -delta;
                        position++;
                        int index = count;
                        count = index + 1;
                        result[index] = (byte) value;
                        if (count == length) {
                            break;
                        }
                        delta = bytes[position];
                    }
                }
                objArr[0] = new String(result, 0);
            }

            public static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 25;
            }

            @Override
            public String createQuery() {
                dispatchState = (cancelState + 45) % 128;
                KeyEvent.keyCodeFromString("");
                int[] iArr = {};
                int length = 23 - Color.argb(0, 0, 0, 0);
                Object[] objArr = new Object[1];
                decryptInts(iArr, length, objArr);
                String intern = ((String) objArr[0]).intern();
                int next = cancelState + 27;
                dispatchState = next % 128;
                if (next % 2 != 0) {
                    int unused = 75 / 0;
                }
                return intern;
            }
        };
    }

    /**
     * The callable captures the DAO from args[0] and does nothing until a subscriber runs it. It
     * acquires the shared statement, runs executeUpdateDelete inside a transaction and marks
     * success. The finally block ends the transaction and releases the statement, so an exception
     * rolls the delete back and still frees the statement.
     */
    private static Object createDeleteAll(Object[] args) {
        final SelfieScanDao_Impl dao = (SelfieScanDao_Impl) args[0];
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement acquire = dao.clearStatement.acquire();
                dao.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return null;
                } finally {
                    dao.database.endTransaction();
                    dao.clearStatement.release(acquire);
                }
            }
        });
        int next = stateB + 75;
        stateA = next % 128;
        if (next % 2 != 0) {
            int unused = 93 / 0;
        }
        return completable;
    }

    /**
     * Forwards only args. The three int parameters are accepted but not read.
     */
    public static Object deleteAllEntry(Object[] args, int first, int second, int hash) {
        return createDeleteAll(args);
    }

    // Decodes an obfuscated query string from the static key tables.
    private static void decryptQuery(byte xorKey, short shift, int lengthKey, int charKey, int indexKey, Object[] out) {
        // TableCipherState tracks the table index, the current and previous char and the running
        // count. The characters accumulate in builder, which becomes the output.
        TableCipherState state = new TableCipherState();
        StringBuilder builder = new StringBuilder();
        // The first reflective call combines lengthKey with lengthSeed into a length. A result of
        // -1 means the length must instead be read from a table below.
        int lengthSeedValue = SelfieScanDao_Impl.lengthSeed;
        int length;
        try {
            Object[] args = new Object[2];
            args[1] = lengthSeedValue;
            args[0] = lengthKey;
            Map map = ReflectionCache.methods;
            Object method = map.get(987608931);
            if (method == null) {
                Class cls = (Class) ReflectionCache.loadClass((ViewConfiguration.getDoubleTapTimeout()
                        >> 16) + 2053, (ViewConfiguration.getTouchSlop() >> 8) + 27,
                        (char) (17938 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                byte zero = (byte) 0;
                byte same = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, same, (byte) same, nameOut);
                method = cls.getMethod((String) nameOut[0], int.class, int.class);
                map.put(987608931, method);
            }
            length = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        int lengthFlag;
        // lengthFlag records that the length came from a table, which also shifts the start index
        // by one further down.
        if (length == -1) {
            guardCounter = (guardFlag + 57) % 128;
            lengthFlag = 1;
        } else {
            lengthFlag = 0;
        }
        if (lengthFlag != 0) {
            int counter = guardCounter;
            int next = counter + 101;
            guardFlag = next % 128;
            byte[] data;
            // Decodes a copy of keyData through a reflective int-to-byte method. That copy only
            // decides which branch below supplies the length; the length itself is read from the
            // raw keyData.
            decode: {
                if (next % 2 == 0) {
                    data = SelfieScanDao_Impl.keyData;
                    int unused = 24 / 0;
                    if (data == null) {
                        break decode;
                    }
                } else {
                    data = SelfieScanDao_Impl.keyData;
                    if (data == null) {
                        break decode;
                    }
                }
                int dataLength = data.length;
                byte[] decoded = new byte[dataLength];
                counter += 37;
                guardFlag = counter % 128;
                for (int index = 0; index < dataLength; index++) {
                    byte value = data[index];
                    byte byteValue;
                    try {
                        Object[] args = {(int) value};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-1065010498);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                    '0', 0) + 2100, Color.argb(0, 0, 0, 0) + 19,
                                    (char) (3383 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            Object[] nameOut = new Object[1];
                            decodeName(zero, two, (byte) (two - 2), nameOut);
                            method = cls.getMethod((String) nameOut[0], int.class);
                            map.put(-1065010498, method);
                        }
                        byteValue = (Byte) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    decoded[index] = byteValue;
                }
                guardFlag = (guardCounter + 75) % 128;
                data = decoded;
            }
            if (data != null) {
                byte[] rawData = SelfieScanDao_Impl.keyData;
                // A second reflective call maps indexKey and indexSeed to the keyData slot that
                // holds the encoded length.
                int seed = indexSeed;
                int keyIndex;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = indexKey;
                    Map map = ReflectionCache.methods;
                    Object method = map.get(987608931);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                '0', 0, 0) + 2054, android.os.Process.getGidForName("") + 28,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 17939));
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        Object[] nameOut = new Object[1];
                        decodeName(zero, same, (byte) same, nameOut);
                        method = cls.getMethod((String) nameOut[0], int.class, int.class);
                        map.put(987608931, method);
                    }
                    keyIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrowCause(e);
                }
                // Casting to byte keeps only the low eight bits of each XOR, so only the
                // constant's lowest byte affects the table entry and the seed term.
                length = (byte) ((byte) (int) (rawData[keyIndex] ^ 0x97e04f84f447bd80L)
                        + (int) (SelfieScanDao_Impl.lengthSeed ^ 0x97e04f84f447bd80L));
            } else {
                // Without keyData the length is read from keyShorts at indexKey offset by the
                // transformed indexSeed. Casting to short keeps the low sixteen bits.
                length = (short) ((short) (int) (keyShorts[indexKey + (int) (indexSeed ^ 0x97e04f84f447bd80L)]
                        ^ 0x97e04f84f447bd80L) + (int) (SelfieScanDao_Impl.lengthSeed ^ 0x97e04f84f447bd80L));
            }
        }
        // A length of zero or below skips all table reads and leaves builder empty, so out
        // receives an empty string.
        if (length > 0) {
            // Characters are read backwards from this start index, since every read below
            // decrements state.index. Table lengths add one extra slot via offset.
            int start = indexKey + length - 2 + (int) (indexSeed ^ 0x97e04f84f447bd80L);
            int offset;
            if (lengthFlag != 0) {
                guardFlag = (guardCounter + 93) % 128;
                offset = 1;
            } else {
                offset = 0;
            }
            state.index = start + offset;
            int charSeedValue = SelfieScanDao_Impl.charSeed;
            Object appended;
            try {
                Object[] args = new Object[4];
                // The reflective call receives the state, charKey, charSeed and the builder. It
                // returns an object used as the builder, and state.current is appended to it as
                // the first character.
                args[3] = builder;
                args[2] = charSeedValue;
                args[1] = charKey;
                args[0] = state;
                Map map = ReflectionCache.methods;
                Object method = map.get(-1143837190);
                if (method == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int classId = 2118 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int nameLength = 42 - Color.red(0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class cls = (Class) ReflectionCache.loadClass(classId, nameLength,
                            (char) (16439 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                    byte zero = (byte) 0;
                    byte three = (byte) (zero + 3);
                    Object[] nameOut = new Object[1];
                    decodeName(zero, three, (byte) (three - 3), nameOut);
                    method = cls.getMethod((String) nameOut[0], Object.class, int.class, int.class, Object.class);
                    map.put(-1143837190, method);
                }
                appended = ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
            ((StringBuilder) appended).append(state.current);
            state.previous = state.current;
            byte[] data = SelfieScanDao_Impl.keyData;
            // Decodes another copy of keyData only to learn whether the byte table exists. The
            // loop below still reads the raw keyData entries and XORs them itself.
            if (data != null) {
                int dataLength = data.length;
                byte[] decoded = new byte[dataLength];
                int index = 0;
                while (index < dataLength) {
                    int next = guardFlag + 107;
                    guardCounter = next % 128;
                    if (next % 2 != 0) {
                        decoded[index] = (byte) (int) (data[index] - -7502909546746626688L);
                        index >>= 1;
                        continue;
                    }
                    decoded[index] = (byte) (int) (data[index] ^ 0x97e04f84f447bd80L);
                    index++;
                }
                data = decoded;
            }
            // useShorts is 1 exactly when no byte table is available. The character loop then
            // reads keyShorts instead.
            int useShorts = data != null ? 0 : 1;
            state.count = 1;
            // Each later character is the previous one plus (entry + shift) XOR xorKey, so errors
            // carry forward. With previous 100, entry plus shift 5 and xorKey 0, the next char is
            // 105. The count starts at 1 because the first char is already in builder.
            while (state.count < length) {
                if (useShorts == 0) {
                    byte value = (byte) (int) (SelfieScanDao_Impl.keyData[state.index--]
                            ^ 0x97e04f84f447bd80L);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                } else {
                    short value = (short) (int) (keyShorts[state.index--] ^ 0x97e04f84f447bd80L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    /**
     * Outer name builder. It writes 1 - lengthKey * 4 bytes starting from 120 - valueKey, and the
     * first table read lands at 4 - offsetKey * 2 because position is incremented before each use.
     * The outer calls pass 0 as lengthKey, so they produce a single byte.
     */
    private static void decodeName(int lengthKey, short valueKey, int offsetKey, Object[] objArr) {
        int value = 120 - valueKey;
        byte[] bytes = keyBytes;
        int scaled = lengthKey * 4;
        int position = 3 - offsetKey * 2;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index = 0;
        if (bytes == null) {
            value += last;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                objArr[0] = new String(result, 0);
                return;
            }
            value += bytes[position];
            index = nextIndex;
        }
    }

    /**
     * Returns the shared immutable empty list; a caller that tries to add to it gets
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        stateB = (stateA + 65) % 128;
        List<Class<?>> list = Collections.emptyList();
        stateA = (stateB + 19) % 128;
        return list;
    }

    /**
     * Resets the outer byte table read by decodeName. The outer static initializer calls it before
     * seeding the other fields.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 176;
    }

    @Override
    public final Completable deleteAll() {
        return (Completable) deleteAllEntry(new Object[]{this}, -674706480, 674706480, System.identityHashCode(this));
    }

    @Override
    public final Single<List<SelfieScanEntity>> getFilesForDeletion() {
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", "", 0, 0);
        byte xorKey = (byte) ExpandableListView.getPackedPositionType(0L);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        short shift = (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 47);
        int lengthKey = 25 - MotionEvent.axisFromString("");
        int charKey = Color.blue(0) + 2066377641;
        int indexKey = -109485071 - TextUtils.indexOf("", '0', 0, 0);
        Object[] objArr = new Object[1];
        // The six key arguments select the stored SQL text inside decryptQuery's tables. Changing
        // any of them changes the query that runs.
        decryptQuery(xorKey, shift, lengthKey, charKey, indexKey, objArr);
        // RoomSQLiteQuery.acquire takes an instance from Room's pool. It stays held until the
        // callable's finalize releases it, so every subscription before that reuses the same bound
        // query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 0);
        Single<List<SelfieScanEntity>> single = RxRoom.createSingle(new Callable<List<SelfieScanEntity>>() {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int guardCounter;
            private static int guardFlag;
            private static int stateB;
            private static int stateA;
            // Four chars used as round keys in decryptString. keyC and keyB are XORed with a
            // constant and narrowed to char; keyA and keyD are passed to the reflective step as
            // they are.
            private static char keyA;
            private static char keyB;
            private static char keyC;
            private static char keyD;

            static {
                initKeys();
                guardCounter = 0;
                guardFlag = 1;
                stateB = 0;
                stateA = 1;
                keyA = '\uf6a6';
                keyB = '\u4114';
                keyC = '\ud661';
                keyD = '\u2627';
            }

            // Decodes an obfuscated string pairwise with reflectively loaded helpers.
            private static void decryptString(String str, int length, Object[] objArr) {
                int next = guardCounter + 1;
                guardFlag = next % 128;
                char[] chars;
                if (next % 2 == 0) {
                    int unused = 48 / 0;
                    chars = str == null ? null : str.toCharArray();
                } else {
                    chars = str == null ? null : str.toCharArray();
                }
                PairCipherState state = new PairCipherState();
                // Output has the same length as the input, and chars are taken two at a time. An
                // odd-length input would make chars[position + 1] run past the end on the last
                // pair.
                char[] result = new char[chars.length];
                state.position = 0;
                char[] pair = new char[2];
                while (state.position < chars.length) {
                    int position = state.position;
                    guardCounter = (guardFlag + 19) % 128;
                    pair[0] = chars[position];
                    pair[1] = chars[position + 1];
                    // The running sum starts at 58224 and falls by 40503 each round: 17721 after
                    // the first round, and 58224 - 16 * 40503 = -589824 after all sixteen.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char second = pair[1];
                        char first = pair[0];
                        // Java gives + higher precedence than ^, so this is (first + sum) XOR
                        // ((first << 4) + the narrowed keyC). The shift by 4 is parenthesised, and
                        // the later shift by 5 feeds the reflective step.
                        int mixed = first + sum ^ (first << 4) + (char) (int) (keyC ^ 0x7dd8160b0b09308fL);
                        int shifted = first >>> 5;
                        char key = keyA;
                        Map map;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            map = ReflectionCache.methods;
                            Object method = map.get(1713805815);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(118
                                        - View.MeasureSpec.getMode(0), TextUtils.getOffsetBefore("", 0) + 24,
                                        (char) (65465 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                                method = cls.getMethod("", int.class, int.class, int.class, int.class);
                                map.put(1713805815, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        // The second char is updated first, and the first char's update then uses
                        // that new value. Swapping the two halves would produce different output.
                        pair[1] = charValue;
                        char firstAgain = pair[0];
                        int mixed2 = charValue + sum
                                ^ (charValue << 4) + (char) (int) (keyB ^ 0x7dd8160b0b09308fL);
                        int shifted2 = charValue >>> 5;
                        char key2 = keyD;
                        char charValue2;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key2;
                            args[2] = shifted2;
                            args[1] = mixed2;
                            args[0] = (int) firstAgain;
                            Object method = map.get(1713805815);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(118
                                        - TextUtils.getOffsetBefore("", 0),
                                        24 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (char) (65465 - KeyEvent.keyCodeFromString("")));
                                method = cls.getMethod("", int.class, int.class, int.class, int.class);
                                map.put(1713805815, method);
                            }
                            charValue2 = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                        pair[0] = charValue2;
                        // The sum changes only after both halves have been updated, so each
                        // round's pair uses the same sum value.
                        sum -= 40503;
                    }
                    int outPosition = state.position;
                    // Writes the finished pair back to the slots it came from. The reflective call
                    // that follows advances state.position past the pair.
                    result[outPosition] = pair[0];
                    result[outPosition + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(1514241446);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(420
                                    - TextUtils.getOffsetAfter("", 0), View.MeasureSpec.getSize(0) + 36,
                                    (char) (36397 - AndroidCharacter.getMirror('0')));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            decodeName(zero, minusOne, (byte) (minusOne + 1), nameOut);
                            method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                            map.put(1514241446, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    guardFlag = (guardCounter + 17) % 128;
                }
                // Trims the output to length, which can drop chars that the last pair produced.
                objArr[0] = new String(result, 0, length);
            }

            // Builds 1 - lengthKey * 4 bytes from valueKey * 3 + 106. It subtracts keyBytes
            // entries read from offsetKey + 5 onward, because position is incremented before each
            // read.
            private static void decodeName(int lengthKey, short offsetKey, short valueKey, Object[] objArr) {
                int value = valueKey * 3 + 106;
                int length = 1 - lengthKey * 4;
                byte[] bytes = keyBytes;
                int position = offsetKey + 4;
                byte[] result = new byte[length];
                int index = 0;
                if (bytes == null) {
                    value += -length;
                }
                while (true) {
                    int nextIndex = index + 1;
                    result[index] = (byte) value;
                    position++;
                    if (nextIndex == length) {
                        objArr[0] = new String(result, 0);
                        return;
                    }
                    value += -bytes[position];
                    index = nextIndex;
                }
            }

            // Runs the pooled query with maybeCopy false and no cancellation signal. Each column
            // index is resolved once before the row loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if the SQL does not return a column of that name. The
            // finally block closes the cursor on success and on failure.
            private List<SelfieScanEntity> queryAll() throws Exception {
                Cursor query = DBUtil.query(SelfieScanDao_Impl.this.database, acquire, false, null);
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int idLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1;
                    Object[] idName = new Object[1];
                    decryptString("", idLength, idName);
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query, ((String) idName[0]).intern());
                    int pathLength = 10 - TextUtils.getCapsMode("", 0, 0);
                    Object[] pathName = new Object[1];
                    decryptString("", pathLength, pathName);
                    int pathColumn = CursorUtil.getColumnIndexOrThrow(query, ((String) pathName[0]).intern());
                    int scoresLength = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] scoresName = new Object[1];
                    decryptString("",
                            scoresLength, scoresName);
                    int scoresColumn = CursorUtil.getColumnIndexOrThrow(query, ((String) scoresName[0]).intern());
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int captureTypeLength = 13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] captureTypeName = new Object[1];
                    decryptString("", captureTypeLength, captureTypeName);
                    int captureTypeColumn = CursorUtil.getColumnIndexOrThrow(query, ((String) captureTypeName[0]).intern());
                    int uploadedLength = ExpandableListView.getPackedPositionType(0L) + 12;
                    Object[] uploadedName = new Object[1];
                    decryptString("", uploadedLength, uploadedName);
                    int uploadedColumn = CursorUtil.getColumnIndexOrThrow(query, ((String) uploadedName[0]).intern());
                    int processedLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 9;
                    Object[] processedName = new Object[1];
                    decryptString("", processedLength, processedName);
                    int processedColumn = CursorUtil.getColumnIndexOrThrow(query, ((String) processedName[0]).intern());
                    // The list is presized from getCount, so a large result needs no regrowth
                    // while rows are added.
                    List<SelfieScanEntity> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        int next = stateA + 13;
                        stateB = next % 128;
                        if (next % 2 != 0) {
                            query.getLong(idColumn);
                            query.isNull(pathColumn);
                            throw null;
                        }
                        long id = query.getLong(idColumn);
                        // Path and scores are the nullable columns; a SQL NULL becomes a Java null
                        // rather than an empty string.
                        String path = query.isNull(pathColumn) ? null : query.getString(pathColumn);
                        String scoresText = query.isNull(scoresColumn) ? null
                                : query.getString(scoresColumn);
                        // toMap receives null whenever the scores column is NULL, so the converter
                        // decides what the entity gets in that case.
                        Map<String, Float> scores = MapStringFloatTypeConverter.toMap(scoresText);
                        CaptureType captureType = CaptureTypeConverter.toCaptureType(query.getInt(captureTypeColumn));
                        boolean uploaded;
                        // Only 0 reads as false. Any other stored integer, not just 1, makes the
                        // flag true, and the processed flag below follows the same rule.
                        if (query.getInt(uploadedColumn) == 0) {
                            uploaded = false;
                        } else {
                            stateB = (stateA + 95) % 128;
                            uploaded = true;
                        }
                        boolean processed;
                        if (query.getInt(processedColumn) != 0) {
                            stateB = (stateA + 43) % 128;
                            processed = true;
                        } else {
                            stateB = (stateA + 75) % 128;
                            processed = false;
                        }
                        // Constructor arguments follow the column order used when binding: id,
                        // path, scores, capture type, uploaded, processed.
                        list.add(new SelfieScanEntity(id, path, scores, captureType, uploaded, processed));
                    }
                    return list;
                } finally {
                    query.close();
                }
            }

            public static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 118;
            }

            @Override
            public List<SelfieScanEntity> call() throws Exception {
                int next = stateA + 71;
                stateB = next % 128;
                List<SelfieScanEntity> queryAll;
                if (next % 2 != 0) {
                    queryAll = queryAll();
                    int unused = 0 / 0;
                } else {
                    queryAll = queryAll();
                }
                int next2 = stateB + 85;
                stateA = next2 % 128;
                if (next2 % 2 == 0) {
                    int unused = 29 / 0;
                }
                return queryAll;
            }

            @Override
            public void finalize() {
                stateA = (stateB + 35) % 128;
                acquire.release();
                int next = stateB + 69;
                stateA = next % 128;
                if (next % 2 == 0) {
                    int unused = 96 / 0;
                }
            }
        });
        int next = stateA + 111;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return single;
    }

    @Override
    public final Maybe<SelfieScanEntity> getSelfieScanById(long j) {
        android.os.Process.myTid();
        TextUtils.lastIndexOf("", '0', 0);
        android.os.Process.getElapsedCpuTime();
        MotionEvent.axisFromString("");
        TextUtils.getOffsetBefore("", 0);
        byte xorKey = (byte) View.MeasureSpec.getSize(0);
        short shift = (short) (-66 - AndroidCharacter.getMirror('0'));
        int lengthKey = -8 - Drawable.resolveOpacity(0, 0);
        int charKey = 2066377641 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int indexKey = -109485107 - KeyEvent.keyCodeFromString("");
        Object[] objArr = new Object[1];
        decryptQuery(xorKey, shift, lengthKey, charKey, indexKey, objArr);
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        acquire.bindLong(1, j);
        Maybe<SelfieScanEntity> maybe = Maybe.fromCallable(new Callable<SelfieScanEntity>() {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int guardCounter;
            private static int guardFlag;
            private static int dispatchState;
            private static int stateB;
            private static int keySeed;

            static {
                initKeys();
                guardCounter = 0;
                guardFlag = 1;
                dispatchState = 0;
                stateB = 1;
                // Seed passed with every char to the reflective transform in decryptString.
                keySeed = 810812717;
            }

            // Decodes an obfuscated string, then rotates and optionally reverses it.
            private static void decryptString(int rotation, int length, int offset, boolean reverse, String str, Object[] objArr) {
                guardFlag = (guardCounter + 3) % 128;
                char[] chars = str != null ? str.toCharArray() : null;
                RotationCipherState state = new RotationCipherState();
                // result has exactly length slots, and chars is read for each of them, so str must
                // hold at least length chars.
                char[] result = new char[length];
                state.position = 0;
                while (state.position < length) {
                    int position = state.position;
                    // Each input char is first shifted by offset and recorded in state.current.
                    // The reflective transform with keySeed then replaces the slot.
                    char c = result[position] = (char) (offset + (state.current = chars[position]));
                    int seed = keySeed;
                    Map map;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seed;
                        args[0] = (int) c;
                        map = ReflectionCache.methods;
                        Object method = map.get(-1785762112);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class cls = (Class) ReflectionCache.loadClass(1107
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    19 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) (41993 - (ViewConfiguration.getTapTimeout() >> 16)));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, same, (byte) (same + 1), nameOut);
                            method = cls.getMethod((String) nameOut[0], int.class, int.class);
                            map.put(-1785762112, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    result[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = map.get(-1166800298);
                        if (method == null) {
                            Class cls = (Class) ReflectionCache.loadClass(2289
                                    - TextUtils.indexOf("", '0', 0, 0),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 31,
                                    (char) (39642 - TextUtils.indexOf("", "")));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeName(zero, same, (byte) same, nameOut);
                            method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                            map.put(-1166800298, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                }
                // Rotates left by rotation places: copy[rotation..] moves to the front and
                // copy[0..rotation) to the end. With length 5 and rotation 2, abcde becomes cdeab.
                // A rotation larger than length would make the array copies fail.
                if (rotation > 0) {
                    state.rotation = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int tail = state.rotation;
                    System.arraycopy(copy, 0, result, length - tail, tail);
                    int head = state.rotation;
                    System.arraycopy(copy, head, result, 0, length - head);
                }
                // Optionally reverses the rotated text, so cdeab becomes baedc. The reversal runs
                // after the rotation, and swapping the order would give a different string.
                if (reverse) {
                    char[] reversed = new char[length];
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= length) {
                            guardFlag = (guardCounter + 7) % 128;
                            result = reversed;
                            break;
                        }
                        guardCounter = (guardFlag + 39) % 128;
                        reversed[position] = result[length - position - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-1166800298);
                            if (method == null) {
                                Class cls = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                        + 2290, Color.red(0) + 31,
                                        (char) (39642 - TextUtils.getOffsetAfter("", 0)));
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] nameOut = new Object[1];
                                decodeName(zero, same, (byte) same, nameOut);
                                method = cls.getMethod((String) nameOut[0], Object.class, Object.class);
                                map.put(-1166800298, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrowCause(e);
                        }
                    }
                }
                objArr[0] = new String(result);
            }

            // Builds lengthKey * 4 + 1 bytes starting at 100 - valueKey, adding keyBytes entries
            // from offsetKey * 4 + 4 onward. The single-byte case writes only the start value.
            private static void decodeName(short lengthKey, byte offsetKey, int valueKey, Object[] objArr) {
                int value = 100 - valueKey;
                int position = offsetKey * 4 + 4;
                byte[] bytes = keyBytes;
                int last = lengthKey * 4;
                byte[] result = new byte[last + 1];
                int index = 0;
                if (bytes == null) {
                    value = position + last;
                    position++;
                }
                while (true) {
                    result[index] = (byte) value;
                    if (index == last) {
                        objArr[0] = new String(result, 0);
                        return;
                    }
                    index++;
                    byte delta = bytes[position];
                    position++;
                    value = delta + value;
                }
            }

            // Reads at most one row. moveToFirst returning false leaves selfieScanEntity null,
            // which the Maybe turns into completion without a value. Any further rows the SQL
            // might return are ignored.
            private SelfieScanEntity readEntity() throws Exception {
                stateB = (dispatchState + 61) % 128;
                RoomDatabase database = SelfieScanDao_Impl.this.database;
                // scoresText stays null unless the scores column is non-NULL on the first row.
                // toMap therefore receives null for a NULL column.
                String scoresText = null;
                SelfieScanEntity selfieScanEntity = null;
                Cursor query = DBUtil.query(database, acquire, false, null);
                try {
                    int idRotation = View.MeasureSpec.getMode(0) + 2;
                    int idLength = 2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int idOffset = (ViewConfiguration.getTouchSlop() >> 8) + 182;
                    Object[] idName = new Object[1];
                    // Each column name comes from its own rotation, length, offset and reverse
                    // flag. The six calls must match the columns bound on write, or
                    // getColumnIndexOrThrow fails.
                    decryptString(idRotation, idLength, idOffset, false, "", idName);
                    int idColumn = CursorUtil.getColumnIndexOrThrow(query,
                            ((String) idName[0]).intern());
                    int pathRotation = 9 - View.MeasureSpec.getMode(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int pathLength = 11 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int pathOffset = 184 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] pathName = new Object[1];
                    decryptString(pathRotation, pathLength, pathOffset, true, "", pathName);
                    int pathColumn = CursorUtil.getColumnIndexOrThrow(query,
                            ((String) pathName[0]).intern());
                    int scoresRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7;
                    int scoresLength = Color.argb(0, 0, 0, 0) + 16;
                    int scoresOffset = TextUtils.indexOf("", '0', 0, 0) + 185;
                    Object[] scoresName = new Object[1];
                    decryptString(scoresRotation, scoresLength, scoresOffset, false,
                            "",
                            scoresName);
                    int scoresColumn = CursorUtil.getColumnIndexOrThrow(query,
                            ((String) scoresName[0]).intern());
                    int captureTypeRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2;
                    int captureTypeLength = (ViewConfiguration.getScrollBarSize() >> 8) + 12;
                    int captureTypeOffset = 187 - TextUtils.indexOf("", '0', 0);
                    Object[] captureTypeName = new Object[1];
                    decryptString(captureTypeRotation, captureTypeLength, captureTypeOffset, true, "", captureTypeName);
                    int captureTypeColumn = CursorUtil.getColumnIndexOrThrow(query,
                            ((String) captureTypeName[0]).intern());
                    int uploadedRotation = TextUtils.indexOf("", '0') + 3;
                    int uploadedLength = 12 - TextUtils.getTrimmedLength("");
                    int uploadedOffset = 186 - Gravity.getAbsoluteGravity(0, 0);
                    Object[] uploadedName = new Object[1];
                    decryptString(uploadedRotation, uploadedLength, uploadedOffset, false,
                            "", uploadedName);
                    int uploadedColumn = CursorUtil.getColumnIndexOrThrow(query,
                            ((String) uploadedName[0]).intern());
                    int processedRotation = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9;
                    int processedLength = (byte) KeyEvent.getModifierMetaStateMask() + 10;
                    int processedOffset = 186 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    Object[] processedName = new Object[1];
                    decryptString(processedRotation, processedLength, processedOffset, true, "", processedName);
                    int processedColumn = CursorUtil.getColumnIndexOrThrow(query,
                            ((String) processedName[0]).intern());
                    if (query.moveToFirst()) {
                        long id = query.getLong(idColumn);
                        String path = query.isNull(pathColumn) ? null : query.getString(pathColumn);
                        if (!query.isNull(scoresColumn)) {
                            scoresText = query.getString(scoresColumn);
                        } else {
                            dispatchState = (stateB + 43) % 128;
                        }
                        Map<String, Float> scores = MapStringFloatTypeConverter.toMap(scoresText);
                        CaptureType captureType = CaptureTypeConverter.toCaptureType(query.getInt(captureTypeColumn));
                        // Any non-zero stored value reads as uploaded, matching the rule used in
                        // queryAll.
                        boolean uploaded = query.getInt(uploadedColumn) != 0;
                        boolean processed;
                        if (query.getInt(processedColumn) != 0) {
                            processed = true;
                        } else {
                            stateB = (dispatchState + 43) % 128;
                            processed = false;
                        }
                        selfieScanEntity = new SelfieScanEntity(id, path, scores, captureType, uploaded, processed);
                    }
                    return selfieScanEntity;
                } finally {
                    query.close();
                }
            }

            public static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 246;
            }

            @Override
            public SelfieScanEntity call() throws Exception {
                int next = dispatchState + 113;
                stateB = next % 128;
                SelfieScanEntity readEntity;
                if (next % 2 == 0) {
                    readEntity = readEntity();
                    int unused = 8 / 0;
                } else {
                    readEntity = readEntity();
                }
                dispatchState = (stateB + 91) % 128;
                return readEntity;
            }

            @Override
            public void finalize() {
                int next = stateB + 45;
                dispatchState = next % 128;
                if (next % 2 != 0) {
                    acquire.release();
                    throw null;
                }
                acquire.release();
            }
        });
        int next = stateB + 107;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return maybe;
    }

    @Override
    public final Single<Long> insertSelfieScan(final SelfieScanEntity selfieScanEntity) {
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            private static int stateB;
            private static int stateA = 1;

            private Long insertEntity() throws Exception {
                stateA = (stateB + 19) % 128;
                SelfieScanDao_Impl.this.database.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId acquires the adapter's compiled statement, calls bind with
                    // this entity, executes the insert and returns SQLite's row id for the new
                    // row.
                    long insertAndReturnId = SelfieScanDao_Impl.this.insertAdapter.insertAndReturnId(selfieScanEntity);
                    // Marks success only after the insert has returned. If the insert throws,
                    // endTransaction in finally rolls it back.
                    SelfieScanDao_Impl.this.database.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    SelfieScanDao_Impl.this.database.endTransaction();
                }
                stateA = (stateB + 9) % 128;
                return id;
            }

            @Override
            public Long call() throws Exception {
                stateB = (stateA + 51) % 128;
                Long insertEntity = insertEntity();
                int next = stateA + 95;
                stateB = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return insertEntity;
            }
        });
        stateA = (stateB + 31) % 128;
        return single;
    }

    @Override
    public final Completable update(final SelfieScanEntity selfieScanEntity) {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int stateB = 1;
            private static int stateA;

            private Void deleteEntity() throws Exception {
                stateA = (stateB + 79) % 128;
                SelfieScanDao_Impl.this.database.beginTransaction();
                try {
                    // handle binds the entity through the adapter's bind, at slots 1 to 7 with the
                    // id last, and then executes the statement.
                    SelfieScanDao_Impl.this.deleteAdapter.handle(selfieScanEntity);
                    SelfieScanDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    SelfieScanDao_Impl.this.database.endTransaction();
                }
                stateB = (stateA + 83) % 128;
                return null;
            }

            @Override
            public Void call() throws Exception {
                int next = stateA + 1;
                stateB = next % 128;
                Void deleteEntity;
                if (next % 2 == 0) {
                    deleteEntity = deleteEntity();
                    int unused = 99 / 0;
                } else {
                    deleteEntity = deleteEntity();
                }
                return deleteEntity;
            }
        });
        int next = stateB + 53;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return completable;
    }

    // Rethrows the cause of a failed reflective call, or the failure itself when it has none.
    private static RuntimeException rethrowCause(Throwable thrown) {
        // Reflective invoke wraps the called method's exception in InvocationTargetException. The
        // cause, when present, is the exception that method actually threw.
        Throwable cause = thrown.getCause();
        if (cause != null) {
            // sneakyThrow never returns. The RuntimeException return type only lets callers write
            // throw rethrowCause(e) so the compiler sees every path end.
            throw sneakyThrow(cause);
        }
        throw sneakyThrow(thrown);
    }

    /**
     * The cast to T is erased at run time, so any Throwable, including checked exceptions, is
     * thrown as-is without being declared. T is inferred as RuntimeException at the call sites.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
