/*
 * Animates a page-indicator dot's fill: one ValueAnimator drives six int properties, a colour,
 * radius and stroke width each with a forward and a reverse run, so one dot can fill while another
 * empties. setPositions stores the four positions and loads the animator with value holders, but
 * only once the animator exists and a value has changed. On each frame, applyAnimatedValues copies
 * the six current values into one shared FillAnimationValue and passes it to the update listener.
 * Every property name comes from decodeString at run time, so the names written by the holder
 * builders must match the names read back per frame.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.protection.runtime.reflectioncache.MethodCache;
import com.protection.runtime.DecodeCursor;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.FillAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

public class FillAnimation extends ColorAnimation {

    /**
     * One instance, made in the constructor and overwritten on every frame, so listeners get the
     * same object each time and should read it during the callback rather than keep it.
     */
    private FillAnimationValue animationValue;
    /**
     * The only position that feeds values here: it sets the full radius and the full stroke width.
     */
    private int positionC;
    /**
     * In the shown code it is only stored and compared in valuesChanged, so changing it alone
     * still rebuilds the holders.
     */
    private int positionD;

    private static byte[] decodeBytes = null;
    private static int decodeKey;
    private static char[] encodedChars;
    private static int decodeState;
    private static int decodeSeed;
    private static int flowState;
    private static int flowSeed;

    /**
     * Run from the static initializer so the char table exists before decodeString reads it.
     */
    public static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    /**
     * Also run on class load; decodeName reads this byte table and decodeString derives
     * helper-name bases from decodeKey.
     */
    public static void initDecodeBytes() {
        decodeBytes = new byte[]{};
        decodeKey = 251;
    }

    /**
     * The superclass keeps the listener as updateListener, which applyAnimatedValues reads on each
     * frame.
     */
    public FillAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
        animationValue = new FillAnimationValue();
    }

    @NonNull
    @Override
    public final Animator createAnimator() {
        // Goes through dispatchBuildAnimator, which ignores its three int arguments and returns
        // buildAnimator's result for this instance.
        return (Animator) dispatchBuildAnimator(new Object[]{this}, 227522962, -227522962,
                System.identityHashCode(this));
    }

    @NonNull
    @Override
    public final ValueAnimator buildAnimator() {
        // A bare animator with no values yet; setPositions adds them, so starting it before then
        // gives no property values to read.
        final ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame is forwarded to applyAnimatedValues, which reads all six holders by name.
        animator.addUpdateListener(animation -> applyAnimatedValues(animation));
        flowState = (flowSeed + 93) % 128;
        return animator;
    }

    @NonNull
    public final FillAnimation setPositions(
            int positionA,
            int positionB,
            int positionC,
            int positionD) {

        // While no animator exists the call does nothing, and the new positions are not stored
        // either, so a later call compares against the older values.
        if (animator != null) {

            // Skips rebuilding the six holders when all four positions equal the stored ones.
            if (valuesChanged(positionA, positionB, positionC, positionD)) {
                flowState = (flowSeed + 63) % 128;

                // Stored before the holders are built because the radius and stroke builders read
                // positionC.
                this.positionA = positionA;
                this.positionB = positionB;
                this.positionC = positionC;
                this.positionD = positionD;

                // Each property gets a forward holder and a reverse holder; the reverse one runs
                // the same range backwards so one dot can empty while another fills.
                PropertyValuesHolder colorHolder = createColorHolder(false);
                PropertyValuesHolder colorReverseHolder = createColorHolder(true);

                PropertyValuesHolder radiusHolder = createRadiusHolder(false);
                PropertyValuesHolder radiusReverseHolder = createRadiusHolder(true);

                PropertyValuesHolder strokeHolder = createStrokeHolder(false);
                PropertyValuesHolder strokeReverseHolder = createStrokeHolder(true);

                ((ValueAnimator) animator).setValues(
                        colorHolder, colorReverseHolder,
                        radiusHolder, radiusReverseHolder,
                        strokeHolder, strokeReverseHolder
                );
            }
        }
        flowSeed = (flowState + 105) % 128;
        // Returns itself so callers can chain calls; this holds whether or not anything changed.
        return this;
    }

    static {
        // Sets up the decode tables when the class loads, before any decodeString or decodeName
        // call reads them.
        decodeKey = 0;
        initDecodeBytes();
        decodeState = 0;
        decodeSeed = 1;
        flowState = 0;
        flowSeed = 1;
        initEncodedChars();
        int next = flowSeed + 37;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds the radius holder: forward shrinks from positionC to half of it, reverse grows from
     * half back to positionC.
     */
    @NonNull
    private PropertyValuesHolder createRadiusHolder(boolean isReverse) {
        int next = (flowState + 25) % 128;
        flowSeed = next;
        String property;
        int start;
        int end;

        if (!isReverse) {
            int[] data = {};
            Object[] result = new Object[1];
            decodeString(data, "", false, result);
            property = ((String) result[0]).intern();
            // Example: positionC 10 runs 10 to 5; positionC 7 runs 7 to 3, as integer division
            // drops the remainder.
            start = this.positionC;
            end = start / 2;
            flowSeed = (flowState + 121) % 128;
        } else {
            next += 11;
            flowState = next % 128;
            int[] data = {};
            Object[] result = new Object[1];
            decodeString(data, "", true, result);
            property = ((String) result[0]).intern();
            end = this.positionC;
            // Mirror of the forward range, so positionC 10 runs 5 to 10.
            start = end / 2;
        }

        // IntEvaluator interpolates linearly between the two ints; the interpolator set in
        // buildAnimator shapes the timing.
        PropertyValuesHolder radiusHolder = PropertyValuesHolder.ofInt(property, start, end);
        radiusHolder.setEvaluator(new IntEvaluator());
        return radiusHolder;
    }

    /**
     * Builds the stroke-width holder: forward grows from 0 to positionC, reverse falls from
     * positionC to 0.
     */
    @NonNull
    private PropertyValuesHolder createStrokeHolder(boolean isReverse) {
        int start = 0;
        int end;

        String property;
        if (!isReverse) {
            int[] data = {};
            Object[] result = new Object[1];
            decodeString(data, "", true, result);
            property = ((String) result[0]).intern();
            // Example: positionC 8 gives a stroke of 0 to 8, so at the midpoint of the animation
            // the stroke is near 4.
            end = this.positionC;
            flowSeed = (flowState + 1) % 128;
        } else {
            int next = flowSeed + 123;
            flowState = next % 128;
            Object decoded;
            if (next % 2 != 0) {
                int[] data = {};
                Object[] result = new Object[1];
                decodeString(data, "", false, result);
                decoded = result[0];
            } else {
                int[] data = {};
                Object[] result = new Object[1];
                decodeString(data, "", false, result);
                decoded = result[0];
            }
            property = ((String) decoded).intern();
            // Reverse run starts at the full width and ends at 0.
            start = this.positionC;
            end = 0;
        }

        // The property name must equal the name applyAnimatedValues later reads back, or that read
        // finds no value.
        PropertyValuesHolder strokeHolder = PropertyValuesHolder.ofInt(property, start, end);
        strokeHolder.setEvaluator(new IntEvaluator());
        flowSeed = (flowState + 117) % 128;

        return strokeHolder;
    }

    /**
     * Per-frame handler: reads the six named values, writes them into animationValue and notifies
     * the listener.
     */
    private void applyAnimatedValues(@NonNull ValueAnimator animation) {
        int[] colorData = {};
        Object[] colorName = new Object[1];
        decodeString(colorData, "", false, colorName);
        // getAnimatedValue looks the holder up by name; unboxing its result to int needs a holder
        // of that name to exist.
        int colorShader = (int) animation.getAnimatedValue(((String) colorName[0]).intern());
        int[] colorReverseData = {};
        Object[] colorReverseName = new Object[1];
        decodeString(colorReverseData, "", true, colorReverseName);
        int colorShaderReverse = (int) animation.getAnimatedValue(((String) colorReverseName[0]).intern());
        int[] radiusData = {};
        Object[] radiusName = new Object[1];
        decodeString(radiusData, "", false, radiusName);
        int radiusShader = (int) animation.getAnimatedValue(((String) radiusName[0]).intern());
        int[] radiusReverseData = {};
        Object[] radiusReverseName = new Object[1];
        decodeString(radiusReverseData, "", true, radiusReverseName);
        int radiusShaderReverse = (int) animation.getAnimatedValue(((String) radiusReverseName[0]).intern());
        int[] strokeData = {};
        Object[] strokeName = new Object[1];
        decodeString(strokeData, "", true, strokeName);
        int strokeShader = (int) animation.getAnimatedValue(((String) strokeName[0]).intern());
        int[] strokeReverseData = {};
        Object[] strokeReverseName = new Object[1];
        decodeString(strokeReverseData, "", false, strokeReverseName);
        int strokeShaderReverse = (int) animation.getAnimatedValue(((String) strokeReverseName[0]).intern());

        // All six setters run before the listener is called, so it never sees a half-updated
        // frame.
        this.animationValue.setColor(colorShader);
        this.animationValue.setColorReverse(colorShaderReverse);
        this.animationValue.setRadius(radiusShader);
        this.animationValue.setRadiusReverse(radiusShaderReverse);
        this.animationValue.setStroke(strokeShader);
        this.animationValue.setStrokeReverse(strokeShaderReverse);

        ValueController.UpdateListener listener = updateListener;
        // A null listener skips notification, but the values are still stored in animationValue.
        if (listener != null) {
            flowState = (flowSeed + 95) % 128;
            listener.onValueUpdated(animationValue);
        }
        int next = flowState + 1;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Compares in the order A, B, C, D and returns on the first difference; true means
     * setPositions must rebuild the holders.
     */
    private boolean valuesChanged(int positionA, int positionB, int positionC, int positionD) {
        int next = flowSeed + 53;
        int state = next % 128;
        flowState = state;
        if (next % 2 != 0) {
            throw null;
        }
        if (this.positionA != positionA) {
            state += 45;
            flowSeed = state % 128;
            return true;
        }
        if (this.positionB != positionB) {
            return true;
        }
        if (this.positionC != positionC) {
            return true;
        }
        return this.positionD != positionD;
    }

    // Builds a name from the running sum of the decode bytes.
    private static void decodeName(byte base, short offset, int count, Object[] out) {
        // The output gets 1 - 3*count bytes; the first byte is base + 107, and each later byte
        // adds the next table byte to the running sum.
        int index = offset + 4;
        int length = count * 3;
        int value = base + 107;
        byte[] source = decodeBytes;
        // With count -1 the array holds 4 bytes and last is 3, so the loop writes positions 0 to 3
        // and then stops.
        byte[] bytes = new byte[1 - length];
        int last = 0 - length;
        int position;
        if (source == null) {
            // Without a table the start value is reset, though the loop still reads the table
            // after writing the first byte.
            value = last + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into one
                // char, with no charset decoding.
                out[0] = new String(bytes, 0);
                return;
            }
            value += source[index];
            position = nextPosition;
        }
    }

    /**
     * Entry point used by createAnimator; only args is used, and its first element must be a
     * FillAnimation.
     */
    public static Object dispatchBuildAnimator(Object[] args, int key, int keyInverse, int hash) {
        return buildAnimatorFrom(args);
    }

    private static Object buildAnimatorFrom(Object[] args) {
        // Typed as the superclass but cast to FillAnimation, so any other object in args[0] fails
        // with ClassCastException.
        ColorAnimation animation = (FillAnimation) args[0];
        int next = flowSeed + 65;
        flowState = next % 128;
        if (next % 2 != 0) {
            animation.buildAnimator();
            throw null;
        }
        // The returned animator comes straight from buildAnimator, so createAnimator yields a
        // fresh, empty ValueAnimator each call.
        ValueAnimator animator = animation.buildAnimator();
        int after = flowSeed + 83;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return animator;
    }

    // Decodes a string from the encoded chars: each char is mapped through reflectively loaded
    // helpers, optionally masked, rotated, reversed and shifted.
    private static void decodeString(int[] data, String mask, boolean reverse, Object[] out) {
        // Pipeline: map every char of the shared table through a helper, take the slice given by
        // data, optionally mask it, then rotate, reverse and shift it, and store the result in
        // out[0].
        try {
            Object maskValue = mask;
            if (mask != null) {
                int next = decodeState + 31;
                decodeSeed = next % 128;
                if (next % 2 == 0) {
                    mask.getBytes("");
                    throw null;
                }
                maskValue = mask.getBytes("");
            }
            byte[] maskBytes = (byte[]) maskValue;
            DecodeCursor cursor = new DecodeCursor();
            // Layout of data: index 0 offset, 1 length, 2 delta, 3 rotation; index 5 is read only
            // in the shift step.
            int offset = data[0];
            int length = data[1];
            int delta = data[2];
            int rotation = data[3];
            char[] source = encodedChars;
            Throwable failure;
            decode: {
                // Each char of the whole table passes through a static helper found by reflection,
                // giving a new array of the same length before slicing.
                if (source != null) {
                    int next = decodeSeed + 19;
                    decodeState = next % 128;
                    char[] decoded;
                    int count;
                    if (next % 2 != 0) {
                        count = source.length;
                        decoded = new char[count];
                    } else {
                        count = source.length;
                        decoded = new char[count];
                    }
                    for (int index = 0; index < count; index++) {
                        decodeState = (decodeSeed + 73) % 128;
                        char current = source[index];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            // The shared cache is keyed by a fixed int per helper, so the class
                            // load and getMethod lookup happen once and later calls reuse the
                            // Method.
                            Map methods = MethodCache.methods;
                            Object method = methods.get(2145692557);
                            if (method == null) {
                                int classIndex = TextUtils.lastIndexOf("", '0') + 2420;
                                int nameLength = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) MethodCache.loadClass(classIndex, nameLength,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1));
                                byte base = (byte) (decodeKey & 6);
                                byte nameOffset = (byte) (base - 3);
                                Object[] name = new Object[1];
                                decodeName(base, nameOffset, (byte) (nameOffset + 1), name);
                                method = type.getMethod((String) name[0], int.class);
                                methods.put(2145692557, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Any failure in a helper call leaves the labelled block and is
                            // rethrown after its cause is unwrapped.
                            break decode;
                        }
                        decoded[index] = charValue;
                    }
                    source = decoded;
                }
                // Copies length chars from offset; an out-of-range slice makes arraycopy throw
                // IndexOutOfBoundsException, which is rethrown as is.
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // The mask step runs only when mask bytes exist; each output char depends on the
                // input char and the previous output char.
                if (maskBytes != null) {
                    int next = decodeState + 83;
                    decodeSeed = next % 128;
                    char[] masked;
                    if (next % 2 == 0) {
                        masked = new char[length];
                        cursor.index = 1;
                    } else {
                        masked = new char[length];
                        cursor.index = 0;
                    }
                    char previous = '\0';
                    while (true) {
                        int index = cursor.index;
                        if (index >= length) {
                            chars = masked;
                            break;
                        }
                        // A mask byte of 1 picks one helper and any other value picks a second;
                        // both take the current char and the previous result.
                        if (maskBytes[index] == 1) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methods = MethodCache.methods;
                                Object method = methods.get(-1005336607);
                                if (method == null) {
                                    int classIndex = 2234 - TextUtils.getTrimmedLength("");
                                    int nameLength = Color.red(0) + 19;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) MethodCache.loadClass(classIndex, nameLength,
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                    byte base = (byte) (decodeKey & 7);
                                    byte nameOffset = (byte) (base - 4);
                                    Object[] name = new Object[1];
                                    decodeName(base, nameOffset, (byte) (nameOffset + 1), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = type.getMethod(methodName, parameterTypes);
                                    methods.put(-1005336607, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            masked[index] = charValue;
                            decodeSeed = (decodeState + 15) % 128;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map methods = MethodCache.methods;
                                Object method = methods.get(-223392856);
                                if (method == null) {
                                    Class type = (Class) MethodCache.loadClass((android.os.Process.getThreadPriority(0)
                                            + 20 >> 6) + 368, Color.green(0) + 18,
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte base = (byte) 0;
                                    byte nameOffset = (byte) (base - 1);
                                    Object[] name = new Object[1];
                                    decodeName(base, nameOffset, (byte) (nameOffset + 1), name);
                                    String methodName = (String) name[0];
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = type.getMethod(methodName, parameterTypes);
                                    methods.put(-223392856, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            masked[index] = charValue;
                        }
                        // The char just written becomes the previous value for the next position,
                        // chaining each output to the one before.
                        previous = masked[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methods = MethodCache.methods;
                            Object method = methods.get(2023280996);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass(141
                                        - ExpandableListView.getPackedPositionChild(0L),
                                        43 - ImageFormat.getBitsPerPixel(0), (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(2023280996, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }
                int index;
                // Left rotation by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab", since the first 2 chars move to the end.
                if (rotation > 0) {
                    decodeSeed = (decodeState + 113) % 128;
                    char[] copy = new char[length];
                    index = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    index = 0;
                }
                // Reverses the whole slice, so "abc" becomes "cba"; this runs after rotation, so
                // the order of the two steps matters.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        cursor.index = index;
                        int current = cursor.index;
                        if (current >= length) {
                            break;
                        }
                        decodeState = (decodeSeed + 57) % 128;
                        reversed[current] = chars[length - current - 1];
                        index = current + 1;
                    }
                    chars = reversed;
                }
                // Shift step, run only for a positive delta: on one branch each char is lowered by
                // delta, on the other it is divided by data[5].
                if (delta > 0) {
                    int current = 0;
                    while (true) {
                        cursor.index = current;
                        current = cursor.index;
                        if (current >= length) {
                            break;
                        }
                        int next = decodeSeed + 39;
                        decodeState = next % 128;
                        if (next % 2 != 0) {
                            chars[current] /= data[5];
                            continue;
                        }
                        chars[current] -= data[2];
                        current++;
                    }
                }
                // The result goes into out[0]; callers intern it before use as a property name.
                out[0] = new String(chars);
                return;
            }
            // Reflective calls wrap the helper's own exception, so the cause is thrown when
            // present, and the wrapper only when there is none.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Passes every throwable on unchanged, checked ones included, without this method
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable leaves as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
