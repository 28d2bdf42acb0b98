package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import com.protect.decode.DecodeState;
import com.protect.decode.ReflectionCache.MethodLookup;
import com.telrofen.core_light.R;
import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid;
import com.telrofen.recogkitandroid.FacePadKitAndroid;
import com.telrofen.recogkitandroid.IdFaceDetectorKit;
import com.telrofen.recogkitandroid.RecogKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

import javax.inject.Singleton;
import timber.log.Timber;


@Module
public class FaceRecogModule {
    /**
     * Byte deltas read by decodeMethodName: each byte after the first of a name is the previous
     * byte minus the table entry at the running index. initDecodeTable assigns it in the static
     * initializer, before any decoding.
     */
    private static byte[] decodeTable = null;
    private static int decodeTableValue;
    /**
     * Passed unchanged as the third argument of the per-character combining call in decodeString;
     * set once by loadEncodedChars and not changed afterwards.
     */
    private static long decodeKey;
    /**
     * Shared source table for every decodeString call: each call reads consecutive chars starting
     * at its offset, so offset plus length has to stay within the 1011 chars that loadEncodedChars
     * puts here.
     */
    private static char[] encodedChars;
    // Counters used by the string decoder
    private static int decodeCounter;
    private static int decodeCounterSeed;
    // Counters that steer the branches of the module's methods
    private static int flowCounter;
    /**
     * Both values stay in 0..127 because each update takes a sum modulo 128; several methods
     * branch on whether the sum is odd before the modulo is applied, so these fields carry state
     * from one method call to the next.
     */
    private static int flowCounterSeed;
    /**
     * Final and assigned exactly once, in the static initializer, from an interned decodeString
     * result.
     */
    private static final String SELFIE_FD_MODEL_FILENAME;

    static {
        // Order matters here: decodeTable, encodedChars and decodeKey must all be filled before
        // the decodeString call further down, which reads them. The counters are set to fixed
        // starting values, so branch choices begin from the same state each time the class is
        // loaded.
        initDecodeTable();
        decodeCounter = 0;
        decodeCounterSeed = 1;
        flowCounter = 0;
        flowCounterSeed = 1;
        loadEncodedChars();
        // Seed, length and offset for decodeString are constants shifted by platform calls given
        // fixed arguments; the decoded string arrives in fileNameResult[0], the one-slot
        // out-parameter style that every caller of decodeString uses.
        char fileNameSeed = (char) ExpandableListView.getPackedPositionGroup(0L);
        int fileNameLength = 46 - View.MeasureSpec.getMode(0);
        int fileNameOffset = 130 - TextUtils.indexOf("", '0', 0, 0);
        Object[] fileNameResult = new Object[1];
        decodeString(fileNameSeed, fileNameLength, fileNameOffset, fileNameResult);
        // Interning makes this string the canonical pooled instance, so any equal string interned
        // elsewhere is the same object.
        SELFIE_FD_MODEL_FILENAME = ((String) fileNameResult[0]).intern();
        flowCounterSeed = (flowCounter + 93) % 128;
    }

    // Decodes `length` characters of the encoded table starting at `offset`; the result is stored in out[0].
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // Works in two passes over a DecodeState whose index field is the loop cursor. In the
        // first pass, a cached reflective method maps each source char to a Long, and a second one
        // combines that Long with the position, decodeKey and key. A third method is handed the
        // state, and the loop relies on it to move the cursor on. The second pass narrows each
        // long to a char and builds the String. Every failure, checked or not, leaves through
        // sneakyThrow.
        try {
            DecodeState state = new DecodeState();
            // One slot per output char; the first pass fills the slots in the order the cursor
            // visits them, and the second pass only reads them.
            long[] decoded = new long[length];
            state.index = 0;
            decodeCounter = (decodeCounterSeed + 97) % 128;
            Throwable error;
            // First pass: each round reads the cursor afresh from state.index, because only the
            // reflective step at the end of the round changes it; a round that fails stores its
            // throwable in error and leaves the loop.
            while (true) {
                int index = state.index;
                // When the cursor reaches length, every slot of decoded has been filled and the
                // second pass begins; with length zero this happens at once and the result is an
                // empty string.
                if (index >= length) {
                    char[] chars = new char[length];
                    // The same DecodeState is reused, so its cursor is reset to zero before the
                    // second pass walks the slots again.
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            // Success exit: the String constructor copies chars, so the array is
                            // not shared with the result.
                            out[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the long: for example 0x10041
                        // becomes the char 0x0041, so any higher bits left by the combining step
                        // are dropped.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = MethodLookup.methodCache;
                            // Methods are keyed by fixed integers in the shared
                            // MethodLookup.methodCache. The first use loads the owner class and
                            // looks the method up; later rounds and later decodeString calls reuse
                            // the cached Method.
                            Object method = cache.get(-788874457);
                            if (method == null) {
                                Class owner = (Class) MethodLookup.loadClass(TextUtils.lastIndexOf("",
                                        '0') + 1653, 19 - TextUtils.getCapsMode("", 0, 0),
                                        (char) (TextUtils.indexOf("", '0', 0) + 1));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] methodName = new Object[1];
                                decodeMethodName(zero, one, (byte) (one - 1), methodName);
                                // getMethod finds only public methods, and invoke is given a null
                                // receiver, so the target has to be a public static method with
                                // two Object parameters; both arguments passed are the same
                                // DecodeState.
                                method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                                cache.put(-788874457, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure in the second pass is kept and the loop is left, so the
                            // throwable is rethrown after both loops instead of a partial string
                            // being returned.
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The parity of decodeCounterSeed + 63 picks which of two copies of the
                // per-character step runs; the same sum modulo 128 becomes the new decodeCounter.
                int step = decodeCounterSeed + 63;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    char encoded = encodedChars[offset % index];
                    Map cache;
                    Long value;
                    try {
                        // The char is widened to int and boxed, matching the int parameter the
                        // cached method is looked up with.
                        Object[] args = {(int) encoded};
                        cache = MethodLookup.methodCache;
                        Object method = cache.get(1653686683);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class owner = (Class) MethodLookup.loadClass(1652
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    android.os.Process.getGidForName("") + 20, (char) View.MeasureSpec.getMode(0));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] methodName = new Object[1];
                            decodeMethodName(zero, same, (byte) same, methodName);
                            method = owner.getMethod((String) methodName[0], int.class);
                            cache.put(1653686683, method);
                        }
                        // invoke returns a boxed result; the cast to Long throws
                        // ClassCastException if the method returns anything else, and that
                        // exception is handled like any other failure of this step.
                        value = (Long) ((Method) method).invoke(null, args);
                        value.longValue();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // Arguments are ordered value, position, decodeKey, key to match the parameter
                    // list long, long, long, int; reflection unboxes each one, and the int form of
                    // key keeps its 0..65535 value.
                    long position = state.index;
                    long seed = decodeKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = value;
                        Object method = cache.get(1765306391);
                        if (method == null) {
                            Class owner = (Class) MethodLookup.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                    + 2466, (ViewConfiguration.getWindowTouchSlop() >> 8) + 45,
                                    (char) (KeyEvent.getDeadChar(0, 0) + 35594));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(1765306391, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // The combined value goes into the slot named by the cursor read at the top of
                    // this round.
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-788874457);
                        if (method == null) {
                            Class owner = (Class) MethodLookup.loadClass((ViewConfiguration.getTouchSlop()
                                    >> 8) + 1652, View.MeasureSpec.getSize(0) + 19,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] methodName = new Object[1];
                            decodeMethodName(zero, one, (byte) (one - 1), methodName);
                            method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                            cache.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Loops back to read the moved cursor; the catch below runs only if the
                        // step itself threw.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                } else {
                    // Reads the source char at offset + index, so on this branch the caller's
                    // offset plus length must stay within encodedChars; the lookups and calls that
                    // follow use the same cache keys and argument order as the other branch.
                    char encoded = encodedChars[offset + index];
                    Map cache;
                    Long value;
                    try {
                        Object[] args = {(int) encoded};
                        cache = MethodLookup.methodCache;
                        Object method = cache.get(1653686683);
                        if (method == null) {
                            Class owner = (Class) MethodLookup.loadClass(1652
                                    - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.lastIndexOf("", '0') + 20,
                                    (char) (android.os.Process.myPid() >> 22));
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            Object[] methodName = new Object[1];
                            decodeMethodName(zero, same, (byte) same, methodName);
                            method = owner.getMethod((String) methodName[0], int.class);
                            cache.put(1653686683, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                        value.longValue();
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    long position = state.index;
                    long seed = decodeKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = value;
                        Object method = cache.get(1765306391);
                        if (method == null) {
                            int classIndex = Gravity.getAbsoluteGravity(0, 0) + 2466;
                            float minVolume = AudioTrack.getMinVolume();
                            Class owner = (Class) MethodLookup.loadClass(classIndex,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 45,
                                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 35594));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(1765306391, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-788874457);
                        if (method == null) {
                            Class owner = (Class) MethodLookup.loadClass(1651
                                    - TextUtils.lastIndexOf("", '0', 0, 0),
                                    ExpandableListView.getPackedPositionGroup(0L) + 19,
                                    (char) View.resolveSizeAndState(0, 0, 0));
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] methodName = new Object[1];
                            decodeMethodName(zero, one, (byte) (one - 1), methodName);
                            method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                            cache.put(-788874457, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                // Reached only after a catch has stored a throwable; every successful round leaves
                // through continue instead.
                break;
            }
            // invoke wraps an exception thrown by the target method in InvocationTargetException,
            // so rethrowing its cause surfaces the original failure; a failure that carries no
            // cause, such as one raised by the lookup itself, is rethrown as it is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable failure) {
            // The throw statements just above also land in this catch; sneakyThrow passes each
            // throwable on unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(failure);
        }
    }

    // Builds a reflective method name from the decode table; the result is stored in out[0].
    private static void decodeMethodName(byte first, int second, byte third, Object[] out) {
        // The result has third * 4 + 1 bytes. The first byte is 101 - second * 3, and each later
        // byte is the previous one minus decodeTable[tableIndex], with tableIndex starting at
        // first * 3 + 4 and rising by one per byte. Every caller in this class passes third = 0,
        // so lastIndex is 0, the name is a single byte, and the loop returns on its first round
        // without reading the table.
        byte[] table = decodeTable;
        int tableIndex = first * 3 + 4;
        int lastIndex = third * 4;
        int current = 101 - second * 3;
        byte[] bytes = new byte[lastIndex + 1];
        int position;
        // With no table, the start index moves on by one and the first byte is lowered by the old
        // start index, for example by 4 when first is 0.
        if (table == null) {
            int nextIndex = tableIndex;
            nextIndex++;
            position = 0;
            current = -tableIndex + current;
            tableIndex = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == lastIndex) {
                // This String constructor takes a high byte for every char; with 0, each char
                // equals the unsigned value of its byte, so byte -1 gives char 255.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[tableIndex];
            tableIndex++;
            // The subtraction runs in int and is narrowed when stored into bytes, so a result
            // outside -128..127 wraps around.
            current = -delta + current;
        }
    }

    /**
     * Fills encodedChars by reading the ISO-8859-1 bytes of the embedded text as a big-endian char
     * buffer, two bytes per char with the high byte first, and sets decodeKey. When this runs from
     * the static initializer, a failure that is not an Error reaches the first user of the class
     * as an ExceptionInInitializerError.
     */
    public static void loadEncodedChars() {
        try {
            char[] chars = new char[1011];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1011);
            encodedChars = chars;
            decodeKey = -309081688847245816L;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    /**
     * Replaces decodeTable with a new array and sets decodeTableValue; because it is public and
     * static, a later call swaps the table used by any decoding that follows.
     */
    public static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeTableValue = 141;
    }

    /**
     * Builds the manager in a fixed order: the ID face detector, then the selfie face detector,
     * then, only when RecogKitUtils.isFullRecogKitAvailable() is true, the recognizer, the
     * FacePadKitAndroid kit and the face attributes detector. A model whose resource class cannot
     * be loaded is logged and skipped. Apart from the selfie detector, a kit is built only when
     * its file exists. A RecogKitInitException, RecogKitProcessException or UnsatisfiedLinkError
     * at any point stops the build: it is logged and null is returned instead of a partly built
     * manager.
     */
    @Provides
    @Singleton
    public RecogManager providesRecogKitManager(Application application, SharedPreferences sharedPreferences) {
        // Leaves four processors free but never uses fewer than two threads: 8 processors give 4,
        // while 4 or 6 give 2.
        int processorCount = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2);
        char threadsSeed = (char) (TextUtils.getOffsetBefore("", 0) + 21489);
        int threadsLength = ImageFormat.getBitsPerPixel(0) + 19;
        int threadsOffset = TextUtils.getOffsetBefore("", 0);
        Object[] threadsMessage = new Object[1];
        decodeString(threadsSeed, threadsLength, threadsOffset, threadsMessage);
        // Debug log of the chosen thread count, which is passed as the argument of a decoded
        // format string.
        Timber.d(((String) threadsMessage[0]).intern(), processorCount);
        Throwable error;
        // Breaking out of this labelled block means a kit call failed; control then skips the
        // normal return and goes to the logging and null return at the end.
        failure: {
            File externalFilesDir;
            RecogManager recogManager;
            // Leaving this block, by break or by running off its end, moves on to the selfie
            // detector.
            idFaceDetection: {
                File idFDFile;
                try {
                    if (false) {
                        throw (RecogKitInitException) null;
                    }
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    // Model files go to the app's external files directory when FileUtils reports
                    // external storage as mounted, otherwise to the internal files directory; the
                    // same directory is later handed to each update method.
                    if (FileUtils.isExternalStorageMounted()) {
                        externalFilesDir = application.getExternalFilesDir(null);
                    } else {
                        externalFilesDir = application.getFilesDir();
                    }
                    // The manager starts empty and only receives the kits that get built, so a
                    // consumer may find some of them unset.
                    recogManager = new RecogManager();
                    try {
                        char nameSeed = (char) (14962 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        int nameLength = 30 - (ViewConfiguration.getTouchSlop() >> 8);
                        int nameOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 18;
                        Object[] nameResult = new Object[1];
                        decodeString(nameSeed, nameLength, nameOffset, nameResult);
                        // FileUtils.ensureCachedFile receives the directory, a decoded name, the
                        // raw resource id and this model's update flag. The resource id lives in a
                        // separate resource class; if that class is missing at run time, the
                        // reference throws NoClassDefFoundError, which is handled just below.
                        idFDFile = FileUtils.ensureCachedFile(application, externalFilesDir, ((String) nameResult[0]).intern(),
                                com.telrofen.model_id_face_detection.R.raw.scrfd_face_det_id,
                                isIdFaceDetectionModelUpdateNeeded(sharedPreferences));
                    } catch (NoClassDefFoundError missing) {
                        char logSeed = (char) (Color.argb(0, 0, 0, 0) + 42789);
                        int logLength = 83 - KeyEvent.getDeadChar(0, 0);
                        int logOffset = 48 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] logResult = new Object[1];
                        decodeString(logSeed, logLength, logOffset, logResult);
                        // A missing resource class only costs this model: a decoded message is
                        // logged at debug level, and the null file skips the ID detector.
                        Timber.d(((String) logResult[0]).intern());
                        idFDFile = null;
                    }
                    if (idFDFile == null) {
                        break idFaceDetection;
                    }
                } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                    error = thrown;
                    break failure;
                }
                flowCounter = (flowCounterSeed + 15) % 128;
                try {
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    // The kit is built only from an existing file. Its version is stored only
                    // after setIdFaceDetectorKit has run, so if the constructor throws, the stored
                    // version stays old and the next build repeats the update check.
                    if (idFDFile.exists()) {
                        IdFaceDetectorKit idFaceDetectorKit = new IdFaceDetectorKit(idFDFile.getPath());
                        idFaceDetectorKit.setNumThreads(processorCount, 0);
                        recogManager.setIdFaceDetectorKit(idFaceDetectorKit);
                        // The flag is read again after the kit is set, and
                        // onIdFaceDetectionModelUpdated runs only if an update is still reported.
                        if (isIdFaceDetectionModelUpdateNeeded(sharedPreferences)) {
                            onIdFaceDetectionModelUpdated(sharedPreferences, externalFilesDir);
                        }
                    }
                } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                    error = thrown;
                    break failure;
                }
            }
            // Leaving this block skips any remaining models and returns the manager; leaving the
            // inner recognition block instead continues with the FacePadKitAndroid and attributes
            // models.
            remainingModels: {
                faceRecognition: {
                    File recogFile;
                    try {
                        if (false) {
                            throw (RecogKitProcessException) null;
                        }
                        try {
                            // The flag is read once, before the file is prepared, and that same
                            // value decides whether the update step runs after the kit is set.
                            boolean selfieFaceDetectionModelUpdateNeeded = isSelfieFaceDetectionModelUpdateNeeded(sharedPreferences);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char nameSeed = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int nameLength = 46 - View.MeasureSpec.getSize(0);
                            int nameOffset = 131 - Color.green(0);
                            Object[] nameResult = new Object[1];
                            decodeString(nameSeed, nameLength, nameOffset, nameResult);
                            File selfieFDFile = FileUtils.ensureCachedFile(application, externalFilesDir, ((String) nameResult[0]).intern(),
                                    R.raw.selfie_facedetector_bf_3x3_angles, selfieFaceDetectionModelUpdateNeeded);
                            // Unlike the other models, there is no existence check here; the
                            // SelfieFaceDetectorKit constructor receives the path as returned.
                            SelfieFaceDetectorKit selfieFaceDetectorKit = new SelfieFaceDetectorKit(selfieFDFile.getPath());
                            selfieFaceDetectorKit.setNumThreads(processorCount, 0);
                            recogManager.setSelfieFaceDetectorKit(selfieFaceDetectorKit);
                            if (selfieFaceDetectionModelUpdateNeeded) {
                                onSelfieFaceDetectionModelUpdated(sharedPreferences, externalFilesDir);
                            }
                        } catch (NoClassDefFoundError missing) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char logSeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            int logLength = Color.red(0) + 79;
                            int logOffset = 176 - android.os.Process.getGidForName("");
                            Object[] logResult = new Object[1];
                            decodeString(logSeed, logLength, logOffset, logResult);
                            // Here the catch only logs; the selfie kit stays unset and the build
                            // goes on.
                            Timber.d(((String) logResult[0]).intern());
                        }
                        // Without the full kit, only the two detectors are set up and the manager
                        // is returned as it stands.
                        if (!RecogKitUtils.isFullRecogKitAvailable()) {
                            break remainingModels;
                        }
                        try {
                            char nameSeed = (char) (TextUtils.getOffsetBefore("", 0) + 39482);
                            int nameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 35;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int nameOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 255;
                            Object[] nameResult = new Object[1];
                            decodeString(nameSeed, nameLength, nameOffset, nameResult);
                            recogFile = FileUtils.ensureCachedFile(application, externalFilesDir, ((String) nameResult[0]).intern(),
                                    com.telrofen.model_face_recognition.R.raw.incode_resnet15_elu_v2,
                                    isFaceRecognitionModelUpdateNeeded(sharedPreferences));
                        } catch (NoClassDefFoundError missing) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char logSeed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            float length = PointF.length(0.0F, 0.0F);
                            int logLength = 80 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            int logOffset = TextUtils.indexOf("", "", 0) + 291;
                            Object[] logResult = new Object[1];
                            decodeString(logSeed, logLength, logOffset, logResult);
                            Timber.d(((String) logResult[0]).intern());
                            recogFile = null;
                        }
                        // A missing resource class skips the recognizer, but the build still
                        // reaches the FacePadKitAndroid and attributes models.
                        if (recogFile == null) {
                            break faceRecognition;
                        }
                    } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                        error = thrown;
                        break failure;
                    }
                    // The sum modulo 128 becomes flowCounter, and the parity of the sum picks the
                    // recognition path below.
                    int step = flowCounterSeed + 93;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    try {
                        // With even parity the recognizer is built, provided its file exists.
                        if (parity == 0) {
                            if (recogFile.exists()) {
                                RecogKitAndroid recogKitAndroid = new RecogKitAndroid(recogFile.getPath(), false);
                                try {
                                    char setSeed = (char) TextUtils.getCapsMode("", 0, 0);
                                    int setLength = 11 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    int setOffset = 371 - TextUtils.getCapsMode("", 0, 0);
                                    Object[] setResult = new Object[1];
                                    decodeString(setSeed, setLength, setOffset, setResult);
                                    // Three template sets are created before the kit is
                                    // registered: the first with 50000 as its second argument, the
                                    // other two with 5000. Each creation has its own handler. If
                                    // it is rejected with RecogKitInvalidInputException, clear is
                                    // called with a freshly decoded name, and the next set is
                                    // still attempted.
                                    recogKitAndroid.createTemplateSet(((String) setResult[0]).intern(), 50000);
                                } catch (RecogKitInvalidInputException invalid) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    char setSeed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                                    int setLength = 11 - TextUtils.getOffsetBefore("", 0);
                                    int setOffset = View.getDefaultSize(0, 0) + 371;
                                    Object[] setResult = new Object[1];
                                    decodeString(setSeed, setLength, setOffset, setResult);
                                    recogKitAndroid.clear(((String) setResult[0]).intern());
                                }
                                try {
                                    char setSeed = (char) (11598 - KeyEvent.normalizeMetaState(0));
                                    int setLength = View.MeasureSpec.getSize(0) + 11;
                                    int setOffset = 382 - TextUtils.indexOf("", "");
                                    Object[] setResult = new Object[1];
                                    decodeString(setSeed, setLength, setOffset, setResult);
                                    recogKitAndroid.createTemplateSet(((String) setResult[0]).intern(), 5000);
                                } catch (RecogKitInvalidInputException invalid) {
                                    char setSeed = (char) (11598 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int setLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10;
                                    int setOffset = ExpandableListView.getPackedPositionType(0L) + 382;
                                    Object[] setResult = new Object[1];
                                    decodeString(setSeed, setLength, setOffset, setResult);
                                    recogKitAndroid.clear(((String) setResult[0]).intern());
                                }
                                try {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char setSeed = (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    int setLength = 9 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int setOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 393;
                                    Object[] setResult = new Object[1];
                                    decodeString(setSeed, setLength, setOffset, setResult);
                                    recogKitAndroid.createTemplateSet(((String) setResult[0]).intern(), 5000);
                                } catch (RecogKitInvalidInputException invalid) {
                                    char setSeed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int setLength = ExpandableListView.getPackedPositionGroup(0L) + 9;
                                    float length = PointF.length(0.0F, 0.0F);
                                    int setOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 393;
                                    Object[] setResult = new Object[1];
                                    decodeString(setSeed, setLength, setOffset, setResult);
                                    recogKitAndroid.clear(((String) setResult[0]).intern());
                                }
                                // Threads are set and the kit is registered only after all three
                                // sets are handled; the stored version is then updated as for the
                                // other models.
                                recogKitAndroid.setNumThreads(processorCount, 0);
                                recogManager.setRecogKitAndroid(recogKitAndroid);
                                if (isFaceRecognitionModelUpdateNeeded(sharedPreferences)) {
                                    onFaceRecognitionModelUpdated(sharedPreferences, externalFilesDir);
                                }
                            }
                            // Leaves the recognition block whether or not the file existed,
                            // continuing with the FacePadKitAndroid model.
                            break faceRecognition;
                        }
                        recogFile.exists();
                    } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                        error = thrown;
                        break failure;
                    }
                    throw null;
                }
                try {
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    File padFile;
                    try {
                        char nameSeed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 45;
                        int nameOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 402;
                        Object[] nameResult = new Object[1];
                        decodeString(nameSeed, nameLength, nameOffset, nameResult);
                        padFile = FileUtils.ensureCachedFile(application, externalFilesDir, ((String) nameResult[0]).intern(),
                                com.telrofen.model_liveness_detection.R.raw.pad_model_fused_070521_optimized,
                                isSpoofDetectionModelUpdateNeeded(sharedPreferences));
                    } catch (NoClassDefFoundError missing) {
                        char logSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int logLength = 73 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int logOffset = 447 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] logResult = new Object[1];
                        decodeString(logSeed, logLength, logOffset, logResult);
                        Timber.d(((String) logResult[0]).intern());
                        padFile = null;
                    }
                    // The FacePadKitAndroid kit needs a file that is both non-null and existing; a
                    // missing resource class or a missing file skips it and moves on to the
                    // attributes model.
                    if (padFile != null && padFile.exists()) {
                        FacePadKitAndroid facePadKitAndroid = new FacePadKitAndroid(padFile.getPath());
                        facePadKitAndroid.setNumThreads(processorCount, 0);
                        recogManager.setFacePadKitAndroid(facePadKitAndroid);
                        if (isSpoofDetectionModelUpdateNeeded(sharedPreferences)) {
                            onSpoofDetectionModelUpdated(sharedPreferences, externalFilesDir);
                        }
                    }
                    File attribFile;
                    try {
                        char nameSeed = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        int nameLength = TextUtils.indexOf("", '0', 0) + 58;
                        int nameOffset = 521 - TextUtils.indexOf("", "", 0);
                        Object[] nameResult = new Object[1];
                        decodeString(nameSeed, nameLength, nameOffset, nameResult);
                        attribFile = FileUtils.ensureCachedFile(application, externalFilesDir, ((String) nameResult[0]).intern(),
                                R.raw.bf_attrib_31b8f9d92fb345c2b4bbdd222792562c_0,
                                isFaceAttributesDetectionModelUpdateNeeded(sharedPreferences));
                    } catch (NoClassDefFoundError missing) {
                        char logSeed = (char) (5200 - View.MeasureSpec.getMode(0));
                        int logLength = 96 - TextUtils.getOffsetAfter("", 0);
                        int logOffset = 578 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] logResult = new Object[1];
                        decodeString(logSeed, logLength, logOffset, logResult);
                        Timber.d(((String) logResult[0]).intern());
                        attribFile = null;
                    }
                    // With no attributes file, the build ends here and returns the manager holding
                    // the kits set so far.
                    if (attribFile == null || !attribFile.exists()) {
                        break remainingModels;
                    }
                    FaceAttributesDetectorKitAndroid faceAttributesDetectorKitAndroid =
                            new FaceAttributesDetectorKitAndroid(attribFile.getPath());
                    faceAttributesDetectorKitAndroid.setNumThreads(processorCount, 0);
                    recogManager.setFaceAttributesDetectorKit(faceAttributesDetectorKitAndroid);
                    // If the stored version needs no change, the build is complete; otherwise the
                    // attributes update step runs before returning.
                    if (!isFaceAttributesDetectionModelUpdateNeeded(sharedPreferences)) {
                        break remainingModels;
                    }
                } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                    error = thrown;
                    break failure;
                }
                // The sum modulo 128 becomes flowCounter; both parities call
                // onFaceAttributesDetectionModelUpdated.
                int step = flowCounterSeed + 119;
                flowCounter = step % 128;
                int parity = step % 2;
                try {
                    if (false) {
                        throw (RecogKitInitException) null;
                    }
                    if (false) {
                        throw (RecogKitProcessException) null;
                    }
                    if (parity == 0) {
                        onFaceAttributesDetectionModelUpdated(sharedPreferences, externalFilesDir);
                        break remainingModels;
                    }
                    onFaceAttributesDetectionModelUpdated(sharedPreferences, externalFilesDir);
                } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                    error = thrown;
                    break failure;
                }
                throw null;
            }
            try {
                if (false) {
                    throw (RecogKitInitException) null;
                }
                if (false) {
                    throw (RecogKitProcessException) null;
                }
                // Normal exit: every successful path reaches this return, with whichever kits were
                // set.
                return recogManager;
            } catch (RecogKitInitException | RecogKitProcessException | UnsatisfiedLinkError thrown) {
                error = thrown;
            }
        }
        // Reached only by breaking out of the failure block: the stored throwable is logged at
        // info level with a decoded message, and the provider yields null, which a subscriber of
        // the Single provider sees as an error rather than a manager.
        char errorSeed = (char) (Drawable.resolveOpacity(0, 0) + 31456);
        float maxVolume = AudioTrack.getMaxVolume();
        int errorLength = 23 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int errorOffset = 674 - View.resolveSizeAndState(0, 0, 0);
        Object[] errorMessage = new Object[1];
        decodeString(errorSeed, errorLength, errorOffset, errorMessage);
        Timber.i(error, ((String) errorMessage[0]).intern());
        return null;
    }

    /**
     * Wraps lazy access in a Single: nothing is built until subscription, the build runs on the io
     * scheduler so model loading stays off the main thread, and the result is delivered on the
     * Android main thread. Because the manager is a singleton, later subscriptions receive the
     * same instance.
     */
    @Provides
    @Singleton
    public Single<RecogManager> providesRecogKitManagerObservable(final Lazy<RecogManager> lazyRecogManager) {
        int step = flowCounterSeed + 11;
        flowCounter = step % 128;
        int parity = step % 2;
        // Throws NullPointerException at once if no Lazy was passed, before any Single is created.
        Objects.requireNonNull(lazyRecogManager);
        if (parity != 0) {
            Single.fromCallable(() -> lazyRecogManager.get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            throw null;
        }
        return Single.fromCallable(() -> lazyRecogManager.get()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Decodes three strings, the current version, the preference key and a default, and reports an
     * update when the stored value differs from the current version, ignoring case. getString
     * returns the default when the key is absent, so on a first run the answer depends on whether
     * the default matches the current version. The key and version decoded here have to match the
     * ones onIdFaceDetectionModelUpdated writes, or the check would keep reporting an update.
     */
    private boolean isIdFaceDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
        float minVolume = AudioTrack.getMinVolume();
        char versionSeed = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 50742);
        int versionLength = 5 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int versionOffset = (KeyEvent.getMaxKeyCode() >> 16) + 758;
        Object[] versionResult = new Object[1];
        decodeString(versionSeed, versionLength, versionOffset, versionResult);
        String currentVersion = ((String) versionResult[0]).intern();
        char keySeed = (char) (62710 - (android.os.Process.myPid() >> 22));
        long uptimeMillis = SystemClock.uptimeMillis();
        int keyLength = 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int keyOffset = 763 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (14189 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        int defaultLength = 5 - Drawable.resolveOpacity(0, 0);
        int defaultOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 784;
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        // Case is ignored, so a stored "V2" and a current "v2" would count as equal and need no
        // update.
        if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern()))) {
            flowCounterSeed = (flowCounter + 93) % 128;
            return true;
        }
        int step = flowCounter + 63;
        flowCounterSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 14 / 0;
        }
        return false;
    }

    /**
     * Runs after the ID kit is registered. Reads the stored version with the key and default also
     * used by the check; if the value equals one particular old value, a decoded name is passed to
     * FileUtils.deleteFile together with dir. Whatever was stored, the current version is then
     * written under the key.
     */
    private void onIdFaceDetectionModelUpdated(SharedPreferences sharedPreferences, File dir) {
        flowCounterSeed = (flowCounter + 27) % 128;
        char keySeed = (char) (62710 - (KeyEvent.getMaxKeyCode() >> 16));
        long uptimeMillis = SystemClock.uptimeMillis();
        int keyLength = 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int keyOffset = View.resolveSizeAndState(0, 0, 0) + 763;
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (14189 - (ViewConfiguration.getPressedStateDuration() >> 16));
        int defaultLength = 5 - TextUtils.indexOf("", "", 0, 0);
        int defaultOffset = 784 - Color.alpha(0);
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        String storedVersion = sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern());
        // The hash test is a quick prefilter: equal strings always have equal hashes, but
        // different strings can share one, so equals makes the decision. The same constant appears
        // in the recognition, attributes and spoof update methods.
        if (storedVersion.hashCode() == 47594038) {
            char oldVersionSeed = (char) (14189 - TextUtils.getOffsetAfter("", 0));
            int oldVersionLength = KeyEvent.keyCodeFromString("") + 5;
            int oldVersionOffset = 784 - TextUtils.getCapsMode("", 0, 0);
            Object[] oldVersionResult = new Object[1];
            decodeString(oldVersionSeed, oldVersionLength, oldVersionOffset, oldVersionResult);
            if (storedVersion.equals(((String) oldVersionResult[0]).intern())) {
                flowCounter = (flowCounterSeed + 63) % 128;
                char oldFileSeed = (char) (AndroidCharacter.getMirror('0') - 48);
                int oldFileLength = 49 - ImageFormat.getBitsPerPixel(0);
                int oldFileOffset = 789 - Color.red(0);
                Object[] oldFileResult = new Object[1];
                decodeString(oldFileSeed, oldFileLength, oldFileOffset, oldFileResult);
                FileUtils.deleteFile(dir, ((String) oldFileResult[0]).intern());
                flowCounterSeed = (flowCounter + 23) % 128;
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later checks in this process already see the new version.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char updatedKeySeed = (char) (62710 - View.MeasureSpec.getMode(0));
        int updatedKeyLength = ExpandableListView.getPackedPositionChild(0L) + 22;
        int updatedKeyOffset = TextUtils.indexOf("", '0') + 764;
        Object[] updatedKeyResult = new Object[1];
        decodeString(updatedKeySeed, updatedKeyLength, updatedKeyOffset, updatedKeyResult);
        String updatedKey = ((String) updatedKeyResult[0]).intern();
        char newVersionSeed = (char) (ImageFormat.getBitsPerPixel(0) + 50743);
        int newVersionLength = (ViewConfiguration.getTapTimeout() >> 16) + 5;
        int newVersionOffset = TextUtils.getCapsMode("", 0, 0) + 758;
        Object[] newVersionResult = new Object[1];
        decodeString(newVersionSeed, newVersionLength, newVersionOffset, newVersionResult);
        editor.putString(updatedKey, ((String) newVersionResult[0]).intern()).apply();
        int step = flowCounter + 23;
        flowCounterSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Same shape as the ID check, with its own key, version and default; true means the stored
     * value, or the default when none is stored, differs from the current version ignoring case.
     */
    private boolean isSelfieFaceDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
        flowCounterSeed = (flowCounter + 97) % 128;
        char versionSeed = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 5254);
        int versionLength = 1 - ExpandableListView.getPackedPositionChild(0L);
        int versionOffset = TextUtils.indexOf("", "", 0) + 696;
        Object[] versionResult = new Object[1];
        decodeString(versionSeed, versionLength, versionOffset, versionResult);
        String currentVersion = ((String) versionResult[0]).intern();
        char keySeed = (char) (37106 - TextUtils.indexOf("", "", 0));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int keyLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
        int keyOffset = ExpandableListView.getPackedPositionGroup(0L) + 698;
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (35574 - (ViewConfiguration.getTapTimeout() >> 16));
        int defaultLength = Color.rgb(0, 0, 0) + 16777218;
        float complexToFloat = TypedValue.complexToFloat(0);
        int defaultOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 717;
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        if (currentVersion.equalsIgnoreCase(sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern()))) {
            return false;
        }
        flowCounterSeed = ((flowCounter = (flowCounterSeed + 109) % 128) + 87) % 128;
        return true;
    }

    /**
     * Selfie counterpart of the ID update step: a stored value with hash 3708 that also equals a
     * decoded old value leads to a decoded name being deleted in dir, and the current selfie
     * version is then stored.
     */
    private void onSelfieFaceDetectionModelUpdated(SharedPreferences sharedPreferences, File dir) {
        char keySeed = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 37106);
        int keyLength = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int keyOffset = AndroidCharacter.getMirror('0') + 650;
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 35574);
        int defaultLength = 2 - Color.argb(0, 0, 0, 0);
        int defaultOffset = 717 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        String storedVersion = sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern());
        if (storedVersion.hashCode() == 3708) {
            char oldVersionSeed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 35574);
            int oldVersionLength = 2 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            float complexToFloat = TypedValue.complexToFloat(0);
            int oldVersionOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 717;
            Object[] oldVersionResult = new Object[1];
            decodeString(oldVersionSeed, oldVersionLength, oldVersionOffset, oldVersionResult);
            if (storedVersion.equals(((String) oldVersionResult[0]).intern())) {
                flowCounterSeed = (flowCounter + 89) % 128;
                char oldFileSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 56149);
                int oldFileLength = (android.os.Process.myTid() >> 22) + 39;
                int oldFileOffset = 718 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] oldFileResult = new Object[1];
                decodeString(oldFileSeed, oldFileLength, oldFileOffset, oldFileResult);
                FileUtils.deleteFile(dir, ((String) oldFileResult[0]).intern());
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char updatedKeySeed = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 37106);
        int updatedKeyLength = KeyEvent.keyCodeFromString("") + 19;
        float complexToFloat = TypedValue.complexToFloat(0);
        int updatedKeyOffset = 698 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] updatedKeyResult = new Object[1];
        decodeString(updatedKeySeed, updatedKeyLength, updatedKeyOffset, updatedKeyResult);
        String updatedKey = ((String) updatedKeyResult[0]).intern();
        char newVersionSeed = (char) (5254 - (ViewConfiguration.getTapTimeout() >> 16));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int newVersionLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1;
        int newVersionOffset = 696 - Color.blue(0);
        Object[] newVersionResult = new Object[1];
        decodeString(newVersionSeed, newVersionLength, newVersionOffset, newVersionResult);
        editor.putString(updatedKey, ((String) newVersionResult[0]).intern()).apply();
        flowCounterSeed = (flowCounter + 59) % 128;
    }

    /**
     * Check for the recognition model, built like the ID check; its decoded key has to match the
     * one onFaceRecognitionModelUpdated writes.
     */
    private boolean isFaceRecognitionModelUpdateNeeded(SharedPreferences sharedPreferences) {
        flowCounter = (flowCounterSeed + 77) % 128;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        char versionSeed = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int versionLength = 6 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        int versionOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 839;
        Object[] versionResult = new Object[1];
        decodeString(versionSeed, versionLength, versionOffset, versionResult);
        String currentVersion = ((String) versionResult[0]).intern();
        char keySeed = (char) View.combineMeasuredStates(0, 0);
        int keyLength = ExpandableListView.getPackedPositionType(0L) + 19;
        int keyOffset = View.MeasureSpec.getSize(0) + 906;
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (14189 - TextUtils.indexOf("", "", 0));
        int defaultLength = (KeyEvent.getMaxKeyCode() >> 16) + 5;
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int defaultOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 784;
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern()))) {
            int step = flowCounterSeed + 9;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * Update step for the recognition model, called only after the recognizer and its template
     * sets are set up. It applies the same hash-and-equals test before deleting a decoded name in
     * dir, then stores the current version with apply.
     */
    private void onFaceRecognitionModelUpdated(SharedPreferences sharedPreferences, File dir) {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char keySeed = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        float minVolume = AudioTrack.getMinVolume();
        int keyLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
        int keyOffset = 906 - TextUtils.getOffsetBefore("", 0);
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (14189 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        float maxVolume = AudioTrack.getMaxVolume();
        int defaultLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 4;
        int defaultOffset = 784 - Color.blue(0);
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        String storedVersion = sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern());
        if (storedVersion.hashCode() == 47594038) {
            char oldVersionSeed = (char) (14189 - ExpandableListView.getPackedPositionGroup(0L));
            int oldVersionLength = 5 - View.MeasureSpec.getSize(0);
            int oldVersionOffset = (KeyEvent.getMaxKeyCode() >> 16) + 784;
            Object[] oldVersionResult = new Object[1];
            decodeString(oldVersionSeed, oldVersionLength, oldVersionOffset, oldVersionResult);
            if (storedVersion.equals(((String) oldVersionResult[0]).intern())) {
                flowCounterSeed = (flowCounter + 121) % 128;
                char oldFileSeed = (char) (ViewConfiguration.getTapTimeout() >> 16);
                int oldFileLength = 29 - TextUtils.indexOf("", '0', 0);
                int oldFileOffset = 925 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] oldFileResult = new Object[1];
                decodeString(oldFileSeed, oldFileLength, oldFileOffset, oldFileResult);
                FileUtils.deleteFile(dir, ((String) oldFileResult[0]).intern());
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char updatedKeySeed = (char) View.resolveSizeAndState(0, 0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int updatedKeyLength = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int updatedKeyOffset = 906 - View.MeasureSpec.getMode(0);
        Object[] updatedKeyResult = new Object[1];
        decodeString(updatedKeySeed, updatedKeyLength, updatedKeyOffset, updatedKeyResult);
        String updatedKey = ((String) updatedKeyResult[0]).intern();
        char newVersionSeed = (char) TextUtils.getCapsMode("", 0, 0);
        int newVersionLength = 4 - ImageFormat.getBitsPerPixel(0);
        int newVersionOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 839;
        Object[] newVersionResult = new Object[1];
        decodeString(newVersionSeed, newVersionLength, newVersionOffset, newVersionResult);
        editor.putString(updatedKey, ((String) newVersionResult[0]).intern()).apply();
        int step = flowCounter + 117;
        flowCounterSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 52 / 0;
        }
    }

    /**
     * Returns false as soon as the stored value, or the default when none is stored, matches the
     * current attributes version ignoring case.
     */
    private boolean isFaceAttributesDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
        boolean updateNeeded = false;
        char versionSeed = (char) (13678 - View.MeasureSpec.getSize(0));
        float maxVolume = AudioTrack.getMaxVolume();
        int versionLength = 6 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int versionOffset = View.getDefaultSize(0, 0) + 955;
        Object[] versionResult = new Object[1];
        decodeString(versionSeed, versionLength, versionOffset, versionResult);
        String currentVersion = ((String) versionResult[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        char keySeed = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int keyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
        int keyOffset = Gravity.getAbsoluteGravity(0, 0) + 960;
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (TextUtils.indexOf("", '0', 0, 0) + 14190);
        int defaultLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 5;
        int defaultOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 784;
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        if (currentVersion.equalsIgnoreCase(sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern()))) {
            return false;
        }
        int step = flowCounter + 81;
        int nextStep = step % 128;
        flowCounterSeed = nextStep;
        if (step % 2 != 0) {
            updateNeeded = true;
        }
        nextStep += 5;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return updateNeeded;
    }

    /**
     * Attributes update step, run only when the check reported an update. When the stored value
     * passes the hash and equals test, a decoded name is deleted in dir; the current version is
     * then stored.
     */
    private void onFaceAttributesDetectionModelUpdated(SharedPreferences sharedPreferences, File dir) {
        flowCounter = (flowCounterSeed + 63) % 128;
        char keySeed = (char) TextUtils.getOffsetAfter("", 0);
        int keyLength = TextUtils.lastIndexOf("", '0', 0) + 20;
        int keyOffset = 960 - ExpandableListView.getPackedPositionType(0L);
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (14189 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int defaultLength = (ViewConfiguration.getScrollBarSize() >> 8) + 5;
        int defaultOffset = (android.os.Process.myPid() >> 22) + 784;
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        String storedVersion = sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern());
        if (storedVersion.hashCode() == 47594038) {
            float complexToFloat = TypedValue.complexToFloat(0);
            char oldVersionSeed = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14189);
            int oldVersionLength = 4 - MotionEvent.axisFromString("");
            int oldVersionOffset = 783 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] oldVersionResult = new Object[1];
            decodeString(oldVersionSeed, oldVersionLength, oldVersionOffset, oldVersionResult);
            if (storedVersion.equals(((String) oldVersionResult[0]).intern())) {
                flowCounter = (flowCounterSeed + 83) % 128;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char oldFileSeed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13814);
                int oldFileLength = 32 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                int oldFileOffset = 980 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] oldFileResult = new Object[1];
                decodeString(oldFileSeed, oldFileLength, oldFileOffset, oldFileResult);
                FileUtils.deleteFile(dir, ((String) oldFileResult[0]).intern());
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char updatedKeySeed = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int updatedKeyLength = TextUtils.indexOf("", '0', 0, 0) + 20;
        int updatedKeyOffset = Color.red(0) + 960;
        Object[] updatedKeyResult = new Object[1];
        decodeString(updatedKeySeed, updatedKeyLength, updatedKeyOffset, updatedKeyResult);
        String updatedKey = ((String) updatedKeyResult[0]).intern();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char newVersionSeed = (char) (13678 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
        float length = PointF.length(0.0F, 0.0F);
        int newVersionLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5;
        int newVersionOffset = 954 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] newVersionResult = new Object[1];
        decodeString(newVersionSeed, newVersionLength, newVersionOffset, newVersionResult);
        editor.putString(updatedKey, ((String) newVersionResult[0]).intern()).apply();
    }

    /**
     * Check for the model used by the FacePadKitAndroid kit, following the same pattern as the ID
     * check.
     */
    private boolean isSpoofDetectionModelUpdateNeeded(SharedPreferences sharedPreferences) {
        flowCounter = (flowCounterSeed + 63) % 128;
        char versionSeed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int versionLength = 5 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int versionOffset = View.getDefaultSize(0, 0) + 839;
        Object[] versionResult = new Object[1];
        decodeString(versionSeed, versionLength, versionOffset, versionResult);
        String currentVersion = ((String) versionResult[0]).intern();
        char keySeed = (char) View.resolveSizeAndState(0, 0, 0);
        int keyLength = 19 - ExpandableListView.getPackedPositionType(0L);
        int keyOffset = TextUtils.indexOf("", "", 0) + 844;
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char defaultSeed = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14189);
        int defaultLength = 4 - TextUtils.indexOf("", '0', 0);
        int defaultOffset = 784 - TextUtils.indexOf("", "", 0, 0);
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern()))) {
            flowCounterSeed = (flowCounter + 47) % 128;
            return true;
        }
        return false;
    }

    /**
     * Update step for the FacePadKitAndroid model. Its file parameter is the storage directory
     * chosen in providesRecogKitManager and serves as the base for FileUtils.deleteFile, like dir
     * in the other update steps.
     */
    private void onSpoofDetectionModelUpdated(SharedPreferences sharedPreferences, File file) {
        flowCounter = (flowCounterSeed + 75) % 128;
        char keySeed = (char) TextUtils.indexOf("", "", 0);
        int keyLength = ExpandableListView.getPackedPositionGroup(0L) + 19;
        int keyOffset = 844 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] keyResult = new Object[1];
        decodeString(keySeed, keyLength, keyOffset, keyResult);
        String versionKey = ((String) keyResult[0]).intern();
        char defaultSeed = (char) (14189 - Color.blue(0));
        float originLength = PointF.length(0.0F, 0.0F);
        int defaultLength = 5 - (originLength > 0.0F ? 1 : originLength == 0.0F ? 0 : -1);
        int defaultOffset = Color.red(0) + 784;
        Object[] defaultResult = new Object[1];
        decodeString(defaultSeed, defaultLength, defaultOffset, defaultResult);
        String storedVersion = sharedPreferences.getString(versionKey, ((String) defaultResult[0]).intern());
        if (storedVersion.hashCode() == 47594038) {
            char oldVersionSeed = (char) (14188 - TextUtils.indexOf("", '0', 0, 0));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int oldVersionLength = 6 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
            int oldVersionOffset = 785 - (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1);
            Object[] oldVersionResult = new Object[1];
            decodeString(oldVersionSeed, oldVersionLength, oldVersionOffset, oldVersionResult);
            if (storedVersion.equals(((String) oldVersionResult[0]).intern())) {
                flowCounter = (flowCounterSeed + 85) % 128;
                char oldFileSeed = (char) View.resolveSize(0, 0);
                int oldFileLength = (ViewConfiguration.getScrollBarSize() >> 8) + 43;
                int oldFileOffset = 863 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] oldFileResult = new Object[1];
                decodeString(oldFileSeed, oldFileLength, oldFileOffset, oldFileResult);
                FileUtils.deleteFile(file, ((String) oldFileResult[0]).intern());
                flowCounterSeed = (flowCounter + 3) % 128;
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        char updatedKeySeed = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int updatedKeyLength = (KeyEvent.getMaxKeyCode() >> 16) + 19;
        int updatedKeyOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 844;
        Object[] updatedKeyResult = new Object[1];
        decodeString(updatedKeySeed, updatedKeyLength, updatedKeyOffset, updatedKeyResult);
        String updatedKey = ((String) updatedKeyResult[0]).intern();
        char newVersionSeed = (char) Color.alpha(0);
        float originLength2 = PointF.length(0.0F, 0.0F);
        int newVersionLength = (originLength2 > 0.0F ? 1 : originLength2 == 0.0F ? 0 : -1) + 5;
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int newVersionOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 839;
        Object[] newVersionResult = new Object[1];
        decodeString(newVersionSeed, newVersionLength, newVersionOffset, newVersionResult);
        // This write is what lets isSpoofDetectionModelUpdateNeeded return false later, provided
        // both methods decode the same key and version.
        editor.putString(updatedKey, ((String) newVersionResult[0]).intern()).apply();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does no runtime check, so a checked throwable passes
        // through without being declared. The RuntimeException return type lets callers write
        // throw sneakyThrow(x), which tells the compiler the caller's path ends there, although
        // this method never returns normally.
        throw (T) thrown;
    }
}
