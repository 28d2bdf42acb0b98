// Stand-in for the absent hidden-string runtime (com.support.decode): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.support.decode;

public class CharDecodeState {
    public int index;
    public int offset;

    public static char[] expandChars(long key, char[] source, int offset) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.support.decode)");
    }
}
