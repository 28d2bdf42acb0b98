package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

/** A button of a bottom sheet: it closes the sheet. */
data class BottomSheetAction(val text: String) : Serializable

/** What a bottom sheet shows: its title, message, an optional image and its buttons. */
data class BottomSheetConfiguration(
    val title: String?,
    val message: String,
    val image: Int?,
    val actions: List<BottomSheetAction>
) : Serializable

/** A sheet from the bottom of the screen with a title, a message and buttons that close it. */
class BottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val configuration = requireArguments().getSerializable(CONFIGURATION) as BottomSheetConfiguration
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            configuration.image?.let { addView(android.widget.ImageView(context).apply { setImageResource(it) }) }
            configuration.title?.let { addView(TextView(context).apply { text = it }) }
            addView(TextView(context).apply { text = configuration.message })
            configuration.actions.forEach { action ->
                addView(Button(context).apply {
                    text = action.text
                    setOnClickListener { dismiss() }
                })
            }
        }
    }

    companion object {
        private const val CONFIGURATION = "bottom_sheet_configuration"

        fun newInstance(configuration: BottomSheetConfiguration) =
            BottomSheetFragment().apply { arguments = bundleOf(CONFIGURATION to configuration) }
    }
}
