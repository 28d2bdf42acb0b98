// Stand-in for the absent hidden-string runtime (com.shared.decoding): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.shared.decoding;

public class DecoderState {
    public int position;
    public int step;
    public char current;
    public char previous;
}
