/*
 * Builds Retrofit implementations of API interfaces that share one base URL, one OkHttp client and
 * one Gson mapping, with RxJava 2 call adapters. The companion holds that shared Gson. It also has
 * a factory whose client adds the session's authorization to each request as the request is made.
 */
package j3

import com.cydaza.rider.data.forms.DataFormFieldApiModel
import com.cydaza.rider.data.forms.DataFormFieldApiModelDeserializer
import com.cydaza.rider.data.forms.DataFormFieldApiModelSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kg.Environment
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionRepository

/**
 * Builds the implementation of an API definition (a Retrofit interface) against [baseUrl].
 */
class RestClientBuilder(private val baseUrl: String, val client: HttpClient) {

    /**
     * Each call builds a new Retrofit instance, but the OkHttp client and Gson passed in are
     * reused across all of them.
     */
    fun <T : Any> create(definition: KClass<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(definition.java)

    /**
     * The date pattern has milliseconds and a numeric zone offset such as -0300; Gson parses and
     * writes dates with it.
     */
    companion object {
        /** The JSON mapping of the rider API's models. */
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .registerTypeAdapter(DataFormFieldApiModel::class.java, DataFormFieldApiModelSerializer())
            .registerTypeAdapter(DataFormFieldApiModel::class.java, DataFormFieldApiModelDeserializer())
            .create()

        /**
         * A builder against the rider API whose calls carry the stored session's authorization, when
         * there is a session.
         */
        fun forSession(sessions: SessionRepository): RestClientBuilder {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                // The session is read at each request, not when the client is built, so a later
                // sign-in or sign-out applies to the next call. With no session or no header, the
                // request goes out unchanged.
                val authorization = sessions.session()?.authorization()?.authorizationHeader
                // header() replaces any Authorization value the request already carried.
                chain.proceed(authorization?.let { request.newBuilder().header("Authorization", it).build() } ?: request)
            }.build()
            // The base URL comes from a new Environment each time a builder is made here.
            return RestClientBuilder(Environment().baseUrl(), HttpClient(client))
        }
    }
}
