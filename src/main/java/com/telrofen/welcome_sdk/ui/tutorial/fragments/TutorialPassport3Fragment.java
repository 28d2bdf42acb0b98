/*
 * Shows the third passport tutorial page, which the passport adapter creates anew each time the
 * pager asks for position 2. The fragment stores nothing; its view comes entirely from one layout
 * resource inflated in onCreateView.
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

public class TutorialPassport3Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter;

    public static TutorialPassport3Fragment newInstance() {
        TutorialPassport3Fragment tutorialPassport3Fragment = new TutorialPassport3Fragment();
        int i = branchCounter;
        branchState = (i + 111) % 128;
        if ((i + 111) % 2 != 0) {
            return tutorialPassport3Fragment;
        }
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        branchCounter = (branchState + 65) % 128;
        // As on the other tutorial pages, the layout is inflated against the container for its
        // layout parameters but is not attached.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_3, container, false);
        branchState = (branchCounter + 43) % 128;
        return view;
    }
}
