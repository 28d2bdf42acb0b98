/*
 * Landscape variant of the help screen, inheriting everything else from the base activity.
 */
package com.talbetro.vddocumentcapture.activities

import screens.HelpBaseActivity
import display.ScreenOrientation

class LandscapeHelpActivity : HelpBaseActivity() {
    /**
     * Every read returns LANDSCAPE.
     */
    override val orientation: ScreenOrientation get() = ScreenOrientation.LANDSCAPE
}
