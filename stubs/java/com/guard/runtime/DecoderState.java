// Stand-in for the absent hidden-string runtime (com.guard.runtime): a decoder's state holder. The runtime and
// the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.runtime;

public class DecoderState {
    public int index;
    public int position;
    public int count;
    public char current;
    public char previous;
}
