// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.guard.strings;

public class BlockCipherState {
    public int index;
    public int left;
    public int right;
    public static void reverseKeys(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
    public static void roundFunction(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
