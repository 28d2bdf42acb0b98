// Stand-in for the absent hidden-string runtime (com.guard): a stream decoder. It decodes nothing:
// decrypt throws, so a decoder that reaches it stops there.
package com.guard.runtime;

public class CharStreamDecoder {
    public int index;
    public int position;

    public static char[] decrypt(long key, char[] input, int seed) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
