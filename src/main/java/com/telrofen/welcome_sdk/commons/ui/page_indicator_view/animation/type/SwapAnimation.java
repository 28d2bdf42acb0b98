/*
 * Animates a page indicator swap: one ValueAnimator moves two integer properties in opposite
 * directions between a from and a to position. On each frame both values are copied into one
 * SwapAnimationValue and handed to the update listener. setPositions installs the property holders
 * only when an animator already exists and the requested pair differs from the stored pair.
 * updateProgress seeks the same animator to a fraction of its duration. The property names used
 * when installing holders and when reading frames are built at runtime by decryptString, which
 * relies on the static tables that the class initializer fills.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.stringcipher.runtime.CipherState;
import com.stringcipher.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SwapAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

public class SwapAnimation extends BaseAnimation {
    /**
     * Byte source read by decodeString to build the names of reflectively looked-up methods; it is
     * filled by initEncodedData during class initialization.
     */
    private static byte[] encodedData;

    private static int lookupSeed;
    /**
     * Substitution grid for decryptString; each entry is passed through a reflected int-to-char
     * method before use, so the stored chars are not the grid cells themselves.
     */
    private static char[] charTable;
    /**
     * Passed through the same reflected method as the grid; the resulting char value is used as
     * the grid's row width.
     */
    private static char keyChar;

    /**
     * Counters kept in 0..127 by the modulo 128 updates inside decryptString.
     */
    private static int stateSlotA;
    private static int stateSlotB;

    /**
     * Starts at -1 so that the first setPositions call with real positions counts as a change.
     */
    private int fromPosition = -1;
    private int toPosition = -1;
    /**
     * Single instance reused for every frame, so listeners receive the same object each time and
     * must copy its values if they keep them.
     */
    private SwapAnimationValue value = new SwapAnimationValue();

    /**
     * Both counters stay in 0..127 because every assignment is taken modulo 128.
     */
    private static int stateCounter;
    private static int phaseCounter;

    static {
        // The class initializer runs before any constructor or static dispatch call, so the tables
        // are in place before decryptString or decodeString can read them.
        initEncodedData();
        stateSlotA = 0;
        stateSlotB = 1;
        phaseCounter = 0;
        stateCounter = 1;
        initCharTable();
        View.resolveSize(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionType(0L);
        stateCounter = (phaseCounter + 23) % 128;
    }

    /**
     * The listener is passed to BaseAnimation; applyAnimatedValues later reads the inherited
     * updateListener field and skips the callback when it is null.
     */
    public SwapAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    /**
     * The three int arguments are ignored. The array must hold a SwapAnimation followed by two
     * Numbers, which comparePositions unpacks by index.
     */
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        return comparePositions(objArr);
    }

    @NonNull
    public final SwapAnimation setPositions(int fromPosition, int toPosition) {
        boolean z;
        stateCounter = (phaseCounter + 21) % 128;
        if (animator != null) {
            stateCounter = (phaseCounter + 83) % 128;
            z = positionsChanged(fromPosition, toPosition);
        } else {
            z = false;
        }
        if (z) {
            stateCounter = (phaseCounter + 33) % 128;
            this.fromPosition = fromPosition;
            this.toPosition = toPosition;

            // The first holder runs from→to under the first decrypted name, and the second runs
            // to→from under the second name, so the two coordinates cross each other.
            // applyAnimatedValues must read the same two names.
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int length1 = 20 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            byte shift1 = (byte) (View.MeasureSpec.getSize(0) + 78);
            Object[] objArr = new Object[1];
            decryptString(length1, shift1, "", objArr);
            String str9 = ((String) objArr[0]).intern();
            PropertyValuesHolder valuesHolder1 = createHolder(str9, fromPosition, toPosition);

            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int length2 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 27;
            byte shift2 = (byte) (126 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
            Object[] objArr2 = new Object[1];
            decryptString(length2, shift2, "", objArr2);
            String str10 = ((String) objArr2[0]).intern();
            PropertyValuesHolder valuesHolder2 = createHolder(str10, toPosition, fromPosition);

            ((ValueAnimator) animator).setValues(valuesHolder1, valuesHolder2);
        }
        return this;
    }

    @NonNull
    @Override
    public final Animator getAnimator() {
        int i = stateCounter + 45;
        phaseCounter = i % 128;
        if (i % 2 != 0) {
            buildAnimator();
            throw null;
        }
        ValueAnimator buildAnimator = buildAnimator();
        int i1 = stateCounter + 123;
        phaseCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 51 / 0;
        }
        return buildAnimator;
    }

    @NonNull
    private ValueAnimator buildAnimator() {
        ValueAnimator createAnimator = new ValueAnimator();
        createAnimator.setDuration(350L);
        createAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        final SwapAnimation swapAnimation = this;
        createAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                        swapAnimation.applyAnimatedValues(valueAnimator);
                    }
                });
        phaseCounter = (stateCounter + 95) % 128;
        return createAnimator;
    }

    private static PropertyValuesHolder createHolder(String str, int i, int i2) {
        // IntEvaluator makes the animated values Integers, which applyAnimatedValues casts to
        // Integer and unboxes.
        PropertyValuesHolder ofInt = PropertyValuesHolder.ofInt(str, i, i2);
        ofInt.setEvaluator(new IntEvaluator());
        int i3 = phaseCounter + 95;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return ofInt;
    }

    @Override
    public final BaseAnimation updateProgress(float f) {
        int i = stateCounter + 111;
        phaseCounter = i % 128;
        int i1 = i % 2;
        SwapAnimation progress = setProgress(f);
        if (i1 != 0) {
            int i2 = 6 / 0;
        }
        return progress;
    }

    /**
     * Maps a progress fraction to a play time by multiplying by durationScale and truncating to
     * long. For example, if durationScale were 350 and f were 0.5, the animator would seek to 175
     * ms. Seeking happens only once holders are installed, so before a changed setPositions this
     * call does nothing.
     */
    private SwapAnimation setProgress(float f) {
        if (animator != null) {
            long j = (long) (((float) durationScale) * f);
            if (((ValueAnimator) animator).getValues() != null) {
                if (((ValueAnimator) animator).getValues().length > 0) {
                    stateCounter = (phaseCounter + 105) % 128;
                    ((ValueAnimator) animator).setCurrentPlayTime(j);
                }
            }
        }
        phaseCounter = (stateCounter + 13) % 128;
        return this;
    }

    /**
     * Reads both coordinates by the names installed in setPositions. getAnimatedValue returns null
     * for an unknown name, so any mismatch would make the unboxing below throw.
     */
    private void applyAnimatedValues(@NonNull ValueAnimator valueAnimator) {
        stateCounter = (phaseCounter + 73) % 128;
        int resolveOpacity = 20 + Drawable.resolveOpacity(0, 0);
        float length = PointF.length(0.0f, 0.0f);
        byte shift = (byte) (78 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decryptString(resolveOpacity, shift, "", objArr);
        String str = ((String) objArr[0]).intern();
        Integer num = (Integer) valueAnimator.getAnimatedValue(str);
        int build = num.intValue();

        int resolveSize = 28 + View.resolveSize(0, 0);
        byte shift2 = (byte) (125 - android.os.Process.getGidForName(""));
        Object[] objArr2 = new Object[1];
        decryptString(resolveSize, shift2, "", objArr2);
        String str2 = ((String) objArr2[0]).intern();
        Integer num2 = (Integer) valueAnimator.getAnimatedValue(str2);
        int build2 = num2.intValue();

        // The forward value moves from→to and the reverse value moves to→from, matching the holder
        // order.
        value.setCoordinate(build);
        value.setCoordinateReverse(build2);
        // The field is copied to a local before the null check and the callback.
        ValueController.UpdateListener listener = updateListener;
        if (listener != null) {
            int i2 = stateCounter + 89;
            phaseCounter = i2 % 128;
            if (i2 % 2 != 0) {
                listener.onValueUpdated(value);
                int i3 = 73 / 0;
            } else {
                listener.onValueUpdated(value);
            }
        }
        int i2 = stateCounter + 61;
        phaseCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Boxes the candidate pair and routes it through dispatch; the trailing int arguments have no
     * effect on the result.
     */
    private boolean positionsChanged(int i, int i2) {
        return (Boolean) dispatch(new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)}, -51937051,
                51937051, i);
    }

    /**
     * Returns TRUE when either stored position differs from the candidate. Example: stored (0, 2)
     * and candidate (0, 3) gives TRUE through the second check, while (0, 2) gives FALSE.
     */
    private static Object comparePositions(Object[] objArr) {
        SwapAnimation swapAnimation2 = (SwapAnimation) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int intValue2 = ((Number) objArr[2]).intValue();
        int i = (stateCounter + 77) % 128;
        phaseCounter = i;
        if (swapAnimation2.fromPosition != intValue) {
            i += 105;
            int i1 = (stateCounter = i % 128) + 71;
            phaseCounter = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return Boolean.TRUE;
        }
        if (swapAnimation2.toPosition != intValue2) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    // Pair-wise grid substitution; the grid characters and its width are mapped through reflectively resolved methods.
    private static void decryptString(int i, byte b, String decodeData, Object[] objArr) {
        try {
            int i1 = (stateSlotB + 105) % 128;
            stateSlotA = i1;
            Object o;
            // A null input leaves cs null rather than converting it.
            if (decodeData != null) {
                i1 += 25;
                stateSlotB = i1 % 128;
                if (i1 % 2 == 0) {
                    decodeData.toCharArray();
                    throw null;
                }
                o = decodeData.toCharArray();
            } else {
                o = decodeData;
            }
            char[] cs = (char[]) o;
            CipherState state = new CipherState();
            // Builds a mapped copy of the grid. Method lookups are cached in
            // ReflectionCache.methodCache under integer keys, so only the first miss pays for
            // class loading and getMethod.
            char[] table = SwapAnimation.charTable;
            Throwable failure;
            decode: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    int i2 = 0;
                    while (i2 < length) {
                        stateSlotB = (stateSlotA + 61) % 128;
                        char c = table[i2];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-1514025697);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class loaded = (Class) ReflectionCache.loadClass(2321
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        Color.green(0) + 19, (char) (View.MeasureSpec.getSize(0) + 42593));
                                byte b1 = (byte) (encodedData[1] + 1);
                                byte b2 = (byte) b1;
                                Object[] nameHolder = new Object[1];
                                decodeString(b1, b2, (byte) (b2 + 3), nameHolder);
                                method = loaded.getMethod((String) nameHolder[0], int.class);
                                map.put(-1514025697, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[i2] = mappedChar;
                        i2++;
                        stateSlotB = (stateSlotA + 41) % 128;
                    }
                    table = mapped;
                }
                // The width comes from keyChar through the same cached method as the grid entries.
                char key = SwapAnimation.keyChar;
                char width;
                try {
                    Object[] args = {(int) key};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-1514025697);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass(2320
                                - android.os.Process.getGidForName(""), (KeyEvent.getMaxKeyCode() >> 16) + 19,
                                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 42593));
                        byte b1 = (byte) (encodedData[1] + 1);
                        byte b2 = (byte) b1;
                        Object[] nameHolder = new Object[1];
                        decodeString(b1, b2, (byte) (b2 + 3), nameHolder);
                        method = loaded.getMethod((String) nameHolder[0], int.class);
                        map.put(-1514025697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // With an odd length the last character has no partner and is decoded by
                // subtraction alone. Example: for length 5, pairs are taken at 0-1 and 2-3, and
                // index 4 is handled here.
                char[] result = new char[i];
                int pairEnd;
                if (i % 2 != 0) {
                    pairEnd = i - 1;
                    result[pairEnd] = (char) (cs[pairEnd] - b);
                } else {
                    pairEnd = i;
                }
                if (pairEnd > 1) {
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= pairEnd) {
                            break;
                        }
                        char c = cs[index];
                        state.firstChar = c;
                        char c1 = cs[index + 1];
                        state.secondChar = c1;
                        // A pair of identical characters cannot be located as two distinct cells,
                        // so both are decoded by subtracting b.
                        if (c == c1) {
                            result[index] = (char) (c - b);
                            result[index + 1] = (char) (c1 - b);
                            stateSlotA = (stateSlotB + 39) % 128;
                        } else {
                            Map map;
                            int firstColumn;
                            try {
                                // The reflected call returns the first character's column. The
                                // code then reads the rows and second column from state, so it
                                // relies on this call to fill those fields as well.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                map = ReflectionCache.methodCache;
                                Object method = map.get(-1089970572);
                                if (method == null) {
                                    Class loaded = (Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0,
                                            0) + 1027, 27 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                    byte b1 = (byte) (encodedData[1] + 1);
                                    byte b2 = (byte) b1;
                                    Object[] nameHolder = new Object[1];
                                    decodeString(b1, b2, (byte) b2, nameHolder);
                                    String methodName = (String) nameHolder[0];
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = loaded.getMethod(methodName, parameterTypes);
                                    map.put(-1089970572, method);
                                }
                                firstColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // Same column: the first output cell comes from a second reflected
                            // call, and the second is computed as row*width+column. Example: with
                            // width 5, row 2 and column 3 give cell 13.
                            if (firstColumn == secondColumn) {
                                int firstCell;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = map.get(40541591);
                                    if (method == null) {
                                        Class loaded = (Class) ReflectionCache.loadClass(Color.alpha(0)
                                                + 313, 36 - MotionEvent.axisFromString(""),
                                                (char) (-1 - TextUtils.indexOf("", '0')));
                                        byte b1 = encodedData[1];
                                        byte b2 = (byte) (b1 + 1);
                                        Object[] nameHolder = new Object[1];
                                        decodeString(b2, (byte) b2, (byte) -b1, nameHolder);
                                        String methodName = (String) nameHolder[0];
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = loaded.getMethod(methodName, parameterTypes);
                                        map.put(40541591, method);
                                    }
                                    firstCell = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondCell = state.secondRow * width + state.secondColumn;
                                int current = state.index;
                                result[current] = table[firstCell];
                                result[current + 1] = table[secondCell];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: each column moves one step left with wraparound. With
                                // width 5, column 0 becomes (0+5-1)%5 = 4, and column 3 becomes 2.
                                // The shifted columns are also written back into state.
                                if (firstRow == secondRow) {
                                    stateSlotB = (stateSlotA + 53) % 128;
                                    int shiftedFirst = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecond = state.secondColumn = (secondColumn + width - 1)
                                            % width;
                                    int current = state.index;
                                    result[current] = table[firstRow * width + shiftedFirst];
                                    result[current + 1] = table[secondRow * width + shiftedSecond];
                                } else {
                                    int secondCell = secondRow * width + state.firstColumn;
                                    int current = state.index;
                                    result[current] = table[firstRow * width
                                            + secondColumn];
                                    result[current + 1] = table[secondCell];
                                }
                            }
                        }
                        // Advances by a whole pair. The loop ends at pairEnd, so an odd tail is
                        // never read as the start of a pair.
                        state.index += 2;
                    }
                }
                // After substitution, every output character, including an odd tail, is XORed with
                // the same constant mask.
                for (int i3 = 0; i3 < i; i3++) {
                    result[i3] ^= 0x359a;
                }
                objArr[0] = new String(result);
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Throwing the cause surfaces the target's own exception instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Routed through rethrow so checked throwables leave this method without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Produces 1 - 3*b bytes. The accumulator starts at 105 - s1, is written at each step, and
     * then has the next byte of encodedData subtracted from it. Reading starts at index 2*s + 4.
     * The String(byte[], int) constructor puts each byte in the low 8 bits of a char with high
     * byte 0.
     */
    private static void decodeString(short s, byte b, short s1, Object[] objArr) {
        int i = s * 2 + 4;
        int i1 = 105 - s1;
        int i2 = b * 3;
        byte[] bs = encodedData;
        byte[] bs1 = new byte[1 - i2];
        int i3 = 0 - i2;
        int i4;
        if (bs == null) {
            int i5 = i;
            i5++;
            i4 = 0;
            i1 = -i + i1;
            i = i5;
        } else {
            i4 = 0;
        }
        while (true) {
            bs1[i4] = (byte) i1;
            if (i4 == i3) {
                objArr[0] = new String(bs1, 0);
                return;
            }
            i4++;
            byte b1 = bs[i];
            i++;
            i1 = -b1 + i1;
        }
    }

    /**
     * Called from the class initializer before any decoding runs.
     */
    public static void initEncodedData() {
        encodedData = new byte[]{};
        lookupSeed = 38;
    }

    /**
     * Sets the grid and the width key that decryptString maps at each call.
     */
    public static void initCharTable() {
        keyChar = '\uc429';
        charTable = new char[]{};
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable escapes undeclared. The
     * RuntimeException return type only lets callers write throw rethrow(...) so the compiler sees
     * the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
