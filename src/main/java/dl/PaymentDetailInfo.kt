package dl

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * How a past journey was paid, as the journey detail shows it.
 */
@DontObfuscate
class PaymentDetailInfo : Serializable
