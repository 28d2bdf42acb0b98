/*
 * Landscape variant of the document capture tutorial screen; all behaviour comes from the base
 * activity, and only the orientation it reports is fixed here.
 */
package com.talbetro.vddocumentcapture.activities

import screens.DocumentCaptureTutorialBaseActivity
import display.ScreenOrientation

class LandscapeDocumentCaptureTutorialActivity : DocumentCaptureTutorialBaseActivity() {
    /**
     * Getter with no backing field, so every read returns LANDSCAPE.
     */
    override val orientation: ScreenOrientation get() = ScreenOrientation.LANDSCAPE
}
