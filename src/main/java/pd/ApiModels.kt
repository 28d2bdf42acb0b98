package pd

import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.annotations.SerializedName

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class GPayConfig

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class GPayInfo(@SerializedName("ready_to_pay") val readyToPay: Boolean)
