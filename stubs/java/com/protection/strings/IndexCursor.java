// Stand-in for the absent hidden-string runtime (com.protection.strings): a decoder's position. It decodes nothing.
package com.protection.strings;

public class IndexCursor {
    public int index;
}
