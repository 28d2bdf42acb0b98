/*
 * Serves the passport tutorial in the same way the front adapter serves its pages. A four-page
 * FragmentStatePagerAdapter turns positions 0 to 3 into new TutorialPassport1Fragment through
 * TutorialPassport4Fragment instances. The pager calls getCount to size itself and getItem
 * whenever it needs a page it does not currently hold.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport4Fragment;

public class TutorialPassportAdapter extends FragmentStatePagerAdapter {
    // Opaque counters that do not affect the results.
    private static int branchCounter = 0;
    private static int branchState = 1;

    public TutorialPassportAdapter(FragmentManager supportFragmentManager) {
        // Flag 1 tells FragmentStatePagerAdapter to move only the visible page to the resumed
        // state.
        super(supportFragmentManager, 1);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        branchCounter = (branchState + 33) % 128;
        // Must stay equal to the number of positions getItem maps to a fragment, or the pager
        // would ask for a position that returns null.
        return 4;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int position) {
        branchCounter = (branchState + 75) % 128;
        if (position == 0) {
            return TutorialPassport1Fragment.newInstance();
        }
        if (position == 1) {
            return TutorialPassport2Fragment.newInstance();
        }
        if (position == 2) {
            TutorialPassport3Fragment fragment = TutorialPassport3Fragment.newInstance();
            branchCounter = (branchState + 49) % 128;
            return fragment;
        } else if (position != 3) {
            return null;
        } else {
            return TutorialPassport4Fragment.newInstance();
        }
    }
}
