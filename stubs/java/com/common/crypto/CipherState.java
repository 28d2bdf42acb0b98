// Stand-in for the absent hidden-string runtime (com.common.crypto): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.common.crypto;

public class CipherState {
    public int index;
    public int left;
    public int right;

    public static void prepareKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.common.crypto)");
    }

    public static int scramble(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.common.crypto)");
    }
}
