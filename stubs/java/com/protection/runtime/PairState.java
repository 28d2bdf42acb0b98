// Stand-in for the absent hidden-string runtime (com.protection): a pair decoder's state holder. The runtime
// and the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.protection.runtime;

public class PairState {
    public int position;
}
