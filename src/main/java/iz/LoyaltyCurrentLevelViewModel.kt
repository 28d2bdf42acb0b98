package iz

import androidx.lifecycle.ViewModel
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Provider
import ly.LoyaltyLevelEntryPoint
import resource.LoyaltyResource

/**
 * The rider's current level: its benefits, the next level and the challenge to reach it, the featured
 * partners and the programme's questions, from the signed-in rider's loyalty resource (signed out there is
 * none: the screen shows the error).
 */
class LoyaltyCurrentLevelViewModel(
    private val loyaltyResource: Provider<LoyaltyResource>,
    private val navigator: LoyaltyLevelNavigator,
) : ViewModel() {

    private val state = MutableStateFlow(LoyaltyCurrentLevelState())
    val stateFlow: StateFlow<LoyaltyCurrentLevelState> = state.asStateFlow()

    private val disposables = CompositeDisposable()
    private var section: LoyaltyActivityNavSection? = null

    fun start(source: LoyaltyLevelEntryPoint.Source, section: LoyaltyActivityNavSection?) {
        this.section = section
        load()
    }

    fun onRetryClicked() = load()

    private fun load() {
        state.value = state.value.copy(loading = state.value.details == null, error = false)
        disposables.add(
            Single.defer { loyaltyResource.get().getLoyaltyDetails() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { details ->
                        state.value = state.value.copy(loading = false, details = details)
                        if (section == LoyaltyActivityNavSection.FAQ) onFaqClicked()
                        section = null
                    },
                    { state.value = state.value.copy(loading = false, error = true) }
                )
        )
    }

    /** A benefit tells what it gives. */
    fun onBenefitClicked(benefit: LoyaltyBenefit) {
        benefit.description?.let { state.value = state.value.copy(faq = Faq(it)) }
    }

    fun onFeaturedItemClick(partnerSlug: String) = navigator.openPartner(partnerSlug)

    fun onFaqClicked() {
        state.value.details?.moreInfoOnLevels?.let { state.value = state.value.copy(faq = Faq(it.text)) }
    }

    fun onFaqOkClicked() = onFaqDismissed()

    fun onFaqKnowMoreClicked() {
        onFaqDismissed()
        state.value.details?.moreInfoUrl?.placeholders?.values?.firstNotNullOfOrNull { it.url }?.let(navigator::openUrl)
    }

    fun onFaqDismissed() {
        state.value = state.value.copy(faq = null)
    }

    fun onNextLevelEntryClicked() = navigator.openNextLevel()

    fun onLinkAccountClicked() = navigator.openLinkAccount()

    override fun onCleared() {
        disposables.clear()
    }
}

/** What the current level screen shows. */
data class LoyaltyCurrentLevelState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val details: LoyaltyDetails? = null,
    val faq: Faq? = null,
) {
    /** The level after the rider's, or null at the top level. */
    val nextLevel: LoyaltyLevel?
        get() = details?.level?.let { LoyaltyLevel.values().getOrNull(it.ordinal + 1) }
}

/** An answer the screen shows in its dialog. */
data class Faq(val text: String)

/** Where the level screens lead. */
interface LoyaltyLevelNavigator {
    fun openPartner(partnerSlug: String)

    fun openNextLevel()

    fun openLinkAccount()

    fun openUrl(url: String)
}
