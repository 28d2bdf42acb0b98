/*
 * Onboarding content for one service type: a title, items, and an optional header image, terms
 * field and button text.
 */
package com.cydaza.rider.domain.serviceonboarding.model

import app.rider.domain.base.keys.Keyed
import zl.TermsOfServiceField
import service.ServiceType

data class ServiceOnboarding(
    val serviceType: ServiceType,
    val title: String,
    val headerImage: String?,
    val items: List<Item>,
    val tosField: TermsOfServiceField?,
    val buttonText: String?
) : Keyed<String> {

    /**
     * Two onboardings with the same service type share a key.
     */
    override fun getKey(): String =
        serviceType.getValue()

    data class Item(val title: String, val description: String?, val image: String)
}
