package app.client.core.domain.easy

import app.client.core.domain.session.EasyAuthorizedUser
import com.cydaza.rider.domain.easy.EasySession

/**
 * The result of moving a session of the Easy app into this app.
 */
data class EasyMigration(
    val easySession: EasySession,
    val easyAuthorizedUser: EasyAuthorizedUser,
    val preferredProductId: String?
)
