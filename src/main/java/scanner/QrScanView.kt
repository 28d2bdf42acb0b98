/*
 * Shows the camera scanner inside a frame layout and ties it to a QrScanPresenter. Attaching to a
 * window looks the presenter up through the hosting context, attaches this view and tells the
 * presenter the view exists. Detaching tells the presenter and releases the scanner. After
 * startScanning, the first code of each detection batch is posted to the presenter on the UI
 * thread. showLoading and showError switch the progress and error views.
 */
package scanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import br.com.bravono.R
import com.cydaza.movo.presentation.qrscan.QRScannerCustomView
import f8.QrScanPresenter
import fq.Presenter
import fq.PresenterHost

/**
 * The camera's view of the QR scan screen: the codes the scanner reads go to its presenter, which
 * it finds through the screen; it shows the presenter's progress and errors.
 */
class QrScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Presenter {

    /**
     * Null until the view is first attached to a window, so codes read before that are dropped by
     * the safe call.
     */
    private var presenter: QrScanPresenter? = null

    init {
        View.inflate(context, R.layout.view_qr_scan, this)
    }

    private val scanner: QRScannerCustomView get() = findViewById(R.id.qrScanner)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The host context must be a PresenterHost whose presenter for this class is a
        // QrScanPresenter, or the casts throw ClassCastException on attach.
        presenter = ((context as PresenterHost).findPresenter(QrScanView::class.java) as QrScanPresenter).also {
            it.attachView(this)
            it.onViewCreated()
        }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        // The presenter hears of the detach before the scanner is released and before the frame
        // layout's own detach runs.
        scanner.release()
        super.onDetachedFromWindow()
    }

    fun startScanning() {
        scanner.initialize {
            if (detectedItems.size() > 0) {
                val code = detectedItems.valueAt(0).rawValue
                // Posting hands the code to the presenter on the UI thread, whatever thread the
                // detection callback runs on. Only item 0 of a non-empty batch is used.
                post { presenter?.onCodeScanned(code) }
            }
        }
    }

    fun showLoading(loading: Boolean) {
        findViewById<View>(R.id.qrScanLoading).isVisible = loading
        // Starting to load hides any earlier error. Stopping leaves the error view as it is.
        if (loading) findViewById<View>(R.id.qrScanError).isVisible = false
    }

    fun showError(@StringRes message: Int) {
        findViewById<TextView>(R.id.qrScanError).apply {
            setText(message)
            isVisible = true
        }
    }
}
