// Stand-in for the absent hidden-string runtime (com.runtime): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.runtime.strings;

public class StreamCursor {
    public int keyPosition;
    public int position;
    public static char[] prepare(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime)");
    }
}
