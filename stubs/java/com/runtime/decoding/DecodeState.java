// Stand-in for the absent hidden-string runtime (com.runtime): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.runtime.decoding;

public class DecodeState {
    public int index;
    public int seed;
}
