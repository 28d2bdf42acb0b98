package com.telrofen.welcome_sdk.data.flowconfiguration

import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.Module
import com.telrofen.welcome_sdk.data.remote.beans.ModuleConfiguration
import com.telrofen.welcome_sdk.modules.Modules
import org.junit.Assert.assertThrows
import org.junit.Test

class FlowConfiguratorTest {

    /**
     * The server's module settings are ModuleConfiguration beans, whose class first loads a table of hidden
     * strings that is not in the first commit: no flow is built from them (an earlier load of the class
     * leaves it unusable the same way).
     */
    @Test
    fun flowFromServerModulesStopsWhereTheirSettingsLoadTheirHiddenTable() {
        assertThrows(LinkageError::class.java) {
            FlowConfigurator(listOf(Module(Modules.NAME_CAPTURE, ModuleConfiguration.EmptyConfiguration)), FlowConfig.Builder())
                .configure(IncodeWelcome.InternalConfig())
                .build()
        }
    }
}
