/*
 * OkHttp interceptor that reads a numeric request header, removes a second header from the
 * request, proceeds, and wraps the response body in DownloadProgressResponseBody with that number
 * and the stored listener. Both header names come from decodeString, which shifts each encoded
 * character, passes it to a reflectively found helper together with xorKey, and can then rotate
 * and reverse the result. Reflective methods are cached in MethodCache's shared map, and
 * buildDecodedChunk builds some of their names from encodedTable. The static block sets the table
 * and the key before any decoding can happen.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.DecodeBuffer;
import com.protection.runtime.reflection.MethodCache;
import com.telrofen.welcome_sdk.data.remote.DownloadProgressResponseBody;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only one instance field, the listener, is held; the counters and keys are static and shared by
 * all instances.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private static byte[] encodedTable;
    private static int tableSeed;
    /**
     * Passed with each shifted character to the mixing helper; set by initConfig.
     */
    private static int xorKey;
    private static int decodeCounter;
    private static int decodeCounterStep;
    private static int flowCounterA;
    private static int flowCounterB;

    static {
        // Sets the table before initConfig; both must finish before intercept can decode header
        // names.
        initEncodedData();
        decodeCounter = 0;
        decodeCounterStep = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        initConfig();
        Color.blue(0);
        AudioTrack.getMaxVolume();
        SystemClock.uptimeMillis();
        // Class-wide counter that intercept later reads to choose its branch.
        flowCounterA = (flowCounterB + 25) % 128;
    }

    public static void initEncodedData() {
        encodedTable = new byte[]{};
        tableSeed = 244;
    }

    /**
     * Writes size = 3*second + 1 bytes; the first is third + 99, and each later byte subtracts
     * table[tableIndex], where tableIndex starts at first + 4 and is increased before each read.
     */
    private static void buildDecodedChunk(byte first, byte second, byte third, Object[] result) {
        int value = third + 99;
        int tableIndex = first + 4;
        // Every call here passes second = 0, so size is 1: one byte is written and the loop
        // returns before reading the table.
        int size = second * 3 + 1;
        byte[] table = encodedTable;
        byte[] bytes = new byte[size];
        int position = 0;
        // A null table lowers the start value by size; longer outputs would still read the table.
        if (table == null) {
            value += -size;
        }

        while(true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            tableIndex++;
            if (next == size) {
                // The hibyte constructor keeps each character in the range 0 to 255.
                result[0] = new String(bytes, 0);
                return;
            }

            value += -table[tableIndex];
            position = next;
        }
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeString(int shift, int length, int offset, boolean reverse, String encoded, Object[] result) {
        // length sets the output size, not encoded's length; each output position reads
        // encodedChars[position], so encoded must be at least length characters long.
        try {
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            DecodeBuffer buffer = new DecodeBuffer();
            char[] decoded = new char[length];
            buffer.position = 0;

            while (buffer.position < length) {
                int position = buffer.position;
                decodeCounter = (decodeCounterStep + 73) % 128;
                // Adds offset to the raw character and also records the raw character in
                // buffer.currentChar for the helpers.
                char value = decoded[position] = (char) (offset + (buffer.currentChar = encodedChars[position]));
                int key = xorKey;
                Map map;
                char mixed;
                try {
                    Object[] mixArgs = new Object[2];
                    mixArgs[1] = key;
                    mixArgs[0] = (int) value;
                    map = MethodCache.methodCache;
                    Object mixMethod = map.get(-1785762112);
                    if (mixMethod == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class cls = (Class) MethodCache.loadClass((packedPosition < 0L
                                ? -1 : packedPosition == 0L ? 0 : 1) + 1107,
                                TextUtils.lastIndexOf("", '0') + 20, (char) (-16735223 - Color.rgb(0, 0, 0)));
                        byte firstByte = (byte) -1;
                        byte secondByte = (byte) (firstByte + 1);
                        Object[] name = new Object[1];
                        buildDecodedChunk(firstByte, secondByte, (byte) secondByte, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        mixMethod = cls.getMethod(methodName, types);
                        map.put(-1785762112, mixMethod);
                    }
                    // The helper combines the shifted character with xorKey, and its result
                    // replaces the value stored just above.
                    mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                decoded[position] = mixed;

                // buffer.position is never increased in this method, so the loop ends only because
                // this helper advances it; otherwise it would not terminate.
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = buffer;
                    advanceArgs[0] = buffer;
                    Object advanceMethod = map.get(-1166800298);
                    if (advanceMethod == null) {
                        Class cls = (Class) MethodCache.loadClass(2289
                                - (byte) KeyEvent.getModifierMetaStateMask(),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 31,
                                (char) (39642 - TextUtils.indexOf("", "", 0)));
                        byte firstByte = (byte) -1;
                        byte secondByte = (byte) (firstByte + 1);
                        Object[] name = new Object[1];
                        buildDecodedChunk(firstByte, secondByte, (byte) (secondByte + 1), name);
                        advanceMethod = cls.getMethod((String) name[0], Object.class, Object.class);
                        map.put(-1166800298, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }
            }

            // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab"; shift
            // must not exceed length.
            if (shift > 0) {
                decodeCounter = (decodeCounterStep + 111) % 128;
                buffer.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - buffer.shift, buffer.shift);
                System.arraycopy(copy, buffer.shift, decoded, 0, length - buffer.shift);
            }

            // Reverses into a new array and again relies on the helper to advance buffer.position,
            // so "abc" becomes "cba".
            if (reverse) {
                char[] reversed = new char[length];
                buffer.position = 0;

                while (true) {
                    int position = buffer.position;
                    if (position >= length) {
                        decodeCounter = (decodeCounterStep + 39) % 128;
                        decoded = reversed;
                        break;
                    }
                    reversed[position] = decoded[length - position - 1];

                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = buffer;
                        advanceArgs[0] = buffer;
                        Map map = MethodCache.methodCache;
                        Object advanceMethod = map.get(-1166800298);
                        if (advanceMethod == null) {
                            Class cls = (Class) MethodCache.loadClass(TextUtils.lastIndexOf("", '0') + 2291,
                                    31 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 39643));
                            byte firstByte = (byte) -1;
                            byte secondByte = (byte) (firstByte + 1);
                            Object[] name = new Object[1];
                            buildDecodedChunk(firstByte, secondByte, (byte) (secondByte + 1), name);
                            advanceMethod = cls.getMethod((String) name[0], Object.class, Object.class);
                            map.put(-1166800298, advanceMethod);
                        }

                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw e;
                    }
                }
            }

            result[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Public; changing xorKey alters every later decode, including the header names in intercept.
     */
    public static void initConfig() {
        xorKey = 810812795;
    }

    /**
     * Passed to each DownloadProgressResponseBody this interceptor creates, so one listener
     * receives progress for all responses that pass through.
     */
    private DownloadProgressResponseBody.DownloadProgressListener listener;

    public DownloadProgressInterceptor(
            DownloadProgressResponseBody.DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The parity of the shared counter chooses the branch, and with it the header name and the
        // default value.
        int step = flowCounterB + 121;
        flowCounterA = step % 128;
        int parsedHeader;
        // Breaking out of this block keeps the branch default in parsedHeader; only a successful
        // parse replaces it.
        parseHeader: {
            String headerValue;
            if (step % 2 != 0) {
                Request request = chain.request();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int shift = 115 / (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
                float maxVolume = AudioTrack.getMaxVolume();
                int length = (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1) + 55;
                float complexToFloat = TypedValue.complexToFloat(0);
                int offset = 38 << (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] result = new Object[1];
                decodeString(shift, length, offset, true,
                        "",
                        result);
                // OkHttp returns null when the header is absent, and the default of 1 is then
                // used.
                headerValue = request.header(((String) result[0]).intern());
                parsedHeader = 1;
                if (headerValue == null) {
                    break parseHeader;
                }
            } else {
                Request request = chain.request();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int shift = 19 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                float maxVolume = AudioTrack.getMaxVolume();
                int length = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                float complexToFloat = TypedValue.complexToFloat(0);
                int offset = 113 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] result = new Object[1];
                decodeString(shift, length, offset, false,
                        "",
                        result);
                // Same lookup with a name from other parameters; a missing header keeps the
                // default of 0.
                headerValue = request.header(((String) result[0]).intern());
                parsedHeader = 0;
                if (headerValue == null) {
                    break parseHeader;
                }
            }
            try {
                // Values that are not numeric, such as "12a", print a stack trace and keep the
                // default instead of failing the request.
                parsedHeader = Integer.parseInt(headerValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                break parseHeader;
            }
            flowCounterA = (flowCounterB + 113) % 128;
        }

        // Built from the original request so that only the decoded header is removed; everything
        // else is forwarded unchanged.
        Request.Builder builder = chain.request().newBuilder();
        int shift = TextUtils.lastIndexOf("", '0', 0) + 19;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18;
        int offset = TextUtils.indexOf("", '0') + 114;
        Object[] result = new Object[1];
        decodeString(shift, length, offset, false,
                "",
                result);
        Request build = builder
                .removeHeader(((String) result[0]).intern())
                .build();

        // Proceeds with the reduced request and returns control to the rest of the chain.
        Response proceed = chain.proceed(build);

        // newBuilder keeps the status and headers, and only the body is replaced with a wrapper
        // that reports progress with the parsed value.
        return proceed.newBuilder()
                .body(new DownloadProgressResponseBody(proceed
                        .body(), parsedHeader, listener))
                .build();
    }

    /**
     * Erasure makes the cast unchecked, so checked throwables from decodeString pass through
     * unchanged while the compiler treats them as unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
