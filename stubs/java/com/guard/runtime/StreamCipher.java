// Stand-in for the absent hidden-string runtime (com.guard): the key stream that decrypts a bundled,
// encrypted asset. The runtime and its keys are not part of the project, so it decrypts nothing: it
// throws when it is set up, and a screen that reads such an asset stops there.
package com.guard.runtime;

import java.io.InputStream;

public class StreamCipher {
    public StreamCipher(InputStream source, int key, int streamKey, short variant, int streamSeed, int offset) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
