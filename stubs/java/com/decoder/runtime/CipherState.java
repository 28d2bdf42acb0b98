// Stand-in for the absent hidden-string runtime (com.decoder.runtime): a digraph decoder's state. The runtime
// and the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.decoder.runtime;

public class CipherState {
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
