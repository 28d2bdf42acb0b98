package com.cydaza.movo.presentation.documentsValidation.injector

import dagger.Module
import dagger.Provides
import fq.Presenter
import hq.BasePresenter
import javax.inject.Provider
import o7.DocumentsValidationPresenter
import o7.DocumentsValidationView

/**
 * The presenters of the screen's views, by view: the documents step's is the screen's presenter.
 */
@Module
class DocumentsValidationPresenterModule {

    @Provides
    fun providePresenters(
        presenter: Provider<DocumentsValidationPresenter>
    ): Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>> =
        mapOf(DocumentsValidationView::class.java to Provider<BasePresenter<*>> { presenter.get() })
}
