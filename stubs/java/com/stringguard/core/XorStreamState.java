// Stand-in for the absent hidden-string runtime (com.stringguard.core): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.stringguard.core;

public class XorStreamState {
    public int position;
    public int offset;

    public static char[] prepare(long seed, char[] chars, int length) {
        throw new UnsupportedOperationException("hidden-string runtime absent");
    }
}
