/*
 * Stores document_scan rows. It reads one by id, inserts or replaces, updates, lists synced rows
 * that still hold a file path, and clears the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface DocumentScanDao {

    /**
     * Completes empty, without error, when no row has this id.
     */
    @Query("SELECT * FROM document_scan WHERE id = :id")
    fun getDocumentScanById(id: Long): Maybe<DocumentScanEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDocumentScan(documentScanEntity: DocumentScanEntity): Single<Long>

    @Update
    fun update(documentScanEntity: DocumentScanEntity): Completable

    /**
     * Returns rows with is_synced = 1 and a non-null document_path. A row keeps being returned
     * until an update sets document_path to null.
     */
    @Query("SELECT * FROM document_scan WHERE is_synced = 1 AND document_path IS NOT NULL")
    fun getFilesForDeletion(): Single<List<DocumentScanEntity>>

    /**
     * Clears only document_scan. Result rows live in document_scan_result and are cleared by their
     * own DAO.
     */
    @Query("DELETE FROM document_scan")
    fun deleteAll(): Completable
}
