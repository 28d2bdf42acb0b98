package lj

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Where a home service shows its popup.
 */
@DontObfuscate
class PopupDisplayLocation(val value: String?)
