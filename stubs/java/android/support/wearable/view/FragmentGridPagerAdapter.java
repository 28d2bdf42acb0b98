/*
 * Stand-in for the wearable support library's FragmentGridPagerAdapter (not served): the pages of
 * a GridViewPager as fragments, by row and column.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentGridPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int column);

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    /** Puts the page's fragment in the pager. */
    void showPage(ViewGroup pager, int row, int column) {
        fragmentManager.beginTransaction().replace(pager.getId(), getFragment(row, column)).commitAllowingStateLoss();
    }
}
