/*
 * Closed set of search modes for a journey option label: disabled, or local or remote search, each
 * carrying its own configuration.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class JourneyOptionLabelSearchType {
    @DontObfuscate object Disabled: JourneyOptionLabelSearchType()
    @DontObfuscate class Local(val configuration: JourneyOptionLocalSearchConfiguration): JourneyOptionLabelSearchType()
    @DontObfuscate class Remote(val configuration: JourneyOptionRemoteSearchConfiguration): JourneyOptionLabelSearchType()
}
