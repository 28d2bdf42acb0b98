/*
 * Writes and looks up module_types rows, the table seeded by DelayedOnboardingDatabaseCallback.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity

import io.reactivex.Maybe

@Dao
internal interface ModuleTypeDao {

    /**
     * Unlike the other DAOs, this returns nothing and runs synchronously. Room rejects it on the
     * main thread unless main-thread queries are allowed, which is why the seeding runs on an IO
     * scheduler. REPLACE makes repeated seeding overwrite rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg modulesTypes: ModuleTypeEntity)

    /**
     * LIMIT 1 yields at most one row, and the Maybe completes empty when the name is absent.
     */
    @Query("SELECT * FROM module_types WHERE table_name = :name LIMIT 1")
    fun getModuleTypeName(name: String): Maybe<String>
}
