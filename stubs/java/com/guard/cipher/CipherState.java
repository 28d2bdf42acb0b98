// Stand-in for the absent hidden-string runtime (com.guard.cipher): a digraph decoder's state. It decodes nothing.
package com.guard.cipher;

public class CipherState {
    public int index;
    public char first;
    public char second;
    public char firstChar;
    public char secondChar;
    public int position;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int left;
    public int right;

    public static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.cipher)");
    }

    public static int feistel(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.cipher)");
    }

    public static void transformKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.cipher)");
    }

    public static void permuteKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.cipher)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.cipher)");
    }
}
