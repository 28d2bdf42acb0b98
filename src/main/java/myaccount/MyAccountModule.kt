/*
 * Contributes the account menu's view model to a map keyed by view model class. Each request for
 * the entry builds a new one from the session provider and a navigator on the screen's activity.
 */
package myaccount

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.my_account.MyAccountNavigator
import com.cydaza.rider.presentation.my_account.MyAccountViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ln.DevPreviewDependencies
import kotlin.reflect.KClass

/**
 * The account menu's view model, by class, for the screen's view model factory.
 */
@Module
class MyAccountModule {

    @Provides
    @IntoMap
    @ViewModelKey(MyAccountViewModel::class)
    fun provideViewModel(dependencies: DevPreviewDependencies, activity: AppCompatActivity): ViewModel =
        MyAccountViewModel(dependencies.sessionProvider(), MyAccountNavigator(activity))

    /**
     * Map key naming the view model class that an entry is filed under.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
