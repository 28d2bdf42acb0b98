// Stand-in for the absent hidden-string runtime (com.protect.runtime): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.protect.runtime.reflect;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    public static final Map<Object, Object> cache = new HashMap<>();
    public static final Map<Object, Object> methodCache = cache;
    public static final Map<Object, Object> methods = cache;

    private ReflectionCache() {
    }

    public static Object findClass(int id, int length, char key) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protect.runtime)");
    }

    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protect.runtime)");
    }
}
