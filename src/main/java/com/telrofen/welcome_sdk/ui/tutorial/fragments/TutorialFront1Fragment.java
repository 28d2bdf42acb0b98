/*
 * Shows the first page of the front tutorial: a fragment with no state or arguments that only
 * inflates its fixed layout when the pager shows it. The front adapter calls newInstance to build
 * it for position 0.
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

public class TutorialFront1Fragment extends Fragment {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter = 0;

    public static TutorialFront1Fragment newInstance() {
        TutorialFront1Fragment tutorialFront1Fragment = new TutorialFront1Fragment();
        branchState = (branchCounter + 81) % 128;
        return tutorialFront1Fragment;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int i = branchState + 29;
        branchCounter = i % 128;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets the layout's root parameters be
        // resolved.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_1, container, false);
        branchCounter = (branchState + 43) % 128;
        return view;
    }
}
