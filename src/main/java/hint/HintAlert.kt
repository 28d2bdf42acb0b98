package hint

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A hint shown with an estimation.
 */
@DontObfuscate
class HintAlert(val message: String?)
