// Stand-in for the absent hidden-string runtime (com.guard): a shifting decoder's state holder. The runtime and
// the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.runtime;

public class CharShiftState {
    public int index;
    public int shift;
    public char current;
}
