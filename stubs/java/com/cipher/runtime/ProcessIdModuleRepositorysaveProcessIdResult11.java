// Stand-in for the absent hidden-string runtime (com.cipher.runtime): a block decoder's state and its key
// steps. The runtime and the encoded strings are not part of the project, so nothing here decodes: each
// step throws, and a decoder that reaches it stops there.
package com.cipher.runtime;

public class ProcessIdModuleRepositorysaveProcessIdResult11 {
    public int dispatchDisplayHint;
    public int getDateOfExpiryCheckDigit;
    public int cancel;

    public static void shuffleKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.cipher.runtime)");
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.cipher.runtime)");
    }
}
