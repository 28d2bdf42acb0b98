/*
 * Checks verifyConfiguration's ordering rules on lists of module identifiers. AcceptVideoSelfie
 * passes when it comes before VIDEO_ONBOARDING and throws InvalidModuleOrderException when it
 * comes after. Name throws when NAME_CAPTURE follows USER_APPROVAL.
 */
package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.InvalidModuleOrderException
import org.junit.Assert.assertThrows
import org.junit.Test

class ModuleOrderTest {

    @Test
    fun moduleMayNotRunAfterTheOneItPrecedes() {
        AcceptVideoSelfie().verifyConfiguration(listOf(Modules.ACCEPT_VIDEO_SELFIE, Modules.VIDEO_ONBOARDING))
        assertThrows(InvalidModuleOrderException::class.java) {
            AcceptVideoSelfie().verifyConfiguration(listOf(Modules.VIDEO_ONBOARDING, Modules.ACCEPT_VIDEO_SELFIE))
        }
    }

    @Test
    fun dataModulesMayNotRunAfterApproval() {
        assertThrows(InvalidModuleOrderException::class.java) {
            Name().verifyConfiguration(listOf(Modules.USER_APPROVAL, Modules.NAME_CAPTURE))
        }
    }
}
