// Stand-in for the absent hidden-string runtime (com.protection.strings): a char-table decoder's state.
// It decodes nothing.
package com.protection.strings;

public class CharCursor {
    public int index;
    public char current;
}
