/*
 * Loads the image file the presenter names for the document type given in the intent and shows it;
 * continue finishes with RESULT_OK and keeps the files, while scan again deletes the temporary
 * files first and finishes with RESULT_CANCELED.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityReviewPhotoBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import javax.inject.Inject

/**
 * Shows the captured document: continue keeps it (RESULT_OK), scan again drops it (RESULT_CANCELED).
 */
class ReviewPhotoActivity : BaseActivity(), ReviewPhotoContract.View {

    override val screenName = ScreenName.DOCUMENT_CAMERA_CAPTURE
    override val module: Modules = Modules.DOCUMENT_CAPTURE

    @Inject
    lateinit var mReviewPhotoPresenter: ReviewPhotoPresenter

    private lateinit var binding: OnboardSdkActivityReviewPhotoBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityReviewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerReviewPhotoComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .reviewPhotoPresenterModule(ReviewPhotoPresenterModule(this))
            .build()
            .inject(this)

        // The extra must be present, as startForResult always puts it; a missing one makes this
        // cast throw.
        val documentType = intent.getSerializableExtra(EXTRA_DOCUMENT_TYPE) as DocumentType
        binding.imageView.setImageBitmap(
            BitmapFactory.decodeFile(mReviewPhotoPresenter.getImageFile(documentType).absolutePath)
        )
        binding.btnContinue.setOnClickListener {
            // Files stay in place so the caller can upload the saved scan.
            setResult(RESULT_OK)
            finish()
        }
        binding.btnScanAgain.setOnClickListener {
            // Temporary files are deleted before the result is set, so a restarted scan starts
            // without them.
            mReviewPhotoPresenter.deleteTempFiles(documentType)
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /**
         * Key written by startForResult and read back in safeOnCreate.
         */
        private const val EXTRA_DOCUMENT_TYPE = "documentType"

        @JvmStatic
        fun startForResult(activity: Activity, documentType: DocumentType, requestCode: Int) {
            // The answer returns to the caller's onActivityResult with the given requestCode.
            activity.startActivityForResult(
                Intent(activity, ReviewPhotoActivity::class.java).putExtra(EXTRA_DOCUMENT_TYPE, documentType),
                requestCode
            )
        }
    }
}
