package adconsent

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class UserAdConsent
