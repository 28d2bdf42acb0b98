/*
 * Dagger module that supplies the view passed to its constructor wherever
 * IDTypeChooserContract.View is injected.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import dagger.Module
import dagger.Provides

@Module
class IDTypeChooserPresenterModule(view: IDTypeChooserContract.View) {
    val mView: IDTypeChooserContract.View = view

    @Provides
    fun provideIDTypeChooserView(): IDTypeChooserContract.View {
        return mView
    }
}
