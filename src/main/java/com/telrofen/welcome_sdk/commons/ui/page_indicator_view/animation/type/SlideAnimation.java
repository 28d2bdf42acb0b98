/*
 * Drives a page indicator's slide effect, where a ValueAnimator steps an integer coordinate from
 * one value to another and each frame passes it to the update listener inside one reused
 * SlideAnimationValue. Callers take the animator from getAnimator, give it its start and end with
 * setCoordinate, and may seek it with progress. The property name used both to build the values
 * holder and to read the animated value comes from decryptString, which works from static tables
 * set in the static initializer and from methods found by reflection and cached in
 * ReflectionCache. The static counters offsetA, offsetB, decodeIndexA and decodeIndexB are shared
 * by every instance and are changed modulo 128 by most methods.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.protect.decode.DecodeState;
import com.protect.decode.cache.ReflectionCache;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SlideAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

public class SlideAnimation extends BaseAnimation {

    /**
     * Step table for decodeString: each byte after the first is the previous one plus the next
     * entry here. initKeys sets it during class loading.
     */
    private static byte[] keyBytes = null;
    private static int keyIndex;
    private static char cipherChar;
    /**
     * Square lookup table for decryptString. initCipherChars sets it, and cipherChar gives its
     * width once mapped through the reflective method.
     */
    private static char[] cipherChars;
    private static int decodeIndexA;
    private static int decodeIndexB;
    private static int offsetA;
    private static int offsetB;

    /**
     * Both coordinates start at -1, so the first setCoordinate call whose pair differs from (-1,
     * -1) counts as a change and installs a values holder.
     */
    private int coordinate = -1;
    private int secondCoordinate = -1;
    /**
     * One value object is reused for every frame, so listeners see the same instance each time
     * with its coordinate overwritten.
     */
    private SlideAnimationValue value = new SlideAnimationValue();

    static {
        // initKeys and initCipherChars must run here, before any decode, because decodeString and
        // decryptString read the tables they fill.
        keyIndex = 0;
        initKeys();
        decodeIndexA = 0;
        decodeIndexB = 1;
        offsetA = 0;
        offsetB = 1;
        initCipherChars();
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.indexOf("", "", 0);
        // With offsetA at 0 the sum is 13, which is odd, so class loading goes on and offsetB
        // starts at 13.
        int i = offsetA + 13;
        offsetB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The listener is handed to BaseAnimation, which keeps it as updateListener; onAnimationUpdate
     * reads that field on each frame.
     */
    public SlideAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    /**
     * Each call builds a new animator through createValueAnimator, so one made earlier is not
     * returned again.
     */
    @NonNull
    @Override
    public final Animator getAnimator() {
        offsetA = (offsetB + 119) % 128;
        ValueAnimator creatAnimatorResult = createValueAnimator();
        offsetB = (offsetA + 65) % 128;
        return creatAnimatorResult;
    }

    /**
     * Seeking is delegated to applyProgress, which returns this instance, so the result can be
     * chained.
     */
    @Override
    public final BaseAnimation progress(float progress) {
        int offset = offsetB + 19;
        offsetA = offset % 128;
        if (offset % 2 != 0) {
            applyProgress(progress);
            throw null;
        }
        SlideAnimation animation = applyProgress(progress);
        offsetA = (offsetB + 77) % 128;
        return animation;
    }

    /**
     * Only acts once BaseAnimation holds an animator; if animator is null the call returns this
     * without storing the new coordinates, so a later call has to repeat them.
     */
    @NonNull
    public final SlideAnimation setCoordinate(int coordinate, int secondCoordinate) {
        if (animator != null) {
            int i = offsetA + 67;
            offsetB = i % 128;
            if (i % 2 == 0) {
                hasChanged(coordinate, secondCoordinate);
                throw null;
            }
            // A new values holder is built only when at least one coordinate differs, so repeating
            // the same pair leaves the running animator's values alone.
            if (hasChanged(coordinate, secondCoordinate)) {
                this.coordinate = coordinate;
                this.secondCoordinate = secondCoordinate;
                // The fields must be updated before createValuesHolder runs, because it reads
                // coordinate and secondCoordinate to set the holder's start and end.
                PropertyValuesHolder holder = createValuesHolder();
                ((ValueAnimator) animator).setValues(holder);
            }
        }
        int next = offsetA + 81;
        offsetB = next % 128;
        if (next % 2 == 0) {
            int trap = 22 / 0;
        }
        return this;
    }

    /**
     * Compares the requested pair with the stored one; a difference in either coordinate is enough
     * to report a change.
     */
    private boolean hasChanged(int coordinate, int secondCoordinate) {
        int i = offsetA + 99;
        offsetB = i % 128;
        if (i % 2 == 0) {
            throw null;
        } else if (this.coordinate != coordinate) {
            int i2 = offsetA + 113;
            offsetB = i2 % 128;
            return true;
        } else {
            return this.secondCoordinate != secondCoordinate;
        }
    }

    /**
     * Turns a fraction of the animation into a play time and seeks the animator to it, returning
     * this for chaining.
     */
    private SlideAnimation applyProgress(float progress) {
        int offset = offsetA + 45;
        offsetB = offset % 128;
        if (offset % 2 == 0) {
            throw null;
        }
        Animator animator = this.animator;
        if (animator != null) {
            offsetA = (offsetB + 107) % 128;
            // The fraction is scaled by animationDuration and truncated toward zero; for example
            // 0.5 of a 350 ms duration gives 175, and 0.333 of 350 gives 116.55, cut to 116.
            long playTimeProgress = (long) (progress * animationDuration);
            if (((ValueAnimator) animator).getValues() != null) {
                int offset2 = offsetB + 107;
                offsetA = offset2 % 128;
                if (offset2 % 2 != 0) {
                    int length = ((ValueAnimator) animator).getValues().length;
                    throw null;
                }
                // Seeking is skipped until setCoordinate has installed at least one values holder,
                // so calling progress before that does nothing to the animator.
                if (((ValueAnimator) animator).getValues().length > 0) {
                    ((ValueAnimator) animator).setCurrentPlayTime(playTimeProgress);
                    offsetA = (offsetB + 89) % 128;
                }
            }
        }
        return this;
    }

    /**
     * Delegates to the static createAnimator, passing this instance as the first element of the
     * array so the animator's update listener can call back into it.
     */
    @NonNull
    private ValueAnimator createValueAnimator() {
        return (ValueAnimator) createAnimator(new Object[]{this}, -1409612472, 1409612472,
                System.identityHashCode(this));
    }

    /**
     * Builds an integer holder that runs from coordinate to secondCoordinate; the property name is
     * produced by decryptString from a length of 20 plus the sign of the minimum track volume.
     */
    private PropertyValuesHolder createValuesHolder() {
        float minVolume = AudioTrack.getMinVolume();
        int first = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20;
        byte second = (byte) (69 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        Object[] objArr0 = new Object[1];
        decryptString(first, second, "", objArr0);
        // The name is interned, which gives the same String instance as any other interned string
        // with equal text.
        PropertyValuesHolder arrPropertyValuesHolder = PropertyValuesHolder.ofInt(((String) objArr0[0]).intern(),
                coordinate, secondCoordinate);
        // IntEvaluator interpolates linearly between the two ints, so at fraction 0.25 from 0 to
        // 100 the animated value is 25.
        arrPropertyValuesHolder.setEvaluator(new IntEvaluator());
        offsetA = (offsetB + 81) % 128;
        return arrPropertyValuesHolder;
    }

    /**
     * Runs on every animator frame through the listener added in createAnimator; it copies the
     * animated coordinate into value and passes it on.
     */
    private void onAnimationUpdate(@NonNull ValueAnimator animation) {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int first = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19;
        byte second = (byte) (TextUtils.lastIndexOf("", '0', 0) + 70);
        Object[] objArr0 = new Object[1];
        decryptString(first, second, "", objArr0);
        // getAnimatedValue returns null for a name that no values holder uses, and unboxing that
        // null throws, so the decoded name here has to equal the one used in createValuesHolder.
        int coordinateOpt = ((Integer) animation.getAnimatedValue(((String) objArr0[0]).intern())).intValue();
        value.setCoordinate(coordinateOpt);
        ValueController.UpdateListener listener = updateListener;
        // Without a listener the coordinate is still written into value but nobody is told of it.
        if (listener != null) {
            listener.onValueUpdated(value);
            offsetB = (offsetA + 107) % 128;
        }
        int next = offsetA + 43;
        offsetB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Builds a string from a start value and the running sums of the key bytes.
    private static void decodeString(int start, byte lengthKey, byte offsetKey, Object[] result) {
        // The first byte is start plus 102 and the output length is 1 minus twice lengthKey; with
        // lengthKey 0 the length is 1, so only one byte is written and the key table is never
        // read.
        int current = start + 102;
        int length = 1 - lengthKey * 2;
        byte[] key = keyBytes;
        // offsetKey selects where in the key table the running sums begin: three entries per step,
        // plus four.
        int keyPosition = offsetKey * 3 + 4;
        byte[] decoded = new byte[length];
        int position;
        // When there is no key table the start value is advanced by the length and the key
        // position by one before the loop.
        if (key == null) {
            current += length;
            keyPosition++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            decoded[position] = (byte) current;
            // The loop stops right after writing the last byte, so for a length of n it reads n
            // minus 1 key entries.
            if (nextPosition == length) {
                // The two-argument String constructor makes each char from one byte with a zero
                // high byte, so every byte maps to a char from 0 to 255.
                result[0] = new String(decoded, 0);
                return;
            }
            current += key[keyPosition];
            keyPosition++;
            position = nextPosition;
        }
    }

    /**
     * Builds the animator every instance uses: 350 ms long, easing in and out, with an update
     * listener bound to the SlideAnimation found in args[0].
     */
    public static Object createAnimator(Object[] args, int key, int check, int hash) {
        SlideAnimation animationImpl = (SlideAnimation) args[0];
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(350L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The lambda holds the instance taken from args[0], so frames from this animator are
        // routed to that instance's onAnimationUpdate.
        valueAnimator.addUpdateListener(animator -> animationImpl.onAnimationUpdate(animator));
        offsetB = (offsetA + 105) % 128;
        return valueAnimator;
    }

    /**
     * Called once from the static initializer; it fills the step table read by decodeString and
     * sets keyIndex, which later name lookups in decryptString shift and mask.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
        keyIndex = 15;
    }

    // Decodes character pairs against a square lookup table whose width and entries are resolved reflectively.
    private static void decryptString(int length, byte shift, String source, Object[] result) {
        // Every failure, including ones thrown by reflective calls, ends in the outer catch and is
        // rethrown through sneakyThrow without being wrapped.
        try {
            int counter = decodeIndexB + 39;
            decodeIndexA = counter % 128;
            Object chars;
            if (counter % 2 != 0) {
                int trap = 16 / 0;
                if (source == null) {
                    chars = source;
                } else {
                    chars = source.toCharArray();
                }
            } else if (source == null) {
                chars = source;
            } else {
                chars = source.toCharArray();
            }
            // A null source stays null here, while any other source is copied into a fresh char
            // array that the loop below only reads.
            char[] input = (char[]) chars;
            DecodeState state = new DecodeState();
            char[] table = SlideAnimation.cipherChars;
            Throwable failure;
            decode: {
                // Every table char is replaced by the result of a reflectively found method taking
                // an int, giving the working table; without a table the later lookups read a null
                // array.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Map cache = ReflectionCache.methodCache;
                            // The resolved method is cached under a fixed key in the shared
                            // methodCache, so only the first call pays for loading the class and
                            // decoding its name.
                            Object method = cache.get(-1514025697);
                            if (method == null) {
                                int classKey = View.resolveSize(0, 0) + 2321;
                                int classLength = TextUtils.indexOf("", "", 0) + 19;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class owner = (Class) ReflectionCache.loadClass(classKey, classLength,
                                        (char) (42594 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                                byte nameKey = (byte) 0;
                                byte nameOffset = (byte) nameKey;
                                Object[] name = new Object[1];
                                decodeString(nameKey, nameOffset, (byte) nameOffset, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1514025697, method);
                            }
                            // A failing invoke leaves the labelled block; after the block the
                            // cause is rethrown if present, otherwise the exception itself.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                // The table width comes from passing cipherChar through the same cached method,
                // and every row and column sum below depends on it.
                char key = SlideAnimation.cipherChar;
                char width;
                try {
                    Object[] args = {(int) key};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1514025697);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass(2320
                                - TextUtils.indexOf("", '0', 0, 0), ExpandableListView.getPackedPositionType(0L) + 19,
                                (char) (42593 - View.resolveSize(0, 0)));
                        byte nameKey = (byte) 0;
                        byte nameOffset = (byte) nameKey;
                        Object[] name = new Object[1];
                        decodeString(nameKey, nameOffset, (byte) nameOffset, name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1514025697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                char[] output = new char[length];
                int pairEnd;
                // With an odd length the last char has no partner, so it is only shifted down by
                // shift and the pairing stops one char short.
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    output[pairEnd] = (char) (input[pairEnd] - shift);
                } else {
                    pairEnd = length;
                }
                // The input is then consumed two chars at a time, with state.index as the cursor
                // that moves forward by two after each pair.
                if (pairEnd > 1) {
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= pairEnd) {
                            break;
                        }
                        int counterA = decodeIndexA;
                        decodeIndexB = (counterA + 91) % 128;
                        char first = input[index];
                        state.firstChar = first;
                        char second = input[index + 1];
                        state.secondChar = second;
                        // Pairs made of two equal chars are not looked up in the table; each char
                        // is just lowered by shift.
                        if (first == second) {
                            counterA += 103;
                            decodeIndexB = counterA % 128;
                            output[index] = (char) (first - shift);
                            output[index + 1] = (char) (second - shift);
                        } else {
                            Map cache;
                            int columnResult;
                            try {
                                // The thirteen arguments alternate the shared state object with
                                // the width, matching the parameter types built below; the rows
                                // and columns read afterwards come from state after this call.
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
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1089970572);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int classKey = 1027 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    int classLength = 27 - ExpandableListView.getPackedPositionType(0L);
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class owner = (Class) ReflectionCache.loadClass(classKey, classLength,
                                            (char) ((packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1) + 1));
                                    byte nameKey = (byte) (keyIndex >>> 2);
                                    byte nameOffset = (byte) (nameKey - 3);
                                    Object[] name = new Object[1];
                                    decodeString(nameKey, nameOffset, (byte) nameOffset, name);
                                    String methodName = (String) name[0];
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
                                    method = owner.getMethod(methodName, parameterTypes);
                                    cache.put(-1089970572, method);
                                }
                                // The column result returned here is compared with
                                // state.secondColumn to choose one of three ways to map the pair.
                                columnResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // When the result equals the second column, the first output char's
                            // table index comes from a second reflective call and the second's
                            // from secondRow times width plus secondColumn.
                            if (columnResult == secondColumn) {
                                decodeIndexA = (decodeIndexB + 69) % 128;
                                int firstPosition;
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
                                    Object method = cache.get(40541591);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(313
                                                - TextUtils.indexOf("", ""), (android.os.Process.myTid() >> 22) + 37,
                                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()));
                                        byte nameKey = (byte) (keyIndex & 2);
                                        byte nameOffset = (byte) (nameKey - 2);
                                        Object[] name = new Object[1];
                                        decodeString(nameKey, nameOffset, (byte) nameOffset, name);
                                        String methodName = (String) name[0];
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
                                        method = owner.getMethod(methodName, parameterTypes);
                                        cache.put(40541591, method);
                                    }
                                    firstPosition = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondPosition = state.secondRow * width + state.secondColumn;
                                int target = state.index;
                                output[target] = table[firstPosition];
                                output[target + 1] = table[secondPosition];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns move one place left, wrapping around;
                                // with width 5 a column of 0 becomes (0 + 5 - 1) % 5 = 4 and a
                                // column of 3 becomes 2.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1)
                                            % width;
                                    int target = state.index;
                                    output[target] = table[firstRow * width + firstColumn];
                                    output[target + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    // Different rows: the columns are exchanged, so the first char
                                    // is read from its own row at the second column and the second
                                    // from its own row at the first column.
                                    int secondPosition = secondRow * width + state.firstColumn;
                                    int target = state.index;
                                    output[target] = table[firstRow * width + secondColumn];
                                    output[target + 1] = table[secondPosition];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                // Every output char is XORed with the same fixed mask as the last step, after all
                // pairs are mapped and the odd char is shifted.
                for (int i = 0; i < length; i++) {
                    output[i] ^= 0x359a;
                }
                String decoded = new String(output);
                decodeIndexB = (decodeIndexA + 11) % 128;
                result[0] = decoded;
                return;
            }
            // Reflective invoke wraps a thrown exception, so the cause is rethrown when it exists
            // to bring up the underlying error instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called once from the static initializer; it sets the char that gives the table width and the
     * table that decryptString maps and indexes.
     */
    public static void initCipherChars() {
        cipherChar = '\uc429';
        cipherChars = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at run time, so a checked exception passes
        // through undeclared; the RuntimeException return type only lets callers write throw at
        // the call site.
        throw (T) thrown;
    }
}
