package deviceinformation

import android.content.Context
import com.cydaza.rider.data.device.DeviceApiDefinition
import device.Device
import io.reactivex.Observable
import savepushtoken.SavePushToken
import session.SessionRepository

/**
 * Tells the rider API about this device (with its saved push token) for each signed-in user, so
 * pushes reach them here. With no one signed in nothing is sent.
 */
class SendDeviceInformationForAllUsers(
    private val context: Context,
    private val sessions: SessionRepository,
    private val savePushToken: SavePushToken,
    private val api: DeviceApiDefinition
) {

    fun execute(): Observable<Device> {
        val authorizations = listOfNotNull(sessions.session()?.authorization()?.authorizationHeader)
        return Observable.fromIterable(authorizations)
            .concatMap { authorization -> api.identify(authorization, Device(context, savePushToken.savedToken())) }
            .map { it.data }
    }
}
