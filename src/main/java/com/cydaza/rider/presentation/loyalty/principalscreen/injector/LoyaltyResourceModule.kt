/*
 * Wires the loyalty data stack for Dagger. An API definition built from the environment's base URL
 * and network client is wrapped in LoyaltyApiClient. Status and details are cached in memory with
 * time-based eviction, while progress entries go to a disk cache through a serializer. The API and
 * the three CacheRepository instances meet in LoyaltyResource, which GetLoyaltyLevelUseCaseImpl
 * pairs with the availability check and the adapter wraps. Dagger orders construction from
 * parameter types, so no call order is fixed here.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import analytics.AnalyticsService
import androidx.compose.runtime.internal.StabilityInferred
import api.LoyaltyApiClient
import cache.CacheRepository
import cache.DatabaseHelper
import cache.DiskEvictionStrategy
import cache.InDiskCacheDataSource
import cache.TimeEvictionStrategy
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import level.DefaultLoyaltyLevelUseCaseAdapter
import level.LoyaltyLevelUseCaseAdapter
import memorycache.InMemoryCacheDataSource
import network.ApiServiceFactory
import network.NetworkClient
import resource.LoyaltyApi
import resource.LoyaltyResource
import time.TimeProvider
import usecase.GetLoyaltyLevelUseCase
import usecase.GetLoyaltyLevelUseCaseImpl
import usecase.IsLoyaltyAvailableUseCase

/**
 * Bindings are keyed by their full generic type, so the three CacheRepository providers only
 * coexist because their value types differ.
 */
@Module
@StabilityInferred(parameters = 1)
class LoyaltyResourceModule {

    /**
     * Reusable lets Dagger hand back a cached instance but does not promise one, so callers must
     * not rely on getting the same adapter every time.
     */
    @Reusable
    @Provides
    fun provideLoyaltyLevelUseCaseAdapter(
        getLoyaltyLevelUseCase: GetLoyaltyLevelUseCase
    ): LoyaltyLevelUseCaseAdapter = DefaultLoyaltyLevelUseCaseAdapter(getLoyaltyLevelUseCase)

    @Reusable
    @Provides
    fun provideGetLoyaltyLevelUseCase(
        isLoyaltyAvailable: IsLoyaltyAvailableUseCase,
        loyaltyResource: LoyaltyResource
    ): GetLoyaltyLevelUseCase = GetLoyaltyLevelUseCaseImpl(isLoyaltyAvailable, loyaltyResource)

    /**
     * JvmSuppressWildcards keeps Java wildcards out of the generic return type so its Dagger key
     * matches the one requested by provideLoyaltyProgressRepository. Being unscoped, each request
     * builds a new disk data source.
     */
    @JvmSuppressWildcards
    @Provides
    fun provideLoyaltyProgressInDiskCache(
        timeProvider: TimeProvider,
        databaseHelper: DatabaseHelper,
        dataSerializer: DataSerializer<String, LoyaltyProgressEntry>,
    ): InDiskCacheDataSource<String, LoyaltyProgressEntry> = InDiskCacheDataSource(
        CACHE_EXPIRATION_TIME_LOYALTY_PROGRESS,
        timeProvider,
        listOf(DiskEvictionStrategy(6)),
        databaseHelper,
        dataSerializer,
        LoyaltyProgressEntry::class.java,
    )

    @Provides
    fun provideLoyaltyRemoteDataSource(definition: LoyaltyApiDefinition): LoyaltyApi =
            LoyaltyApiClient(definition)

    /**
     * A fresh ApiServiceFactory is created on every request, pointed at environment.baseUrl(), and
     * asked to implement the LoyaltyApiDefinition interface with the injected client.
     */
    @Provides
    fun provideLoyaltyApiDefinition(
        environment: Environment,
        client: NetworkClient
    ): LoyaltyApiDefinition = ApiServiceFactory(
        environment.baseUrl(),
        client
    ).create(LoyaltyApiDefinition::class)

    /**
     * The eviction strategy is built from the same TimeProvider the cache receives; sharing of
     * this Reusable cache between repositories is allowed but not guaranteed.
     */
    @Reusable
    @Provides
    @JvmSuppressWildcards
    fun provideLoyaltyDetailsInMemoryCache(
        timeProvider: TimeProvider
    ): InMemoryCacheDataSource<String, LoyaltyDetails> {
        val evictionStrategy = TimeEvictionStrategy.create(timeProvider)
        return InMemoryCacheDataSource(
            CACHE_EXPIRATION_TIME_LOYALTY_DETAILS,
            timeProvider,
            listOf(evictionStrategy)
        )
    }

    /**
     * Only the in-memory source is listed, so details have no disk layer.
     */
    @Provides
    @JvmSuppressWildcards
    fun provideLoyaltyDetailsRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, LoyaltyDetails>
    ): CacheRepository<String, LoyaltyDetails> = CacheRepository(listOf(inMemoryCacheDataSource))

    @Provides
    @JvmSuppressWildcards
    fun providesLoyaltyProgressDataSerializer(): DataSerializer<String, LoyaltyProgressEntry> {
        // The anonymous TypeToken subclass keeps the full CacheItem<out LoyaltyProgressEntry> type
        // at runtime, which a plain class reference would lose to erasure.
        val token = object : TypeToken<CacheItem<out LoyaltyProgressEntry>>() {}
        return DataSerializer(token.type)
    }

    @Provides
    @JvmSuppressWildcards
    fun provideLoyaltyProgressRepository(
        inDiskCacheDataSource: InDiskCacheDataSource<String, LoyaltyProgressEntry>
    ): CacheRepository<String, LoyaltyProgressEntry> = CacheRepository(listOf(inDiskCacheDataSource))

    /**
     * Each repository argument is matched by its type arguments, so status, details and progress
     * reach the matching named parameters.
     */
    @Provides
    fun provideLoyaltyRepository(
        loyaltyApi: LoyaltyApi,
        loyaltyStatusRepository: CacheRepository<String, LoyaltyStatus>,
        loyaltyDetailsRepository: CacheRepository<String, LoyaltyDetails>,
        loyaltyProgressRepository: CacheRepository<String, LoyaltyProgressEntry>,
        analyticsService: AnalyticsService
    ): LoyaltyResource = LoyaltyResource(
        loyaltyApi = loyaltyApi,
        loyaltyStatusRepository = loyaltyStatusRepository,
        loyaltyDetailsRepository = loyaltyDetailsRepository,
        loyaltyProgressRepository = loyaltyProgressRepository,
        analyticsService = analyticsService
    )

    /**
     * Same shape as the details cache, with its own expiry constant.
     */
    @Reusable
    @Provides
    @JvmSuppressWildcards
    fun provideLoyaltyStatusInMemoryCache(
        timeProvider: TimeProvider
    ): InMemoryCacheDataSource<String, LoyaltyStatus> {
        val evictionStrategy = TimeEvictionStrategy.create(timeProvider)
        return InMemoryCacheDataSource(
            CACHE_EXPIRATION_TIME_LOYALTY_STATUS,
            timeProvider,
            listOf(evictionStrategy)
        )
    }

    @Provides
    @JvmSuppressWildcards
    fun provideLoyaltyStatusRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, LoyaltyStatus>
    ): CacheRepository<String, LoyaltyStatus> = CacheRepository(listOf(inMemoryCacheDataSource))

    @Provides
    @JvmSuppressWildcards
    fun providesDataSerializer(): DataSerializer<String, LoyaltyStatus> {
        // As with progress, the TypeToken captures the generic CacheItem type for LoyaltyStatus
        // despite erasure.
        val token = object : TypeToken<CacheItem<out LoyaltyStatus>>() {}
        return DataSerializer(token.type)
    }

    /**
     * All three expiries are 6, with the unit set by the cache data sources; changing one affects
     * only its own cache.
     */
    companion object {
        private const val CACHE_EXPIRATION_TIME_LOYALTY_PROGRESS = 6
        private const val CACHE_EXPIRATION_TIME_LOYALTY_DETAILS = 6
        private const val CACHE_EXPIRATION_TIME_LOYALTY_STATUS = 6
    }
}
