/*
 * A free-text journey label whose value falls back to defaultValue until a value is set
 * explicitly.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
class JourneyTextLabel(
    override val id: String,
    override val name: JourneyLabelTextWrapper,
    override val description: JourneyLabelTextWrapper?,
    override val mandatory: Boolean,
    val placeholder: JourneyLabelTextWrapper?,
    val defaultValue: String?
): JourneyLabel {

    private var _value: String? = null

    override val type: JourneyLabelType get() = JourneyLabelType.Text
    override val hasDefaultValue = defaultValue != null
    /**
     * Setting null clears the stored value, so the getter returns defaultValue again.
     */
    var value: String?
        get() = _value ?: defaultValue
        set(value) {
            _value = value
        }
    /**
     * Only the id LegacyJourneyReason marks a label as legacy.
     */
    override val isLegacy: Boolean get() = id == "LegacyJourneyReason"
}
