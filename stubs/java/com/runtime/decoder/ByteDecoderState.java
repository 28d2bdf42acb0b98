// Stand-in for the absent hidden-string runtime (com.runtime.decoder): a byte decoder's state. It
// decodes nothing.
package com.runtime.decoder;

public class ByteDecoderState {
    public int index;
    public int count;
    public char current;
    public char previous;
}
