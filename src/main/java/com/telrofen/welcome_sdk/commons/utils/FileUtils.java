/*
 * Helpers for Android file work: writing a byte array to a file, reading a stream fully into
 * memory, deleting files and directory trees, checking external storage state, and copying a raw
 * resource into a cache file. Some string constants are produced at runtime by decrypt, which
 * takes two helper methods from transformMethod and advanceMethod and runs each input character
 * through them. Those two methods look the helpers up by reflection on first use, get their names
 * from decodeName, and keep them in ReflectionCache.methodCache. Most I/O helpers log failures
 * instead of throwing; readAllBytes lets IOException propagate.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.cipher.runtime.ResponseDecryptedData;
import com.cipher.runtime.lookup.ReflectionCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import logging.Logger;

public class FileUtils {

    /**
     * XORed with a second constant in decrypt to form the mask applied to each transformed
     * character value.
     */
    private static final long DECRYPTION_KEY = -3674387561040693249L;

    /**
     * decodeName reads from this table only when it builds a name longer than one byte; with the
     * lengthSeed of 0 passed by both callers it is never read.
     */
    private static final byte[] NAME_TABLE = {};

    /**
     * Returns the same File object whether or not the write succeeded; a missing directory or a
     * write error is only logged at level 6.
     */
    public static File writeBytes(byte[] bytes, File outputFile) {
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            OutputStream os = new FileOutputStream(outputFile.getPath());
            os.write(bytes);
            os.close();
        } catch (FileNotFoundException e) {
            Logger.log(6, e);
        } catch (IOException e) {
            Logger.log(6, e);
        }

        return outputFile;
    }

    /**
     * Returns null for a null stream and leaves the stream open for the caller to close; a
     * 2500-byte stream might arrive as reads of 1024, 1024 and 452 bytes before read returns -1.
     */
    public static byte[] readAllBytes(final InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        final ByteArrayOutputStream bo = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        int read;
        while (true) {
            read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            bo.write(buffer, 0, read);
        }
        return bo.toByteArray();
    }

    /**
     * Only joins the path; nothing is created or checked on disk.
     */
    public static File resolveFile(final File directory, final String fileName) {
        return new File(directory, fileName);
    }

    /**
     * Copies raw resource fallbackId to requestDirectory/fileName when the file is absent or
     * overwrite is true, and returns the destination even if that copy failed.
     */
    public static File ensureCachedFile(final Application context, final File requestDirectory, final String fileName, final int fallbackId, final boolean overwrite) {
        final File destination = new File(requestDirectory, fileName);
        final String target = destination.getPath();

        // An existing file with overwrite false is returned untouched, so a stale copy persists
        // until a caller passes true.
        if (!destination.exists() || overwrite) {
            Logger.debug(decrypt("", View.MeasureSpec.getMode(0) + 14447).intern(), fileName);
            copyRawResource(context, fallbackId, target);
        }

        return destination;
    }

    /**
     * Children are deleted before the parent because File.delete fails on a non-empty directory.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursively(child);

        file.delete();
    }

    /**
     * Empties the directory but keeps the directory itself; when listFiles returns null, for
     * example for a plain file, nothing is deleted.
     */
    public static void deleteDirectory(final File directory) {
        final File[] files = directory.listFiles();
        if (files != null) {
            for (final File file : files) {
                deleteRecursively(file);
            }
        }
    }
    /**
     * False covers both "no such file" and "delete failed", so callers cannot tell the two apart.
     */
    public static boolean deleteFile(final File directory, final String fileName) {
        final File file = new File(directory, fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        // equals is called on the decoded constant, so a null state yields false rather than an
        // exception.
        return decrypt("", (ViewConfiguration.getTouchSlop() >> 8) + 13997).intern().equals(state);
    }

    /**
     * Exceptions are logged, not thrown, so a failed copy can leave a partial or empty file at
     * targetPath.
     */
    private static void copyRawResource(@NonNull final Context context, @RawRes final int fallbackId, @NonNull final String targetPath) {
        InputStream input = context.getResources().openRawResource(fallbackId);
        OutputStream output = null;
        try {
            output = new FileOutputStream(targetPath);

            final byte[] buf = new byte[1024];
            int len;
            // Bytes are copied in chunks of up to 1024; the loop stops at -1, the end of the
            // resource.
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }

        } catch (final Exception e) {
            Logger.error(e);
        } finally {
            // Both streams are closed in finally so that an exception during the copy does not
            // leave them open.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (final IOException e) {
                Logger.error(e);
            }
        }
    }

    /**
     * The key is a decoded prefix, the current time in whole 10-second units and a decoded suffix,
     * so calls within the same 10-second unit get the same key: 123456 ms and 129999 ms both give
     * 12.
     */
    @NonNull
    public static String buildCacheKey() {
        final StringBuilder sb = new StringBuilder();
        sb.append(decrypt("", 6971 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
        sb.append(new Date().getTime() / 10000);
        sb.append(decrypt("", 17052 - TextUtils.lastIndexOf("", '0')).intern());
        return sb.toString();
    }

    // Decodes an encoded string literal using the cipher helpers resolved by reflection.
    private static String decrypt(final String encoded, final int seed) {
        // Works in two passes: the first turns each character into a masked long, the second
        // narrows each long back to a char.
        try {
            final char[] chars = encoded != null ? encoded.toCharArray() : null;
            final ResponseDecryptedData state = new ResponseDecryptedData();
            state.seed = seed;
            final int length = chars.length;
            final long[] values = new long[length];
            state.index = 0;
            // Only advanceMethod moves state.index forward, so each loop relies on that call to
            // end.
            while (state.index < chars.length) {
                final int position = state.index;
                // The same state object is passed as both Object arguments, so the helper reads
                // the seed from it and updates it.
                final long value = (Long) transformMethod().invoke(null, (int) chars[position], state, state);
                values[position] = value ^ (DECRYPTION_KEY ^ 0x4ecb6a85665d8a6cL);
                advanceMethod().invoke(null, state, state);
            }
            final char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                final int position = state.index;
                // The cast keeps only the low 16 bits of each value.
                decoded[position] = (char) values[position];
                advanceMethod().invoke(null, state, state);
            }
            return new String(decoded);
        } catch (final Throwable e) {
            // Reflective calls wrap the helper's failure in an exception whose cause is the real
            // error, so the cause is rethrown when present.
            final Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Resolves the helper class and its public method taking (int, Object, Object) once, then
     * serves it from the shared cache under a fixed integer key.
     */
    private static Method transformMethod() throws Throwable {
        final Map cache = ReflectionCache.methodCache;
        Object cached = cache.get(-962462024);
        if (cached == null) {
            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            final Class<?> type = (Class<?>) ReflectionCache.resolveClass((android.os.Process.myTid() >> 22) + 938,
                    42 - TextUtils.lastIndexOf("", '0', 0, 0),
                    (char) (54623 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)));
            final Object[] name = new Object[1];
            decodeName((byte) 0, (byte) 1, (byte) 0, name);
            cached = type.getMethod((String) name[0], int.class, Object.class, Object.class);
            cache.put(-962462024, cached);
        }
        return (Method) cached;
    }

    /**
     * Works like transformMethod, but caches the helper's method taking (Object, Object) under its
     * own key.
     */
    private static Method advanceMethod() throws Throwable {
        final Map cache = ReflectionCache.methodCache;
        Object cached = cache.get(-1961731473);
        if (cached == null) {
            final Class<?> type = (Class<?>) ReflectionCache.resolveClass(1073 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 34,
                    (char) (ViewConfiguration.getPressedStateDuration() >> 16));
            final Object[] name = new Object[1];
            decodeName((byte) 0, (byte) 0, (byte) 0, name);
            cached = type.getMethod((String) name[0], Object.class, Object.class);
            cache.put(-1961731473, cached);
        }
        return (Method) cached;
    }

    // Builds a reflected method name from the name table.
    private static void decodeName(final byte lengthSeed, final byte charSeed, final int offsetSeed, final Object[] out) {
        // Both callers pass lengthSeed 0, so result has length 1 and last is 0; the loop writes a
        // single byte, 116 for charSeed 0 or 111 for charSeed 1, and returns before touching the
        // table.
        int current = 116 - charSeed * 5;
        final byte[] table = NAME_TABLE;
        final int doubled = lengthSeed * 2;
        int position = offsetSeed * 4 + 4;
        final byte[] result = new byte[1 - doubled];
        final int last = 0 - doubled;
        int written = -1;
        if (table == null) {
            current = -current + position++;
            written = -1;
        }
        while (true) {
            written++;
            result[written] = (byte) current;
            if (written == last) {
                // This String constructor sets the high byte of each char to 0, so each byte
                // becomes one char.
                out[0] = new String(result, 0);
                return;
            }
            final byte next = table[position];
            position++;
            // Each later byte is the previous one minus the next table entry, starting at index
            // offsetSeed * 4 + 4.
            current = -next + current;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ProgressListener {
        void onBytesDownloaded(final long sizeDownloaded);
    }
}
