/*
 * Shows the last page of the front tutorial, which the front adapter builds for position 3. It
 * keeps no state and only inflates its layout.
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

public class TutorialFront4Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchCounter;
    private static int branchState = 1;

    public static TutorialFront4Fragment newInstance() {
        // A plain no-argument constructor is used, so no argument Bundle has to be restored when
        // the framework recreates this fragment.
        TutorialFront4Fragment tutorialFront4Fragment = new TutorialFront4Fragment();
        branchState = (branchCounter + 23) % 128;
        return tutorialFront4Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        branchCounter = (branchState + 47) % 128;
        // Returning the inflated view unattached lets the fragment manager place it in the pager's
        // page container.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_4, container, false);
        branchState = (branchCounter + 41) % 128;
        return view;
    }
}
