package e70

import androidx.lifecycle.ViewModel
import authentication.AuthenticatorNavigator
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import kotlin.reflect.KClass
import ln.DevPreviewDependencies
import onetap.ReceiverInteractor

/**
 * The one-tap receiver screen's view model and what it signs in with.
 */
@Module
class OneTapModule {

    /**
     * The API client is built when a sign-in starts, against the base URL set then.
     */
    @Provides
    fun provideReceiverInteractor(dependencies: DevPreviewDependencies) =
        ReceiverInteractor(dependencies.sessionProvider()) { RestClientBuilder(Environment().baseUrl(), HttpClient()) }

    @Provides
    @IntoMap
    @ViewModelKey(WhatsappOneTapViewModel::class)
    fun provideWhatsappOneTapViewModel(
        dependencies: DevPreviewDependencies,
        interactor: ReceiverInteractor,
        navigator: AuthenticatorNavigator
    ): ViewModel = WhatsappOneTapViewModel(dependencies.context(), interactor, navigator, AndroidSchedulers.mainThread())

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
