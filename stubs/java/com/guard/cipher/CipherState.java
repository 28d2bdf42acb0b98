// Stand-in for the absent hidden-string runtime (com.guard.cipher): a digraph decoder's state. It decodes nothing.
package com.guard.cipher;

public class CipherState {
    public int index;
    public char first;
    public char second;
    public char firstChar;
    public char secondChar;
    public int position;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
