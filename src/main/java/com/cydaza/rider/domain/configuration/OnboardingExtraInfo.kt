/*
 * Builds a display title by filling placeholders in title from its items.
 */
package com.cydaza.rider.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class OnboardingExtraInfo(
    val title: String,
    val items: List<OnboardingExtraInfoItem>?
) {
    /**
     * Each item replaces every "<name>" with its title, in list order; "Read <terms>" with item
     * terms/"Terms" gives "Read Terms". Null items returns title unchanged.
     */
    fun getFormattedTitle(): String {
        var newTitle = title
        items?.forEach {
            val placeholder = "<${it.name}>"
            newTitle = newTitle.replace(placeholder, it.title)
        }
        return newTitle
    }
}
