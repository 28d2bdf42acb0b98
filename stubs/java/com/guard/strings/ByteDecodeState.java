// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. It decodes nothing.
package com.guard.strings;

public class ByteDecodeState {
    public int count;
    public char current;
    public int position;
    public char previous;
}
