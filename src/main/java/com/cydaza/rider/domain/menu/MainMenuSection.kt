/*
 * Fixed menu sections, each with a string id and a section priority from 0 to 5. The private
 * constructor limits the set to the six objects declared here.
 */
package com.cydaza.rider.domain.menu

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class MainMenuSection private constructor(
    val id: String,
    val sectionPriority: Int
) {
    @DontObfuscate
    data object Highlighted: MainMenuSection("highlighted_section", 0)

    @DontObfuscate
    data object NewJourney: MainMenuSection("new_journey", 1)

    @DontObfuscate
    data object Banner: MainMenuSection("banner", 2)

    @DontObfuscate
    data object Main: MainMenuSection("main", 3)

    @DontObfuscate
    data object Admin: MainMenuSection("admin", 4)

    @DontObfuscate
    data object Footer: MainMenuSection("footer", 5)
}
