// Stand-in for the absent hidden-string runtime (com.guard.runtime): a decoder's block state. The runtime and
// the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.runtime;

public class CipherBlock {
    public int position;
    public int left;
    public int right;

    public static void permuteKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent");
    }

    public static int substitute(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent");
    }
}
