// Stand-in for the absent hidden-string runtime (com.obfuscation): a decoder's method lookup. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.obfuscation.strings.reflection;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.obfuscation)");
    }
    public static final Map<Object, Object> methodCache = new HashMap<>();

    public static Object findClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.obfuscation)");
    }
}
