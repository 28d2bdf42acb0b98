// Stand-in for the absent hidden-string runtime (com.cipher): a decoder's state. It decodes nothing.
package com.cipher.runtime;

public class ShiftCipherState {
    public char currentChar;
    public int position;
    public int rotation;
}
