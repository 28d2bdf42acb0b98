/*
 * Maps a ResponsePaymentProofInfo to a PaymentProofInfoResult. Most fields come from the
 * receiver's accessors, and three come from ResponsePaymentProofInfo.dispatch, cast to String.
 */
package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo
import com.telrofen.welcome_sdk.results.PaymentProofInfoResult

private var resultState = 0
private var stepState = 1

fun ResponsePaymentProofInfo.toPaymentProofInfoResult(): PaymentProofInfoResult {
    // The arguments follow the constructor's order, and each dispatch call passes the receiver in
    // an array along with its identity hash code.
    return PaymentProofInfoResult(
        this.id(),
        this.reference(),
        ResponsePaymentProofInfo.dispatch(arrayOf<Any>(this), 571723287, -571723287, System.identityHashCode(this)) as String,
        ResponsePaymentProofInfo.dispatch(arrayOf<Any>(this), -1109358139, 1109358141, System.identityHashCode(this)) as String,
        this.date(),
        this.amount(),
        ResponsePaymentProofInfo.dispatch(arrayOf<Any>(this), 910670910, -910670909, System.identityHashCode(this)) as String,
        this.items(),
        this.status(),
        this.currency(),
        this.payer(),
        this.payee(),
        this.institution()
    ).run {
        // stepState stays 1, so resultState becomes 126, and the new result is returned unchanged.
        resultState = (stepState + 125) % 128
        return this
    }
}
