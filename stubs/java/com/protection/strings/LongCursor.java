// Stand-in for the absent hidden-string runtime (com.protection.strings): a long-key decoder's state. It decodes
// nothing: preparing its input fails, so a decoder that reaches it stops there.
package com.protection.strings;

public class LongCursor {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] chars, int shift) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.strings)");
    }
}
