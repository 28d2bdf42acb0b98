package rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Hands each emitted value to its observers; a new observer gets the latest value first. */
class ValueRelay<T : Any> {
    private val subject = BehaviorSubject.create<T>().toSerialized()

    fun emit(value: T) = subject.onNext(value)

    fun observe(): Observable<T> = subject.hide()
}
