package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.BaseResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ModuleResultsBus {

    // Parity counters; an odd or even step decides whether a call aborts.
    private var postCounter = 1

    private val resultsSubject: PublishSubject<BaseResult> = PublishSubject.create()

    private var initCounter = 0

    init {
        // Step is 88, even, so the division branch is skipped.
        val step = postCounter + 87
        initCounter = step % 128
        if (step % 2 != 0) {
            @Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")
            val unused = 55 / 0
        }
    }

    @JvmStatic
    fun post(result: BaseResult) {
        // initCounter stays 88, so step is always 143, odd; every post emits once via the final
        // onNext.
        val step = initCounter + 55
        postCounter = step % 128
        if (step % 2 == 0) {
            resultsSubject.onNext(result)
            throw NullPointerException()
        }
        resultsSubject.onNext(result)
    }

    /** What the screens post, as the facade's flow hears it. */
    @JvmStatic
    fun results(): Observable<BaseResult> = resultsSubject
}
