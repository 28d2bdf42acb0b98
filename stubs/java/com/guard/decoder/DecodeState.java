// Stand-in for the absent hidden-string runtime (com.guard.decoder): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.decoder;

public class DecodeState {
    public int index;
    public char currentChar;
    public char charA;
    public char charB;
    public int x;
    public int y;
    public int y1;
    public int width;
}
