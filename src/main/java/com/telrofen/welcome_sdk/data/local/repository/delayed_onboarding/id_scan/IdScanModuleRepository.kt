package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * The ID-scan step of an offline onboarding: its row in the flow, the captured sides, and what the server
 * answered once it is synced.
 */
class IdScanModuleRepository @Inject internal constructor(
    private val database: DelayedOnboardingDatabase,
) {

    fun getIdScan(id: Long): Maybe<IdScanEntity> = database.idScanDao().getIdScanById(id)

    /** Adds an empty ID scan for the given step to the onboarding's flow, at [moduleIndex]. */
    fun insertIdScanModule(onboardingId: Long, scanStep: IdScan.ScanStep, moduleIndex: Int): Completable =
        Single.zip(
            database.idScanDao().insertIdScan(
                IdScanEntity(0L, null, null, null, false, scanStep.name, CaptureType.AUTO, false, false)
            ),
            database.delayedOnboardingDao().getFlowConfigId(onboardingId),
        ) { idScanId, flowConfigId ->
            FlowModulesEntity(0L, flowConfigId, ModuleTypeTables.ID_SCAN.tableName, idScanId, moduleIndex)
        }.flatMapCompletable(database.flowModulesDao()::setFlowModules)

    fun saveIdType(onboardingId: Long, idType: IdScan.IdType): Completable =
        getOnboardingIdScan(onboardingId).flatMapCompletable { database.idScanDao().update(it.copy(idType = idType.name)) }

    /** Keeps the image of the side that [validationPhase] captured. */
    fun saveIdCapture(
        onboardingId: Long,
        imagePath: String?,
        idType: String?,
        isSecondId: Boolean,
        validationPhase: ValidationPhase,
    ): Completable = getOnboardingIdScan(onboardingId).flatMapCompletable { scan ->
        database.idScanDao().update(
            if (validationPhase == ValidationPhase.SCAN_ID_BACK) {
                scan.copy(backIdImagePath = imagePath, idType = idType, isSecondId = isSecondId)
            } else {
                scan.copy(frontIdImagePath = imagePath, idType = idType, isSecondId = isSecondId)
            }
        )
    }

    /** Marks the scan completed once the phase that ends its step is done. */
    fun saveIdScanResult(
        onboardingId: Long,
        expirationDate: String?,
        dateOfBirth: String,
        isBackSideInverted: Boolean,
        validationPhase: ValidationPhase,
    ): Completable = getOnboardingIdScan(onboardingId).flatMapCompletable { scan ->
        val lastPhase = validationPhase != ValidationPhase.SCAN_ID_FRONT ||
            scan.scanStep == IdScan.ScanStep.FRONT.name
        if (lastPhase) database.idScanDao().update(scan.copy(isCompleted = true)) else Completable.complete()
    }

    /** Stores the server's answer for one side and marks the scan synced. */
    fun saveSyncedIdScan(response: ResponseIdScan, idScanId: Long, scanStep: IdScan.ScanStep): Completable =
        database.idScanResultDao().insertIdScanResult(
            IdScanResultEntity(
                0L, idScanId, response.typeOfId, response.classification(), response.error() == null,
                null, null, System.currentTimeMillis(), scanStep.name, response.countryCode(), null, null,
            )
        ).flatMapMaybe { getIdScan(idScanId) }
            .flatMapCompletable { database.idScanDao().update(it.copy(isSynced = true)) }

    private fun getOnboardingIdScan(onboardingId: Long): Maybe<IdScanEntity> =
        database.delayedOnboardingDao().getFlowConfigId(onboardingId)
            .flatMapMaybe { database.flowModulesDao().getModuleIdByConfigId(it, ModuleTypeTables.ID_SCAN.tableName) }
            .flatMap(::getIdScan)
}
