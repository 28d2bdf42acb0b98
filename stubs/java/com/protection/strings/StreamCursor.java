// Stand-in for the absent hidden-string runtime (com.protection.strings): a decoder's state and its first step. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protection.strings;

public class StreamCursor {
    public int index;
    public int outputIndex;

    public static char[] prepare(long key, char[] source, int length) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.strings)");
    }
}
