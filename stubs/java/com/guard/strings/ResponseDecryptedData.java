// Stand-in for the absent hidden-string runtime (com.guard.strings): a decoder's state. It decodes nothing.
package com.guard.strings;

public class ResponseDecryptedData {
    public int seed;
    public int index;
}
