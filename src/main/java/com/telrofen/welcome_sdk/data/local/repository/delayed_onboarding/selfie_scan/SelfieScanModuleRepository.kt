package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * The selfie step of an offline onboarding: its row in the flow, the captured frame, and what the server
 * answered once it is synced.
 */
class SelfieScanModuleRepository @Inject internal constructor(
    private val database: DelayedOnboardingDatabase,
) {

    fun getSelfieScan(id: Long): Maybe<SelfieScanEntity> = database.selfieScanDao().getSelfieScanById(id)

    /** Adds an empty selfie scan to the onboarding's flow, at [moduleIndex]. */
    fun insertSelfieScanModule(onboardingId: Long, moduleIndex: Int): Completable =
        Single.zip(
            database.selfieScanDao().insertSelfieScan(SelfieScanEntity(0L, null, null, CaptureType.AUTO, false, false)),
            database.delayedOnboardingDao().getFlowConfigId(onboardingId),
        ) { selfieScanId, flowConfigId ->
            FlowModulesEntity(0L, flowConfigId, ModuleTypeTables.SELFIE_SCAN.tableName, selfieScanId, moduleIndex)
        }.flatMapCompletable(database.flowModulesDao()::setFlowModules)

    /** Keeps the selfie's frame and face box, and marks the scan completed. */
    fun saveSelfieScan(onboardingId: Long, imagePath: String, boundingBox: Map<String, Float>?): Completable =
        database.delayedOnboardingDao().getFlowConfigId(onboardingId)
            .flatMapMaybe { database.flowModulesDao().getModuleIdByConfigId(it, ModuleTypeTables.SELFIE_SCAN.tableName) }
            .flatMap(::getSelfieScan)
            .flatMapCompletable {
                database.selfieScanDao().update(it.copy(imagePath = imagePath, boundingBox = boundingBox, isCompleted = true))
            }

    /** Stores the server's answer to the selfie and marks the scan synced. */
    fun saveFace(response: ResponseAddFace, selfieScanId: Long): Completable =
        database.selfieScanResultDao().insertSelfieScanResult(
            SelfieScanResultEntity(
                0L, selfieScanId, !response.hasResultCode(), null,
                if (response.hasResultCode()) response.resultCode.toString() else null,
            )
        ).flatMapMaybe { getSelfieScan(selfieScanId) }
            .flatMapCompletable { database.selfieScanDao().update(it.copy(isSynced = true)) }
}
