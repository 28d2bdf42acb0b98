// Stand-in for the absent hidden-string runtime (com.guard): a decoder's loop counter. It decodes
// nothing.
package com.guard.runtime;

public class LoopCounter {
    public int position;
}
