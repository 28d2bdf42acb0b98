package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.OnboardingValidationModule

/**
 * The session configuration an offline onboarding is later started with, and the session it got.
 */
@Entity(tableName = "session_config")
class SessionConfigEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "interview_id")
    val interviewId: String?,
    @ColumnInfo(name = "configuration_id")
    val configurationId: String?,
    @ColumnInfo(name = "validation_module_list")
    val validationModuleList: List<OnboardingValidationModule>?,
    @ColumnInfo(name = "queue_name")
    val queueName: String?,
    @ColumnInfo(name = "external_id")
    val externalId: String?,
    @ColumnInfo(name = "external_customer_id")
    val externalCustomerId: String?,
    @ColumnInfo(name = "external_token")
    val externalToken: String?,
    @ColumnInfo(name = "token")
    val token: String?,
    @ColumnInfo(name = "region")
    val region: String?
)
