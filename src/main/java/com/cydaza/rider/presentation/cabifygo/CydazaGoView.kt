package com.cydaza.rider.presentation.cabifygo

/** The subscription programme's screen; its type is the key of its saved state. */
interface CydazaGoView
