/*
 * Finds the module id linked to a configuration id by calling moduleDao().getModuleIdByConfigId
 * with the DOCUMENT_SCAN table name. invoke forwards the id to lookup and returns the DAO's k_2
 * result as o_2.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import hb0.k_2
import hb0.o_2
import kotlin.jvm.internal.z_2
import rd0.l

internal class ModuleIdLookup(private val database: DelayedOnboardingDatabase) :
    z_2<o_2<out Long>>(1), l<Long, o_2<out Long>> {

    private fun lookup(configId: Long): o_2<out Long> {
        lookupState = (invokeState + 9) % 128
        val moduleId: k_2<Long> = database.moduleDao().getModuleIdByConfigId(
            configId,
            ModuleTypeTables.DOCUMENT_SCAN.getTableName()
        )
        val step = lookupState + 117
        invokeState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return moduleId
    }

    override fun invoke(p1: Long): o_2<out Long> {
        invokeState = (lookupState + 105) % 128
        val result = lookup(p1)
        invokeState = (lookupState + 19) % 128
        return result
    }

    companion object {
        private var lookupState = 0
        private var invokeState = 1
    }
}
