// Stand-in for the absent hidden-string runtime under the root `support`: a decoder's method lookup.
// The runtime and the encoded strings are not part of the project, so it decodes nothing; a decoder
// that reaches it stops.
package support;

import java.util.HashMap;
import java.util.Map;

public final class ServiceOnboardingBuilder {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ServiceOnboardingBuilder() {
    }

    public static Object resolveClass(Object... arguments) {
        throw new UnsupportedOperationException("hidden-string runtime absent (support)");
    }
}
