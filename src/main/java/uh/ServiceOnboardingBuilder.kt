package uh

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A banner a home service shows (the name is the one its caller imports).
 */
@DontObfuscate
class ServiceOnboardingBuilder(val title: String?, val imageUrl: String?)
