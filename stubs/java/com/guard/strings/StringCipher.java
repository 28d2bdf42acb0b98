// Stand-in for the absent hidden-string runtime (com.guard.strings): the key-stream cipher a decoder
// starts from. The runtime and the encoded strings are not part of the project, so this stand-in
// decodes nothing: its one step fails, and a decoder that reaches it stops there.
package com.guard.strings;

public class StringCipher {
    public int index;
    public int position;

    public static char[] decode(long key, char[] source, int offset) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.strings)");
    }
}
