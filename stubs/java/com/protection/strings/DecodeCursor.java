// Stand-in for the absent hidden-string runtime (com.protection.strings): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protection.strings;

public class DecodeCursor {
    public int index;
    public int outputIndex;
    public int length;
}
