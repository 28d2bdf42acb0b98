// Stand-in for the absent hidden-string runtime (com.stringcipher.runtime): the decoders look their step methods
// up here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.stringcipher.runtime.reflection;

import java.util.HashMap;
import java.util.Map;

public final class MethodCache {
    public static final Map<Object, Object> methods = new HashMap<>();

    private MethodCache() {
    }

    public static Object resolveClass(int id, int length, char key) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.stringcipher.runtime)");
    }
}
