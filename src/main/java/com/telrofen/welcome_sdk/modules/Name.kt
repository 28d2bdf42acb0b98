/*
 * Declares the name capture module, which adds only a configuration check to BaseModule.
 */
package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

/**
 * Module that captures the user's name.
 */
class Name : BaseModule(
    module = Modules.NAME_CAPTURE
) {

    @Throws(ModuleConfigurationException::class)
    override fun verifyConfiguration(modules: List<Modules>) {
        // Passes the whole module list to the inherited check, which may throw
        // ModuleConfigurationException.
        verifyAddAndProcessDataNotAfterApprove(modules)
    }
}
