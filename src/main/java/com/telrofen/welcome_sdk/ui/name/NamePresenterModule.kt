/*
 * Hands Dagger the constructor's view wherever NameContract.View is injected, as in NamePresenter.
 */
package com.telrofen.welcome_sdk.ui.name

import dagger.Module
import dagger.Provides

@Module
class NamePresenterModule(private val view: NameContract.View) {

    @Provides
    fun provideNameView(): NameContract.View {
        return view
    }

}
