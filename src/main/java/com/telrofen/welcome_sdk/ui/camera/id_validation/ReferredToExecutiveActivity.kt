/*
 * Shows the outcome of an ID capture as a summary screen: a framed preview of the front image and,
 * except for passports, of the back, each with a success or failure icon and message. In
 * safeOnCreate, Dagger injects the presenter and then the presenter is initialised. showResults,
 * declared by the contract's View, reads the presenter's frontIdResult and backIdResult codes,
 * where 0 means success, and asks it for each side's image file. Each preview is decoded, turned
 * to landscape if it is portrait, sized to the screen width and loaded through Glide with rounded
 * corners. Continue returns RESULT_OK, while a confirmed back press reports USER_CANCELLED on the
 * SDK's idProcessBus.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityReferredToExecutiveBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.IdScan.IdType
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

class ReferredToExecutiveActivity : BaseActivity(), ReferredToExecutiveContract.View {

    override val screenName = ScreenName.ID_SUMMARY
    override val module: Modules = Modules.ID

    /**
     * Set by the Dagger component built in safeOnCreate; reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: ReferredToExecutivePresenter

    private lateinit var binding: OnboardSdkActivityReferredToExecutiveBinding

    /**
     * Read on first use, once resources are available, and reused both as padding around the
     * previews and as margin around their status containers.
     */
    private val photoPreviewFrameThickness: Int by lazy {
        resources.getDimension(R.dimen.onboard_sdk_photo_preview_frame_thickness).toInt()
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityReferredToExecutiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Builds the graph from the IncodeWelcome singleton's shared repository component plus a
        // module exposing this activity as the View, then fills mPresenter; this has to come
        // before mPresenter.init below.
        DaggerReferredToExecutiveComponent
                .builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
                .referredToExecutivePresenterModule(ReferredToExecutivePresenterModule(this))
                .build()
                .inject(this)

        mPresenter.init()
        // The clicked view is passed on so it can be guarded against a second tap before the
        // screen closes.
        binding.btnContinue.setOnClickListener { v -> finishWithResult(v) }
    }

    override fun showResults(idType: IdType) {
        binding.previewContainer.visibility = View.VISIBLE

        // Animates the padding and margin changes that follow inside previewContainer.
        TransitionManager.beginDelayedTransition(binding.previewContainer)

        // Padding the preview by the frame thickness lets its border background show around the
        // photo; the status container gets matching margins so it sits inside that frame.
        binding.previewIdFront.setPadding(
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness
        )

        // The cast requires frontIdStatusContainer to sit in a ConstraintLayout; assigning the
        // params back is what makes the view lay out again with the new margins.
        val layoutParams = binding.frontIdStatusContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness
        )
        binding.frontIdStatusContainer.layoutParams = layoutParams

        showFrontResult(binding, idType)
        // Passports have only a front side, so the back preview and its status are hidden and
        // showBackResult is skipped.
        setResultsVisibility(binding, idType != IdType.PASSPORT)
        if (idType != IdType.PASSPORT) {
            showBackResult(binding, idType)
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Exit goes through handleExit; only when the given listener fires is USER_CANCELLED published
     * on idProcessBus and the activity finished.
     */
    override fun onBackPressed() {
        handleExit(DialogInterface.OnClickListener { _, _ ->
            IncodeWelcome.getInstance().idProcessBus.onNext(IdProcessResult(ResultCode.USER_CANCELLED))
            finish()
        })
    }

    private fun finishWithResult(v: View) {
        // Guards against a repeated tap before setResult and finish run.
        v.preventDoubleClick()
        setResult(Activity.RESULT_OK)
        closeScreen()
    }

    private fun showFrontResult(binding: OnboardSdkActivityReferredToExecutiveBinding, idType: IdType) {
        // A result of 0 counts as success; any other value selects the fail border, icon and text,
        // with passport-specific wording.
        if (mPresenter.frontIdResult == 0) {
            binding.previewIdFront.setBackgroundResource(R.drawable.onboard_sdk_bg_border_success)
            binding.totalFailureFrontIdStatusIcon.setImageResource(R.drawable.onboard_sdk_results_status_ok)
            binding.tvTotalFailureFrontIdStatus.setText(R.string.onboard_sdk_validation_front_id_scan_success)
        } else {
            binding.previewIdFront.setBackgroundResource(R.drawable.onboard_sdk_bg_border_fail)
            binding.totalFailureFrontIdStatusIcon.setImageResource(R.drawable.onboard_sdk_results_status_fail)
            val errorText = if (idType === IdType.PASSPORT)
                R.string.onboard_sdk_validation_passport_scan_failure
            else
                R.string.onboard_sdk_validation_front_id_scan_failure
            binding.tvTotalFailureFrontIdStatus.setText(errorText)
        }
        loadPhotoPreview(idType, IdScan.ScanStep.FRONT, this.binding.previewIdFront)
    }

    private fun showBackResult(binding: OnboardSdkActivityReferredToExecutiveBinding, idType: IdType) {
        // Same rule as the front: 0 means success, anything else means failure.
        if (mPresenter.backIdResult == 0) {
            binding.previewIdBack.setBackgroundResource(R.drawable.onboard_sdk_bg_border_success)
            binding.totalFailureBackIdStatusIcon.setImageResource(R.drawable.onboard_sdk_results_status_ok)
            binding.tvTotalFailureBackIdStatus.setText(R.string.onboard_sdk_validation_back_id_scan_success)
        } else {
            binding.previewIdBack.setBackgroundResource(R.drawable.onboard_sdk_bg_border_fail)
            binding.totalFailureBackIdStatusIcon.setImageResource(R.drawable.onboard_sdk_results_status_fail)
            binding.tvTotalFailureBackIdStatus.setText(R.string.onboard_sdk_validation_back_id_scan_failure)
        }
        loadPhotoPreview(idType, IdScan.ScanStep.BACK, binding.previewIdBack)
    }

    /**
     * When visible is false the back views are GONE, so they take no space, and their padding and
     * margins are left untouched.
     */
    private fun setResultsVisibility(binding: OnboardSdkActivityReferredToExecutiveBinding, visible: Boolean) {
        binding.previewIdBack.visibility = if (visible) View.VISIBLE else View.GONE
        binding.backIdStatusContainer.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.previewIdBack.setPadding(
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness
            )

            val layoutParams = binding.backIdStatusContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness,
                photoPreviewFrameThickness
            )
            binding.backIdStatusContainer.layoutParams = layoutParams
        }
    }

    /**
     * Decodes one side's image and sizes its ImageView to fit the screen; a missing file or a
     * failed decode leaves no image and only horizontal fallback margins.
     */
    private fun loadPhotoPreview(idType: IdType, scanStep: IdScan.ScanStep, imageView: ImageView) {
        val file = mPresenter.getImageFile(idType, scanStep)
        var bitmap = if (file.exists()) BitmapUtils.getBitmapFromFile(file) else null

        if (bitmap == null) {
            applyFallbackMargins(imageView)
        } else {
            // Portrait images are shown rotated to landscape
            if (bitmap.height > bitmap.width) {
                bitmap = BitmapUtils.rotateBitmap(bitmap, 90f)
            }
            if (bitmap != null) {
                val photoMargins = resources.getDimension(R.dimen.onboard_sdk_photo_preview_margin_horizontal).toInt()
                val ratio = bitmap.width.toFloat() / bitmap.height

                // Narrower images than the card ratio are scaled down so their height stays within bounds
                fun displayWidth(): Int {
                    // Example: screenWidth 1080, photoMargins 40 and frame 8 give 1080 - 80 - 16 =
                    // 984; a ratio of 0.6 would shrink that to 984 * 0.8 = 787.
                    var result = screenWidth - photoMargins * 2 - photoPreviewFrameThickness * 2
                    if (ratio < ID_CARD_ASPECT_RATIO) {
                        result = (result * (ratio / ID_CARD_ASPECT_RATIO)).toInt()
                    }
                    return result
                }

                val selfieWidth = displayWidth()
                // With ratio 1.5, a width of 984 gives a height of 656, and the mask adds the
                // frame on each side for 1000 by 672.
                val selfieHeight = (selfieWidth / ratio).toInt()

                val maskWidth = selfieWidth + photoPreviewFrameThickness * 2
                val maskHeight = selfieHeight + photoPreviewFrameThickness * 2

                // Source pixels per displayed pixel vertically; for example, a 1500x1000 bitmap
                // shown 656 high gives about 1.52.
                val bitmapRatio = bitmap.height.toFloat() / selfieHeight

                val rounderCardCorners = resources.getDimension(R.dimen.onboard_sdk_rounded_rectangle_inner_radius).toInt()
                // RoundedCorners is applied to the bitmap being loaded, not to the view, so the
                // radius is scaled by bitmapRatio to look the intended size on screen; a radius of
                // 16 becomes 24.
                val roundedCorners = (rounderCardCorners * bitmapRatio).toInt()

                Glide.with(this)
                        .load(bitmap)
                        .transform(RoundedCorners(roundedCorners))
                        .into(imageView)

                // Posted so the size is set on a later main-thread pass, after the Glide load has
                // been started.
                imageView.post { imageView.applyImageSize(maskWidth, maskHeight) }
            }
        }
    }

    private fun applyFallbackMargins(imageView: ImageView) {
        // Only start and end margins change, and the cast again requires a ConstraintLayout
        // parent.
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        val margin = resources.getDimension(R.dimen.onboard_sdk_photo_preview_margin_horizontal).toInt()
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        imageView.layoutParams = layoutParams
    }

    /**
     * Sets an exact pixel size on the view; called with the mask size so the frame padding
     * surrounds the photo.
     */
    private fun ImageView.applyImageSize(width: Int, height: Int) {
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = height
        layoutParams.width = width
        this.layoutParams = layoutParams
    }

    companion object {

        /**
         * Width-to-height threshold used by displayWidth; only images narrower than this are
         * scaled down.
         */
        private const val ID_CARD_ASPECT_RATIO = 0.75f

        @JvmStatic
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, ReferredToExecutiveActivity::class.java)
            // Request code 1 identifies this screen's result in the caller's onActivityResult;
            // that result is RESULT_OK when Continue is pressed.
            activity.startActivityForResult(intent, 1)
        }
    }
}
