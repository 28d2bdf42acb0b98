/*
 * The two font weights: normal and bold.
 */
package com.cydaza.rider.presentation.fonts

enum class FontStyle {
    NORMAL,
    BOLD
}
