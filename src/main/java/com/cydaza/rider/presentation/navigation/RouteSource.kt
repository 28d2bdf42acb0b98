package com.cydaza.rider.presentation.navigation

import javax.inject.Inject

/** Where a screen was opened from: the route source screens track. */
class RouteSource @Inject constructor()
