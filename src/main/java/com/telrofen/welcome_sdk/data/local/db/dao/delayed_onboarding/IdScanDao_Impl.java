/*
 * Stores and reads IdScanEntity rows through Room and returns each operation as an RxJava
 * Completable, Single or Maybe, so the database work runs only when the result is subscribed. The
 * constructor builds an insertion adapter, an update adapter and a shared delete statement on the
 * given RoomDatabase, and later calls reuse them. insertIdScan, update and deleteAll each run
 * their adapter or statement inside a transaction that is marked successful only if the work
 * returns normally. getFilesForDeletion reaches buildFilesQuery through invokeDispatch and reads
 * columns by position, while getIdScanById binds one id and finds its columns by name. Every SQL
 * text and column name is built at run time by a decodeString routine, and helper methods are
 * found by reflection and cached in ReflectionCache.methodCache.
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

import com.guard.runtime.DecodeBuffer;
import com.guard.runtime.DecodeBus;
import com.guard.runtime.DecodePosition;
import com.guard.runtime.DecodeState;
import com.guard.runtime.DecodeTrace;
import com.guard.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity;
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

public final class IdScanDao_Impl implements IdScanDao {
    /**
     * Byte source that buildKeyString adds into its running value when it builds a method name
     * longer than one character; initKeyBytes assigns it from the static initializer.
     */
    private static byte[] keyBytes;
    private static int keyOffset;
    /**
     * This and the next three counters are static, so every DAO instance and thread shares them;
     * each update takes the other counter plus a constant, modulo 128, so values stay in 0 to 127.
     */
    private static int counterA;
    private static int counterB;
    private static int drawableIndex;
    private static int childIndex;
    /**
     * The four char keys are fixed at class load and used only by the outer decodeString: C and B
     * are mixed into each round's shift term, while A and D go to the reflected round function.
     */
    private static char charKeyA;
    private static char charKeyB;
    private static char charKeyC;
    private static char charKeyD;
    /**
     * One converter per DAO, shared by both adapters' bindEntity and by getIdScanById, turns a
     * CaptureType into the integer stored in the capture type column and back.
     */
    final CaptureTypeConverter captureTypeConverter;
    final RoomDatabase db;
    /**
     * Used only by insertIdScan, which calls insertAndReturnId on it inside a transaction.
     */
    final EntityInsertionAdapter<IdScanEntity> insertionAdapter;
    /**
     * Used only by update, whose handle call binds one entity through bindEntity and runs the
     * update statement.
     */
    final EntityDeletionOrUpdateAdapter<IdScanEntity> updateAdapter;
    /**
     * Used only by deleteAll; Room hands out its compiled statement through acquire, and it has to
     * be given back with release.
     */
    final SharedSQLiteStatement sharedStatement;

    static {
        // initKeyBytes must run first so that keyBytes is set before any later static code or
        // decode call reads it.
        initKeyBytes();
        counterA = 0;
        counterB = 1;
        drawableIndex = 0;
        childIndex = 1;
        charKeyA = '\uf33a';
        charKeyB = '\u07a5';
        charKeyC = '\u4927';
        charKeyD = '\u92f6';
    }

    /**
     * Room keeps each adapter's compiled statement and calls its createQuery when it first
     * compiles that statement, so the SQL text is decoded lazily and not inside this constructor.
     */
    public IdScanDao_Impl(final RoomDatabase database) {
        this.captureTypeConverter = new CaptureTypeConverter();
        this.db = database;
        // Binds an entity's nine column values to parameters 1 to 9 of the decoded insert
        // statement.
        this.insertionAdapter = new EntityInsertionAdapter<IdScanEntity>(database) {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int counterA;
            private static int counterB;
            private static int stateA;
            private static int stateB;
            // Mixed with a constant to form the key handed to DecodeState.decodeChars, and also
            // passed unchanged as the third argument of the per-character reflected call.
            private static long keyLong;

            static {
                initKeyBytes();
                counterA = 0;
                counterB = 1;
                stateA = 0;
                stateB = 1;
                keyLong = -8964794720286042342L;
            }

            // Parameter positions follow the entity's constructor order: 1 id, 2 and 3 the two
            // strings read through IdScanEntity.invokeDispatch, 4 title, 5 flagged, 6 description,
            // 7 capture type, 8 processed, 9 uploaded. Booleans go in as 0 or 1 and null strings
            // as SQL NULL.
            private void bindEntity(SupportSQLiteStatement sQLiteStatement, IdScanEntity idScanEntity) {
                // The processed value starts at 0 and becomes 1 only when isProcessed is true, so
                // a false flag needs no branch of its own.
                int processed = 0;
                sQLiteStatement.bindLong(1, idScanEntity.getId());
                // The second column's string comes from IdScanEntity.invokeDispatch with the
                // entity as its only argument; it is fetched once for the null test and again for
                // the value.
                if ((String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, -75682196, 75682196, System.identityHashCode(idScanEntity)) == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, (String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, -75682196, 75682196, System.identityHashCode(idScanEntity)));
                    stateB = (stateA + 39) % 128;
                }
                // The third column's string comes from the same dispatcher with a different pair
                // of selector arguments; the non-null value is bound at position 3 in the else
                // branch.
                if ((String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, 167748212, -167748211, System.identityHashCode(idScanEntity)) == null) {
                    int i = stateB + 75;
                    stateA = i % 128;
                    if (i % 2 != 0) {
                        sQLiteStatement.bindNull(2);
                    } else {
                        sQLiteStatement.bindNull(3);
                    }
                } else {
                    // invokeDispatch is called a second time here with the same arguments as the
                    // null test above, and its result is bound as the string at position 3.
                    sQLiteStatement.bindString(3, (String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, 167748212, -167748211, System.identityHashCode(idScanEntity)));
                }
                // A null title becomes SQL NULL at position 4; otherwise the string is bound as
                // is.
                if (idScanEntity.getTitle() == null) {
                    stateA = (stateB + 71) % 128;
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, idScanEntity.getTitle());
                }
                int flagged;
                // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1
                // and false becomes 0.
                if (idScanEntity.isFlagged()) {
                    stateA = (stateB + 61) % 128;
                    flagged = 1;
                } else {
                    flagged = 0;
                }
                sQLiteStatement.bindLong(5, flagged);
                if (idScanEntity.getDescription() == null) {
                    int i2 = stateB + 1;
                    stateA = i2 % 128;
                    if (i2 % 2 != 0) {
                        sQLiteStatement.bindNull(55);
                    } else {
                        sQLiteStatement.bindNull(6);
                    }
                } else {
                    // A non-null description is bound at position 6; a null one takes the branch
                    // above.
                    sQLiteStatement.bindString(6, idScanEntity.getDescription());
                }
                // The converter maps the CaptureType to an integer, which is widened to long for
                // bindLong; getIdScanById and buildFilesQuery read it back with toCaptureType.
                sQLiteStatement.bindLong(7, IdScanDao_Impl.this.captureTypeConverter.fromCaptureType(idScanEntity.getCaptureType()));
                if (idScanEntity.isProcessed()) {
                    stateA = (stateB + 83) % 128;
                    processed = 1;
                }
                sQLiteStatement.bindLong(8, processed);
                // The uploaded flag is stored as 1 or 0 at position 9, the last insert parameter.
                sQLiteStatement.bindLong(9, idScanEntity.isUploaded() ? 1 : 0);
            }

            // Builds the insert SQL text into objArr[0]. A working array comes from
            // DecodeState.decodeChars; from index 4 onward each char is replaced by a reflected
            // function of itself XOR one of the first four chars, and the four-char prefix is left
            // out of the result.
            private static void decodeString(String str, int seed, Object[] objArr) {
                char[] chars;
                // A null input gives a null char array, which is passed on to decodeChars without
                // a check here.
                if (str != null) {
                    chars = str.toCharArray();
                    counterA = (counterB + 105) % 128;
                } else {
                    chars = null;
                }
                DecodeState state = new DecodeState();
                // The key is keyLong XOR a fixed mask, and seed is the value createQuery derives
                // from the uptime sign.
                char[] decodeChars = DecodeState.decodeChars(keyLong ^ 0xf966e6ff9bd6a425L, chars, seed);
                // Starting at 4 keeps the first four chars unchanged while they serve as the
                // rotating mix key for every later position.
                state.index = 4;
                while (true) {
                    int index = state.index;
                    // The loop ends once index reaches the array length; only the second reflected
                    // call, which receives state, moves index forward.
                    if (index >= decodeChars.length) {
                        break;
                    }
                    counterB = (counterA + 89) % 128;
                    // offset is the char's position in the final string: index 4 is offset 0,
                    // index 9 is offset 5.
                    int offset = state.offset = index - 4;
                    // The mix key cycles through the prefix: index 9 is XORed with decodeChars[1]
                    // because 9 % 4 is 1, and index 12 with decodeChars[0].
                    long mixed = decodeChars[index] ^ decodeChars[index % 4];
                    long position = offset;
                    long key = keyLong;
                    Map cache;
                    try {
                        Object[] args = {mixed, position, key};
                        // The method is found by reflection only when the cache has no entry for
                        // this key; after the first character every later one reuses the stored
                        // Method.
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-271064439);
                        if (method == null) {
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(2080 - KeyEvent.normalizeMetaState(0),
                                    19 - View.combineMeasuredStates(0, 0),
                                    (char) (Gravity.getAbsoluteGravity(0, 0) + 57357));
                            byte first = (byte) 0;
                            byte second = first;
                            Object[] name = new Object[1];
                            // With zero as the first argument, buildKeyString yields a
                            // one-character name without reading keyBytes.
                            buildKeyString(first, second, second, name);
                            Class<Long> longType = long.class;
                            method = owner.getMethod((String) name[0], longType, longType, longType);
                            cache.put(-271064439, method);
                        }
                        // The target is static, so invoke gets a null receiver; its boxed
                        // Character result overwrites the char in place.
                        decodeChars[index] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Method.invoke wraps an exception thrown by the target in an
                        // InvocationTargetException, so the cause is rethrown to show the original
                        // error; a failure with no cause, such as a lookup error, is rethrown
                        // itself.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                    // advances state.index
                    try {
                        // The same DecodeState is passed in both argument slots, so the callee
                        // reads and updates one shared object.
                        Object[] args = {state, state};
                        Object method = cache.get(-2107012578);
                        if (method == null) {
                            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass((timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 1366,
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 66,
                                    (char) TextUtils.indexOf("", "", 0, 0));
                            byte first = (byte) 0;
                            byte second = first;
                            Object[] name = new Object[1];
                            buildKeyString(first, second, (byte) (second + 1), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-2107012578, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                }
                // The four prefix chars are dropped: a working array of length 10 gives a
                // 6-character string.
                String str2 = new String(decodeChars, 4, decodeChars.length - 4);
                int i3 = counterA + 49;
                counterB = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 23 / 0;
                    objArr[0] = str2;
                    return;
                }
                objArr[0] = str2;
            }

            // Produces a string of length 1 - 2*i whose first byte is i3*5 + 66, with each later
            // byte adding the next keyBytes entry starting at index 4 - 2*i2. With i at 0 the
            // length is 1, so the loop stores one byte and returns before reading keyBytes; i3 of
            // 1 starts the value at 71.
            private static void buildKeyString(int i, int i2, int i3, Object[] objArr) {
                int length = 1 - i * 2;
                int index = 4 - i2 * 2;
                byte[] source = keyBytes;
                int value = i3 * 5 + 66;
                byte[] bArr = new byte[length];
                int count = 0;
                // If keyBytes were null, the start index moves one place and the length is added
                // into the first value; the loop would still read keyBytes for any length above 1.
                if (source == null) {
                    index++;
                    value = length + value;
                }
                while (true) {
                    bArr[count] = (byte) value;
                    if (++count == length) {
                        // The String(byte[], int) constructor puts the given high byte, here 0,
                        // above each byte, so a negative byte such as -1 becomes char 255 and not
                        // a sign-extended value.
                        objArr[0] = new String(bArr, 0);
                        return;
                    }
                    byte b = source[index];
                    index++;
                    value += b;
                }
            }

            // Called once from the static initializer, before createQuery can run decodeString and
            // buildKeyString.
            public static void initKeyBytes() {
                keyBytes = new byte[]{};
                keyOffset = 76;
            }

            // Room calls bind once for each entity before it runs the insert; the counters are
            // stepped around the delegation. On the first call stateB is 1, so i is 46, stateA
            // becomes 46 and i2 is 0.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IdScanEntity entity) {
                int i = stateB + 45;
                stateA = i % 128;
                int i2 = i % 2;
                bindEntity(supportSQLiteStatement, entity);
                if (i2 != 0) {
                    throw null;
                }
                int i3 = stateA + 93;
                stateB = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 26 / 0;
                }
            }

            // The decode seed is the sign of SystemClock.uptimeMillis(): -1, 0 or 1. intern() lets
            // every call share one String instance for the same text.
            @Override
            public String createQuery() {
                stateA = (stateB + 119) % 128;
                long uptimeMillis = SystemClock.uptimeMillis();
                int i = uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1);
                Object[] objArr = new Object[1];
                decodeString("", i, objArr);
                String intern = ((String) objArr[0]).intern();
                stateB = (stateA + 111) % 128;
                return intern;
            }
        };
        // Binds an entity's nine column values plus its id for the decoded update statement that
        // handle runs.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<IdScanEntity>(database) {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int counterA;
            private static int counterB;
            private static int stateA;
            private static int stateB;
            // Passed through a reflected conversion in decodeString to get charValue, the row
            // width of the substitution grid.
            private static char charKey;
            // Substitution table; decodeString passes each of its chars through the reflected
            // conversion before looking anything up in it.
            private static char[] charTable;

            static {
                initKeyBytes();
                counterA = 0;
                counterB = 1;
                stateA = 0;
                stateB = 1;
                charKey = '\uc42a';
                charTable = new char[0];
            }

            // Binds the same nine values at positions 1 to 9 as the insert adapter and then the id
            // a second time at position 10, after the column values.
            private void bindEntity(SupportSQLiteStatement sQLiteStatement, IdScanEntity idScanEntity) {
                int uploaded = 0;
                int i = stateB + 91;
                stateA = i % 128;
                // Both parity branches bind position 1 to the id and position 2 to the dispatched
                // string or NULL; they differ only in the order of the null test, so the bound
                // values are the same.
                if (i % 2 != 0) {
                    sQLiteStatement.bindLong(1, idScanEntity.getId());
                    if ((String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, -75682196, 75682196, System.identityHashCode(idScanEntity)) == null) {
                        sQLiteStatement.bindNull(2);
                    } else {
                        sQLiteStatement.bindString(2, (String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, -75682196, 75682196, System.identityHashCode(idScanEntity)));
                    }
                } else {
                    sQLiteStatement.bindLong(1, idScanEntity.getId());
                    if ((String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, -75682196, 75682196, System.identityHashCode(idScanEntity)) != null) {
                        sQLiteStatement.bindString(2, (String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, -75682196, 75682196, System.identityHashCode(idScanEntity)));
                    } else {
                        sQLiteStatement.bindNull(2);
                    }
                }
                // The third column follows the insert adapter's rule: the string from the second
                // dispatcher selector, or NULL.
                if ((String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, 167748212, -167748211, System.identityHashCode(idScanEntity)) == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, (String) IdScanEntity.invokeDispatch(new Object[]{idScanEntity}, 167748212, -167748211, System.identityHashCode(idScanEntity)));
                }
                if (idScanEntity.getTitle() == null) {
                    sQLiteStatement.bindNull(4);
                    stateB = (stateA + 49) % 128;
                } else {
                    sQLiteStatement.bindString(4, idScanEntity.getTitle());
                }
                // Stored as 1 or 0; the counter update on the true branch does not affect the
                // bound value.
                int flagged;
                if (idScanEntity.isFlagged()) {
                    stateB = (stateA + 31) % 128;
                    flagged = 1;
                } else {
                    flagged = 0;
                }
                sQLiteStatement.bindLong(5, flagged);
                if (idScanEntity.getDescription() == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindString(6, idScanEntity.getDescription());
                }
                sQLiteStatement.bindLong(7, IdScanDao_Impl.this.captureTypeConverter.fromCaptureType(idScanEntity.getCaptureType()));
                // processed is written directly as 1 or 0, while uploaded below starts at 0 and is
                // set to 1 only when isUploaded is true.
                sQLiteStatement.bindLong(8, idScanEntity.isProcessed() ? 1 : 0);
                if (idScanEntity.isUploaded()) {
                    stateA = (stateB + 7) % 128;
                    uploaded = 1;
                }
                sQLiteStatement.bindLong(9, uploaded);
                // The id taken from getId is bound again at position 10 of the update statement.
                sQLiteStatement.bindLong(10, idScanEntity.getId());
            }

            // Builds the update SQL text of length i into objArr[0]. Input chars are taken two at
            // a time and replaced from a row-major grid charValue wide, chosen by their row and
            // column relation; an unpaired last char and equal pairs are shifted down by b, and
            // every output char is finally XORed with a fixed mask.
            private static void decodeString(int i, byte b, String str, Object[] objArr) {
                char[] cArr = str != null ? str.toCharArray() : null;
                DecodePosition position = new DecodePosition();
                char[] table = charTable;
                // The table is converted one char at a time into a new array, so the static
                // charTable itself is left unchanged.
                if (table != null) {
                    int tableLength = table.length;
                    char[] converted = new char[tableLength];
                    for (int i3 = 0; i3 < tableLength; i3++) {
                        char c = table[i3];
                        try {
                            Object[] args = {(int) c};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1514025697);
                            if (method == null) {
                                Class<?> owner = (Class<?>) ReflectionCache.loadClass(2321 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        19 - KeyEvent.normalizeMetaState(0),
                                        (char) (42593 - View.resolveSize(0, 0)));
                                byte first = (byte) 0;
                                byte second = first;
                                Object[] name = new Object[1];
                                buildKeyString(first, second, second, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1514025697, method);
                            }
                            converted[i3] = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(t);
                        }
                    }
                    table = converted;
                }
                char charValue;
                try {
                    // charValue is the grid width used in every row * charValue + column index
                    // below.
                    Object[] args = {(int) charKey};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1514025697);
                    if (method == null) {
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 2321,
                                Color.rgb(0, 0, 0) + 16777235,
                                (char) ((android.os.Process.myTid() >> 22) + 42593));
                        byte first = (byte) 0;
                        byte second = first;
                        Object[] name = new Object[1];
                        buildKeyString(first, second, second, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1514025697, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(t);
                }
                char[] cArr4 = new char[i];
                int i2;
                // An odd length leaves the last char without a partner, so it is only shifted by
                // b: for i of 7, index 6 is handled here and pairs 0-1, 2-3 and 4-5 go through the
                // grid.
                if (i % 2 != 0) {
                    i2 = i - 1;
                    cArr4[i2] = (char) (cArr[i2] - b);
                } else {
                    i2 = i;
                }
                // With fewer than two chars left there are no pairs, and only the final XOR
                // applies.
                if (i2 > 1) {
                    position.pos = 0;
                    counterA = (counterB + 81) % 128;
                    while (true) {
                        int i4 = position.pos;
                        if (i4 >= i2) {
                            break;
                        }
                        char firstChar = cArr[i4];
                        // The pair is stored in position so the reflected calls below can read it
                        // through the shared object.
                        position.firstChar = firstChar;
                        char secondChar = cArr[i4 + 1];
                        position.secondChar = secondChar;
                        // A pair of identical chars skips the grid; each is shifted down by b
                        // alone.
                        if (firstChar == secondChar) {
                            cArr4[i4] = (char) (firstChar - b);
                            cArr4[i4 + 1] = (char) (secondChar - b);
                        } else {
                            Map cache;
                            int intValue;
                            try {
                                Object[] args = {position, position, (int) charValue, position, position, (int) charValue,
                                        position, position, (int) charValue, position, position, (int) charValue, position};
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1089970572);
                                if (method == null) {
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class<?> owner = (Class<?>) ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1027,
                                            27 - TextUtils.getCapsMode("", 0, 0),
                                            (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1));
                                    byte first = (byte) 3;
                                    byte second = (byte) (first - 3);
                                    Object[] name = new Object[1];
                                    buildKeyString(first, second, second, name);
                                    Class<Integer> intType = int.class;
                                    method = owner.getMethod((String) name[0], Object.class, Object.class, intType,
                                            Object.class, Object.class, intType, Object.class, Object.class, intType,
                                            Object.class, Object.class, intType, Object.class);
                                    cache.put(-1089970572, method);
                                }
                                // The returned index is compared with position.cols, which the
                                // loop reads back from position after the call, to choose one of
                                // three substitution rules.
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw rethrow(cause);
                                }
                                throw rethrow(t);
                            }
                            int i5 = position.cols;
                            if (intValue == i5) {
                                counterA = (counterB + 69) % 128;
                                int intValue2;
                                try {
                                    Object[] args = {position, position, (int) charValue, (int) charValue, position, position,
                                            (int) charValue, (int) charValue, position, (int) charValue, position};
                                    Object method = cache.get(40541591);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(313 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                                37 - Drawable.resolveOpacity(0, 0),
                                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1));
                                        byte first = (byte) 2;
                                        byte second = (byte) (first - 2);
                                        Object[] name = new Object[1];
                                        buildKeyString(first, second, second, name);
                                        Class<Integer> intType = int.class;
                                        method = owner.getMethod((String) name[0], Object.class, Object.class, intType,
                                                intType, Object.class, Object.class, intType, intType, Object.class,
                                                intType, Object.class);
                                        cache.put(40541591, method);
                                    }
                                    intValue2 = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw rethrow(cause);
                                    }
                                    throw rethrow(t);
                                }
                                // The grid is row-major, so row r and column c are at r * width +
                                // c: width 5, rows 2, cols 3 gives 13.
                                int secondIndex = position.rows * charValue + position.cols;
                                int i6 = position.pos;
                                cArr4[i6] = table[intValue2];
                                cArr4[i6 + 1] = table[secondIndex];
                                counterB = (counterA + 111) % 128;
                            } else {
                                // row and rows are the grid rows of the two chars, as left in
                                // position by the reflected call.
                                int row = position.row;
                                int rows = position.rows;
                                if (row == rows) {
                                    // On a shared row both columns move back one place with wrap:
                                    // adding width minus 1 before the modulo keeps the value
                                    // non-negative, so with width 5 column 0 becomes 4 and column
                                    // 3 becomes 2.
                                    int col = position.col = (position.col + charValue - 1) % charValue;
                                    int cols = position.cols = (i5 + charValue - 1) % charValue;
                                    int i7 = position.pos;
                                    cArr4[i7] = table[row * charValue + col];
                                    cArr4[i7 + 1] = table[rows * charValue + cols];
                                } else {
                                    // On different rows and columns the two chars swap columns,
                                    // each keeping its own row: the first takes the second's
                                    // column and the second takes the first's.
                                    int secondIndex = rows * charValue + position.col;
                                    int i9 = position.pos;
                                    cArr4[i9] = table[row * charValue + i5];
                                    cArr4[i9 + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Moves to the next pair; the unpaired char of an odd length was already
                        // written before the loop.
                        position.pos += 2;
                    }
                }
                counterA = (counterB + 125) % 128;
                // The XOR covers every output char, including one written outside the pair loop.
                for (int i11 = 0; i11 < i; i11++) {
                    cArr4[i11] ^= 0x359a;
                }
                objArr[0] = new String(cArr4);
            }

            // Produces a string of length 1 - 4*i2 whose first byte is i + 102, each later byte
            // adding the next keyBytes entry from index 4 - 2*i3. count starts at -1, so with i2
            // at 0 it reaches last on the first pass and returns one byte; callers pass i of 3 and
            // 2, giving first values 105 and 104.
            private static void buildKeyString(int i, int i2, int i3, Object[] objArr) {
                int value = i + 102;
                byte[] source = keyBytes;
                int index = 4 - i3 * 2;
                int step = i2 * 4;
                byte[] bArr = new byte[1 - step];
                int last = 0 - step;
                int count = -1;
                if (source == null) {
                    value = last + value;
                    index++;
                }
                while (true) {
                    count++;
                    bArr[count] = (byte) value;
                    if (count == last) {
                        objArr[0] = new String(bArr, 0);
                        return;
                    }
                    value += source[index];
                    index++;
                }
            }

            // Called only from this adapter's static initializer, which runs before its
            // createQuery can decode.
            public static void initKeyBytes() {
                keyBytes = new byte[]{};
                keyOffset = 72;
            }

            // Room's handle calls bind and then executes the statement; on the first call stateA
            // is 0, so stateB becomes 9 before bindEntity runs.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IdScanEntity entity) {
                stateB = (stateA + 9) % 128;
                bindEntity(supportSQLiteStatement, entity);
                int i = stateB + 49;
                stateA = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
            }

            // Computes the output length and shift for decodeString and interns the result, as the
            // insert adapter does.
            @Override
            public String createQuery() {
                stateA = (stateB + 67) % 128;
                int i = 207 - TextUtils.getTrimmedLength("");
                byte b = (byte) (58 - TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0));
                Object[] objArr = new Object[1];
                decodeString(i, b, "", objArr);
                String intern = ((String) objArr[0]).intern();
                int i2 = stateA + 53;
                stateB = i2 % 128;
                if (i2 % 2 != 0) {
                    return intern;
                }
                throw null;
            }
        };
        // Holds the delete statement that deleteAll acquires; its SQL text comes from this class's
        // decodeString.
        this.sharedStatement = new SharedSQLiteStatement(database) {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int counterA;
            private static int counterB;
            private static int indexA;
            private static int indexB;
            // Sent with every char to the reflected transform in decodeString.
            private static int sharedKey;

            static {
                initKeyBytes();
                counterA = 0;
                counterB = 1;
                indexA = 0;
                indexB = 1;
                sharedKey = 810812737;
            }

            // Builds the delete SQL text of length i2 into objArr[0]. Each input char is raised by
            // i3, then passed with sharedKey to a reflected transform; the array is then rotated
            // left by i positions when i is positive, and reversed when z is true.
            private static void decodeString(int i, int i2, int i3, boolean z, String str, Object[] objArr) {
                char[] cArr = str != null ? str.toCharArray() : null;
                DecodeBuffer buffer = new DecodeBuffer();
                char[] cArr2 = new char[i2];
                buffer.index = 0;
                while (true) {
                    int i4 = buffer.index;
                    if (i4 >= i2) {
                        break;
                    }
                    // Two values are stored at once: buffer.value keeps the raw input char, and
                    // the output slot gets that char plus i3, which the reflected call then
                    // replaces.
                    char c = cArr2[i4] = (char) (i3 + (buffer.value = cArr[i4]));
                    int key = sharedKey;
                    Map cache;
                    try {
                        Object[] args = {(int) c, key};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1785762112);
                        if (method == null) {
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') + 1059,
                                    19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41993));
                            byte first = (byte) 0;
                            byte second = first;
                            Object[] name = new Object[1];
                            buildKeyString(first, second, second, name);
                            // The target takes two ints: the offset char and sharedKey.
                            method = owner.getMethod((String) name[0], int.class, int.class);
                            cache.put(-1785762112, method);
                        }
                        cArr2[i4] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                    // advances buffer.index
                    try {
                        Object[] args = {buffer, buffer};
                        Object method = cache.get(-1166800298);
                        if (method == null) {
                            int classId = 2289 - (byte) KeyEvent.getModifierMetaStateMask();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float scrollFriction1 = ViewConfiguration.getScrollFriction();
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(classId,
                                    32 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (39643 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)));
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            buildKeyString(first, second, (byte) (second - 1), name);
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1166800298, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(t);
                    }
                }
                // Left rotation by shift: the copy's tail from index shift goes to the front and
                // its first shift chars go to the end, so with length 5 and shift 2, abcde becomes
                // cdeab.
                if (i > 0) {
                    buffer.shift = i;
                    char[] cArr3 = new char[i2];
                    // A separate copy is needed because both arraycopy calls write into cArr2
                    // while reading the original order.
                    System.arraycopy(cArr2, 0, cArr3, 0, i2);
                    int shift = buffer.shift;
                    System.arraycopy(cArr3, 0, cArr2, i2 - shift, shift);
                    int shift1 = buffer.shift;
                    System.arraycopy(cArr3, shift1, cArr2, 0, i2 - shift1);
                    counterB = (counterA + 39) % 128;
                }
                if (z) {
                    char[] cArr4 = new char[i2];
                    buffer.index = 0;
                    while (true) {
                        int i5 = buffer.index;
                        if (i5 >= i2) {
                            break;
                        }
                        int i6 = counterA + 53;
                        counterB = i6 % 128;
                        if (i6 % 2 == 0) {
                            cArr4[i5] = cArr2[i2 >> i5];
                            try {
                                Object[] args = {buffer, buffer};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1166800298);
                                if (method == null) {
                                    Class<?> owner = (Class<?>) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0) + 2290,
                                            31 - KeyEvent.getDeadChar(0, 0),
                                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 39642));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    buildKeyString(first, second, (byte) (second - 1), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-1166800298, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw rethrow(cause);
                                }
                                throw rethrow(t);
                            }
                        } else {
                            cArr4[i5] = cArr2[i2 - i5 - 1];
                            try {
                                Object[] args = {buffer, buffer};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1166800298);
                                if (method == null) {
                                    int classId = 2289 - TextUtils.indexOf("", '0');
                                    int nameLength = 31 - Drawable.resolveOpacity(0, 0);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class<?> owner = (Class<?>) ReflectionCache.loadClass(classId, nameLength,
                                            (char) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 39642));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    buildKeyString(first, second, (byte) (second - 1), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-1166800298, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw rethrow(cause);
                                }
                                throw rethrow(t);
                            }
                        }
                    }
                    cArr2 = cArr4;
                }
                objArr[0] = new String(cArr2);
            }

            // Produces a string of length b*4 + 1 whose first byte is b2 + 99, each later byte
            // subtracting the next keyBytes entry from index 4 - 4*s. With b at 0 the string has
            // one char; a b2 of 1 starts the value at 100.
            private static void buildKeyString(byte b, byte b2, short s, Object[] objArr) {
                int index = 4 - s * 4;
                int value = b2 + 99;
                int length = b * 4 + 1;
                byte[] source = keyBytes;
                byte[] bArr = new byte[length];
                int count = 0;
                // If keyBytes were null, the start value is reset from the length and index before
                // the loop.
                if (source == null) {
                    int next = index;
                    next++;
                    value = length + -index;
                    index = next;
                }
                while (true) {
                    bArr[count] = (byte) value;
                    if (++count == length) {
                        objArr[0] = new String(bArr, 0);
                        return;
                    }
                    byte b3 = source[index];
                    index++;
                    value += -b3;
                }
            }

            public static void initKeyBytes() {
                keyBytes = new byte[]{};
                keyOffset = 36;
            }

            // Gets the rotation amount, length and offset from platform values and calls
            // decodeString with reversal turned off, then interns the text for Room to compile.
            @Override
            public String createQuery() {
                indexB = (indexA + 107) % 128;
                ExpandableListView.getPackedPositionForChild(0, 0);
                ImageFormat.getBitsPerPixel(0);
                ViewConfiguration.getFadingEdgeLength();
                int i = 6 - (ViewConfiguration.getTouchSlop() >> 8);
                int i1 = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                int i2 = 140 - View.MeasureSpec.getSize(0);
                Object[] objArr = new Object[1];
                decodeString(i, i1, i2, false, "", objArr);
                String intern = ((String) objArr[0]).intern();
                int i3 = indexB + 83;
                indexA = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return intern;
            }
        };
    }

    /**
     * Builds the Single behind getFilesForDeletion: args[0] is the DAO whose database is queried.
     * The SQL text is decoded and acquired here with no bind arguments, but the cursor is opened
     * only when the Single is subscribed.
     */
    private static Object buildFilesQuery(Object[] args) {
        final IdScanDao_Impl idScanDao_Impl = (IdScanDao_Impl) args[0];
        TextUtils.getCapsMode("", 0, 0);
        Object[] objArr = new Object[1];
        decodeString("", MotionEvent.axisFromString("") + 114, objArr);
        // RoomSQLiteQuery.acquire takes a pooled query object sized for zero arguments; the
        // finalize below gives it back.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 0);
        // RxRoom.createSingle runs the Callable on each subscription, so every subscriber reads
        // the table afresh.
        Single<List<IdScanEntity>> createSingle = RxRoom.createSingle(new Callable<List<IdScanEntity>>() {
            @Override
            public List<IdScanEntity> call() throws Exception {
                // Passing false asks Room not to copy the cursor into memory first, and null means
                // no cancellation signal.
                Cursor query = DBUtil.query(idScanDao_Impl.db, acquire, false, null);
                try {
                    // The list is sized to the row count up front, so adding every row needs no
                    // regrowth.
                    List<IdScanEntity> entities = new ArrayList<>(query.getCount());
                    // columns are read in table order
                    while (query.moveToNext()) {
                        // Positions 0 to 8 must line up with the constructor's order: id, two
                        // strings, title, flagged, description, capture type, processed, uploaded.
                        // A query with its columns in another order would put values into the
                        // wrong fields.
                        entities.add(new IdScanEntity(query.getLong(0),
                                query.isNull(1) ? null : query.getString(1),
                                query.isNull(2) ? null : query.getString(2),
                                query.isNull(3) ? null : query.getString(3),
                                query.getInt(4) != 0,
                                query.isNull(5) ? null : query.getString(5),
                                CaptureTypeConverter.toCaptureType(query.getInt(6)),
                                query.getInt(7) != 0,
                                query.getInt(8) != 0));
                    }
                    return entities;
                } finally {
                    // The cursor is closed in finally, so a failure while mapping a row still
                    // releases it.
                    query.close();
                }
            }

            // The pooled query is released only when the Callable is collected, so repeated
            // subscriptions can reuse the same acquired query.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
        // On the first call after class load childIndex is 1, so i is 74 and drawableIndex becomes
        // 74.
        int i = childIndex + 73;
        drawableIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return createSingle;
    }

    /**
     * Decodes the outer SQL text two chars at a time: each pair goes through 16 rounds, where the
     * right char is recomputed from the left and then the left from the new right, using a
     * reflected round function. The first i chars of the result are returned in objArr[0].
     */
    private static void decodeString(String str, int i, Object[] objArr) {
        try {
            int i2 = counterA + 107;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            char[] cArr;
            if (str != null) {
                cArr = str.toCharArray();
                counterA = (counterB + 91) % 128;
            } else {
                cArr = null;
            }
            DecodeTrace trace = new DecodeTrace();
            // The output has the input's length, and chars are handled in pairs, so an odd-length
            // input would make cArr[i3 + 1] go out of range on the last pair.
            char[] cArr3 = new char[cArr.length];
            trace.pos = 0;
            char[] cArr4 = new char[2];
            while (true) {
                int i3 = trace.pos;
                if (i3 >= cArr.length) {
                    break;
                }
                cArr4[0] = cArr[i3];
                cArr4[1] = cArr[i3 + 1];
                // The round term starts here and drops by 40503 after each round, so every round
                // of a pair uses a different value; it resets for each pair.
                int i4 = 58224;
                for (int i5 = 0; i5 < 16; i5++) {
                    counterA = (counterB + 29) % 128;
                    char right = cArr4[1];
                    char left = cArr4[0];
                    // Java gives + a higher precedence than ^, so this is (left + i4) XOR ((left
                    // << 4) + key), with the key cut to a char after the XOR with the long mask.
                    int mixed = left + i4 ^ (left << 4) + (char) (int) (charKeyC ^ 0x7dd8160b0b09308fL);
                    // The unsigned shift keeps zeros in the high bits, and the shifted value goes
                    // to the round function as its own argument.
                    int shifted = left >>> 5;
                    char key = charKeyA;
                    Map cache;
                    char newRight;
                    try {
                        Object[] args = {(int) right, mixed, shifted, (int) key};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(1713805815);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 117,
                                    (byte) KeyEvent.getModifierMetaStateMask() + 25,
                                    (char) (65464 - TextUtils.indexOf("", '0', 0, 0)));
                            Class<Integer> intType = int.class;
                            method = owner.getMethod("", intType, intType, intType, intType);
                            cache.put(1713805815, method);
                        }
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            // Raw throws are allowed here because the try around the whole body
                            // sends every throwable through rethrow at its end.
                            throw cause;
                        }
                        throw t;
                    }
                    // The new right char is stored before the left one is computed, so the second
                    // half of the round uses the updated value.
                    cArr4[1] = newRight;
                    char left2 = cArr4[0];
                    int mixed2 = newRight + i4 ^ (newRight << 4) + (char) (int) (charKeyB ^ 0x7dd8160b0b09308fL);
                    int shifted2 = newRight >>> 5;
                    char key2 = charKeyD;
                    char newLeft;
                    try {
                        Object[] args = {(int) left2, mixed2, shifted2, (int) key2};
                        Object method = cache.get(1713805815);
                        if (method == null) {
                            int classId = (ViewConfiguration.getTapTimeout() >> 16) + 118;
                            int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 24;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class<?> owner = (Class<?>) ReflectionCache.loadClass(classId, nameLength,
                                    (char) (65466 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)));
                            Class<Integer> intType = int.class;
                            method = owner.getMethod("", intType, intType, intType, intType);
                            cache.put(1713805815, method);
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Once both halves are updated the round is complete; after 16 rounds the pair
                    // is written to the output.
                    cArr4[0] = newLeft;
                    i4 -= 40503;
                }
                int i6 = trace.pos;
                cArr3[i6] = cArr4[0];
                cArr3[i6 + 1] = cArr4[1];
                // advances trace.pos
                try {
                    Object[] args = {trace, trace};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1514241446);
                    if (method == null) {
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(420 - ExpandableListView.getPackedPositionGroup(0L),
                                36 - TextUtils.indexOf("", "", 0),
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 36349));
                        byte first = (byte) 0;
                        byte second = (byte) (first - 1);
                        Object[] name = new Object[1];
                        buildKeyString(first, second, (byte) (second + 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(1514241446, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Only the first i chars are kept, so the result may be shorter than the paired array:
            // with 8 decoded chars and i of 7, the last one is dropped.
            String decoded = new String(cArr3, 0, i);
            counterB = (counterA + 75) % 128;
            objArr[0] = decoded;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Produces a string of length 1 - 3*i whose first byte is b2*2 + 106, each later byte
     * subtracting a keyBytes entry. The index is raised before each read, so with b of -1 the
     * first read is at index 4; with i at 0 the loop returns after one byte.
     */
    private static void buildKeyString(int i, byte b, byte b2, Object[] objArr) {
        int step = i * 3;
        int value = b2 * 2 + 106;
        int index = b + 4;
        byte[] source = keyBytes;
        byte[] bArr = new byte[1 - step];
        int last = 0 - step;
        int count = 0;
        if (source == null) {
            value = index + -last;
        }
        while (true) {
            bArr[count] = (byte) value;
            if (count == last) {
                objArr[0] = new String(bArr, 0);
                return;
            }
            index++;
            byte b3 = source[index];
            count++;
            value += -b3;
        }
    }

    /**
     * The selector, check and identity arguments are not used; every call runs buildFilesQuery
     * with args, whose first element must be an IdScanDao_Impl.
     */
    public static Object invokeDispatch(Object[] args, int selector, int check, int identity) {
        return buildFilesQuery(args);
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 203;
    }

    /**
     * Each subscription acquires the compiled delete statement, runs it in its own transaction and
     * releases it; the statement's update count is discarded.
     */
    @Override
    public final Completable deleteAll() {
        Completable callable = Completable.fromCallable(new Callable<Void>() {
            private static int stateA = 1;
            private static int stateB;

            // The statement is acquired before beginTransaction, and in finally the transaction
            // ends before release. A failure therefore leaves the transaction without the success
            // mark and still gives the statement back.
            private Void executeDelete() throws Exception {
                stateB = (stateA + 55) % 128;
                SupportSQLiteStatement acquire = IdScanDao_Impl.this.sharedStatement.acquire();
                IdScanDao_Impl.this.db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, but
                    // Completable.fromCallable ignores the value, so subscribers see only
                    // completion or an error.
                    acquire.executeUpdateDelete();
                    IdScanDao_Impl.this.db.setTransactionSuccessful();
                } finally {
                    IdScanDao_Impl.this.db.endTransaction();
                    IdScanDao_Impl.this.sharedStatement.release(acquire);
                }
                int i = stateB + 107;
                stateA = i % 128;
                if (i % 2 == 0) {
                    int i2 = 16 / 0;
                }
                return null;
            }

            @Override
            public Void call() throws Exception {
                int i = stateB + 69;
                stateA = i % 128;
                if (i % 2 == 0) {
                    Void executeDelete = executeDelete();
                    int i2 = 72 / 0;
                    return executeDelete;
                }
                Void executeDelete2 = executeDelete();
                return executeDelete2;
            }
        });
        // On the first call after class load childIndex is 1, so i is 62, an even value, and the
        // Completable is returned.
        int i = childIndex + 61;
        drawableIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return callable;
    }

    /**
     * The query is decoded and acquired when this method is called, but rows are read only on
     * subscription; invokeDispatch forwards this DAO as args[0].
     */
    @Override
    public final Single<List<IdScanEntity>> getFilesForDeletion() {
        return (Single<List<IdScanEntity>>) invokeDispatch(new Object[]{this}, 884414492, -884414492, System.identityHashCode(this));
    }

    /**
     * Acquires a pooled query with one argument and binds the id to it. Maybe.fromCallable
     * completes with no value when the Callable returns null, so an id with no row gives an empty
     * Maybe and not an error.
     */
    @Override
    public final Maybe<IdScanEntity> getIdScanById(long j) {
        ViewConfiguration.getFadingEdgeLength();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = 34 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] objArr = new Object[1];
        decodeString("", length, objArr);
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        // Bind positions are 1-based, matching the single placeholder the query was acquired for.
        acquire.bindLong(1, j);
        Maybe<IdScanEntity> m = Maybe.fromCallable(new Callable<IdScanEntity>() {
            private static byte[] keyBytes;
            private static int keyOffset;
            private static int counterA;
            private static int counterB;
            private static int indexA;
            private static int indexB;
            private static int keyInt;
            private static boolean flagA;
            private static boolean flagB;
            // Substitution table for this class's decodeString; each char is converted through a
            // reflected call on every decode.
            private static char[] charKeyTable;

            static {
                initKeyBytes();
                counterA = 0;
                counterB = 1;
                indexA = 0;
                indexB = 1;
                keyInt = -1638656666;
                flagA = true;
                flagB = true;
                charKeyTable = new char[0];
            }

            // Opens the cursor, finds each of the nine columns by decoded name, and builds an
            // entity from the first row only, returning null when there is none.
            private IdScanEntity queryEntity() throws Exception {
                try {
                    indexB = (indexA + 53) % 128;
                    IdScanEntity idScanEntity = null;
                    Cursor query = DBUtil.query(IdScanDao_Impl.this.db, acquire, false, null);
                    try {
                        Object[] objArr1 = new Object[1];
                        decodeString(null, "", null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, objArr1);
                        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has
                        // no column with that name, so a name mismatch fails before any row is
                        // read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr1[0]).intern());
                        Object[] objArr2 = new Object[1];
                        decodeString(null, "", null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, objArr2);
                        int firstTextIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr2[0]).intern());
                        Object[] objArr3 = new Object[1];
                        decodeString(null, "", null, TextUtils.indexOf("", '0', 0) + 128, objArr3);
                        int secondTextIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr3[0]).intern());
                        Object[] objArr4 = new Object[1];
                        decodeString(null, "", null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, objArr4);
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr4[0]).intern());
                        Object[] objArr5 = new Object[1];
                        decodeString(null, "", null, Color.argb(0, 0, 0, 0) + 127, objArr5);
                        int flaggedIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr5[0]).intern());
                        Object[] objArr6 = new Object[1];
                        decodeString(null, "", null, 127 - ExpandableListView.getPackedPositionType(0L), objArr6);
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr6[0]).intern());
                        Object[] objArr7 = new Object[1];
                        decodeString(null, "", null, (android.os.Process.myTid() >> 22) + 127, objArr7);
                        int captureTypeIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr7[0]).intern());
                        Object[] objArr8 = new Object[1];
                        decodeString(null, "", null, 127 - View.MeasureSpec.getMode(0), objArr8);
                        int processedIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr8[0]).intern());
                        Object[] objArr9 = new Object[1];
                        decodeString(null, "", null, -16777089 - Color.rgb(0, 0, 0), objArr9);
                        int uploadedIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr9[0]).intern());
                        // Only the first row is read; moveToFirst returns false on an empty
                        // result, so the method returns null.
                        if (query.moveToFirst()) {
                            int i = indexA + 1;
                            indexB = i % 128;
                            long id;
                            String string;
                            if (i % 2 == 0) {
                                id = query.getLong(idIndex);
                                boolean firstTextNull = query.isNull(firstTextIndex);
                                int i4 = 80 / 0;
                                if (!firstTextNull) {
                                    string = query.getString(firstTextIndex);
                                } else {
                                    indexA = (indexB + 83) % 128;
                                    string = null;
                                }
                            } else {
                                id = query.getLong(idIndex);
                                if (!query.isNull(firstTextIndex)) {
                                    string = query.getString(firstTextIndex);
                                } else {
                                    indexA = (indexB + 83) % 128;
                                    string = null;
                                }
                            }
                            String string2;
                            if (!query.isNull(secondTextIndex)) {
                                string2 = query.getString(secondTextIndex);
                            } else {
                                indexA = (indexB + 43) % 128;
                                string2 = null;
                            }
                            String string3 = !query.isNull(titleIndex) ? query.getString(titleIndex) : null;
                            boolean z = query.getInt(flaggedIndex) != 0;
                            String string4 = !query.isNull(descriptionIndex) ? query.getString(descriptionIndex) : null;
                            int captureTypeValue = query.getInt(captureTypeIndex);
                            // The stored integer is mapped back through the same converter
                            // instance that the adapters used when binding.
                            CaptureType captureType = IdScanDao_Impl.this.captureTypeConverter.toCaptureType(captureTypeValue);
                            boolean z2 = query.getInt(processedIndex) != 0;
                            boolean z3;
                            if (query.getInt(uploadedIndex) != 0) {
                                z3 = true;
                            } else {
                                indexA = (indexB + 89) % 128;
                                z3 = false;
                            }
                            // The arguments follow the constructor order also used by bindEntity
                            // and buildFilesQuery.
                            idScanEntity = new IdScanEntity(id, string, string2, string3, z, string4, captureType, z2, z3);
                        }
                    } finally {
                        // The cursor is closed in finally, so an exception while reading a column
                        // still releases it.
                        query.close();
                    }
                    return idScanEntity;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            private static void decodeString(String str, String str2, int[] iArr, int i, Object[] objArr) throws Throwable {
                byte[] bytes = str2 != null ? str2.getBytes("") : null;
                char[] cArr = str != null ? str.toCharArray() : null;
                DecodeBus bus = new DecodeBus();
                char[] table = charKeyTable;
                if (table != null) {
                    int i1 = counterB + 111;
                    counterA = i1 % 128;
                    int length;
                    char[] converted;
                    if (i1 % 2 != 0) {
                        length = table.length;
                        converted = new char[length];
                    } else {
                        length = table.length;
                        converted = new char[length];
                    }
                    for (int i2 = 0; i2 < length; i2++) {
                        char c = table[i2];
                        try {
                            Object[] args = {(int) c};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1763363349);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                float minVolume = AudioTrack.getMinVolume();
                                Class<?> owner = (Class<?>) ReflectionCache.loadClass((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1633,
                                        19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte first = (byte) 0;
                                byte second = first;
                                Object[] name = new Object[1];
                                buildKeyString(first, second, second, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1763363349, method);
                            }
                            converted[i2] = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    table = converted;
                }
                int intValue;
                try {
                    // keyInt passes through a reflected call to give intValue, the amount
                    // subtracted from each looked-up table char.
                    Object[] args = {keyInt};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1500060959);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2214,
                                19 - TextUtils.indexOf("", ""),
                                (char) (-1 - TextUtils.indexOf("", '0', 0, 0)));
                        byte first = (byte) 0;
                        byte second = first;
                        Object[] name = new Object[1];
                        buildKeyString(first, second, (byte) (second + 1), name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1500060959, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (!flagB) {
                    if (flagA) {
                        int i1 = counterA + 81;
                        counterB = i1 % 128;
                        char[] cArr6;
                        if (i1 % 2 == 0) {
                            cArr6 = new char[bus.length = cArr.length];
                        } else {
                            cArr6 = new char[bus.length = cArr.length];
                        }
                        bus.pos = 0;
                        while (true) {
                            int pos = bus.pos;
                            int length = bus.length;
                            if (pos >= length) {
                                break;
                            }
                            counterA = (counterB + 91) % 128;
                            cArr6[pos] = (char) (table[cArr[length - 1 - pos] - i] - intValue);
                            // advances bus.pos
                            try {
                                Object[] args = {bus, bus};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-804549820);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class<?>) ReflectionCache.loadClass(212 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            41 - Color.alpha(0), (char) View.getDefaultSize(0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-804549820, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            counterB = (counterA + 49) % 128;
                        }
                        objArr[0] = new String(cArr6);
                        return;
                    }
                    int next = 0;
                    char[] cArr5 = new char[bus.length = iArr.length];
                    while (true) {
                        bus.pos = next;
                        int pos = bus.pos;
                        int length = bus.length;
                        if (pos >= length) {
                            break;
                        }
                        cArr5[pos] = (char) (table[iArr[length - 1 - pos] - i] - intValue);
                        next = pos + 1;
                    }
                    objArr[0] = new String(cArr5);
                    return;
                }
                counterB = (counterA + 69) % 128;
                char[] cArr7 = new char[bus.length = bytes.length];
                bus.pos = 0;
                while (true) {
                    int pos = bus.pos;
                    int length = bus.length;
                    if (pos >= length) {
                        objArr[0] = new String(cArr7);
                        return;
                    }
                    int i2 = counterB + 7;
                    counterA = i2 % 128;
                    if (i2 % 2 != 0) {
                        cArr7[pos] = (char) (table[bytes[length / pos] / i] + intValue);
                        try {
                            Object[] args = {bus, bus};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.loadClass(210 - ImageFormat.getBitsPerPixel(0),
                                        41 - KeyEvent.getDeadChar(0, 0), (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } else {
                        // Bytes are read back to front: with length 4, position 0 reads bytes[3]
                        // and position 3 reads bytes[0], each offset by i before the table lookup.
                        cArr7[pos] = (char) (table[bytes[length - 1 - pos] + i] - intValue);
                        try {
                            Object[] args = {bus, bus};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class<?>) ReflectionCache.loadClass(211 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        40 - TextUtils.indexOf("", '0'), (char) TextUtils.indexOf("", "", 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                }
            }

            // Produces a string of length 1 - 3*s whose first byte is 121 - 2*i, each later byte
            // adding the next keyBytes entry from index 3*s2 + 4. With s at 0 the loop stores one
            // byte and returns; an i of 1 starts the value at 119.
            private static void buildKeyString(short s, short s2, int i, Object[] objArr) {
                int value = 121 - i * 2;
                int step = s * 3;
                byte[] source = keyBytes;
                int index = s2 * 3 + 4;
                byte[] bArr = new byte[1 - step];
                int last = 0 - step;
                int count = 0;
                if (source == null) {
                    value = index++ + value;
                }
                while (true) {
                    bArr[count] = (byte) value;
                    int next = count + 1;
                    if (count == last) {
                        objArr[0] = new String(bArr, 0);
                        return;
                    }
                    byte b = source[index];
                    index++;
                    value += b;
                    count = next;
                }
            }

            public static void initKeyBytes() {
                keyBytes = new byte[]{};
                keyOffset = 133;
            }

            // Runs on each subscription, and every run opens a new cursor over the same acquired
            // query and its bound id.
            @Override
            public IdScanEntity call() throws Exception {
                int i = indexB + 79;
                indexA = i % 128;
                if (i % 2 != 0) {
                    IdScanEntity queryEntity = queryEntity();
                    int i2 = 14 / 0;
                    return queryEntity;
                }
                IdScanEntity queryEntity2 = queryEntity();
                indexA = (indexB + 45) % 128;
                return queryEntity2;
            }

            // Gives the pooled query back once the Callable is collected, so the bound query
            // outlives every subscription to the Maybe.
            @Override
            public void finalize() {
                int i = indexA + 117;
                indexB = i % 128;
                if (i % 2 == 0) {
                    acquire.release();
                    int i2 = 62 / 0;
                } else {
                    acquire.release();
                }
                indexA = (indexB + 23) % 128;
            }

            // The cast to T is erased, so any Throwable, checked ones included, leaves unwrapped;
            // the RuntimeException return type lets callers write throw rethrow(t).
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        int i = drawableIndex + 39;
        childIndex = i % 128;
        if (i % 2 != 0) {
            return m;
        }
        throw null;
    }

    /**
     * Each subscription inserts the captured entity again in its own transaction and emits the row
     * id reported by the insert; subscribing twice adds two rows.
     */
    @Override
    public final Single<Long> insertIdScan(final IdScanEntity idScanEntity) {
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            private static int stateA;
            private static int stateB;

            static {
                stateA = 0;
                stateB = 1;
            }

            // endTransaction in finally rolls the insert back unless setTransactionSuccessful was
            // reached, so a failed insert leaves no partial row.
            private Long insertAndGetId() throws Exception {
                stateA = (stateB + 13) % 128;
                IdScanDao_Impl.this.db.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId binds the entity through the insertion adapter's bind and
                    // returns the new row id as a long, boxed into Long for the Single.
                    long insertAndReturnId = IdScanDao_Impl.this.insertionAdapter.insertAndReturnId(idScanEntity);
                    IdScanDao_Impl.this.db.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    IdScanDao_Impl.this.db.endTransaction();
                }
                int i = stateA + 43;
                stateB = i % 128;
                if (i % 2 == 0) {
                    int i2 = 56 / 0;
                }
                return id;
            }

            @Override
            public Long call() throws Exception {
                stateB = (stateA + 9) % 128;
                Long insertAndGetId = insertAndGetId();
                stateB = (stateA + 29) % 128;
                return insertAndGetId;
            }
        });
        drawableIndex = (childIndex + 119) % 128;
        return single;
    }

    /**
     * Each subscription binds the captured entity through updateAdapter.handle in its own
     * transaction; the count of changed rows is not reported.
     */
    @Override
    public final Completable update(final IdScanEntity idScanEntity) {
        Completable callable = Completable.fromCallable(new Callable<Void>() {
            private static int stateA;
            private static int stateB = 1;

            private Void executeUpdate() throws Exception {
                int i = stateB + 125;
                stateA = i % 128;
                if (i % 2 == 0) {
                    IdScanDao_Impl.this.db.beginTransaction();
                    try {
                        // handle calls bind, so the row is matched by the id bound at position 10
                        // of bindEntity.
                        IdScanDao_Impl.this.updateAdapter.handle(idScanEntity);
                        IdScanDao_Impl.this.db.setTransactionSuccessful();
                    } finally {
                        IdScanDao_Impl.this.db.endTransaction();
                    }
                    return null;
                }
                IdScanDao_Impl.this.db.beginTransaction();
                try {
                    IdScanDao_Impl.this.updateAdapter.handle(idScanEntity);
                    IdScanDao_Impl.this.db.setTransactionSuccessful();
                } finally {
                    IdScanDao_Impl.this.db.endTransaction();
                }
                throw null;
            }

            @Override
            public Void call() throws Exception {
                int i = stateB + 7;
                stateA = i % 128;
                if (i % 2 != 0) {
                    executeUpdate();
                    throw null;
                }
                return executeUpdate();
            }
        });
        childIndex = (drawableIndex + 91) % 128;
        return callable;
    }

    /**
     * Collections.emptyList() returns a shared immutable list, so callers cannot add to the
     * result.
     */
    public static List<Class<?>> emptyClassList() {
        childIndex = (drawableIndex + 69) % 128;
        List<Class<?>> emptyList = Collections.emptyList();
        drawableIndex = (childIndex + 27) % 128;
        return emptyList;
    }

    /**
     * The cast to T is erased, so checked exceptions pass through without being declared or
     * wrapped; callers write throw rethrow(t) so the compiler sees each such path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
