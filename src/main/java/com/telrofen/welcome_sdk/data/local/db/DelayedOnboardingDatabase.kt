/*
 * Defines the local Room database that holds delayed onboarding data. A root onboarding row ties
 * to session and flow configuration, and module type rows and flow module links select which
 * capture modules a flow uses. Each module (ID scan, process ID, document scan, selfie scan, face
 * match) has one table for its capture and one for its result. Room generates the concrete class,
 * and each abstract accessor hands callers the DAO for one table.
 * DelayedOnboardingDatabaseCallback seeds the module type table when the database is first
 * created.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringFloatTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingValidationModuleListConverter
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity

/**
 * Room checks the schema on disk against this version when it opens the database. Changing any
 * listed entity's columns needs a higher version plus a migration or a destructive fallback on the
 * builder, or opening the database fails. Every entity a DAO queries must be listed here, or Room
 * rejects the query when it compiles.
 */
@Database(
    entities = [
        DelayedOnboardingEntity::class,
        SessionConfigEntity::class,
        FlowConfigEntity::class,
        ModuleTypeEntity::class,
        FlowModulesEntity::class,
        IdScanEntity::class,
        IdScanResultEntity::class,
        ProcessIdEntity::class,
        ProcessIdResultEntity::class,
        DocumentScanEntity::class,
        DocumentScanResultEntity::class,
        SelfieScanEntity::class,
        SelfieScanResultEntity::class,
        FaceMatchEntity::class,
        FaceMatchResultEntity::class
    ],
    version = 2
)

/**
 * These converters apply database-wide. Any entity field or DAO parameter of a type they handle is
 * stored through them, so changing a converter's encoding changes how rows already on disk are
 * read back.
 */
@TypeConverters(
    MapStringFloatTypeConverter::class,
    MapStringStringTypeConverter::class,
    CaptureTypeConverter::class,
    OnboardingValidationModuleListConverter::class
)
/**
 * Room supplies the implementation and builds each DAO lazily on first access. Callers should
 * share one instance per database file so that all DAOs work on the same connection pool.
 */
internal abstract class DelayedOnboardingDatabase : RoomDatabase() {

    /**
     * Accessor for the root onboarding rows, whose completed and synced flags drive the sync
     * selection query.
     */
    abstract fun delayedOnboardingDao(): DelayedOnboardingDao

    abstract fun flowConfigDao(): FlowConfigDao

    abstract fun sessionConfigDao(): SessionConfigDao

    abstract fun moduleTypeDao(): ModuleTypeDao

    /**
     * Accessor for the rows that link a flow configuration to its module rows by module type name.
     */
    abstract fun flowModulesDao(): FlowModulesDao

    /**
     * Each module has a capture DAO here and a result DAO just below it. Clearing a module fully
     * takes a deleteAll on both.
     */
    abstract fun idScanDao(): IdScanDao

    abstract fun idScanResultDao(): IdScanResultDao

    abstract fun processIdDao(): ProcessIdDao

    abstract fun processIdResultDao(): ProcessIdResultDao

    abstract fun documentScanDao(): DocumentScanDao

    abstract fun documentScanResultDao(): DocumentScanResultDao

    abstract fun selfieScanDao(): SelfieScanDao

    abstract fun selfieScanResultDao(): SelfieScanResultDao

    abstract fun faceMatchDao(): FaceMatchDao

    /**
     * Accessor for the last of the five module result tables.
     */
    abstract fun faceMatchResultDao(): FaceMatchResultDao
}
