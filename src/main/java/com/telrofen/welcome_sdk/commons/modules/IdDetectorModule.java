/*
 * Builds the native ID capture engine that the app shares, and also exposes it as an Observable
 * that creates it off the main thread. providesIdCaptureKit copies a raw model resource into a
 * files directory and constructs the engine from it. A version string stored in SharedPreferences
 * decides whether the cached model must be refreshed, and after a successful load
 * onIdCaptureModelUpdated deletes files tied to the previous version and records the new one. File
 * names, preference keys, version strings and log messages are not literals: two private decoders
 * produce them at run time, resolving helper methods by reflection and keeping them in
 * ReflectionCache.methodCache. The static counters stateA, stateB, cursorA and cursorB are shared
 * by all these methods and change on almost every call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoder.BlockCipherState;
import com.strings.decoder.ShiftCipherState;
import com.strings.decoder.reflect.ReflectionCache;
import com.telrofen.core_light.R;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import timber.log.Timber;


@Module
public class IdDetectorModule {

    /**
     * Set once, in the static initializer, from decodeLookupString; being final it cannot be
     * reassigned anywhere else.
     */
    private static final String ID_CAPTURE_MODEL_FILENAME;

    @ApplicationScope
    @Provides
    public Observable<IdCaptureKitAndroid> providesIdCaptureKitObservable(Lazy<IdCaptureKitAndroid> idCaptureKitLazy) {
        // Every update of the shared counters is reduced modulo 128, so each stays within 0 to
        // 127.
        int counter = stateA + 33;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            Observable.fromCallable(() -> getIdCaptureKit(idCaptureKitLazy))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            throw null;
        }
        return Observable.fromCallable(() -> getIdCaptureKit(idCaptureKitLazy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs inside the fromCallable, so any exception thrown here, including one from the provider,
     * reaches the subscriber's onError rather than the caller of subscribe.
     */
    private static IdCaptureKitAndroid getIdCaptureKit(Lazy<IdCaptureKitAndroid> idCaptureKitLazy) throws Exception {
        int counter = stateA + 19;
        stateB = counter % 128;
        int parity = counter % 2;
        // The first get() makes Dagger run providesIdCaptureKit, which can return null; RxJava 2's
        // fromCallable turns a null result into a NullPointerException error for the subscriber.
        IdCaptureKitAndroid idCaptureKit = idCaptureKitLazy.get();
        if (parity == 0) {
            throw null;
        }
        return idCaptureKit;
    }

    @ApplicationScope
    @Provides
    public IdCaptureKitAndroid providesIdCaptureKit(Application application, SharedPreferences preferences) {
        // Leaves four cores free but never goes below two threads: 8 cores give 4, while 6 or 4
        // cores give 2.
        int threadCount = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2);
        Object[] threadMessage = new Object[1];
        decodeLookupString("", (android.os.Process.myTid() >> 22) + 14, threadMessage);
        Timber.d(((String) threadMessage[0]).intern(), threadCount);
        // Uses app-specific external storage when it is mounted and falls back to internal
        // storage; the same directory is later passed on for cleanup and deletion.
        final File idCaptureKitFilesDir =
                FileUtils.isExternalStorageMounted() ? application.getExternalFilesDir(null) : application.getFilesDir();
        // True when the stored model version differs from the current one. It is passed to
        // ensureCachedFile and later decides whether version bookkeeping runs.
        final boolean compatibility = isIdCaptureModelUpdateNeeded(preferences);
        Object[] modelFileName = new Object[1];
        decodeLookupString("", 39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), modelFileName);
        // The model comes from a raw resource bundled with the app; the result is checked for
        // existence below rather than assumed present.
        final File modelFile = FileUtils.ensureCachedFile(application,
                idCaptureKitFilesDir,
                ((String) modelFileName[0]).intern(),
                R.raw.id_segmentation_v1_0_2_f16, compatibility);
        IdCaptureKitAndroid idCaptureKit = null;
        if (modelFile.exists()) {
            try {
                // If this constructor or setNumThreads throws RecogKitInitException, the
                // bookkeeping below is skipped, so the old version stays in preferences and the
                // next launch still sees an update as needed.
                idCaptureKit = new IdCaptureKitAndroid(modelFile.getPath());
                idCaptureKit.setNumThreads(threadCount, 0);
                if (compatibility) {
                    int counter = stateA + 33;
                    stateB = counter % 128;
                    // Runs only after the engine has loaded from the new file, so a failed load
                    // never records the new version or deletes the files of the old one.
                    onIdCaptureModelUpdated(preferences, idCaptureKitFilesDir);
                    if (counter % 2 == 0) {
                        int unused = 88 / 0;
                    }
                }
                // With install-size optimisation on, a file in the engine directory is removed
                // once the engine has loaded; the boolean result of the deletion is only logged.
                if (IncodeWelcome.getInstance().isEnabledInstallSizeOptimization()) {
                    stateA = (stateB + 123) % 128;
                    Object[] fileName = new Object[1];
                    decodeLookupString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 39, fileName);
                    boolean result = FileUtils.deleteFile(idCaptureKitFilesDir, ((String) fileName[0]).intern());
                    Object[] resultMessage = new Object[1];
                    decodeLookupString("", 57 - TextUtils.indexOf("", ""), resultMessage);
                    Timber.d(((String) resultMessage[0]).intern(), result);
                }
            } catch (RecogKitInitException ex) {
                Object[] errorMessage = new Object[1];
                decodeLookupString("", 33 - (ViewConfiguration.getEdgeSlop() >> 16), errorMessage);
                // The failure is logged at info level with its exception and not rethrown, so the
                // method goes on to return null.
                Timber.i(ex, ((String) errorMessage[0]).intern());
            }
        }
        int counter = stateA + 73;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return idCaptureKit;
    }

    /**
     * Returns true when the stored version, read under a decoded key with a decoded default,
     * differs from the decoded current version ignoring case. On a first run the default is
     * returned, so the answer depends on whether that default matches.
     */
    private boolean isIdCaptureModelUpdateNeeded(SharedPreferences preferences) {
        stateA = (stateB + 55) % 128;
        float pointLength = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the comparison adds nothing and the shift is 236.
        int offset = 236 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // With a positive elapsed CPU time the sign is 1, making rotation 2 here and size 6 on the
        // next derivation; this call then decodes 6 chars, shifted by 236, rotated by 2 and not
        // reversed.
        int rotation = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 1;
        long cpuTimeAgain = android.os.Process.getElapsedCpuTime();
        int size = (cpuTimeAgain < 0L ? -1 : cpuTimeAgain == 0L ? 0 : 1) + 5;
        Object[] decodedVersion = new Object[1];
        decodeStringWithKey(offset, "", false, rotation, size, decodedVersion);
        String modelVersion = ((String) decodedVersion[0]).intern();
        Object[] versionKey = new Object[1];
        decodeLookupString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19, versionKey);
        Object[] defaultVersion = new Object[1];
        decodeLookupString("", View.MeasureSpec.getSize(0) + 2, defaultVersion);
        String prefsModelVersion =
                preferences.getString(((String) versionKey[0]).intern(),
                        ((String) defaultVersion[0]).intern());
        // On a match this returns false, so ensureCachedFile gets false and
        // onIdCaptureModelUpdated is not called.
        if (modelVersion.equalsIgnoreCase(prefsModelVersion)) {
            stateB = (stateA + 59) % 128;
            return false;
        }
        return true;
    }

    /**
     * Must run only after the new model has loaded. It reads the version recorded before this
     * update, deletes the file tied to that version if it is one of three known ones, then stores
     * the current version.
     */
    private void onIdCaptureModelUpdated(SharedPreferences preferences, File idCaptureKitFilesDir) {
        stateA = (stateB + 9) % 128;
        Object[] versionKey = new Object[1];
        decodeLookupString("", 19 - TextUtils.getOffsetBefore("", 0), versionKey);
        Object[] defaultVersion = new Object[1];
        decodeLookupString("", ImageFormat.getBitsPerPixel(0) + 3, defaultVersion);
        String prefsModelVersion =
                preferences.getString(((String) versionKey[0]).intern(), ((String) defaultVersion[0]).intern());
        // Removes the files left by the previously stored model version.
        switch (prefsModelVersion.hashCode()) {
            // Matching a string in a switch goes by hashCode first, then the equals test in each
            // case rules out a hash collision; a version with no matching case falls to default
            // and nothing is deleted.
            case 3707: {
                Object[] version = new Object[1];
                decodeLookupString("", TextUtils.lastIndexOf("", '0') + 3, version);
                if (prefsModelVersion.equals(((String) version[0]).intern())) {
                    stateA = (stateB + 65) % 128;
                    Object[] oldFileName = new Object[1];
                    decodeLookupString("", 25 - MotionEvent.axisFromString(""), oldFileName);
                    FileUtils.deleteFile(idCaptureKitFilesDir, ((String) oldFileName[0]).intern());
                }
                break;
            }
            case 3708: {
                Object[] version = new Object[1];
                decodeStringWithKey(261 - View.resolveSize(0, 0), "", true,
                        View.MeasureSpec.getMode(0) + 1,
                        2 - (ViewConfiguration.getWindowTouchSlop() >> 8), version);
                if (prefsModelVersion.equals(((String) version[0]).intern())) {
                    stateB = (stateA + 49) % 128;
                    Object[] oldFileName = new Object[1];
                    decodeLookupString("", 47 - TextUtils.lastIndexOf("", '0'), oldFileName);
                    FileUtils.deleteFile(idCaptureKitFilesDir, ((String) oldFileName[0]).intern());
                }
                break;
            }
            case -869133439: {
                Object[] version = new Object[1];
                decodeStringWithKey(ExpandableListView.getPackedPositionChild(0L) + 237, "", false,
                        TextUtils.getOffsetBefore("", 0) + 2,
                        6 - View.resolveSize(0, 0), version);
                if (prefsModelVersion.equals(((String) version[0]).intern())) {
                    Object[] oldFileName = new Object[1];
                    decodeLookupString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 39, oldFileName);
                    FileUtils.deleteFile(idCaptureKitFilesDir, ((String) oldFileName[0]).intern());
                }
                break;
            }
            default:
                break;
        }
        // The version is rewritten whichever case ran, including default, so the next check in
        // isIdCaptureModelUpdateNeeded compares against it.
        SharedPreferences.Editor editor = preferences.edit();
        Object[] newVersionKey = new Object[1];
        decodeLookupString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19, newVersionKey);
        String newVersionKeyString = ((String) newVersionKey[0]).intern();
        Object[] newVersion = new Object[1];
        decodeStringWithKey(236 - TextUtils.indexOf("", "", 0, 0), "", false,
                TextUtils.indexOf("", "", 0, 0) + 2,
                6 - View.resolveSizeAndState(0, 0, 0), newVersion);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the method does not block on storage.
        editor.putString(newVersionKeyString, ((String) newVersion[0]).intern()).apply();
    }

    /**
     * Byte table read by buildDecodedName; initCipher fills it from the static initializer before
     * any decoder runs.
     */
    private static byte[] cipherBytes = null;
    private static int cipherKeyLength = 0;

    // Builds a method name from cipherBytes; the result is stored in result[0].
    private static void buildDecodedName(byte byteA, int byteB, byte byteC, Object[] result) {
        // The output is built as a running value: it starts from 106 minus byteB, and each later
        // byte is the previous value plus the next table entry, giving byteA * 2 + 1 bytes.
        int offset_ = 106 - byteB;
        int index_ = byteC + 4;
        byte[] bufData = cipherBytes;
        int last = byteA * 2;
        final byte[] data = new byte[last + 1];
        // Without a table the starting value is moved by index_ as well.
        if (bufData == null) {
            offset_ += index_;
        }
        int count = 0;
        while (true) {
            data[count] = (byte) offset_;
            index_++;
            int next = count + 1;
            // With byteA 0, last is 0, so the loop writes a single byte and returns before it
            // reads the table at all.
            if (count == last) {
                // The hibyte constructor widens each byte to a char whose high byte is 0, so every
                // char stays below 256.
                result[0] = new String(data, 0);
                return;
            }
            offset_ = bufData[index_] + offset_;
            count = next;
        }
    }

    /**
     * Round keys for the two decoders: keyA and keyB are mixed into the half-block updates of
     * decodeLookupString, keyC and keyD are passed to its reflective round function, and hashSeed
     * is passed to the per-char call of decodeStringWithKey.
     */
    private static char keyB;
    private static char keyC;
    private static char keyA;
    private static char keyD;
    private static int hashSeed;

    /**
     * Called from the static initializer; calling it again only writes back the same constants.
     */
    public static void initKeys() {
        keyD = '\ue681';
        keyB = '\uf529';
        keyA = '\u8a48';
        keyC = '\uca11';
        hashSeed = 810812876;
    }

    public static void initCipher() {
        cipherBytes = new byte[]{};
        cipherKeyLength = 219;
    }

    /**
     * Static counters shared by every caller of the decoders, each reduced modulo 128 whenever it
     * is updated.
     */
    private static int cursorA;
    private static int cursorB;
    private static int stateA;
    private static int stateB;

    static {
        // Order matters: the table and the keys have to be set before the decodeLookupString call
        // below, which reads the keys directly and builds method names from the table.
        initCipher();
        cursorA = 0;
        cursorB = 1;
        stateA = 0;
        stateB = 1;
        initKeys();
        // While the scroll delay is below 65536 the shift adds nothing, so the requested length is
        // 39.
        int nameLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 39;
        Object[] decodedName = new Object[1];
        decodeLookupString("", nameLength, decodedName);
        ID_CAPTURE_MODEL_FILENAME = ((String) decodedName[0]).intern();
        int counter = stateA + 25;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    // Decodes a string with a 16-round block cipher over pairs of chars; the result is stored in result[0].
    private static void decodeLookupString(String packedHardcodedCharSequence, int length_full, Object[] result) {
        try {
            int counter = cursorB + 117;
            cursorA = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            char[] data = (char[]) (packedHardcodedCharSequence != null
                    ? packedHardcodedCharSequence.toCharArray() : packedHardcodedCharSequence);
            // Holds the read position; nothing in this method increases instance.index except the
            // reflective call made after each pair is written.
            BlockCipherState instance = new BlockCipherState();
            char[] out = new char[data.length];
            instance.index = 0;
            char[] block = new char[2];
            outer:
            while (true) {
                int index = instance.index;
                if (index >= data.length) {
                    break;
                }
                int pairCounter = cursorB + 85;
                cursorA = pairCounter % 128;
                int parity = pairCounter % 2;
                // The round constant starts at 58224 and drops by 40503 each round: 58224, then
                // 17721, then -22782, and so on.
                int sum = 58224;
                if (parity != 0) {
                    block[1] = data[index];
                    block[0] = data[index];
                } else {
                    block[0] = data[index];
                    block[1] = data[index + 1];
                }
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Addition binds tighter than XOR, so this computes (left + sum) XOR
                        // ((left << 4) + key). Casting the key through int to char keeps only the
                        // low 16 bits of the 64-bit mask.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (keyA ^ 0x7dd8160b0b09308fL);
                        int shiftedLeft = left >>> 5;
                        char roundKeyD = keyD;
                        Map map;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKeyD;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) right;
                            map = ReflectionCache.methodCache;
                            Object method = map.get(1713805815);
                            if (method == null) {
                                int classIndex = 118 - TextUtils.getOffsetAfter("", 0);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class cls = (Class) ReflectionCache.loadClass(classIndex,
                                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 24,
                                        (char) (65465 - (ViewConfiguration.getTouchSlop() >> 8)));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = cls.getMethod("", types);
                                map.put(1713805815, method);
                            }
                            // The reflective method returns a boxed char; the cast unboxes it and
                            // throws ClassCastException for any other type.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                        // The right half is updated before the left half is computed, so the
                        // second update in the same round already sees the new right value.
                        block[1] = newRight;
                        char currentLeft = block[0];
                        int mixedRight = newRight + sum
                                ^ (newRight << 4) + (char) (int) (keyB ^ 0x7dd8160b0b09308fL);
                        int shiftedRight = newRight >>> 5;
                        char roundKeyC = keyC;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKeyC;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) currentLeft;
                            Object method = map.get(1713805815);
                            if (method == null) {
                                int classIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 118;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class cls = (Class) ReflectionCache.loadClass(classIndex,
                                        24 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                        (char) (Gravity.getAbsoluteGravity(0, 0) + 65465));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = cls.getMethod("", types);
                                map.put(1713805815, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            error = th;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The pair is written back at the position it was read from, before the state
                    // object is advanced.
                    int writeIndex = instance.index;
                    out[writeIndex] = block[0];
                    out[writeIndex + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = instance;
                        args[0] = instance;
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(1514241446);
                        if (method == null) {
                            int classIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 420;
                            int classLength = 36 - Color.red(0);
                            float distance = PointF.length(0.0F, 0.0F);
                            Class cls = (Class) ReflectionCache.loadClass(classIndex, classLength,
                                    (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 36349));
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            buildDecodedName(zero, zero, (byte) (zero - 1), name);
                            method = cls.getMethod((String) name[0], Object.class, Object.class);
                            map.put(1514241446, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        error = th;
                        break;
                    }
                    cursorB = (cursorA + 31) % 128;
                    continue outer;
                }
                // Reflective failures arrive wrapped in InvocationTargetException, so the
                // underlying cause is rethrown when one exists.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Keeps only the first length_full decoded chars; if length_full is greater than
            // out.length, the String constructor throws StringIndexOutOfBoundsException, which
            // rethrow passes up.
            result[0] = new String(out, 0, length_full);
        } catch (Throwable thrown) {
            // The throw in front lets the method end without a result even though rethrow never
            // returns normally; the original throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Decodes a string by shifting each char, then optionally rotating and reversing it; the result is stored in result[0].
    private static void decodeStringWithKey(int size, String str, boolean z, int flip, int limit, Object[] result) {
        try {
            int counter = cursorA + 33;
            cursorB = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            char[] chArr2 = (char[]) (str != null ? str.toCharArray() : str);
            ShiftCipherState lottieAnimationView1 = new ShiftCipherState();
            // The output length comes from limit, not from str, so str must hold at least limit
            // chars or the read below throws ArrayIndexOutOfBoundsException.
            char[] buff = new char[limit];
            lottieAnimationView1.index = 0;
            Throwable error;
            outer:
            while (true) {
                int index = lottieAnimationView1.index;
                if (index >= limit) {
                    // flip must not exceed limit, or the arraycopy calls below throw because of a
                    // negative length.
                    if (flip > 0) {
                        lottieAnimationView1.rotation = flip;
                        char[] copy = new char[limit];
                        System.arraycopy(buff, 0, copy, 0, limit);
                        int rotation = lottieAnimationView1.rotation;
                        // The first flip chars move to the end and the rest move to the front,
                        // both copied from the snapshot so the two copies do not overwrite each
                        // other.
                        System.arraycopy(copy, 0, buff, limit - rotation, rotation);
                        int rotationAgain = lottieAnimationView1.rotation;
                        System.arraycopy(copy, rotationAgain, buff, 0, limit - rotationAgain);
                    }
                    if (z) {
                        char[] reversed = new char[limit];
                        lottieAnimationView1.index = 0;
                        while (true) {
                            int reverseIndex = lottieAnimationView1.index;
                            if (reverseIndex >= limit) {
                                buff = reversed;
                                break;
                            }
                            // Mirrors the positions, so index 0 takes the last char; the
                            // reflective call that follows advances the shared index.
                            reversed[reverseIndex] = buff[limit - reverseIndex - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = lottieAnimationView1;
                                args[0] = lottieAnimationView1;
                                Map map = ReflectionCache.methodCache;
                                Object method = map.get(-1166800298);
                                if (method == null) {
                                    float value = TypedValue.complexToFloat(0);
                                    Class cls = (Class) ReflectionCache.loadClass(
                                            (value > 0.0F ? 1 : value == 0.0F ? 0 : -1) + 2290,
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 31,
                                            (char) (Color.red(0) + 39642));
                                    byte zero = (byte) 0;
                                    Object[] name = new Object[1];
                                    buildDecodedName(zero, (byte) (zero | 6), (byte) -1, name);
                                    method = cls.getMethod((String) name[0], Object.class, Object.class);
                                    map.put(-1166800298, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                error = th;
                                break outer;
                            }
                        }
                    }
                    String decoded = new String(buff);
                    int endCounter = cursorB + 9;
                    cursorA = endCounter % 128;
                    if (endCounter % 2 != 0) {
                        throw null;
                    }
                    result[0] = decoded;
                    return;
                }
                // Char addition wraps modulo 65536, so a shift of 236 on a char near the top of
                // the range wraps around to a small value.
                char current = buff[index] = (char) (size + (lottieAnimationView1.current = chArr2[index]));
                int seed = hashSeed;
                Map map;
                char decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) current;
                    map = ReflectionCache.methodCache;
                    Object method = map.get(-1785762112);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1108,
                                19 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (TextUtils.getOffsetAfter("", 0) + 41993));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        buildDecodedName(zero, (byte) (zero | 7), (byte) -1, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = cls.getMethod(methodName, types);
                        map.put(-1785762112, method);
                    }
                    decodedChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    error = th;
                    break;
                }
                // The reflective result replaces the shifted char; the next call gets the state
                // object and moves on to the next position.
                buff[index] = decodedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = lottieAnimationView1;
                    args[0] = lottieAnimationView1;
                    Object method = map.get(-1166800298);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class cls = (Class) ReflectionCache.loadClass(
                                2291 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                TextUtils.getOffsetBefore("", 0) + 31,
                                (char) (TextUtils.getOffsetAfter("", 0) + 39642));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        buildDecodedName(zero, (byte) (zero | 6), (byte) -1, name);
                        method = cls.getMethod((String) name[0], Object.class, Object.class);
                        map.put(-1166800298, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable th) {
                    error = th;
                }
                break;
            }
            // As in decodeLookupString, the underlying cause of a reflective failure is rethrown,
            // and the throwable itself only when it has no cause.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
