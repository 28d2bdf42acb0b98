// Stand-in for the absent hidden-string runtime (com.guard.strings): a table decoder's state holder. The runtime
// and the encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.guard.strings;

public class TableCursor {
    public int index;
}
