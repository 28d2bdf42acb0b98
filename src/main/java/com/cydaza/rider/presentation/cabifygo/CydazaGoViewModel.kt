/*
 * Holds the subscription screen's state in a behaviour subject and changes it only through reduce,
 * which stores each new state in the attached saved state handler before emitting it. Initialize
 * records the referrer's name and loads the offer. Join needs a loaded offer, asks purchase for a
 * token, and only then calls the join endpoint. Close is passed on to the navigation stream.
 * Network calls run on the io scheduler, and their results are reduced on the main thread.
 */
package com.cydaza.rider.presentation.cabifygo

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.cabifygo.CydazaGoApiDefinition
import com.cydaza.rider.data.cabifygo.CydazaGoJoinRequest
import com.cydaza.rider.presentation.base.mvi.MviViewModel
import com.cydaza.rider.presentation.base.mvi.SavedStateHandler
import com.cydaza.rider.presentation.cabifygo.navigation.CydazaGoNavigationTarget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The subscription programme: loads its offer; joining buys the subscription first ([purchase] hands
 * back the purchase token, or null when it was not paid) and then starts the membership with it.
 */
class CydazaGoViewModel(
    private val api: CydazaGoApiDefinition,
    private val purchase: (String) -> String?,
    private val navigation: PublishSubject<CydazaGoNavigationTarget>
) : ViewModel(), MviViewModel<CydazaGoState> {

    private var savedStateHandler: SavedStateHandler<CydazaGoState>? = null
    private val state = BehaviorSubject.createDefault(CydazaGoState())

    val viewState: Observable<CydazaGoState> = state

    override fun attach(savedStateHandler: SavedStateHandler<CydazaGoState>) {
        this.savedStateHandler = savedStateHandler
        // A state saved before recreation replaces the default one; with none, the subject keeps
        // its current value.
        savedStateHandler.restore()?.let { state.onNext(it) }
    }

    fun processIntents(intents: Observable<CydazaGoIntent>) {
        intents.subscribe { intent ->
            when (intent) {
                is CydazaGoIntent.Initialize -> {
                    reduce { it.copy(cydazaGoReferrer = intent.referrer.name) }
                    loadOffer()
                }
                CydazaGoIntent.Join -> join()
                CydazaGoIntent.Close -> navigation.onNext(CydazaGoNavigationTarget.Close)
            }
        }
    }

    private fun loadOffer() {
        api.getOffer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> reduce { it.copy(offer = response.data, error = null) } },
                { reduce { it.copy(error = CydazaGoError.OFFER_NOT_LOADED) } }
            )
    }

    private fun join() {
        // Without a loaded offer a tap does nothing, and no error is set.
        val offer = current().offer ?: return
        // purchase runs on the calling thread; a null token sets NOT_PAID and the join endpoint is
        // not called.
        val purchaseToken = purchase(offer.productId)
            ?: return reduce { it.copy(error = CydazaGoError.NOT_PAID) }
        api.join(CydazaGoJoinRequest(offer.productId, purchaseToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> reduce { it.copy(member = response.data.active, error = null) } },
                { reduce { it.copy(error = CydazaGoError.NOT_JOINED) } }
            )
    }

    private fun current(): CydazaGoState = state.value ?: CydazaGoState()

    private fun reduce(change: (CydazaGoState) -> CydazaGoState) {
        val newState = change(current())
        savedStateHandler?.save(newState)
        state.onNext(newState)
    }
}
