// Stand-in for the absent hidden-string runtime (com.protection): a decoder's position. It decodes nothing.
package com.protection.runtime;

public class CipherCursor {
    public int index;
}
