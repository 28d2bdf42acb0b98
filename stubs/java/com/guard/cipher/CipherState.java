// Stand-in for the absent hidden-string runtime (com.guard): a pair decoder's state. It decodes
// nothing.
package com.guard.cipher;

public class CipherState {
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
