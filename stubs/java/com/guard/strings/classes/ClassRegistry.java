// Stand-in for the absent hidden-string runtime (com.guard.strings.classes): the decoders look their step methods
// up here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.guard.strings.classes;

import java.util.HashMap;
import java.util.Map;

public final class ClassRegistry {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ClassRegistry() {
    }

    public static Object loadClass(int id, int length, char key) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.guard.strings.classes)");
    }
}
