package com.cydaza.rider.data.easy

import com.cydaza.rider.domain.easy.EasySession
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName
import app.client.core.data.user.UserApiModel
import app.client.core.data.authorization.api.AuthorizationApiModel
import app.client.core.data.authorization.api.AuthorizationMapper
import app.client.core.data.user.UserMapper
import app.client.core.domain.easy.EasyMigration
import app.client.core.domain.session.EasyAuthorizedUser

/**
 * JSON keys come from SerializedName, so renaming a property leaves the wire format unchanged.
 */
@DontObfuscate
data class EasyMigrationResponseApiModel(
    @SerializedName("user")
    val user: UserApiModel,
    @SerializedName("authorization")
    val authorization: AuthorizationApiModel,
    @SerializedName("preferred_product_id")
    val preferredProductId: String?
) {
    /**
     * Pairs the mapped user and authorization with the given session. preferredProductId passes
     * through unchanged and may be null.
     */
    fun toDomain(easySession: EasySession) =
        EasyMigration(
            easySession = easySession,
            easyAuthorizedUser = EasyAuthorizedUser(
                user = UserMapper.toDomain(user),
                authorization = AuthorizationMapper.toDomain(authorization)
            ),
            preferredProductId = preferredProductId
        )
}
