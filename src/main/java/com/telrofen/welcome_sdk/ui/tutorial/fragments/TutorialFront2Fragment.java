/*
 * Shows the second front tutorial page, which the front adapter builds for position 1. It holds no
 * arguments and only inflates one layout in onCreateView. Creation goes through newInstance rather
 * than the constructor.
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

public class TutorialFront2Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter;

    public static TutorialFront2Fragment newInstance() {
        TutorialFront2Fragment tutorialFront2Fragment = new TutorialFront2Fragment();
        int i = branchState;
        branchCounter = (i + 53) % 128;
        if ((i + 53) % 2 != 0) {
            throw null;
        }
        return tutorialFront2Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int i = branchState;
        branchCounter = (i + 93) % 128;
        // The container supplies layout parameters only; false leaves attaching the view to the
        // fragment framework, which adds it after onCreateView returns.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_2, container, false);
        branchState = (branchCounter + 23) % 128;
        return view;
    }
}
