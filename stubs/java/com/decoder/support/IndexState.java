// Stand-in for the absent hidden-string runtime (com.decoder.support): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.decoder.support;

public class IndexState {
    public int index;
    public int length;
    public int key;
    public int rotation;
    public char current;
}
