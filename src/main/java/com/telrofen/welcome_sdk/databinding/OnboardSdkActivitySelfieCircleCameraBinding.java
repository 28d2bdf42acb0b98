/*
 * Inflates the selfie circle camera layout and gathers its child views into one holder so screen
 * code can reach them as fields. The static inflate method inflates the layout detached and looks
 * up each required child by ID in a fixed order. Only when every required child is found does it
 * pass them all to the private constructor; the first missing one stops the chain and raises a
 * NullPointerException naming that ID. getRoot and getRootContainer both return the inflated
 * ConstraintLayout, the latter with its concrete type.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

/**
 * Instances come only from inflate, since the constructor is private; each instance is tied to the
 * one view tree inflated for it, and every view field refers to a view inside that tree.
 */
public final class OnboardSdkActivitySelfieCircleCameraBinding implements ViewBinding {
    /**
     * The inflated layout root; inflate passes the same object a second time as rootLayout, so
     * both fields hold one instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final IncodeButton btnShutter;

    /**
     * Holds the root again (see rootView); it is private with no accessor in this class, so
     * callers get the same ConstraintLayout through getRootContainer.
     */
    @NonNull
    private ConstraintLayout rootLayout;

    /**
     * Like cameraPreview, spoofWarningContainer and txtSpoofWarning, this field is private with no
     * getter here, so code outside the class cannot reach this view through the binding, only
     * through the view tree itself.
     */
    @NonNull
    private View cameraLidBackground;

    @NonNull
    public final IncodeTextView cameraLidText;

    @NonNull
    private FrameLayout cameraPreview;

    @NonNull
    public final ImageView circleMainAnchor;

    @NonNull
    public final OverlayWithHoleImageView circularCameraOverlay;

    @NonNull
    public final ImageView ivBaseGrayCircleCameraOutline;

    @NonNull
    public final ImageView ivDetectingCameraOutline;

    @NonNull
    public final ImageView ivFailCameraOutline;

    @NonNull
    public final ImageView ivFailCircleCameraOutline;

    @NonNull
    public final ImageView ivGetReadyCameraOutline;

    @NonNull
    public final ImageView ivGrayCircleCameraOutline;

    @NonNull
    public final ImageView ivLogoTop;

    @NonNull
    public final ImageView ivOvalFaceFrame;

    @NonNull
    public final ImageView ivSelfieLogoTop;

    @NonNull
    public final ImageView ivSuccessCameraOutline;

    @NonNull
    public final IncodeTextView manualCaptureInstructions;

    @Nullable
    public final ProgressBar progressBar;

    @NonNull
    public final IncodeTextView tvCustom;

    @NonNull
    public final IncodeTextView tvFeedback;

    @NonNull
    private LinearLayout spoofWarningContainer;

    @NonNull
    private IncodeTextView txtSpoofWarning;

    @NonNull
    public final IncodeTextView txtTopMessage;

    /**
     * Stores each argument in its field without checks; the non-null arguments are guaranteed only
     * because inflate calls this after confirming that every required lookup returned a view.
     */
    private OnboardSdkActivitySelfieCircleCameraBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull LinearLayout bgSpoofWarning, @NonNull LinearLayout bottomContainer,
                                                        @NonNull IncodeButton btnShutter, @NonNull ConstraintLayout rootLayout,
                                                        @NonNull View cameraLidBackground, @NonNull IncodeTextView cameraLidText,
                                                        @NonNull FrameLayout cameraPreview, @NonNull ImageView circleMainAnchor,
                                                        @NonNull OverlayWithHoleImageView circularCameraOverlay,
                                                        @NonNull ImageView ivBaseGrayCircleCameraOutline,
                                                        @NonNull ImageView ivDetectingCameraOutline,
                                                        @NonNull ImageView ivFailCameraOutline,
                                                        @NonNull ImageView ivFailCircleCameraOutline,
                                                        @NonNull ImageView ivGetReadyCameraOutline,
                                                        @NonNull ImageView ivGrayCircleCameraOutline, @NonNull ImageView ivLogoTop,
                                                        @NonNull ImageView ivOvalFaceFrame, @NonNull ImageView ivSelfieLogoTop,
                                                        @NonNull ImageView ivSuccessCameraOutline,
                                                        @NonNull IncodeTextView manualCaptureInstructions,
                                                        @Nullable ProgressBar progressBar, @NonNull IncodeTextView tvCustom,
                                                        @NonNull IncodeTextView tvFeedback, @NonNull IncodeTextView txtSpoofWarning,
                                                        @NonNull IncodeTextView txtTopMessage) {
        this.rootView = rootView;
        // The parameter named after the layout ID bgSpoofWarning lands in spoofWarningContainer,
        // so the field name and the layout ID differ here.
        this.spoofWarningContainer = bgSpoofWarning;
        this.bottomContainer = bottomContainer;
        this.btnShutter = btnShutter;
        this.rootLayout = rootLayout;
        this.cameraLidBackground = cameraLidBackground;
        this.cameraLidText = cameraLidText;
        this.cameraPreview = cameraPreview;
        this.circleMainAnchor = circleMainAnchor;
        this.circularCameraOverlay = circularCameraOverlay;
        this.ivBaseGrayCircleCameraOutline = ivBaseGrayCircleCameraOutline;
        this.ivDetectingCameraOutline = ivDetectingCameraOutline;
        this.ivFailCameraOutline = ivFailCameraOutline;
        this.ivFailCircleCameraOutline = ivFailCircleCameraOutline;
        this.ivGetReadyCameraOutline = ivGetReadyCameraOutline;
        this.ivGrayCircleCameraOutline = ivGrayCircleCameraOutline;
        this.ivLogoTop = ivLogoTop;
        this.ivOvalFaceFrame = ivOvalFaceFrame;
        this.ivSelfieLogoTop = ivSelfieLogoTop;
        this.ivSuccessCameraOutline = ivSuccessCameraOutline;
        this.manualCaptureInstructions = manualCaptureInstructions;
        this.progressBar = progressBar;
        this.tvCustom = tvCustom;
        this.tvFeedback = tvFeedback;
        this.txtSpoofWarning = txtSpoofWarning;
        this.txtTopMessage = txtTopMessage;
    }

    /**
     * Returns the same instance as getRoot, but typed as ConstraintLayout so callers can use
     * constraint-specific APIs without a cast.
     */
    @NonNull
    public final ConstraintLayout getRootContainer() {
        return rootView;
    }

    /**
     * Satisfies ViewBinding; the returned root is detached, since inflate never attaches it, so
     * the caller must place it in a window or parent itself.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a fresh view tree, so two calls yield two independent bindings. Throws a
     * NullPointerException if a required child is absent and a ClassCastException if the root or a
     * child has an unexpected class.
     */
    @NonNull
    public static OnboardSdkActivitySelfieCircleCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the root unattached, and
        // layout_* attributes on the root element are not turned into layout params until the
        // caller adds it somewhere.
        View root = inflater
                .inflate(R.layout.onboard_sdk_activity_selfie_circle_camera, null, false);
        // Records the ID of the lookup in progress. When a lookup returns null, control drops out
        // of every nested if to the throw below with id still holding the missing view's ID. For
        // example, if ivLogoTop is absent, id is R.id.ivLogoTop when the message is built, and no
        // later lookup runs.
        int id;
        id = R.id.bgSpoofWarning;
        // findChildViewById searches the root's descendants and returns null when no view has this
        // ID. The generic result is cast to the declared type on assignment, so a view of another
        // class throws a ClassCastException here instead of yielding null.
        LinearLayout bgSpoofWarning = ViewBindings.findChildViewById(root, id);
        if (bgSpoofWarning != null) {
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(root, id);
            if (bottomContainer != null) {
                id = R.id.btnShutter;
                IncodeButton btnShutter = ViewBindings.findChildViewById(root, id);
                if (btnShutter != null) {
                    // The root is cast only after the first three required lookups succeed; if the
                    // layout's root element is not a ConstraintLayout this throws a
                    // ClassCastException, and the constructor call below repeats the same cast for
                    // rootView.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    id = R.id.camera_lid_background;
                    View cameraLidBackground = ViewBindings.findChildViewById(root, id);
                    if (cameraLidBackground != null) {
                        id = R.id.camera_lid_text;
                        IncodeTextView cameraLidText = ViewBindings.findChildViewById(root, id);
                        if (cameraLidText != null) {
                            id = R.id.camera_preview;
                            FrameLayout cameraPreview = ViewBindings.findChildViewById(root, id);
                            if (cameraPreview != null) {
                                id = R.id.circleMainAnchor;
                                ImageView circleMainAnchor = ViewBindings.findChildViewById(root, id);
                                if (circleMainAnchor != null) {
                                    id = R.id.circularCameraOverlay;
                                    OverlayWithHoleImageView circularCameraOverlay = ViewBindings.findChildViewById(root, id);
                                    if (circularCameraOverlay != null) {
                                        id = R.id.ivBaseGrayCircleCameraOutline;
                                        ImageView ivBaseGrayCircleCameraOutline = ViewBindings.findChildViewById(root, id);
                                        if (ivBaseGrayCircleCameraOutline != null) {
                                            id = R.id.ivDetectingCameraOutline;
                                            ImageView ivDetectingCameraOutline = ViewBindings.findChildViewById(root, id);
                                            if (ivDetectingCameraOutline != null) {
                                                id = R.id.ivFailCameraOutline;
                                                ImageView ivFailCameraOutline = ViewBindings.findChildViewById(root, id);
                                                if (ivFailCameraOutline != null) {
                                                    id = R.id.ivFailCircleCameraOutline;
                                                    ImageView ivFailCircleCameraOutline = ViewBindings.findChildViewById(root, id);
                                                    if (ivFailCircleCameraOutline != null) {
                                                        id = R.id.ivGetReadyCameraOutline;
                                                        ImageView ivGetReadyCameraOutline = ViewBindings.findChildViewById(root, id);
                                                        if (ivGetReadyCameraOutline != null) {
                                                            id = R.id.ivGrayCircleCameraOutline;
                                                            ImageView ivGrayCircleCameraOutline = ViewBindings.findChildViewById(root, id);
                                                            if (ivGrayCircleCameraOutline != null) {
                                                                id = R.id.ivLogoTop;
                                                                ImageView ivLogoTop = ViewBindings.findChildViewById(root, id);
                                                                if (ivLogoTop != null) {
                                                                    id = R.id.ivOvalFaceFrame;
                                                                    ImageView ivOvalFaceFrame = ViewBindings.findChildViewById(root, id);
                                                                    if (ivOvalFaceFrame != null) {
                                                                        id = R.id.ivSelfieLogoTop;
                                                                        ImageView ivSelfieLogoTop = ViewBindings.findChildViewById(root, id);
                                                                        if (ivSelfieLogoTop != null) {
                                                                            id = R.id.ivSuccessCameraOutline;
                                                                            ImageView ivSuccessCameraOutline = ViewBindings.findChildViewById(root, id);
                                                                            if (ivSuccessCameraOutline != null) {
                                                                                id = R.id.manualCaptureInstructions;
                                                                                IncodeTextView manualCaptureInstructions = ViewBindings.findChildViewById(root, id);
                                                                                if (manualCaptureInstructions != null) {
                                                                                    // The progress bar is optional in this layout.
                                                                                    ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progressBar);
                                                                                    // The optional progressBar lookup just above neither
                                                                                    // updates id nor guards the chain, so id moves
                                                                                    // straight from manualCaptureInstructions to
                                                                                    // tvCustom and a missing progress bar never reaches
                                                                                    // the exception.
                                                                                    id = R.id.tvCustom;
                                                                                    IncodeTextView tvCustom = ViewBindings.findChildViewById(root, id);
                                                                                    if (tvCustom != null) {
                                                                                        id = R.id.tvFeedback;
                                                                                        IncodeTextView tvFeedback = ViewBindings.findChildViewById(root, id);
                                                                                        if (tvFeedback != null) {
                                                                                            id = R.id.txtSpoofWarning;
                                                                                            IncodeTextView txtSpoofWarning = ViewBindings.findChildViewById(root, id);
                                                                                            if (txtSpoofWarning != null) {
                                                                                                id = R.id.txtTopMessage;
                                                                                                IncodeTextView txtTopMessage = ViewBindings.findChildViewById(root, id);
                                                                                                if (txtTopMessage != null) {
                                                                                                    // Reached only when all required lookups succeeded.
                                                                                                    // Arguments follow the constructor's parameter order
                                                                                                    // exactly; many neighbouring parameters share a type
                                                                                                    // (ImageView, IncodeTextView), so swapping two would
                                                                                                    // still compile but bind the wrong views.
                                                                                                    return new OnboardSdkActivitySelfieCircleCameraBinding((ConstraintLayout) root, bgSpoofWarning,
                                                                                                            bottomContainer, btnShutter, rootLayout, cameraLidBackground, cameraLidText, cameraPreview,
                                                                                                            circleMainAnchor, circularCameraOverlay, ivBaseGrayCircleCameraOutline,
                                                                                                            ivDetectingCameraOutline, ivFailCameraOutline, ivFailCircleCameraOutline,
                                                                                                            ivGetReadyCameraOutline, ivGrayCircleCameraOutline, ivLogoTop, ivOvalFaceFrame,
                                                                                                            ivSelfieLogoTop, ivSuccessCameraOutline, manualCaptureInstructions, progressBar,
                                                                                                            tvCustom, tvFeedback, txtSpoofWarning, txtTopMessage);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested chain after a null lookup. getResourceName
        // turns the numeric ID into the package:type/entry form, so an absent txtTopMessage yields
        // a message ending in id/txtTopMessage.
        String resourceName = root.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so callers of inflate are not forced to handle a
        // layout that lacks a required view; the failure surfaces at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
