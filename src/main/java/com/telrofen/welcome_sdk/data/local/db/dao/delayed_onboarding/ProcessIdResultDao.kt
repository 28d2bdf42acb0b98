/*
 * Writes process_id_result rows and clears that table. It offers no read method.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity

import io.reactivex.Completable
import io.reactivex.Single

@Dao
internal interface ProcessIdResultDao {
    /**
     * REPLACE overwrites a row with the same key, and the Single emits the resulting row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProcessIdResult(processIdResult: ProcessIdResultEntity): Single<Long>

    @Query("DELETE FROM process_id_result")
    fun deleteAll(): Completable
}
