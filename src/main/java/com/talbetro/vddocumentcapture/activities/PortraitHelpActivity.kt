/*
 * Portrait variant of the help screen, inheriting everything else from the base activity.
 */
package com.talbetro.vddocumentcapture.activities

import screens.HelpBaseActivity
import display.ScreenOrientation

class PortraitHelpActivity : HelpBaseActivity() {
    /**
     * Every read returns PORTRAIT.
     */
    override val orientation: ScreenOrientation get() = ScreenOrientation.PORTRAIT
}
