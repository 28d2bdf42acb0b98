/*
 * Defines a singleton one-argument function that takes a ResponseSignDocument and returns Unit.
 * The untyped `invoke` casts its argument and delegates to the typed `invoke`. The typed `invoke`
 * reads nothing from the document and only updates the shared counters. Both counters are
 * rewritten on each call as (other counter + constant) % 128.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import kotlin.jvm.internal.Lambda

internal object StartNetworkCallHandler : Lambda<Any?>(1), Function1<Any?, Any?> {
    private var counterA: Int = 1
    private var counterB: Int = 0

    init {
        val step = counterA + 23
        counterB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * A non-ResponseSignDocument argument fails the cast with ClassCastException before any other
     * work.
     */
    override fun invoke(value: Any?): Any? {
        val step = counterB + 25
        counterA = step % 128
        val parity = step % 2
        invoke(value as ResponseSignDocument)
        val unit = Unit
        if (parity == 0) {
            throw NullPointerException()
        }
        val nextStep = counterB + 47
        counterA = nextStep % 128
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return unit
    }

    /**
     * The document is not read; only `counterA` changes.
     */
    fun invoke(document: ResponseSignDocument) {
        val step = counterB + 57
        counterA = step % 128
        if (step % 2 == 0) {
            val divided = 72 / 0
        }
    }
}
