/*
 * A face-match row whose completion flag can change in place. The companion builds a copy with the
 * same id, type and completion but isSynced set to true.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The face-match step of an offline onboarding.
 */
@Entity(tableName = "face_match")
class FaceMatchEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "match_type")
    val matchType: String? = null,
    @ColumnInfo(name = "is_completed")
    var isCompleted: Boolean = false,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean = false
) {
    /**
     * Changes only this object; the stored row stays as it was until the object is written back.
     */
    fun markCompleted() {
        isCompleted = true
    }

    companion object {
        /** The same step, synced: the server's answer is stored. */
        @JvmStatic
        fun withFaceMatchResult(entity: FaceMatchEntity) =
            FaceMatchEntity(entity.id, entity.matchType, entity.isCompleted, true)
    }
}
