package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.InvalidModuleOrderException
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import java.io.Serializable

/**
 * One step of a flow. A flow checks each of its modules against the whole list of modules when it
 * is built.
 */
abstract class BaseModule(val module: Modules) : Serializable {

    @Throws(ModuleConfigurationException::class)
    open fun verifyConfiguration(modules: List<@JvmSuppressWildcards Modules>) {
    }

    /**
     * This module may not run after [other].
     */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyNotAfter(modules: List<Modules>, other: Modules) {
        val otherIndex = modules.indexOf(other)
        if (otherIndex >= 0 && otherIndex < modules.indexOf(module)) {
            throw InvalidModuleOrderException("$module can't run after $other")
        }
    }

    /**
     * If the flow has [other], this module must run after it.
     */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyIfAfter(modules: List<Modules>, other: Modules) {
        if (modules.indexOf(other) > modules.indexOf(module)) {
            throw InvalidModuleOrderException("$module must run after $other")
        }
    }

    /**
     * If the flow has [first] or [second], this module must run after one of them.
     */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyIfAfterEither(modules: List<Modules>, first: Modules, second: Modules) {
        val present = listOf(modules.indexOf(first), modules.indexOf(second)).filter { it >= 0 }
        if (present.isNotEmpty() && present.none { it < modules.indexOf(module) }) {
            throw InvalidModuleOrderException("$module must run after $first or $second")
        }
    }

    /**
     * This module and [other] can't be in one flow.
     */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyNotTogether(modules: List<Modules>, other: Modules) {
        if (other in modules) {
            throw ModuleConfigurationException("$module can't be in a flow with $other")
        }
    }

    /**
     * A module that adds data to the onboarding may not run after its approval.
     */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyAddAndProcessDataNotAfterApprove(modules: List<Modules>) {
        verifyNotAfter(modules, Modules.USER_APPROVAL)
    }
}
