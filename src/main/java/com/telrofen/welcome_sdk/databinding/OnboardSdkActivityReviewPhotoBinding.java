/*
 * Inflates the photo review screen and binds its two buttons, two guidelines, preview image and
 * two texts, reachable only through the static inflate. inflate looks up each ID in turn and
 * builds the binding when all seven are found. Otherwise it throws, naming the first one missing.
 * The root ConstraintLayout is offered both typed and as a View.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityReviewPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeButton btnContinue;

    @NonNull
    public final IncodeButton btnScanAgain;

    /**
     * Guidelines sit in the view hierarchy, so they are looked up and required like any other
     * child, even though they are private here.
     */
    @NonNull
    private Guideline buttonsGuideline;

    @NonNull
    private Guideline guideline2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    private IncodeTextView subtitle;

    @NonNull
    private IncodeTextView title;

    /**
     * Private; inflate is the only caller and passes views already checked for null.
     */
    private OnboardSdkActivityReviewPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeButton btnContinue, @NonNull IncodeButton btnScanAgain,
            @NonNull Guideline buttonsGuideline, @NonNull Guideline guideline2,
            @NonNull ImageView imageView, @NonNull IncodeTextView subtitle,
            @NonNull IncodeTextView title) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnScanAgain = btnScanAgain;
        this.buttonsGuideline = buttonsGuideline;
        this.guideline2 = guideline2;
        this.imageView = imageView;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Inflates without a parent or attachment, so the caller attaches the returned root itself.
     */
    @NonNull
    public static OnboardSdkActivityReviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.onboard_sdk_activity_review_photo, null, false);
        // id holds the view looked up last, so a missing one can be named in the exception
        int id = R.id.btnContinue;
        IncodeButton btnContinue = (IncodeButton) ViewBindings.findChildViewById(root, id);
        // Each check nests the next, so lookups halt at the first missing view and id keeps that
        // view's ID.
        if (btnContinue != null) {
            id = R.id.btnScanAgain;
            IncodeButton btnScanAgain = (IncodeButton) ViewBindings.findChildViewById(root, id);
            if (btnScanAgain != null) {
                id = R.id.buttonsGuideline;
                Guideline buttonsGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                if (buttonsGuideline != null) {
                    id = R.id.guideline2;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(root, id);
                    if (guideline2 != null) {
                        id = R.id.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (imageView != null) {
                            id = R.id.subtitle;
                            IncodeTextView subtitle = (IncodeTextView) ViewBindings.findChildViewById(root, id);
                            if (subtitle != null) {
                                id = R.id.title;
                                IncodeTextView title = (IncodeTextView) ViewBindings.findChildViewById(root, id);
                                if (title != null) {
                                    // Reached only once all seven lookups return non-null. The two
                                    // buttons share a type, as do the two guidelines and the two
                                    // texts, so a swapped argument would compile silently.
                                    return new OnboardSdkActivityReviewPhotoBinding((ConstraintLayout) root,
                                            btnContinue, btnScanAgain, buttonsGuideline, guideline2, imageView,
                                            subtitle, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the last ID looked up, which is the missing one. If title is absent, the
        // message names R.id.title's resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same ConstraintLayout as getRoot, without the cast to View.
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
