package com.cydaza.rider.presentation.base.mvi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * A screen of the MVI screens: shows [layoutId], hands the user's intents of type I on through
 * [intents], and clears its subscriptions when it is destroyed.
 */
abstract class BaseMviActivity<I : Any> : AppCompatActivity() {

    abstract val layoutId: Int

    val disposables = CompositeDisposable()

    private val intentSubject = PublishSubject.create<I>()

    fun disposables(): CompositeDisposable = disposables

    fun intents(): Observable<I> = intentSubject

    fun sendIntent(intent: I) = intentSubject.onNext(intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setUpViews()
    }

    open fun setUpViews() = Unit

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
