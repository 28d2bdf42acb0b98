/*
 * Loads the rows of a Room query as DelayedOnboardingEntity objects. call() runs queryEntities(),
 * which opens a cursor on the DAO's database, finds six columns whose names decryptString() builds
 * from numeric seeds, and maps each row to one entity. decryptString() gets its result by calling
 * two helper methods found through reflection and cached in MethodCache.cache; buildKeyString()
 * supplies their names from keyBytes, which the static initializer sets first. The query object is
 * held until finalize() releases it. hintState and cancelState are static counters that every
 * instance shares and updates along these paths.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.decoder.strings.ResponseDecryptedData;
import com.decoder.strings.reflection.MethodCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class DelayedOnboardingDao_Impl$7 implements Callable {
    private static byte[] keyBytes = null;
    private static int keySeed = 0;
    private static int mutationIndex = 0;
    private static int mutationStep = 1;
    private static int hintState = 0;
    private static int cancelState = 1;
    /**
     * Combined with a fixed constant in decryptString, by OR and then multiplication on one branch
     * or by XOR on the other, to transform each value the first helper returns.
     */
    private static long keyMask = 5521376032649170995L;
    private DelayedOnboardingDao_Impl dao;
    /**
     * Query this callable runs; only finalize() releases it, so it stays usable for repeated
     * call() invocations until then.
     */
    private RoomSQLiteQuery query;

    static {
        // keyBytes must be set before buildKeyString can read it, so it is set when the class
        // initializes.
        initKeyBytes();
    }

    public DelayedOnboardingDao_Impl$7(DelayedOnboardingDao_Impl delayedOnboardingDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = delayedOnboardingDao_Impl;
        this.query = roomSQLiteQuery;
    }

    // Builds the name of a reflectively resolved helper method from the key bytes.
    private static void buildKeyString(byte b, int i, short s, Object[] objArr) {
        int i2;
        int i3 = 3 - (b * 4);
        byte[] bArr = keyBytes;
        int i4 = 116 - (s * 5);
        // The output length is 1 - 3*i, so the i = 0 that every caller passes gives a one-byte
        // array; the loop then writes that byte and returns on its first pass, before it reads
        // keyBytes.
        byte[] bArr2 = new byte[1 - (i * 3)];
        int i5 = 0 - (i * 3);
        if (bArr == null) {
            i4 = i3 + -i5;
            i2 = 0;
        } else {
            i2 = 0;
        }
        while (true) {
            bArr2[i2] = (byte) i4;
            i3++;
            if (i2 == i5) {
                // This String constructor takes a high byte of 0, so each byte becomes one char
                // from 0 to 255, with negative bytes mapping to 128–255.
                objArr[0] = new String(bArr2, 0);
                return;
            }
            i2++;
            i4 += -bArr[i3];
        }
    }

    // Decodes an obfuscated string with the given seed through reflectively resolved helper methods.
    private static void decryptString(String str, int i, Object[] objArr) {
        try {
            char[] cArr;
            if (str != null) {
                mutationIndex = (mutationStep + 93) % 128;
                cArr = str.toCharArray();
            } else {
                cArr = null;
            }
            // Holds the seed and a running index that both reflective helpers receive, passed as
            // each of their object arguments.
            ResponseDecryptedData responseDecryptedData = new ResponseDecryptedData();
            responseDecryptedData.seed = i;
            int length = cArr.length;
            // Holds one long per input char; the first pass fills it and the second pass narrows
            // each entry to a char.
            long[] jArr = new long[length];
            responseDecryptedData.index = 0;
            try {
                // The loop ends only if the second reflective call advances
                // responseDecryptedData.index, because no code here changes it.
                while (responseDecryptedData.index < cArr.length) {
                    int i3 = responseDecryptedData.index;
                    int step = mutationStep + 67;
                    mutationIndex = step % 128;
                    char c = cArr[i3];
                    Object[] objArr2 = new Object[3];
                    objArr2[2] = responseDecryptedData;
                    objArr2[1] = responseDecryptedData;
                    objArr2[0] = (int) c;
                    // Methods are cached by integer key, so loading the class, building the name
                    // and calling getMethod happen only the first time a key is looked up.
                    Map map = MethodCache.cache;
                    // The branch follows the parity of mutationStep + 67 and changes only how the
                    // helper's result is combined with keyMask.
                    if (step % 2 != 0) {
                        Object obj = map.get(-962462024);
                        if (obj == null) {
                            Class<?> cls = (Class) MethodCache.loadClass(986 - AndroidCharacter.getMirror('0'), View.resolveSizeAndState(0, 0, 0) + 43, (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 54622));
                            byte b = (byte) 0;
                            byte b2 = b;
                            Object[] objArr3 = new Object[1];
                            buildKeyString(b, b2, (byte) (b2 + 1), objArr3);
                            obj = cls.getMethod((String) objArr3[0], int.class, Object.class, Object.class);
                            map.put(-962462024, obj);
                        }
                        // Static invocation with a null receiver, passing the char code and the
                        // shared state; the Long result is unboxed.
                        long value = (Long) ((Method) obj).invoke(null, objArr2);
                        jArr[i3] = value * (keyMask | 0x4ecb6a85665d8a6cL);
                        Object[] objArr4 = new Object[2];
                        objArr4[1] = responseDecryptedData;
                        objArr4[0] = responseDecryptedData;
                        Object obj2 = map.get(-1961731473);
                        if (obj2 == null) {
                            Class<?> cls = (Class) MethodCache.loadClass(View.resolveSize(0, 0) + 1073, 34 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) Color.green(0));
                            byte b = (byte) 0;
                            byte b2 = b;
                            Object[] objArr3 = new Object[1];
                            buildKeyString(b, b2, b2, objArr3);
                            obj2 = cls.getMethod((String) objArr3[0], Object.class, Object.class);
                            map.put(-1961731473, obj2);
                        }
                        ((Method) obj2).invoke(null, objArr4);
                    } else {
                        Object obj = map.get(-962462024);
                        if (obj == null) {
                            Class<?> cls = (Class) MethodCache.loadClass(TextUtils.indexOf("", '0') + 939, 43 - Drawable.resolveOpacity(0, 0), (char) (54622 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                            byte b = (byte) 0;
                            byte b2 = b;
                            Object[] objArr3 = new Object[1];
                            buildKeyString(b, b2, (byte) (b2 + 1), objArr3);
                            obj = cls.getMethod((String) objArr3[0], int.class, Object.class, Object.class);
                            map.put(-962462024, obj);
                        }
                        long value = (Long) ((Method) obj).invoke(null, objArr2);
                        // On this branch the helper's value is XORed with keyMask XOR the constant
                        // rather than multiplied.
                        jArr[i3] = value ^ (keyMask ^ 0x4ecb6a85665d8a6cL);
                        Object[] objArr4 = new Object[2];
                        objArr4[1] = responseDecryptedData;
                        objArr4[0] = responseDecryptedData;
                        Object obj2 = map.get(-1961731473);
                        if (obj2 == null) {
                            Class<?> cls = (Class) MethodCache.loadClass(1073 - (ViewConfiguration.getJumpTapTimeout() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 34, (char) View.resolveSizeAndState(0, 0, 0));
                            byte b = (byte) 0;
                            byte b2 = b;
                            Object[] objArr3 = new Object[1];
                            buildKeyString(b, b2, b2, objArr3);
                            obj2 = cls.getMethod((String) objArr3[0], Object.class, Object.class);
                            map.put(-1961731473, obj2);
                        }
                        ((Method) obj2).invoke(null, objArr4);
                    }
                }
                char[] cArr2 = new char[length];
                responseDecryptedData.index = 0;
                mutationIndex = (mutationStep + 49) % 128;
                while (responseDecryptedData.index < cArr.length) {
                    int i4 = responseDecryptedData.index;
                    // The cast keeps only the low 16 bits of each long; for example, 0x10041
                    // becomes the char 0x0041.
                    cArr2[i4] = (char) jArr[i4];
                    Object[] objArr2 = new Object[2];
                    objArr2[1] = responseDecryptedData;
                    objArr2[0] = responseDecryptedData;
                    Map map = MethodCache.cache;
                    Object obj = map.get(-1961731473);
                    if (obj == null) {
                        Class<?> cls = (Class) MethodCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 1073, 34 - TextUtils.getOffsetAfter("", 0), (char) KeyEvent.keyCodeFromString(""));
                        byte b = (byte) 0;
                        byte b2 = b;
                        Object[] objArr3 = new Object[1];
                        buildKeyString(b, b2, b2, objArr3);
                        obj = cls.getMethod((String) objArr3[0], Object.class, Object.class);
                        map.put(-1961731473, obj);
                    }
                    ((Method) obj).invoke(null, objArr2);
                }
                // The decoded text is returned through objArr[0], which callers pass as a
                // one-element out-parameter.
                objArr[0] = new String(cArr2);
            } catch (Throwable th) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so
                // unwrapping rethrows the helper's own exception instead.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            // rethrow lets checked throwables escape even though decryptString declares none.
            throw rethrow(th);
        }
    }

    private List<DelayedOnboardingEntity> queryEntities() throws Exception {
        // With maybeCopy set to false the cursor is read directly; the finally block closes it
        // whether mapping finishes or throws.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            Object[] objArr = new Object[1];
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the
            // named column, so a schema mismatch fails before any row is read.
            decryptString("", 64513 - (ViewConfiguration.getEdgeSlop() >> 16), objArr);
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr[0]).intern());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] objArr2 = new Object[1];
            // SystemClock.currentThreadTimeMillis() is never negative, so the three-way comparison
            // with -1 yields 1, and 1 is subtracted from 31308.
            decryptString("", 31308 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), objArr2);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr2[0]).intern());
            Object[] objArr3 = new Object[1];
            decryptString("", TextUtils.indexOf("", '0', 0) + 50924, objArr3);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr3[0]).intern());
            Object[] objArr4 = new Object[1];
            decryptString("", TextUtils.getOffsetAfter("", 0) + 14867, objArr4);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr4[0]).intern());
            Object[] objArr5 = new Object[1];
            decryptString("", 13799 - View.combineMeasuredStates(0, 0), objArr5);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr5[0]).intern());
            Object[] objArr6 = new Object[1];
            decryptString("", TextUtils.indexOf("", '0', 0) + 26424, objArr6);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr6[0]).intern());
            // Capacity is set to the row count; a query with no rows returns an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The first three columns are read as longs and passed, in that order, as the
                // entity's first three constructor arguments.
                long j = cursor.getLong(columnIndexOrThrow);
                long j2 = cursor.getLong(columnIndexOrThrow2);
                long j3 = cursor.getLong(columnIndexOrThrow3);
                boolean z;
                // The flag is stored as an integer: 0 maps to false and any other value, such as 2
                // or -1, maps to true.
                if (cursor.getInt(columnIndexOrThrow4) == 0) {
                    z = false;
                } else {
                    // The counter updates in this loop do not change any value put into the
                    // entity.
                    hintState = (cancelState + 25) % 128;
                    z = true;
                }
                boolean z2;
                if (cursor.getInt(columnIndexOrThrow5) == 0) {
                    z2 = false;
                } else {
                    cancelState = (hintState + 101) % 128;
                    z2 = true;
                }
                String string;
                // isNull is checked first, so a NULL column becomes a null field.
                if (cursor.isNull(columnIndexOrThrow6)) {
                    hintState = (cancelState + 79) % 128;
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow6);
                    hintState = (cancelState + 29) % 128;
                }
                arrayList.add(new DelayedOnboardingEntity(j, j2, j3, z, z2, string));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Calling this again resets keyBytes to an empty array and keySeed to 222 for every instance.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keySeed = 222;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        cancelState = (hintState + 63) % 128;
        // The query runs synchronously on whichever thread calls call().
        List<DelayedOnboardingEntity> queryEntities = queryEntities();
        int i = hintState + 31;
        cancelState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return queryEntities;
    }

    @Override
    public void finalize() {
        int i = hintState + 89;
        cancelState = i % 128;
        if (i % 2 == 0) {
            // RoomSQLiteQuery.release() returns the query to Room's shared pool, so the query must
            // not be used afterwards; here that happens only when the garbage collector finalizes
            // this callable.
            this.query.release();
            throw null;
        }
        this.query.release();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
