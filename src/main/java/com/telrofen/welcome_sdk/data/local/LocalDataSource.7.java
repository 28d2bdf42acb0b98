package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;
import hb0.q_2;

import java.io.File;
import java.util.List;
import java.util.Map;

import lb0.b_2;

import yj0.a_2;

// Preference keys are decoded at runtime through buildKey; several public methods
// route to their implementation through the static dispatch method.
@ApplicationScope
public class LocalDataSource {
    /**
     * Counters kept in 0..127. Each method adds a constant to one counter, stores the sum mod 128
     * in the other, and uses its parity to choose a branch. Both start at 0 and only non-negative
     * values are added, so % 128 never yields a negative.
     */
    private static int stateA;
    private static int stateB;
    private static char[] keyChars;
    private final Application application;
    private final SharedPreferences prefs;
    private final WelcomeDatabase database;
    private final b_2 subscriptions;

    /**
     * Which set of values is passed to buildKey depends on the parity of stateA + 75. For example,
     * stateA = 53 gives 128, so stateB becomes 0 and the first branch runs.
     */
    public final void saveFlag(boolean value) {
        int next = stateA + 75;
        stateB = next % 128;
        SharedPreferences.Editor editor;
        Object decodedKey;
        if (next % 2 == 0) {
            editor = prefs.edit();
            char keySeed = (char) Color.green(1);
            int shift = 59 % KeyEvent.normalizeMetaState(0);
            int mask = Color.argb(0, 1, 1, 1) * 20735;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        } else {
            editor = prefs.edit();
            char keySeed = (char) Color.green(0);
            int shift = 45 - KeyEvent.normalizeMetaState(0);
            int mask = Color.argb(0, 0, 0, 0) + 1170;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process already sees the new value.
        editor.putBoolean(((String) decodedKey).intern(), value).apply();
    }

    private static String featureName(FeatureConfig config) throws Exception {
        stateA = (stateB + 105) % 128;
        String name = config.getName();
        int next = stateB + 43;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Receives errors from the saveFlags subscription. The even branch also passes an extra
     * one-element Object array to a_2.i.
     */
    private static void logFlagsError(Throwable e) throws Exception {
        int next = stateA + 59;
        stateB = next % 128;
        if (next % 2 == 0) {
            char keySeed = (char) (8937 - ViewConfiguration.getFadingEdgeLength() / 37);
            int shift = 6 / (byte) KeyEvent.getModifierMetaStateMask();
            float complexToFraction = TypedValue.complexToFraction(0, 2.0F, 0.0F);
            int mask = 27343 - (complexToFraction > 2.0F ? 1 : complexToFraction == 2.0F ? 0 : -1);
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            a_2.i(e, ((String) key[0]).intern(), new Object[1]);
        } else {
            char keySeed = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 31872);
            int shift = (byte) KeyEvent.getModifierMetaStateMask() + 48;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int mask = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1307;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            a_2.i(e, ((String) key[0]).intern());
        }
    }

    /**
     * The array order this, type, category must match the casts in saveIdTypeImpl.
     */
    public final void saveIdType(IdScan.IdType type, IdCategory category) {
        dispatch(new Object[]{this, type, category}, 1554366771, -1554366765, System.identityHashCode(this));
    }

    public final String getStoredString() {
        return (String) dispatch(new Object[]{this}, 1540238584, -1540238562, System.identityHashCode(this));
    }

    /**
     * Resolves a file in the shared Movies directory, using a name that buildKey produces.
     */
    public final File getMoviesFile() {
        int next = stateA + 13;
        stateB = next % 128;
        String directory;
        Object decodedName;
        if (next % 2 == 0) {
            directory = Environment.DIRECTORY_MOVIES;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char keySeed = (char) (13396 - (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1));
            int shift = KeyEvent.getDeadChar(0, 1) + 24;
            int mask = 85 >> View.resolveSize(0, 0);
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedName = key[0];
        } else {
            directory = Environment.DIRECTORY_MOVIES;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char keySeed = (char) (15049 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            int shift = KeyEvent.getDeadChar(0, 0) + 22;
            int mask = 6 - View.resolveSize(0, 0);
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedName = key[0];
        }
        File file = resolveFile(directory, ((String) decodedName).intern());
        stateB = (stateA + 109) % 128;
        return file;
    }

    public final void replaceFaceInfos(List<FaceInfo> list) {
        stateA = (stateB + 67) % 128;
        LocalDataSource source = this;
        // The lambda captures the caller's list reference, not a copy, so changes made to the list
        // before saveFaces runs affect what is saved.
        subscriptions.a(database.faceInfoDao().deleteFaceInfos().M(ic0.a_2.c())
                .K(() -> source.saveFaces(list), e -> onFaceInfoError(e)));
        int next = stateB + 99;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * args[0] must be the LocalDataSource instance; getStoredString passes nothing else.
     */
    private static Object readStoredString(Object[] args) {
        LocalDataSource source = (LocalDataSource) args[0];
        int next = stateB + 47;
        stateA = next % 128;
        int branch = next % 2;
        SharedPreferences prefs = source.prefs;
        Object decodedKey;
        if (branch != 0) {
            char keySeed = (char) (46610 >> TextUtils.lastIndexOf("", 't'));
            int shift = 109 - View.MeasureSpec.getSize(1);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int mask = (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) + 5339;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        } else {
            char keySeed = (char) (46610 - TextUtils.lastIndexOf("", '0'));
            int shift = View.MeasureSpec.getSize(0) + 9;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int mask = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 389;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            decodedKey = key[0];
        }
        // Returns null when nothing is stored under the key.
        String string = prefs.getString(((String) decodedKey).intern(), null);
        int after = stateB + 53;
        stateA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return string;
    }

    /**
     * Expects args as {source, type, category}; any other order fails with ClassCastException on
     * the casts below.
     */
    private static Object saveIdTypeImpl(Object[] args) {
        LocalDataSource source = (LocalDataSource) args[0];
        IdScan.IdType type = (IdScan.IdType) args[1];
        IdCategory category = (IdCategory) args[2];
        int next = stateA;
        stateB = (next + 101) % 128;
        // A null type clears the stored value for this category.
        if (type == null) {
            next += 113;
            stateB = next % 128;
            if (next % 2 == 0) {
                source.prefs.edit().remove(categoryKey(category)).apply();
                throw null;
            }
            source.prefs.edit().remove(categoryKey(category)).apply();
            return null;
        }
        // The enum ordinal is stored, so reordering or inserting IdType constants changes which
        // type an already saved value maps back to.
        source.prefs.edit().putInt(categoryKey(category), type.ordinal()).apply();
        return null;
    }

    /**
     * Keeps the interview id, configuration id and queue name, each under its own key from
     * buildKey.
     */
    public final void saveSession(@Nullable SessionConfig config) {
        int state = stateB;
        int next = state + 85;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // A null config clears all stored session values.
        if (config == null) {
            state += 33;
            stateA = state % 128;
            // All removals share one editor and a single apply(), so other readers never see a
            // partly cleared session. This path removes four keys, while the save path below
            // writes three.
            SharedPreferences.Editor editor = prefs.edit();
            char keySeed = (char) (10203 - KeyEvent.normalizeMetaState(0));
            int shift = 23 - Color.argb(0, 0, 0, 0);
            int mask = TextUtils.lastIndexOf("", '0', 0, 0) + 525;
            Object[] key = new Object[1];
            buildKey(keySeed, shift, mask, key);
            SharedPreferences.Editor editor1 = editor.remove(((String) key[0]).intern());
            char keySeed1 = (char) (ViewConfiguration.getTouchSlop() >> 8);
            int shift1 = 27 - KeyEvent.keyCodeFromString("");
            int mask1 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 547;
            Object[] key1 = new Object[1];
            buildKey(keySeed1, shift1, mask1, key1);
            SharedPreferences.Editor editor2 = editor1.remove(((String) key1[0]).intern());
            char keySeed2 = (char) (22155 - (android.os.Process.myTid() >> 22));
            int shift2 = 43 - TextUtils.lastIndexOf("", '0');
            int mask2 = 574 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] key2 = new Object[1];
            buildKey(keySeed2, shift2, mask2, key2);
            SharedPreferences.Editor editor3 = editor2.remove(((String) key2[0]).intern());
            char keySeed3 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int shift3 = Color.argb(0, 0, 0, 0) + 21;
            int mask3 = TextUtils.lastIndexOf("", '0') + 619;
            Object[] key3 = new Object[1];
            buildKey(keySeed3, shift3, mask3, key3);
            editor3.remove(((String) key3[0]).intern()).apply();
            return;
        }
        // The three putString calls share one editor and one apply(), so the ids change together.
        SharedPreferences.Editor editor = prefs.edit();
        char keySeed = (char) (TextUtils.lastIndexOf("", '0') + 10204);
        int shift = 23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int mask = 524 - KeyEvent.getDeadChar(0, 0);
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        SharedPreferences.Editor editor1 = editor.putString(((String) key[0]).intern(), config.getInterviewId());
        char keySeed1 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int shift1 = 26 - TextUtils.indexOf("", '0', 0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int mask1 = 547 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] key1 = new Object[1];
        buildKey(keySeed1, shift1, mask1, key1);
        SharedPreferences.Editor editor2 = editor1.putString(((String) key1[0]).intern(), config.getConfigurationId());
        char keySeed2 = (char) KeyEvent.normalizeMetaState(0);
        int shift2 = 21 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int mask2 = 618 - View.resolveSizeAndState(0, 0, 0);
        Object[] key2 = new Object[1];
        buildKey(keySeed2, shift2, mask2, key2);
        editor2.putString(((String) key2[0]).intern(), config.getQueueName()).apply();
        stateA = (stateB + 103) % 128;
    }

    public final void saveEnabled(boolean enabled) {
        stateA = (stateB + 113) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        char keySeed = (char) TextUtils.indexOf("", "", 0, 0);
        int shift = 39 - android.os.Process.getGidForName("");
        int mask = TextUtils.indexOf("", "", 0, 0) + 1130;
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        editor.putBoolean(((String) key[0]).intern(), enabled).apply();
        stateB = (stateA + 77) % 128;
    }

    /**
     * Error handler for replaceFaceInfos. The array holds only the throwable because this method
     * is static and has no instance to pass.
     */
    private static void onFaceInfoError(Throwable e) throws Exception {
        dispatch(new Object[]{e}, 623594395, -623594374, (int) System.currentTimeMillis());
    }

    public final void saveBoolean(boolean value) {
        stateB = (stateA + 17) % 128;
        SharedPreferences.Editor editor = prefs.edit();
        char keySeed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22155);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int shift = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 44;
        int mask = 574 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        editor.putBoolean(((String) key[0]).intern(), value).apply();
        stateA = (stateB + 31) % 128;
    }

    private static void logFailure(Throwable e) throws Exception {
        stateB = (stateA + 23) % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char keySeed = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 31871);
        int shift = 46 - TextUtils.indexOf("", '0', 0, 0);
        int mask = Color.argb(0, 0, 0, 0) + 1307;
        Object[] key = new Object[1];
        buildKey(keySeed, shift, mask, key);
        a_2.i(e, ((String) key[0]).intern());
        stateA = (stateB + 73) % 128;
    }

    /**
     * Each map entry is handed to saveFlagEntry, and errors go to logFlagsError.
     */
    public final void saveFlags(Map<String, Boolean> map) {
        stateA = (stateB + 81) % 128;
        LocalDataSource source = this;
        // Replaces all stored flags with the entries of the given map.
        subscriptions.a(database.flagDao().deleteAll()
                .d(q_2.fromIterable(map.entrySet())).subscribeOn(ic0.a_2.c())
                .subscribe(entry -> source.saveFlagEntry(entry), e -> logFlagsError(e)));
        int next = stateB + 59;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private void saveFlagEntry(Map.Entry entry) throws Exception {
        dispatch(new Object[]{this, entry}, -2064946021, 2064946031, System.identityHashCode(this));
    }

    private void saveIdScanResult(String name, IdScanResult result) {
        dispatch(new Object[]{this, name, result}, -1628796367, 1628796383, System.identityHashCode(this));
    }

    public final void clearEntry(String value) {
        dispatch(new Object[]{this, value}, 2088590493, -2088590488, System.identityHashCode(this));
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown unchanged
     * without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
