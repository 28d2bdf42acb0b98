package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Completable
import io.reactivex.Single

class ProcessIdSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: ProcessIdModuleRepository,
    private val entity: ProcessIdEntity
) : EntitySynchronizer<IdProcessResult> {

    /**
     * This is read once at construction, so later changes to entity.isSynced are not seen
     * here.
     */
    private val synced: Boolean = entity.isSynced

    override fun isSynced(): Boolean = synced

    override fun syncFunction(): Single<out IdProcessResult> = Single.defer {
        welcomeRepo.processId(false)
            // keep only the result from the (result, summary) pair
            .map { it.first }
            .firstOrError()
            .onErrorResumeNext {
                // bad request or matching errors resolve to an id process result with error code
                if (it.isBadRequestError() || ErrorUtils.isRepeatableException(ErrorUtils.parseError(it))) {
                    Single.just(IdProcessResult(ResultCode.ERROR, null))
                } else {
                    // Any other error is passed on unchanged.
                    Single.error(it)
                }
            }
    }

    override fun saveFunction(result: IdProcessResult): Completable = saveResult(result)

    private fun saveResult(result: IdProcessResult): Completable = Completable.defer {
        // Writes against entity.id, the row this synchronizer was built for.
        entityRepo.saveProcessIdResult(result, entity.id)
    }
}
