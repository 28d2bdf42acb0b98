package com.cydaza.rider.presentation.selfieverification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfieVerificationArguments(
    val checkId: String,
    val productId: String?,
    val regionId: String,
    val electronicPaymentMethodDisabled: Boolean
) : Parcelable
