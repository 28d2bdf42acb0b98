// Stand-in for the absent hidden-string runtime (com.cipher.support): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.cipher.support;

public class CharDecoder {
    public int index;
    public int keyIndex;

    public static char[] prepare(long key, char[] source, int length) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.cipher.support)");
    }
}
