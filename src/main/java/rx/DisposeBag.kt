package rx

import io.reactivex.disposables.Disposable
import j9.DisposableBag
import j9.addInTo

/** The bag of subscriptions is j9's DisposableBag under another name. */
typealias DisposeBag = DisposableBag

fun Disposable.addTo(bag: DisposeBag) = addInTo(bag)
