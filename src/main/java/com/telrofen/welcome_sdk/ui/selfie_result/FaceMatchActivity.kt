/*
 * Builds its presenter by hand from the intent's extras and the facade's flags, then hands control
 * to it. The presenter calls back through the View methods below to lay out the faces, show
 * progress, run the fade-in and show the result, in either the animated or the submit-only mode.
 * The fade-in is returned as a Completable whose emitter goes to the animation's end listener.
 * Back is routed to the presenter instead of finishing, and the presenter is released on destroy.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieResultBinding
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.Completable

/**
 * The selfie's result: shows the faces being matched, then whether they match and whether the
 * liveness check passed, and posts the face match's result to the facade's bus.
 */
class FaceMatchActivity : BaseActivity(), FaceMatchContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.FACE_MATCH

    private lateinit var binding: OnboardSdkActivitySelfieResultBinding

    private lateinit var presenter: FaceMatchPresenter

    /**
     * Order matters here: binding must be set before the presenter starts, because every View
     * callback below reads binding.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivitySelfieResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val incodeWelcome = IncodeWelcome.getInstance()
        // The spoof flag defaults to false when its extra is absent. The face-match extra has no
        // default, so a screen not started through start() fails at the cast.
        presenter = FaceMatchPresenter(
            this,
            repo,
            intent.getBooleanExtra(EXTRA_SPOOF_ATTEMPT, false),
            incodeWelcome.isSubmitOnlyMode,
            incodeWelcome.isTestMode,
            incodeWelcome.faceMatchBus,
            intent.getSerializableExtra(EXTRA_FACE_MATCH) as FaceMatch
        )
        presenter.startProcessing()
    }

    override fun setupInitialViewState(viewState: FaceMatchContract.ViewState) {
        binding.leftHeader.setText(R.string.onboard_sdk_face_match_id_face)
        binding.rightHeader.setText(R.string.onboard_sdk_face_match_selfie)
        showFace(binding.leftPhoto, binding.leftUnknown, viewState.idFacePath)
        showFace(binding.rightPhoto, binding.rightUnknown, viewState.selfiePath)
        // The third face row appears only when there is a chip photo, which
        // FaceMatchViewStateGenerator gives only for an NFC three-way match.
        binding.bottomContainer.visibility = if (viewState.nfcFacePath != null) View.VISIBLE else View.GONE
        if (viewState.nfcFacePath != null) {
            binding.bottomHeader.setText(R.string.onboard_sdk_face_match_nfc_face)
            showFace(binding.bottomPhoto, binding.bottomUnknown, viewState.nfcFacePath)
        }
    }

    private fun showFace(photo: RoundedCornersFixedWidthSquareImage, unknown: View, path: String?) {
        // decodeFile returns null for an absent or undecodable file, so a null path and a bad file
        // both end on the placeholder.
        val face = path?.let { BitmapFactory.decodeFile(it) }
        // On null the photo keeps whatever it already held; only the placeholder's visibility
        // changes.
        if (face != null) {
            photo.setImageBitmap(face)
        }
        unknown.visibility = if (face == null) View.VISIBLE else View.GONE
    }

    override fun showProgressWithoutAnimation(withoutAnimation: Boolean) {
        binding.progressText.setText(R.string.onboard_sdk_face_match_in_progress)
        binding.progressBarContainer.visibility = View.VISIBLE
        // true hides the matching images; false shows them for the fade in startAnimation.
        binding.containerMatchingImages.visibility = if (withoutAnimation) View.GONE else View.VISIBLE
    }

    /**
     * Each subscription starts a fresh fade of the matching images from transparent to opaque over
     * ANIMATION_MILLIS; completion is signalled from the end listener that holds the emitter.
     */
    override fun startAnimation(): Completable = Completable.create { emitter ->
        ObjectAnimator.ofFloat(binding.containerMatchingImages, View.ALPHA, 0f, 1f).apply {
            duration = ANIMATION_MILLIS
            addListener(FaceMatchAnimationEndListener(emitter))
            start()
        }
    }

    override fun showResultAnimationMode(result: FaceMatchResult) {
        binding.progressBarContainer.visibility = View.GONE
        // One mark, success or failure, is chosen from isFaceMatched and set on both the right and
        // the bottom face.
        val mark = if (result.isFaceMatched) R.drawable.onboard_sdk_ic_success else R.drawable.onboard_sdk_ic_failure
        binding.topHeader.setText(
            if (result.isFaceMatched) R.string.onboard_sdk_face_match_matched else R.string.onboard_sdk_face_match_not_matched
        )
        binding.rightResultMark.setImageResource(mark)
        binding.rightResultMark.visibility = View.VISIBLE
        binding.bottomResultMark.setImageResource(mark)
        binding.bottomResultMark.visibility = View.VISIBLE
        // The existing-user notice follows isExistingUser, apart from whether the faces matched.
        binding.containerUserAlreadyExists.visibility = if (result.isExistingUser) View.VISIBLE else View.GONE
    }

    override fun showResultSubmitOnlyMode(result: FaceMatchResult) {
        binding.progressBarContainer.visibility = View.GONE
        // Submit-only mode always shows the success icon; the result's fields are not read here.
        binding.submitOnlyState.setImageResource(R.drawable.onboard_sdk_ic_success)
        binding.submitOnlyState.visibility = View.VISIBLE
    }

    override fun showLivenessCheckResult(passed: Boolean) {
        binding.spoofWarning.setText(R.string.onboard_sdk_face_match_spoof_warning)
        // The spoof warning is shown only when the liveness check did not pass.
        binding.spoofWarningContainer.visibility = if (passed) View.GONE else View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so back does not finish the activity by itself; what happens is
        // left to the presenter.
        presenter.handleUserCancelled()
    }

    override fun safeOnDestroy() {
        // The guard covers a destroy that follows a create which stopped before the presenter was
        // built.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_FACE_MATCH = "faceMatch"
        private const val EXTRA_SPOOF_ATTEMPT = "spoofAttempt"
        /**
         * Length of the fade in startAnimation: 1000 ms.
         */
        private const val ANIMATION_MILLIS = 1000L

        @JvmStatic
        fun start(context: Context, faceMatch: FaceMatch, spoofAttempt: Boolean) {
            context.startActivity(
                Intent(context, FaceMatchActivity::class.java)
                    .putExtra(EXTRA_FACE_MATCH, faceMatch)
                    .putExtra(EXTRA_SPOOF_ATTEMPT, spoofAttempt)
            )
        }
    }
}
