/*
 * Saves an OkHttp response body to a file and wraps that file in a small holder object. create
 * appends a decoded suffix to the given name and streams the body into a file under the given
 * directory through writeToFile. It throws IOException carrying the file path if writing fails.
 * decrypt builds strings by mapping a character table through static methods that are looked up by
 * reflection and cached in ReflectionCache.methodCache. buildString produces the names for those
 * lookups from nameBytes, which the static initializer sets through initKeys before any other
 * member runs. toString reuses decrypt for its prefix and then appends the file path.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.decode.DecodeCursor;
import com.runtime.decode.cache.ReflectionCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

public class ResponseEventReport {
    // Byte table used to build reflective method names.
    private static byte[] nameBytes;
    private static int nameSeed;
    // Counters driving the parity checks in the string decoder.
    private static int decryptCounter = 0;
    private static int decryptParity = 1;
    // Counters driving the parity checks in the other members.
    private static int callCounter = 0;
    private static int callParity = 1;
    /**
     * Seed passed to a reflectively found int-to-Integer method; decrypt subtracts that method's
     * result from every decoded character.
     */
    private static int shiftSeed = -1638656915;
    /**
     * Together with useByteInput, selects which of decrypt's three inputs is decoded.
     */
    private static boolean useCharInput = true;
    /**
     * Checked before useCharInput, so while this is true decrypt decodes only the byte input and
     * returns from that loop.
     */
    private static boolean useByteInput = true;
    /**
     * Source table for decrypt; each entry is mapped through a reflective method before it is used
     * for decoding.
     */
    private static char[] charTable = new char[]{};
    /**
     * Target file of the written body, returned by getFile and printed by toString.
     */
    private File file;

    static {
        // Runs at class load, so nameBytes is set before buildString can read it.
        initKeys();
    }

    /**
     * Private, so instances come only from create and only after the body has been written
     * successfully.
     */
    private ResponseEventReport(File file) {
        this.file = file;
    }

    public static ResponseEventReport create(ResponseBody responseBody, String fileName, File externalDir) throws IOException {
        StringBuilder builder = new StringBuilder().append(fileName);
        // With a size of 0 and an UNSPECIFIED (zero) measure spec, View.resolveSize returns 0, so
        // the offset passed to decrypt is 127.
        int offset = View.resolveSize(0, 0) + 127;
        Object[] result = new Object[1];
        decrypt(null, "", null, offset, result);
        // Only the byte input is supplied; interning returns the canonical String instance of the
        // decoded suffix.
        fileName = builder.append(((String) result[0]).intern()).toString();
        File file = new File(externalDir, fileName);
        // A false result means copying or closing failed; the exception message is the full target
        // path.
        if (!writeToFile(responseBody, file)) {
            throw new IOException(file.getPath());
        }
        ResponseEventReport responseEventReport = new ResponseEventReport(file);
        int counter = callCounter + 25;
        callParity = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return responseEventReport;
    }

    /**
     * Decodes one of the char, byte or int inputs through the character table and
     * stores the resulting string in {@code result[0]}.
     */
    private static void decrypt(String charInput, String byteInput, int[] intInput, int offset, Object[] result) {
        try {
            // The named charset turns the byte input into raw bytes; a null byte input leaves
            // bytes null.
            byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
            char[] chars;
            if (charInput != null) {
                int counter = decryptParity + 113;
                decryptCounter = counter % 128;
                if (counter % 2 != 0) {
                    chars = charInput.toCharArray();
                    int unused = 52 / 0;
                } else {
                    chars = charInput.toCharArray();
                }
            } else {
                chars = null;
            }
            // Holds the index and length of the current decode loop; the byte and char loops never
            // advance index themselves and rely on the reflectively invoked method to move it.
            DecodeCursor decodeCursor = new DecodeCursor();
            char[] table = charTable;
            Throwable failure;
            // Any reflective failure breaks out of this labeled block to the code after it, which
            // unwraps and rethrows the error.
            invocation: {
                // Each table entry is passed as an int to a static method returning Character, and
                // the results form a new table of the same length.
                if (table != null) {
                    int length = table.length;
                    char[] mappedTable = new char[length];
                    decryptParity = (decryptCounter + 93) % 128;
                    int index = 0;
                    while (index < length) {
                        int counter = decryptCounter + 99;
                        decryptParity = counter % 128;
                        // The counter's parity picks one of two branches, and both compute
                        // table[index] the same way.
                        if (counter % 2 == 0) {
                            char source = table[index];
                            char mapped;
                            try {
                                Object[] args = {(int) source};
                                Map cache = ReflectionCache.methodCache;
                                // The Method is cached under a fixed int key, so loadClass and
                                // buildString run only when the cache has no entry yet.
                                Object method = cache.get(-1763363349);
                                if (method == null) {
                                    int classStart = TextUtils.indexOf("", "", 0, 0) + 1633;
                                    int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class owner = (Class) ReflectionCache.loadClass(classStart, classLength,
                                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                            - 1));
                                    byte nameKey = (byte) 0;
                                    Object[] name = new Object[1];
                                    buildString(nameKey, nameKey, (byte) nameKey, name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-1763363349, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break invocation;
                            }
                            mappedTable[index] = mapped;
                            index %= 1;
                        } else {
                            char source = table[index];
                            char mapped;
                            try {
                                Object[] args = {(int) source};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1763363349);
                                if (method == null) {
                                    // The cache key is the same as in the other branch, so
                                    // whichever branch fills it first serves both.
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class owner = (Class) ReflectionCache.loadClass(1633
                                            - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            19 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    byte nameKey = (byte) 0;
                                    Object[] name = new Object[1];
                                    buildString(nameKey, nameKey, (byte) nameKey, name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-1763363349, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break invocation;
                            }
                            mappedTable[index] = mapped;
                            index++;
                        }
                    }
                    // Only the local table is replaced; the static charTable is left as is, so the
                    // mapping is repeated on every call.
                    table = mappedTable;
                }
                // The shift comes from the reflective method invoked with shiftSeed and is
                // subtracted from each looked-up table entry.
                int seed = shiftSeed;
                int shift;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1500060959);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class owner = (Class) ReflectionCache.loadClass(2215
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 19,
                                (char) (-1 - TextUtils.indexOf("", '0')));
                        byte nameKey = (byte) 0;
                        Object[] name = new Object[1];
                        // Its third key is one higher than in the table-mapping lookups, which
                        // yields a different method name from buildString.
                        buildString(nameKey, nameKey, (byte) (nameKey + 1), name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1500060959, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break invocation;
                }
                if (useByteInput) {
                    // The cursor length is set to the input length, so the loop ends once the
                    // invoked method has moved index past the last element.
                    char[] decoded = new char[decodeCursor.length = bytes.length];
                    decodeCursor.index = 0;
                    while (true) {
                        int position = decodeCursor.index;
                        int total = decodeCursor.length;
                        if (position >= total) {
                            result[0] = new String(decoded);
                            return;
                        }
                        // Input is read back to front: for three bytes, decoded[0] comes from
                        // bytes[2]; that byte plus offset indexes the table, so a byte of -100
                        // with offset 127 reads table[27].
                        decoded[position] = (char) (table[bytes[total - 1 - position] + offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            // The same cursor object is passed as both arguments to the cached
                            // two-argument method.
                            args[1] = decodeCursor;
                            args[0] = decodeCursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(210
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        KeyEvent.normalizeMetaState(0) + 41, (char) (android.os.Process.myTid() >> 22)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break invocation;
                        }
                    }
                }
                // Reached only when useByteInput is false; here offset is subtracted from each
                // char rather than added to it.
                if (useCharInput) {
                    int counter = decryptParity + 5;
                    decryptCounter = counter % 128;
                    char[] decoded;
                    if (counter % 2 != 0) {
                        decoded = new char[decodeCursor.length = chars.length];
                    } else {
                        decoded = new char[decodeCursor.length = chars.length];
                    }
                    decodeCursor.index = 0;
                    while (true) {
                        int position = decodeCursor.index;
                        int total = decodeCursor.length;
                        if (position >= total) {
                            result[0] = new String(decoded);
                            return;
                        }
                        decryptParity = (decryptCounter + 85) % 128;
                        // A char of 130 with offset 127 reads table[3], and the shift is then
                        // subtracted from that entry.
                        decoded[position] = (char) (table[chars[total - 1 - position] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeCursor;
                            args[0] = decodeCursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-804549820);
                            if (method == null) {
                                int classStart = Gravity.getAbsoluteGravity(0, 0) + 211;
                                int classLength = KeyEvent.normalizeMetaState(0) + 41;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(classStart, classLength,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-804549820, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break invocation;
                        }
                    }
                }
                // Fallback when both flags are false; this loop advances the index itself and
                // makes no reflective call.
                int next = 0;
                char[] decoded = new char[decodeCursor.length = intInput.length];
                while (true) {
                    decodeCursor.index = next;
                    int position = decodeCursor.index;
                    int total = decodeCursor.length;
                    if (position >= total) {
                        break;
                    }
                    decoded[position] = (char) (table[intInput[total - 1 - position] - offset] - shift);
                    next = position + 1;
                }
                result[0] = new String(decoded);
                return;
            }
            // Reflective calls wrap the real error; surface the underlying cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            // Without a wrapped cause, the caught throwable itself is thrown.
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions such as UnsupportedEncodingException leave a method
            // that declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a byte array of length 1 - 4 * lengthKey whose first byte is 121 - 2 * valueKey, each
     * later byte adding the next nameBytes entry read from index 4 - 3 * indexKey; for lengthKey
     * -1 and valueKey 1 that is five bytes starting at 119.
     */
    private static void buildString(int lengthKey, int indexKey, short valueKey, Object[] result) {
        int index = 4 - (indexKey * 3);
        byte[] source = nameBytes;
        int value = 121 - (valueKey * 2);
        int position = -1;
        byte[] output = new byte[(1 - (4 * lengthKey))];
        // last is the final output index; the loop writes a byte, stops when position reaches
        // last, and otherwise adds the next source byte.
        int last = 0 - (4 * lengthKey);
        if (source == null) {
            index++;
            value += last;
        }
        while (true) {
            position++;
            output[position] = (byte) value;
            if (position == last) {
                break;
            }
            byte step = source[index];
            index++;
            value += step;
        }
        // The hibyte constructor with 0 gives each char its byte's unsigned value, so the name is
        // built byte for byte.
        result[0] = new String(output, 0);
    }

    private static boolean writeToFile(ResponseBody responseBody, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copies in 4096-byte chunks until read returns -1 at end of stream, then flushes
            // before closing.
            byte[] buffer = new byte[4096];
            inputStream = responseBody.byteStream();
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            // On an IOException both streams are closed where they were opened, and the method
            // reports failure instead of throwing.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    return false;
                }
                callParity = (callCounter + 9) % 128;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    return false;
                }
                callParity = (callCounter + 101) % 128;
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeError) {
                return false;
            }
            throw rethrow(th);
        }
        int counter = callCounter + 31;
        callParity = counter % 128;
        try {
            if (counter % 2 != 0) {
                // On the success path both streams are closed before true is returned, and a
                // failing close returns false.
                inputStream.close();
                outputStream.close();
                return true;
            }
            inputStream.close();
        } catch (IOException e) {
            return false;
        }
        throw null;
    }

    /**
     * Public, so calling it again replaces the bytes buildString reads for later lookups.
     */
    public static void initKeys() {
        nameBytes = new byte[]{};
        nameSeed = 254;
    }

    public final File getFile() {
        int counter = callParity + 3;
        int next = counter % 128;
        callCounter = next;
        File file;
        if (counter % 2 != 0) {
            file = this.file;
            int unused = 51 / 0;
        } else {
            file = this.file;
        }
        next += 71;
        callParity = next % 128;
        if (next % 2 == 0) {
            int unused = 1 / 0;
        }
        return file;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // getScrollBarSize is a small pixel count, so the shift gives 0 and the offset is 127, the
        // same as in create.
        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
        Object[] result = new Object[1];
        decrypt(null, "", null, offset, result);
        // The decoded prefix is followed by the file path, a closing quote and a closing brace.
        String text = builder.append(((String) result[0]).intern()).append(this.file).append('\'').append('}').toString();
        callCounter = (callParity + 25) % 128;

        return text;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown at runtime;
        // callers write throw rethrow(x) so the compiler sees that the statement ends there.
        throw (T) thrown;
    }
}
