package services

import dagger.Module
import dagger.Provides
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import ln.DevPreviewDependencies
import okhttp3.OkHttpClient

/** The rider server's journey calls, made as the signed-in rider. */
@Module
class JourneyServiceModule {

    /**
     * Each call carries the stored session's authorization.
     */
    @Provides
    fun provideRestClientBuilder(dependencies: DevPreviewDependencies): RestClientBuilder {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val authorization = dependencies.sessionProvider().session()?.authorization()?.authorizationHeader
            chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
        }.build()
        return RestClientBuilder(Environment().baseUrl(), HttpClient(client))
    }
}
