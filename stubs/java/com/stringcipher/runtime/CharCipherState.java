// Stand-in for the absent hidden-string runtime (com.stringcipher.runtime): a decoder's state. The runtime
// and the encoded strings are not part of the project, so it decodes nothing: preparing a table throws,
// and a decoder that reaches it stops there.
package com.stringcipher.runtime;

public class CharCipherState {
    public int index;
    public int offset;

    public static char[] prepareChars(long key, char[] source, int seed) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.stringcipher.runtime)");
    }
}
