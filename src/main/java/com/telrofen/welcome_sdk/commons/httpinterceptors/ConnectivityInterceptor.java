/*
 * Blocks OkHttp requests when the device reports no connected network. intercept calls
 * isNetworkAvailable, which gets a service name from decrypt, fetches that system service from the
 * Context as a ConnectivityManager and reads its active NetworkInfo. With no connection it throws
 * NoConnectivityException before anything is sent, and a SocketTimeoutException from the chain
 * becomes the same exception. decrypt runs a 16-round transform over char pairs through helper
 * methods it resolves by reflection and caches in ReflectionCache.methodCache. decodeName builds a
 * method name from byte differences in nameBytes.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.support.IndexHolder;
import com.runtime.support.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class ConnectivityInterceptor implements Interceptor {

    /**
     * Used as the Context for each connectivity check; it is set once by the injecting
     * constructor.
     */
    private Application application;
    private static byte[] nameBytes = null;
    private static int nameSeed;
    private static int decodeStep;
    private static int decodeParity;
    private static int stepCounter;
    private static int parityCounter;
    /**
     * Round constants for decrypt. cipherKey0 and cipherKey2 are XORed with a long mask and cut to
     * char before being added. cipherKey1 and cipherKey3 are passed unchanged to the reflective
     * round function.
     */
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey0;
    private static char cipherKey3;

    static {
        // Runs before the other assignments, so nameBytes already holds an array before any
        // decrypt call can reach decodeName.
        initStatics();
        decodeStep = 0;
        decodeParity = 1;
        stepCounter = 0;
        parityCounter = 1;
        cipherKey1 = '\u7af4';
        cipherKey2 = '\u2b1a';
        cipherKey0 = '\ud3f2';
        cipherKey3 = '\u0420';
    }

    @Inject
    public ConnectivityInterceptor(Application application) {
        this.application = application;
    }

    // Decrypts pairs of chars in 16 rounds, each half-round computed by a reflectively resolved method.
    private static void decrypt(String encoded, int length, Object[] out) {
        try {
            Object source;
            // With a null argument, source stays null and input.length throws
            // NullPointerException, which the outer catch passes to sneakyThrow.
            if (encoded != null) {
                decodeParity = (decodeStep + 15) % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // holder.index is the read position. This loop never changes it itself; it moves only
            // through the reflective call made after each pair, which receives holder.
            IndexHolder holder = new IndexHolder();
            char[] output = new char[input.length];
            holder.index = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int index = holder.index;
                if (index >= input.length) {
                    break;
                }
                int step = decodeParity = (decodeStep + 5) % 128;
                block[0] = input[index];
                // Input is consumed in pairs, so an odd-length string makes this read go out of
                // range on its last char, and that exception leaves through sneakyThrow.
                block[1] = input[index + 1];
                decodeStep = (step + 23) % 128;
                // sum starts at 58224 and drops by 40503 after each round, giving 58224, 17721,
                // -22782 and so on. It stays an int and is never masked.
                int sum = 58224;
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Java precedence reads this as (left + sum) ^ ((left << 4) + key), where
                        // key is cipherKey0 XOR the long mask with only its low 16 bits kept by
                        // the char cast.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (cipherKey0 ^ 0x7dd8160b0b09308fL);
                        int shifted = left >>> 5;
                        char roundKey = ConnectivityInterceptor.cipherKey1;
                        Map map;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            map = ReflectionCache.methodCache;
                            // Both half-rounds use the same cache key, so they invoke one Method.
                            // Class resolution and getMethod run only until the first lookup
                            // stores it; later rounds and later decrypt calls reuse it.
                            Object method = map.get(1713805815);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(-16777098
                                        - Color.rgb(0, 0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 24,
                                        (char) (65465 - (KeyEvent.getMaxKeyCode() >> 16)));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = owner.getMethod("", types);
                                map.put(1713805815, method);
                            }
                            // invoke with a null receiver means a static method whose boxed result
                            // is unwrapped as Character. Any failure breaks out of the round loop
                            // and is rethrown after it.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                        // The first half-round replaces the right char. The second then mixes that
                        // new value into the left char using cipherKey2, cipherKey3 and the same
                        // sum.
                        block[1] = charValue;
                        char nextLeft = block[0];
                        int nextMixed = charValue + sum ^ (charValue << 4) + (char) (int) (cipherKey2 ^ 0x7dd8160b0b09308fL);
                        int nextShifted = charValue >>> 5;
                        char nextRoundKey = cipherKey3;
                        char charValue1;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) nextRoundKey;
                            args[2] = nextShifted;
                            args[1] = nextMixed;
                            args[0] = (int) nextLeft;
                            Object method = map.get(1713805815);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class owner = (Class) ReflectionCache.resolveClass(117
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        TextUtils.getOffsetAfter("", 0) + 24,
                                        (char) (65465 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = owner.getMethod("", types);
                                map.put(1713805815, method);
                            }
                            charValue1 = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                        block[0] = charValue1;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the transformed pair is written back at the same index it
                    // was read from, so output lines up with input.
                    int position = holder.index;
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    try {
                        // The call receives holder in both arguments and is the only step that can
                        // advance holder.index. When it succeeds, the outer loop resumes at the
                        // next pair.
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(1514241446);
                        if (method == null) {
                            int first = View.getDefaultSize(0, 0) + 420;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class owner = (Class) ReflectionCache.resolveClass(first,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 35,
                                    (char) ((convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 36349));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                            // The method name comes from decodeName, and this lookup is cached
                            // under its own key, separate from the round function.
                            method = owner.getMethod((String) name[0], Object.class, Object.class);
                            map.put(1514241446, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                    break;
                }
                // Reflective calls wrap the callee's exception in InvocationTargetException, so
                // its cause is rethrown when present; otherwise the error itself is rethrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Only the first length chars are kept, so extra chars from the last pair are dropped.
            // A length larger than the input raises an IndexOutOfBoundsException through
            // sneakyThrow.
            out[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string from the running differences stored in nameBytes.
    private static void decodeName(short seed, int size, short offset, Object[] out) {
        // Output length is 1 - size * 3. A size of 0 gives one byte, which is written before
        // source is read. Any positive size gives a negative length, and new byte[] throws
        // NegativeArraySizeException.
        byte[] source = nameBytes;
        int index = 3 - offset * 3;
        int value = 106 - seed * 3;
        int length = 1 - size * 3;
        byte[] result = new byte[length];
        int position;
        // A null nameBytes negates the starting value and adds length; otherwise the start value
        // is 106 - seed * 3 as given.
        if (source == null) {
            value = -value + length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (++position == length) {
                // The String(byte[], int) constructor builds each char as (hibyte << 8) | (b &
                // 0xff). With hibyte 0, each byte becomes a char from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            // Each following byte is the previous value minus the next entry of source, so
            // nameBytes stores running differences rather than the bytes themselves.
            value = -source[index] + value;
        }
    }

    /**
     * Returns true only when getActiveNetworkInfo gives non-null info that reports itself
     * connected. No active network means false.
     */
    public static boolean isNetworkAvailable(Context context) {
        parityCounter = (stepCounter + 121) % 128;
        // MeasureSpec.getMode(0) is 0, so length is 12, the number of decrypted chars kept as the
        // service name.
        int length = View.MeasureSpec.getMode(0) + 12;
        Object[] serviceName = new Object[1];
        decrypt("", length, serviceName);
        // intern returns the canonical String for the decrypted name before it is passed to
        // getSystemService. The result is cast straight to ConnectivityManager.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) serviceName[0]).intern()))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            int i1 = stepCounter + 23;
            parityCounter = i1 % 128;
            if (i1 % 2 == 0) {
                activeNetworkInfo.isConnected();
                throw null;
            }
            if (activeNetworkInfo.isConnected()) {
                int i2 = (parityCounter = (stepCounter + 49) % 128) + 49;
                stepCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Called from the static initializer before the other statics are assigned. It leaves
     * nameBytes non-null, so decodeName takes the branch that uses the start value unchanged.
     */
    public static void initStatics() {
        nameBytes = new byte[]{};
        nameSeed = 137;
    }

    /**
     * Checks connectivity on every request, so an offline device fails with
     * NoConnectivityException without the request being sent.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        int i = stepCounter + 23;
        parityCounter = i % 128;
        if (i % 2 == 0) {
            isNetworkAvailable(application);
            throw null;
        }
        if (!isNetworkAvailable(application)) {
            throw new NoConnectivityException();
        }
        // The request is rebuilt from its own builder with no changes, so the chain proceeds with
        // an equal copy.
        Request.Builder builder = chain.request().newBuilder();
        Response build;
        try {
            build = chain.proceed(builder.build());
        } catch (SocketTimeoutException e) {
            throw new NoConnectivityException();
        }
        stepCounter = (parityCounter + 67) % 128;
        return build;
    }

    /**
     * Relies on erased generics to rethrow any Throwable, checked or not, without declaring it. It
     * never returns normally, so callers write throw sneakyThrow(...) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
