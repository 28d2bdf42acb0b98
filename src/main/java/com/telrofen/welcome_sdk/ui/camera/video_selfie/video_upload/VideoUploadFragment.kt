/*
 * Shows the video upload screen. It injects a presenter when the view is created, starts the
 * upload at once and again on each retry click, and shows one of four state containers as the
 * presenter reports through uploadView. The outcome goes to the host activity if it implements
 * Listener, and tearing down the view tells the presenter that the screen closed.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoUploadBinding
import com.telrofen.welcome_sdk.ui.BaseFragment
import javax.inject.Inject

/**
 * The video selfie's last step: joins and uploads the recorded video, shows how that went and
 * hands the outcome to its host screen.
 */
class VideoUploadFragment : BaseFragment() {

    /** The screen that goes on once the upload is done or given up. */
    interface Listener {
        fun onVideoUploadFinished(success: Boolean)
    }

    @Inject
    lateinit var presenter: VideoUploadPresenter

    private lateinit var binding: OnboardSdkFragmentVideoUploadBinding

    /**
     * The step as its presenter sees it (a fragment's own nullable context can't stand for the
     * view's).
     */
    private val uploadView = object : VideoUploadContract.View {
        // Read on each use, so it throws if the presenter asks after the fragment has left its
        // activity.
        override val context: Context
            get() = requireContext()

        override fun showSuccess() {
            showOnly(binding.containerSuccess)
        }

        override fun showError(allowRetry: Boolean) {
            showOnly(binding.containerFailure)
            // The retry button is hidden when the presenter allows no retry.
            binding.btnTryAgain.visibility = if (allowRetry) View.VISIBLE else View.GONE
        }

        override fun showNetworkError() {
            showOnly(binding.containerNetworkError)
        }

        // A host that doesn't implement Listener gets no result, because the safe cast gives null
        // rather than throwing.
        override fun startNextStep(success: Boolean) {
            (activity as? Listener)?.onVideoUploadFinished(success)
        }

        override fun closeScreen() {
            // Does nothing once the fragment is detached.
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardSdkFragmentVideoUploadBinding.inflate(inflater, container)
        // Injection must come before upload() below, which uses the presenter.
        DaggerVideoUploadComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .videoUploadPresenterModule(VideoUploadPresenterModule(uploadView))
            .build()
            .inject(this)
        // Each retry puts the screen back into the uploading state before asking the presenter
        // again.
        binding.btnTryAgain.setOnClickListener { upload() }
        upload()
        return binding.root
    }

    private fun upload() {
        showOnly(binding.containerUploading)
        presenter.uploadVideo()
    }

    private fun showOnly(container: View) {
        // Only the matching container is shown; all others are set to GONE.
        listOf(binding.containerUploading, binding.containerSuccess, binding.containerFailure, binding.containerNetworkError)
            .forEach { it.visibility = if (it == container) View.VISIBLE else View.GONE }
    }

    override fun onDestroyView() {
        // If the view goes away before injection, the lateinit presenter was never set, and this
        // check skips the calls.
        if (::presenter.isInitialized) {
            presenter.sendScreenClosedEvent()
            presenter.onDestroy()
        }
        super.onDestroyView()
    }
}
