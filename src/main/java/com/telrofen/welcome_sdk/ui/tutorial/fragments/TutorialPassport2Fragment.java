/*
 * Shows the second passport tutorial page, which the passport adapter supplies for position 1.
 * newInstance builds the fragment without arguments, and onCreateView inflates the page's fixed
 * layout, so every instance shows the same content.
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

public class TutorialPassport2Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchCounter;
    private static int branchState = 1;

    public static TutorialPassport2Fragment newInstance() {
        TutorialPassport2Fragment tutorialPassport2Fragment = new TutorialPassport2Fragment();
        int i = branchCounter + 109;
        branchState = i % 128;
        if (i % 2 == 0) {
            int trap = 66 / 0;
        }
        return tutorialPassport2Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        branchState = (branchCounter + 89) % 128;
        // false keeps the view detached so the fragment framework can attach it to the container
        // after this method returns.
        return inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_2, container, false);
    }
}
