package j.d.r0

/** A stream that hands on what is pushed to it. */
typealias d<T> = io.reactivex.subjects.PublishSubject<T>
