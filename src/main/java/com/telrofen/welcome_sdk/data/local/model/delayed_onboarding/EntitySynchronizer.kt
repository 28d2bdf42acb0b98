package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import io.reactivex.Completable
import io.reactivex.Single

interface EntitySynchronizer<SyncResult> {

    fun saveFunction(result: SyncResult): Completable
    fun syncFunction(): Single<out SyncResult>

    // Already synced: nothing to do; otherwise fetch the result and persist it.
    fun sync(): Completable{
        return if (isSynced()) Completable.complete()
        else syncFunction().flatMapCompletable { result -> saveFunction(result) }
    }

    fun isSynced(): Boolean
}
