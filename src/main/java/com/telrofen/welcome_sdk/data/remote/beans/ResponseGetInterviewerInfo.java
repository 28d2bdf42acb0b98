/*
 * Parses an interviewer JSON response into an object holding a name, a role and an image URL, and
 * renders it as text. parse reads the response body and calls decodeStr once per JSON key to build
 * each key string before looking it up. toString builds its three labels through decodeStr in the
 * same way. decodeStr runs its per-character steps through reflected Method objects cached in
 * MethodRegistry.methodCache, resolving a missing entry with MethodRegistry.loadClass and a name
 * from decodeMethodName. The static counters stateIndex and nextStateIndex are shared by every
 * instance, rewritten by the getters, toString and parse, and kept between 0 and 127 by modulo
 * 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.runtime.DecodeCursor;
import com.decoder.runtime.ReflectionCache.MethodRegistry;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetInterviewerInfo {
    /**
     * Byte deltas read by decodeMethodName; set by initTables from the static initializer.
     */
    private static byte[] methodNameData;
    /**
     * Masked with & 7 to give the seed byte for the name of the cursor-advance method.
     */
    private static int methodNameKey;
    /**
     * Counters written only inside decodeStr; each update is reduced modulo 128.
     */
    private static int decodeStateIndex;
    private static int decodeNextStateIndex;
    /**
     * Counters written by the getters, toString and parse; being static, all instances share them.
     */
    private static int stateIndex;
    private static int nextStateIndex;
    /**
     * Table that decodeStr reads from, starting at the caller's offset.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of every per-character transform call.
     */
    private static long decodeKey;

    private String name;
    private String role;
    private String imageUrl;

    static {
        // Runs before any static method of the class can execute, so methodNameData is set before
        // decodeMethodName reads it.
        initTables();
        decodeStateIndex = 0;
        decodeNextStateIndex = 1;
        stateIndex = 0;
        nextStateIndex = 1;
        encodedChars = new char[]{};
        decodeKey = 6031520206116543223L;
    }

    /**
     * Private, so instances come only from parse.
     */
    private ResponseGetInterviewerInfo(String name, String role, String imageUrl) {
        this.name = name;
        this.role = role;
        this.imageUrl = imageUrl;
    }

    // Rebuilds a string from the encoded table, resolving each transform step reflectively.
    private static void decodeStr(char key, int length, int offset, Object[] out) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            cursor.index = 0;
            // The reflected advance method receives the cursor, and this loop ends only once
            // cursor.index reaches length, so progress depends on that call.
            while (cursor.index < length) {
                int position = cursor.index;
                decodeNextStateIndex = (decodeStateIndex + 125) % 128;
                char encoded = encodedChars[offset + position];
                Object[] lookupArgs = {(int) encoded};
                Map map = MethodRegistry.methodCache;
                // Methods are cached under fixed integer keys, so the class load and the name
                // lookup happen only on the first miss; later calls reuse the cached Method.
                Object method = map.get(1653686683);
                if (method == null) {
                    Class type = (Class) MethodRegistry.loadClass(1652
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            MotionEvent.axisFromString("") + 20,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, (byte) second, methodName);
                    // invoke(null, ...) below needs the resolved method to be static, because a
                    // null receiver is allowed only for static methods.
                    method = type.getMethod((String) methodName[0], int.class);
                    map.put(1653686683, method);
                }
                long mapped = (Long) ((Method) method).invoke(null, lookupArgs);

                long cursorIndex = cursor.index;
                long currentKey = decodeKey;
                Object[] transformArgs = new Object[4];
                transformArgs[3] = (int) key;
                transformArgs[2] = currentKey;
                transformArgs[1] = cursorIndex;
                // The order of the arguments matters: mapped value, position, decodeKey, then the
                // char key widened to int. This matches the long, long, long, int parameter list
                // resolved below.
                transformArgs[0] = mapped;
                method = map.get(1765306391);
                if (method == null) {
                    Class type = (Class) MethodRegistry.loadClass(2466
                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                            Gravity.getAbsoluteGravity(0, 0) + 45,
                            (char) (35594 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
                    Class[] parameterTypes = new Class[4];
                    Class<Long> longType = long.class;
                    parameterTypes[0] = longType;
                    parameterTypes[1] = longType;
                    parameterTypes[2] = longType;
                    parameterTypes[3] = int.class;
                    method = type.getMethod("", parameterTypes);
                    map.put(1765306391, method);
                }
                long value = (Long) ((Method) method).invoke(null, transformArgs);
                // One long is stored per output position; it is narrowed to a char only in the
                // second pass.
                decoded[position] = value;

                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = cursor;
                // The same cursor object is passed as both arguments.
                advanceArgs[0] = cursor;
                method = map.get(-788874457);
                if (method == null) {
                    Class type = (Class) MethodRegistry.loadClass(TextUtils.getOffsetAfter("", 0) + 1652,
                            TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte first = (byte) (methodNameKey & 7);
                    byte second = (byte) (first - 1);
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, (byte) second, methodName);
                    method = type.getMethod((String) methodName[0], Object.class, Object.class);
                    map.put(-788874457, method);
                }
                ((Method) method).invoke(null, advanceArgs);
                decodeNextStateIndex = (decodeStateIndex + 95) % 128;
            }

            // The second pass keeps the low 16 bits of each long as a char and again moves the
            // cursor through the reflected advance method.
            char[] chars = new char[length];
            cursor.index = 0;
            decodeNextStateIndex = (decodeStateIndex + 71) % 128;
            while (cursor.index < length) {
                int position = cursor.index;
                chars[position] = (char) (int) decoded[position];
                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = cursor;
                advanceArgs[0] = cursor;
                Map map = MethodRegistry.methodCache;
                Object method = map.get(-788874457);
                if (method == null) {
                    Class type = (Class) MethodRegistry.loadClass(View.getDefaultSize(0, 0) + 1652,
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19,
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte first = (byte) (methodNameKey & 7);
                    byte second = (byte) (first - 1);
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, (byte) second, methodName);
                    method = type.getMethod((String) methodName[0], Object.class, Object.class);
                    map.put(-788874457, method);
                }
                ((Method) method).invoke(null, advanceArgs);
            }
            // A length of 0 skips both loops and yields an empty string.
            out[0] = new String(chars);
        } catch (Throwable failure) {
            // Reflective failures surface their underlying cause
            Throwable cause = failure.getCause();
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
            // When there is a cause, it is rethrown unchecked; otherwise the original failure is
            // rethrown.
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(failure);
        }
    }

    private static void decodeMethodName(byte seed, short start, byte count, Object[] out) {
        // Builds count * 3 + 1 bytes. The first byte comes from the seed, and each later byte is
        // the previous value minus the next methodNameData entry, starting at start * 3 + 4. With
        // count 0, only the seed byte is written and the table is not read.
        int last = count * 3;
        int position = start * 3 + 4;
        byte[] data = methodNameData;
        int value = 101 - seed * 3;
        byte[] bytes = new byte[last + 1];
        int index = 0;
        if (data == null) {
            position++;
            value = -value + last;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor turns each byte into a char between 0 and 255, since its
                // high byte is 0.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = -data[position] + value;
            position++;
        }
    }

    /**
     * Public and called from the static initializer; calling it again resets methodNameData and
     * methodNameKey.
     */
    public static void initTables() {
        methodNameData = new byte[]{};
        methodNameKey = 241;
    }

    /**
     * Returns the name field and also rewrites the shared nextStateIndex.
     */
    public final String getName() {
        int i = stateIndex;
        String name = this.name;
        nextStateIndex = (i + 13) % 128;
        return name;
    }

    /**
     * Writes stateIndex from nextStateIndex before returning the field.
     */
    public final String getImageUrl() {
        int i = nextStateIndex + 123;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.imageUrl;
    }

    /**
     * Updates both shared counters in turn before returning the role field.
     */
    public final String getRole() {
        stateIndex = (nextStateIndex + 11) % 128;
        String role = this.role;
        int i = stateIndex + 23;
        nextStateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return role;
    }

    @Override
    public String toString() {
        // The output is a decoded label, the field and a closing quote for each of name, role and
        // imageUrl, followed by a final '}'. A null field is appended as the text null.
        StringBuilder builder = new StringBuilder();
        Object[] decoded = new Object[1];
        decodeStr((char) (44135 - TextUtils.indexOf("", '0', 0, 0)), 44 - (ViewConfiguration.getScrollBarSize() >> 8), Drawable.resolveOpacity(0, 0), decoded);
        // intern returns the canonical pooled copy of each decoded label.
        StringBuilder sb = builder.append(((String) decoded[0]).intern()).append(this.name).append('\'');
        float minVolume = AudioTrack.getMinVolume();
        Object[] decodedSecond = new Object[1];
        decodeStr((char) (37707 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), 18 - TextUtils.getOffsetBefore("", 0), 44 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), decodedSecond);
        StringBuilder sb2 = sb.append(((String) decodedSecond[0]).intern()).append(this.role).append('\'');
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] decodedThird = new Object[1];
        decodeStr((char) (12763 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 13 - Color.alpha(0), TextUtils.lastIndexOf("", '0', 0, 0) + 63, decodedThird);
        String sb3 = sb2.append(((String) decodedThird[0]).intern()).append(this.imageUrl).append('\'').append('}').toString();
        int i = stateIndex + 55;
        nextStateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return sb3;
    }

    public static ResponseGetInterviewerInfo parse(ResponseBody body) throws IOException, JSONException {
        // ResponseBody.string reads the whole body, and a body can be consumed only once, so
        // nothing may read it before this call.
        String json = body.string();
        JSONObject jsonObject = new JSONObject(json);
        char nameKey = (char) (KeyEvent.keyCodeFromString("") + 63281);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] decoded = new Object[1];
        decodeStr(nameKey, 15 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), TextUtils.getOffsetAfter("", 0) + 75, decoded);
        // optString returns an empty string when the key is absent, so a missing name does not
        // stop parsing.
        String name = jsonObject.optString(((String) decoded[0]).intern());
        char roleKey = (char) (32065 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        Object[] decodedSecond = new Object[1];
        decodeStr(roleKey, ImageFormat.getBitsPerPixel(0) + 15, 89 - TextUtils.lastIndexOf("", '0', 0, 0), decodedSecond);
        // getString throws JSONException when the key is missing, so role and image URL are
        // required fields.
        String role = jsonObject.getString(((String) decodedSecond[0]).intern());
        char imageUrlKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] decodedThird = new Object[1];
        decodeStr(imageUrlKey, 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 104 - (ViewConfiguration.getKeyRepeatDelay() >> 16), decodedThird);
        String imageUrl = jsonObject.getString(((String) decodedThird[0]).intern());
        ResponseGetInterviewerInfo interviewer = new ResponseGetInterviewerInfo(name, role, imageUrl);
        // Rewrites the shared nextStateIndex after the object is built.
        nextStateIndex = (stateIndex + 5) % 128;
        return interviewer;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
