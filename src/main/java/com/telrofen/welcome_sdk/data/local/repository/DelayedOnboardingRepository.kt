/*
 * Keeps offline onboardings in the local Room database and cleans up after them. Starting an entry
 * inserts a flow-config row and a session-config row, zips the two new ids, and inserts an
 * onboarding row built from them. Later calls read the two configs back by id, write the session
 * token into the session row and flag entries as synced. clearEntries deletes table by table in a
 * fixed order, and removeCompletedEntries deletes the image files of the rows the scan DAOs return
 * and clears their stored paths. Images are kept under the application's files directory.
 */
package com.telrofen.welcome_sdk.data.local.repository

import android.app.Application
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

/**
 * The delayed onboarding entries: an entry joins the flow and session configuration it was started
 * with; the module repositories add each module's rows under it.
 */
class DelayedOnboardingRepository internal constructor(
    internal val database: DelayedOnboardingDatabase,
    private val application: Application,
) {

    /**
     * Token and region start out null; saveSessionConfig later writes the token into this row. An
     * id of 0L on both new rows lets Room assign the keys.
     */
    fun createDelayedOnboardingEntry(flowConfig: FlowConfig, sessionConfig: SessionConfig): Single<Long> {
        // insert hands back a Single, not the id itself, so nothing here uses an id until the zip
        // below combines both.
        val flowConfigId = database.flowConfigDao().insert(FlowConfigEntity(0L, flowConfig.flowTag))
        val sessionConfigId = database.sessionConfigDao().insert(
            SessionConfigEntity(
                0L,
                sessionConfig.interviewId,
                sessionConfig.configurationId,
                sessionConfig.validationModuleList,
                sessionConfig.queueName,
                sessionConfig.externalId,
                sessionConfig.externalCustomerId,
                sessionConfig.externalToken,
                null,
                null,
            )
        )
        // zip waits for both inserts and passes their ids to the pair factory, and the mapper
        // turns that pair into the onboarding row. The result emits whatever the onboarding DAO's
        // insert emits. If either insert fails the zip fails and no onboarding row is added,
        // although the other config row may already be stored.
        return Single.zip(flowConfigId, sessionConfigId, DelayedOnboardingPairFactory())
            .map(DelayedOnboardingEntityMapper())
            .flatMap(database.delayedOnboardingDao()::insert)
    }

    /**
     * Looks the entry up by id and passes it to MarkDelayedOnboardingCompleted, which is built
     * with this repository. If the lookup emits no entry, flatMapCompletable completes without
     * marking anything.
     */
    fun markDelayedOnboardingCompleted(delayedOnboardingId: Long): Completable =
        database.delayedOnboardingDao().getDelayedOnboardingById(delayedOnboardingId)
            .flatMapCompletable(MarkDelayedOnboardingCompleted(this))

    /**
     * Rebuilds the row with every field copied and only token replaced by sessionToken. The id is
     * kept so the update writes over the same row, and region is carried over as it was stored.
     */
    fun saveSessionConfig(sessionToken: String, sessionConfigEntity: SessionConfigEntity): Completable =
        database.sessionConfigDao().updateSessionConfig(
            SessionConfigEntity(
                sessionConfigEntity.id,
                sessionConfigEntity.interviewId,
                sessionConfigEntity.configurationId,
                sessionConfigEntity.validationModuleList,
                sessionConfigEntity.queueName,
                sessionConfigEntity.externalId,
                sessionConfigEntity.externalCustomerId,
                sessionConfigEntity.externalToken,
                sessionToken,
                sessionConfigEntity.region,
            )
        )

    /**
     * Maybe.zip emits only when both lookups emit; if either id has no row, the result completes
     * empty. GetConfigurationsByOnboardingId joins the two rows into the returned pair.
     */
    fun getConfigurations(
        flowConfigId: Long,
        sessionConfigId: Long,
    ): Maybe<Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>> =
        Maybe.zip(
            database.flowConfigDao().getFlowConfigById(flowConfigId),
            database.sessionConfigDao().getSessionConfigById(sessionConfigId),
            GetConfigurationsByOnboardingId,
        )

    fun getFlowModules(flowConfigId: Long): Maybe<List<FlowModulesEntity>> =
        database.flowModulesDao().getFlowModulesByConfigId(flowConfigId)

    fun getCompletedUnsyncedOnboardings(): Single<List<DelayedOnboardingEntity>> =
        database.delayedOnboardingDao().getCompletedUnsyncedOnboardings()

    // the sync handler's call once the server finished the onboarding
    /** Takes a synced entry out of those still to sync (the table keeps it, marked synced). */
    fun deleteDelayedOnboarding(entity: DelayedOnboardingEntity): Completable {
        // The caller's object is changed in place, so it reads isSynced true even if the update
        // that follows fails.
        entity.isSynced = true
        // The row stays in the table, now with isSynced set.
        return database.delayedOnboardingDao().updateDelayedOnboarding(entity)
    }

    fun saveAllModuleTypes(moduleTypes: Array<ModuleTypeEntity>) {
        // The array is spread into the DAO's varargs, so the whole batch goes through in one call.
        database.moduleTypeDao().insertAll(*moduleTypes)
    }

    /** Deletes every entry and what its modules stored. */
    fun clearEntries(): Completable = Completable.concatArray(
        database.faceMatchResultDao().deleteAll(),
        database.faceMatchDao().deleteAll(),
        database.selfieScanResultDao().deleteAll(),
        database.selfieScanDao().deleteAll(),
        database.documentScanResultDao().deleteAll(),
        database.documentScanDao().deleteAll(),
        database.processIdResultDao().deleteAll(),
        database.processIdDao().deleteAll(),
        database.idScanResultDao().deleteAll(),
        database.idScanDao().deleteAll(),
        database.flowModulesDao().deleteAll(),
        database.delayedOnboardingDao().deleteAll(),
        database.sessionConfigDao().deleteAll(),
        database.flowConfigDao().deleteAll(),
    )

    /** Deletes the images of the synced modules and clears their paths. */
    fun removeCompletedEntries(): Completable = Completable.mergeArray(
        database.idScanDao().getFilesForDeletion().flattenAsObservable { it }
            .flatMapCompletable { scan ->
                deleteFiles(scan.frontIdImagePath, scan.backIdImagePath)
                // deleteFiles runs at once inside the lambda, before the Completable that clears
                // the paths is subscribed. mergeArray runs the three streams side by side,
                // completes when all three complete, and fails on the first error.
                DeleteIdScanImagesAndRemovePathFromDb(this)(scan)
            },
        database.selfieScanDao().getFilesForDeletion().flattenAsObservable { it }
            .flatMapCompletable { scan ->
                deleteFiles(scan.imagePath)
                // Selfies keep a single image path, which is deleted the same way before the row's
                // path is cleared.
                DeleteSelfieScanImagesAndRemovePathFromDb(this)(scan)
            },
        database.documentScanDao().getFilesForDeletion().flattenAsObservable { it }
            .flatMapCompletable { scan ->
                deleteFiles(scan.documentPath)
                // Documents keep one file path each; the file goes first, then the path is cleared
                // from the row.
                DeleteDocumentsRemovePathFromDb(this)(scan)
            },
    )

    /** A file in the SDK's own files folder for an image a module keeps until it is synced. */
    fun getImageFile(name: String): File = File(application.filesDir, name)

    /**
     * Null paths are skipped, so a side that was never captured is passed over. Each path that is
     * left is deleted through java.io.File.
     */
    private fun deleteFiles(vararg paths: String?) {
        paths.filterNotNull().forEach { File(it).delete() }
    }

    companion object {
        /** Calls the member the caller's id names, with the receiver first in [params]. */
        @JvmStatic
        fun dispatch(params: Array<out Any?>, id: Int, check: Int, callCount: Int): Any? {
            // params[0] must be the repository; anything else fails this cast with a
            // ClassCastException.
            val repository = params[0] as DelayedOnboardingRepository
            // Each branch casts params[1] onward in the member's parameter order; for example,
            // markDelayedOnboardingCompleted expects params to be [repository, id as Long]. An id
            // not listed throws IllegalArgumentException, and a null or mistyped argument fails
            // its cast.
            return when (id) {
                -1829567199 -> repository.createDelayedOnboardingEntry(params[1] as FlowConfig, params[2] as SessionConfig)
                -1193617990 -> repository.markDelayedOnboardingCompleted(params[1] as Long)
                -309466668 -> repository.saveSessionConfig(params[1] as String, params[2] as SessionConfigEntity)
                -334180171 -> repository.getConfigurations(params[1] as Long, params[2] as Long)
                else -> throw IllegalArgumentException("no member $id")
            }
        }
    }
}
