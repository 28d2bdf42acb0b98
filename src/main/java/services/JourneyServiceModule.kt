package services

import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import ln.DevPreviewDependencies

/** The rider server's journey calls, made as the signed-in rider. */
@Module
class JourneyServiceModule {

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun provideRestClientBuilder(dependencies: DevPreviewDependencies): RestClientBuilder {
        return RestClientBuilder.forSession(dependencies.sessionProvider())
    }
}
