package uh

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A banner a home service shows.
 */
@DontObfuscate
class ServiceBanner(val title: String?, val imageUrl: String?)
