// Stand-in for the absent hidden-string runtime (com.protect.strings): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protect.strings;

public class FeistelState {
    public int index;
    public int left;
    public int right;

    public static void transformKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protect.strings)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protect.strings)");
    }
}
