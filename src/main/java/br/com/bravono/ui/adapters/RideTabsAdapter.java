/*
 * Builds the pager's tabs once in the constructor, each a title and an already created fragment,
 * and serves them by position. With hideNearby the pages are favorites and recent. Otherwise they
 * are favorites, nearby and recent. Every fragment gets the same location and hideNearby values.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.bravono.R;
import br.com.bravono.favorite.FavoritesFragment;
import br.com.bravono.ui.fragments.NearbyPlacesFragment;
import br.com.bravono.ui.fragments.RecentPlacesFragment;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment adapter for the favorites, nearby and recent tabs.
 */
public class RideTabsAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Tab> tabs;
    private LatLng location;
    private boolean hideNearby;

    public RideTabsAdapter(Context context, FragmentManager fm, LatLng location, boolean hideNearby) {
        super(fm);
        this.tabs = new ArrayList<>();

        this.context = context;
        this.location = location;
        this.hideNearby = hideNearby;

        // The tab order set here is the pager order, so the position of each page depends on
        // hideNearby.
        if (this.hideNearby)
            addFavoritesAndRecent();
        else
            addAllTabs();
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned for a position on every call; none is created
        // here.
        return this.tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabs.get(position).title;
    }

    /**
     * Add the favorites and recent tab only.
     */
    private void addFavoritesAndRecent() {
        this.tabs.add(createFavoritesTab());
        this.tabs.add(createRecentTab());
    }

    /**
     * Add all tabs.
     */
    private void addAllTabs() {
        this.tabs.add(createFavoritesTab());
        this.tabs.add(createNearbyTab());
        this.tabs.add(createRecentTab());
    }

    /**
     * Create the recent places fragment.
     */
    @NonNull
    private Tab createRecentTab() {
        Tab recent = new Tab();
        recent.title = this.context.getString(R.string.recent);
        recent.fragment = RecentPlacesFragment.newInstance(this.hideNearby, this.location);
        return recent;
    }

    /**
     * Create the favorites fragment.
     */
    @NonNull
    private Tab createFavoritesTab() {
        Tab favorite = new Tab();
        favorite.title = context.getString(R.string.favorites);
        // The favorites fragment is also passed true, which the other tabs don't receive.
        favorite.fragment = FavoritesFragment.newInstance(this.hideNearby, this.location, true);
        return favorite;
    }

    /**
     * Create the nearby fragment.
     */
    @NonNull
    private Tab createNearbyTab() {
        Tab nearby = new Tab();
        nearby.title = this.context.getString(R.string.nearby);
        nearby.fragment = NearbyPlacesFragment.newInstance(hideNearby, this.location);
        return nearby;
    }

    /**
     * Pairs a tab's page title with its fragment; both are set when the tab is created.
     */
    private static class Tab {
        String title;
        Fragment fragment;
    }
}
