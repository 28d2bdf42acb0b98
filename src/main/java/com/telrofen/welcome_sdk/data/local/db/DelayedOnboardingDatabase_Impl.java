/*
 * Room database implementation backing DelayedOnboardingDatabase. It builds the SQLite open
 * helper, an invalidation tracker over fifteen tables, a table-clearing routine and fifteen DAO
 * instances, each created lazily under double-checked locking on a volatile field. Several
 * overrides, and the static getCallbacks and setDatabase helpers, hand their arguments to
 * dispatch, whose selector always equals p + q; dispatch then runs one of the private FromArgs
 * helpers or reads mCallbacks. Table names, SQL text and hash strings are produced at run time by
 * decodeString or decodeCharsWithTable, each of which writes its result into a one-element Object
 * array that the caller reads and interns. Many methods also step the shared static counters
 * modulo 128, and in several of them the parity of that step decides whether the method throws
 * before returning.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.strings.decode.DecodeCursor;
import com.strings.decode.StringDecoder;
import com.strings.decode.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao_Impl;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {

    private static int decodeKeySeed;
    // Byte source for buildKeyString, set to a new array by initDecodeKeys from the static
    // initializer during class initialization.
    private static byte[] decodeKeyBytes;
    // Lookup table for decodeCharsWithTable. Each call maps a fresh copy through a reflected
    // converter before indexing it, so this static array itself is never modified.
    private static char[] charTable;
    // Together with useByteKey, picks the branch in decodeCharsWithTable. The byte-key branch is
    // tried first, the char-data branch runs only when useByteKey is false, and the int-code
    // branch only when both flags are false.
    private static boolean useCharKey;
    private static boolean useByteKey;
    // Argument to the reflected call that yields the offset subtracted from every table entry in
    // decodeCharsWithTable.
    private static int decodeSeedInt;
    // XORed with a fixed 64-bit constant to form the key given to StringDecoder.decode, and also
    // passed unchanged as the third argument of the per-character reflected call in decodeString.
    private static long decodeMask;

    // Shared step counters kept in 0..127 by the % 128 in each update. Methods read one and write
    // the other, so what a call sees depends on every earlier call in the process, across all
    // instances, with no synchronization.
    private static int phase;
    private static int nextPhase;

    // Second counter pair used by the two decode helpers. Both read rotationOffset for their
    // parity gates, and only the int-code branch of decodeCharsWithTable writes it back.
    private static int rotationCursor;
    private static int rotationOffset;

    // Each DAO field stays null until its getter first runs, and is then written once under the
    // instance lock. Being volatile lets the getter's unlocked first read see a fully constructed
    // object.
    private volatile IdScanDao idScanDao;

    private volatile FlowModulesDao flowModulesDao;

    private volatile SelfieScanResultDao selfieScanResultDao;

    private volatile DelayedOnboardingDao delayedOnboardingDao;

    private volatile IdScanResultDao idScanResultDao;

    private volatile SelfieScanDao selfieScanDao;

    private volatile FlowConfigDao flowConfigDao;

    private volatile ModuleTypeDao moduleTypeDao;

    private volatile SessionConfigDao sessionConfigDao;

    private volatile ProcessIdDao processIdDao;

    private volatile ProcessIdResultDao processIdResultDao;

    private volatile FaceMatchDao faceMatchDao;

    private volatile FaceMatchResultDao faceMatchResultDao;

    private volatile DocumentScanResultDao documentScanResultDao;

    private volatile DocumentScanDao documentScanDao;

    static {
        // Runs first so that decodeKeyBytes is in place. The whole block completes during class
        // initialization, before any method here can be called.
        initDecodeKeys();
        rotationCursor = 0;
        // With rotationOffset at 1, the first gate in decodeString computes 1 + 29 = 30, which is
        // even and passes. The gate in decodeCharsWithTable computes 1 + 3 = 4, which takes the
        // else branch.
        rotationOffset = 1;
        // Starting values are phase 0 and nextPhase 1. For example, the first
        // createInvalidationTracker call computes 1 + 3 = 4, which is even, so it returns
        // normally.
        phase = 0;
        nextPhase = 1;
        decodeMask = -1763222112694648770L;
        decodeSeedInt = -1638656870;
        useCharKey = true;
        useByteKey = true;
        charTable = new char[]{};
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // dispatch chooses by p + q alone, and -475213804 + 475213806 = 2 selects
        // createOpenHelperFromArgs. The identity hash only feeds the bitwise mix and never changes
        // the case.
        return (SupportSQLiteOpenHelper) dispatch(new Object[]{this, configuration}, -475213804, 475213806,
                System.identityHashCode(this));
    }

    // Reached through dispatch case 3 from getCallbacksTimedAlt and returns the instance's
    // mCallbacks. When phase is odd, phase + 29 is even and the division by zero throws
    // ArithmeticException instead.
    private static Object getCallbacksFromArgs(Object[] args) {
        DelayedOnboardingDatabase_Impl self = (DelayedOnboardingDatabase_Impl) args[0];
        int current = phase;
        nextPhase = (current + 59) % 128;
        List<RoomDatabase.Callback> result = self.mCallbacks;
        int step = current + 29;
        nextPhase = step % 128;
        if (step % 2 == 0) {
            int trap = 51 / 0;
        }
        return result;
    }

    // Gives Room a tracker over the fifteen table names built below. The two empty maps mean no
    // table has a shadow table and no view is tracked.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Fifteen slots, one per table, matching the fifteen DAOs and the fifteen entries in
        // getRequiredTypeConverters.
        String[] tables = new String[15];
        Object[] name = new Object[1];
        float maxVolume = AudioTrack.getMaxVolume();
        // The key argument is a platform call folded to a fixed value, here the sign of
        // AudioTrack.getMaxVolume(), which is 1 because that volume is positive. Each following
        // call overwrites name[0], so every entry is read and interned right after its own decode.
        decodeString("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, name);
        tables[0] = ((String) name[0]).intern();
        decodeString("", -TextUtils.indexOf("", '0', 0, 0), name);
        tables[1] = ((String) name[0]).intern();
        decodeString("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 1, name);
        tables[2] = ((String) name[0]).intern();
        decodeCharsWithTable(null, "", null, 126 - TextUtils.indexOf("", '0', 0), name);
        tables[3] = ((String) name[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decodeString("", 1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), name);
        tables[4] = ((String) name[0]).intern();
        decodeCharsWithTable(null, "", null, 127 - TextUtils.getOffsetAfter("", 0), name);
        tables[5] = ((String) name[0]).intern();
        decodeString("", 1 - TextUtils.getCapsMode("", 0, 0), name);
        tables[6] = ((String) name[0]).intern();
        decodeCharsWithTable(null, "", null, TextUtils.indexOf("", "") + 127, name);
        tables[7] = ((String) name[0]).intern();
        // AndroidCharacter.getMirror('0') returns '0' (48) because a digit has no mirror, so the
        // key is 48 - 47 = 1.
        decodeString("", AndroidCharacter.getMirror('0') - 47, name);
        tables[8] = ((String) name[0]).intern();
        // Color.red(0) is 0, so the key here is 0 + 1 = 1.
        decodeString("", Color.red(0) + 1, name);
        tables[9] = ((String) name[0]).intern();
        decodeString("", 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), name);
        tables[10] = ((String) name[0]).intern();
        decodeString("", 1 - ExpandableListView.getPackedPositionType(0L), name);
        tables[11] = ((String) name[0]).intern();
        decodeString("", 1 - (android.os.Process.myPid() >> 22), name);
        tables[12] = ((String) name[0]).intern();
        decodeCharsWithTable(null, "", null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, name);
        tables[13] = ((String) name[0]).intern();
        decodeCharsWithTable(null, "", null, 126 - ExpandableListView.getPackedPositionChild(0L), name);
        tables[14] = ((String) name[0]).intern();
        // The string array is passed as the varargs list of table names the tracker watches.
        InvalidationTracker tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, tables);
        // phase becomes (nextPhase + 3) % 128. When nextPhase is even the step is odd, and
        // ArithmeticException is thrown after the tracker is built but before it is returned.
        int step = nextPhase + 3;
        phase = step % 128;
        if (step % 2 != 0) {
            int trap = 93 / 0;
        }
        return tracker;
    }

    // Runs fifteen run-time-built statements inside one Room transaction. It then runs a query
    // whose cursor is closed at once and, only outside any transaction, one more statement. The
    // failure path repeats those closing steps before rethrowing.
    @Override
    public final void clearAllTables() {
        phase = (nextPhase + 117) % 128;
        // Room's assertNotMainThread throws IllegalStateException on the main thread unless the
        // builder allowed main-thread queries, so this must be called from a background thread.
        super.assertNotMainThread();
        // The handle is fetched before the try so that both the try body and the catch block use
        // the same connection.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All statements below share this one transaction. If any of them throws, the catch
            // ends it without setTransactionSuccessful, so the earlier statements are rolled back.
            super.beginTransaction();
            Object[] sql = new Object[1];
            // Every statement is decoded into the same sql[0] slot and executed at once, so each
            // decode and execSQL pair must stay together in this order.
            decodeCharsWithTable(null, "", null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, Gravity.getAbsoluteGravity(0, 0) + 127, sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeString("", TextUtils.getOffsetBefore("", 0) + 1, sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, 127 - TextUtils.indexOf("", "", 0, 0), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, 126 - TextUtils.lastIndexOf("", '0'), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, (KeyEvent.getMaxKeyCode() >> 16) + 127, sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeString("", KeyEvent.getDeadChar(0, 0) + 1, sql);
            _db.execSQL(((String) sql[0]).intern());
            // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so the key is -16777089 + 16777216
            // = 127. The last statement reaches the same 127 as -16777216 + 16777343.
            decodeCharsWithTable(null, "", null, -16777089 - Color.rgb(0, 0, 0), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeString("", TextUtils.getOffsetAfter("", 0) + 1, sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, sql);
            _db.execSQL(((String) sql[0]).intern());
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            decodeString("", 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, sql);
            _db.execSQL(((String) sql[0]).intern());
            decodeCharsWithTable(null, "", null, Color.rgb(0, 0, 0) + 16777343, sql);
            _db.execSQL(((String) sql[0]).intern());
            // Marked successful only after the last statement, so the endTransaction below the try
            // commits all fifteen together.
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            // Ending without the success mark rolls everything back. The closing query and
            // statement still run, and then the original throwable is rethrown unchanged.
            super.endTransaction();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] pragma = new Object[1];
            // The key is the sign of SystemClock.elapsedRealtimeNanos(), which is 1 once the clock
            // has advanced past zero.
            decodeString("", elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1, pragma);
            // The query result is not read; closing the cursor at once releases it.
            _db.query(((String) pragma[0]).intern()).close();
            // This statement is skipped while the connection is still inside a transaction, for
            // example when clearAllTables runs nested in a caller's transaction.
            if (!_db.inTransaction()) {
                Object[] vacuum = new Object[1];
                decodeString("", 1 - Color.alpha(0), vacuum);
                _db.execSQL(((String) vacuum[0]).intern());
            }
            throw e;
        }
        // On the normal path this commits, because setTransactionSuccessful has already run.
        super.endTransaction();
        Object[] pragma = new Object[1];
        decodeString("", 1 - Color.green(0), pragma);
        _db.query(((String) pragma[0]).intern()).close();
        if (!_db.inTransaction()) {
            phase = (nextPhase + 33) % 128;
            float minVolume = AudioTrack.getMinVolume();
            Object[] vacuum = new Object[1];
            // AudioTrack.getMinVolume() is 0.0, so its sign is 0 and the key is 1. The phase
            // updates around this call do not affect the SQL.
            decodeString("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1, vacuum);
            _db.execSQL(((String) vacuum[0]).intern());
            phase = (nextPhase + 35) % 128;
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // -382802878 + 382802879 = 1 selects case 1, which builds a new one-element list and a new
        // migration object on every call.
        return (List<Migration>) dispatch(new Object[]{this, autoMigrationSpecs}, -382802878, 382802879, System.identityHashCode(this));
    }

    @Override
    public final IdScanDao idScanDao() {
        // Fast path with no lock once the DAO exists. The second check under the lock stops two
        // racing threads from each constructing one.
        if (idScanDao != null) {
            return idScanDao;
        } else {
            synchronized (this) {
                if (idScanDao == null) {
                    // The DAO receives this database and runs its queries against it.
                    idScanDao = new IdScanDao_Impl(this);
                }
                return idScanDao;
            }
        }
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        int step = phase + 97;
        nextPhase = step % 128;
        // The method returns a new empty set, so no auto-migration spec class has to be supplied.
        // When phase is odd the step is even, and throw null raises NullPointerException instead.
        if (step % 2 == 0) {
            throw null;
        }
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Pairs each DAO interface with the converter classes its implementation reports. Room
        // matches this map against the converters supplied in the database configuration.
        _typeConvertersMap.put(DelayedOnboardingDao.class, DelayedOnboardingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FlowConfigDao.class, FlowConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SessionConfigDao.class, SessionConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ModuleTypeDao.class, ModuleTypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FlowModulesDao.class, FlowModulesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(IdScanDao.class, IdScanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(IdScanResultDao.class, IdScanResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProcessIdDao.class, ProcessIdDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ProcessIdResultDao.class, ProcessIdResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DocumentScanDao.class, DocumentScanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DocumentScanResultDao.class, DocumentScanResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SelfieScanDao.class, SelfieScanDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SelfieScanResultDao.class, SelfieScanResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FaceMatchDao.class, FaceMatchDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FaceMatchResultDao.class, FaceMatchResultDao_Impl.getRequiredConverters());
        phase = (nextPhase + 13) % 128;
        return _typeConvertersMap;
    }

    @Override
    public final FaceMatchDao faceMatchDao() {
        if (faceMatchDao != null) {
            return faceMatchDao;
        } else {
            synchronized (this) {
                if (faceMatchDao == null) {
                    // Same double-checked creation as idScanDao, so all callers of this database
                    // share one instance.
                    faceMatchDao = new FaceMatchDao_Impl(this);
                }
                return faceMatchDao;
            }
        }
    }

    @Override
    public final FaceMatchResultDao faceMatchResultDao() {
        if (faceMatchResultDao != null) {
            return faceMatchResultDao;
        } else {
            synchronized (this) {
                if (faceMatchResultDao == null) {
                    faceMatchResultDao = new FaceMatchResultDao_Impl(this);
                }
                return faceMatchResultDao;
            }
        }
    }

    @Override
    public final SelfieScanDao selfieScanDao() {
        if (selfieScanDao != null) {
            return selfieScanDao;
        } else {
            synchronized (this) {
                if (selfieScanDao == null) {
                    selfieScanDao = new SelfieScanDao_Impl(this);
                }
                return selfieScanDao;
            }
        }
    }

    @Override
    public final ProcessIdResultDao processIdResultDao() {
        if (processIdResultDao != null) {
            return processIdResultDao;
        } else {
            synchronized (this) {
                if (processIdResultDao == null) {
                    processIdResultDao = new ProcessIdResultDao_Impl(this);
                }
                return processIdResultDao;
            }
        }
    }

    public static List<RoomDatabase.Callback> getCallbacksGuarded(DelayedOnboardingDatabase_Impl instance) {
        // Two gates apply: phase + 11 must be odd, and then (that value % 128) + 19 must be even.
        // An odd value plus 19 is always even, so the second gate never throws once the first has
        // passed. For example, phase 0 gives 11 and then 30 and returns the list, while phase 1
        // gives 12 and throws NullPointerException.
        int step = phase + 11;
        int next = step % 128;
        nextPhase = next;
        int parity = step % 2;
        List<RoomDatabase.Callback> result = instance.mCallbacks;
        if (parity == 0) {
            throw null;
        }
        next += 19;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static List<RoomDatabase.Callback> getCallbacksStrict(DelayedOnboardingDatabase_Impl instance) {
        // Returns mCallbacks only when phase + 25 is odd, i.e. when phase is even; otherwise it
        // throws NullPointerException.
        int step = phase + 25;
        nextPhase = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> result = instance.mCallbacks;
        if (parity == 0) {
            throw null;
        }
        return result;
    }

    public static List<RoomDatabase.Callback> getCallbacksChecked(DelayedOnboardingDatabase_Impl instance) {
        // Returns mCallbacks when phase is even. When phase is odd, phase + 57 is even and the
        // division throws ArithmeticException.
        int step = phase + 57;
        nextPhase = step % 128;
        int parity = step % 2;
        List<RoomDatabase.Callback> result = instance.mCallbacks;
        if (parity == 0) {
            int trap = 17 / 0;
        }
        return result;
    }

    public static List<RoomDatabase.Callback> getCallbacksDirect(DelayedOnboardingDatabase_Impl instance) {
        int current = phase;
        // This write to nextPhase is replaced by the one below. The outcome depends only on phase
        // + 117, which throws ArithmeticException when phase is odd.
        nextPhase = (current + 55) % 128;
        List<RoomDatabase.Callback> result = instance.mCallbacks;
        int step = current + 117;
        nextPhase = step % 128;
        if (step % 2 == 0) {
            int trap = 9 / 0;
        }
        return result;
    }

    public static List<RoomDatabase.Callback> getCallbacksPaired(DelayedOnboardingDatabase_Impl instance) {
        // Unlike the others, this gate depends on nextPhase: it throws NullPointerException when
        // nextPhase is even. With the initial nextPhase of 1 the step is 76, and the list is
        // returned.
        int step = nextPhase + 75;
        int next = step % 128;
        phase = next;
        int parity = step % 2;
        List<RoomDatabase.Callback> result = instance.mCallbacks;
        if (parity != 0) {
            throw null;
        }
        next += 57;
        nextPhase = next % 128;
        return result;
    }

    @Override
    public final DelayedOnboardingDao delayedOnboardingDao() {
        if (delayedOnboardingDao != null) {
            return delayedOnboardingDao;
        } else {
            synchronized (this) {
                if (delayedOnboardingDao == null) {
                    delayedOnboardingDao = new DelayedOnboardingDao_Impl(this);
                }
                return delayedOnboardingDao;
            }
        }
    }

    public static List<RoomDatabase.Callback> getCallbacksLazy(DelayedOnboardingDatabase_Impl instance) {
        // phase is first set to (nextPhase + 5) % 128, and the call throws when that value is odd.
        // For example, nextPhase 1 gives phase 6 and step 59, which is odd, so the list is
        // returned.
        int current = phase = (nextPhase + 5) % 128;
        List<RoomDatabase.Callback> result = instance.mCallbacks;
        int step = current + 53;
        nextPhase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static void initInvalidationTracker(DelayedOnboardingDatabase_Impl instance, SupportSQLiteDatabase db) {
        nextPhase = (phase + 1) % 128;
        // Room starts tracking on db before the parity check. If phase + 51 turns out even, the
        // tracker is already set up when ArithmeticException is thrown.
        instance.internalInitInvalidationTracker(db);
        int step = phase + 51;
        nextPhase = step % 128;
        if (step % 2 == 0) {
            int trap = 90 / 0;
        }
    }

    @Override
    public final DocumentScanDao documentScanDao() {
        if (documentScanDao != null) {
            return documentScanDao;
        } else {
            synchronized (this) {
                if (documentScanDao == null) {
                    documentScanDao = new DocumentScanDao_Impl(this);
                }
                return documentScanDao;
            }
        }
    }

    @Override
    public final ProcessIdDao processIdDao() {
        // 1361439632 - 1361439628 = 4 selects processIdDaoFromArgs, so this DAO is created through
        // dispatch rather than inline like the other getters.
        return (ProcessIdDao) dispatch(new Object[]{this}, 1361439632, -1361439628, System.identityHashCode(this));
    }

    @Override
    public final IdScanResultDao idScanResultDao() {
        if (idScanResultDao != null) {
            return idScanResultDao;
        } else {
            synchronized (this) {
                if (idScanResultDao == null) {
                    idScanResultDao = new IdScanResultDao_Impl(this);
                }
                return idScanResultDao;
            }
        }
    }

    public static List<RoomDatabase.Callback> getCallbacksTimed(DelayedOnboardingDatabase_Impl target) {
        // The low bits of currentTimeMillis passed as r do not affect the choice. 1444387480 -
        // 1444387480 = 0 matches no case and falls to the default branch, which returns
        // mCallbacks.
        return (List<RoomDatabase.Callback>) dispatch(new Object[]{target}, 1444387480, -1444387480, (int) System.currentTimeMillis());
    }

    @Override
    public final SessionConfigDao sessionConfigDao() {
        if (sessionConfigDao != null) {
            return sessionConfigDao;
        } else {
            synchronized (this) {
                if (sessionConfigDao == null) {
                    sessionConfigDao = new SessionConfigDao_Impl(this);
                }
                return sessionConfigDao;
            }
        }
    }

    public static SupportSQLiteDatabase setDatabase(DelayedOnboardingDatabase_Impl dbRef, SupportSQLiteDatabase db) {
        // -1143612053 + 1143612058 = 5 selects setDatabaseFromArgs, which stores db as the
        // instance's mDatabase and returns it.
        return (SupportSQLiteDatabase) dispatch(new Object[]{dbRef, db}, -1143612053, 1143612058, (int) System.currentTimeMillis());
    }

    @Override
    public final ModuleTypeDao moduleTypeDao() {
        if (moduleTypeDao != null) {
            return moduleTypeDao;
        } else {
            synchronized (this) {
                if (moduleTypeDao == null) {
                    moduleTypeDao = new ModuleTypeDao_Impl(this);
                }
                return moduleTypeDao;
            }
        }
    }

    public static List<RoomDatabase.Callback> getCallbacksCounted(DelayedOnboardingDatabase_Impl source) {
        // This variant has no parity gate, so it always returns the list. For example, nextPhase 1
        // makes phase 62 and then nextPhase (62 + 45) % 128 = 107.
        int current = phase = (nextPhase + 61) % 128;
        List<RoomDatabase.Callback> callbacks = source.mCallbacks;
        nextPhase = (current + 45) % 128;
        return callbacks;
    }

    public static List<RoomDatabase.Callback> getCallbacksTimedAlt(DelayedOnboardingDatabase_Impl capture) {
        // 1417779991 - 1417779988 = 3 selects getCallbacksFromArgs, which can throw depending on
        // phase.
        return (List<RoomDatabase.Callback>) dispatch(new Object[]{capture}, 1417779991, -1417779988, (int) System.currentTimeMillis());
    }

    @Override
    public final FlowConfigDao flowConfigDao() {
        if (flowConfigDao != null) {
            return flowConfigDao;
        } else {
            synchronized (this) {
                if (flowConfigDao == null) {
                    flowConfigDao = new FlowConfigDao_Impl(this);
                }
                return flowConfigDao;
            }
        }
    }

    @Override
    public final SelfieScanResultDao selfieScanResultDao() {
        if (selfieScanResultDao != null) {
            return selfieScanResultDao;
        } else {
            synchronized (this) {
                if (selfieScanResultDao == null) {
                    selfieScanResultDao = new SelfieScanResultDao_Impl(this);
                }
                return selfieScanResultDao;
            }
        }
    }

    // Picks the operation from a bitwise mix of the three selector arguments.
    public static Object dispatch(Object[] args, int p, int q, int r) {
        int notR = ~r;
        int notP = ~p;
        int notQ = ~q;
        int notPOrNotQ = notP | notQ;
        int notROrNotQ = notR | notQ;
        // The mix reduces to p + q (mod 2^32) for every r. Per bit, the terms are 193p + 193q -
        // 192((p & ~q) | ~r) - 384(q & (p | r)) + 192(~(p | q | r) | (q & r & ~p) | (p & q & ~r)),
        // and all eight bit combinations leave p + q. For example, p = q = 1 and r = 0 give 386 +
        // 192 - 384 - 192 = 2.
        int selector = p * 193 + q * 193 + (~(notP | q) | notR) * -192 + (~notROrNotQ | ~notPOrNotQ) * -384
                + (~(p | q | r) | (~(notROrNotQ | p) | ~(notPOrNotQ | r))) * 192;
        Object result;
        switch (selector) {
            case 1 -> {
                // Builds a new list holding one new migration object, then advances phase.
                result = Arrays.asList(new Migration[]{new DelayedOnboardingDatabase_AutoMigration_1_2_Impl()});
                phase = (nextPhase + 57) % 128;
            }
            case 2 -> result = createOpenHelperFromArgs(args);
            case 3 -> result = getCallbacksFromArgs(args);
            case 4 -> result = processIdDaoFromArgs(args);
            case 5 -> result = setDatabaseFromArgs(args);
            // Any other selector, such as 0 from getCallbacksTimed, returns args[0]'s mCallbacks
            // after two counter updates, with no parity gate.
            default -> {
                DelayedOnboardingDatabase_Impl inst = (DelayedOnboardingDatabase_Impl) args[0];
                int current = nextPhase = (phase + 33) % 128;
                result = inst.mCallbacks;
                phase = (current + 41) % 128;
            }
        }
        return result;
    }

    // Same double-checked creation as the inline getters, but as a static helper. It locks on the
    // passed instance, so it shares the lock the other getters use on that database.
    private static Object processIdDaoFromArgs(Object[] args) {
        DelayedOnboardingDatabase_Impl self2 = (DelayedOnboardingDatabase_Impl) args[0];
        if (self2.processIdDao != null) {
            return self2.processIdDao;
        }
        synchronized (self2) {
            if (self2.processIdDao == null) {
                self2.processIdDao = new ProcessIdDao_Impl(self2);
            }
            return self2.processIdDao;
        }
    }

    @Override
    public final FlowModulesDao flowModulesDao() {
        if (flowModulesDao != null) {
            return flowModulesDao;
        } else {
            synchronized (this) {
                if (flowModulesDao == null) {
                    flowModulesDao = new FlowModulesDao_Impl(this);
                }
                return flowModulesDao;
            }
        }
    }

    @Override
    public final DocumentScanResultDao documentScanResultDao() {
        if (documentScanResultDao != null) {
            return documentScanResultDao;
        } else {
            synchronized (this) {
                if (documentScanResultDao == null) {
                    documentScanResultDao = new DocumentScanResultDao_Impl(this);
                }
                return documentScanResultDao;
            }
        }
    }

    // Public and static, so a later call replaces decodeKeyBytes with a new array. buildKeyString
    // always reads whatever array is current.
    public static void initDecodeKeys() {
        decodeKeyBytes = new byte[]{};
        decodeKeySeed = 46;
    }

    // Builds the helper Room opens the database through. A RoomOpenHelper wraps this instance's
    // delegate and two hash strings, and is set as the callback of a SupportSQLiteOpenHelper made
    // by the configuration's factory with the configured context and name.
    private static Object createOpenHelperFromArgs(Object[] args) {
        DelayedOnboardingDatabase_Impl self3 = (DelayedOnboardingDatabase_Impl) args[0];
        DatabaseConfiguration cfg = (DatabaseConfiguration) args[1];
        // The delegate receives self3, so its open and create callbacks act on this database.
        RoomOpenHelper.Delegate del = new DelayedOnboardingDatabase_Impl$1(self3);
        Object[] identityOut = new Object[1];
        decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, identityOut);
        // Both hashes are built the same way as the table names: decoded into a fresh one-element
        // array and then interned.
        String identityHash = ((String) identityOut[0]).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] legacyOut = new Object[1];
        decodeString("", 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), legacyOut);
        String legacyHash = ((String) legacyOut[0]).intern();
        // When it opens the database, RoomOpenHelper checks the identity hash stored in the
        // database file against these strings.
        RoomOpenHelper roomHelper = new RoomOpenHelper(cfg, del, identityHash, legacyHash);
        SupportSQLiteOpenHelper.Configuration sqlCfg = SupportSQLiteOpenHelper.Configuration.builder(cfg.context).name(cfg.name).callback(roomHelper).build();
        // Using the configuration's factory keeps whichever SQLite open-helper implementation the
        // builder chose.
        SupportSQLiteOpenHelper helper = cfg.sqliteOpenHelperFactory.create(sqlCfg);
        phase = (nextPhase + 87) % 128;
        return helper;
    }

    private static Object setDatabaseFromArgs(Object[] args) {
        DelayedOnboardingDatabase_Impl inst = (DelayedOnboardingDatabase_Impl) args[0];
        SupportSQLiteDatabase sdb = (SupportSQLiteDatabase) args[1];
        int step = phase + 67;
        nextPhase = step % 128;
        int parity = step % 2;
        // mDatabase is assigned before the parity check. So even when phase + 67 is even and
        // ArithmeticException is thrown, the field already holds sdb.
        inst.mDatabase = sdb;
        if (parity == 0) {
            int trap = 56 / 0;
        }
        return sdb;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(String s, int minKey, Object[] out) {
        try {
            // A parity gate on the shared counter: an odd step throws NullPointerException before
            // any decoding starts. With rotationOffset at its initial 1 the step is 30, and
            // decoding proceeds.
            int step = rotationOffset + 29;
            rotationCursor = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            char[] chars = s != null ? s.toCharArray() : null;
            StringDecoder decoder = new StringDecoder();
            // The first four chars of the returned array form a header that is excluded from
            // out[0] at the end.
            char[] decDecoded = StringDecoder.decode(decodeMask ^ 0xf966e6ff9bd6a425L, chars, minKey);
            // The cursor starts just after the four-char header, and index is kept as cursor - 4,
            // the position within the output.
            decoder.cursor = 4;
            while (decoder.cursor < decDecoded.length) {
                rotationCursor = (rotationOffset + 123) % 128;
                decoder.index = decoder.cursor - 4;
                // Each body char is XORed with the header char at cursor % 4, so the header acts
                // as a repeating key. For example, cursor 9 pairs with header slot 1.
                long mask = decDecoded[decoder.cursor] ^ decDecoded[decoder.cursor % 4];
                try {
                    Object[] mArgs = {mask, (long) decoder.index, decodeMask};
                    // The method is resolved once, cached under a fixed id in
                    // ReflectionCache.methodCache, and reused by later calls and by other strings.
                    Object invoked = ReflectionCache.methodCache.get(-271064439);
                    if (invoked == null) {
                        Class target = (Class) ReflectionCache.loadClass(Color.blue(0) + 2080, KeyEvent.normalizeMetaState(0) + 19, (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 57357));
                        Object[] methodName = new Object[1];
                        buildKeyString((byte) 0, (byte) (0 | 55), (byte) 0, methodName);
                        invoked = target.getMethod((String) methodName[0], long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(-271064439, invoked);
                    }
                    // The reflected method receives the XOR value, the output index and decodeMask
                    // as longs, and its Character result replaces the body char in place.
                    char keyChar = (Character) ((Method) invoked).invoke(null, mArgs);
                    decDecoded[decoder.cursor] = keyChar;
                } catch (Throwable throwable) {
                    // Reflection wraps exceptions thrown by the invoked method. Rethrowing the
                    // cause surfaces the method's own exception, and a throwable with no cause is
                    // rethrown as is.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                try {
                    Object invoked2 = ReflectionCache.methodCache.get(-2107012578);
                    if (invoked2 == null) {
                        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class target = (Class) ReflectionCache.loadClass(1367 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 66 - View.combineMeasuredStates(0, 0), (char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1));
                        Object[] methodName = new Object[1];
                        buildKeyString((byte) 0, (byte) (0 | 50), (byte) 0, methodName);
                        invoked2 = target.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2107012578, invoked2);
                    }
                    Method m2 = (Method) invoked2;
                    // Nothing else in this loop changes decoder.cursor, so ending the loop depends
                    // on this call, which receives the decoder as both of its arguments.
                    m2.invoke(null, decoder, decoder);
                } catch (Throwable throwable2) {
                    Throwable cause = throwable2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable2;
                }
            }
            // Drops the four header chars; for example, a decoded array of length 10 yields a
            // 6-character string.
            out[0] = new String(decDecoded, 4, decDecoded.length - 4);
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions from reflection leave undeclared. The throw
            // keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    // Decodes from byte, char or int codes through the char table into out[0].
    private static void decodeCharsWithTable(int[] indexCodes, String keyBytesStr, String dataStr, int minKey, Object[] out) {
        try {
            char[] dataChars = dataStr != null ? dataStr.toCharArray() : null;
            byte[] keyBytes = null;
            if (keyBytesStr != null) {
                // With rotationOffset at 1 the step is 4, which is even, so the else branch runs.
                // An odd step reads the bytes and then throws ArithmeticException.
                int step = rotationOffset + 3;
                rotationCursor = step % 128;
                if (step % 2 != 0) {
                    keyBytes = keyBytesStr.getBytes("");
                    int trap = 43 / 0;
                } else {
                    keyBytes = keyBytesStr.getBytes("");
                }
            }
            DecodeCursor cursor = new DecodeCursor();
            // The static table is read once into a local, so every lookup in this call uses the
            // same converted copy.
            char[] localTable = charTable;
            if (localTable != null) {
                char[] copy = new char[localTable.length];
                for (int i = 0; i < localTable.length; i++) {
                    try {
                        // Each entry is passed as an int to a reflected method, and its Character
                        // result fills the copy. The copy replaces localTable only after every
                        // entry has been converted.
                        Object[] converterArgs = {(int) localTable[i]};
                        Object invoked3 = ReflectionCache.methodCache.get(-1763363349);
                        if (invoked3 == null) {
                            Class target = (Class) ReflectionCache.loadClass(1633 - Color.green(0), 19 + (ViewConfiguration.getScrollBarSize() >> 8), (char) Color.argb(0, 0, 0, 0));
                            Object[] methodName = new Object[1];
                            buildKeyString((byte) 0, (byte) 0, (byte) 0, methodName);
                            invoked3 = target.getMethod((String) methodName[0], int.class);
                            ReflectionCache.methodCache.put(-1763363349, invoked3);
                        }
                        copy[i] = (char) ((Character) ((Method) invoked3).invoke(null, converterArgs));
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
                localTable = copy;
            }
            int offset;
            try {
                Object[] offsetArgs = {decodeSeedInt};
                Object invoked4 = ReflectionCache.methodCache.get(-1500060959);
                if (invoked4 == null) {
                    Class target = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 2215, 19 - Color.argb(0, 0, 0, 0), (char) TextUtils.getOffsetBefore("", 0));
                    Object[] methodName = new Object[1];
                    buildKeyString((byte) 0, (byte) (0 + 2), (byte) (0 + 2 - 2), methodName);
                    invoked4 = target.getMethod((String) methodName[0], int.class);
                    ReflectionCache.methodCache.put(-1500060959, invoked4);
                }
                // The offset is fetched once per call and subtracted from every output char in
                // whichever branch runs.
                offset = (Integer) ((Method) invoked4).invoke(null, offsetArgs);
            } catch (Throwable throwable2) {
                Throwable cause = throwable2.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable2;
            }
            // Output positions run forward while input is read from the end, so the result is
            // reversed; for example, with three key bytes, buf[0] comes from keyBytes[2]. The
            // table index is the byte plus minKey, which shifts a negative byte upward.
            if (useByteKey) {
                char[] buf = new char[keyBytes.length];
                cursor.length = keyBytes.length;
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    byte raw = keyBytes[cursor.length - 1 - cursor.index];
                    buf[cursor.index] = (char) (localTable[raw + minKey] - offset);
                    try {
                        Object[] objs = {cursor, cursor};
                        Object invoked5 = ReflectionCache.methodCache.get(-804549820);
                        if (invoked5 == null) {
                            invoked5 = ((Class) ReflectionCache.loadClass(211 - (ViewConfiguration.getTapTimeout() >> 16), 41 + (KeyEvent.getMaxKeyCode() >> 16), (char) (ImageFormat.getBitsPerPixel(0) + 1))).getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-804549820, invoked5);
                        }
                        Method adv = (Method) invoked5;
                        // As in decodeString, cursor.index moves only through this reflected call,
                        // which receives the cursor as both of its arguments.
                        adv.invoke(null, objs);
                    } catch (Throwable throwable3) {
                        Throwable cause = throwable3.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable3;
                    }
                }
                out[0] = new String(buf);
                return;
            }
            // Same reversal as the byte branch, but the table index is the char minus minKey; for
            // example, char 130 with minKey 127 reads table slot 3.
            if (useCharKey) {
                char[] buf2 = new char[dataChars.length];
                cursor.length = dataChars.length;
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    rotationCursor = (rotationOffset + 55) % 128;
                    char valRaw = dataChars[cursor.length - 1 - cursor.index];
                    buf2[cursor.index] = (char) (localTable[valRaw - minKey] - offset);
                    try {
                        Object[] objs2 = {cursor, cursor};
                        Object invoked6 = ReflectionCache.methodCache.get(-804549820);
                        if (invoked6 == null) {
                            invoked6 = ((Class) ReflectionCache.loadClass(210 - TextUtils.lastIndexOf("", '0'), 41 + (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-804549820, invoked6);
                        }
                        Method p = (Method) invoked6;
                        p.invoke(null, objs2);
                    } catch (Throwable throwable4) {
                        Throwable cause = throwable4.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable4;
                    }
                    rotationCursor = (rotationOffset + 21) % 128;
                }
                out[0] = new String(buf2);
                return;
            }
            // Unlike the other two branches, this loop advances its own local pos and copies it
            // into cursor.index on each pass, so it needs no reflected call.
            char[] idxFallback = new char[indexCodes.length];
            int pos = 0;
            cursor.length = indexCodes.length;
            while (true) {
                cursor.index = pos;
                if (cursor.index >= cursor.length) {
                    break;
                }
                // This is the only write to rotationOffset, so after this branch runs, the parity
                // gates at the start of both decode helpers can change outcome.
                rotationOffset = (rotationCursor + 45) % 128;
                int rawIdx = indexCodes[cursor.length - 1 - cursor.index];
                idxFallback[cursor.index] = (char) (localTable[rawIdx - minKey] - offset);
                pos++;
            }
            out[0] = new String(idxFallback);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Builds a short key string from the key bytes into dest[0].
    private static void buildKeyString(int cnt, byte seed, short mode, Object[] dest) {
        // Writes acc as the first byte, then adds one data byte for each later position, starting
        // at data[4 - cnt * 4]. The length is mode * 2 + 1, so every call here passes mode 0, gets
        // a one-byte result equal to 121 - seed, and never reads data.
        byte[] data = decodeKeyBytes;
        int idx = 3 - cnt * 4;
        int stringLen = mode * 2 + 1;
        int acc = 121 - seed;
        byte[] outBuf = new byte[stringLen];
        int writePos = 0;
        // When decodeKeyBytes is null, acc is raised by the string length. With a length of one,
        // the loop still returns before it would index data.
        if (data == null) {
            acc += stringLen;
        }
        while (true) {
            idx++;
            int nextPos = writePos + 1;
            outBuf[writePos] = (byte) acc;
            if (nextPos == stringLen) {
                // new String(bytes, 0) turns each byte into a char holding its unsigned value with
                // a zero high byte; for example, byte -1 becomes char 255.
                dest[0] = new String(outBuf, 0);
                return;
            }
            acc += data[idx];
            writePos = nextPos;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable,
        // checked or not, propagates unchanged. The declared RuntimeException return value is
        // never produced.
        throw (T) thrown;
    }
}
