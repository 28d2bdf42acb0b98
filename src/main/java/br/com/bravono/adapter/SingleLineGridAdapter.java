/*
 * Supplies fragments to a wearable grid pager as one row with one column per list entry. It also
 * remembers the last fragment it handed out, so getCurrentFragment returns the page the pager most
 * recently asked for.
 */
package br.com.bravono.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import java.util.List;

public class SingleLineGridAdapter extends FragmentGridPagerAdapter {

    private Fragment mCurrentFragment;
    private List<Fragment> mFragments;

    public SingleLineGridAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        setFragments(fragments);
    }

    @Override
    public Fragment getFragment(int row, int column) {

        // The row argument is not used because there is only one row. When the list is null, the
        // fragment returned by the previous call is returned again, or null if there was none.
        if (getFragments() != null) {
            mCurrentFragment = getFragments().get(column);
        }

        return mCurrentFragment;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int row) {
        return getFragments().size();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    private void setFragments(List<Fragment> mFragments) {
        this.mFragments = mFragments;
    }
}
