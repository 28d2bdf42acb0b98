/*
 * Presenter for the front-of-ID tutorial screen; its one real action is cancelling, which stores a
 * cancelled IdScanResult as the front result and publishes it on the SDK singleton's front ID scan
 * bus.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import javax.inject.Inject

class TutorialFrontPresenter @Inject constructor(mIncodeWelcomeRepository: IncodeWelcomeRepository, view: TutorialContract.View) : BaseModulePresenter(view), TutorialContract.Presenter {
        private val tutorialView: TutorialContract.View
        private val repository: IncodeWelcomeRepository
        override fun onDestroy() {
            // Nothing to release here.
        }

        override fun submitCancelledResult() {
            // The result carries no data, only the -2 status this presenter submits on cancel.
            val result = IdScanResult(null, null, -2)
            // Stored before publishing, so the repository already holds it when subscribers
            // receive it.
            repository.persistIdFrontResult(result)
            publishIdScanResult(IncodeWelcome.getInstance().frontIdScanBus, result)
        }

        init {
            repository = mIncodeWelcomeRepository
            tutorialView = view
        }
    }
