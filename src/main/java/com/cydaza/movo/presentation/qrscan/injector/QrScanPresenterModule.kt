package com.cydaza.movo.presentation.qrscan.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.assetsharing.data.state.ASStateActionApiDefinition
import dagger.Module
import dagger.Provides
import f8.QrScanPresenter
import fq.Presenter
import hq.BasePresenter
import javax.inject.Provider
import qualifiers.ActivityScope
import scanner.QrScanView

/**
 * The QR scan screen's presenter, one per screen, and the presenters of its views (the scan view's
 * is the screen's).
 */
@Module
class QrScanPresenterModule {

    @Provides
    @ActivityScope
    fun provideQrScanPresenter(activity: AppCompatActivity, api: ASStateActionApiDefinition) =
        QrScanPresenter(activity, api)

    @Provides
    fun providePresenters(
        presenter: Provider<QrScanPresenter>
    ): Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>> =
        mapOf(QrScanView::class.java to Provider<BasePresenter<*>> { presenter.get() })
}
