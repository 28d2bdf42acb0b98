package je

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class CreditCardCreationRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class CreditCardRegisterRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class SpreedlyCreditCardResponse
