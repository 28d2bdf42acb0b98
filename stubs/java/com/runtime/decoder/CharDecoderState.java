// Stand-in for the absent hidden-string runtime (com.runtime.decoder): a character decoder's state.
// It decodes nothing.
package com.runtime.decoder;

public class CharDecoderState {
    public int index;
    public int shift;
    public char current;
}
