/*
 * Links a flow configuration to its modules through flow_modules rows. It inserts one link at a
 * time, lists links by flow_config_id, and resolves a module's id from the config id and module
 * type name.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity

import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
internal interface FlowModulesDao {

    /**
     * The default ABORT strategy makes the Completable fail when a link with the same key exists.
     */
    @Insert
    fun setFlowModules(flowModulesEntity: FlowModulesEntity): Completable

    @Transaction
    @Query("SELECT * FROM flow_modules WHERE flow_config_id = :flowConfigId")
    fun getFlowModulesByConfigId(flowConfigId: Long): Maybe<List<FlowModulesEntity>>

    /**
     * Finds the module row id for one module type within one flow. The Maybe completes empty when
     * the flow has no module of that type.
     */
    @Query(
        "SELECT module_id FROM flow_modules " +
                "WHERE flow_config_id = :flowConfigId " +
                "AND module_type_name = :moduleTableName"
    )
    /**
     * moduleTableName must match the stored module_type_name exactly, as SQLite compares text
     * case-sensitively by default.
     */
    fun getModuleIdByConfigId(flowConfigId: Long, moduleTableName: String): Maybe<Long>

    @Query("DELETE FROM flow_modules")
    fun deleteAll(): Completable
}
