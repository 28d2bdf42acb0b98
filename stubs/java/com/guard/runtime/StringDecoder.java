// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.guard.runtime;

public class StringDecoder {
    public int index;
    public int position;
    public static char[] decode(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
