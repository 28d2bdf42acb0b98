// Stand-in for the absent hidden-string runtime (com.runtime.crypto.reflect): the decoders look their step methods
// up here. The runtime and the encoded strings are not part of the project, so this stand-in decodes nothing: every
// class lookup fails, and a decoder that reaches it stops there.
package com.runtime.crypto.reflect;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionRegistry {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ReflectionRegistry() {
    }

    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime.crypto.reflect)");
    }
}
