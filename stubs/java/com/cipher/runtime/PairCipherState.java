// Stand-in for the absent hidden-string runtime (com.cipher): a decoder's state. It decodes nothing.
package com.cipher.runtime;

public class PairCipherState {
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int position;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
}
