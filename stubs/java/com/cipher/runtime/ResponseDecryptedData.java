// Stand-in for the absent hidden-string runtime (com.cipher): a decoder's state. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.cipher.runtime;

public class ResponseDecryptedData {
    public int index;
    public int seed;
}
