/*
 * Stores flow_config rows. It inserts or replaces them and loads one together with its onboarding
 * relation.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface FlowConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: FlowConfigEntity): Single<Long>

    /**
     * The relation type is loaded with several queries. The transaction keeps the flow_config row
     * and its related rows consistent across them. The Maybe completes empty when the id is
     * absent.
     */
    @Transaction
    @Query("SELECT * FROM flow_config WHERE id = :flowConfigId")
    fun getFlowConfigById(flowConfigId: Long): Maybe<FlowConfigAndDelayedOnboarding>

    /**
     * Clears flow_config only; related rows in other tables stay.
     */
    @Query("DELETE FROM flow_config")
    fun deleteAll(): Completable
}
