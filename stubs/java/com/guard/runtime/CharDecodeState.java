// Stand-in for the absent hidden-string runtime (com.guard): a character decoder's state. It
// decodes nothing.
package com.guard.runtime;

public class CharDecodeState {
    public int length;
    public int position;
    public int offset;
    public int index;
    public int key;
    public int charKey;
    public int charIndex;
    public int tableIndex;
    public int count;
    public char current;
    public char previous;
    public char value;
}
