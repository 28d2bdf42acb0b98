package com.telrofen.welcome_sdk.data.local.repository

import kotlin.Pair as q_2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding

internal object GetConfigurationsByOnboardingId :
    (FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding) -> q_2<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding> {

    override operator fun invoke(
        flowConfig: FlowConfigAndDelayedOnboarding,
        sessionConfig: SessionConfigAndDelayedOnboarding,
    ): q_2<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding> =
        q_2(flowConfig, sessionConfig)
}
