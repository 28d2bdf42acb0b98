/*
 * Puts a flow configuration relation and a session configuration relation into one Pair, without
 * any lookup or filtering of its own.
 */
package com.telrofen.welcome_sdk.data.local.repository


import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import kotlin.Pair

/**
 * This singleton holds no state, and its function type lets it be passed wherever this
 * two-argument combiner is expected.
 */
internal object GetConfigurationsByOnboardingId :
    (FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding) -> Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding> {

    /**
     * The pair is built in argument order, and the two onboarding ids are never compared.
     */
    override operator fun invoke(
        flowConfig: FlowConfigAndDelayedOnboarding,
        sessionConfig: SessionConfigAndDelayedOnboarding,
    ): Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding> =
        Pair(flowConfig, sessionConfig)
}
