package passwordrecovery

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class CheckRecoveryCodeRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class CheckRecoveryCodeResponse

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PasswordRecoveryRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class PhoneNumberPasswordRecoveryRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class ResetPasswordRequest
