/*
 * Inflates the referred-to-executive screen and gathers its child views into one object, so an
 * activity reaches the continue button, the front and back previews and the status views through
 * fields instead of repeated lookups. The constructor is private, so the static inflate is the
 * only way to get an instance. inflate loads the layout and looks up each required child by ID in
 * a fixed order. It then either builds the binding from all of them or throws, naming the first ID
 * it could not find. Both root getters return the same ConstraintLayout, one typed and one as a
 * plain View for the ViewBinding contract.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityReferredToExecutiveBinding implements ViewBinding {
    /**
     * Root of the inflated layout. inflate casts it to ConstraintLayout, so a layout whose top
     * element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public final fields like this one are the views callers are meant to use. Each is set once
     * in the constructor and is non-null whenever inflate returns.
     */
    @NonNull
    public final LinearLayout backIdStatusContainer;

    @NonNull
    public final IncodeButton btnContinue;

    @NonNull
    public final LinearLayout frontIdStatusContainer;

    /**
     * Private views such as this one have no getter, yet inflate still requires them, so removing
     * one from the layout makes inflation throw.
     */
    @NonNull
    private ImageView ivTitleIcon;

    @NonNull
    private LinearLayout layoutHeader;

    @NonNull
    private LinearLayout layoutTitleContainer;

    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final ImageView previewIdBack;

    @NonNull
    public final ImageView previewIdFront;

    /**
     * Front and back each have their own container, preview image, status icon and status text
     * field, so each side's views are reached separately.
     */
    @NonNull
    public final ImageView totalFailureBackIdStatusIcon;

    @NonNull
    public final ImageView totalFailureFrontIdStatusIcon;

    @NonNull
    public final IncodeTextView tvTotalFailureBackIdStatus;

    @NonNull
    public final IncodeTextView tvTotalFailureFrontIdStatus;

    @NonNull
    private IncodeTextView txtUploadFailedDesc;

    @NonNull
    private IncodeTextView txtUploadFailedSubtitle;

    /**
     * Only inflate calls this, passing views it has already checked against null; the constructor
     * stores them without further checks.
     */
    private OnboardSdkActivityReferredToExecutiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backIdStatusContainer, @NonNull IncodeButton btnContinue,
            @NonNull LinearLayout frontIdStatusContainer, @NonNull ImageView ivTitleIcon,
            @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutTitleContainer,
            @NonNull FrameLayout previewContainer, @NonNull ImageView previewIdBack,
            @NonNull ImageView previewIdFront, @NonNull ImageView totalFailureBackIdStatusIcon,
            @NonNull ImageView totalFailureFrontIdStatusIcon,
            @NonNull IncodeTextView tvTotalFailureBackIdStatus,
            @NonNull IncodeTextView tvTotalFailureFrontIdStatus,
            @NonNull IncodeTextView txtUploadFailedDesc,
            @NonNull IncodeTextView txtUploadFailedSubtitle) {
        this.rootView = rootView;
        this.backIdStatusContainer = backIdStatusContainer;
        this.btnContinue = btnContinue;
        this.frontIdStatusContainer = frontIdStatusContainer;
        this.ivTitleIcon = ivTitleIcon;
        this.layoutHeader = layoutHeader;
        this.layoutTitleContainer = layoutTitleContainer;
        this.previewContainer = previewContainer;
        this.previewIdBack = previewIdBack;
        this.previewIdFront = previewIdFront;
        this.totalFailureBackIdStatusIcon = totalFailureBackIdStatusIcon;
        this.totalFailureFrontIdStatusIcon = totalFailureFrontIdStatusIcon;
        this.tvTotalFailureBackIdStatus = tvTotalFailureBackIdStatus;
        this.tvTotalFailureFrontIdStatus = tvTotalFailureFrontIdStatus;
        this.txtUploadFailedDesc = txtUploadFailedDesc;
        this.txtUploadFailedSubtitle = txtUploadFailedSubtitle;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is not attached
     * anywhere and the caller must place it, for instance with setContentView(binding.getRoot()).
     */
    @NonNull
    public static OnboardSdkActivityReferredToExecutiveBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.onboard_sdk_activity_referred_to_executive, null, false);
        // id holds the view looked up last, so a missing one can be named in the exception
        int id = R.id.backIdStatusContainer;
        // findChildViewById searches the views below root. The cast assumes this ID is a
        // LinearLayout in the layout, and a different widget type fails with a ClassCastException
        // rather than the missing-view error.
        LinearLayout backIdStatusContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
        // Each nested check gates the next lookup, so lookups stop at the first missing view and
        // later IDs are never searched.
        if (backIdStatusContainer != null) {
            id = R.id.btnContinue;
            IncodeButton btnContinue = (IncodeButton) ViewBindings.findChildViewById(root, id);
            if (btnContinue != null) {
                id = R.id.frontIdStatusContainer;
                LinearLayout frontIdStatusContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (frontIdStatusContainer != null) {
                    id = R.id.ivTitleIcon;
                    ImageView ivTitleIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (ivTitleIcon != null) {
                        id = R.id.layoutHeader;
                        LinearLayout layoutHeader = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (layoutHeader != null) {
                            id = R.id.layoutTitleContainer;
                            LinearLayout layoutTitleContainer = (LinearLayout) ViewBindings.findChildViewById(root,
                                    id);
                            if (layoutTitleContainer != null) {
                                id = R.id.previewContainer;
                                FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(root,
                                        id);
                                if (previewContainer != null) {
                                    id = R.id.previewIdBack;
                                    ImageView previewIdBack = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (previewIdBack != null) {
                                        id = R.id.previewIdFront;
                                        ImageView previewIdFront = (ImageView) ViewBindings.findChildViewById(root,
                                                id);
                                        if (previewIdFront != null) {
                                            id = R.id.totalFailureBackIdStatusIcon;
                                            ImageView totalFailureBackIdStatusIcon = (ImageView) ViewBindings
                                                    .findChildViewById(root, id);
                                            if (totalFailureBackIdStatusIcon != null) {
                                                id = R.id.totalFailureFrontIdStatusIcon;
                                                ImageView totalFailureFrontIdStatusIcon = (ImageView) ViewBindings
                                                        .findChildViewById(root, id);
                                                if (totalFailureFrontIdStatusIcon != null) {
                                                    id = R.id.tvTotalFailureBackIdStatus;
                                                    IncodeTextView tvTotalFailureBackIdStatus = (IncodeTextView) ViewBindings
                                                            .findChildViewById(root, id);
                                                    if (tvTotalFailureBackIdStatus != null) {
                                                        id = R.id.tvTotalFailureFrontIdStatus;
                                                        IncodeTextView tvTotalFailureFrontIdStatus = (IncodeTextView) ViewBindings
                                                                .findChildViewById(root, id);
                                                        if (tvTotalFailureFrontIdStatus != null) {
                                                            id = R.id.txtUploadFailedDesc;
                                                            IncodeTextView txtUploadFailedDesc = (IncodeTextView) ViewBindings
                                                                    .findChildViewById(root, id);
                                                            if (txtUploadFailedDesc != null) {
                                                                id = R.id.txtUploadFailedSubtitle;
                                                                IncodeTextView txtUploadFailedSubtitle = (IncodeTextView) ViewBindings
                                                                        .findChildViewById(root, id);
                                                                if (txtUploadFailedSubtitle != null) {
                                                                    // Reached only when every lookup above returned
                                                                    // non-null. Several parameters share a type (four
                                                                    // ImageViews, three LinearLayouts), so the argument
                                                                    // order must match the constructor exactly; a swap
                                                                    // would still compile.
                                                                    return new OnboardSdkActivityReferredToExecutiveBinding(
                                                                            (ConstraintLayout) root,
                                                                            backIdStatusContainer, btnContinue,
                                                                            frontIdStatusContainer, ivTitleIcon,
                                                                            layoutHeader, layoutTitleContainer,
                                                                            previewContainer, previewIdBack,
                                                                            previewIdFront,
                                                                            totalFailureBackIdStatusIcon,
                                                                            totalFailureFrontIdStatusIcon,
                                                                            tvTotalFailureBackIdStatus,
                                                                            tvTotalFailureFrontIdStatus,
                                                                            txtUploadFailedDesc,
                                                                            txtUploadFailedSubtitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here with id still set to the missing view. For
        // example, if previewIdBack is absent, id was last set to R.id.previewIdBack, and
        // getResourceName turns it into its package:id/previewIdBack form for the message.
        String resourceName = root.getResources().getResourceName(id);
        // An unchecked exception, so a layout that drops a required ID fails at inflate time
        // instead of on first use of the view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers can use its API without a cast.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Implements ViewBinding by returning the inflated root, which is the view the caller
     * attaches.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
