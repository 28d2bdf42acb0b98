package com.cydaza.rider.presentation.customviews

/** Button sizes in the order of the brandButtonSize attribute's values. */
enum class BrandSize {
    MEDIUM,
    SMALL;

    companion object {
        fun fromIndex(index: Int): BrandSize = values()[index]
    }
}
