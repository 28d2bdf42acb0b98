// Stand-in for the absent hidden-string runtime (com.obfuscation): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.obfuscation.strings;

public class CipherState {
    public char currentChar;
    public int index;
}
