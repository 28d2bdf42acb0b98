package com.cydaza.rider.presentation.customviews.map

/** The map as the screens that show one name it. */
typealias MapView = MapContract
