/*
 * Builds the user API once and sends the current password, new password and confirmation as one
 * request; the Completable completes on success or fails with the API's error.
 */
package password

import com.cydaza.rider.data.user.PatchUserApiDefinition
import io.reactivex.Completable
import j3.RestClientBuilder
import users.ChangePasswordRequest

/** Changes the signed-in rider's password at the user API. */
class ChangePasswordRepository(restClientBuilder: RestClientBuilder) {

    private val api = restClientBuilder.create(PatchUserApiDefinition::class)

    fun changePassword(currentPassword: String, password: String, passwordConfirmation: String): Completable =
        api.changePassword(ChangePasswordRequest(currentPassword, password, passwordConfirmation))
}
