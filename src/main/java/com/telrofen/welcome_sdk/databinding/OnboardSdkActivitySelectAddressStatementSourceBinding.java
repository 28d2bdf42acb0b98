/*
 * Binds the select-address-statement-source screen. inflate loads the layout, requires six child
 * views by ID, and returns a binding whose public btnContinue is the only view callers can reach
 * directly. A missing ID raises a NullPointerException naming it, and both getters return the same
 * ConstraintLayout root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivitySelectAddressStatementSourceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeButton btnContinue;

    /**
     * Private views are still looked up and must exist, so deleting one from the layout makes
     * inflate throw even though nothing here reads it.
     */
    @NonNull
    private ImageView ivImage;

    @NonNull
    private ImageView ivLogoTop;

    @NonNull
    private IncodeTextView tvBottom;

    @NonNull
    private IncodeTextView tvSubtitle1;

    @NonNull
    private IncodeTextView tvTitle;

    /**
     * Private; built only by inflate from views already checked for null.
     */
    private OnboardSdkActivitySelectAddressStatementSourceBinding(
            @NonNull ConstraintLayout rootView, @NonNull IncodeButton btnContinue,
            @NonNull ImageView ivImage, @NonNull ImageView ivLogoTop,
            @NonNull IncodeTextView tvBottom, @NonNull IncodeTextView tvSubtitle1,
            @NonNull IncodeTextView tvTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivImage = ivImage;
        this.ivLogoTop = ivLogoTop;
        this.tvBottom = tvBottom;
        this.tvSubtitle1 = tvSubtitle1;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates with no parent and no attachment, then requires each ID in field order.
     */
    @NonNull
    public static OnboardSdkActivitySelectAddressStatementSourceBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.onboard_sdk_activity_select_address_statement_source, null, false);
        // id holds the view looked up last, so a missing one can be named in the exception
        int id = R.id.btnContinue;
        IncodeButton btnContinue = (IncodeButton) ViewBindings.findChildViewById(root, id);
        if (btnContinue != null) {
            id = R.id.ivImage;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivImage != null) {
                id = R.id.ivLogoTop;
                ImageView ivLogoTop = (ImageView) ViewBindings.findChildViewById(root, id);
                if (ivLogoTop != null) {
                    id = R.id.tvBottom;
                    IncodeTextView tvBottom = (IncodeTextView) ViewBindings.findChildViewById(root, id);
                    if (tvBottom != null) {
                        id = R.id.tvSubtitle1;
                        IncodeTextView tvSubtitle1 = (IncodeTextView) ViewBindings.findChildViewById(root, id);
                        if (tvSubtitle1 != null) {
                            id = R.id.tvTitle;
                            IncodeTextView tvTitle = (IncodeTextView) ViewBindings.findChildViewById(root, id);
                            if (tvTitle != null) {
                                // Reached only after all six checks pass. The three text view
                                // arguments share a type, so their order must match the
                                // constructor's.
                                return new OnboardSdkActivitySelectAddressStatementSourceBinding(
                                        (ConstraintLayout) root, btnContinue, ivImage, ivLogoTop, tvBottom,
                                        tvSubtitle1, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvSubtitle1 is missing, btnContinue through tvBottom have been found and
        // id holds R.id.tvSubtitle1 when the message is built.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same root as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
