// Stand-in for the absent hidden-string runtime (com.strings): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.strings.decoder;

public class ShiftCipherState {
    public int index;
    public int rotation;
    public char current;
}
