/*
 * Draws two outlined rectangles for debugging, one red and one green, each as four lines with a
 * label at its top-left and bottom-right corners, using two shared half-transparent paints that
 * init sets up. On its first call only, setSize records the ratio between the view's current size
 * and a given size and logs both values through Timber. The log format comes from decryptString.
 * It passes a key seed and a character table through a reflectively loaded method, then decodes
 * its input in pairs using row and column lookups in that table, and XORs every result char with a
 * fixed mask. Reflective Method objects are cached in a shared map, so later calls reuse them.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.strings.DecodeState;
import com.security.strings.ReflectionCache.ClassTable;

import java.lang.reflect.Method;
import java.util.Map;

import timber.log.Timber;

public class DebugRectView extends View {
    /**
     * Ratios of the view's pixel size to the size passed to setSize, fixed on the first call.
     */
    private float scaleY;
    private float scaleX;
    /**
     * Red rectangle corners; onDraw also uses the top-left and bottom-right points as label
     * anchors.
     */
    private float rectTop;
    private float rectLeft;
    private float bottom;
    private float right;
    /**
     * All four labels start empty in init, so onDraw never draws null text before labels are
     * assigned.
     */
    private String labelTop;
    private String labelRight;
    private String labelBottom;
    private String labelCorner;
    /**
     * Green rectangle corners, drawn after the red one, so it lies on top where they overlap.
     */
    private float top2;
    private float left2;
    private float bottom2;
    private float right2;
    /**
     * Half-transparent paints (alpha 128 of 255) with 8px strokes and 48px text, shared by every
     * line and label of one color.
     */
    private Paint redPaint;
    private Paint greenPaint;
    /**
     * Guards setSize, so only the first call logs and sets the scales.
     */
    private boolean sizeSet;

    /**
     * Source bytes read by buildDecodedString; set by initDecode from the static initializer.
     */
    private static byte[] methodNameBytes;
    /**
     * Key seed and table that decryptString passes through mapChar before use; the mapped key also
     * serves as the table's row width.
     */
    private static char keySeed;
    private static char[] alphabet;

    public DebugRectView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors, so both paints and all labels are ready before the first
     * draw.
     */
    private void init() {

        this.labelTop = "";
        this.labelRight = "";
        this.labelBottom = "";
        this.labelCorner = "";

        this.redPaint = new Paint();
        this.redPaint.setColor(Color.RED);
        this.redPaint.setAlpha(128);
        this.redPaint.setStrokeWidth(8.0f);
        this.redPaint.setTextSize(48.0f);
        this.greenPaint = new Paint();
        this.greenPaint.setColor(Color.GREEN);
        this.greenPaint.setAlpha(128);
        this.greenPaint.setStrokeWidth(8.0f);
        this.greenPaint.setTextSize(48.0f);
    }

    public DebugRectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DebugRectView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from the static block before keySeed and alphabet are assigned.
     */
    public static void initDecode() {
        methodNameBytes = new byte[]{};
    }

    /**
     * Red outline and labels first, then green; each edge is a separate drawLine.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        // drawText treats y as the baseline, so labelTop sits just above the top edge, starting at
        // the left corner.
        canvas.drawText(this.labelTop, this.rectLeft, this.rectTop, this.redPaint);
        canvas.drawText(this.labelRight, this.right, this.bottom, this.redPaint);
        canvas.drawLine(this.rectLeft, this.rectTop, this.right, this.rectTop, this.redPaint);
        canvas.drawLine(this.rectLeft, this.bottom, this.right, this.bottom, this.redPaint);
        canvas.drawLine(this.rectLeft, this.rectTop, this.rectLeft, this.bottom, this.redPaint);
        canvas.drawLine(this.right, this.rectTop, this.right, this.bottom, this.redPaint);
        canvas.drawText(this.labelBottom, this.left2, this.top2, this.greenPaint);
        canvas.drawText(this.labelCorner, this.right2, this.bottom2, this.greenPaint);
        canvas.drawLine(this.left2, this.top2, this.right2, this.top2, this.greenPaint);
        canvas.drawLine(this.left2, this.bottom2, this.right2, this.bottom2, this.greenPaint);
        canvas.drawLine(this.left2, this.top2, this.left2, this.bottom2, this.greenPaint);
        canvas.drawLine(this.right2, this.top2, this.right2, this.bottom2, this.greenPaint);
    }

    /**
     * Only defers to View; the scales are not recomputed when the size changes.
     */
    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Example: a 1080x1920 view given 360x640 gets scaleX 3.0 and scaleY 3.0, and later calls
     * change nothing. Before layout, getWidth() is 0, so the scales become 0.
     */
    public void setSize(final float width, final float height) {
        if (!this.sizeSet) {
            Object[] decoded = new Object[1];
            // Decodes the format once; the result is interned and handed to Timber with width and
            // height as its arguments.
            decryptString((Process.myPid() >> 22) + 16, (byte) (108 - Gravity.getAbsoluteGravity(0, 0)), "", decoded);
            Timber.d(((String) decoded[0]).intern(), width, height);
            this.sizeSet = true;
            // Float division: a width of 0 gives Infinity, or NaN when the view is also 0 wide,
            // rather than an exception.
            this.scaleX = getWidth() / width;
            this.scaleY = getHeight() / height;
        }
    }

    // Builds a reflective method name from the seed bytes
    private static void buildDecodedString(byte base, int delta, byte half, Object[] out) {
        // Each output byte is the previous one plus the next source byte. dest holds 1 - 2*half
        // bytes, and the loop ends once index last = -2*half is written. With half 0, as in every
        // call here, it writes delta + 102 and returns without reading source.
        int offset = 3 - base * 4;
        byte[] source = methodNameBytes;
        int value = delta + 102;
        int doubled = half * 2;
        byte[] dest = new byte[1 - doubled];
        int last = 0 - doubled;
        int charIndex;
        // With no source array, the first byte is built from offset and last instead of delta.
        if (source == null) {
            charIndex = 0;
            value = offset + last;
        } else {
            charIndex = 0;
        }
        while (true) {
            dest[charIndex] = (byte) value;
            offset++;
            if (charIndex == last) {
                // This String constructor takes a high byte, so each char is one byte with 0 as
                // its high byte.
                out[0] = new String(dest, 0);
                return;
            }
            byte next = source[offset];
            charIndex++;
            value = next + value;
        }
    }

    // Maps a single char through a reflectively resolved, cached method
    private static char mapChar(char c) {
        try {
            Object[] args = {(int) c};
            // Reflected methods are kept in the shared ClassTable map under a fixed int key, so
            // the lookup and the name building happen only on a cache miss.
            Map map = ClassTable.methods;
            Object method = map.get(-1514025697);
            if (method == null) {
                Class type = (Class) ClassTable.loadClass(Gravity.getAbsoluteGravity(0, 0) + 2321,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 19, (char) (42593 - TextUtils.indexOf("", "")));
                Object[] name = new Object[1];
                buildDecodedString((byte) 0, 0, (byte) 0, name);
                method = type.getMethod((String) name[0], int.class);
                map.put(-1514025697, method);
            }
            // Static method, invoked with a null receiver; its Character result is unboxed to
            // char.
            return (Character) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
            // Reflective failures leave as their underlying cause.
            throw unwrap(thrown);
        }
    }

    // Decodes an encoded string pair by pair against a key-sized table, then removes the XOR mask
    private static void decryptString(int length, byte offset, String encoded, Object[] out) {
        // source is null only when encoded is null.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        DecodeState helper = new DecodeState();
        // The mapped copy replaces the table only locally; the static alphabet keeps its unmapped
        // chars.
        char[] table = alphabet;
        if (table != null) {
            char[] mapped = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                mapped[i] = mapChar(table[i]);
            }
            table = mapped;
        }
        char key = mapChar(keySeed);

        char[] mutableString = new char[length];
        int pairsLength;
        // With an odd length the last char has no partner, so only offset is subtracted from it.
        // For example, length 5 decodes pairs 0-1 and 2-3, then char 4 alone.
        if (length % 2 != 0) {
            pairsLength = length - 1;
            mutableString[pairsLength] = (char) (source[pairsLength] - offset);
        } else {
            pairsLength = length;
        }
        if (pairsLength > 1) {
            for (helper.position = 0; helper.position < pairsLength; helper.position += 2) {
                int position = helper.position;
                char a = source[position];
                helper.firstChar = a;
                char b = source[position + 1];
                helper.secondChar = b;
                // Equal chars in a pair skip the table and are only shifted back by offset.
                if (a == b) {
                    mutableString[position] = (char) (a - offset);
                    mutableString[position + 1] = (char) (b - offset);
                    continue;
                }
                Map map;
                int column;
                try {
                    Object[] args = {helper, helper, (int) key, helper, helper, (int) key, helper, helper,
                            (int) key, helper, helper, (int) key, helper};
                    map = ClassTable.methods;
                    Object method = map.get(-1089970572);
                    if (method == null) {
                        Class type = (Class) ClassTable.loadClass(1027
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 27 - Color.green(0),
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                        Object[] name = new Object[1];
                        buildDecodedString((byte) 0, 3, (byte) 0, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class, int.class,
                                Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                                Object.class, Object.class, int.class, Object.class);
                        map.put(-1089970572, method);
                    }
                    // The returned column is compared with helper.secondColumn to choose one of
                    // three cases.
                    column = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    throw unwrap(thrown);
                }
                int secondColumn = helper.secondColumn;
                // Same-column case: one char comes from the index the second reflective call
                // returns, the other from secondRow * key + secondColumn.
                if (column == secondColumn) {
                    int index;
                    try {
                        Object[] args = {helper, helper, (int) key, (int) key, helper, helper, (int) key,
                                (int) key, helper, (int) key, helper};
                        Object method = map.get(40541591);
                        if (method == null) {
                            int classId = 313 - ExpandableListView.getPackedPositionGroup(0L);
                            long elapsedCpuTime = Process.getElapsedCpuTime();
                            Class type = (Class) ClassTable.loadClass(classId,
                                    38 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (char) Color.argb(0, 0, 0, 0));
                            Object[] name = new Object[1];
                            buildDecodedString((byte) 0, 2, (byte) 0, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class, int.class,
                                    int.class, Object.class, Object.class, int.class, int.class, Object.class,
                                    int.class, Object.class);
                            map.put(40541591, method);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        throw unwrap(thrown);
                    }
                    // Row-major lookup; for example, key 5, secondRow 2 and secondColumn 3 give
                    // index 13.
                    int i = helper.secondRow * key + helper.secondColumn;
                    int current = helper.position;
                    mutableString[current] = table[index];
                    mutableString[current + 1] = table[i];
                } else {
                    int firstRow = helper.firstRow;
                    int secondRow = helper.secondRow;
                    // Same-row case: each column moves one to the left and wraps. Adding key - 1
                    // before % key keeps the result non-negative; with key 5, column 0 becomes 4
                    // and column 3 becomes 2.
                    if (firstRow == secondRow) {
                        int firstColumn = helper.firstColumn = (helper.firstColumn + key - 1) % key;
                        int shiftedSecondColumn = helper.secondColumn = (secondColumn + key - 1) % key;
                        int current = helper.position;
                        mutableString[current] = table[firstRow * key + firstColumn];
                        mutableString[current + 1] = table[secondRow * key + shiftedSecondColumn];
                    } else {
                        int i = secondRow * key + helper.firstColumn;
                        int current = helper.position;
                        mutableString[current] = table[firstRow * key + secondColumn];
                        mutableString[current + 1] = table[i];
                    }
                }
            }
        }
        // Every char, including the ones only shifted by offset, is XORed with the same mask last;
        // applying the same XOR again restores it.
        for (int i = 0; i < length; i++) {
            mutableString[i] ^= 13722;
        }
        out[0] = new String(mutableString);
    }

    // Throws the cause of a reflective failure when there is one
    private static RuntimeException unwrap(Throwable thrown) {
        Throwable cause = thrown.getCause();
        if (cause != null) {
            return rethrow(cause);
        }
        return rethrow(thrown);
    }

    /**
     * The generic throw lets a checked Throwable leave without a throws clause. The
     * RuntimeException return type only lets callers write throw unwrap(...); the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // initDecode runs first, then the key seed and table are set, so all three are ready
        // before any instance exists or setSize decodes.
        initDecode();
        keySeed = '\uc429';
        alphabet = new char[]{};
    }
}
