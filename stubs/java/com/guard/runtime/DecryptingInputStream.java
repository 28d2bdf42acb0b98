// Stand-in for the absent hidden-string runtime (com.guard): the stream that reads a bundled asset
// through its key stream. The runtime is not part of the project, so it decrypts nothing: each read
// throws.
package com.guard.runtime;

import java.io.InputStream;

public class DecryptingInputStream extends InputStream {
    public DecryptingInputStream(StreamCipher cipher) {
    }

    @Override
    public int read() {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard)");
    }
}
