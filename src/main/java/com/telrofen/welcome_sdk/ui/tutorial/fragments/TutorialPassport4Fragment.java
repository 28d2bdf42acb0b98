/*
 * Shows the closing page of the passport tutorial, which the passport adapter builds for position
 * 3. Like the other pages it takes no arguments, and its onCreateView only inflates a single
 * layout. Changing what this page shows therefore means editing that layout resource rather than
 * this class.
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

public class TutorialPassport4Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter;

    public static TutorialPassport4Fragment newInstance() {
        TutorialPassport4Fragment tutorialPassport4Fragment = new TutorialPassport4Fragment();
        int i = branchState;
        branchCounter = (i + 41) % 128;
        if ((i + 41) % 2 != 0) {
            throw null;
        }
        return tutorialPassport4Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int i = branchCounter + 113;
        branchState = i % 128;
        // The container is passed so the layout's root can read its layout parameters; attaching
        // the view is left to the fragment manager.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_4, container, false);
        branchState = (branchCounter + 61) % 128;
        return view;
    }
}
