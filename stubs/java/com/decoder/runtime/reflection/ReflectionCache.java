// Stand-in for the absent hidden-string runtime (com.decoder.runtime.reflection): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.decoder.runtime.reflection;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    public static final Map<Object, Object> methodCache = new HashMap<>();
    public static final Map<Object, Object> methods = methodCache;

    private ReflectionCache() {
    }

    public static Object resolveClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.decoder.runtime.reflection)");
    }

    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.decoder.runtime.reflection)");
    }
}
