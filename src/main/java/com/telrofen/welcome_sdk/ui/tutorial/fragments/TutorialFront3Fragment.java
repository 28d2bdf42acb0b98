/*
 * Shows the third front tutorial page, which the front adapter returns for position 2. It carries
 * no data of its own: newInstance creates an empty fragment, and onCreateView inflates the
 * matching layout into the pager's container each time the page's view is rebuilt.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront3Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchCounter;
    private static int branchState = 1;

    public static TutorialFront3Fragment newInstance() {
        TutorialFront3Fragment tutorialFront3Fragment = new TutorialFront3Fragment();
        int i = branchState + 31;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return tutorialFront3Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        branchState = (branchCounter + 41) % 128;
        // Inflated without attaching, because Fragment expects onCreateView to return an
        // unattached view.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_3, container, false);
        int i = branchState + 105;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 98 / 0;
        }
        return view;
    }
}
