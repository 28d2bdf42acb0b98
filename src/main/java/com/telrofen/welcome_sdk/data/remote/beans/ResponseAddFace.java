/*
 * Holds the outcome of an add-face request: two doubles, the displayHint, cancelled and enabled
 * flags, an optional Boolean, and a result code with a flag recording whether it was set. An
 * instance comes from one of three constructors: the error constructor records the code that
 * ErrorUtils derives from a throwable, the default one keeps the preset values, and the private
 * one is reached through parse and then dispatch. That path reads the response body as JSON and
 * looks up each field under a key built at run time by decodeShortString or decodeCharString. Both
 * decoders find helper methods by reflection through ReflectionCache, caching each Method under a
 * fixed integer key, and both hand back their string in a one-element Object array rather than
 * returning it. The static counters stepped modulo 128 by the accessors and decoders are shared by
 * every instance.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.commons.utils.ErrorUtils;
import com.support.internal.CharCursor;
import com.support.internal.DecodeState;
import com.support.internal.reflect.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAddFace {

    /**
     * Bytes that decodeMethodName subtracts, one by one, to build reflected method names;
     * initMethodNameData assigns it.
     */
    private static byte[] methodNameData = null;
    private static int methodNameSeed = 0;
    /**
     * Fallback source for decodeShortString, read when byteTable is null; each entry is XOR-masked
     * with the same long constant before use.
     */
    private static short[] shortTable;
    /**
     * decodeCounter and decodeToggle are stepped by the two decoders, and accessCounter and
     * accessToggle by the accessors; every update takes % 128, so a non-negative sum keeps them
     * within 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    private static int accessCounter;
    private static int accessToggle;
    /**
     * Source characters for decodeCharString; each is passed through a reflected one-int method
     * before params picks a slice.
     */
    private static char[] charTable;
    /**
     * Mask that decodeShortString combines with the caller's offset, both to locate the length
     * entry and to set the starting read index.
     */
    private static int tableOffset;
    /**
     * Byte source for decodeShortString; a non-null value selects the byte path over shortTable.
     */
    private static byte[] byteTable;
    /**
     * Mask that is passed with lengthSeed to the reflected length method and is also added into a
     * length read from a table.
     */
    private static int lengthKey;
    /**
     * Passed as the third argument to the reflected method that produces the first character in
     * decodeShortString.
     */
    private static int charKey;
    /**
     * Becomes true only when a code is stored, either by the error constructor or by
     * setResultCode; hasResultCode reports it so callers can tell a real 0 from no code.
     */
    private boolean resultSet;
    /**
     * Preset to true by both public constructors, and parse also falls back to true when the JSON
     * lacks it, so "not cancelled" must be stated explicitly.
     */
    private boolean cancelled;
    /**
     * Preset to -1.0 by the public constructors; parse or updateFirstDouble replace it.
     */
    private double firstDouble;
    private double secondDouble;
    private boolean displayHint;
    /**
     * Boxed so that null can mean the JSON had no such key; use getOptionalFlagOrFalse when a
     * plain true or false is needed.
     */
    private Boolean optionalFlag;
    private boolean enabled;
    private int resultCode;

    static {
        // This call must stay first in the block, because decodeMethodName reads methodNameData
        // and every decoder path needs it.
        initMethodNameData();
        decodeCounter = 0;
        decodeToggle = 1;
        accessCounter = 0;
        accessToggle = 1;
        charTable = new char[]{};
        tableOffset = 64797800;
        byteTable = new byte[]{};
        lengthKey = -196624924;
        charKey = 1475530471;
    }

    /**
     * Error instance: resultSet becomes true, so hasResultCode reports the code that ErrorUtils
     * derived from the throwable. The doubles and cancelled get the same presets as the default
     * constructor, displayHint and enabled stay false, and optionalFlag stays null.
     */
    public ResponseAddFace(Throwable throwable) {
        super();
        this.firstDouble = -1.0;
        this.secondDouble = 0.0;
        this.cancelled = true;
        this.resultCode = ErrorUtils.getErrorCode(throwable);
        this.resultSet = true;
    }

    /**
     * Leaves resultSet false and resultCode 0 until setResultCode is called.
     */
    public ResponseAddFace() {
        super();
        this.firstDouble = -1.0;
        this.secondDouble = 0.0;
        this.cancelled = true;
    }

    /**
     * Used only by dispatch's parse branch, with values read from JSON; resultSet stays false, so
     * hasResultCode is false for a parsed response.
     */
    private ResponseAddFace(final double firstDouble, final double secondDouble, final boolean displayHint, final boolean cancelled, final Boolean optionalFlag, final boolean enabled) {
        super();
        this.firstDouble = firstDouble;
        this.secondDouble = secondDouble;
        this.displayHint = displayHint;
        this.cancelled = cancelled;
        this.optionalFlag = optionalFlag;
        this.enabled = enabled;
    }

    /**
     * Returns 0 when no code was ever stored; check hasResultCode to tell that case apart. The
     * counter step is a side effect shared by all instances.
     */
    public final int getResultCode() {
        final int step = accessToggle + 39;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return resultCode;
    }

    /**
     * True only after the error constructor ran or setResultCode was called; parsed and default
     * instances report false.
     */
    public final boolean hasResultCode() {
        final int toggle = accessToggle;
        boolean resultSet = this.resultSet;
        int step = toggle + 31;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return resultSet;
    }

    /**
     * Stores the code and sets the flag together, so hasResultCode turns true. Both counters are
     * stepped: with accessCounter 10, accessToggle becomes 19 and then accessCounter becomes 54.
     */
    public final void setResultCode(final int resultCode) {
        int step = accessToggle = (accessCounter + 9) % 128;
        this.resultCode = resultCode;
        this.resultSet = true;
        accessCounter = (step + 35) % 128;
    }

    /**
     * Returns the flag read under the parsed displayHint key; false for instances not made by
     * parse.
     */
    public final boolean isDisplayHint() {
        int step = accessCounter = (accessToggle + 89) % 128;
        final boolean displayHint = this.displayHint;
        int next = step + 109;
        accessToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return displayHint;
    }

    /**
     * Returns the flag parse read with a false default; the public constructors leave it false.
     */
    public final boolean isEnabled() {
        final int toggle = accessToggle;
        boolean enabled = this.enabled;
        final int step = toggle + 107;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    /**
     * Holds -1.0 unless parse supplied a value or updateFirstDouble replaced it; parse yields NaN
     * when the key was absent.
     */
    public final double getFirstDouble() {
        int toggle = accessToggle;
        int step = toggle + 77;
        accessCounter = step % 128;
        double firstDouble;
        if (step % 2 != 0) {
            firstDouble = this.firstDouble;
            int unused = 70 / 0;
        }
        else {
            firstDouble = this.firstDouble;
        }
        // The second step adds 49 to the toggle value read on entry, not to the first step's sum,
        // and overwrites accessCounter.
        toggle += 49;
        accessCounter = toggle % 128;
        if (toggle % 2 != 0) {
            throw null;
        }
        return firstDouble;
    }

    /**
     * May return null, meaning the parsed JSON had no such key or the instance was not parsed.
     */
    public final Boolean getOptionalFlag() {
        final int step = accessCounter + 93;
        int next = step % 128;
        accessToggle = next;
        if (step % 2 == 0) {
            throw null;
        }
        Boolean flag = this.optionalFlag;
        next += 83;
        accessCounter = next % 128;
        return flag;
    }

    /**
     * Maps null to false and otherwise returns the stored value: null gives false, TRUE gives
     * true, FALSE gives false.
     */
    public final Boolean getOptionalFlagOrFalse() {
        final int step = accessToggle + 105;
        accessCounter = step % 128;
        int parity = step % 2;
        boolean value = false;
        if (parity != 0) {
            Boolean flag = this.optionalFlag;
            int unused = 49 / 0;
            if (flag == null) {
                accessCounter = (accessToggle + 7) % 128;
                return value;
            }
        }
        else if (this.optionalFlag == null) {
            accessCounter = (accessToggle + 7) % 128;
            return value;
        }
        if (this.optionalFlag) {
            accessToggle = (accessCounter + 25) % 128;
            value = true;
        }
        else {
            accessCounter = (accessToggle + 7) % 128;
        }
        return value;
    }

    /**
     * Public constructors preset true, and parse defaults to true when the key is missing.
     */
    public final boolean isCancelled() {
        final int toggle = accessToggle;
        boolean cancelled = this.cancelled;
        accessCounter = (toggle + 23) % 128;
        return cancelled;
    }

    /**
     * The first two keys sum to 1, which selects dispatch's parse branch; the time value does not
     * affect the choice. IOException from reading the body and JSONException from malformed JSON
     * leave unwrapped through rethrow.
     */
    public static ResponseAddFace parse(final ResponseBody responseBody) throws IOException, JSONException {
        return (ResponseAddFace) dispatch(
                new Object[] { responseBody },
                -1188540618,
                1188540619,
                (int) System.currentTimeMillis());
    }

    /**
     * These keys sum to 0, so dispatch takes the setFirstDouble branch with the array [this, boxed
     * value]; the identity hash does not affect the choice.
     */
    public final void updateFirstDouble(final double value) {
        dispatch(
                new Object[] { this, Double.valueOf(value) },
                -1410589276,
                1410589276,
                System.identityHashCode(this));
    }

    @Override
    public String toString() {
        // Appends, in order, firstDouble, secondDouble, displayHint, cancelled, resultSet,
        // resultCode, optionalFlag and enabled, each preceded by a label decoded at run time and
        // interned, and then closes with '}'.
        StringBuilder builder = new StringBuilder();
        int[] firstDoubleParams = {};
        Object[] firstDoubleLabel = new Object[1];
        decodeCharString("", false, firstDoubleParams, firstDoubleLabel);
        StringBuilder withFirstDouble = builder.append(((String) firstDoubleLabel[0]).intern()).append(this.firstDouble);
        int[] secondDoubleParams = {};
        Object[] secondDoubleLabel = new Object[1];
        decodeCharString("", false, secondDoubleParams, secondDoubleLabel);
        StringBuilder withSecondDouble = withFirstDouble.append(((String) secondDoubleLabel[0]).intern()).append(this.secondDouble);
        int[] displayHintParams = {};
        Object[] displayHintLabel = new Object[1];
        decodeCharString("", true, displayHintParams, displayHintLabel);
        StringBuilder withDisplayHint = withSecondDouble.append(((String) displayHintLabel[0]).intern()).append(this.displayHint);
        int[] cancelledParams = {};
        Object[] cancelledLabel = new Object[1];
        decodeCharString("", false, cancelledParams, cancelledLabel);
        StringBuilder withCancelled = withDisplayHint.append(((String) cancelledLabel[0]).intern()).append(this.cancelled);
        // Each decodeShortString argument combines a fixed number with a framework call; the
        // ternaries turn a float or long into -1, 0 or 1 before it is added or subtracted.
        int resultSetLength = -90 - (ViewConfiguration.getPressedStateDuration() >> 16);
        int resultSetOffset = 140836375 - (byte) KeyEvent.getModifierMetaStateMask();
        float complexToFloat = TypedValue.complexToFloat(0);
        int resultSetSeed = 1548389573 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        float minVolume = AudioTrack.getMinVolume();
        byte resultSetXor = (byte) (-126 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        float minVolumeAgain = AudioTrack.getMinVolume();
        short resultSetAdd = (short) (-121 - (minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1));
        Object[] resultSetLabel = new Object[1];
        decodeShortString(resultSetLength, resultSetOffset, resultSetSeed, resultSetXor, resultSetAdd, resultSetLabel);
        StringBuilder withResultSet = withCancelled.append(((String) resultSetLabel[0]).intern()).append(this.resultSet);
        int resultCodeLength = -88 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int resultCodeOffset = 140836385 - (ViewConfiguration.getScrollBarSize() >> 8);
        float maxVolume = AudioTrack.getMaxVolume();
        int resultCodeSeed = 1548389574 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        byte resultCodeXor = (byte) (-54 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        short resultCodeAdd = (short) (-48 - View.resolveSizeAndState(0, 0, 0));
        Object[] resultCodeLabel = new Object[1];
        decodeShortString(resultCodeLength, resultCodeOffset, resultCodeSeed, resultCodeXor, resultCodeAdd, resultCodeLabel);
        StringBuilder withResultCode = withResultSet.append(((String) resultCodeLabel[0]).intern()).append(this.resultCode);
        int optionalFlagLength = (ViewConfiguration.getWindowTouchSlop() >> 8) - 86;
        int optionalFlagOffset = 140836396 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int optionalFlagSeed = 1548389574 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        byte optionalFlagXor = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) - 3);
        short optionalFlagAdd = (short) (-66 - ExpandableListView.getPackedPositionChild(0L));
        Object[] optionalFlagLabel = new Object[1];
        decodeShortString(optionalFlagLength, optionalFlagOffset, optionalFlagSeed, optionalFlagXor, optionalFlagAdd, optionalFlagLabel);
        // Appending a null optionalFlag through append(Object) writes "null" instead of failing.
        StringBuilder withOptionalFlag = withResultCode.append(((String) optionalFlagLabel[0]).intern()).append(this.optionalFlag);
        int[] enabledParams = {};
        Object[] enabledLabel = new Object[1];
        decodeCharString("", false, enabledParams, enabledLabel);
        String text = withOptionalFlag.append(((String) enabledLabel[0]).intern()).append(this.enabled).append('}').toString();
        int step = accessCounter + 1;
        accessToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return text;
    }

    // Decodes a string from the char table, optionally transforming, rotating, reversing and shifting it.
    private static void decodeCharString(final String source, final boolean reverse, final int[] params, final Object[] out) {
        // Every failure, including exceptions thrown inside reflected helpers, ends at rethrow, so
        // checked exceptions escape without being declared.
        try {
            decodeCounter = (decodeToggle + 55) % 128;
            // A null source skips the per-character pass below. Otherwise its bytes choose,
            // position by position, between two reflected two-int methods: a byte of 1 selects the
            // one cached under -1005336607, and any other value selects the one under -223392856.
            byte[] flags = source != null ? source.getBytes("") : null;
            CharCursor cursor = new CharCursor();
            // params layout: [0] start index into the table, [1] number of chars, [2] amount
            // subtracted from each char, [3] rotation count.
            final int start = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotation = params[3];
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Maps every table char through a reflected one-int method that is looked up once
                // and cached under 2145692557; the mapped copy replaces the table only locally, so
                // charTable itself is not changed.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        char value = table[index];
                        char mappedValue;
                        try {
                            Object[] callArgs = {(int) value};
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(2145692557);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(View.resolveSizeAndState(0,
                                        0, 0) + 2419, ExpandableListView.getPackedPositionGroup(0L) + 20,
                                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                byte nameStart = (byte) 0;
                                byte nameEnd = (byte) (nameStart + 2);
                                Object[] nameOut = new Object[1];
                                decodeMethodName(nameStart, nameEnd, (byte) (nameEnd - 2), nameOut);
                                method = owner.getMethod((String) nameOut[0], int.class);
                                methods.put(2145692557, method);
                            }
                            mappedValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        mapped[index] = mappedValue;
                        index++;
                        decodeToggle = (decodeCounter + 17) % 128;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                // Copies the requested slice; start + length beyond the table makes arraycopy
                // throw, and that exception reaches the caller through rethrow.
                System.arraycopy(table, start, chars, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    cursor.index = 0;
                    // Each position's helper receives the previously decoded char, starting from
                    // '\0', so every output depends on the chain before it.
                    char previous = '\0';
                    while (true) {
                        int position = cursor.index;
                        if (position >= length) {
                            chars = decoded;
                            break;
                        }
                        if (flags[position] == 1) {
                            int step = decodeToggle + 53;
                            decodeCounter = step % 128;
                            if (step % 2 != 0) {
                                char value = chars[position];
                                char decodedValue;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = (int) previous;
                                    callArgs[0] = (int) value;
                                    Map methods = ReflectionCache.methods;
                                    Object method = methods.get(-1005336607);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(2234
                                                - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                                19 - TextUtils.indexOf("", "", 0),
                                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                        byte nameStart = (byte) 0;
                                        byte nameEnd = (byte) (nameStart + 3);
                                        Object[] nameOut = new Object[1];
                                        decodeMethodName(nameStart, nameEnd, (byte) (nameEnd - 3), nameOut);
                                        String name = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = owner.getMethod(name, parameterTypes);
                                        methods.put(-1005336607, method);
                                    }
                                    decodedValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                decoded[position] = decodedValue;
                                throw null;
                            }
                            char value = chars[position];
                            char decodedValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) value;
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-1005336607);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0)
                                            + 2234, 19 - (ViewConfiguration.getTapTimeout() >> 16),
                                            (char) TextUtils.getOffsetAfter("", 0));
                                    byte nameStart = (byte) 0;
                                    byte nameEnd = (byte) (nameStart + 3);
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(nameStart, nameEnd, (byte) (nameEnd - 3), nameOut);
                                    String name = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(name, parameterTypes);
                                    methods.put(-1005336607, method);
                                }
                                decodedValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            decoded[position] = decodedValue;
                        } else {
                            char value = chars[position];
                            char decodedValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) value;
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-223392856);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(368
                                            - Color.argb(0, 0, 0, 0),
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18,
                                            (char) (ImageFormat.getBitsPerPixel(0) + 1));
                                    byte nameStart = (byte) 0;
                                    byte nameEnd = (byte) nameStart;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(nameStart, nameEnd, (byte) nameEnd, nameOut);
                                    String name = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = owner.getMethod(name, parameterTypes);
                                    methods.put(-223392856, method);
                                }
                                decodedValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            decoded[position] = decodedValue;
                        }
                        // The chained value is the decoded output, not the raw table char.
                        previous = decoded[cursor.index];
                        // Advances the cursor.
                        try {
                            // The loop never increments cursor.index itself, so it ends only
                            // because this reflected call, cached under 2023280996 and given the
                            // cursor as both arguments, moves the cursor forward.
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cursor;
                            callArgs[0] = cursor;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(2023280996);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(143
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        View.getDefaultSize(0, 0) + 44, (char) View.MeasureSpec.getSize(0)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(2023280996, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }
                // Left-rotates by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
                // A rotation larger than length makes split negative, and arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Writes chars back to front, so "cdeab" becomes "baedc"; cursor.index mirrors the
                // loop position.
                if (reverse) {
                    int step = decodeCounter + 101;
                    decodeToggle = step % 128;
                    char[] reversed;
                    int position;
                    if (step % 2 == 0) {
                        reversed = new char[length];
                        position = 0;
                    } else {
                        position = 0;
                        reversed = new char[length];
                    }
                    while (true) {
                        cursor.index = position;
                        int current = cursor.index;
                        if (current >= length) {
                            break;
                        }
                        reversed[current] = chars[length - current - 1];
                        position = current + 1;
                    }
                    chars = reversed;
                }
                // Subtracts params[2] from every char, so a shift of 3 turns 'd' into 'a'; the
                // compound assignment narrows back to char, so going below zero wraps modulo
                // 65536.
                if (shift > 0) {
                    cursor.index = 0;
                    while (true) {
                        int current = cursor.index;
                        if (current >= length) {
                            break;
                        }
                        chars[current] -= params[2];
                        cursor.index = current + 1;
                        decodeToggle = (decodeCounter + 11) % 128;
                    }
                }
                // The result is delivered through out[0]; callers read and cast it from there.
                out[0] = new String(chars);
                return;
            }
            // Reflection wraps a helper's own exception in InvocationTargetException, so the cause
            // is thrown in preference to the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes a string from the short or byte table, each char derived from the previous one.
    private static void decodeShortString(final int lengthSeed, final int offset, final int firstCharSeed, final byte xorKey, final short addKey, final Object[] out) {
        try {
            // The length comes from a reflected two-int method, cached under 987608931, that
            // receives lengthSeed and lengthKey; a result of -1 means the real length has to be
            // read from a table at offset.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthMask = lengthKey;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = lengthMask;
                    callArgs[0] = lengthSeed;
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(987608931);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class owner = (Class) ReflectionCache.loadClass((pointLength > 0.0F ? 1
                                : pointLength == 0.0F ? 0 : -1) + 2053,
                                27 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (17938 - TextUtils.getOffsetBefore("", 0)));
                        byte nameStart = (byte) 0;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(nameStart, (byte) (nameStart | 0xd), nameStart, nameOut);
                        String name = (String) nameOut[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = owner.getMethod(name, parameterTypes);
                        methods.put(987608931, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                int usesTable;
                // usesTable is also added to the starting read index further down, so reading from
                // a table shifts that index by one.
                if (length == -1) {
                    usesTable = 1;
                } else {
                    usesTable = 0;
                }
                if (usesTable != 0) {
                    // Maps byteTable through a reflected one-int method cached under -1065010498;
                    // here the mapped copy decides only whether the byte path runs.
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int step = decodeCounter + 47;
                        decodeToggle = step % 128;
                        int bytesLength;
                        byte[] mapped;
                        int index;
                        if (step % 2 == 0) {
                            bytesLength = bytes.length;
                            mapped = new byte[bytesLength];
                            index = 1;
                        } else {
                            bytesLength = bytes.length;
                            mapped = new byte[bytesLength];
                            index = 0;
                        }
                        while (index < bytesLength) {
                            byte value = bytes[index];
                            byte mappedValue;
                            try {
                                Object[] callArgs = {(int) value};
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(-1065010498);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("")
                                            + 2100, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19,
                                            (char) (3383 - (ViewConfiguration.getPressedStateDuration() >> 16)));
                                    byte nameStart = (byte) 0;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(nameStart, (byte) (nameStart | 0xb), nameStart, nameOut);
                                    method = owner.getMethod((String) nameOut[0], int.class);
                                    methods.put(-1065010498, method);
                                }
                                mappedValue = (Byte) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            mapped[index] = mappedValue;
                            index++;
                            decodeCounter = (decodeToggle + 15) % 128;
                        }
                        bytes = mapped;
                    }
                    // With byteTable present, the same 987608931 method turns offset and
                    // tableOffset into an index, and the length is the unmasked byte there plus
                    // unmasked lengthKey, truncated to a byte. Without it, the entry is read from
                    // shortTable at offset plus the unmasked tableOffset and truncated to a short.
                    if (bytes != null) {
                        decodeCounter = (decodeToggle + 73) % 128;
                        byte[] table = byteTable;
                        int offsetMask = tableOffset;
                        int tableIndex;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = offsetMask;
                            callArgs[0] = offset;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(987608931);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(2053
                                        - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 27,
                                        (char) (TextUtils.getCapsMode("", 0, 0) + 17938));
                                byte nameStart = (byte) 0;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(nameStart, (byte) (nameStart | 0xd), nameStart, nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = owner.getMethod(name, parameterTypes);
                                methods.put(987608931, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x97e04f84f447bd80L)
                                + (int) (lengthKey ^ 0x97e04f84f447bd80L));
                    } else {
                        length = (short) ((short) (int) (shortTable[offset
                                + (int) (tableOffset ^ 0x97e04f84f447bd80L)] ^ 0x97e04f84f447bd80L)
                                + (int) (lengthKey ^ 0x97e04f84f447bd80L));
                    }
                }
                // A length of zero or less, which a truncated table value can produce, leaves the
                // builder empty, so out[0] receives an empty string.
                if (length > 0) {
                    // The read index starts at the far end of the run and is decremented for each
                    // char, so table entries are consumed from back to front.
                    state.index = offset + length - 2 + (int) (tableOffset ^ 0x97e04f84f447bd80L) + usesTable;
                    int charMask = charKey;
                    Object appended;
                    try {
                        // The first char comes from a reflected four-argument method, cached under
                        // -1143837190, that receives the state, firstCharSeed, charKey and the
                        // builder; state.current is then appended to the builder it returns and
                        // becomes the chain's previous char.
                        Object[] callArgs = new Object[4];
                        callArgs[3] = builder;
                        callArgs[2] = charMask;
                        callArgs[1] = firstCharSeed;
                        callArgs[0] = state;
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(-1143837190);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(2117
                                    - (byte) KeyEvent.getModifierMetaStateMask(), TextUtils.getOffsetAfter("", 0) + 42,
                                    (char) (16438 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)));
                            byte nameStart = (byte) 0;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(nameStart, (byte) (nameStart | 0xa), nameStart, nameOut);
                            String name = (String) nameOut[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = owner.getMethod(name, parameterTypes);
                            methods.put(-1143837190, method);
                        }
                        appended = ((Method) method).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    // This unmasked copy is used only to decide fromBytes; the loop below reads
                    // and unmasks byteTable itself.
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int step = decodeToggle + 11;
                        decodeCounter = step % 128;
                        int bytesLength;
                        byte[] mapped;
                        int index;
                        if (step % 2 != 0) {
                            bytesLength = bytes.length;
                            mapped = new byte[bytesLength];
                            index = 1;
                        } else {
                            bytesLength = bytes.length;
                            mapped = new byte[bytesLength];
                            index = 0;
                        }
                        for (; index < bytesLength; index++) {
                            mapped[index] = (byte) (int) (bytes[index] ^ 0x97e04f84f447bd80L);
                        }
                        bytes = mapped;
                    }
                    // fromBytes is 1 only when byteTable is non-null and the stepped counter is
                    // odd; otherwise the chars come from shortTable.
                    int fromBytes;
                    if (bytes != null) {
                        int step = decodeCounter + 23;
                        decodeToggle = step % 128;
                        if (step % 2 != 0) {
                            fromBytes = 1;
                        } else {
                            fromBytes = 0;
                        }
                    } else {
                        fromBytes = 0;
                    }
                    state.position = 1;
                    // Each further char is previous + ((entry + addKey) ^ xorKey), narrowed to
                    // byte or short before the XOR. With previous 'a' (97), an unmasked entry of
                    // 5, addKey 3 and xorKey 1: 8 ^ 1 = 9, which gives 106, 'j'.
                    while (state.position < length) {
                        decodeCounter = (decodeToggle + 55) % 128;
                        if (fromBytes != 0) {
                            byte value = (byte) (int) (byteTable[state.index--]
                                    ^ 0x97e04f84f447bd80L);
                            state.current = (char) (state.previous + ((byte) (value + addKey) ^ xorKey));
                        } else {
                            short value = (short) (int) (shortTable[state.index--] ^ 0x97e04f84f447bd80L);
                            state.current = (char) (state.previous + ((short) (value + addKey) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // On success the decoded text goes to out[0]; on failure the cause below is thrown
                // instead.
                out[0] = builder.toString();
                return;
            }
            // The cause is thrown in preference to the wrapper, matching decodeCharString.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Builds a reflected method name from the method name data.
    private static void decodeMethodName(final byte count, final int seed, final int offset, final Object[] out) {
        // Reading starts just past 3 - 2 * offset, and the first byte written is seed + 107.
        int position = 3 - offset * 2;
        int value = seed + 107;
        // The name has count * 3 + 1 bytes. With count 0 the loop stops after writing the seed
        // byte, so methodNameData is never read.
        int last = count * 3;
        byte[] data = methodNameData;
        byte[] name = new byte[last + 1];
        int index;
        if (data == null) {
            value += -last;
            index = 0;
        } else {
            index = 0;
        }
        // Each further byte is the previous value minus the next data byte, read at increasing
        // positions.
        while (true) {
            name[index] = (byte) value;
            position++;
            int next = index + 1;
            if (index == last) {
                // The two-argument byte constructor with a high byte of 0 maps each byte to the
                // char (b & 0xff).
                out[0] = new String(name, 0);
                return;
            }
            value += -data[position];
            index = next;
        }
    }

    /**
     * Assigns the name data and its seed; the static initializer calls this before anything can
     * decode.
     */
    public static void initMethodNameData() {
        methodNameData = new byte[]{};
        methodNameSeed = 132;
    }

    // The opaque expression yields 1 to parse a response body; any other result sets the first value.
    public static Object dispatch(final Object[] array, final int first, final int second, final int third) {
        try {
            // Checking each bit combination shows that the expression equals first + second
            // whatever third is. For bits first 1, second 0, third 0 it gives 868 - 1734 + 867 =
            // 1. parse passes -1188540618 and 1188540619, which sum to 1; updateFirstDouble passes
            // -1410589276 and 1410589276, which sum to 0.
            int notFirst = ~first;
            int notThird = ~third;
            int notSecond = ~second;
            int notFirstOrNotSecond = notFirst | notSecond;
            Object result;
            if (first * 868 + second * 868 + (~(notFirst | notThird) | ~(notSecond | notThird)) * -867
                    + (~notFirstOrNotSecond | ~(notFirst | third) | ~(notSecond | third)) * -1734
                    + (~(first | notSecond | third) | (~(second | notFirst | third) | ~(notThird | notFirstOrNotSecond))) * 867 != 1) {
                result = setFirstDouble(array);
            } else {
                // ResponseBody.string() reads the whole body and consumes it, so the body cannot
                // be read again afterwards.
                final String string = ((ResponseBody) array[0]).string();
                final JSONObject json = new JSONObject(string);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int firstLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 91;
                int firstOffset = TextUtils.getOffsetAfter("", 0) + 140836409;
                long uptimeMillis = SystemClock.uptimeMillis();
                int firstSeed = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1548389627;
                byte firstXor = (byte) (17 - View.MeasureSpec.makeMeasureSpec(0, 0));
                short firstAdd = (short) (-110 - (ViewConfiguration.getLongPressTimeout() >> 16));
                Object[] firstKey = new Object[1];
                decodeShortString(firstLength, firstOffset, firstSeed, firstXor, firstAdd, firstKey);
                // optDouble yields NaN when the key is missing or its value is not numeric; the
                // same holds for the second double below.
                final double optDouble = json.optDouble(((String) firstKey[0]).intern());
                int secondLength = TextUtils.lastIndexOf("", '0') - 89;
                int secondOffset = 140836418 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int secondSeed = 1548389627 - (ViewConfiguration.getScrollBarSize() >> 8);
                byte secondXor = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) - 30);
                short secondAdd = (short) (KeyEvent.keyCodeFromString("") + 82);
                Object[] secondKey = new Object[1];
                decodeShortString(secondLength, secondOffset, secondSeed, secondXor, secondAdd, secondKey);
                final double optDouble2 = json.optDouble(((String) secondKey[0]).intern());
                int[] displayHintParams = {};
                Object[] displayHintKey = new Object[1];
                decodeCharString("", true, displayHintParams, displayHintKey);
                // optBoolean defaults to false when the key is missing or its value is not
                // boolean.
                final boolean optBoolean = json.optBoolean(((String) displayHintKey[0]).intern());
                int[] cancelledParams = {};
                Object[] cancelledKey = new Object[1];
                decodeCharString("", true, cancelledParams, cancelledKey);
                // cancelled defaults to true, matching the preset in the public constructors.
                final boolean optBoolean2 = json.optBoolean(((String) cancelledKey[0]).intern(), true);
                int hasLength = -89 - View.combineMeasuredStates(0, 0);
                int hasOffset = 140836427 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int hasSeed = ExpandableListView.getPackedPositionGroup(0L) + 1548389633;
                byte hasXor = (byte) (-108 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                short hasAdd = (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 13);
                Object[] hasKey = new Object[1];
                decodeShortString(hasLength, hasOffset, hasSeed, hasXor, hasAdd, hasKey);
                Boolean value;
                // The flag is read only when its key exists, so an absent key leaves null.
                // getBoolean throws JSONException for a value that is not a boolean, and that
                // exception reaches the caller through rethrow.
                if (json.has(((String) hasKey[0]).intern())) {
                    accessToggle = (accessCounter + 25) % 128;
                    int flagLength = -90 - TextUtils.lastIndexOf("", '0');
                    int flagOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 140836427;
                    int flagSeed = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1548389633;
                    byte flagXor = (byte) (-108 - TextUtils.indexOf("", ""));
                    short flagAdd = (short) (View.combineMeasuredStates(0, 0) + 13);
                    Object[] flagKey = new Object[1];
                    decodeShortString(flagLength, flagOffset, flagSeed, flagXor, flagAdd, flagKey);
                    value = json.getBoolean(((String) flagKey[0]).intern());
                    accessToggle = (accessCounter + 19) % 128;
                } else {
                    value = null;
                }
                int enabledLength = TextUtils.indexOf("", "", 0) - 87;
                int enabledOffset = TextUtils.indexOf("", '0', 0, 0) + 140836438;
                float complexToFloat = TypedValue.complexToFloat(0);
                int enabledSeed = 1548389633 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte enabledXor = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 118);
                short enabledAdd = (short) (Color.blue(0) - 32);
                Object[] enabledKey = new Object[1];
                decodeShortString(enabledLength, enabledOffset, enabledSeed, enabledXor, enabledAdd, enabledKey);
                // enabled defaults to false when absent.
                final boolean optBoolean3 = json.optBoolean(((String) enabledKey[0]).intern());
                // The private constructor leaves resultSet false, so hasResultCode reports false
                // for parsed responses.
                result = new ResponseAddFace(optDouble, optDouble2, optBoolean, optBoolean2, value, optBoolean3);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Object setFirstDouble(final Object[] array) {
        // array[0] must be the target instance, and array[1] may be any Number, converted with
        // doubleValue.
        final ResponseAddFace responseAddFace = (ResponseAddFace) array[0];
        final double doubleValue = ((Number) array[1]).doubleValue();
        final int step = accessToggle + 107;
        int next = step % 128;
        accessCounter = next;
        if (step % 2 != 0) {
            responseAddFace.firstDouble = doubleValue;
            throw null;
        }
        responseAddFace.firstDouble = doubleValue;
        next += 121;
        accessToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // updateFirstDouble discards this null result.
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(t) so the compiler
        // accepts the statement.
        throw (T) thrown;
    }
}
