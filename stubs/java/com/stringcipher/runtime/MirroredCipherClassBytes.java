// Stand-in for the absent hidden-string runtime (com.stringcipher.runtime): a decoder's state holder. The runtime and the
// encoded strings are not part of the project, so nothing here decodes; a decoder stops at the lookup.
package com.stringcipher.runtime;

public class MirroredCipherClassBytes {
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
