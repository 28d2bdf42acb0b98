package idverification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import br.com.bravono.R

/**
 * The loading cover of the identity verification screen: a spinner while the page loads, and a
 * back button to leave meanwhile.
 */
class IdVerificationLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_id_verification_loading, this, true)
    }

    fun playAnimation() {
        isVisible = true
        requireViewById<ProgressBar>(R.id.id_verification_progress).isIndeterminate = true
    }

    fun cancelAnimation() {
        isVisible = false
    }

    fun setOnBackPressedListener(listener: () -> Unit) {
        requireViewById<android.view.View>(R.id.id_verification_back).setOnClickListener { listener() }
    }
}
