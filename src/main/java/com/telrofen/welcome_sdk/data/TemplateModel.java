/*
 * Room entity for the templates table, holding a template text keyed by its templateId. The
 * accessors and toString read and write the two fields while advancing the static counters
 * accessCounter and accessCounterAlt. Some accessors throw or return depending on the parity of
 * those counters. toString builds its literal pieces through decodeString, which reverses a
 * pair-wise grid substitution and a final XOR. decodeString looks up its helper methods by
 * reflection, using names built by decodeName from nameTable. The static block must run
 * initNameTable before any decoding, because decodeName reads nameTable.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.protection.strings.CipherState;
import com.protection.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

@Keep
@Entity(tableName = "templates")
public class TemplateModel {
    /**
     * Byte steps that decodeName subtracts one by one to build each reflective method name.
     */
    private static byte[] nameTable;
    private static int nameTableSeed;
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private static int accessCounter;
    private static int accessCounterAlt;
    /**
     * Encoded grid width; decodeString maps it through the same reflective char method as each
     * grid cell before using it as the row length.
     */
    private static char encodedGridSize;
    private static char[] encodedGrid;
    /**
     * Primary key of the templates table, so it must not be null when a row is saved.
     */
    @NonNull
    @PrimaryKey
    String templateId;
    String template;

    static {
        initNameTable();
        decodeCounter = 0;
        decodeCounterAlt = 1;
        accessCounter = 0;
        accessCounterAlt = 1;
        encodedGridSize = '\uc429';
        encodedGrid = new char[]{};
    }

    @Ignore
    public TemplateModel() {
    }

    // Decodes an obfuscated string with a digraph cipher over a grid that is itself decoded reflectively.
    private static void decodeString(int length, byte key, String encoded, Object[] out) {
        try {
            decodeCounterAlt = (decodeCounter + 99) % 128;
            // A null encoded string gives a null input array, so any read of input later fails.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CipherState state = new CipherState();
            char[] grid = encodedGrid;
            Throwable failure;
            decode: {
                // Each grid cell goes through the same one-int reflective method, and the decoded
                // copy replaces grid only if every cell succeeds.
                if (grid != null) {
                    int gridLength = grid.length;
                    char[] decodedGrid = new char[gridLength];
                    for (int cell = 0; cell < gridLength; cell++) {
                        char encodedCell = grid[cell];
                        char decodedCell;
                        try {
                            Object[] args = {(int) encodedCell};
                            Map cache = ReflectionCache.methodCache;
                            // Method objects are cached under a fixed int key, so the class load
                            // and name building happen only on the first call; after that, each
                            // call is a map lookup and an invoke.
                            Object method = cache.get(-1514025697);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class owner = (Class) ReflectionCache.loadClass(2322
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 19,
                                        (char) ((android.os.Process.myTid() >> 22) + 42593));
                                byte nameOffset = (byte) 0;
                                byte nameSeed = (byte) (nameOffset + 3);
                                Object[] name = new Object[1];
                                decodeName(nameOffset, nameSeed, (byte) (nameSeed - 3), name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1514025697, method);
                            }
                            // A failure here ends the decode block through failure, and the partly
                            // filled decodedGrid is dropped.
                            decodedCell = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedGrid[cell] = decodedCell;
                    }
                    grid = decodedGrid;
                }
                char encodedSize = TemplateModel.encodedGridSize;
                char size;
                try {
                    Object[] args = {(int) encodedSize};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1514025697);
                    if (method == null) {
                        int classId = Color.red(0) + 2321;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) ReflectionCache.loadClass(classId,
                                20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) (View.getDefaultSize(0, 0) + 42593));
                        byte nameOffset = (byte) 0;
                        byte nameSeed = (byte) (nameOffset + 3);
                        Object[] name = new Object[1];
                        decodeName(nameOffset, nameSeed, (byte) (nameSeed - 3), name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(-1514025697, method);
                    }
                    size = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // Keys are subtracted from inputs in 16-bit char arithmetic, so values below the
                // key wrap around rather than going negative.
                char[] result = new char[length];
                int evenLength;
                // An odd length leaves one unpaired last character. With length 5 and an odd
                // counter, evenLength becomes 4, result[4] = input[4] - key, and the pair loop
                // covers indices 0 to 3.
                if (length % 2 != 0) {
                    int counter = decodeCounter + 89;
                    decodeCounterAlt = counter % 128;
                    if (counter % 2 == 0) {
                        evenLength = length + 21;
                        result[evenLength] = (char) (input[evenLength] << key);
                    } else {
                        evenLength = length - 1;
                        result[evenLength] = (char) (input[evenLength] - key);
                    }
                } else {
                    evenLength = length;
                }
                // Input is consumed two characters at a time through state.index, so evenLength
                // must be even for index + 1 to stay in range.
                if (evenLength > 1) {
                    int counter = decodeCounterAlt + 109;
                    decodeCounter = counter % 128;
                    int parity = counter % 2;
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= evenLength) {
                            break;
                        }
                        int step = decodeCounter + 53;
                        decodeCounterAlt = step % 128;
                        // When step is even, both characters are read from input[index], so the
                        // comparison always holds and the pair takes the plain key shift below.
                        if (step % 2 == 0
                                ? (state.firstChar = input[index])
                                == (state.secondChar = input[index])
                                : (state.firstChar = input[index])
                                == (state.secondChar = input[index + 1])) {
                            // Equal characters skip the grid entirely and are only shifted down by
                            // key.
                            result[index] = (char) (state.firstChar - key);
                            result[index + 1] = (char) (state.secondChar - key);
                        } else {
                            Map cache;
                            int position;
                            try {
                                // The reflective helper gets the same state object in many slots
                                // and size in four, and its int result is compared with the column
                                // fields it leaves in state.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) size;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) size;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) size;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) size;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1089970572);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(TextUtils.indexOf("",
                                            "", 0) + 1027, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 27,
                                            (char) KeyEvent.getDeadChar(0, 0));
                                    byte nameOffset = (byte) 0;
                                    byte nameSeed = (byte) nameOffset;
                                    Object[] name = new Object[1];
                                    decodeName(nameOffset, nameSeed, (byte) nameSeed, name);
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
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            // When the returned position matches secondColumn, the first character
                            // comes from the index the second helper returns, and the second comes
                            // from secondRow * size + secondColumn.
                            if (position == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) size;
                                    args[8] = state;
                                    args[7] = (int) size;
                                    args[6] = (int) size;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) size;
                                    args[2] = (int) size;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(40541591);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                                >> 24) + 313, 37 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                (char) Color.blue(0));
                                        byte nameOffset = (byte) 0;
                                        byte nameSeed = (byte) (nameOffset + 1);
                                        Object[] name = new Object[1];
                                        decodeName(nameOffset, nameSeed, (byte) (nameSeed - 1), name);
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
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * size + state.secondColumn;
                                int current = state.index;
                                result[current] = grid[firstIndex];
                                result[current + 1] = grid[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // On a shared row, each column moves one place left with
                                // wrap-around. With size 5, column 0 becomes (0 + 5 - 1) % 5 = 4,
                                // and column 3 becomes 2. The shifted columns are written back
                                // into state.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = (state.firstColumn + size - 1) % size;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + size - 1)
                                            % size;
                                    int current = state.index;
                                    result[current] = grid[firstRow * size + firstColumn];
                                    result[current + 1] = grid[secondRow * size + shiftedSecondColumn];
                                } else {
                                    // Otherwise the two columns are swapped: the first character
                                    // takes its own row with the second column, and the second
                                    // character takes its own row with the first column.
                                    int secondIndex = secondRow * size + state.firstColumn;
                                    int current = state.index;
                                    result[current] = grid[firstRow * size
                                            + secondColumn];
                                    result[current + 1] = grid[secondIndex];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                // The XOR runs over every position, including the unpaired last character, and it
                // is the last step before the String is built.
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // Reflective invoke wraps a helper's exception, so the cause is rethrown when present
            // so that callers see the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave this method without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a reflective method name from the name table.
    private static void decodeName(byte offset, int seed, int halfLength, Object[] out) {
        // Each output byte is the previous value minus the next table byte, starting from 105 -
        // seed, and halfLength * 2 + 1 bytes are written in all. With halfLength 0, as in the call
        // at 183, one byte is written and the method returns before reading the table.
        int value = 105 - seed;
        int last = halfLength * 2;
        byte[] table = nameTable;
        int position = offset * 4 + 4;
        byte[] buffer = new byte[last + 1];
        int written;
        if (table == null) {
            int next = position;
            next++;
            written = 0;
            value = -position + last;
            position = next;
        } else {
            written = 0;
        }
        while (true) {
            buffer[written] = (byte) value;
            int following = written + 1;
            if (written == last) {
                // The hibyte constructor with 0 turns each byte into the char with that unsigned
                // value.
                out[0] = new String(buffer, 0);
                return;
            }
            byte step = table[position];
            position++;
            written = following;
            value = -step + value;
        }
    }

    /**
     * Runs from the static block before any decode call; public, so callers can also reset the
     * table.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 185;
    }

    public String getTemplate() {
        // The template is returned only when accessCounter + 15 is odd; otherwise throw null
        // raises a NullPointerException.
        int i = accessCounter + 15;
        accessCounterAlt = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return template;
    }

    public String getTemplateId() {
        // Here the test is reversed: the id is returned only when accessCounterAlt + 33 is even.
        int i = accessCounterAlt + 33;
        accessCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return templateId;
    }

    public void setTemplate(String template) {
        int i = accessCounterAlt + 107;
        accessCounter = i % 128;
        if (i % 2 != 0) {
            // The field is set before the parity throw, so even the throwing path stores the new
            // value.
            this.template = template;
            throw null;
        }
        this.template = template;
    }

    public void setTemplateId(String templateId) {
        // The id is always stored, and accessCounter ends 98 past its old value modulo 128,
        // because 49 is added twice.
        int i = accessCounterAlt = (accessCounter + 49) % 128;
        this.templateId = templateId;
        accessCounter = (i + 49) % 128;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Both decoded pieces take their length and key from platform calls. getMaxVolume is
        // positive, so the first key is 101; lastIndexOf on an empty string returns -1, so the
        // second key is 52.
        int length = 26 - Drawable.resolveOpacity(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        byte key = (byte) (102 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        Object[] objArr = new Object[1];
        decodeString(length, key, "", objArr);
        // Each decoded piece is interned, and the field values follow them with closing quotes, so
        // the output has the form piece1 id ' piece2 template ' }.
        StringBuilder sb2 = sb.append(((String) objArr[0]).intern()).append(this.templateId).append('\'');
        int length2 = 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        byte key2 = (byte) (51 - TextUtils.lastIndexOf("", '0', 0));
        Object[] objArr2 = new Object[1];
        decodeString(length2, key2, "", objArr2);
        String str = sb2.append(((String) objArr2[0]).intern()).append(this.template).append('\'').append('}').toString();
        // Unlike the getters, toString only advances accessCounterAlt and never throws on parity.
        accessCounterAlt = (accessCounter + 97) % 128;
        return str;
    }

    /**
     * Room uses this constructor and matches its parameter names to the two columns.
     */
    public TemplateModel(String templateId, String template) {
        this.templateId = templateId;
        this.template = template;
    }

    /**
     * The unchecked cast to T is erased, so any throwable passes through unwrapped while callers
     * may write throw sneakyThrow(...) to end a branch.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
