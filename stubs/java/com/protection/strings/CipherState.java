// Stand-in for the absent hidden-string runtime (com.protection.strings): a digraph or block decoder's state.
// It decodes nothing.
package com.protection.strings;

public class CipherState {
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int left;
    public int right;

    public static void expand(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.strings)");
    }

    public static int round(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.strings)");
    }
}
