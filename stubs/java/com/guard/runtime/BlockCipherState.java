// Stand-in for the absent hidden-string runtime (com.guard): a block decoder's state and its key
// steps. It decodes nothing: each step throws, so a decoder that reaches it stops there.
package com.guard.runtime;

public class BlockCipherState {
    public int blockIndex;
    public int index;
    public int left;
    public int right;

    public static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
