// Stand-in for the absent hidden-string runtime (com.guard.text): a keyed decoder's state. The runtime and
// the encoded strings are not part of the project, so it decodes nothing: preparing a table throws, and a
// decoder that reaches it stops there.
package com.guard.text;

public class StringDecoder {
    public int position;
    public int keyIndex;

    public static char[] transform(long key, char[] chars, int offset) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.text)");
    }
}
