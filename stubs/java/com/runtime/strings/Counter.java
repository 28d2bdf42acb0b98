// Stand-in for the absent hidden-string runtime (com.runtime.strings): a decoder's position holder. The runtime and
// the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.runtime.strings;

public class Counter {
    public int index;
}
