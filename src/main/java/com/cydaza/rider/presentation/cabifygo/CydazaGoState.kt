package com.cydaza.rider.presentation.cabifygo

import com.cydaza.rider.data.cabifygo.CydazaGoOffer

/**
 * The subscription screen's state: where the rider came from, the programme's offer, whether they
 * joined, and the error to show.
 */
data class CydazaGoState(
    val cydazaGoReferrer: String? = null,
    val offer: CydazaGoOffer? = null,
    val member: Boolean = false,
    val error: CydazaGoError? = null
)

enum class CydazaGoError { OFFER_NOT_LOADED, NOT_PAID, NOT_JOINED }

/** The view model's saved state is the screen's state. */
typealias CydazaGoViewModelKey = CydazaGoState
