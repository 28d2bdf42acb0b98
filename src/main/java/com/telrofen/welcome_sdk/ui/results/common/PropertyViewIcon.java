/*
 * Shows a numbered property row with an index, a name and a status icon, inflating its own layout
 * into this LinearLayout. Construction binds the layout and, when XML attributes are given,
 * applies the index and the name from them. setIndex formats the index with a pattern string
 * produced at run time by decodeName. decodeName resolves helper methods reflectively through
 * ReflectionCache and gets their names from buildString, which walks keyBytes. The static
 * initializer fills keyBytes, keySeed, encodedChars and decodeKey, and class loading completes it
 * before any constructor can reach decodeName. setValue and setName then update the status icon
 * and the name text independently.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.guard.runtime.LoopCounter;
import com.guard.runtime.cache.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsPropertyViewIconBinding;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class PropertyViewIcon extends LinearLayout {

    /**
     * Set by setValue before updateIcon reads its icon resource, so it must be non-null whenever
     * updateIcon runs.
     */
    private ResultsStatus status;

    /**
     * Created in initViews; all setters dereference it and assume construction has finished.
     */
    private OnboardSdkResultsPropertyViewIconBinding binding;

    // Control-flow counters; their parity selects the branches below.
    private static int flowToggle = 1;
    private static int flowCounter = 0;

    public PropertyViewIcon(Context context) {
        this(context, null);
    }

    public PropertyViewIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale. The pattern comes
     * from decodeName and is interned, so repeated calls share one String instance.
     */
    public void setIndex(int index) {
        int i = flowCounter;
        flowToggle = (i + 97) % 128;
        TextView textView = this.binding.tvIndex;
        Locale locale = Locale.US;
        // The key char, length and offset for decodeName are computed from platform and process
        // values at call time; length also fixes how many chars the pattern has.
        char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int length = (android.os.Process.myPid() >> 22) + 2;
        int offset = TextUtils.indexOf("", '0', 0, 0) + 1;
        Object[] objArr = new Object[1];
        decodeName(c, length, offset, objArr);
        // decodeName is void and hands its result back through objArr[0]; each normal return
        // stores a String there, which the cast relies on.
        textView.setText(String.format(locale, ((String) objArr[0]).intern(), Integer.valueOf(index)));
        int next = (i + 21) % 128;
        flowToggle = next;
        if (next % 2 == 0) {
            int trap = 95 / 0;
        }
    }

    /**
     * Only second is used; the name is set separately through setName. The status is stored before
     * updateIcon reads it.
     */
    public void setValue(Pair<String, ResultsStatus> value) {
        int i = flowCounter;
        flowToggle = (i + 23) % 128;
        if (i % 2 != 0) {
            this.status = value.second;
            updateIcon();
            throw null;
        }
        this.status = value.second;
        updateIcon();
        flowCounter = (flowToggle + 25) % 128;
    }

    /**
     * Sets literal text; the int overload below takes a string resource id instead.
     */
    public void setName(String name) {
        int i = flowCounter;
        flowToggle = (i + 57) % 128;
        if (i % 2 != 0) {
            this.binding.tvName.setText(name);
            int trap = 54 / 0;
        } else {
            this.binding.tvName.setText(name);
        }
        flowToggle = (flowCounter + 67) % 128;
    }

    /**
     * The id must name a string resource, otherwise setText throws Resources.NotFoundException.
     */
    public void setName(int resId) {
        flowCounter = (flowToggle + 77) % 128;
        this.binding.tvName.setText(resId);
        int i = flowToggle + 33;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Replaces the icon with the status's icon resource; it is reached only from setValue, after
     * status has been assigned.
     */
    private void updateIcon() {
        int i = flowToggle + 55;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.binding.ivStatus.setImageResource(this.status.getIconResId());
            throw null;
        }
        this.binding.ivStatus.setImageResource(this.status.getIconResId());
    }

    private void initViews(AttributeSet attrs) {
        flowToggle = (flowCounter + 39) % 128;
        // The binding must exist before setIndex runs a few lines below, because setIndex writes
        // into tvIndex.
        this.binding = OnboardSdkResultsPropertyViewIconBinding.bind(View.inflate(getContext(), R.layout.onboard_sdk_results_property_view_icon, this));
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 0, 0);
            // The index defaults to 0 when the attribute is absent, so every view built with
            // attributes passes through setIndex, and thus decodeName, while it is being
            // constructed.
            setIndex(array.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
            // A resource id of 0 means no name attribute, so tvName keeps its layout default.
            int resId = array.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
            if (resId != 0) {
                this.binding.tvName.setText(resId);
                flowCounter = (flowToggle + 33) % 128;
            }
            // Recycled after the last read, inside the attrs check, because no TypedArray exists
            // otherwise.
            array.recycle();
        }
    }

    /**
     * Byte source for buildString, which subtracts successive bytes from a running value to form
     * each method name; initKeyBytes assigns it.
     */
    private static byte[] keyBytes = null;
    /**
     * Only its low three bits are used, as the seed buildString receives when decodeName looks up
     * the mix method.
     */
    private static int keySeed;
    /**
     * The parity of decodeCounter + 25 picks which of the two index forms decodeName uses for
     * encodedChars.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    /**
     * Read by decodeName at offset + index or offset << index; the chosen slice must stay in
     * bounds for every index below length.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged to the combine step for every character, alongside the position and the
     * caller's key.
     */
    private static long decodeKey;

    static {
        // Immediately overwritten by initKeyBytes on the next line, so the effective starting
        // value is the one initKeyBytes assigns.
        keySeed = 0;
        initKeyBytes();
        decodeCounter = 0;
        decodeToggle = 1;
        encodedChars = new char[]{'\u6f29', '\uc9f5'};
        decodeKey = 6197173860267051409L;
    }

    // Decodes a slice of encodedChars through reflectively resolved helper methods.
    private static void decodeName(char key, int length, int offset, Object[] out) {
        try {
            // The position lives in a LoopCounter object so the reflectively invoked advance
            // method can move it. Both loops reset it to 0 before use.
            LoopCounter counter = new LoopCounter();
            // Holds one long per output char; the first loop fills it and the second narrows each
            // entry to a char.
            long[] decoded = new long[length];
            counter.position = 0;
            Throwable failure;
            while (true) {
                int index = counter.position;
                // Once every position has a value, control switches to the second loop, which
                // converts the longs.
                if (index >= length) {
                    char[] chars = new char[length];
                    counter.position = 0;
                    while (true) {
                        int charIndex = counter.position;
                        if (charIndex >= length) {
                            // The result has exactly length chars and is handed back through
                            // out[0].
                            out[0] = new String(chars);
                            return;
                        }
                        decodeCounter = (decodeToggle + 81) % 128;
                        // The narrowing cast keeps only the low 16 bits of each combined long.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = counter;
                            advanceArgs[0] = counter;
                            Map cache = ReflectionCache.methodCache;
                            // Method objects are cached in ReflectionCache.methodCache under fixed
                            // integer keys, so resolveClass and getMethod run only on the first
                            // miss. The mix, combine and advance steps all share this map.
                            Object advance = cache.get(-788874457);
                            if (advance == null) {
                                int classOffset = TextUtils.indexOf("", "", 0, 0) + 1652;
                                int classLength = android.os.Process.getGidForName("") + 20;
                                float minVolume = AudioTrack.getMinVolume();
                                Class owner = (Class) ReflectionCache.resolveClass(classOffset, classLength,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                byte seed = (byte) 0;
                                byte seedCopy = (byte) seed;
                                Object[] nameOut = new Object[1];
                                buildString(seed, seedCopy, (byte) seedCopy, nameOut);
                                // getMethod finds only public methods. Because invoke is later
                                // called with a null receiver, the resolved method must also be
                                // static.
                                advance = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-788874457, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            // Any failure here, including an InvocationTargetException that wraps
                            // the helper's own exception, leaves both loops and reaches the
                            // unwrapping code after them.
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int step = decodeCounter + 25;
                decodeToggle = step % 128;
                // Even parity reads at offset shifted left by index, odd parity at offset plus
                // index. For example, with offset 1 and index 2 the first reads slot 4 and the
                // second slot 3.
                if (step % 2 == 0) {
                    char encoded = encodedChars[offset << index];
                    Map cache;
                    Long mixed;
                    try {
                        // The char is widened to int and boxed as an Integer, matching the
                        // int.class parameter of the looked-up method.
                        Object[] mixArgs = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object mix = cache.get(1653686683);
                        if (mix == null) {
                            Class owner = (Class) ReflectionCache.resolveClass(1651
                                    - TextUtils.indexOf("", '0'), Gravity.getAbsoluteGravity(0, 0) + 19,
                                    (char) (-1 - TextUtils.indexOf("", '0')));
                            // The mask keeps seed in 0–7. The seed and seed − 1 are passed to
                            // buildString to produce the mix method's name.
                            byte seed = (byte) (keySeed & 7);
                            byte seedLess = (byte) (seed - 1);
                            Object[] nameOut = new Object[1];
                            buildString(seed, seedLess, (byte) seedLess, nameOut);
                            mix = owner.getMethod((String) nameOut[0], int.class);
                            cache.put(1653686683, mix);
                        }
                        // The helper must return a long, or the cast to Long throws and is caught
                        // as a failure.
                        mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                        mixed.longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The current position enters the combine step, so the same encoded char at
                    // two positions can produce different outputs.
                    long position = counter.position;
                    long keyValue = decodeKey;
                    long value;
                    try {
                        Object[] combineArgs = new Object[4];
                        combineArgs[3] = (int) key;
                        combineArgs[2] = keyValue;
                        combineArgs[1] = position;
                        combineArgs[0] = mixed;
                        Object combine = cache.get(1765306391);
                        if (combine == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((android.os.Process.myTid()
                                    >> 22) + 2466, View.MeasureSpec.getSize(0) + 45,
                                    (char) (35594 - (android.os.Process.myPid() >> 22)));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            combine = owner.getMethod("", parameterTypes);
                            cache.put(1765306391, combine);
                        }
                        value = (Long) ((Method) combine).invoke(null, combineArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The slot is written before the counter advances, so the next pass sees a new
                    // position.
                    decoded[index] = value;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = counter;
                        advanceArgs[0] = counter;
                        Object advance = cache.get(-788874457);
                        if (advance == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ReflectionCache.resolveClass(1653
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (android.os.Process.myPid() >> 22) + 19,
                                    (char) (48 - AndroidCharacter.getMirror('0')));
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            buildString(seed, seedCopy, (byte) seedCopy, nameOut);
                            advance = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(-788874457, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // A successful advance returns to the top of the outer loop to read the
                        // new position; only the catch path falls through to the break below.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    // Odd-parity path; it matches the even path apart from reading encodedChars at
                    // offset plus index and computing the resolveClass arguments from other
                    // platform calls.
                    char encoded = encodedChars[offset + index];
                    Map cache;
                    Long mixed;
                    try {
                        Object[] mixArgs = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object mix = cache.get(1653686683);
                        if (mix == null) {
                            int classOffset = View.combineMeasuredStates(0, 0) + 1652;
                            int classLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ReflectionCache.resolveClass(classOffset, classLength,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                            byte seed = (byte) (keySeed & 7);
                            byte seedLess = (byte) (seed - 1);
                            Object[] nameOut = new Object[1];
                            buildString(seed, seedLess, (byte) seedLess, nameOut);
                            mix = owner.getMethod((String) nameOut[0], int.class);
                            cache.put(1653686683, mix);
                        }
                        mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                        mixed.longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long position = counter.position;
                    long keyValue = decodeKey;
                    long value;
                    try {
                        Object[] combineArgs = new Object[4];
                        combineArgs[3] = (int) key;
                        combineArgs[2] = keyValue;
                        combineArgs[1] = position;
                        combineArgs[0] = mixed;
                        Object combine = cache.get(1765306391);
                        if (combine == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((android.os.Process.myPid()
                                    >> 22) + 2466, 45 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 35594));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            combine = owner.getMethod("", parameterTypes);
                            cache.put(1765306391, combine);
                        }
                        value = (Long) ((Method) combine).invoke(null, combineArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decoded[index] = value;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = counter;
                        advanceArgs[0] = counter;
                        Object advance = cache.get(-788874457);
                        if (advance == null) {
                            Class owner = (Class) ReflectionCache.resolveClass(1652
                                    - (ViewConfiguration.getTapTimeout() >> 16), Color.argb(0, 0, 0, 0) + 19,
                                    (char) (-16777216 - Color.rgb(0, 0, 0)));
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            Object[] nameOut = new Object[1];
                            buildString(seed, seedCopy, (byte) seedCopy, nameOut);
                            advance = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(-788874457, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Reached only when an advance step in either branch threw.
                break;
            }
            // Unwraps one level: for an InvocationTargetException the helper's own exception is
            // thrown; otherwise the failure itself is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Whatever the try throws, including the unwrapped cause, is rethrown unchanged
            // through rethrow, so checked exceptions escape without being wrapped or declared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Public and static; calling it again reassigns the same empty array and seed value.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keySeed = 193;
    }

    // Builds a method name from keyBytes, starting at a seed-derived byte value.
    private static void buildString(short seed, int offsetFactor, short lengthFactor, Object[] out) {
        // Position is 4 − 4·offsetFactor and length is 1 − 2·lengthFactor. For example,
        // offsetFactor −1 and lengthFactor −2 give position 8 and length 5.
        int position = 4 - offsetFactor * 4;
        int length = 1 - lengthFactor * 2;
        byte[] source = keyBytes;
        // The running value starts at 3·seed + 98; each later byte is the previous one minus
        // source[position].
        int current = seed * 3 + 98;
        byte[] result = new byte[length];
        int written;
        // With no source, the start value comes from length and position instead of the seed, and
        // position moves one step further.
        if (source == null) {
            current = length + -position;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            result[written] = (byte) current;
            // The loop stops after exactly length bytes, so length must be at least 1; with length
            // 1, source is never read.
            if (next == length) {
                // String(byte[], int hibyte) makes each char (hibyte << 8) | (byte & 0xff), so
                // with hibyte 0 every char falls in 0–255.
                out[0] = new String(result, 0);
                return;
            }
            current += -source[position];
            position++;
            written = next;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause. The
     * RuntimeException return type lets callers write throw rethrow(...) to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

}
