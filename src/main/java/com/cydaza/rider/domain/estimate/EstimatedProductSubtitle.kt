/*
 * Pairs the text shown for a product when selected and unselected.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class EstimatedProductSubtitle(
        val selected: TextWithHighlight,
        val unselected: TextWithHighlight)
