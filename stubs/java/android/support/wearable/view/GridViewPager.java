/*
 * Stand-in for the wearable support library's GridViewPager (not served): shows its adapter's
 * first page (row 0, column 0); the host has no swipes.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GridViewPager extends FrameLayout {

    private FragmentGridPagerAdapter adapter;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentGridPagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getRowCount() > 0 && adapter.getColumnCount(0) > 0) {
            adapter.showPage(this, 0, 0);
        }
    }

    public FragmentGridPagerAdapter getAdapter() {
        return adapter;
    }
}
