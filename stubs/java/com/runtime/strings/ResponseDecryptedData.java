// Stand-in for the absent hidden-string runtime (com.runtime.strings): a decoder's state (under its shortened
// name). The runtime and the encoded strings are not part of the project, so nothing here decodes.
package com.runtime.strings;

public class ResponseDecryptedData {
    public int index;
    public int shift;
}
