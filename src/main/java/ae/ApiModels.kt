package ae

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class AllianceDetail

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class Alliances

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class LoyaltyDiscount
