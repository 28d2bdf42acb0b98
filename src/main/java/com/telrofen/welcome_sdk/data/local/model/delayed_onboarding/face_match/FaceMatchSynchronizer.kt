/*
 * Syncs one stored face match entity with the server and stores the outcome. The sync function
 * calls processFace with the entity's match type and wraps the reply, and the save function hands
 * that wrapped reply and the entity id to the module repository.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace
import com.telrofen.welcome_sdk.modules.FaceMatch
import io.reactivex.Completable
import io.reactivex.Single

internal class FaceMatchSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: FaceMatchModuleRepository,
    private val entity: FaceMatchEntity
) : EntitySynchronizer<WrappedResponseProcessFace> {

    /**
     * Read once at construction; isSynced returns this captured value rather than reading the
     * entity again.
     */
    private val synced: Boolean = entity.isSynced

    override fun isSynced(): Boolean = synced

    /**
     * Deferring means processFace runs only when the Single is subscribed, and again on each new
     * subscription.
     */
    override fun syncFunction(): Single<out WrappedResponseProcessFace> = Single.defer { faceSingle() }

    override fun saveFunction(result: WrappedResponseProcessFace): Completable = saveResponse(result)

    private fun faceSingle(): Single<WrappedResponseProcessFace> =
        welcomeRepo.processFace(FaceMatch.MatchType.fromValue(entity.matchType), false)
        .map { WrappedResponseProcessFace(data = it) }
        .onErrorResumeNext {
            // A bad request is kept as a wrapped error result; other errors are passed on
            when {
                it.isBadRequestError() -> {
                    Single.just(WrappedResponseProcessFace(err = it))
                }
                else -> Single.error(it)
            }
        }

    /**
     * Deferred so the repository save starts only on subscription.
     */
    private fun saveResponse(face: WrappedResponseProcessFace): Completable =
        Completable.defer { entityRepo.saveFaceMatchResults(face, entity.id) }
}
