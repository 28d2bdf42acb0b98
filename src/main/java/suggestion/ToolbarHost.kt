package suggestion

import androidx.annotation.StringRes
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/** A screen with a plain toolbar its presenter titles. */
interface ToolbarHost {
    fun setToolbarTitle(@StringRes title: Int)

    fun getToolbar(): PlainToolbar
}
