// Stand-in for the absent hidden-string runtime (com.stringguard): a decoder's state. It decodes nothing.
package com.stringguard.runtime;

public class DecodeState {
    public char current;
    public int index;
}
