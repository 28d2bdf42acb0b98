// Stand-in for the absent hidden-string runtime (com.support): a decoder's state. It decodes nothing.
package com.support.strings;

public class CharDecoderState {
    public char current;
    public int index;
    public int rotation;
}
