/*
 * Shows the presenter's three states using one status line, a progress bar and a Continue button.
 * A running step shows its text with progress and no button. A result or an error hides progress
 * and shows Continue, which calls the presenter's onContinueClicked. The presenter comes through
 * PresenterLinearLayout.
 */
package selfie

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import br.com.bravono.R
import fq.PresenterLinearLayout
import verification.ScanStepType

/**
 * What the selfie verification shows: the step running, the check's result with Continue, or the
 * error that stopped the flow. It takes its presenter from the screen that hosts it.
 */
class SelfieVerificationStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PresenterLinearLayout<SelfieVerificationStatusView, SelfieVerificationPresenter>(context, attrs) {

    /**
     * These are looked up on each access. requireViewById throws if the child is missing, so they
     * are read only after inflation.
     */
    private val status: TextView get() = requireViewById(R.id.selfie_verification_status)
    private val progress: ProgressBar get() = requireViewById(R.id.selfie_verification_progress)
    private val continueButton: Button get() = requireViewById(R.id.selfie_verification_continue)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener is set once the children exist. The safe call ignores a click while no
        // presenter is set.
        continueButton.setOnClickListener { presenter?.onContinueClicked() }
    }

    /**
     * Each step type has its own text. While a step runs, progress shows and Continue is hidden.
     */
    fun showStep(step: ScanStepType) {
        status.text = context.getString(
            when (step) {
                ScanStepType.SETUP_SESSION -> R.string.selfie_verification_setup
                ScanStepType.ID_SCAN_FRONT -> R.string.selfie_verification_front
                ScanStepType.ID_SCAN_BACK -> R.string.selfie_verification_back
            }
        )
        progress.visibility = View.VISIBLE
        continueButton.visibility = View.GONE
    }

    fun showResult(result: String) {
        status.text = context.getString(R.string.selfie_verification_result, result)
        progress.visibility = View.GONE
        continueButton.visibility = View.VISIBLE
    }

    /**
     * Continue shows after an error too. With no status yet, the presenter cancels the screen when
     * it is pressed.
     */
    fun showError(message: String) {
        status.text = context.getString(R.string.selfie_verification_error, message)
        progress.visibility = View.GONE
        continueButton.visibility = View.VISIBLE
    }
}
