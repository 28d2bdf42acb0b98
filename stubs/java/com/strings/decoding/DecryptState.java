// Stand-in for the absent hidden-string runtime (com.strings): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.strings.decoding;

public class DecryptState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
