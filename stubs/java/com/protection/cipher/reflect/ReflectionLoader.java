// Stand-in for the absent hidden-string runtime (com.protection.cipher.reflect): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.protection.cipher.reflect;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionLoader {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ReflectionLoader() {
    }

    public static Object loadClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.protection.cipher.reflect)");
    }
}
