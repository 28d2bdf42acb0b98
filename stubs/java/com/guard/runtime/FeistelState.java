// Stand-in for the absent hidden-string runtime (com.guard): a block decoder's state and its key and
// round steps. The runtime and the encoded strings are not part of the project, so nothing here
// decodes: each step throws, and a decoder that reaches one stops there.
package com.guard.runtime;

public class FeistelState {
    public int index;
    public int left;
    public int right;

    public static void permuteKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }

    public static int mix(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
