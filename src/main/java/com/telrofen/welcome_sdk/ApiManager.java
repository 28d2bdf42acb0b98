/*
 * Builds one shared ApiManager that holds two Retrofit QueueService clients for a single base URL,
 * and exposes a health check that sends an API key together with a header value produced at
 * runtime. The first caller to create it fixes its settings: getInstance and createInstance
 * construct only when the static instance is null, so later calls get that same object back. The
 * constructor combines createClientBuilder (30-second timeouts, optional logging interceptor) with
 * buildRetrofit, applying pinning to the first client only. checkClientId sends its request
 * through the second service, taking the header value from decryptString, which steps through its
 * input with reflectively loaded helpers and a ResponseDecryptedData state object.
 */
package com.telrofen.welcome_sdk;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.runtime.ResponseDecryptedData;
import com.codec.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceProvider;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {
    // Counters driving the obfuscated control flow of the string decoder.
    private static int decodeCounter = 0;
    private static int decodeState = 1;
    // Counters driving the obfuscated control flow of the remaining members.
    private static int callCounter = 0;
    private static byte[] decodeTable = null;
    private static int decodeSeed;
    private static int callState = 1;
    private static ApiManager instance;
    /**
     * Created from the client that had NetworkUtils.enableSSLPinning applied in the constructor.
     */
    private final QueueService primaryService;
    private static long decodeKey = -255005584938466950L;
    /**
     * Created from a separate client that skips the pinning step; checkClientId sends its request
     * through this one.
     */
    private final QueueService secondaryService;

    static {
        // decodeTable is read by restFile and decryptString, so it is set here, before any static
        // method can run.
        initDecodeTables();
    }

    private ApiManager(final String baseUrl, final boolean useInterceptor) {
        super();
        final OkHttpClient.Builder builder = createClientBuilder(useInterceptor);
        // Pinning is set on the builder before build(), because an OkHttpClient takes its
        // configuration from the builder at the moment it is built.
        NetworkUtils.enableSSLPinning(builder, baseUrl);
        final OkHttpClient client = builder.build();
        this.primaryService = buildRetrofit(baseUrl, client).create(QueueService.class);
        // A fresh builder is used here, so this client gets the timeouts and interceptor but none
        // of the pinning configured above.
        this.secondaryService = buildRetrofit(baseUrl, createClientBuilder(useInterceptor).build()).create(QueueService.class);
    }

    public static ApiManager getInstance(final String baseUrl) {
        final int step = callCounter + 93;
        callState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Lazy creation: a later call with a different baseUrl still returns the instance built
        // for the first URL.
        if (ApiManager.instance == null) {
            // This overload passes true, so the logging interceptor is always enabled.
            ApiManager.instance = new ApiManager(baseUrl, true);
        }
        final ApiManager instance = ApiManager.instance;
        callState = (callCounter + 81) % 128;
        return instance;
    }

    private static OkHttpClient.Builder createClientBuilder(final boolean useInterceptor) {
        final OkHttpClient.Builder baseBuilder = new OkHttpClient.Builder();
        final TimeUnit seconds = TimeUnit.SECONDS;
        // Connect, read and write timeouts are each set to 30 seconds.
        final OkHttpClient.Builder builder = baseBuilder.connectTimeout(30L, seconds).readTimeout(30L, seconds).writeTimeout(30L, seconds);
        if (!!useInterceptor) {
            callCounter = (callState + 61) % 128;
            // The logging interceptor comes from NetworkServiceProvider and is added only when
            // useInterceptor is true.
            builder.addInterceptor(NetworkServiceProvider.getLoggingInterceptorInstance());
        }
        final int step = callCounter + 83;
        callState = step % 128;
        if (step % 2 == 0) {
            // fails with an ArithmeticException on an even step
            final int unused = 87 / 0;
        }
        return builder;
    }

    // Decodes an obfuscated string through reflectively resolved helper methods.
    private static void decryptString(final String source, final int key, final Object[] result) {
        // Any throwable raised during decoding, including one from reflection, reaches the outer
        // catch and leaves unchecked through rethrow.
        try {
            decodeCounter = (decodeState + 125) % 128;
            // A null source leaves chars null, so reading chars.length below throws
            // NullPointerException, which the outer catch passes on.
            final char[] chars = source != null ? source.toCharArray() : null;
            final ResponseDecryptedData responseDecryptedData = new ResponseDecryptedData();
            responseDecryptedData.key = key;
            final int length = chars.length;
            // digest holds one long per input char: the first pass fills it and the second turns
            // each entry into a char.
            final long[] digest = new long[length];
            // Neither loop increments the position itself; each iteration rereads index from the
            // state object, so progress depends on the second reflective helper changing it.
            responseDecryptedData.index = 0;
            Throwable failure;
            decode:
            {
                while (true) {
                    final int position = responseDecryptedData.index;
                    if (position >= chars.length) {
                        break;
                    }
                    decodeState = (decodeCounter + 121) % 128;
                    final char current = chars[position];
                    Map cache;
                    long value;
                    try {
                        cache = ReflectionCache.methodCache;
                        // Resolved Method objects are cached in ReflectionCache.methodCache under
                        // fixed integer keys, so the class load and the name lookup happen only on
                        // the first miss.
                        Object method = cache.get(-962462024);
                        if (method == null) {
                            final Class<?> type = (Class<?>) ReflectionCache.loadClass(938 - View.resolveSize(0, 0),
                                    TextUtils.indexOf("", '0', 0, 0) + 44,
                                    (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 54622));
                            final byte first = decodeTable[2];
                            final byte second = (byte) (first - 1);
                            final Object[] name = new Object[1];
                            // restFile writes the method name into name[0], which getMethod then
                            // looks up with the listed parameter types.
                            restFile(first, second, second, name);
                            method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                            cache.put(-962462024, method);
                        }
                        // The helper is static, since it is invoked on null; it receives the
                        // current char widened to int and the state object twice, and returns a
                        // Long.
                        value = (Long) ((Method) method).invoke(null, (int) current, responseDecryptedData, responseDecryptedData);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // The stored value is the helper's result XORed with decodeKey and then with a
                    // fixed constant.
                    digest[position] = value ^ (decodeKey ^ 0x4ECB6A85665D8A6CL);
                    try {
                        // The second loop uses the same key, so the Method cached here is reused
                        // there without another lookup.
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            final Class<?> type = (Class<?>) ReflectionCache.loadClass(1073 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 34,
                                    (char) (TextUtils.indexOf("", '0') + 1));
                            final byte first = (byte) (decodeTable[2] - 1);
                            final byte second = first;
                            final Object[] name = new Object[1];
                            restFile(first, second, second, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, responseDecryptedData, responseDecryptedData);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
                // The second pass resets the cursor to 0 and narrows each long to its low 16 bits
                // as a char.
                final char[] array2 = new char[length];
                responseDecryptedData.index = 0;
                decodeCounter = (decodeState + 117) % 128;
                while (true) {
                    final int position = responseDecryptedData.index;
                    if (position >= chars.length) {
                        // The result is returned through result[0]; callers read element 0 after
                        // the call.
                        result[0] = new String(array2);
                        return;
                    }
                    array2[position] = (char) digest[position];
                    try {
                        final Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1961731473);
                        if (method == null) {
                            final long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            final long uptime = SystemClock.uptimeMillis();
                            final Class<?> type = (Class<?>) ReflectionCache.loadClass(1073 - (android.os.Process.myTid() >> 22),
                                    Long.signum(packedPosition) + 34,
                                    (char) (1 - Long.signum(uptime)));
                            final byte first = (byte) (decodeTable[2] - 1);
                            final byte second = first;
                            final Object[] name = new Object[1];
                            restFile(first, second, second, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(-1961731473, method);
                        }
                        ((Method) method).invoke(null, responseDecryptedData, responseDecryptedData);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause,
            // when present, is rethrown in place of the wrapper.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable t) {
            // rethrow lets checked throwables leave this method even though it declares no throws
            // clause.
            throw rethrow(t);
        }
    }

    // Builds a method name from the decode table.
    private static void restFile(final short seed, final byte start, final int size, final Object[] result) {
        final byte[] decodeTable = ApiManager.decodeTable;
        // The output length is 1 - 3 * size, so size must be zero or negative: size -2 gives 7
        // bytes, while a positive size makes the array allocation throw
        // NegativeArraySizeException.
        final int length = 1 - size * 3;
        int position = 3 - start * 4;
        int value = 116 - seed * 5;
        final byte[] array2 = new byte[length];
        int index = 0;
        // With no table, the starting byte value becomes length minus the computed value.
        if (decodeTable == null) {
            value = -value + length;
        }
        while (true) {
            final int next = index + 1;
            // Each output byte is the running value; the next value comes from subtracting the
            // table byte at the advanced position.
            array2[index] = (byte) value;
            // position is incremented before the table is read, so the first byte read is at index
            // 4 - 4 * start.
            position++;
            if (next == length) {
                // String(byte[], int) with a high byte of 0 maps each byte to a char from 0 to
                // 255.
                result[0] = new String(array2, 0);
                return;
            }
            value = -decodeTable[position] + value;
            index = next;
        }
    }

    public static ApiManager getInstance(final String baseUrl, final boolean useInterceptor) {
        // Packs the arguments in the order createInstance unpacks them: the base URL first, then
        // the boxed flag.
        return (ApiManager) createInstance(new Object[] { baseUrl, Boolean.valueOf(useInterceptor) }, -1872476075, 1872476075, (int) System.currentTimeMillis());
    }

    public static Object createInstance(final Object[] array, final int token, final int tokenComplement, final int timestamp) {
        final String baseUrl = (String) array[0];
        // A null array[1] throws NullPointerException when it is unboxed here.
        final boolean useInterceptor = (Boolean) array[1];
        callCounter = (callState + 99) % 128;
        if (ApiManager.instance == null) {
            // The same first-wins rule applies as in getInstance(String), and both write to the
            // one static field.
            ApiManager.instance = new ApiManager(baseUrl, useInterceptor);
        }
        final ApiManager instance = ApiManager.instance;
        callCounter = (callState + 59) % 128;
        return instance;
    }

    public static void initDecodeTables() {
        ApiManager.decodeTable = new byte[0];
        ApiManager.decodeSeed = 59;
    }

    private static Retrofit buildRetrofit(final String baseUrl, final OkHttpClient client) {
        // The RxJava2 factory lets QueueService methods return Observable, and the supplied client
        // replaces Retrofit's default one. Retrofit rejects a malformed baseUrl here, and a base
        // URL with path segments must end in a slash.
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
        final int step = callState + 45;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return retrofit;
    }

    public final Observable<ResponseBody> checkClientId(final String apiKey) {
        callState = (callCounter + 31) % 128;
        final QueueService secondaryService = this.secondaryService;
        // Color.red(0) is 0, so the key passed on is 41759.
        final int key = Color.red(0) + 41759;
        final Object[] array3 = new Object[1];
        decryptString("", key, array3);
        // The decoded string is sent as the api-version header value. The returned Observable is
        // cold, so the request goes out only when something subscribes.
        final Observable<ResponseBody> validateClientId = secondaryService.validateClientId(apiKey, ((String) array3[0]).intern());
        callState = (callCounter + 27) % 128;
        return validateClientId;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchecked; the
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
