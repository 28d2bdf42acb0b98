// Stand-in for the absent hidden-string runtime (com.decoder.support): a decoder's state. It decodes
// nothing.
package com.decoder.support;

public class DecoderState {
    public int position;
    public int count;
    public char current;
    public char previous;
}
