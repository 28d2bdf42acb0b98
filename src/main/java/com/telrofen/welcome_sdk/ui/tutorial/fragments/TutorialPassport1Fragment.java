/*
 * Shows the first passport tutorial page, which the passport adapter creates for position 0. This
 * stateless fragment inflates one layout and returns it.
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

public class TutorialPassport1Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter;

    public static TutorialPassport1Fragment newInstance() {
        TutorialPassport1Fragment tutorialPassport1Fragment = new TutorialPassport1Fragment();
        branchCounter = (branchState + 75) % 128;
        return tutorialPassport1Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int i = branchCounter;
        branchState = (i + 55) % 128;
        // The inflated view is returned directly. onCreateView runs again whenever the pager
        // rebuilds this page, so each rebuild produces a fresh view.
        return inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_1, container, false);
    }
}
