package ln

import com.cydaza.rider.RiderApplication
import components.SplashDependencies
import ek.SessionEventBus
import hostsadmin.HostsInteractor
import q9.SessionPublisher
import session.SessionRepository
import user.UserRepository

/**
 * The app-level graph: what every graph built on it (user graphs, screens reachable signed out) can
 * use.
 */
interface DevPreviewDependencies : SplashDependencies {
    fun registerApplication(application: RiderApplication)

    fun sessionProvider(): SessionRepository

    fun eventBus(): SessionEventBus

    fun sessionPublisher(): SessionPublisher

    fun userRepository(): UserRepository

    fun hostsInteractor(): HostsInteractor
}
