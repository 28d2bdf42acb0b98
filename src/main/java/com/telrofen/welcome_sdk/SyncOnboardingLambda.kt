/*
 * Runs one delayed onboarding entity through a reactive chain: the handler prepares it,
 * SyncOnboardingFirstStep maps it to a flow config, that config's id loads modules, and each
 * module's synchronizer runs before the handler finishes onboarding.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

internal class SyncOnboardingLambda(
    private val handler: SyncDelayedOnboardingHandler
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Any other input, null included, fails this cast and throws instead of returning an error
        // Completable.
        val entity = input as DelayedOnboardingEntity
        return sync(entity)
    }

    private fun invokeForEntity(
        entity: DelayedOnboardingEntity
    ): Completable {
        return sync(entity)
    }

    private fun sync(entity: DelayedOnboardingEntity): Completable {
        // Phase 1: Prepare onboarding
        val prepareOnboarding: Maybe<DelayedOnboardingEntity> = handler.prepareOnboarding(entity)

        // Phase 2: Load config
        val loadConfigStep: Maybe<FlowConfigEntity> = prepareOnboarding.flatMap(
            SyncOnboardingFirstStep(handler)
        )

        // Phase 3: Get modules and process sequentially
        val processModulesAndSynch: Completable = loadConfigStep.flatMapCompletable { flowConfigEntity ->
            handler.loadConfig(flowConfigEntity.getId())
                .flatMapCompletable { modules ->
                    val sortedModules = modules.sortedBy { it.getStep() }
                    // concatMapCompletable starts each module only after the previous one
                    // completes, so step order holds; an empty list completes at once.
                    Observable.fromIterable(sortedModules)
                        .concatMapCompletable { module ->
                            handler.loadModules(module)
                                .flatMapCompletable { task: EntitySynchronizer<out Any> ->
                                    SyncDelayedOnboardingHandler.syncEntity(task)
                                }
                        }
                }
        }

        // Phase 4: Finish onboarding
        return processModulesAndSynch.andThen(
            Completable.defer {
                // Deferred, so finishOnboarding is called only after the module phase completes;
                // an empty prepare or config Maybe still reaches it.
                handler.finishOnboarding(entity)
            }
        )
    }
}
