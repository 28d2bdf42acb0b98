package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import hb0.b_2
import hb0.z_2

class ProcessIdSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: ProcessIdModuleRepository,
    private val entity: ProcessIdEntity
) : EntitySynchronizer {

    /**
     * This is read once at construction, so later changes to entity.isSynchronized are not seen
     * here.
     */
    override val isSynced: Boolean = entity.isSynchronized

    override fun syncFunction(): z_2<out IdProcessResult> = z_2.h {
        welcomeRepo.processId(false)
            // keep only the result from the (result, summary) pair
            .map { it.first }
            .firstOrError()
            .I {
                // bad request or matching errors resolve to an id process result with error code
                if (it.isBadRequestError() || ErrorUtils.isRepeatableException(ErrorUtils.parseError(it))) {
                    z_2.E(IdProcessResult(ResultCode.ERROR, null))
                } else {
                    // Any other error is passed on unchanged.
                    z_2.t(it)
                }
            }
    }

    /**
     * data must be the IdProcessResult from syncFunction; null or any other type makes the cast
     * throw.
     */
    override fun saveFunction(data: Any?): b_2 = saveResult(data as IdProcessResult)

    private fun saveResult(result: IdProcessResult): b_2 = b_2.l {
        // Writes against entity.id, the row this synchronizer was built for.
        entityRepo.updateProcessIdEntity(result, entity.id)
    }
}
