/*
 * Drives a color transition for a page indicator by feeding one ValueAnimator two integer
 * properties: one runs from colorFrom to colorTo and the other runs from colorTo back to
 * colorFrom. with() stores the colors and installs both property holders. buildAnimator() creates
 * the 350 ms animator, and its per-frame callback reads both properties back by name, writes them
 * into one reused ColorAnimationValue and hands that to the listener. Property names are produced
 * at runtime by decryptString, so the names built in createColorHolder and updateColors must
 * match. The static counter fields are rewritten by nearly every method and are shared by all
 * instances.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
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
import androidx.annotation.Nullable;

import com.stringcodec.runtime.DecodeState;
import com.stringcodec.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.ColorAnimationValue;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Animates between two colors, reporting both the forward and the reverse
 * color on every animation frame.
 */
public class ColorAnimation extends BaseAnimation {
    /**
     * Byte table that decodeString reads as successive deltas. initEncodedStrings sets it during
     * class loading.
     */
    private static byte[] encodedStrings;
    /**
     * Its low bits pick the start byte that decryptString passes to decodeString when it resolves
     * two of its reflected method names.
     */
    private static int maskKey;
    private static int listKey;
    /**
     * decryptString takes its byte-based path when this is non-null and falls back to
     * encodedShorts when it is null. initKeys assigns it.
     */
    private static byte[] encodedBytes;
    /**
     * Passed together with lengthSeed to the reflected length method, and also added (after XOR)
     * to a length read from the tables.
     */
    private static int drawableKey;
    /**
     * Passed with the offset argument to the reflected index method, and also added (after XOR) to
     * the starting table index.
     */
    private static int obbKey;
    /**
     * Table of 16-bit entries that decryptString reads only while encodedBytes is null.
     */
    private static short[] encodedShorts;
    // Guard counters driving the always-false integrity branches.
    private static int decodeGuardIndex;
    private static int decodeGuardOffset;
    private static int guardIndex;
    private static int guardOffset;
    /**
     * One value object per animation, created in the constructor and overwritten on every frame,
     * so a listener that keeps it will see it change after onValueUpdated returns.
     */
    private ColorAnimationValue animationValue;
    /**
     * The last colors accepted by with(). valuesChanged compares new requests against these two
     * fields.
     */
    int colorFrom;
    int colorTo;

    static {
        // The tables and keys must be assigned here, before any method can reach decodeString or
        // decryptString, because both read these statics directly.
        initEncodedStrings();
        decodeGuardIndex = 0;
        decodeGuardOffset = 1;
        guardIndex = 0;
        guardOffset = 1;
        initKeys();
        AudioTrack.getMinVolume();
        ViewConfiguration.getLongPressTimeout();
        ExpandableListView.getPackedPositionGroup(0L);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getJumpTapTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getMaximumFlingVelocity();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getScrollBarSize();
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getMaximumFlingVelocity();
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getJumpTapTimeout();
        AudioTrack.getMaxVolume();
        TextUtils.indexOf("", "", 0, 0);
        KeyEvent.keyCodeFromString("");
        Color.green(0);
        TextUtils.indexOf("", '0', 0, 0);
        // With guardOffset just set to 1, guard is 72 and even, so class loading continues
        // normally.
        int guard = guardOffset + 71;
        guardIndex = guard % 128;
        if (guard % 2 != 0) {
            throw null;
        }
    }

    /**
     * The listener may be null. updateColors then still fills animationValue but notifies no one.
     */
    public ColorAnimation(@Nullable ValueController.UpdateListener listener) {
        super(listener);
        animationValue = new ColorAnimationValue();
    }

    /**
     * Expects args as {ColorAnimation, from, to}, with the colors boxed as Numbers; any other
     * layout fails on a cast. It checks colorFrom before colorTo and returns FALSE when both
     * stored colors equal the requested ones.
     */
    public static Object valuesChanged(Object[] args, int dispatchKey, int dispatchKeyInverse, int dispatchExtra) {
        boolean notChanged = false;
        ColorAnimation animation = (ColorAnimation) args[0];
        int colorFrom = ((Number) args[1]).intValue();
        int colorTo = ((Number) args[2]).intValue();
        int state = ColorAnimation.guardIndex;
        int next = (state + 95) % 128;
        guardOffset = next;
        Boolean changed;
        if (animation.colorFrom != colorFrom) {
            state += 93;
            guardOffset = state % 128;
            changed = state % 2 == 0 ? Boolean.FALSE : Boolean.TRUE;
        } else if (animation.colorTo != colorTo) {
            next += 85;
            ColorAnimation.guardIndex = next % 128;
            changed = next % 2 == 0 ? true : notChanged;
        } else {
            changed = Boolean.FALSE;
        }
        return changed;
    }

    /**
     * Returns this for chaining. Nothing is stored when the animator does not exist yet or when
     * the colors are unchanged, so colors passed before the animator exists are dropped.
     */
    @NonNull
    public final ColorAnimation with(int colorFrom, int colorTo) {
        guardOffset = (guardIndex + 45) % 128;
        if (animator != null && hasChanged(colorFrom, colorTo)) {
            this.colorFrom = colorFrom;
            this.colorTo = colorTo;

            // The forward holder runs from colorFrom to colorTo and the reverse holder runs the
            // other way. Both sit on the same animator, so every frame yields a matching pair.
            PropertyValuesHolder holderUp = createColorHolder(false);
            PropertyValuesHolder holderDown = createColorHolder(true);

            ((ValueAnimator) animator).setValues(holderUp, holderDown);
            guardOffset = (guardIndex + 91) % 128;
        }

        return this;
    }

    @Override
    public final BaseAnimation setProgress(float progress) {
        int guard = guardIndex + 11;
        guardOffset = guard % 128;
        int parity = guard % 2;
        ColorAnimation animation = seekTo(progress);
        if (parity == 0) {
            int failure = 7 / 0;
        }
        return animation;
    }

    @NonNull
    @Override
    public Animator createAnimator() {
        int guard = guardIndex + 33;
        guardOffset = guard % 128;
        if (guard % 2 == 0) {
            buildAnimator();
            throw null;
        }
        return buildAnimator();
    }

    @NonNull
    public ValueAnimator buildAnimator() {
        ValueAnimator animator = new ValueAnimator();
        // Fixed 350 ms run. seekTo scales its progress by totalDuration rather than by this value.
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each animator built here gets its own reference to updateColors, so every frame lands in
        // this instance's animationValue.
        animator.addUpdateListener(this::updateColors);

        int guard = guardOffset + 17;
        guardIndex = guard % 128;
        if (guard % 2 != 0) {
            throw null;
        }
        return animator;
    }

    /**
     * Turns a 0–1 progress into a play time and jumps the animator there. When there is no
     * animator, or its values are null or empty, it returns this without seeking.
     */
    private ColorAnimation seekTo(float progress) {
        Animator animator = this.animator;
        if (animator != null) {
            // The cast truncates toward zero. For example, if totalDuration is 350, progress 0.5
            // gives 175 ms and 0.999 gives 349 ms.
            long millis = (long) (progress * totalDuration);

            if (((ValueAnimator) animator).getValues() != null) {
                int guard = guardOffset + 41;
                guardIndex = guard % 128;
                if (guard % 2 != 0) {
                    int length = ((ValueAnimator) this.animator).getValues().length;
                    throw null;
                }
                // Seeking with no holders would move no property, so the call is made only once
                // with() has installed at least one holder.
                if (((ValueAnimator) this.animator).getValues().length > 0) {
                    int innerGuard = guardIndex + 65;
                    guardOffset = innerGuard % 128;
                    if (innerGuard % 2 == 0) {
                        ((ValueAnimator) this.animator).setCurrentPlayTime(millis);
                        throw null;
                    }
                    ((ValueAnimator) this.animator).setCurrentPlayTime(millis);
                }
            }
        }

        int guard = guardOffset + 101;
        guardIndex = guard % 128;
        if (guard % 2 != 0) {
            int failure = 12 / 0;
        }
        return this;
    }

    /**
     * Boxes the colors into the argument layout valuesChanged expects and unboxes the returned
     * Boolean.
     */
    private boolean hasChanged(int colorFrom, int colorTo) {
        return (Boolean) valuesChanged(new Object[]{this, Integer.valueOf(colorFrom), Integer.valueOf(colorTo)},
                2027871336, -2027871336, colorFrom);
    }

    /**
     * Builds one integer holder for the forward or reverse color. The name comes from
     * decryptString, and updateColors must decode identical names to read these values back. Only
     * the name and the order of start and end differ between the two branches.
     */
    public final PropertyValuesHolder createColorHolder(boolean isReverse) {
        String propertyName;
        int start;
        int end;

        if (!isReverse) {
            Object[] decoded = new Object[1];
            decryptString((byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 107),
                    (short) (Color.alpha(0) - 120),
                    (ViewConfiguration.getFadingEdgeLength() >> 16) - 72,
                    (KeyEvent.getMaxKeyCode() >> 16) - 438325400,
                    -1420173938 - View.MeasureSpec.getSize(0), decoded);
            propertyName = ((String) decoded[0]).intern();
            // The forward holder animates from the stored start color to the stored end color.
            start = colorFrom;
            end = colorTo;
            guardIndex = (guardOffset + 105) % 128;
        } else {
            Object[] decoded = new Object[1];
            decryptString((byte) (TextUtils.indexOf("", "", 0) + 6),
                    (short) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 123),
                    TextUtils.indexOf("", '0', 0) - 63,
                    -438325400 - (android.os.Process.myTid() >> 22),
                    Color.red(0) - 1420173960, decoded);
            propertyName = ((String) decoded[0]).intern();
            // The reverse holder swaps the endpoints, so at any fraction it sits at the mirror
            // point of the forward holder.
            start = colorTo;
            end = colorFrom;
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(propertyName, start, end);
        // ArgbEvaluator blends alpha, red, green and blue separately. Plain integer interpolation
        // would carry across channel boundaries and show unrelated intermediate colors.
        holder.setEvaluator(new ArgbEvaluator());

        int guard = guardIndex + 103;
        guardOffset = guard % 128;
        if (guard % 2 == 0) {
            throw null;
        }
        return holder;
    }

    /**
     * Called on every animator frame. It reads the two named int properties, stores them as color
     * and reverse color, and then notifies the listener.
     */
    private void updateColors(@NonNull ValueAnimator animation) {
        float minVolume = AudioTrack.getMinVolume();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] rightDecoded = new Object[1];
        decryptString((byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 107),
                (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 120),
                MotionEvent.axisFromString("") - 71,
                -438325400 + TextUtils.getOffsetAfter("", 0),
                -1420173938 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), rightDecoded);
        String rightStr = ((String) rightDecoded[0]).intern();
        // The cast and unboxing need the property to exist. A name that does not match a holder
        // yields null and throws here.
        int rightValue = (Integer) animation.getAnimatedValue(rightStr);

        float maxVolume = AudioTrack.getMaxVolume();
        Object[] leftDecoded = new Object[1];
        decryptString((byte) (ExpandableListView.getPackedPositionType(0L) + 6),
                (short) (-75 - AndroidCharacter.getMirror('0')),
                Gravity.getAbsoluteGravity(0, 0) - 64,
                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 438325401,
                TextUtils.lastIndexOf("", '0', 0, 0) - 1420173959, leftDecoded);
        String leftStr = ((String) leftDecoded[0]).intern();
        int leftValue = (Integer) animation.getAnimatedValue(leftStr);

        // Both fields are set before the listener runs, so the listener always sees a consistent
        // forward and reverse pair from the same frame.
        animationValue.setColor(rightValue);
        animationValue.setColorReverse(leftValue);

        ValueController.UpdateListener listener = updateListener;
        if (listener != null) {
            guardOffset = (guardIndex + 65) % 128;
            listener.onValueUpdated(animationValue);
        }
        guardOffset = (guardIndex + 87) % 128;
    }

    /**
     * Decodes a reflected method name from the encoded table into result[0].
     */
    private static void decodeString(byte start, int count, short offset, Object[] result) {
        byte[] table = encodedStrings;
        int current = 120 - start;
        int doubled = count * 2;
        // offset chooses the first delta: offset 0 starts at index 4, offset -1 at index 7, and so
        // on in steps of three.
        int tableIndex = 4 - offset * 3;
        byte[] stringBytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = -1;

        if (table == null) {
            tableIndex++;
            current = last + current;
        }

        while (true) {
            position++;
            stringBytes[position] = (byte) current;

            if (position == last) {
                // This String constructor uses 0 as the high byte, so each char equals the
                // unsigned value of its byte.
                result[0] = new String(stringBytes, 0);
                return;
            }

            byte delta = table[tableIndex];
            tableIndex++;
            current += delta;
        }
    }

    /**
     * Runs from the static initializer before any decoding, because decodeString reads
     * encodedStrings and decryptString reads maskKey.
     */
    public static void initEncodedStrings() {
        encodedStrings = new byte[]{};
        maskKey = 163;
    }

    /**
     * Decodes an encoded string into result[0], resolving its helpers by reflection.
     */
    private static void decryptString(byte mask, short shift, int lengthSeed, int startSeed, int offset,
            Object[] result) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int drawableKey = ColorAnimation.drawableKey;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = drawableKey;
                    args[0] = lengthSeed;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(987608931);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((android.os.Process.getThreadPriority(0)
                                + 20 >> 6) + 2053, 27 - View.resolveSize(0, 0),
                                (char) (17938 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                        byte nameStart = (byte) 0;
                        byte nameCount = (byte) nameStart;
                        Object[] name = new Object[1];
                        decodeString(nameStart, nameCount, (byte) nameCount, name);
                        String methodName = (String) name[0];
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod(methodName, types);
                        cache.put(987608931, method);
                    }
                    // Static invocation: the receiver is null and the arguments are (lengthSeed,
                    // drawableKey).
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break decode;
                }
                int extra;
                // -1 is the only length that can lead to the table-based recomputation below. Any
                // other value is used as returned.
                if (length == -1) {
                    int guard = decodeGuardOffset + 95;
                    decodeGuardIndex = guard % 128;
                    if (guard % 2 == 0) {
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                } else {
                    extra = 0;
                }
                // When extra is set, the length is read from encodedBytes (through a reflected
                // index lookup) or from encodedShorts, and then offset by drawableKey.
                if (extra != 0) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int i = 0; i < count; i++) {
                            byte value = bytes[i];
                            byte mapped;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1065010498);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class type = (Class) ReflectionCache.loadClass((complexToFloat
                                            > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2099,
                                            19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 3383));
                                    byte nameStart = (byte) (maskKey & 0xe);
                                    byte nameCount = (byte) (nameStart - 2);
                                    Object[] name = new Object[1];
                                    decodeString(nameStart, nameCount, (byte) nameCount, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-1065010498, method);
                                }
                                mapped = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break decode;
                            }
                            decoded[i] = mapped;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] source = encodedBytes;
                        int obbKey = ColorAnimation.obbKey;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = obbKey;
                            args[0] = offset;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(987608931);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) ReflectionCache.loadClass(2054
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27,
                                        (char) (Color.argb(0, 0, 0, 0) + 17938));
                                byte nameStart = (byte) 0;
                                byte nameCount = (byte) nameStart;
                                Object[] name = new Object[1];
                                decodeString(nameStart, nameCount, (byte) nameCount, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod(methodName, types);
                                cache.put(987608931, method);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (source[index] ^ 0x97e04f84f447bd80L)
                                + (int) (ColorAnimation.drawableKey ^ 0x97e04f84f447bd80L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (ColorAnimation.obbKey ^ 0x97e04f84f447bd80L)] ^ 0x97e04f84f447bd80L)
                                + (int) (ColorAnimation.drawableKey ^ 0x97e04f84f447bd80L));
                    }
                }
                // A length of zero or less skips all char generation, and result[0] becomes the
                // empty string.
                if (length > 0) {
                    // The walk starts near the end of the string's table region and moves
                    // downward, as the index decrements in the loop below show.
                    state.index = offset + length - 2 + (int) (ColorAnimation.obbKey ^ 0x97e04f84f447bd80L) + extra;
                    int listKey = ColorAnimation.listKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = listKey;
                        args[1] = startSeed;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1143837190);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(2118
                                    - (ViewConfiguration.getWindowTouchSlop() >> 8), View.getDefaultSize(0, 0) + 42,
                                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16438));
                            byte nameStart = (byte) (maskKey & 0xf);
                            byte nameCount = (byte) (nameStart - 3);
                            Object[] name = new Object[1];
                            decodeString(nameStart, nameCount, (byte) nameCount, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod(methodName, types);
                            cache.put(-1143837190, method);
                        }
                        // Called with (state, startSeed, listKey, builder). Its return value is
                        // cast to StringBuilder and receives the first char, so the method must
                        // return a builder and set state.current.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // The first char is appended before the loop, so the loop starts at position 1
                    // and the string ends with exactly length chars.
                    state.previous = state.current;
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int guard = decodeGuardIndex + 45;
                        decodeGuardOffset = guard % 128;
                        int count;
                        byte[] decoded;
                        if (guard % 2 == 0) {
                            count = bytes.length;
                            decoded = new byte[count];
                        } else {
                            count = bytes.length;
                            decoded = new byte[count];
                        }
                        for (int i = 0; i < count; i++) {
                            int loopGuard = decodeGuardIndex + 27;
                            decodeGuardOffset = loopGuard % 128;
                            if (loopGuard % 2 == 0) {
                                decoded[i] = (byte) (int) (bytes[i] % -7502909546746626688L);
                            } else {
                                decoded[i] = (byte) (int) (bytes[i] ^ 0x97e04f84f447bd80L);
                            }
                        }
                        bytes = decoded;
                    }
                    // Fixed before the loop, so a single string always reads from one table,
                    // either bytes or shorts.
                    int hasBytes = bytes != null ? 1 : 0;
                    state.position = 1;
                    decodeGuardIndex = (decodeGuardOffset + 11) % 128;
                    while (state.position < length) {
                        if (hasBytes != 0) {
                            int loopGuard = decodeGuardIndex + 49;
                            decodeGuardOffset = loopGuard % 128;
                            int next;
                            if (loopGuard % 2 == 0) {
                                byte[] source = encodedBytes;
                                int index = state.index;
                                state.index = index << 1;
                                byte value = (byte) (int) (source[index] - -7502909546746626688L);
                                next = state.previous % ((byte) (value << shift) | mask);
                            } else {
                                byte value = (byte) (int) (encodedBytes[state.index--]
                                        ^ 0x97e04f84f447bd80L);
                                // Each char is the previous char plus the table entry after adding
                                // shift and XOR-ing with mask. The index then decrements, so
                                // entries are read backward.
                                next = state.previous + ((byte) (value + shift) ^ mask);
                            }
                            state.current = (char) next;
                        } else {
                            short value = (short) (int) (encodedShorts[state.index--] ^ 0x97e04f84f447bd80L);
                            // The shorts path uses the same rule as the byte path but reads 16-bit
                            // entries, and it also walks backward.
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause shows callers the original exception instead of the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // decryptString declares no checked exceptions, so every throwable goes out through
            // sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs from the static initializer, after initEncodedStrings, and supplies the keys and byte
     * table that decryptString reads.
     */
    public static void initKeys() {
        obbKey = -1595826424;
        encodedBytes = new byte[]{};
        drawableKey = -196624937;
        listKey = -295178919;
    }

    /**
     * Type erasure removes the cast to T, so checked exceptions pass through without being
     * declared. It never returns normally, and its RuntimeException return type exists only so
     * callers can write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
