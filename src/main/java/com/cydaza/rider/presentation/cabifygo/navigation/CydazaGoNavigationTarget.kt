package com.cydaza.rider.presentation.cabifygo.navigation

/** Where the subscription screen sends the rider. */
sealed class CydazaGoNavigationTarget {
    object Close : CydazaGoNavigationTarget()
}
