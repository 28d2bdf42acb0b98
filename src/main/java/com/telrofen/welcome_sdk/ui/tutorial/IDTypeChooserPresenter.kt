/*
 * Passes each of the user's choices straight to the repository and turns leaving the chooser into
 * a cancelled front-scan result.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import javax.inject.Inject

/**
 * Keeps the ID type the user chose; leaving the chooser cancels the front scan.
 */
class IDTypeChooserPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    view: IDTypeChooserContract.View
) : BaseModulePresenter(view), IDTypeChooserContract.Presenter {

    override fun persistIdType(idType: IdScan.IdType, idCategory: IdCategory) {
        repository.persistIdType(idType, idCategory)
    }

    override fun persistNfcIdType(idType: IdScan.IdType) {
        repository.persistNfcIdType(idType)
    }

    override fun submitCancelledResult() {
        val result = IdScanResult(null, null, -2)
        // The same result object is stored as the front result in the repository and then
        // published on the front ID scan bus.
        repository.persistIdFrontResult(result)
        publishIdScanResult(IncodeWelcome.getInstance().frontIdScanBus, result)
    }
}
