// Stand-in for the absent hidden-string runtime (com.obfuscation.runtime): a decoder's position state. It decodes nothing.
package com.obfuscation.runtime;

public class DecodeState {
    public int index;
    public int offset;
    public char value;
}
