/*
 * Provides the subscription screen's view model into the view model map, the navigation subject it
 * publishes to, and a view state loader that reads the screen's current state. Each module
 * instance holds one navigation subject, which it hands both to the view model and to whatever
 * injects the subject, so both share one stream.
 */
package com.cydaza.rider.presentation.cabifygo.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.data.cabifygo.CydazaGoApiDefinition
import com.cydaza.rider.paymentprofile.ui.injector.PaymentProfileDataModule
import com.cydaza.rider.presentation.cabifygo.CydazaGoActivity
import com.cydaza.rider.presentation.cabifygo.CydazaGoView
import com.cydaza.rider.presentation.cabifygo.CydazaGoViewModel
import com.cydaza.rider.presentation.cabifygo.navigation.CydazaGoNavigationTarget
import com.cydaza.rider.presentation.viewstate.ViewStateLoader
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.subjects.PublishSubject
import j3.RestClientBuilder
import stubs.billing.SubscriptionPurchases
import kotlin.reflect.KClass

/**
 * The subscription programme's view model, on the rider API as the signed-in user, buying through
 * the app store's billing; its navigation stream; and its saved state, read back through the view model.
 */
@Module(includes = [PaymentProfileDataModule::class])
class CydazaGoActivityModule {

    private val navigation = PublishSubject.create<CydazaGoNavigationTarget>()

    @Provides
    fun provideNavigation(): PublishSubject<CydazaGoNavigationTarget> = navigation

    @Provides
    @IntoMap
    @ViewModelKey(CydazaGoViewModel::class)
    fun provideCydazaGoViewModel(builder: RestClientBuilder): ViewModel =
        CydazaGoViewModel(builder.create(CydazaGoApiDefinition::class), SubscriptionPurchases::purchase, navigation)

    @Provides
    fun provideViewStateLoader(activity: AppCompatActivity): ViewStateLoader = ViewStateLoader(
        mapOf(CydazaGoView::class to { (activity as CydazaGoActivity).viewModel.viewState.blockingFirst() })
    )

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
