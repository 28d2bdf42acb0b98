/*
 * Portrait variant of the document classification screen; all behaviour comes from the base
 * activity, and only the orientation it reports is fixed here.
 */
package com.talbetro.vddocumentcapture.activities

import screens.DocumentClassificationBaseActivity
import display.ScreenOrientation

class PortraitDocumentClassificationActivity : DocumentClassificationBaseActivity() {
    /**
     * Getter with no backing field, so every read returns PORTRAIT.
     */
    override val orientation: ScreenOrientation get() = ScreenOrientation.PORTRAIT
}
