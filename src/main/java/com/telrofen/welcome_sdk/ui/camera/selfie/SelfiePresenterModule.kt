/*
 * Dagger module that supplies the given selfie view to injected dependents.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import dagger.Module
import dagger.Provides

@Module
class SelfiePresenterModule(private val view: SelfieContract.View) {

    @Provides
    fun provideSelfieView() = view
}
