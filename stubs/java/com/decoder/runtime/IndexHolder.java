// Stand-in for the absent hidden-string runtime (com.decoder.runtime): a decoder's state holder. The runtime and
// the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.decoder.runtime;

public class IndexHolder {
    public int index;
}
