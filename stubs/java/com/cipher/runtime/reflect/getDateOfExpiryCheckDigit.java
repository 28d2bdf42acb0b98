// Stand-in for the absent hidden-string runtime (com.cipher.runtime): the decoders look their step methods up
// here (under its shortened names). The runtime and the encoded strings are not part of the project, so
// this stand-in decodes nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.cipher.runtime.reflect;

import java.util.HashMap;
import java.util.Map;

public final class getDateOfExpiryCheckDigit {
    public static final Map<Object, Object> OtpPresenterWhenMappings = new HashMap<>();

    private getDateOfExpiryCheckDigit() {
    }

    public static Object CipherOutputStream(int first, int second, char third) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.cipher.runtime)");
    }
}
