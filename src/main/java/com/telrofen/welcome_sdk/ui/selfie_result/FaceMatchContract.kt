package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.ui.BaseView
import io.reactivex.Completable

interface FaceMatchContract {

    /**
     * The faces the screen shows while they are matched: the ID's face, the selfie and, for a match
     * against the NFC chip, the chip's photo; a path is null where there is no such face.
     */
    class ViewState(
        val idFacePath: String?,
        val selfiePath: String?,
        val nfcFacePath: String?
    )

    interface View : BaseView {
        fun setupInitialViewState(viewState: ViewState)

        fun showProgressWithoutAnimation(withoutAnimation: Boolean)

        fun startAnimation(): Completable

        fun showResultAnimationMode(result: FaceMatchResult)

        fun showResultSubmitOnlyMode(result: FaceMatchResult)

        fun showLivenessCheckResult(passed: Boolean)
    }

    interface Presenter {
        fun onDestroy()
    }
}
