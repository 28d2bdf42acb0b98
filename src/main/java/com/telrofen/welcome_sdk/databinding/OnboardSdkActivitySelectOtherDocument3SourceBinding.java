/*
 * Implements ViewBinding by handing back the private rootLayout ConstraintLayout from getRoot; the
 * class itself declares no constructor, inflate or bind method.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkActivitySelectOtherDocument3SourceBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
