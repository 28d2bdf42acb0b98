package com.cydaza.slideup

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** A value that a slider's content holds and the slider follows as it changes. */
class StateHolder<T : Any>(initial: T) {
    private val subject = BehaviorSubject.createDefault(initial)

    var value: T
        get() = subject.value!!
        set(value) = subject.onNext(value)

    fun asObservable(): Observable<T> = subject
}
