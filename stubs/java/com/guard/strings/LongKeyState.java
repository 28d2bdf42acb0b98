// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.guard.strings;

public class LongKeyState {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] text, int seed) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
