/*
 * The chooser's view adds nothing to BaseView. Its presenter stores a chosen ID type with its
 * category or an NFC ID type without one, or it submits the cancelled result.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.BaseView

interface IDTypeChooserContract {

    interface View : BaseView

    interface Presenter {
        fun persistIdType(idType: IdScan.IdType, idCategory: IdCategory)

        fun persistNfcIdType(idType: IdScan.IdType)

        fun submitCancelledResult()
    }
}
