package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A kind of module an offline onboarding can hold, named by the table its rows live in.
 */
@Entity(tableName = "module_types")
class ModuleTypeEntity(
    @PrimaryKey
    @ColumnInfo(name = "table_name")
    val name: String
)
