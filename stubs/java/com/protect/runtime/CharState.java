// Stand-in for the absent hidden-string runtime (com.protect.runtime): a decoder's state. It decodes nothing.
package com.protect.runtime;

public class CharState {
    public int index;
    public int shift;
    public char value;
}
