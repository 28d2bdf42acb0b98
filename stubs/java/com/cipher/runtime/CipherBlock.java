// Stand-in for the absent hidden-string runtime (com.cipher): a block decoder's state and its key and
// round steps. The runtime and the encoded strings are not part of the project, so nothing here
// decodes: each step throws, and a decoder that reaches one stops there.
package com.cipher.runtime;

public class CipherBlock {
    public int left;
    public int right;
    public int position;

    public static void prepareKeys(int[] schedule) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.cipher)");
    }

    public static int roundValue(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.cipher)");
    }
}
