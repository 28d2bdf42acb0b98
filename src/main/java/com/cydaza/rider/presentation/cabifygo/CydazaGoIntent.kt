package com.cydaza.rider.presentation.cabifygo

import com.cydaza.rider.core.tracking.referrer.Referrer

/** What the rider does on the subscription programme's screen. */
sealed class CydazaGoIntent {
    /** The screen opened, from [referrer]: the offer loads. */
    data class Initialize(val referrer: Referrer) : CydazaGoIntent()

    /** The rider joins the programme: the subscription is bought, then the membership starts. */
    object Join : CydazaGoIntent()

    object Close : CydazaGoIntent()
}
