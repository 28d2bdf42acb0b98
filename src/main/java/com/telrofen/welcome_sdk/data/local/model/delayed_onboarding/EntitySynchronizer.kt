package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import hb0.Completable
import hb0.Single

interface EntitySynchronizer<SyncResult> {

    fun saveFunction(result: SyncResult): Completable
    fun syncFunction(): Single<out SyncResult>

    // Already synced: nothing to do; otherwise fetch the result and persist it.
    fun sync(): Completable{
        return if (isSynced()) Completable.g()
        else syncFunction().x { result -> saveFunction(result) }
    }

    fun isSynced(): Boolean
}
