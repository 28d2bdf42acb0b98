package com.cydaza.rider.presentation.devpreview

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/** The toolbar's back button, under the name the feature preview calls it by. */
internal fun PlainToolbar.setOnNavigationClick(onClick: () -> Unit) = setBackClickListener(onClick)
