// Stand-in for the absent hidden-string runtime (com.stringguard): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.stringguard.runtime;

public class CipherState {
    public int index;
    public char outputChar;
}
