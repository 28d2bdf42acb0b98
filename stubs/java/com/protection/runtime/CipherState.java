// Stand-in for the absent hidden-string runtime (com.protection): a decoder's state. It decodes nothing.
package com.protection.runtime;

public class CipherState {
    public char keyChar;
    public int index;
    public char output;
}
