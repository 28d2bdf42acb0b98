/*
 * Stores feature_config rows. Inserts overwrite any row with the same key, getAll reads every row,
 * and deleteAll clears the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.telrofen.welcome_sdk.data.local.FeatureConfig

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface FeatureConfigDao {

    /**
     * REPLACE deletes a conflicting row before inserting, and the Single emits the new SQLite row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: FeatureConfig): Single<Long>

    @Query("SELECT * FROM feature_config")
    fun getAll(): Single<List<FeatureConfig>>

    @Query("DELETE FROM feature_config")
    fun deleteAll(): Completable
}
