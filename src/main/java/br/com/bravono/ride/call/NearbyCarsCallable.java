/*
 * Defers a nearest-marker search. Calling call runs NearestMarkerFinder.findNearest on the
 * java.util.Map given at creation and returns the result untyped, so the caller must cast it, as
 * MarkerConsumer does.
 */
package br.com.bravono.ride.call;

import br.com.bravono.location.NearestMarkerFinder;

import java.util.Map;
import java.util.concurrent.Callable;

final class NearbyCarsCallable implements Callable {

    private final NearestMarkerFinder location;
    private final Map map;

    private NearbyCarsCallable(NearestMarkerFinder location, Map map) {
        this.location = location;
        this.map = map;
    }

    public static Callable create(NearestMarkerFinder location, Map map) {
        return new NearbyCarsCallable(location, map);
    }

    @Override
    public Object call() throws Exception {
        return location.findNearest(map);
    }
}
