package traffic

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * How dense the traffic is on a route step, by the value the API sends.
 */
@DontObfuscate
data class TrafficType(val value: String)
