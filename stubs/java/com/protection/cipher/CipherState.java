// Stand-in for the absent hidden-string runtime (com.protection.cipher): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protection.cipher;

public class CipherState {
    public int index;
    public int left;
    public int right;
    public int leftWord;
    public int rightWord;
    public int roundIndex;

    public static void reverseKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.cipher)");
    }

    public static void updateKey(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.cipher)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.cipher)");
    }

    public static void expandKey(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.cipher)");
    }

    public static int substitute(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.cipher)");
    }
}
