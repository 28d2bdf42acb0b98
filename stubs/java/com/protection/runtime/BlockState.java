// Stand-in for the absent hidden-string runtime (com.protection): a block decoder's state holder. The runtime
// and the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protection.runtime;

public class BlockState {
    public int position;
    public int left;
    public int right;

    public static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }

    public static int substitute(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
}
