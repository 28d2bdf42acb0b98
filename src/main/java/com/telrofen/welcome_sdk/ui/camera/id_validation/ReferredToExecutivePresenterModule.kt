/*
 * Hands the activity passed in to the Dagger graph as ReferredToExecutiveContract.View, which lets
 * the graph build its presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import dagger.Module
import dagger.Provides

@Module
class ReferredToExecutivePresenterModule(val mView: ReferredToExecutiveContract.View) {

    @Provides
    fun provideReferredToExecutiveView(): ReferredToExecutiveContract.View {
        return mView
    }
}
