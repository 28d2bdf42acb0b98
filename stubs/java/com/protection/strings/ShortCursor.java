// Stand-in for the absent hidden-string runtime (com.protection.strings): a short-table decoder's state.
// It decodes nothing.
package com.protection.strings;

public class ShortCursor {
    public int position;
    public int count;
    public char current;
    public char previous;
}
