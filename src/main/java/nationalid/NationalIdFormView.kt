/*
 * Save taps go to the presenter, and the presenter calls back to set the number, the error line
 * and the loading state.
 */
package nationalid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import br.com.bravono.R
import fq.PresenterLinearLayout

/**
 * The national ID form: the number field, its error and the save button. It takes its presenter
 * from the screen that hosts it.
 */
internal class NationalIdFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PresenterLinearLayout<NationalIdFormView, NationalIdPresenter>(context, attrs) {

    /**
     * Each property looks up its child on every access, so it works only once the layout is
     * inflated.
     */
    private val number: EditText get() = requireViewById(R.id.national_id_number)
    private val error: TextView get() = requireViewById(R.id.national_id_error)
    private val save: Button get() = requireViewById(R.id.national_id_save)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With no presenter attached, a tap does nothing. The raw text is passed on, and trimming
        // is left to the presenter.
        save.setOnClickListener { presenter?.onSaveClicked(number.text.toString()) }
    }

    fun showNationalId(idName: String, number: String) {
        this.number.hint = idName
        this.number.setText(number)
    }

    fun showError(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    fun hideError() {
        error.visibility = View.GONE
    }

    fun showLoading(loading: Boolean) {
        // Disabling save while a request runs stops a second tap from sending another one.
        save.isEnabled = !loading
    }
}
