// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.guard.strings;

public class CharCipherState {
    public int index;
    public char value;
}
