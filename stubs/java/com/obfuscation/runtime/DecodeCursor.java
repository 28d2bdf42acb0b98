// Stand-in for the absent hidden-string runtime (com.obfuscation): a decoder's cursor. It decodes
// nothing.
package com.obfuscation.runtime;

public class DecodeCursor {
    public int position;
}
