/*
 * An option-kind journey label. Its type is fixed to Option and it is never legacy. Whether it has
 * a default is derived from its options.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A journey label whose value is one of [options].
 */
@DontObfuscate
class JourneyOptionLabel(
    override val id: String,
    override val name: JourneyLabelTextWrapper,
    override val description: JourneyLabelTextWrapper?,
    override val mandatory: Boolean,
    val options: List<JourneyLabelOption>,
    val searchType: JourneyOptionLabelSearchType,
    val defaultOptionId: String?
) : JourneyLabel {
    override val type: JourneyLabelType get() = JourneyLabelType.Option
    /**
     * Computed once at construction. It is true only if some option's id equals defaultOptionId.
     * For example, options with ids a and b and a default of c give false.
     */
    override val hasDefaultValue = options.any { it.id == defaultOptionId }
    override val isLegacy: Boolean get() = false
}
