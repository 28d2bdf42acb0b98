package resource

import analytics.AnalyticsService
import cache.CacheRepository
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import io.reactivex.Single

/**
 * The rider's loyalty programme: status and details from the API, kept in their caches while fresh.
 * A level other than the one last stored in the progress cache is stored there.
 */
class LoyaltyResource(
    private val loyaltyApi: LoyaltyApi,
    private val loyaltyStatusRepository: CacheRepository<String, LoyaltyStatus>,
    private val loyaltyDetailsRepository: CacheRepository<String, LoyaltyDetails>,
    private val loyaltyProgressRepository: CacheRepository<String, LoyaltyProgressEntry>,
    private val analyticsService: AnalyticsService,
) {

    fun getLoyaltyStatus(): Single<LoyaltyStatus> {
        loyaltyStatusRepository.get(KEY)?.let { return Single.just(it) }
        return loyaltyApi.getLoyaltyStatus().doOnSuccess { status ->
            loyaltyStatusRepository.put(KEY, status)
            val level = status.level ?: return@doOnSuccess
            if (loyaltyProgressRepository.get(KEY)?.level != level) {
                loyaltyProgressRepository.put(KEY, LoyaltyProgressEntry(0, level))
            }
        }
    }

    fun getLoyaltyDetails(): Single<LoyaltyDetails> {
        loyaltyDetailsRepository.get(KEY)?.let { return Single.just(it) }
        return loyaltyApi.getLoyaltyDetails().doOnSuccess { loyaltyDetailsRepository.put(KEY, it) }
    }

    private companion object {
        const val KEY = "UNIQUE"
    }
}
