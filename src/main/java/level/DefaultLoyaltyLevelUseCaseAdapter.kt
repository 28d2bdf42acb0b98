/*
 * Answers the adapter's loyalty-level query by invoking the use case and returning its Maybe as
 * is.
 */
package level

import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import io.reactivex.Maybe
import usecase.GetLoyaltyLevelUseCase

class DefaultLoyaltyLevelUseCaseAdapter(
    private val getLoyaltyLevelUseCase: GetLoyaltyLevelUseCase
) : LoyaltyLevelUseCaseAdapter {
    override fun getLoyaltyLevel(): Maybe<LoyaltyLevel> = getLoyaltyLevelUseCase()
}
