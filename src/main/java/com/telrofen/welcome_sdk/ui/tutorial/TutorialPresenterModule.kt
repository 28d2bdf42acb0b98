/*
 * Dagger module that supplies the view passed to its constructor wherever TutorialContract.View is
 * injected.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import dagger.Module
import dagger.Provides

@Module
class TutorialPresenterModule(view: TutorialContract.View) {
    val mView: TutorialContract.View = view

    @Provides
    fun provideTutorialPresenterView(): TutorialContract.View {
        return mView
    }
}
