/*
 * Text paired with an optional highlight string, compared by value.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class TextWithHighlight(val highlight: String?, val text: String)
