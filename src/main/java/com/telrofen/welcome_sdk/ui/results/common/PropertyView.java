/*
 * Shows one result row: an index, a name, and a value whose text color and status icon come from a
 * ResultsStatus. Each constructor inflates the row layout and, when built from XML, reads the
 * index and name attributes. setValue stores the text and status, and updateValue then applies
 * them to the views. setIndex formats the index with a format string that decodeString produces at
 * runtime. decodeString runs a 16-round Feistel-style transform over pairs of ints. It uses
 * CipherBlock helpers and round steps found by reflection, cached in ReflectionCache.methodCache
 * and named through decodeName, which builds strings from the stringKeyBytes delta table.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.protection.runtime.CipherBlock;
import com.protection.runtime.lookup.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsPropertyViewBinding;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class PropertyView extends LinearLayout {
    // Delta table used to build reflected method names
    private static byte[] stringKeyBytes = null;
    private static int stringKeyBase = 0;
    private static int cipherRound;
    private static int cipherHint;
    private static int initStringTable;
    private static int stringTableHint;
    /**
     * Key words that decodeString maps through a reflected method on every call, so the mapping
     * runs again for each decode.
     */
    private static int[] cipherKey;
    private OnboardSdkResultsPropertyViewBinding binding;

    /**
     * setValue must store a non-null status before updateValue runs, since updateValue reads its
     * icon and color resource ids without a null check.
     */
    private ResultsStatus status;
    private String valueText;

    static {
        initStringKeyBytes();
        cipherRound = 0;
        cipherHint = 1;
        initStringTable = 0;
        stringTableHint = 1;
        cipherKey = new int[]{};
    }


    public PropertyView(Context context) {
        this(context, null);
    }

    public PropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends in exactly one initFromAttributes call, so the layout is
     * inflated once per instance.
     */
    public PropertyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    /**
     * The four-argument LinearLayout constructor requires API level 21 or later.
     */
    public PropertyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        int i = stringTableHint + 19;
        initStringTable = i % 128;
        if (i % 2 != 0) {
            binding = OnboardSdkResultsPropertyViewBinding.bind(inflate(getContext(), R.layout.onboard_sdk_results_property_view, this));
            throw null;
        }
        // inflate attaches the row layout to this view and returns this, so the binding resolves
        // child views inside this row.
        binding = OnboardSdkResultsPropertyViewBinding.bind(inflate(getContext(), R.layout.onboard_sdk_results_property_view, this));
        if (attrs != null) {
            // Attributes are read only for XML inflation; instances created in code keep the
            // layout's defaults until setters are called.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 0, 0);
            // A missing index attribute becomes 0, which is still formatted and shown.
            setIndex(a.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
            int name = a.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
            // A resource id of 0 means the attribute is absent, so the name is left as the layout
            // had it.
            if (name != 0) {
                int j = stringTableHint + 81;
                initStringTable = j % 128;
                if (j % 2 != 0) {
                    binding.tvName.setText(name);
                    throw null;
                }
                binding.tvName.setText(name);
            }
            // Returns the TypedArray to the shared pool; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Pushes the stored status icon, the status color and the value text to the views. With a null
     * status, the resource lookups throw a NullPointerException.
     */
    private void updateValue() {
        initStringTable = (stringTableHint + 119) % 128;
        binding.ivStatus.setImageResource(status.getIconResId());
        binding.tvValue.setTextColor(ContextCompat.getColor(getContext(), status.getColorResId()));
        binding.tvValue.setText(valueText);
        stringTableHint = (initStringTable + 35) % 128;
    }

    public void setIndex(int index) {
        int i = stringTableHint + 101;
        initStringTable = i % 128;
        TextView view;
        String text;
        if (i % 2 != 0) {
            view = binding.tvIndex;
            Locale locale = Locale.US;
            int[] encoded = {73061283, 1147235429};
            float length = PointF.length(0.0F, 2.0F);
            int outLength = 3 >> (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            decodeString(encoded, outLength, out);
            String format = ((String) out[0]).intern();
            Object[] args = new Object[0];
            args[0] = index;
            text = String.format(locale, format, args);
        } else {
            view = binding.tvIndex;
            Locale locale = Locale.US;
            int[] encoded = {73061283, 1147235429};
            // PointF.length(0, 0) is 0, so the sign term is 0 and outLength is 0 + 2 = 2; only the
            // first two decoded chars form the format string.
            float length = PointF.length(0.0F, 0.0F);
            int outLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 2;
            Object[] out = new Object[1];
            decodeString(encoded, outLength, out);
            // Locale.US keeps the index in ASCII digits on any device locale; intern returns the
            // shared copy of the decoded format.
            text = String.format(locale, ((String) out[0]).intern(), Integer.valueOf(index));
        }
        view.setText(text);
    }

    public void setName(String name) {
        int i = stringTableHint + 107;
        initStringTable = i % 128;
        if (i % 2 != 0) {
            binding.tvName.setText(name);
            int j = 97 / 0;
        } else {
            binding.tvName.setText(name);
        }
        int j = initStringTable + 21;
        stringTableHint = j % 128;
        if (j % 2 == 0) {
            int k = 48 / 0;
        }
    }

    public void setName(@StringRes int nameId) {
        stringTableHint = (initStringTable + 73) % 128;
        binding.tvName.setText(nameId);
        initStringTable = (stringTableHint + 85) % 128;
    }

    public void setValue(Pair<String, ResultsStatus> valueStatusPair) {
        stringTableHint = (initStringTable + 111) % 128;
        // first is the display text and second the status. Both replace the previous value before
        // updateValue redraws the row.
        valueText = valueStatusPair.first;
        status = valueStatusPair.second;
        updateValue();
        int i = initStringTable + 43;
        stringTableHint = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(...)
     * so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decrypts an encoded string block by block through reflected cipher steps; the result goes to out[0]
    private static void decodeString(int[] encoded, int outLength, Object[] out) {
        // Each reflection failure is caught where it happens and stored in error. The labelled
        // breaks then jump straight to the rethrow at the end.
        try {
            CipherBlock block = new CipherBlock();
            char[] chunk = new char[4];
            char[] decoded = new char[encoded.length * 2];
            // When cipherKey is non-null, every key word is passed through a reflected static
            // int-to-int method before use.
            int[] key = PropertyView.cipherKey;
            Throwable error;
            keySetup: {
                if (key != null) {
                    int keyLength = key.length;
                    int[] transformed = new int[keyLength];
                    for (int k = 0; k < keyLength; k++) {
                        int keyWord = key[k];
                        int value;
                        try {
                            Object[] args = {keyWord};
                            Map cache = ReflectionCache.methodCache;
                            // The Method is resolved on first use and cached under a fixed integer
                            // key, so later words and later calls skip loadClass, decodeName and
                            // getMethod.
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F
                                        ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2271,
                                        19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (Color.rgb(0, 0, 0) + 16777216));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeName((byte) 55, zero, (byte) zero, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            // The method is static, so invoke gets null as the receiver; the boxed
                            // Integer result is unboxed here.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            // Leaves the whole key-setup block, including the decode loop, and
                            // reaches the error rethrow below.
                            break keySetup;
                        }
                        transformed[k] = value;
                    }
                    key = transformed;
                }
                // key and sourceKey both come from cipherKey through the same mapping, so their
                // lengths match and arraycopy fills roundKey completely.
                int keyLength = key.length;
                int[] roundKey = new int[keyLength];
                int[] sourceKey = PropertyView.cipherKey;
                if (sourceKey != null) {
                    int sourceLength = sourceKey.length;
                    int[] transformed = new int[sourceLength];
                    for (int k = 0; k < sourceLength; k++) {
                        int keyWord = sourceKey[k];
                        int value;
                        try {
                            Object[] args = {keyWord};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-520390477);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(2271
                                        - TextUtils.indexOf("", "", 0, 0), Color.alpha(0) + 19,
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeName((byte) 55, zero, (byte) zero, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-520390477, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break keySetup;
                        }
                        transformed[k] = value;
                    }
                    sourceKey = transformed;
                }
                System.arraycopy(sourceKey, 0, roundKey, 0, keyLength);
                // position counts ints, and each block consumes two of them.
                block.position = 0;
                blocks: while (true) {
                    int position = block.position;
                    // The block also reads encoded[position + 1], so encoded needs an even length.
                    if (position < encoded.length) {
                        cipherRound = (cipherHint + 101) % 128;
                        int word = encoded[position];
                        // Each int splits into a high and a low 16-bit char. Packing them with
                        // (high << 16) + low gives the same int: 0x00010002 gives chars 1 and 2,
                        // and left 65538.
                        char first = chunk[0] = (char) (word >> 16);
                        char second = chunk[1] = (char) word;
                        char third = chunk[2] = (char) (encoded[position + 1] >> 16);
                        char fourth = chunk[3] = (char) encoded[position + 1];
                        block.left = (first << 16) + second;
                        block.right = (third << 16) + fourth;
                        // roundKey is transformed in place before the rounds and again after each
                        // block, so the key state carries from block to block and the output
                        // depends on block order.
                        CipherBlock.transformKey(roundKey);
                        cipherHint = (cipherRound + 119) % 128;
                        int step;
                        // Rounds use roundKey[0] to roundKey[15], and the final step reads indexes
                        // 16 and 17, so roundKey needs at least 18 entries.
                        for (int round = 0; round < 16; round += step) {
                            int roundCheck = cipherRound + 31;
                            cipherHint = roundCheck % 128;
                            if (roundCheck % 2 == 0) {
                                int mixed = CipherBlock.roundFunction(block.left |= roundKey[round]);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = block;
                                    args[2] = block;
                                    args[1] = mixed;
                                    args[0] = block;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1371038762);
                                    if (method == null) {
                                        int classId = 2099 - (KeyEvent.getMaxKeyCode() >> 16);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                                20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                                (char) (3383 - (KeyEvent.getMaxKeyCode() >> 16)));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                                        method = owner.getMethod((String) name[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        cache.put(1371038762, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break blocks;
                                }
                                block.left = block.right;
                                block.right = value;
                                step = 4;
                            } else {
                                // Each round XORs left with its round key and passes it through
                                // CipherBlock.roundFunction and a reflected combining step. It
                                // then swaps halves: the old right becomes left and the step's
                                // result becomes right.
                                int mixed = CipherBlock.roundFunction(block.left ^= roundKey[round]);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = block;
                                    args[2] = block;
                                    args[1] = mixed;
                                    args[0] = block;
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(1371038762);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0)
                                                + 2100, (android.os.Process.myTid() >> 22) + 19,
                                                (char) (Drawable.resolveOpacity(0, 0) + 3383));
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                                        method = owner.getMethod((String) name[0], Object.class, int.class, Object.class,
                                                Object.class);
                                        cache.put(1371038762, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break blocks;
                                }
                                block.left = block.right;
                                block.right = value;
                                step = 1;
                            }
                        }
                        // Undoes the last swap, then XORs right with roundKey[16] and left with
                        // roundKey[17] before splitting both halves back into four chars.
                        int left = block.left;
                        int swapped = block.left = block.right;
                        block.right = left;
                        int right = left ^ roundKey[16];
                        block.right = right;
                        int newLeft = swapped ^ roundKey[17];
                        block.left = newLeft;
                        chunk[0] = (char) (newLeft >>> 16);
                        chunk[1] = (char) newLeft;
                        chunk[2] = (char) (right >>> 16);
                        chunk[3] = (char) right;
                        CipherBlock.transformKey(roundKey);
                        int offset = block.position;
                        // The block at int position p writes chars 2p to 2p+3, so decoded, sized
                        // encoded.length * 2, is filled once per slot for even-length input.
                        decoded[offset * 2] = chunk[0];
                        decoded[offset * 2 + 1] = chunk[1];
                        decoded[offset * 2 + 2] = chunk[2];
                        decoded[offset * 2 + 3] = chunk[3];
                        // Nothing else in this loop moves block.position after it is reset to 0.
                        // The loop can only reach encoded.length through this reflected call on
                        // the block.
                        try {
                            Object[] args = new Object[2];
                            args[1] = block;
                            args[0] = block;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-581437594);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(2118
                                        - TextUtils.getTrimmedLength(""), 41 - android.os.Process.getGidForName(""),
                                        (char) (ImageFormat.getBitsPerPixel(0) + 16439));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeName((byte) 57, zero, (byte) zero, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-581437594, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Only the first outLength chars become the result; the remaining decoded
                    // chars are dropped.
                    out[0] = new String(decoded, 0, outLength);
                    return;
                }
            }
            // Reflection wraps exceptions thrown by an invoked method in
            // InvocationTargetException, so the cause is rethrown when present to surface the real
            // error.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    // Builds a name from the delta table; the result goes to out[0]
    private static void decodeName(int base, int count, int offset, Object[] out) {
        // The output is count * 3 + 1 bytes long. The first byte is 122 - base, and each later
        // byte adds the next table delta, starting at index 4 - offset * 2. With count 0, only the
        // first byte is written and the table is never read.
        int value = 122 - base;
        int index = 4 - offset * 2;
        byte[] table = stringKeyBytes;
        int length = count * 3 + 1;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            int step = index;
            index++;
            value += step;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) value;
            if (next == length) {
                // String(byte[], int hibyte) maps each byte to a char with high byte 0, so no
                // charset decoding happens.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += delta;
            written = next;
        }
    }

    /**
     * The static initializer runs this, so the table is set before any decodeName call; a later
     * call replaces it for all instances.
     */
    public static void initStringKeyBytes() {
        stringKeyBytes = new byte[]{};
        stringKeyBase = 254;
    }
}
