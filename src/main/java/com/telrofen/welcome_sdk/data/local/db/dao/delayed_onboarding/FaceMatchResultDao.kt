/*
 * Writes face_match_result rows and clears that table. It offers no read method.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity

import io.reactivex.Completable
import io.reactivex.Single

@Dao
internal interface FaceMatchResultDao {
    /**
     * REPLACE overwrites a row with the same key, and the Single emits the resulting row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFaceMatchResult(faceMatchResults: FaceMatchResultEntity): Single<Long>

    @Query("DELETE FROM face_match_result")
    fun deleteAll(): Completable
}
