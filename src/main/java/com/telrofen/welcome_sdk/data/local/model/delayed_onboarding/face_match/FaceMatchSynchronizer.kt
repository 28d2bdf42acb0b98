package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace
import hb0.b_2
import hb0.z_2

internal class FaceMatchSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: FaceMatchModuleRepository,
    private val entity: FaceMatchEntity
) : EntitySynchronizer {

    /**
     * Read once when the synchronizer is built; later changes to entity.isSynced are not seen
     * here.
     */
    override val isSynced: Boolean = entity.isSynced

    override fun syncFunction(): z_2<out WrappedResponseProcessFace> = z_2.h { faceSingle() }

    /**
     * data must be the WrappedResponseProcessFace that syncFunction emits; any other type makes
     * the cast throw ClassCastException.
     */
    override fun saveFunction(data: Any): b_2 = saveResponse(data as WrappedResponseProcessFace)

    private fun faceSingle(): z_2<WrappedResponseProcessFace> =
        welcomeRepo.processFace(entity.processFaceArgument, false)
        .F { WrappedResponseProcessFace(data = it) }
        .I {
            // A bad request is kept as a wrapped error result; other errors are passed on
            when {
                it.isBadRequestError() -> {
                    z_2.E(WrappedResponseProcessFace(err = it))
                }
                else -> z_2.t(it)
            }
        }

    /**
     * The response is saved against entity.id, tying it to the face match record this synchronizer
     * was built for.
     */
    private fun saveResponse(face: WrappedResponseProcessFace): b_2 =
        b_2.l { entityRepo.saveProcessFaceResponse(face, entity.id) }
}
