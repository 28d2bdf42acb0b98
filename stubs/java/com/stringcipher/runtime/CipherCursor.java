// Stand-in for the absent hidden-string runtime (com.stringcipher.runtime): a decoder's position. It decodes nothing.
package com.stringcipher.runtime;

public class CipherCursor {
    public int index;
}
