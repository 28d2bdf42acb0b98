// Stand-in for the absent hidden-string runtime (com.shared.decoding): the decoders look their step methods up
// here. The runtime and the encoded strings are not part of the project, so this stand-in decodes
// nothing: every class lookup fails, and a decoder that reaches it stops there.
package com.shared.decoding;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    private ReflectionCache() {
    }

    public static final class Loader {
        public static final Map<Object, Object> cache = new HashMap<>();

        private Loader() {
        }

        public static Object resolveClass(Object... arguments) {
            throw new UnsupportedOperationException("hidden-string runtime absent (com.shared.decoding)");
        }

        public static Object loadClass(Object... arguments) {
            throw new UnsupportedOperationException("hidden-string runtime absent (com.shared.decoding)");
        }
    }
}
