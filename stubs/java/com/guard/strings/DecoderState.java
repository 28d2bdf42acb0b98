// Stand-in for the absent hidden-string runtime (com.guard.strings): a decoder's position state.
// It decodes nothing.
package com.guard.strings;

public class DecoderState {
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int index;
    public int seed;
}
