/*
 * Implements LoyaltyApi by handing each of its two calls straight to LoyaltyApiDefinition, which
 * returns the Single as it comes, with no mapping or scheduling.
 */
package api

import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import io.reactivex.Single
import resource.LoyaltyApi

class LoyaltyApiClient(private val definition: LoyaltyApiDefinition) : LoyaltyApi {
    override fun getLoyaltyStatus(): Single<LoyaltyStatus> = definition.getLoyaltyStatus()
    override fun getLoyaltyDetails(): Single<LoyaltyDetails> = definition.getLoyaltyDetails()
}
