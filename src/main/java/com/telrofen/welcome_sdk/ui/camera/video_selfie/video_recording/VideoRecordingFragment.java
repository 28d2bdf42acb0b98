package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding;
import com.telrofen.welcome_sdk.modules.VideoSelfie;
import com.telrofen.welcome_sdk.ui.BaseFragment;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState;
import com.zenratro.camera.FrameCamera;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import timber.log.Timber;

/**
 * The video selfie's recording: shows the camera's picture with the face outline and hands the
 * presenter a frame every {@link #FRAME_INTERVAL_MS} while the scan steps run; the continue button
 * ends a step that waits for the user. When all steps are done the host screen goes on.
 */
public class VideoRecordingFragment extends BaseFragment implements VideoRecordingContract.View {

    /** The screen that goes on once the recording is done. */
    public interface Listener {
        void onRecordingFinished();
    }

    private static final String ARG_VIDEO_SELFIE = "videoSelfie";
    private static final long FRAME_INTERVAL_MS = 500L;

    @Inject
    VideoRecordingPresenter mPresenter;

    private OnboardSdkFragmentVideoRecordingBinding binding;
    private ImageView cameraPicture;
    private final Handler frames = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = FrameCamera.takePicture(requireContext());
            cameraPicture.setImageBitmap(frame);
            mPresenter.processFrame(frame);
            frames.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public static VideoRecordingFragment newInstance(VideoSelfie videoSelfie) {
        VideoRecordingFragment fragment = new VideoRecordingFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_VIDEO_SELFIE, videoSelfie);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OnboardSdkFragmentVideoRecordingBinding.inflate(inflater, container);
        cameraPicture = new ImageView(requireContext());
        cameraPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((FrameLayout) binding.getRoot().findViewById(R.id.camera_preview)).addView(cameraPicture);
        DaggerVideoRecordingComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .videoRecordingPresenterModule(new VideoRecordingPresenterModule(this))
                .build()
                .inject(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnLayoutChangeListener(new DoOnNextLayoutListener(binding.circleMainAnchor, new Rect(), area -> {
            mPresenter.setFaceArea(area, view.getWidth(), view.getHeight());
            return Unit.INSTANCE;
        }));
        binding.btnContinue.setOnClickListener(clicked -> mPresenter.onContinueClicked());
        binding.btnClose.setOnClickListener(clicked -> requireActivity().onBackPressed());
        mPresenter.start((VideoSelfie) requireArguments().getSerializable(ARG_VIDEO_SELFIE));
    }

    @Override
    public void onResume() {
        super.onResume();
        frames.post(nextFrame);
    }

    @Override
    public void onPause() {
        frames.removeCallbacks(nextFrame);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        frames.removeCallbacks(nextFrame);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The placeholder that shows which step runs. */
    private View stepIndicator(VideoSelfieScanState state) {
        switch (state) {
            case PASSPORT:
                return binding.placeholderPassport;
            case VOICE_CONSENT:
                return binding.ivMicrophone;
            case SELFIE:
            default:
                return binding.placeholderFace;
        }
    }

    @Override
    public void startVideoSelfieProgressStep(@NonNull VideoSelfieScanState state) {
        setVisible(stepIndicator(state), true);
    }

    @Override
    public void finishVideoSelfieProgressStep(@NonNull VideoSelfieScanState state) {
        setVisible(stepIndicator(state), false);
    }

    @Override
    public void setBackgroundFullscreenOverlayVisible(boolean visible) {
        setVisible(binding.cameraOverlay, visible);
    }

    @Override
    public void setFeedbackBottomVisible(boolean visible) {
        setVisible(binding.tvFeedbackBottom, visible);
    }

    @Override
    public void setFeedbackTopVisible(boolean lensesVisible, boolean maskVisible) {
        setVisible(binding.layoutFeedbackTopLenses, lensesVisible);
        setVisible(binding.layoutFeedbackTopMask, maskVisible);
    }

    @Override
    public void setFeedbackCenterVisible(boolean visible) {
        setVisible(binding.tvFeedbackCenter, visible);
    }

    @Override
    public void showFeedbackCenter(@NonNull String text) {
        binding.tvFeedbackCenter.setText(text);
    }

    private List<View> outlines() {
        return Arrays.asList(binding.ivGrayCircleCameraOutline, binding.ivDetectingCameraOutline,
                binding.ivSuccessCameraOutline, binding.ivFailCircleCameraOutline, binding.ivFailCameraOutline,
                binding.ivFailContinueCircleCameraOutline);
    }

    @Override
    public void setSelfieUiState(@NonNull UiState state, int feedback) {
        binding.tvFeedbackBottom.setText(feedback);
        View shown;
        switch (state) {
            case PROCESSING:
                shown = binding.ivDetectingCameraOutline;
                break;
            case SUCCESS:
                shown = binding.ivSuccessCameraOutline;
                break;
            case WARNING:
                shown = binding.ivFailCircleCameraOutline;
                break;
            case ERROR:
                shown = binding.ivFailCameraOutline;
                break;
            case DONE_WITH_ERROR:
                shown = binding.ivFailContinueCircleCameraOutline;
                break;
            case NORMAL:
            default:
                shown = binding.ivGrayCircleCameraOutline;
                break;
        }
        for (View outline : outlines()) {
            setVisible(outline, outline == shown);
        }
    }

    @Override
    public void setSelfieUiVisible(boolean visible, @Nullable Runnable onDone) {
        setVisible(binding.ivBaseGrayCircleCameraOutline, visible);
        if (!visible) {
            hideCircleCameraOutline();
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    @Override
    public void hideCircleCameraOutline() {
        for (View outline : outlines()) {
            setVisible(outline, false);
        }
    }

    @Override
    public void showProcessingUi() {
        setVisible(binding.containerProcessing, true);
    }

    @Override
    public void hideProcessingUi() {
        setVisible(binding.containerProcessing, false);
    }

    @Override
    public void setVoiceConsentUiVisible(boolean visible) {
        setVisible(binding.btnContinue, visible);
    }

    @Override
    public void setVoiceConsentUiDone(boolean done) {
        binding.btnContinue.setEnabled(!done);
    }

    @Override
    public void showNoNetworkMessage(@NonNull VideoSelfieScanState state) {
        binding.tvFeedbackCenter.setText(R.string.onboard_sdk_video_selfie_feedback_no_network);
        setVisible(binding.tvFeedbackCenter, true);
    }

    @Override
    public void onError(@NonNull Throwable error) {
        Timber.e(error);
    }

    @Override
    public void onRecordingFinished() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onRecordingFinished();
        }
    }

    @Override
    public void closeScreen() {
        requireActivity().finish();
    }
}
