// Stand-in for the absent hidden-string runtime (com.security): a decoder's method lookup. The runtime and the
// encoded strings are not part of the project, so it decodes nothing; a decoder that reaches it stops.
package com.security.strings;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static final class ClassTable {
        public static Object loadClass(Object... arguments) {
            throw new UnsupportedOperationException("hidden-string runtime absent (com.security)");
        }
        public static final Map<Object, Object> methods = new HashMap<>();
    }
}
