// Stand-in for the absent hidden-string runtime (com.protection): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.protection.runtime;

public class DecodeBuffer {
    public char currentChar;
    public int position;
    public int shift;
}
