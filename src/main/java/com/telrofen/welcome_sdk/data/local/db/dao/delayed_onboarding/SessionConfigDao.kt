/*
 * Room DAO for the session_config table, exposed through RxJava types so each call runs when
 * subscribed. Rows are written whole by insert or update, read back by id together with their
 * related delayed-onboarding data, or cleared all at once.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SessionConfigDao {

    /**
     * REPLACE overwrites any existing row with the same primary key, and the Single emits the row
     * id that was written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SessionConfigEntity): Single<Long>

    @Query("SELECT * FROM session_config WHERE id = :sessionConfigId")
    @Transaction
    fun getSessionConfigById(sessionConfigId: Long): Maybe<SessionConfigAndDelayedOnboarding>

    @Query("DELETE FROM session_config")
    fun deleteAll(): Completable

    /**
     * Matches the row by primary key; nothing changes if no row has that key.
     */
    @Update
    fun updateSessionConfig(sessionConfigEntity: SessionConfigEntity): Completable

}
