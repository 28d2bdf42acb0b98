package usecase

import io.reactivex.Single
import resource.LoyaltyResource
import javax.inject.Inject

/** Whether the rider's loyalty programme is enabled, as the API's status says. */
class IsLoyaltyAvailableUseCase @Inject constructor(private val loyaltyResource: LoyaltyResource) {
    operator fun invoke(): Single<Boolean> = loyaltyResource.getLoyaltyStatus().map { it.enabled }
}
