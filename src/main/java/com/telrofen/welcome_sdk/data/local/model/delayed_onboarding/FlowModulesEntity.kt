package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One module of an offline onboarding's flow: its type, the id of its row in that type's table and
 * its place in the flow.
 */
@Entity(tableName = "flow_modules")
class FlowModulesEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "flow_module_id")
    val flowModuleId: Long,
    @ColumnInfo(name = "flow_config_id")
    val flowConfigId: Long,
    @ColumnInfo(name = "module_type_name")
    val moduleType: String?,
    @ColumnInfo(name = "module_id")
    val id: Long,
    @ColumnInfo(name = "module_index")
    val moduleIndex: Int
)
