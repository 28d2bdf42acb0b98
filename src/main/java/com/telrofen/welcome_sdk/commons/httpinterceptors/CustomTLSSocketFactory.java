/*
 * Wraps another SSLSocketFactory held in delegate and forwards socket creation and cipher-suite
 * queries to it. Each socket from a createSocket overload goes through configureTls, which limits
 * an SSLSocket to a one-element protocol array built once in the static initializer by
 * decodeString. decodeString builds its output characters through helper methods it finds by
 * reflection and caches in MethodCache's shared map under integer keys; buildDecodedChunk supplies
 * some of those method names from encodedTable. The static counters are class-wide and shared by
 * all instances, and the static block must set the table and keys before it calls decodeString.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.DecodeState;
import com.protection.runtime.reflection.MethodCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Adds a protocol restriction to sockets from the wrapped factory; the cipher-suite lists are
 * passed through unchanged.
 */
public class CustomTLSSocketFactory extends SSLSocketFactory {

    /**
     * Byte table that buildDecodedChunk reads from index 4 onward, one entry for each byte after
     * the first.
     */
    private static byte[] encodedTable;
    private static int tableSeed;
    /**
     * keyChar, keyInt and keyLong are set by initXorKeys and mixed into every character that
     * decodeString writes.
     */
    private static char keyChar;
    private static int keyInt;
    private static long keyLong;
    /**
     * decodeCounter and decodeCounterStep are static counters that decodeString updates modulo
     * 128, so they always stay in 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeCounterStep;
    /**
     * flowCounterA and flowCounterB are class-wide counters kept modulo 128; the factory methods
     * update them on their calls.
     */
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * Filled once in the static block and handed to every SSLSocket in configureTls.
     */
    private static final String[] enabledProtocols;

    /**
     * Factory that does the real work; every override dereferences it, so it must be set before
     * any socket or cipher-suite call.
     */
    SSLSocketFactory delegate;

    static {
        // Must run first, because the decoding below may read encodedTable through
        // buildDecodedChunk.
        initEncodedData();
        decodeCounter = 0;
        decodeCounterStep = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        // The keys must be set before decodeString runs, because it XORs them into each output
        // character.
        initXorKeys();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The timeout is reduced to its sign (-1, 0 or 1) and added to the constant, so a positive
        // timeout gives 736208068.
        int offsetValue = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 736208067;
        char mask = (char) TextUtils.indexOf("", "", 0);
        String[] protocols = new String[1];
        Object[] result = new Object[1];
        decodeString(offsetValue, mask, "", "\0\0\0\0", "", result);
        // The decoded text is interned and becomes the only entry of the protocol array.
        protocols[0] = ((String) result[0]).intern();
        enabledProtocols = protocols;
        // Runs after the protocol array is published, so it has no effect on decoding.
        flowCounterB = (flowCounterA + 107) % 128;
    }

    /**
     * Public, so a call after class initialization resets the three keys that decodeString mixes
     * into its output.
     */
    public static void initXorKeys() {
        keyLong = 2362606074400728338L;
        keyInt = 14017810;
        keyChar = '\uaa80';
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeString(int offsetValue, char mask, String target, String maskString, String encoded, Object[] result) {
        // The result is returned in result[0]; any Throwable, checked ones from reflection
        // included, leaves through sneakyThrow without being wrapped.
        try {
            int step = decodeCounter + 17;
            decodeCounterStep = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            // Null inputs give null arrays, and the later .length reads then throw; that exception
            // is rethrown through sneakyThrow.
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            char[] maskArray;
            if (maskString != null) {
                decodeCounter = (decodeCounterStep + 117) % 128;
                maskArray = maskString.toCharArray();
                decodeCounter = (decodeCounterStep + 117) % 128;
            } else {
                maskArray = null;
            }
            char[] targetChars = target != null ? target.toCharArray() : null;
            DecodeState state = new DecodeState();
            int targetLength = targetChars.length;
            char[] firstPass = new char[targetLength];
            int maskLength = maskArray.length;
            char[] maskCopy = new char[maskLength];
            // The work is done on copies, so the caller's strings are never modified.
            System.arraycopy(targetChars, 0, firstPass, 0, targetLength);
            System.arraycopy(maskArray, 0, maskCopy, 0, maskLength);
            firstPass[0] ^= mask;
            // Indexes slot 2, so maskString needs at least three characters.
            maskCopy[2] += (char) offsetValue;
            // The output is as long as encoded, so an empty encoded string skips the loop and
            // produces an empty string.
            int length = encodedChars.length;
            char[] buffer = new char[length];
            state.index = 0;
            // The loop exits only after the last statement moves state.index forward, so the
            // helper calls must not leave it behind length.
            while (state.index < length) {
                Map map;
                int baseOffset;
                int encodedPos;
                try {
                    Object[] indexArgs = {state};
                    map = MethodCache.methodCache;
                    // Looked up once per key; on a miss the class is loaded, the method is
                    // resolved and cached, so later iterations and later calls skip the reflective
                    // lookup.
                    Object method1 = map.get(-1902016823);
                    if (method1 == null) {
                        Class cls = (Class) MethodCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 695,
                                61 - KeyEvent.getDeadChar(0, 0),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 46948));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        buildDecodedChunk(first, second, (byte) (second - 1), name);
                        method1 = cls.getMethod((String) name[0], Object.class);
                        map.put(-1902016823, method1);
                    }
                    // baseOffset picks the mask slot used for both helper calls in this iteration,
                    // and it must be inside maskCopy.
                    baseOffset = (Integer) ((Method) method1).invoke(null, indexArgs);
                    Object[] posArgs = {state};
                    Object method2 = map.get(-1288588362);
                    if (method2 == null) {
                        int classId = 2466 - ExpandableListView.getPackedPositionType(0L);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method2 = ((Class) MethodCache.loadClass(classId,
                                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 45,
                                (char) (35594 - KeyEvent.getDeadChar(0, 0)))).getMethod("", Object.class);
                        map.put(-1288588362, method2);
                    }
                    // encodedPos is used below as an index into both firstPass and maskCopy, so it
                    // must be within both arrays.
                    encodedPos = (Integer) ((Method) method2).invoke(null, posArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps the helper's own exception; passing on its cause keeps
                    // the original failure type for callers.
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    throw e;
                }

                // index % 4 cycles through slots 0 to 3, so target must have at least four
                // characters whenever encoded is not empty.
                int part1 = firstPass[state.index % 4] * 32718;
                char part2 = maskCopy[baseOffset];
                try {
                    Object[] swapArgs = new Object[3];
                    swapArgs[2] = (int) part2;
                    swapArgs[1] = part1;
                    swapArgs[0] = state;
                    Object swapMethod = map.get(938468053);
                    if (swapMethod == null) {
                        Class cls = (Class) MethodCache.loadClass(2009 - (KeyEvent.getMaxKeyCode() >> 16),
                                44 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (char) (42574 - (KeyEvent.getMaxKeyCode() >> 16)));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        buildDecodedChunk(first, second, (byte) second, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        swapMethod = cls.getMethod(methodName, types);
                        map.put(938468053, swapMethod);
                    }
                    ((Method) swapMethod).invoke(null, swapArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    throw t;
                }

                part1 = firstPass[encodedPos] * 32718;
                part2 = maskCopy[baseOffset];
                char newChar;
                try {
                    Object[] metaArgs = new Object[2];
                    metaArgs[1] = (int) part2;
                    metaArgs[0] = part1;
                    Object metaMethod = map.get(771421069);
                    if (metaMethod == null) {
                        Class clsMeta = (Class) MethodCache.loadClass(185 - MotionEvent.axisFromString(""),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 25,
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 56734));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        metaMethod = clsMeta.getMethod("", types);
                        map.put(771421069, metaMethod);
                    }
                    newChar = (Character) ((Method) metaMethod).invoke(null, metaArgs);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) throw cause;
                    throw ex;
                }

                // Both arrays are updated in place, so each character depends on every earlier
                // iteration; the order of these calls cannot change.
                maskCopy[encodedPos] = newChar;
                char current = firstPass[encodedPos] = state.currentChar;
                int index = state.index;
                // Each key is XORed with the same 64-bit constant before mixing, and the char cast
                // keeps only the low 16 bits of the combined value.
                buffer[index] = (char) (int) (current ^ encodedChars[index]
                        ^ (keyLong ^ 0x20c9a9b500d5e512L)
                        ^ (int) (keyInt ^ 0x20c9a9b500d5e512L)
                        ^ (char) (int) (keyChar ^ 0x20c9a9b500d5e512L));
                state.index = index + 1;
            }
            result[0] = new String(buffer);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Emits size = 1 - 2*third bytes; the first byte is second + 114, and each later byte is the
     * previous value minus the next table entry, starting at table index first*3 + 4.
     */
    private static void buildDecodedChunk(int encodingSetting2, int traceBufferSize2, byte logArchiveName2, Object[] result) {
        byte[] table = encodedTable;
        int tableIndex = encodingSetting2 * 3 + 4;
        // With third = 0, as in both calls here, size is 1, so only the initial value is written
        // and the table is never read.
        int size = 1 - logArchiveName2 * 2;
        int value = traceBufferSize2 + 114;
        byte[] retBytes = new byte[size];
        int idx = 0;

        // A null table only changes the start value and index; a longer output would still index
        // the table and fail.
        if (table == null) {
            value = -value + size;
            tableIndex++;
        }

        while (true) {
            retBytes[idx] = (byte) value;

            if (++idx == size) {

                // The hibyte constructor makes each char (0 << 8) | (byte & 0xff), so every
                // character falls in 0 to 255.
                result[0] = new String(retBytes, 0);

                return;

            }

            value = -table[tableIndex] + value;

            tableIndex++;

        }

    }

    // Restricts SSL sockets to the decoded protocol list
    private static Socket configureTls(Socket socket) {

        // Sockets that are not SSLSocket are returned unchanged, with no protocol restriction.
        if (socket instanceof SSLSocket) {
            flowCounterB = (flowCounterA + 73) % 128;
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
            flowCounterA = (flowCounterB + 13) % 128;
        }
        return socket;
    }

    /**
     * Public, so a later call replaces the table that buildDecodedChunk reads for any name it has
     * not yet cached.
     */
    public static void initEncodedData() {
        encodedTable = new byte[]{};
        tableSeed = 167;
    }

    @Override
    public Socket createSocket(Socket socket, String address, int port, boolean autoClose)
            throws IOException {
        int step = flowCounterA + 115;
        flowCounterB = step % 128;
        if (step % 2 == 0) {
            configureTls(delegate.createSocket(socket, address, port, autoClose));
            throw null;
        }
        // Layers TLS over an existing socket; autoClose is passed through, so the delegate decides
        // whether closing the wrapper closes the socket underneath.
        Socket result = configureTls(delegate.createSocket(socket, address, port, autoClose));
        flowCounterA = (flowCounterB + 75) % 128;
        return result;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        flowCounterA = (flowCounterB + 39) % 128;
        // Forwarded as-is; the protocol restriction does not narrow the suites reported here.
        String[] defaultCipherSuites = delegate.getDefaultCipherSuites();
        flowCounterA = (flowCounterB + 103) % 128;
        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int step = flowCounterB + 33;
        flowCounterA = step % 128;
        if (step % 2 != 0) {
            delegate.getSupportedCipherSuites();
            throw null;
        }
        // Gives the delegate's full supported list with no filtering.
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String address, int port) throws IOException, UnknownHostException {
        int step = flowCounterA + 7;
        flowCounterB = step % 128;
        if (step % 2 == 0) {
            configureTls(delegate.createSocket(address, port));
            throw null;
        }
        // Host-name form; the delegate resolves and connects, and only then is the protocol
        // restriction applied.
        Socket result = configureTls(delegate.createSocket(address, port));
        int nextStep = flowCounterB + 109;
        flowCounterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public Socket createSocket(String address, int port, InetAddress localAddress, int localPort)
            throws IOException, UnknownHostException {
        flowCounterA = (flowCounterB + 19) % 128;
        // Binds to the given local address and port through the delegate before the restriction is
        // applied.
        Socket result = configureTls(delegate.createSocket(address, port, localAddress, localPort));
        int step = flowCounterA + 51;
        flowCounterB = step % 128;
        if (step % 2 == 0) {
            int trap = 55 / 0;
        }
        return result;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        flowCounterB = (flowCounterA + 93) % 128;
        // Same forwarding for an already-resolved address.
        Socket result = configureTls(delegate.createSocket(host, port));
        flowCounterB = (flowCounterA + 71) % 128;
        return result;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                               int localPort) throws IOException {
        flowCounterB = (flowCounterA + 75) % 128;
        // Resolved address with a local bind; the result is restricted like every other overload.
        Socket result = configureTls(delegate.createSocket(address, port, localAddress, localPort));
        int step = flowCounterB + 125;
        flowCounterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * The generic cast is erased at runtime, so the original throwable is thrown unchecked; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
