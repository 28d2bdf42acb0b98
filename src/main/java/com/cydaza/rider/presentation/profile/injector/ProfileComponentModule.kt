package com.cydaza.rider.presentation.profile.injector

import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import ln.DevPreviewDependencies

/**
 * The user API, called as the signed-in user: each call carries the stored session's authorization.
 */
@Module
class ProfileComponentModule {

    @Provides
    fun provideRestClientBuilder(dependencies: DevPreviewDependencies): RestClientBuilder {
        return RestClientBuilder.forSession(dependencies.sessionProvider())
    }
}
