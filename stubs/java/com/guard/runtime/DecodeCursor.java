// Stand-in for the absent hidden-string runtime (com.guard): a decoder's state. It decodes nothing.
package com.guard.runtime;

public class DecodeCursor {
    public int index;
    public int length;
    public int position;
    public char current;
}
