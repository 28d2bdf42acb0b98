package level

import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import io.reactivex.Maybe

/** The rider's loyalty level for callers outside the loyalty programme's use cases. */
interface LoyaltyLevelUseCaseAdapter {
    fun getLoyaltyLevel(): Maybe<LoyaltyLevel>
}
