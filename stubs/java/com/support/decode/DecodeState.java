// Stand-in for the absent hidden-string runtime (com.support.decode): a char decoder's state. It decodes nothing.
package com.support.decode;

public class DecodeState {
    public int index;
    public char output;
}
