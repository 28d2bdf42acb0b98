// Stand-in for the absent hidden-string runtime (com.runtime.cipher): a pair decoder's state holder. The
// runtime and the encoded strings are not part of the project, so nothing here decodes.
package com.runtime.cipher;

public class CipherState {
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
