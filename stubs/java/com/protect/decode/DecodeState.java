// Stand-in for the absent hidden-string runtime (com.protect): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protect.decode;

public class DecodeState {
    public int index;
}
