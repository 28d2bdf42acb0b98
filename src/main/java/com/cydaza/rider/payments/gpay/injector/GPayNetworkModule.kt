package com.cydaza.rider.payments.gpay.injector

import com.cydaza.rider.data.gpay.GPayApiDefinition
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.database.repository.typeOfSerializedData
import com.cydaza.rider.domain.gpay.GPayStatus
import dagger.Provides
import dagger.Reusable
import fb.ThreadScheduler
import hm.GPayApi
import hm.GPayChecker
import hm.GPayRepository
import hm.GPayStatusRepository
import hm.GPayStatusRepositoryImpl
import ij.Cache
import ij.CacheRule
import ij.DatabaseCache
import ij.DatabaseHelper
import ij.MaxSizeRule
import ij.TimeRules
import im.GPayResource
import im.GPayResourceImpl
import j3.HttpClient
import j3.RestClientBuilder
import java.lang.reflect.Type
import kg.Environment
import nn.MetricsManager
import oc0.TimeProvider
import ol.DevicePositionResource
import ts.CommonModule
import vg.GPayApiImpl

/**
 * Network module with GPay services related api components providing.
 */
@dagger.Module(includes = [CommonModule::class])
open class GPayNetworkModule {

    /**
     * Combines the api, the status store and the device position into a [GPayStatusRepository].
     *
     * @return [GPayStatusRepository]
     */
    @Provides
    fun provideGPayRepository(
        gPayApi: GPayApi,
        gPayRepository: GPayRepository,
        devicePositionResource: DevicePositionResource
    ): GPayStatusRepository = GPayStatusRepositoryImpl(gPayApi, gPayRepository, devicePositionResource)

    /**
     * Open so a subclassed module can supply a different GPayApi.
     */
    @Provides
    open fun provideGPayApi(
        definition: GPayApiDefinition
    ): GPayApi = GPayApiImpl(definition)

    /**
     * Combines store and checker into a single [GPayResource]
     *
     * @return provided [GPayResource]
     */
    @Provides
    fun provideGPayService(
        gPayChecker: GPayChecker,
        resource: GPayStatusRepository,
        metricsManager: MetricsManager
    ): GPayResource = GPayResourceImpl(resource, gPayChecker, metricsManager)

    /**
     * Generates the endpoints of [GPayApiDefinition] custom api
     *
     * @param environment environment of the application
     * @param client http client for request
     *
     * @return endpoints of [GPayApiDefinition]
     */
    @Provides
    fun provideGPayApiDefinition(environment: Environment, client: HttpClient): GPayApiDefinition {
        // Every endpoint of GPayApiDefinition is resolved against the environment's base URL.
        return RestClientBuilder(
            environment.baseUrl(),
            client
        ).create(GPayApiDefinition::class)
    }

    /**
     * Provides an instance of [DataSerializer] for the data saved in the database cache.
     *
     * @return data serializer instance.
     */
    @Provides
    fun providesDataSerializer(): DataSerializer<String, GPayStatus> {
        // The serializer needs the full Type of GPayStatus to read stored strings back into
        // objects.
        val type: Type = typeOfSerializedData<GPayStatus>()
        return DataSerializer(type)
    }

    /**
     * Provides memory cache with database cache as datasource.
     */
    @Reusable
    @Provides
    fun provideCache(
        databaseCacheDataSource: DatabaseCache<String, GPayStatus>
    ): Cache<String, GPayStatus> {
        // The memory cache sits in front of the database cache, so misses fall through to stored
        // entries. Reusable lets Dagger share an instance without guaranteeing a single one.
        return Cache(listOf(databaseCacheDataSource))
    }

    /**
     * Provides database cache data source
     */
    @Reusable
    @Provides
    fun provideDatabaseCacheDataSource(
        timeProvider: TimeProvider,
        serializer: DataSerializer<String, GPayStatus>,
        databaseHelper: DatabaseHelper
    ): DatabaseCache<String, GPayStatus> {
        // This one value is both the database cache capacity and the MaxSizeRule limit, so
        // changing it moves both: at most 8 statuses are kept.
        val maxEntries = 8
        // Entries are dropped once over the size limit or once expired by the time provider's
        // clock.
        val rules: List<CacheRule<GPayStatus>> = listOf(
            MaxSizeRule<GPayStatus>(maxEntries),
            TimeRules.Expiry.create(timeProvider)
        )
        // The class is passed so the serializer can rebuild GPayStatus objects from stored rows.
        return DatabaseCache(
            maxEntries,
            timeProvider,
            rules,
            databaseHelper,
            serializer,
            GPayStatus::class.java
        )
    }

    /**
     * Provides store for GPay api calls.
     *
     * @param repo storage for GPay api calls.
     * @return [GPayRepository] for [GPayChecker].
     */
    @Reusable
    @Provides
    fun provideGPayStatusStore(
        repo: Cache<String, GPayStatus>,
        threadScheduler: ThreadScheduler
    ): GPayRepository {
        return GPayRepository(repo, threadScheduler)
    }
}
