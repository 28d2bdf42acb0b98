/*
 * Manages the root delayed_onboarding rows. It inserts and updates them, reads one by id or all of
 * them, finds finished rows not yet synced, clears the table, and looks up a row's flow
 * configuration id.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DelayedOnboardingDao {
    @Query("SELECT * FROM delayed_onboarding")
    fun getAll(): Maybe<List<DelayedOnboardingEntity>>

    @Query("SELECT * FROM delayed_onboarding WHERE id = :id")
    fun getDelayedOnboardingById(id: Long): Maybe<DelayedOnboardingEntity>

    /**
     * REPLACE overwrites a row with the same key. The Single emits the resulting row id, which
     * callers can use as the onboarding id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: DelayedOnboardingEntity): Single<Long>

    /**
     * Matches the row by primary key and completes without changes when no row matches.
     */
    @Update
    fun updateDelayedOnboarding(delayedOnboardingEntity: DelayedOnboardingEntity): Completable

    /**
     * Selects rows where is_completed is 1 and is_synced is 0. A row drops out of this list once
     * an update sets is_synced to 1.
     */
    @Query("SELECT * FROM delayed_onboarding WHERE is_completed = 1 AND is_synced = 0")
    fun getCompletedUnsyncedOnboardings(): Single<List<DelayedOnboardingEntity>>

    @Query("DELETE FROM delayed_onboarding")
    fun deleteAll(): Completable

    /**
     * When no row has this id, the Single fails with Room's empty result error instead of emitting
     * a value.
     */
    @Query("SELECT flow_config_id FROM delayed_onboarding WHERE id = :delayedOnboardingId")
    fun getFlowConfigId(delayedOnboardingId: Long): Single<Long>
}
