// Stand-in for the absent hidden-string runtime (com.strings.cipher): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.strings.cipher;

public class CharCipherState {
    public int index;
    public char currentChar;
    public int rotation;
}
