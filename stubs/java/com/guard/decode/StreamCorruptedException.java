// Stand-in for the absent hidden-string runtime (com.guard): a pair decoder's state holder (under its
// shortened name). The runtime and the encoded strings are not part of the project, so nothing here decodes.
package com.guard.decode;

public class StreamCorruptedException {
    public int position;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int secondRow;
    public int dateValue;
    public int connectionTime;
}
