/*
 * Orders RideHistory items through the compareByDistance method of one given RecentFragmentAdapter
 * instance. The comparator is raw-typed, so both arguments must be RideHistory objects or the
 * casts throw ClassCastException.
 */
package br.com.bravono.ui.adapters;

import br.com.bravono.models.RideHistory;

import java.util.Comparator;

final class RecentHistoryComparator implements Comparator {
    private final RecentFragmentAdapter adapter;

    private RecentHistoryComparator(RecentFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    public static Comparator create(RecentFragmentAdapter adapter) {
        return new RecentHistoryComparator(adapter);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.adapter.compareByDistance((RideHistory) lhs, (RideHistory) rhs);
    }
}
