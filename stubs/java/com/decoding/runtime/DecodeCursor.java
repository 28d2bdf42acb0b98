// Stand-in for the absent hidden-string runtime (com.decoding.runtime): a decoder's position. It decodes nothing.
package com.decoding.runtime;

public class DecodeCursor {
    public int position;
}
