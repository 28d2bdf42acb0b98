/*
 * Stores process_id rows. It reads one by key, inserts or replaces, updates, and clears the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface ProcessIdDao {
    /**
     * This table's key column is _id, not id as in the other module tables.
     */
    @Query("SELECT * FROM process_id WHERE _id = :id")
    fun getProcessId(id: Long): Maybe<ProcessIdEntity>

    /**
     * REPLACE overwrites a row with the same key, and the Single emits the resulting row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProcessId(processIdEntity: ProcessIdEntity): Single<Long>

    /**
     * Matches by primary key and completes without changes when no row matches.
     */
    @Update
    fun updateProcessId(processIdEntity: ProcessIdEntity): Completable

    @Query("DELETE FROM process_id")
    fun deleteAll(): Completable
}
