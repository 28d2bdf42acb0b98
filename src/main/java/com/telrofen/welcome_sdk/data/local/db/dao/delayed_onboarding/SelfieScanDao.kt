/*
 * Stores selfie_scan rows. It reads one by id, inserts or replaces, updates, clears the table, and
 * lists synced rows that still hold an image path.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface SelfieScanDao {

    /**
     * Completes empty, without error, when no row has this id.
     */
    @Query("SELECT * FROM selfie_scan WHERE id = :id")
    fun getSelfieScanById(id: Long): Maybe<SelfieScanEntity>

    /**
     * REPLACE overwrites a row with the same key, and the Single emits the resulting row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSelfieScan(selfieScanEntity: SelfieScanEntity): Single<Long>

    @Update
    fun update(selfieScanEntity: SelfieScanEntity): Completable

    @Query("DELETE FROM selfie_scan")
    fun deleteAll(): Completable

    /**
     * Returns rows with is_synced = 1 and a non-null image_path. A row keeps being returned until
     * an update sets image_path to null.
     */
    @Query("SELECT * FROM selfie_scan WHERE is_synced = 1 AND image_path IS NOT NULL")
    fun getFilesForDeletion(): Single<List<SelfieScanEntity>>
}
