// Stand-in for the absent hidden-string runtime (com.guard): the state of a decoder that works on a table of
// longs. It decodes nothing.
package com.guard.runtime;

public class LongDecodeState {
    public int index;
}
