/*
 * Dagger module that hands the activity to the presenter as its IdInfo view.
 */
package com.telrofen.welcome_sdk.ui.id_info

import dagger.Module
import dagger.Provides

@Module
class IdInfoPresenterModule(private val view: IdInfoContract.View) {

    @Provides
    fun provideIdInfoView(): IdInfoContract.View = view
}
