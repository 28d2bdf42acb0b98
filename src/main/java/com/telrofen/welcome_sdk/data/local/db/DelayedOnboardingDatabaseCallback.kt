/*
 * Fills the module type table once, when the database file is first created. onCreate builds five
 * module type rows from the ModuleTypeTables names. It then saves them on an IO thread through the
 * SDK singleton's delayed onboarding repository rather than through the raw database handle.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables

import io.reactivex.Completable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

internal class DelayedOnboardingDatabaseCallback : RoomDatabase.Callback() {

    /**
     * Room calls onCreate only when the file is first created, never on later opens. Rows removed
     * afterwards are therefore not reseeded by this callback.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        insertModuleTypes()
    }

    // Seeds the module types table right after the database is created.
    private fun insertModuleTypes() {
        // Holds one entry per module type in ModuleTypeTables' table names, five in all. A new
        // module needs an entry here to be present in a fresh database.
        val moduleTypes = arrayOf(
            ModuleTypeEntity(ModuleTypeTables.ID_SCAN.tableName),
            ModuleTypeEntity(ModuleTypeTables.PROCESS_ID.tableName),
            ModuleTypeEntity(ModuleTypeTables.DOCUMENT_SCAN.tableName),
            ModuleTypeEntity(ModuleTypeTables.SELFIE_SCAN.tableName),
            ModuleTypeEntity(ModuleTypeTables.FACE_MATCH.tableName)
        )

        // The insert runs off the calling thread because onCreate runs while Room is still opening
        // the database. A failure is only logged, so creation carries on even if seeding fails.
        Completable.fromAction {
            saveModuleTypes(moduleTypes)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
    }

    private fun saveModuleTypes(moduleTypes: Array<ModuleTypeEntity>) {
        // Goes through the SDK singleton, so that singleton must already be set up when the
        // database is first created.
        IncodeWelcome.getInstance().getDelayedOnboardingRepositoryComponent()
            .getDelayedOnboardingRepository()
            .saveAllModuleTypes(moduleTypes)
    }
}
