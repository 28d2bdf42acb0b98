/*
 * Declares Dagger provider methods for a SharedPreferences store, two Room databases and a
 * BarcodeDetector, each marked singleton. The storage names are not literals. Each storage
 * provider computes an integer key from a platform call and passes it with a string to
 * decodeString, then uses the interned result as the preferences or database name. decodeString
 * looks up two helper methods by reflection through Reflector, caches them in
 * Reflector.methodCache under fixed integer keys, and runs every input character through them. The
 * static initializer fills the name table and seeds the counters before any provider can run.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.Room;

import com.runtime.strings.ResponseDecryptedData;
import com.runtime.strings.lookup.Reflector;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabaseCallback;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Method;
import java.util.Map;

import javax.inject.Singleton;

@Module
public class LocalModule {
    /**
     * Byte table read by decodeName. It is filled by initDecodeTables from the static initializer.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    // Control-flow counters of the string decoder.
    private static int decodeMarker;
    private static int decodeState;
    private static long decodeKey;
    // Control-flow counters of the provider methods.
    private static int marker;
    private static int state;

    // Rebuilds a reflective member name from the name table.
    private static void decodeName(int lengthSeed, short offsetSeed, byte valueSeed, Object[] result) {
        byte[] table = nameTable;
        int offset = 4 - offsetSeed * 4;
        int value = valueSeed * 5 + 111;
        int scaled = lengthSeed * 3;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        // Without a table, the start value is reduced by the offset and the read position is moved
        // one past it.
        if (table == null) {
            int nextOffset = offset;
            nextOffset++;
            position = 0;
            value = -offset + value;
            offset = nextOffset;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // String(byte[], int hibyte) makes each char with hibyte 0 in the high byte and
                // the stored byte in the low byte.
                result[0] = new String(out, 0);
                return;
            }
            position++;
            byte delta = table[offset];
            offset++;
            value = -delta + value;
        }
    }

    @Provides
    @Singleton
    public SharedPreferences providesUserSharedPreferences(Application application) {
        // The branch is picked by the parity of marker + 51. While marker still holds its initial
        // 0, the sum 51 is odd and the second branch runs.
        int i = marker + 51;
        state = i % 128;
        SharedPreferences sharedPreferences;
        if (i % 2 == 0) {
            float complexToFloat = TypedValue.complexToFloat(0);
            int key = (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1) * 6141;
            Object[] decoded = new Object[1];
            decodeString("", key, decoded);
            sharedPreferences = application.getSharedPreferences(((String) decoded[0]).intern(), 1);
        } else {
            float complexToFloat = TypedValue.complexToFloat(0);
            // TypedValue.complexToFloat(0) is 0.0, so the comparison gives 0 and the key is 22511.
            // Mode 0 is Context.MODE_PRIVATE.
            int key = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22511;
            Object[] decoded = new Object[1];
            decodeString("", key, decoded);
            sharedPreferences = application.getSharedPreferences(((String) decoded[0]).intern(), 0);
        }
        state = (marker + 73) % 128;
        return sharedPreferences;
    }

    @Provides
    @Singleton
    public WelcomeDatabase providesWelcomeDatabase(Application application) {
        // Starting from state 1, the sum is 20, which is even, so this branch runs. Its key,
        // (getTouchSlop() >> 8) + 44879, equals 44879 for any touch slop below 256.
        int i = state + 19;
        marker = i % 128;
        if (i % 2 == 0) {
            Object[] decoded = new Object[1];
            decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 44879, decoded);
            return (WelcomeDatabase) Room.databaseBuilder(application, WelcomeDatabase.class, ((String) decoded[0]).intern()).build();
        }
        Object[] decoded2 = new Object[1];
        decodeString("", 44879 >>> (ViewConfiguration.getTouchSlop() + 21), decoded2);
        return (WelcomeDatabase) Room.databaseBuilder(application, WelcomeDatabase.class, ((String) decoded2[0]).intern()).build();
    }

    @Provides
    @Singleton
    public DelayedOnboardingDatabase providesDelayedOnboardingDatabase(Application application) {
        Object[] decoded = new Object[1];
        // TextUtils.lastIndexOf finds no match in an empty string and returns -1, so the key is
        // 11351.
        decodeString("", TextUtils.lastIndexOf("", '0', 0) + 11352, decoded);
        // addCallback takes a RoomDatabase.Callback, so Room can call
        // DelayedOnboardingDatabaseCallback when this database is created or opened.
        DelayedOnboardingDatabase delayedOnboardingDatabase = (DelayedOnboardingDatabase) Room.databaseBuilder(application, DelayedOnboardingDatabase.class, ((String) decoded[0]).intern()).addCallback(new DelayedOnboardingDatabaseCallback()).build();
        state = (marker + 19) % 128;
        return delayedOnboardingDatabase;
    }

    @Provides
    @Singleton
    public BarcodeDetector createBarcodeDetector(Application application) {
        // No barcode formats are set, so the detector uses the builder's defaults.
        BarcodeDetector build = new BarcodeDetector.Builder(application).build();
        int i = state + 21;
        marker = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return build;
    }

    static {
        // Runs once when the class loads, so the name table is set before any provider reaches
        // decodeString.
        initDecodeTables();
        decodeMarker = 0;
        decodeState = 1;
        marker = 0;
        state = 1;
        // decodeString XORs this key with a fixed constant to mask each helper result.
        decodeKey = 2487462614180198324L;
    }

    // Decodes an obfuscated string through reflectively resolved helpers.
    private static void decodeString(String encoded, int key, Object[] result) {
        try {
            Object chars;
            if (encoded != null) {
                int i = decodeMarker + 45;
                decodeState = i % 128;
                if (i % 2 == 0) {
                    chars = encoded.toCharArray();
                    int unused = 49 / 0;
                } else {
                    chars = encoded.toCharArray();
                }
            } else {
                // A null input leaves chars null. input.length then throws a NullPointerException,
                // which the outer catch rethrows.
                chars = encoded;
            }
            char[] input = (char[]) chars;
            ResponseDecryptedData data = new ResponseDecryptedData();
            data.shift = key;
            int length = input.length;
            long[] mixed = new long[length];
            data.index = 0;
            Throwable error;
            while (true) {
                int index = data.index;
                if (index < input.length) {
                    char current = input[index];
                    Map map;
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = data;
                        args[1] = data;
                        args[0] = (int) current;
                        map = Reflector.methodCache;
                        // Reflection runs only on a cache miss, and the result is stored under the
                        // same integer key, so later chars and later calls reuse the Method.
                        Object method = map.get(-962462024);
                        if (method == null) {
                            // View.resolveSizeAndState(0, 0, 0) returns 0 and
                            // AudioTrack.getMinVolume() is 0.0, so the class index is 938 and the
                            // length argument is 43.
                            int classIndex = View.resolveSizeAndState(0, 0, 0) + 938;
                            float minVolume = AudioTrack.getMinVolume();
                            Class helperClass = (Class) Reflector.findClass(classIndex,
                                    43 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (54622 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                            byte nameSeed = (byte) 0;
                            byte nameOffset = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeName(nameSeed, nameOffset, (byte) nameOffset, name);
                            // The helper must be public and take (int, Object, Object). Because
                            // invoke passes a null receiver, it must also be static, and its
                            // return value is unboxed as a Long.
                            method = helperClass.getMethod((String) name[0], int.class, Object.class, Object.class);
                            map.put(-962462024, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        error = failure;
                        break;
                    }
                    mixed[index] = value ^ (decodeKey ^ 0x4ecb6a85665d8a6cL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = data;
                        args[0] = data;
                        Object method = map.get(-1961731473);
                        if (method == null) {
                            // View.resolveSize(0, 0) is 0. A long-press timeout under 65536 ms
                            // shifts to 0, and getOffsetBefore on an empty string returns 0. The
                            // lookup therefore uses index 1073, length 34 and char 0.
                            Class helperClass = (Class) Reflector.findClass(View.resolveSize(0, 0)
                                    + 1073, (ViewConfiguration.getLongPressTimeout() >> 16) + 34,
                                    (char) TextUtils.getOffsetBefore("", 0));
                            byte nameSeed = (byte) 0;
                            byte nameOffset = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeName(nameSeed, nameOffset, (byte) (nameOffset + 1), name);
                            method = helperClass.getMethod((String) name[0], Object.class, Object.class);
                            map.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        error = failure;
                        break;
                    }
                    decodeMarker = (decodeState + 105) % 128;
                    continue;
                }
                // output has the input's length, giving one result char per input char once every
                // helper call succeeds.
                char[] output = new char[length];
                // Resetting the shared index makes the second pass start again at slot 0.
                data.index = 0;
                decodeState = (decodeMarker + 121) % 128;
                while (true) {
                    int position = data.index;
                    if (position >= input.length) {
                        result[0] = new String(output);
                        return;
                    }
                    decodeMarker = (decodeState + 77) % 128;
                    // The cast keeps only the low 16 bits of each stored long.
                    output[position] = (char) (int) mixed[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = data;
                        args[0] = data;
                        Map map = Reflector.methodCache;
                        // Normally hits the entry cached during the first pass. The fallback
                        // lookup uses the same index 1073 and length 34, and its char is 0 once
                        // any CPU time has elapsed, since the sign 1 minus 1 is 0.
                        Object method = map.get(-1961731473);
                        if (method == null) {
                            int classIndex = TextUtils.getOffsetAfter("", 0) + 1073;
                            int classLength = (android.os.Process.myTid() >> 22) + 34;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class helperClass = (Class) Reflector.findClass(classIndex, classLength,
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
                            byte nameSeed = (byte) 0;
                            byte nameOffset = (byte) nameSeed;
                            Object[] name = new Object[1];
                            decodeName(nameSeed, nameOffset, (byte) (nameOffset + 1), name);
                            method = helperClass.getMethod((String) name[0], Object.class, Object.class);
                            map.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable failure) {
                        error = failure;
                        break;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so that
            // cause is thrown when present instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Checked exceptions from reflection and the helpers leave this method undeclared and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    public static void initDecodeTables() {
        // Public, so a later call replaces the table that decodeName reads.
        nameTable = new byte[]{};
        nameTableSeed = 131;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged whether
        // checked or not. The method never returns normally, and its RuntimeException return type
        // exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
