package resource

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import io.reactivex.Single

/** The loyalty programme at the rider API, as the loyalty resource reads it. */
interface LoyaltyApi {
    fun getLoyaltyStatus(): Single<LoyaltyStatus>
    fun getLoyaltyDetails(): Single<LoyaltyDetails>
}
