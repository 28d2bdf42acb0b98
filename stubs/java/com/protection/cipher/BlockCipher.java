// Stand-in for the absent hidden-string runtime (com.protection): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.protection.cipher;

public class BlockCipher {
    public int blockIndex;
    public int left;
    public int right;
    public static void expandKey(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
    public static void roundFunction(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
}
