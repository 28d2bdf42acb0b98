package usecase

import com.cydaza.rider.domain.loyalty.model.LoyaltyLevel
import io.reactivex.Maybe

/** The rider's loyalty level; empty where the programme isn't available or holds no level. */
interface GetLoyaltyLevelUseCase {
    operator fun invoke(): Maybe<LoyaltyLevel>
}
