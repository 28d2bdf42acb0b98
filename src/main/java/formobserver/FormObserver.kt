package formobserver

import com.cydaza.rider.presentation.customviews.form.FormEditTextField

/** Calls onChange after any change to the text of any of the fields. */
fun List<FormEditTextField>.observeAll(onChange: () -> Unit) {
    forEach { field -> field.setTextWatcher(TextWatchMode.ALWAYS) { onChange() } }
}
