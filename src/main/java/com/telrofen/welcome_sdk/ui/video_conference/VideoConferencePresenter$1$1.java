/*
 * Handles a video publisher's callbacks within a conference session. An error is logged and
 * reported to the presenter's view as an ended conference carrying an error result. A created
 * stream is logged and recorded as an analytics event tagged with the current screen name, and a
 * destroyed stream is only logged. Log texts are built at runtime by decodeString, which runs each
 * character through two static methods found by reflection and kept in a shared cache. Static
 * counters, shared by all instances, are stepped modulo 128 on each callback and decode pass.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.obfuscation.decoder.StringDecoder;
import com.obfuscation.decoder.cache.ReflectionCache;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.VideoConferenceResult;
import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Reaches the presenter, its view and its repository through the enclosing session listener passed
 * to the constructor.
 */
class VideoConferencePresenter$1$1 implements PublisherKit.PublisherListener {
    /**
     * Byte table read by buildMethodName as a running sum; initNameTable fills it when the class
     * loads.
     */
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    /**
     * These counters are always stored modulo 128, so they stay within 0..127.
     */
    private static int flowCounter;
    private static int flowState;
    private static int callbackCounter;
    private static int callbackState;
    /**
     * Key for the decode: XORed with a constant for StringDecoder.decode and passed unchanged as
     * the third argument of each per-character transform.
     */
    private static long decodeKey;
    private VideoConferencePresenter$1 sessionListener;

    static {
        initNameTable();
        flowCounter = 0;
        flowState = 1;
        callbackCounter = 0;
        callbackState = 1;
        decodeKey = -7885502479029333872L;
    }

    public VideoConferencePresenter$1$1(VideoConferencePresenter$1 sessionListener) {
        this.sessionListener = sessionListener;
    }

    // Decodes an encoded string; each character goes through a transform looked up by reflection.
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            // Worked example: with flowState at its initial 1, step is 94 and flowCounter becomes
            // 94.
            int step = flowState + 93;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            Object source;
            // A null input is passed on as a null array to StringDecoder.decode.
            if (encoded != null) {
                source = encoded.toCharArray();
                flowState = (flowCounter + 29) % 128;
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            StringDecoder decoder = new StringDecoder();
            // The first four decoded characters act as a repeating mask and are left out of the
            // result.
            char[] decoded = StringDecoder.decode(VideoConferencePresenter$1$1.decodeKey
                    ^ 0xf966e6ff9bd6a425L, chars, length);
            decoder.position = 4;
            while (true) {
                int position = decoder.position;
                if (position >= decoded.length) {
                    break;
                }
                flowCounter = (flowState + 121) % 128;
                // offset is the character's index in the output text, counted from the end of the
                // four-character mask.
                int offset = decoder.offset = position - 4;
                // Each character is XORed with the mask character at position % 4; at position 6
                // that is decoded[2].
                long mixed = decoded[position] ^ decoded[position % 4];
                long offsetValue = offset;
                long key = VideoConferencePresenter$1$1.decodeKey;
                Throwable error;
                decode: {
                    Map methods;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offsetValue;
                        args[0] = mixed;
                        methods = ReflectionCache.methods;
                        // Cache lookup by integer key: on a miss, the class is loaded and the
                        // Method resolved once, then stored so later characters and calls reuse
                        // it.
                        Object method = methods.get(-271064439);
                        if (method == null) {
                            int classId = TextUtils.getCapsMode("", 0, 0) + 2080;
                            int classLength = TextUtils.getCapsMode("", 0, 0) + 19;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.loadClass(classId, classLength,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    + 57356));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            buildMethodName(zero, zeroCopy, (byte) zeroCopy, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            // The transform is a static method taking three longs (mixed value,
                            // offset, key) and returning the replacement Character.
                            method = type.getMethod(methodName, parameterTypes);
                            methods.put(-271064439, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decode;
                    }
                    decoded[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        // Nothing else in the loop changes decoder.position, so progress depends
                        // on this second call, which receives the decoder as both arguments.
                        Object method = methods.get(-2107012578);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                    + 1367, -16777150 - Color.rgb(0, 0, 0), (char) View.resolveSize(0, 0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            buildMethodName(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-2107012578, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                // Reflective calls wrap failures, so the underlying cause is rethrown when there
                // is one, otherwise the error itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skips the four mask characters.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            // Lets checked throwables escape without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a method name from the name table for the reflective lookups above.
    private static void buildMethodName(byte first, byte second, byte third, Object[] out) {
        // The name is second * 2 + 1 bytes long. It starts from third * 5 + 66, and index starts
        // at 3 - first * 3 and walks forward through the table.
        int index = 3 - first * 3;
        int last = second * 2;
        int value = third * 5 + 66;
        byte[] table = nameBytes;
        byte[] result = new byte[last + 1];
        int position;
        // Without a table, the starting value is shifted by the starting index.
        if (table == null) {
            value = index + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // With second = 0, last is 0, so one byte is written and the method returns before
            // reading the table.
            result[position] = (byte) value;
            index++;
            if (position == last) {
                // This constructor uses 0 as the high byte, so each byte becomes one character
                // from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            // Each following byte is the previous value plus the next table entry.
            value += table[index];
        }
    }

    /**
     * Runs from the static initializer, before any name lookup reads the table.
     */
    public static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 200;
    }

    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        int length = 1 - TextUtils.indexOf("", "");
        Object[] message = new Object[1];
        decodeString("",
                length, message);
        // The decoded text serves as the format string, and the error message is its argument.
        Timber.e(((String) message[0]).intern(), opentokError.getMessage());
        // Ends the conference in the view with an ERROR result that carries the exception from the
        // publisher error.
        this.sessionListener.presenter.view.onVideoConferenceEnded(new VideoConferenceResult(ResultCode.ERROR,
                opentokError.getException()));
        int step = callbackCounter + 59;
        callbackState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        int length = TextUtils.getTrimmedLength("") + 1;
        Object[] message = new Object[1];
        decodeString("",
                length, message);
        Timber.d(((String) message[0]).intern());
        // Event attributes: the screen-name key maps to the enum name of the repository's current
        // screen.
        HashMap<String, Object> artificial = new HashMap<>();
        artificial.put(EventValues.SCREEN_NAME.getValue(),
                this.sessionListener.presenter.repository.getCurrentScreenName().name());
        // Records that the user's own stream is shown, under the conference module.
        EventUtils.sendEvent(this.sessionListener.presenter.repository, Event.CONFERENCE_USER_STREAM_SHOWN,
                Modules.CONFERENCE, artificial);
        callbackCounter = (callbackState + 91) % 128;
    }

    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        // The parity of the step picks which of the two logging branches runs; both log a decoded
        // message.
        int step = callbackState + 69;
        callbackCounter = step % 128;
        if (step % 2 != 0) {
            int length = 0 / (ViewConfiguration.getScrollBarFadeDuration() - 9);
            Object[] message = new Object[1];
            decodeString("",
                    length, message);
            Timber.d(((String) message[0]).intern(), new Object[1]);
        } else {
            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
            Object[] message = new Object[1];
            decodeString("",
                    length, message);
            Timber.d(((String) message[0]).intern());
        }
        callbackState = (callbackCounter + 61) % 128;
    }

    /**
     * The cast to T is erased, so any Throwable passes through unchecked; the return type lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
