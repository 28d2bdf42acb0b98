// Stand-in for the absent hidden-string runtime (com.guard.runtime): a decoder's state and its first step. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.runtime;

public class KeyStreamState {
    public int index;
    public int length;
    public int position;
    public int offset;
    public int count;
    public char current;
    public char previous;
    public int cursor;

    public static char[] prepare(long key, char[] source, int length) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.runtime)");
    }
}
