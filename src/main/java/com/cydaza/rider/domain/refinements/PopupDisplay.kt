package com.cydaza.rider.domain.refinements

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A popup the server asks the app to show.
 */
@DontObfuscate
class PopupDisplay(val id: String?)
