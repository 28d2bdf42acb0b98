// Stand-in for the absent hidden-string runtime (com.guard.strings): a decoder's position state. It decodes nothing.
package com.guard.strings;

public class DecodeState {
    public int index;
    public int position;
    public char value;
}
