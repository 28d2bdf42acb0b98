// Stand-in for the absent hidden-string runtime (com.protection.strings): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protection.strings;

public class StringDecoder {
    public int position;
    public int outputIndex;

    public static char[] decrypt(long key, char[] source, int offset) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.strings)");
    }
}
