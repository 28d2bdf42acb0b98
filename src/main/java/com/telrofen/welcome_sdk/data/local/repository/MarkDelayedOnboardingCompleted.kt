package com.telrofen.welcome_sdk.data.local.repository

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

import io.reactivex.Completable as f_2

/** Marks the onboarding as completed and stores it. */
internal class MarkDelayedOnboardingCompleted(
    private val repository: DelayedOnboardingRepository,
) : (DelayedOnboardingEntity) -> f_2 {

    override operator fun invoke(
        delayedOnboardingEntity: DelayedOnboardingEntity,
    ): f_2 {
        val dao = repository.database.delayedOnboardingDao()
        delayedOnboardingEntity.markCompleted()
        return dao.updateDelayedOnboarding(delayedOnboardingEntity)
    }
}
