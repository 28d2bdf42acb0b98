// Stand-in for the absent hidden-string runtime (com.guard): a string decoder's state. It decodes
// nothing.
package com.guard.runtime;

public class StringDecodeState {
    public int tableIndex;
    public int outputCount;
    public char currentChar;
    public char previousChar;
}
