// Stand-in for the absent hidden-string runtime (com.shield.strings): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.shield.strings;

public class DecodeCursor {
    public int index;
    public int length;
}
