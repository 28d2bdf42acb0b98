/*
 * Supplies one page per entry of a string array read from the app resources, titling each page
 * with that entry and giving its HistoryFragment a 1-based index.
 */
package br.com.bravono.history.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.history.HistoryFragment;

public class HistoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read once when the class is first loaded, so EasyApp must already have an instance by then;
     * the array length fixes the page count.
     */
    private static final String[] monthNames = EasyApp.getInstance().getResources().getStringArray(R.array.payment_expire_months);

    public HistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 becomes index 1, so the last of n pages gets n.
        return HistoryFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return monthNames.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return monthNames[position % monthNames.length];
    }
}
