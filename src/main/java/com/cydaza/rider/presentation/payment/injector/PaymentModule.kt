/*
 * Wires the payment screen: one PaymentHandler per activity scope, over the methods repository and
 * selection from PaymentProfileDataModule, and a map from view class to a Provider of that view's
 * presenter. Every presenter receives the same handler, so they all act on shared handler state.
 * The detail presenter also gets the methods repository, and the card form also gets the card
 * repository and the vault key qualified by CreditCardModule.CARD_VAULT_KEY.
 */
package com.cydaza.rider.presentation.payment.injector

import androidx.appcompat.app.AppCompatActivity
import cardssession.CardEntryPresenter
import cardssession.CardEntryView
import com.cydaza.rider.domain.payment.card.CreditCardRepository
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import creditcard.CreditCardFormPresenter
import creditcard.CreditCardFormView
import dagger.Module
import dagger.Provides
import fq.Presenter
import hq.BasePresenter
import javax.inject.Named
import javax.inject.Provider
import paymentinfo.PaymentInfoPresenter
import paymentinfo.PaymentInfoView
import paymentmethod.PaymentMethodsPresenter
import paymentmethod.PaymentMethodsView
import paymentmethoddetail.PaymentMethodDetailPresenter
import paymentmethoddetail.PaymentMethodDetailView
import qualifiers.ActivityScope
import rv.PaymentHandler

/**
 * The payment screen's store and wallet graph (the payment profile's data: the rider's methods,
 * credit and chosen method), its handler, one per screen, and the presenters of its views, keyed by
 * view class.
 */
@Module(includes = [PaymentProfileDataModule::class])
class PaymentModule {

    /**
     * ActivityScope makes this a single instance per component, which is what lets the presenters
     * built below share one handler.
     */
    @Provides
    @ActivityScope
    fun providePaymentHandler(
        activity: AppCompatActivity,
        repository: PaymentMethodsRepository,
        selection: PaymentMethodSelection
    ) = PaymentHandler(activity, repository, selection)

    /**
     * Each value is a Provider, so a presenter is built only when its entry's get() is called, and
     * each call builds a new one around the same scoped handler. JvmSuppressWildcards keeps the
     * Java signature of Provider free of wildcards, so it matches the map type that consumers
     * request.
     */
    @Provides
    fun providePresenters(
        handler: PaymentHandler,
        repository: PaymentMethodsRepository,
        creditCardRepository: CreditCardRepository,
        @Named(CreditCardModule.CARD_VAULT_KEY) cardVaultKey: String
    ): Map<Class<out Presenter>, @JvmSuppressWildcards Provider<BasePresenter<*>>> = mapOf(
        PaymentInfoView::class.java to Provider<BasePresenter<*>> { PaymentInfoPresenter(handler) },
        PaymentMethodsView::class.java to Provider<BasePresenter<*>> { PaymentMethodsPresenter(handler) },
        PaymentMethodDetailView::class.java to Provider<BasePresenter<*>> { PaymentMethodDetailPresenter(handler, repository) },
        CardEntryView::class.java to Provider<BasePresenter<*>> { CardEntryPresenter(handler) },
        CreditCardFormView::class.java to Provider<BasePresenter<*>> { CreditCardFormPresenter(handler, creditCardRepository, cardVaultKey) }
    )
}
