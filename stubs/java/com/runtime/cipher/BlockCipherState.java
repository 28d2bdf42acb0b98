// Stand-in for the absent hidden-string runtime (com.runtime.cipher): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.runtime.cipher;

public class BlockCipherState {
    public int index;
    public int key;
    public int rotation;
    public int left;
    public int right;
    public char current;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;

    public static void mixKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime.cipher)");
    }

    public static void prepareKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime.cipher)");
    }

    public static int scramble(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime.cipher)");
    }

    public static int substitute(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime.cipher)");
    }
}
