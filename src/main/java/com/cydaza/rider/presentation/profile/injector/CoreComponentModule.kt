package com.cydaza.rider.presentation.profile.injector

import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides
import user.UserRepository

/**
 * The signed-in user, null when no one is signed in.
 */
@Module
class CoreComponentModule {

    @Provides
    fun user(userRepository: UserRepository): DomainUser? = userRepository.users().firstOrNull()
}
