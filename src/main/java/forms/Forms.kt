package forms

import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import formobserver.TextWatchMode

/** When a form field's text watcher reports, under the name the profile form uses. */
typealias FocusMode = TextWatchMode

/** Each field's error goes once the user types in it. */
fun List<FormEditTextField>.enableFormOnChange() {
    forEach { field ->
        field.setTextWatcher(TextWatchMode.WHEN_IN_FOCUS) { field.clearError() }
    }
}
