// Stand-in for the absent hidden-string runtime (com.obfuscation): a key-stream decoder's state holder. The runtime
// and the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.obfuscation.strings;

public class KeystreamState {
    public int index;
    public char value;
}
