// Stand-in for the absent hidden-string runtime (com.decoder.support): a decoder's method lookup. The
// runtime and the encoded strings are not part of the project, so it decodes nothing; a decoder that
// reaches it stops.
package com.decoder.support.reflect;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ReflectionCache() {
    }

    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.decoder.support)");
    }
}
