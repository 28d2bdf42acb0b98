// Stand-in for the absent hidden-string runtime (com.protection.strings): a digraph decoder's state.
// It decodes nothing.
package com.protection.strings;

public class CipherState {
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
