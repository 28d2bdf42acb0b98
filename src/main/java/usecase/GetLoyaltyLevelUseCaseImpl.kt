/*
 * Yields the rider's loyalty level only when the programme is available and the status carries a
 * level.
 */
package usecase

import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import io.reactivex.Maybe
import resource.LoyaltyResource

class GetLoyaltyLevelUseCaseImpl(
    private val isLoyaltyAvailable: IsLoyaltyAvailableUseCase,
    private val loyaltyResource: LoyaltyResource,
) : GetLoyaltyLevelUseCase {

    /**
     * When the programme is available, getLoyaltyStatus is called again to read the level. A
     * disabled programme or a null level gives empty, and errors pass through.
     */
    override fun invoke(): Maybe<LoyaltyLevel> = isLoyaltyAvailable().flatMapMaybe { available ->
        if (!available) Maybe.empty()
        else loyaltyResource.getLoyaltyStatus().flatMapMaybe { status ->
            status.level?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }
}
