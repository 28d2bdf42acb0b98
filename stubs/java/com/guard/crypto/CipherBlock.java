// Stand-in for the absent hidden-string runtime (com.guard.crypto): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at its first step.
package com.guard.crypto;

public class CipherBlock {
    public int index;
    public int left;
    public int right;

    public static void flipKeySchedule(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.crypto)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.crypto)");
    }
}
