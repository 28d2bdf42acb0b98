/*
 * Pairs a variant id with its experiment id, exposed as the key.
 */
package com.cydaza.rider.domain.experiments

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
class ExperimentIdentifiable(experimentId: String, val variantId: String) : Keyed<String> {
    override val key = experimentId
}
