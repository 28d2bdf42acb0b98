// Stand-in for the absent hidden-string runtime (com.runtime.strings): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.runtime.strings.lookup;

import java.util.HashMap;
import java.util.Map;

public final class Reflector {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private Reflector() {
    }

    public static Object findClass(int id, int length, char key) {
        throw new UnsupportedOperationException("hidden-string runtime absent (com.runtime.strings)");
    }
}
