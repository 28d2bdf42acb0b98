package com.telrofen.welcome_sdk.ui.id_capture.fragments

import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.ui.BaseFragment

/**
 * The choice of the document to capture; its result leads the capture screen to the camera
 * permission.
 */
class IdDocumentSelectionFragment : BaseFragment() {

    class Result : FragmentResult
}
