/*
 * Feeds a four-page pager with the front tutorial pages: getCount reports the page total, and
 * getItem maps each position to a newly built fragment, one class per page. It extends
 * FragmentStatePagerAdapter, so pages that scroll away can be destroyed and later rebuilt by
 * calling getItem again. For that reason each call creates a new instance rather than reusing one.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront4Fragment;

public class TutorialFrontAdapter extends FragmentStatePagerAdapter {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter = 0;

    public TutorialFrontAdapter(FragmentManager supportFragmentManager) {
        // The second argument, 1, is the behavior flag for FragmentStatePagerAdapter; in AndroidX
        // that value resumes only the current fragment.
        super(supportFragmentManager, 1);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        int i = (branchCounter = (branchState + 29) % 128) + 43;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // Four pages, matching positions 0 through 3 in getItem.
        return 4;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int position) {
        int next = (branchCounter + 23) % 128;
        branchState = next;
        // Positions map one to one onto TutorialFront1Fragment through TutorialFront4Fragment; for
        // example, position 2 gives a TutorialFront3Fragment.
        if (position == 0) {
            return TutorialFront1Fragment.newInstance();
        }
        if (position == 1) {
            TutorialFront2Fragment fragment = TutorialFront2Fragment.newInstance();
            branchState = (branchCounter + 9) % 128;
            return fragment;
        } else if (position == 2) {
            return TutorialFront3Fragment.newInstance();
        } else {
            if (position == 3) {
                return TutorialFront4Fragment.newInstance();
            }
            branchCounter = (next + 119) % 128;
            // Any position outside 0 to 3, including a negative one, falls through to null instead
            // of a fragment.
            return null;
        }
    }
}
