package selfie

import android.content.Context
import com.cydaza.rider.data.selfieverification.SelfieVerificationApiDefinition
import com.cydaza.rider.presentation.selfieverification.SelfieVerificationArguments
import com.cydaza.rider.presentation.selfieverification.capture.module.IdScanModule
import com.cydaza.rider.presentation.selfieverification.capture.module.SetupSessionModule
import com.cydaza.rider.presentation.selfieverification.capture.module.VerificationStepModule
import com.telrofen.welcome_sdk.SessionConfig
import flow.FlowListener
import hq.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import selfieapi.SelfieVerificationRequest
import verification.ScanStepType
import verification.VerificationResult

/**
 * Runs the check's verification through the onboarding SDK, a step at a time: the session (for the
 * check's configuration), then the ID's front and back. When the last step completes, the result
 * goes to the rider API and its status shows; a step's error shows and stops the flow; a step the
 * person cancels cancels the screen.
 */
class SelfieVerificationPresenter(
    private val context: Context,
    private val api: SelfieVerificationApiDefinition,
    private val navigator: SelfieVerificationNavigator,
    private val mainThread: Scheduler
) : BasePresenter<SelfieVerificationStatusView>(), FlowListener {

    private val disposables = CompositeDisposable()
    private val resultBuilder = VerificationResult.ResultBuilder()
    private lateinit var arguments: SelfieVerificationArguments
    private var status: String? = null

    /** What shows now; the status view shows it again when it attaches. */
    private var shown: (SelfieVerificationStatusView) -> Unit = {}

    private fun show(what: (SelfieVerificationStatusView) -> Unit) {
        shown = what
        view?.let(what)
    }

    override fun onViewCreated() {
        view?.let(shown)
    }

    fun initialize(event: SelfieVerificationInitEvent) {
        arguments = event.arguments ?: return navigator.cancel()
        run(ScanStepType.SETUP_SESSION)
    }

    private fun module(step: ScanStepType): VerificationStepModule = when (step) {
        ScanStepType.SETUP_SESSION ->
            SetupSessionModule(SessionConfig.Builder().setConfigurationId(arguments.checkId).build(), resultBuilder, this)
        else -> object : IdScanModule(context, resultBuilder, step, this) {}
    }

    private fun run(step: ScanStepType) {
        show { it.showStep(step) }
        try {
            module(step).start()
        } catch (stop: Throwable) {
            // The SDK can stop inside its own code before it calls back: that is the step's error.
            onError(step, stop)
        }
    }

    override fun onCompleted(step: ScanStepType) {
        when (step) {
            ScanStepType.SETUP_SESSION -> run(ScanStepType.ID_SCAN_FRONT)
            ScanStepType.ID_SCAN_FRONT -> run(ScanStepType.ID_SCAN_BACK)
            ScanStepType.ID_SCAN_BACK -> upload()
        }
    }

    override fun onError(step: ScanStepType, throwable: Throwable) {
        val stop = throwable.cause ?: throwable
        show { it.showError(stop.message ?: stop.javaClass.simpleName) }
    }

    override fun onCancelled(step: ScanStepType) {
        navigator.cancel()
    }

    private fun upload() {
        val request = SelfieVerificationRequest(arguments.checkId, arguments.regionId, arguments.productId, resultBuilder.build().interviewId)
        disposables.add(
            api.uploadResult(request)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe(
                    { response -> status = response.status.orEmpty().also { result -> show { it.showResult(result) } } },
                    { error -> onError(ScanStepType.ID_SCAN_BACK, error) }
                )
        )
    }

    /** Continue, once a result shows: the screen ends with it. */
    fun onContinueClicked() {
        status?.let(navigator::finishWithStatus) ?: navigator.cancel()
    }

    fun onBackPressed() {
        disposables.clear()
    }
}
