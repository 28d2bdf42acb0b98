package toolbar

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/**
 * A screen whose toolbar its presenter sets up.
 */
interface ToolbarHolder {
    val toolbar: PlainToolbar
}
