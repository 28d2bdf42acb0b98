package ee

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API: one metric of the app, by name, with its tags. */
@DontObfuscate
data class MetricsRequest(val name: String, val tags: Map<String, String>)
