/*
 * Pairs a Document with whether it has been signed, which starts out false.
 */
package com.telrofen.welcome_sdk.ui.aes

import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.data.remote.beans.Document

@StabilityInferred(parameters = 0)
data class DocumentState(val document: Document, val signed: Boolean = false)
