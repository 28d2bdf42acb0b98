package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.BaseView
import java.io.File

/**
 * The summary shown when the ID didn't pass: each scanned side with whether it passed.
 */
interface ReferredToExecutiveContract {

    interface View : BaseView {
        fun showResults(idType: IdScan.IdType)
    }

    interface Presenter {
        /** The front scan's status, 0 when it passed. */
        val frontIdResult: Int

        /** The back scan's status, 0 when it passed. */
        val backIdResult: Int

        fun init()

        fun getImageFile(idType: IdScan.IdType, scanStep: IdScan.ScanStep): File
    }
}
