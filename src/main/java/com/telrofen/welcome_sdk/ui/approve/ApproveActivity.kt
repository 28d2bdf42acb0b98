/*
 * Runs the user-approval step: it optionally processes the face first, asks the repository to
 * approve the customer, fetches and saves a face template for that customer, then publishes an
 * ApproveResult on the shared approve bus and finishes. Flags read from the intent in safeOnCreate
 * decide whether face processing runs first, whether an interview id is sent, and whether a result
 * screen with a try-again button is shown. Each completion path shown here, including back press
 * and cancel, ends in publishResult. All Rx work sits in one CompositeDisposable that is cleared
 * on destroy.
 */
package com.telrofen.welcome_sdk.ui.approve

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.data.TemplateOrigin
import com.telrofen.welcome_sdk.data.TemplateType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityApproveBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ApproveResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ApproveActivity : BaseActivity() {

    private lateinit var binding: OnboardSdkActivityApproveBinding
    private var photoPath: String? = null
    /**
     * When true, face processing must succeed before approval is requested.
     */
    private var showUi = false
    /**
     * Controls both the visible result screen and whether results are delayed or held for the user
     * instead of published at once.
     */
    private var showCancelButton = false
    /**
     * When true, approve receives the interview id; otherwise it receives null.
     */
    private var skipValidation = false
    /**
     * Lazy so the container is created on first use; clearing it in safeOnDestroy stops pending
     * calls and the success timer from publishing after the activity is gone.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override val screenName: ScreenName
        get() = ScreenName.APPROVE

    override val module: Modules
        get() = Modules.USER_APPROVAL

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityApproveBinding.inflateApprove(layoutInflater)
        setContentView(binding.root)

        showCancelButton = intent.getBooleanExtra("", false)
        // The root view stays hidden unless the cancel flow is enabled, because without it results
        // are published immediately and nothing needs to be shown.
        binding.root.visibility = if (showCancelButton) View.VISIBLE else View.GONE
        showUi = intent.getBooleanExtra("", false)
        skipValidation = intent.getBooleanExtra("", false)
        photoPath = intent.getStringExtra("")

        if (showUi) {
            processFace()
        } else {
            approveFlow()
        }
        // The selfie preview and try-again button only matter when the result screen is visible.
        if (showCancelButton) {
            setupViews()
        }
    }

    override fun safeOnDestroy() {
        super.safeOnDestroy()
        disposables().clear()
    }

    override fun onBackPressed() {
        // Confirming exit reports a failed approval, so the bus still receives a result when the
        // user leaves.
        handleExit { dialog, which -> onExitConfirmed(dialog, which) }
    }

    private fun disposables() = compositeDisposable

    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        publishResult(false, null, null)
    }

    private fun processFace() {
        // The processFace error is not inspected; any failure is reported as a failed approval
        // without calling approveFlow.
        disposables().add(repo
            .processFace(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           onProcessFaceComplete(true)
                       }) { e ->
            onProcessFaceComplete(false)
        })
    }

    private fun onProcessFaceComplete(success: Boolean) {
        if (success) {
            approveFlow()
            return
        }
        onApproveComplete(false, null, null)
    }

    private fun approveFlow() {
        disposables().add(repo
            .approve(if (skipValidation) repo.getInterviewId() else null)
            .flatMap({ customer: ResponseApproveCustomer ->
                         getAndSaveFaceTemplate(customer.token, customer.uuid)
                     }) { customer: ResponseApproveCustomer, faceTemplate: ResponseFaceTemplate ->
                Pair(customer, faceTemplate)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                           val customer = result.first
                           onApproveComplete(customer.isApproved, customer.token, customer.uuid)
                       }) { e ->
            Timber.e(e, "")
            onApproveComplete(false, null, null)
        })
    }

    /**
     * The template is requested with encodedText (the customer uuid) and saved under encodedDate
     * (the customer token), and the save runs as a side effect before the template is emitted.
     */
    private fun getAndSaveFaceTemplate(encodedDate: String, encodedText: String): Observable<ResponseFaceTemplate> {
        return repo
            .getFaceTemplate(encodedText, TemplateType.FACE.value, TemplateOrigin.APPROVAL.value, null)
            .doOnNext { faceTemplate ->
                repo.saveFaceTemplate(encodedDate, faceTemplate)
            }
    }

    private fun setupViews() {
        // photoPath is null when start received no selfie result, in which case no preview is
        // loaded.
        if (photoPath != null) {
            try {
                val bitmap = BitmapFactory.decodeFile(photoPath)
                binding.ivSelfie.setImageBitmap(bitmap)
            } catch (e: Exception) {
                Timber.w("")
            }
        }

        binding.btnTryAgain.setOnClickListener {
            onCancelClicked()
        }
    }

    private fun onCancelClicked() {
        // Guards against a second tap publishing a second result before finish takes effect.
        binding.btnTryAgain.preventDoubleClick()
        publishResult(false, null, null)
    }

    private fun onApproveComplete(success: Boolean, encodedDate: String?, encodedText: String?) {
        // Without the result screen, the outcome goes straight to the bus, so failures never wait
        // for user input.
        if (!showCancelButton) {
            publishResult(success, encodedDate, encodedText)
            return
        }
        binding.contentLayout.visibility = View.VISIBLE
        binding.ivState.visibility = View.VISIBLE
        if (success) {
            binding.ivState.setImageResource(
                com.telrofen.welcome_sdk.R.drawable.onboard_sdk_check)
            binding.tvMessage.setText(com.telrofen.welcome_sdk.R.string.onboard_sdk_approve_success)
            binding.contentLayout.setBackgroundColor(
                ContextCompat.getColor(this, com.telrofen.welcome_sdk.R.color.onboard_sdk_state_success))
        } else {
            binding.btnTryAgain.visibility = View.VISIBLE
            binding.ivState.setImageResource(com.telrofen.welcome_sdk.R.drawable.onboard_sdk_denied)
            binding.tvMessage.setText(com.telrofen.welcome_sdk.R.string.onboard_sdk_approve_fail)
            binding.contentLayout.setBackgroundColor(
                ContextCompat.getColor(this, com.telrofen.welcome_sdk.R.color.onboard_sdk_BackgroundDark))
        }
        if (success) {
            // Keep the success state on screen for a moment before returning the result
            disposables().add(Observable
                                .timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        publishResult(success, encodedDate,
                                                      encodedText)
                                    }) { e ->
                publishResult(false, null, null)
            })
        }
    }

    /**
     * The result code is SUCCESS in every case; the success flag and the two strings carry the
     * outcome, with both strings null for failures.
     */
    private fun publishResult(success: Boolean, encodedDate: String?, encodedText: String?) {
        IncodeWelcome.getInstance().getApproveBus().onNext(
            ApproveResult(ResultCode.SUCCESS, success,
                          encodedDate, encodedText))
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, showUi: Boolean, silentFaceMatch: Boolean,
                  forceApproval: Boolean, selfieScanResult: SelfieScanResult?) {
            val intent = Intent(context, ApproveActivity::class.java)
            intent.putExtra("", showUi)
            intent.putExtra("", silentFaceMatch)
            intent.putExtra("", forceApproval)
            // The cropped selfie path is added only when a selfie result exists, leaving photoPath
            // null otherwise.
            if (selfieScanResult != null) {
                intent.putExtra(
                    "",
                    selfieScanResult.croppedSelfieImgPath)
            }
            context.startActivity(intent)
        }
    }
}
