// Stand-in for the absent hidden-string runtime (com.codec.runtime): a decoder's position state. It decodes nothing.
package com.codec.runtime;

public class DecodeCursor {
    public int index;
}
