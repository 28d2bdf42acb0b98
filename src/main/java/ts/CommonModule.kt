package ts

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.metrics.MetricsApiDefinition
import com.google.android.gms.wallet.Wallet
import dagger.Module
import dagger.Provides
import hm.GPayChecker
import ij.DatabaseHelper
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import nn.MetricsManager
import ol.DevicePositionResource

/**
 * What the GPay graph takes from the screen's graph: the rider API (its address and the signed-in
 * rider's client), where the device is, the device's wallet, the app metrics and the cache database.
 */
@Module
class CommonModule {

    @Provides
    fun provideEnvironment() = Environment()

    @Provides
    fun provideHttpClient(builder: RestClientBuilder): HttpClient = builder.client

    @Provides
    fun provideDevicePositionResource(activity: AppCompatActivity) = DevicePositionResource(activity)

    @Provides
    fun provideGPayChecker(activity: AppCompatActivity) =
        GPayChecker(Wallet.getPaymentsClient(activity, Wallet.WalletOptions.Builder().build()))

    @Provides
    fun provideMetricsManager(builder: RestClientBuilder) = MetricsManager(builder.create(MetricsApiDefinition::class))

    @Provides
    fun provideDatabaseHelper(activity: AppCompatActivity) = DatabaseHelper(activity.applicationContext)
}
