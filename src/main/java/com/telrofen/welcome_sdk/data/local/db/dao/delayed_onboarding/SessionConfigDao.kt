package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding

import io.reactivex.Completable as b_2
import io.reactivex.Maybe as k_2
import io.reactivex.Single as z_2

@Dao
interface SessionConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SessionConfigEntity): z_2<Long>

    @Query("SELECT * FROM session_config WHERE id = :sessionConfigId")
    @Transaction
    fun getSessionConfigById(sessionConfigId: Long): k_2<SessionConfigAndDelayedOnboarding>

    @Query("DELETE FROM session_config")
    fun deleteAll(): b_2

    @Update
    fun updateSessionConfig(sessionConfigEntity: SessionConfigEntity): b_2

}
