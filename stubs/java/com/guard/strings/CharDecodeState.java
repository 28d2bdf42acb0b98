// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. It decodes nothing.
package com.guard.strings;

public class CharDecodeState {
    public char current;
    public int index;
    public int shift;
}
