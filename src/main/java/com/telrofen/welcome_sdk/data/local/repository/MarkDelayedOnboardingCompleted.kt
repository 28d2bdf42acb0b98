/*
 * Updates the passed entity through markCompleted, then saves that same instance with the delayed
 * onboarding DAO and returns the DAO's Completable.
 */
package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import io.reactivex.Completable


/** Marks the onboarding as completed and stores it. */
internal class MarkDelayedOnboardingCompleted(
    private val repository: DelayedOnboardingRepository,
) : (DelayedOnboardingEntity) -> Completable {

    override operator fun invoke(
        delayedOnboardingEntity: DelayedOnboardingEntity,
    ): Completable {
        val dao = repository.database.delayedOnboardingDao()
        // This call runs as soon as invoke is called, so it does not wait for subscription or
        // depend on the update succeeding.
        delayedOnboardingEntity.markCompleted()
        // This is the same instance markCompleted was called on.
        return dao.updateDelayedOnboarding(delayedOnboardingEntity)
    }
}
