// Stand-in for the absent hidden-string runtime (com.protection): a decoder's method lookup. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.protection.runtime.reflection;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    public static final Map<Object, Object> cache = new HashMap<>();
    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
    public static final Map<Object, Object> methodCache = new HashMap<>();
    public static final Map<Object, Object> methods = methodCache;
    public static Object resolveClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
}
