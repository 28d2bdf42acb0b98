// Stand-in for the absent hidden-string runtime (com.obfuscation): a rotating decoder's state holder. The runtime
// and the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.obfuscation.strings;

public class RotationState {
    public int index;
    public int shift;
    public char current;
}
