// Stand-in for the absent hidden-string runtime (com.obfuscation.decoder): a long-key decoder. It decodes nothing:
// preparing its input fails, so a decoder that reaches it stops there.
package com.obfuscation.decoder;

public class StringDecoder {
    public int position;
    public int offset;

    public static char[] decode(long key, char[] chars, int length) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.obfuscation.decoder)");
    }
}
