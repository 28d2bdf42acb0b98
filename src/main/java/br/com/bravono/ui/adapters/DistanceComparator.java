/*
 * Holds one shared, stateless comparator that orders places by calling
 * PlacesNearbyAdapter.compareByDistance. It is raw-typed, so both arguments must be Place objects
 * or the casts throw ClassCastException.
 */
package br.com.bravono.ui.adapters;

import br.com.bravono.models.Place;

import java.util.Comparator;

final class DistanceComparator implements Comparator {

    private static final DistanceComparator INSTANCE = new DistanceComparator();

    private DistanceComparator() {

    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return PlacesNearbyAdapter.compareByDistance((Place) lhs, (Place) rhs);
    }
}
