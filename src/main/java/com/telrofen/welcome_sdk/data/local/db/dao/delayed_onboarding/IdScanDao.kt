/*
 * Stores id_scan rows. It reads one by id, inserts or replaces, updates, lists synced rows that
 * still hold an image path, and clears the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface IdScanDao {
    /**
     * Completes empty, without error, when no row has this id.
     */
    @Query("SELECT * FROM id_scan WHERE id = :id")
    fun getIdScanById(id: Long): Maybe<IdScanEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIdScan(idScanEntity: IdScanEntity): Single<Long>

    @Update
    fun update(scanEntity: IdScanEntity): Completable

    /**
     * A synced row is selected while either image path is non-null. Both front_id_image_path and
     * back_id_image_path must be nulled for it to drop out.
     */
    @Query(
        "SELECT * FROM id_scan " +
                "WHERE is_synced = 1 " +
                "AND (front_id_image_path IS NOT NULL OR back_id_image_path IS NOT NULL)"
    )
    fun getFilesForDeletion(): Single<List<IdScanEntity>>

    /**
     * Clears id_scan only; rows in id_scan_result stay.
     */
    @Query("DELETE FROM id_scan")
    fun deleteAll(): Completable
}
