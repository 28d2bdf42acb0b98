// Stand-in for the absent hidden-string runtime (com.protection): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every lookup fails, and a decoder that reaches it stops there.
package com.protection.runtime.loader;

import java.util.HashMap;
import java.util.Map;

public final class ClassResolver {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ClassResolver() {
    }

    public static Object resolve(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection)");
    }
}
