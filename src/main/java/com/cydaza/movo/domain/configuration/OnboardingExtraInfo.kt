/*
 * Extra onboarding info whose title holds "<name>" placeholders that are filled from its items.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class OnboardingExtraInfo(
    val title: String,
    val items: List<OnboardingExtraInfoItem>?
) {
    // Replaces each "<name>" placeholder in the title with the matching item's title
    private fun formatTitle(): String {
        var formattedTitle: String = title
        // Null items leave the title unchanged, and replacements apply in list order.
        items?.forEach {
            formattedTitle = formattedTitle.replace(
                oldValue = "<" + it.name + ">",
                newValue = it.title,
                ignoreCase = false
            )
        }

        return formattedTitle
    }

    /**
     * Rebuilt on each read, so "Read <terms>" with an item named terms titled "the terms" gives
     * "Read the terms".
     */
    val formattedTitle: String
        get() = formatTitle()
}
