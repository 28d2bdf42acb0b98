package lu

import androidx.lifecycle.ViewModel
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import resource.LoyaltyResource
import yt.LoyaltyEntryPoint

/**
 * The loyalty programme's main screen: the rider's level, the next challenge and the programme's
 * entries, from the rider's loyalty resource; an entry opens its screen.
 */
class LoyaltyViewModel(
    private val loyaltyResource: LoyaltyResource,
    private val navigator: LoyaltyNavigator,
) : ViewModel() {

    private val state = MutableStateFlow<LoyaltyUiState>(LoyaltyUiState.Loading)
    val uiState: StateFlow<LoyaltyUiState> = state.asStateFlow()

    private val disposables = CompositeDisposable()
    private var source: LoyaltyEntryPoint.Source? = null

    fun initialize(source: LoyaltyEntryPoint.Source?) {
        this.source = source
        load()
    }

    /** Coming back to the screen reads the programme again (from the loyalty resource's cache while fresh). */
    fun onResume() {
        if (state.value is LoyaltyUiState.Content) load()
    }

    fun reload() = load()

    fun onRetryClicked() = load()

    private fun load() {
        if (state.value !is LoyaltyUiState.Content) state.value = LoyaltyUiState.Loading
        disposables.add(
            loyaltyResource.getLoyaltyDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state.value = LoyaltyUiState.Content(it) }, { state.value = LoyaltyUiState.Error })
        )
    }

    fun onEntryClicked(entry: LoyaltyEntry) = navigator.open(entry)

    fun onMoreInfoClicked() {
        details()?.moreInfoUrl?.placeholders?.values?.firstNotNullOfOrNull { it.url }?.let(navigator::openUrl)
    }

    fun onMoreInfoOnLevelsClick() = navigator.open(LoyaltyEntry.CURRENT_LEVEL)

    fun onBenefitsBannerClick() = navigator.open(LoyaltyEntry.CURRENT_LEVEL)

    private fun details(): LoyaltyDetails? = (state.value as? LoyaltyUiState.Content)?.details

    override fun onCleared() {
        disposables.clear()
    }
}

/** What the loyalty programme's main screen shows. */
sealed interface LoyaltyUiState {
    object Loading : LoyaltyUiState

    object Error : LoyaltyUiState

    data class Content(val details: LoyaltyDetails) : LoyaltyUiState
}

/** The programme's entries the main screen leads to. */
enum class LoyaltyEntry {
    CURRENT_LEVEL,
    PARTNERS,
    DISCOUNT,
    AIRLINE_LOYALTY
}

/** Opens the screen of an entry of the programme, or a page. */
interface LoyaltyNavigator {
    fun open(entry: LoyaltyEntry)

    fun openUrl(url: String)
}

/** What the main screen's top-left button does: closes the programme (from home) or goes back. */
enum class NavigationAction {
    CLOSE,
    BACK
}
