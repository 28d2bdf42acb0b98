/*
 * Publishes the partners as a state flow: Loading first, then either Content or Error once
 * loadInitial has run. The open pair isAlliance and partners() lets a subclass fetch another list
 * and mark its clicks. The base class reads the programme details' partnerships. Every
 * subscription goes into one composite, which onCleared clears.
 */
package iu

import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ju.PartnersState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The loyalty programme's partners, from the programme's details at the rider API; a partner opens its
 * details.
 */
open class PartnersViewModel(
    private val api: LoyaltyApiDefinition,
    private val openPartner: (slug: String, isAlliance: Boolean) -> Unit
) : ViewModel(), PartnersActions {

    private val mutableState = MutableStateFlow<PartnersState>(PartnersState.Loading)
    private val disposables = CompositeDisposable()

    override fun state(): StateFlow<PartnersState> = mutableState.asStateFlow()

    protected open val isAlliance = false

    /**
     * A null partnerships list becomes an empty Content, which the screen shows as its empty
     * message.
     */
    protected open fun partners(): Single<PartnersState.Content> =
        api.getLoyaltyDetails().map { PartnersState.Content(it.programTitle, it.partnershipsList.orEmpty()) }

    override fun loadInitial() {
        mutableState.value = PartnersState.Loading
        // The fetch runs on the IO scheduler and its result is written on the Android main thread.
        // Any error becomes the single Error state and its cause is dropped.
        disposables.add(
            partners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableState.value = it }, { mutableState.value = PartnersState.Error })
        )
    }

    override fun onRetryClicked() = loadInitial()

    /**
     * The slug goes to the navigation callback with this instance's isAlliance flag, which is
     * false unless a subclass overrides it.
     */
    override fun onPartnerClicked(partnerId: String) = openPartner(partnerId, isAlliance)

    override fun onCleared() {
        disposables.clear()
    }
}
