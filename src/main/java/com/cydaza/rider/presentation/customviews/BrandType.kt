package com.cydaza.rider.presentation.customviews

/** Button types in the order of the brandButtonType attribute's values. */
enum class BrandType {
    PRIMARY,
    SECONDARY,
    DESTRUCTIVE,
    DISABLED,
    TERTIARY;

    companion object {
        fun fromIndex(index: Int): BrandType = values()[index]
    }
}
