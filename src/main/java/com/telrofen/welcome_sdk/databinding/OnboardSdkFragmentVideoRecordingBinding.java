/*
 * Inflates the video recording screen's layout and collects typed references to its views in one
 * immutable holder object. The static inflate method loads the layout, then looks up each required
 * child by resource id in a fixed order, casting each one to its declared widget type. The first
 * lookup that returns null stops the sequence and becomes a NullPointerException naming that id.
 * Only when every lookup succeeds does inflate call the private constructor, which copies the
 * references into final public fields. The nested speech-to-text section is wrapped in its own
 * binding object, and getRoot hands back the inflated root for the caller to attach.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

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
 * Implements ViewBinding so callers can reach the screen's root through getRoot like any other
 * binding. Every public field is final and set once in the constructor, so a reference read from
 * an instance keeps pointing at the same view for that instance's lifetime; nothing here
 * re-inflates or swaps views.
 */
public final class OnboardSdkFragmentVideoRecordingBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot. It is private, but the same object
     * is also exposed publicly as rootLayout, because inflate passes the one root view for both
     * constructor arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first view checked in inflate, so if the layout lacks several required ids, a
     * missing close button is the one named in the exception.
     */
    @NonNull
    public final ImageView btnClose;

    /**
     * Inflate casts the found view to IncodeButton; if the view with this id is of some other
     * class, the cast fails with a ClassCastException rather than the missing-view
     * NullPointerException.
     */
    @NonNull
    public final IncodeButton btnContinue;

    @NonNull
    public final IncodeButton btnSecondaryContinue;

    /**
     * This field is typed as the custom OverlayWithHoleImageView rather than a plain ImageView, so
     * callers can use that class's own methods without casting again.
     */
    @NonNull
    public final OverlayWithHoleImageView cameraOverlay;

    /**
     * This field is bound from the id camera_preview, the only lookup in this class whose resource
     * id is spelled differently from its field name; renaming either side means updating the
     * lookup in inflate.
     */
    @NonNull
    public final FrameLayout cameraPreview;

    @NonNull
    public final ImageView circleMainAnchor;

    @NonNull
    public final LinearLayout containerActiveRecording;

    @NonNull
    public final LinearLayout containerFeedbackIdBackCamera;

    @NonNull
    public final LinearLayout containerProcessing;

    /**
     * This is a ConstraintLayout nested under the root and found by id like the other children,
     * unlike rootLayout, which is the root itself and is never looked up.
     */
    @NonNull
    public final ConstraintLayout containerTransparentContinue;

    @NonNull
    public final ImageView imgActiveRecording;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBaseGrayCircleCameraOutline;

    @NonNull
    public final ImageView ivBlurFrame;

    @NonNull
    public final ImageView ivCameraSwitchOverlay;

    @NonNull
    public final ImageView ivDetectingCameraOutline;

    @NonNull
    public final ImageView ivFailCameraOutline;

    @NonNull
    public final ImageView ivFailCircleCameraOutline;

    @NonNull
    public final ImageView ivFailContinueCircleCameraOutline;

    @NonNull
    public final ImageView ivGetReadyCameraOutline;

    @NonNull
    public final ImageView ivGrayCircleCameraOutline;

    @NonNull
    public final ImageView ivMicrophone;

    @NonNull
    public final ImageView ivSuccessCameraOutline;

    @NonNull
    public final ImageView ivVSLogoTop;

    @NonNull
    public final LinearLayout layoutFeedbackTop;

    @NonNull
    public final FrameLayout layoutFeedbackTopLenses;

    @NonNull
    public final FrameLayout layoutFeedbackTopMask;

    @NonNull
    public final ImageView passportOverlay;

    @NonNull
    public final ImageView placeholderFace;

    @NonNull
    public final ImageView placeholderIdBack;

    @NonNull
    public final ImageView placeholderIdFront;

    @NonNull
    public final ImageView placeholderPassport;

    /**
     * The layout must declare a ProgressBar or a subclass at this id, or the cast in inflate
     * throws.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarIdScanBackCamera;

    @NonNull
    public final ProgressBar progressBarIdScanFrontCamera;

    /**
     * This field is not looked up by id. Inflate casts the root view and passes it here, so this
     * field and the private rootView always hold the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This field holds a nested binding object rather than a view. Inflate finds the included
     * section's root by id and builds this binding from it, so the section's own children are
     * reached through this object's fields.
     */
    @NonNull
    public final OnboardSdkSpeechToTextInstructionsBinding speechToTextInstructions;

    @NonNull
    public final ScrollView svFeedback;

    @NonNull
    public final IncodeTextView tvCameraSwitchTitle;

    @NonNull
    public final IncodeTextView tvContainerTransparentContinue;

    @NonNull
    public final IncodeTextView tvCustom;

    @NonNull
    public final IncodeTextView tvFeedbackBottom;

    @NonNull
    public final IncodeTextView tvFeedbackCenter;

    @NonNull
    public final IncodeTextView tvFeedbackIdBackCamera;

    @NonNull
    public final IncodeTextView tvFeedbackIdFrontCamera;

    @NonNull
    public final IncodeTextView tvFeedbackTopLenses;

    @NonNull
    public final IncodeTextView tvFeedbackTopMask;

    @NonNull
    public final IncodeTextView txtActiveRecordingLabel;

    /**
     * This is the last lookup in inflate's sequence; once it succeeds, every required view has
     * been found and the constructor is called.
     */
    @NonNull
    public final IncodeTextView txtShowDocumentLabel;

    private OnboardSdkFragmentVideoRecordingBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ImageView btnClose, @NonNull IncodeButton btnContinue,
                                                    @NonNull IncodeButton btnSecondaryContinue,
                                                    @NonNull OverlayWithHoleImageView cameraOverlay,
                                                    @NonNull FrameLayout cameraPreview,
                                                    @NonNull ImageView circleMainAnchor,
                                                    @NonNull LinearLayout containerActiveRecording,
                                                    @NonNull LinearLayout containerFeedbackIdBackCamera,
                                                    @NonNull LinearLayout containerProcessing,
                                                    @NonNull ConstraintLayout containerTransparentContinue,
                                                    @NonNull ImageView imgActiveRecording, @NonNull ImageView ivArrow,
                                                    @NonNull ImageView ivBaseGrayCircleCameraOutline,
                                                    @NonNull ImageView ivBlurFrame,
                                                    @NonNull ImageView ivCameraSwitchOverlay,
                                                    @NonNull ImageView ivDetectingCameraOutline,
                                                    @NonNull ImageView ivFailCameraOutline,
                                                    @NonNull ImageView ivFailCircleCameraOutline,
                                                    @NonNull ImageView ivFailContinueCircleCameraOutline,
                                                    @NonNull ImageView ivGetReadyCameraOutline,
                                                    @NonNull ImageView ivGrayCircleCameraOutline,
                                                    @NonNull ImageView ivMicrophone,
                                                    @NonNull ImageView ivSuccessCameraOutline,
                                                    @NonNull ImageView ivVSLogoTop,
                                                    @NonNull LinearLayout layoutFeedbackTop,
                                                    @NonNull FrameLayout layoutFeedbackTopLenses,
                                                    @NonNull FrameLayout layoutFeedbackTopMask,
                                                    @NonNull ImageView passportOverlay,
                                                    @NonNull ImageView placeholderFace,
                                                    @NonNull ImageView placeholderIdBack,
                                                    @NonNull ImageView placeholderIdFront,
                                                    @NonNull ImageView placeholderPassport,
                                                    @NonNull ProgressBar progressBar,
                                                    @NonNull ProgressBar progressBarIdScanBackCamera,
                                                    @NonNull ProgressBar progressBarIdScanFrontCamera,
                                                    @NonNull ConstraintLayout rootLayout,
                                                    @NonNull OnboardSdkSpeechToTextInstructionsBinding speechToTextInstructions,
                                                    @NonNull ScrollView svFeedback,
                                                    @NonNull IncodeTextView tvCameraSwitchTitle,
                                                    @NonNull IncodeTextView tvContainerTransparentContinue,
                                                    @NonNull IncodeTextView tvCustom,
                                                    @NonNull IncodeTextView tvFeedbackBottom,
                                                    @NonNull IncodeTextView tvFeedbackCenter,
                                                    @NonNull IncodeTextView tvFeedbackIdBackCamera,
                                                    @NonNull IncodeTextView tvFeedbackIdFrontCamera,
                                                    @NonNull IncodeTextView tvFeedbackTopLenses,
                                                    @NonNull IncodeTextView tvFeedbackTopMask,
                                                    @NonNull IncodeTextView txtActiveRecordingLabel,
                                                    @NonNull IncodeTextView txtShowDocumentLabel) {
        // These are plain reference copies with no checks; the nullness guarantees rest entirely
        // on inflate having filtered out nulls before the call.
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnSecondaryContinue = btnSecondaryContinue;
        this.cameraOverlay = cameraOverlay;
        this.cameraPreview = cameraPreview;
        this.circleMainAnchor = circleMainAnchor;
        this.containerActiveRecording = containerActiveRecording;
        this.containerFeedbackIdBackCamera = containerFeedbackIdBackCamera;
        this.containerProcessing = containerProcessing;
        this.containerTransparentContinue = containerTransparentContinue;
        this.imgActiveRecording = imgActiveRecording;
        this.ivArrow = ivArrow;
        this.ivBaseGrayCircleCameraOutline = ivBaseGrayCircleCameraOutline;
        this.ivBlurFrame = ivBlurFrame;
        this.ivCameraSwitchOverlay = ivCameraSwitchOverlay;
        this.ivDetectingCameraOutline = ivDetectingCameraOutline;
        this.ivFailCameraOutline = ivFailCameraOutline;
        this.ivFailCircleCameraOutline = ivFailCircleCameraOutline;
        this.ivFailContinueCircleCameraOutline = ivFailContinueCircleCameraOutline;
        this.ivGetReadyCameraOutline = ivGetReadyCameraOutline;
        this.ivGrayCircleCameraOutline = ivGrayCircleCameraOutline;
        this.ivMicrophone = ivMicrophone;
        this.ivSuccessCameraOutline = ivSuccessCameraOutline;
        this.ivVSLogoTop = ivVSLogoTop;
        this.layoutFeedbackTop = layoutFeedbackTop;
        this.layoutFeedbackTopLenses = layoutFeedbackTopLenses;
        this.layoutFeedbackTopMask = layoutFeedbackTopMask;
        this.passportOverlay = passportOverlay;
        this.placeholderFace = placeholderFace;
        this.placeholderIdBack = placeholderIdBack;
        this.placeholderIdFront = placeholderIdFront;
        this.placeholderPassport = placeholderPassport;
        this.progressBar = progressBar;
        this.progressBarIdScanBackCamera = progressBarIdScanBackCamera;
        this.progressBarIdScanFrontCamera = progressBarIdScanFrontCamera;
        // This receives the same object as rootView. Inflate casts its root once for this argument
        // and again for the first argument.
        this.rootLayout = rootLayout;
        this.speechToTextInstructions = speechToTextInstructions;
        this.svFeedback = svFeedback;
        this.tvCameraSwitchTitle = tvCameraSwitchTitle;
        this.tvContainerTransparentContinue = tvContainerTransparentContinue;
        this.tvCustom = tvCustom;
        this.tvFeedbackBottom = tvFeedbackBottom;
        this.tvFeedbackCenter = tvFeedbackCenter;
        this.tvFeedbackIdBackCamera = tvFeedbackIdBackCamera;
        this.tvFeedbackIdFrontCamera = tvFeedbackIdFrontCamera;
        this.tvFeedbackTopLenses = tvFeedbackTopLenses;
        this.tvFeedbackTopMask = tvFeedbackTopMask;
        this.txtActiveRecordingLabel = txtActiveRecordingLabel;
        this.txtShowDocumentLabel = txtShowDocumentLabel;
    }

    /**
     * Part of the ViewBinding contract. It returns the root of the inflated tree, which the caller
     * must add to a container itself, since inflate does not attach it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Single entry point for building the binding. The parent only informs how the root's layout
     * parameters are built; the root is not added to it. The method either returns a fully
     * populated binding or throws, and never returns null.
     */
    @NonNull
    public static OnboardSdkFragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned view is the layout's own root rather than the
        // parent, which is what lets the later casts treat rootView as the layout's
        // ConstraintLayout. With a null parent, layout attributes on the layout's root have no
        // container to be resolved against and are dropped.
        View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_video_recording, parent, false);
        // Leaving the block means the view with the current id is missing.
        int id;
        // A labeled block serves as the single failure exit. Each lookup sets id first and breaks
        // here on null, so Java's definite-assignment rules accept reading id after the block. The
        // label shares its name with the String declared after the block, which is legal because
        // labels and variables live in separate namespaces.
        missingId:
        {
            // Setting id before each lookup is what keeps the error message accurate. If a new
            // lookup were added without first updating id, a failure would report the previous
            // view's id instead.
            id = R.id.btnClose;
            // The method searches the root's descendants for the id, and the result is cast.
            // Casting null does not throw in Java, so the null test below is what catches a
            // missing view.
            ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            IncodeButton btnContinue = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnSecondaryContinue;
            IncodeButton btnSecondaryContinue = (IncodeButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSecondaryContinue == null) {
                break missingId;
            }

            // This cast requires the layout to declare exactly the overlay class, or a subclass,
            // at this id.
            id = R.id.cameraOverlay;
            OverlayWithHoleImageView cameraOverlay = (OverlayWithHoleImageView) ViewBindings.findChildViewById(rootView, id);
            if (cameraOverlay == null) {
                break missingId;
            }

            id = R.id.camera_preview;
            FrameLayout cameraPreview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.circleMainAnchor;
            ImageView circleMainAnchor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (circleMainAnchor == null) {
                break missingId;
            }

            id = R.id.containerActiveRecording;
            LinearLayout containerActiveRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerActiveRecording == null) {
                break missingId;
            }

            id = R.id.containerFeedbackIdBackCamera;
            LinearLayout containerFeedbackIdBackCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerFeedbackIdBackCamera == null) {
                break missingId;
            }

            id = R.id.containerProcessing;
            LinearLayout containerProcessing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerProcessing == null) {
                break missingId;
            }

            // The cast here expects the androidx ConstraintLayout, the same class used for the
            // root, so a different layout class at this id would throw.
            id = R.id.containerTransparentContinue;
            ConstraintLayout containerTransparentContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerTransparentContinue == null) {
                break missingId;
            }

            id = R.id.imgActiveRecording;
            ImageView imgActiveRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgActiveRecording == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBaseGrayCircleCameraOutline;
            ImageView ivBaseGrayCircleCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBaseGrayCircleCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivBlurFrame;
            ImageView ivBlurFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBlurFrame == null) {
                break missingId;
            }

            id = R.id.ivCameraSwitchOverlay;
            ImageView ivCameraSwitchOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSwitchOverlay == null) {
                break missingId;
            }

            id = R.id.ivDetectingCameraOutline;
            ImageView ivDetectingCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDetectingCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivFailCameraOutline;
            ImageView ivFailCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFailCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivFailCircleCameraOutline;
            ImageView ivFailCircleCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFailCircleCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivFailContinueCircleCameraOutline;
            ImageView ivFailContinueCircleCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFailContinueCircleCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivGetReadyCameraOutline;
            ImageView ivGetReadyCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGetReadyCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivGrayCircleCameraOutline;
            ImageView ivGrayCircleCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGrayCircleCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivMicrophone;
            ImageView ivMicrophone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophone == null) {
                break missingId;
            }

            id = R.id.ivSuccessCameraOutline;
            ImageView ivSuccessCameraOutline = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSuccessCameraOutline == null) {
                break missingId;
            }

            id = R.id.ivVSLogoTop;
            ImageView ivVSLogoTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVSLogoTop == null) {
                break missingId;
            }

            id = R.id.layoutFeedbackTop;
            LinearLayout layoutFeedbackTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedbackTop == null) {
                break missingId;
            }

            id = R.id.layoutFeedbackTopLenses;
            FrameLayout layoutFeedbackTopLenses = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedbackTopLenses == null) {
                break missingId;
            }

            id = R.id.layoutFeedbackTopMask;
            FrameLayout layoutFeedbackTopMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedbackTopMask == null) {
                break missingId;
            }

            id = R.id.passportOverlay;
            ImageView passportOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (passportOverlay == null) {
                break missingId;
            }

            id = R.id.placeholderFace;
            ImageView placeholderFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderFace == null) {
                break missingId;
            }

            id = R.id.placeholderIdBack;
            ImageView placeholderIdBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderIdBack == null) {
                break missingId;
            }

            id = R.id.placeholderIdFront;
            ImageView placeholderIdFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderIdFront == null) {
                break missingId;
            }

            id = R.id.placeholderPassport;
            ImageView placeholderPassport = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderPassport == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarIdScanBackCamera;
            ProgressBar progressBarIdScanBackCamera = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBarIdScanBackCamera == null) {
                break missingId;
            }

            id = R.id.progressBarIdScanFrontCamera;
            ProgressBar progressBarIdScanFrontCamera = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBarIdScanFrontCamera == null) {
                break missingId;
            }

            // The root is cast directly instead of being looked up. Because it sits mid-sequence,
            // a root that is not a ConstraintLayout throws ClassCastException here, before the
            // remaining ids are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // The included section is fetched as a plain View and not cast, because the type that
            // matters is the nested binding built from it below.
            id = R.id.speechToTextInstructions;
            View speechToTextInstructions = ViewBindings.findChildViewById(rootView, id);
            if (speechToTextInstructions == null) {
                break missingId;
            }
            // Delegates to the nested binding's bind method, which builds the inner binding from
            // this view. Any exception thrown there propagates out of inflate as is, rather than
            // through the missing-id exit of this block.
            OnboardSdkSpeechToTextInstructionsBinding binding_speechToTextInstructions = OnboardSdkSpeechToTextInstructionsBinding.bind(speechToTextInstructions);

            id = R.id.svFeedback;
            ScrollView svFeedback = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svFeedback == null) {
                break missingId;
            }

            id = R.id.tvCameraSwitchTitle;
            IncodeTextView tvCameraSwitchTitle = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCameraSwitchTitle == null) {
                break missingId;
            }

            id = R.id.tvContainerTransparentContinue;
            IncodeTextView tvContainerTransparentContinue = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContainerTransparentContinue == null) {
                break missingId;
            }

            id = R.id.tvCustom;
            IncodeTextView tvCustom = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            // All the text lookups cast to IncodeTextView, so a plain TextView at any of these ids
            // would fail the cast.
            id = R.id.tvFeedbackBottom;
            IncodeTextView tvFeedbackBottom = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackBottom == null) {
                break missingId;
            }

            id = R.id.tvFeedbackCenter;
            IncodeTextView tvFeedbackCenter = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackCenter == null) {
                break missingId;
            }

            id = R.id.tvFeedbackIdBackCamera;
            IncodeTextView tvFeedbackIdBackCamera = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackIdBackCamera == null) {
                break missingId;
            }

            id = R.id.tvFeedbackIdFrontCamera;
            IncodeTextView tvFeedbackIdFrontCamera = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackIdFrontCamera == null) {
                break missingId;
            }

            id = R.id.tvFeedbackTopLenses;
            IncodeTextView tvFeedbackTopLenses = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTopLenses == null) {
                break missingId;
            }

            id = R.id.tvFeedbackTopMask;
            IncodeTextView tvFeedbackTopMask = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTopMask == null) {
                break missingId;
            }

            id = R.id.txtActiveRecordingLabel;
            IncodeTextView txtActiveRecordingLabel = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtActiveRecordingLabel == null) {
                break missingId;
            }

            id = R.id.txtShowDocumentLabel;
            IncodeTextView txtShowDocumentLabel = (IncodeTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtShowDocumentLabel == null) {
                break missingId;
            }

            // This is reached only after every lookup has returned non-null. The root is cast
            // again for the rootView argument, and the same object is also passed as rootLayout,
            // so getRoot and rootLayout always agree.
            return new OnboardSdkFragmentVideoRecordingBinding((ConstraintLayout) rootView, btnClose,
                    btnContinue, btnSecondaryContinue, cameraOverlay, cameraPreview, circleMainAnchor,
                    containerActiveRecording, containerFeedbackIdBackCamera, containerProcessing,
                    containerTransparentContinue, imgActiveRecording, ivArrow,
                    ivBaseGrayCircleCameraOutline, ivBlurFrame, ivCameraSwitchOverlay,
                    ivDetectingCameraOutline, ivFailCameraOutline, ivFailCircleCameraOutline,
                    ivFailContinueCircleCameraOutline, ivGetReadyCameraOutline, ivGrayCircleCameraOutline,
                    ivMicrophone, ivSuccessCameraOutline, ivVSLogoTop, layoutFeedbackTop,
                    layoutFeedbackTopLenses, layoutFeedbackTopMask, passportOverlay, placeholderFace,
                    placeholderIdBack, placeholderIdFront, placeholderPassport, progressBar,
                    progressBarIdScanBackCamera, progressBarIdScanFrontCamera, rootLayout,
                    binding_speechToTextInstructions, svFeedback, tvCameraSwitchTitle,
                    tvContainerTransparentContinue, tvCustom, tvFeedbackBottom, tvFeedbackCenter,
                    tvFeedbackIdBackCamera, tvFeedbackIdFrontCamera, tvFeedbackTopLenses,
                    tvFeedbackTopMask, txtActiveRecordingLabel, txtShowDocumentLabel);
        }
        // Reached only by a break out of the block. At that point id still holds the id of the
        // view that was not found. getResourceName gives the full resource name in the form
        // package:type/entry. For example, a missing close button yields the name registered for
        // R.id.btnClose, with its package and type prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, instead of returning a partly filled binding, means no caller ever sees a
        // null in a field marked @NonNull. The message is the fixed prefix joined to the resource
        // name by String.concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
