// Stand-in for the absent hidden-string runtime (com.guard.strings): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.guard.strings.lookup;

import java.util.HashMap;
import java.util.Map;

public final class MethodRegistry {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private MethodRegistry() {
    }

    public static Object loadClass(int id, int length, char key) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.strings)");
    }
}
