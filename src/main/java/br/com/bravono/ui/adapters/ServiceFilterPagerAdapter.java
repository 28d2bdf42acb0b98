/*
 * Feeds a ViewPager one CardFragment per ServiceFilter, creating each fragment on first request
 * and caching it in an array sized to the filter list at construction. The expanded flag reaches a
 * fragment only when it is created, so setExpanded affects only pages not yet built. getFragment
 * and getServiceFilter give callers typed access to a page's fragment and filter.
 */
package br.com.bravono.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.call.fragment.CardFragment;

import java.util.List;

public class ServiceFilterPagerAdapter extends FragmentStatePagerAdapter {

    public interface ServiceFilterListener {

        void onServiceFilterSelected(ServiceFilter serviceFilter);
    }

    private List<ServiceFilter> filters;
    private CardFragment[] fragments;

    private boolean expanded;

    public ServiceFilterPagerAdapter(List<ServiceFilter> filters, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.filters = filters;
        // Sized once here; getItem returns null for any position at or past this length.
        this.fragments = new CardFragment[this.filters.size()];
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.length <= position) {
            return null;
        }
        CardFragment fragment = fragments[position];
        if (fragment == null) {
            // Built once per position and reused afterwards, so later calls return the same
            // instance.
            fragment = CardFragment.newInstance(filters.get(position), expanded);
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    public CardFragment getFragment(int position) {
        return (CardFragment) getItem(position);
    }

    public ServiceFilter getServiceFilter(int position) {
        // An empty filter list gives null instead of calling get.
        return (getCount() == 0) ? null : filters.get(position);
    }
}
