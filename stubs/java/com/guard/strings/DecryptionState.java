// Stand-in for the absent hidden-string runtime (com.guard.strings): a decoder's state. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.strings;

public class DecryptionState {
    public int position;
    public int offset;

    public static char[] prepare(long key, char[] chars, int length) {
        throw new UnsupportedOperationException("hidden-string runtime absent");
    }
}
