/*
 * Holds one ID-processing result as a row in the process_id_result Room table, keyed to its
 * process through processId. MapStringStringTypeConverter turns the two OCR maps into column
 * values, and the maps, the result code and the error may each be null.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter

@Entity(tableName = "process_id_result")
class ProcessIdResultEntity(
    @ColumnInfo(name = "process_id") val processId: Long,
    @ColumnInfo(name = "ocr_data")
    @TypeConverters(MapStringStringTypeConverter::class)
    val ocrData: Map<String, String>?,
    @ColumnInfo(name = "extended_ocr_data")
    @TypeConverters(MapStringStringTypeConverter::class)
    val extendedOcrData: Map<String, String>?,
    @ColumnInfo(name = "result_code") val resultCode: String?,
    @ColumnInfo(name = "error") val error: String?
) {
    /**
     * Room treats 0 as unset on insert and assigns a fresh key, so new entities need no id of
     * their own.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
