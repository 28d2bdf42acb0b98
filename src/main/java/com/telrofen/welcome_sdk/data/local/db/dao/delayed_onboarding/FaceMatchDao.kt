/*
 * Stores face_match rows. It reads one by id, inserts or replaces, updates, and clears the table.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
internal interface FaceMatchDao {

    /**
     * Completes empty, without error, when no face_match row has this id.
     */
    @Query("SELECT * FROM face_match WHERE id = :id")
    fun getFaceMatchById(id: Long): Maybe<FaceMatchEntity>

    /**
     * REPLACE overwrites a row with the same key, and the Single emits the resulting row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFaceMatch(faceMatchEntity: FaceMatchEntity): Single<Long>

    /**
     * Matches by primary key and completes without changes when no row matches.
     */
    @Update
    fun updateFaceMatch(faceMatchEntity: FaceMatchEntity): Completable

    @Query("DELETE FROM face_match")
    fun deleteAll(): Completable
}
