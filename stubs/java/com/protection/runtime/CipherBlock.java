// Stand-in for the absent hidden-string runtime (com.protection): a block decoder's state and its
// steps. It decodes nothing; each step throws, so a decoder that reaches it stops.
package com.protection.runtime;

public class CipherBlock {
    public int left;
    public int right;
    public int position;

    public static void transformKey(int[] key) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
}
