/*
 * Stores face records in face_info_table. Records can be added singly or in bulk, read all at once
 * or per customer_uuid, and deleted all at once or per customer.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.telrofen.welcome_sdk.data.local.FaceInfo

import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
internal interface FaceInfoDao {

    /**
     * With the default ABORT strategy, a row whose primary key already exists makes the
     * Completable fail. Earlier rows in the same call are rolled back.
     */
    @Insert
    fun setFaceInfos(faces: List<FaceInfo>): Completable

    @Query("SELECT * FROM face_info_table")
    fun getFaceInfos(): Maybe<List<FaceInfo>>

    @Query("SELECT * FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun getFaceInfosByCustomerId(customerUUID: String): Maybe<List<FaceInfo>>

    @Query("DELETE FROM face_info_table")
    fun deleteFaceInfos(): Completable

    /**
     * Deletes every row whose customer_uuid matches. An unknown id deletes nothing and still
     * completes.
     */
    @Query("DELETE FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun removeFaceInfo(customerUUID: String): Completable

    /**
     * Single-row form of setFaceInfos, with the same abort-on-conflict behaviour.
     */
    @Insert
    fun addFaceInfo(faceInfo: FaceInfo): Completable
}
