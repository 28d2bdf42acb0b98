// Stand-in for the absent hidden-string runtime (com.runtime.cipher): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.runtime.cipher;

public class CharShiftState {
    public int index;
    public char current;
    public int shift;
}
