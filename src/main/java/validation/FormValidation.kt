package validation

import com.cydaza.rider.presentation.customviews.form.FormEditTextField

/**
 * Chains the form's fields in the list's order: the keyboard's Next moves to the following field,
 * the last field ends the form with Done.
 */
fun List<FormEditTextField>.validateFields() {
    forEachIndexed { index, field ->
        field.previousFocus = getOrNull(index - 1)
        field.nextFocus = getOrNull(index + 1)
    }
}
