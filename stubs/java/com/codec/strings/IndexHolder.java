// Stand-in for the absent hidden-string runtime (com.codec): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.codec.strings;

public class IndexHolder {
    public int index;
    public int length;
}
