/*
 * A journey label choice with id, name and optional description.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
class JourneyLabelOption(val id: String, val name: String, val description: String?)
