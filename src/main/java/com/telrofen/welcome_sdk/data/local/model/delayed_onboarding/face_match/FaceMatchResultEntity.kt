/*
 * Defines a Room table row holding one face match outcome: confidence, match flags, existing-user
 * details, a result code and an error text, all with non-null defaults.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, leaving _id at its default 0 lets Room assign a new key when the row is
 * inserted.
 */
@Entity(tableName = "face_match_result")
internal class FaceMatchResultEntity(
    @PrimaryKey(autoGenerate = true)
    val _id: Long = 0,
    @ColumnInfo(name = "face_match_id")
    val faceMatchId: Long = 0L,
    @ColumnInfo(name = "face_match_confidence")
    val confidence: Double = 0.0,
    @ColumnInfo(name = "is_face_matched")
    val isFaceMatched: Boolean = false,
    @ColumnInfo(name = "is_existing_user")
    val isExistingUser: Boolean = false,
    @ColumnInfo(name = "existing_interview_id")
    val existingInterviewId: String = "",
    @ColumnInfo(name = "is_name_matched")
    val isNameMatched: Boolean = false,
    @ColumnInfo(name = "result_code")
    val resultCode: String = "",
    @ColumnInfo(name = "error")
    val error: String = ""
)
