/*
 * Registers a Glide module that, when the injected provider returns a trust configuration, swaps
 * the loader for GlideUrl-to-InputStream loads with an OkHttp client built from that
 * configuration's SSL socket factory and trust manager. injectDependencies must fill the provider
 * field before registerComponents reads it. If the configuration is null, Glide keeps its default
 * loader.
 */
package com.cydaza.rider.glide

import android.content.Context
import android.os.Build
import androidx.annotation.DeprecatedSinceApi
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.cydaza.rider.RiderApplication
import hf.TrustOverrideProvider
import j3.TrustConfig
import java.io.InputStream
import javax.inject.Inject
import okhttp3.OkHttpClient

@Suppress("unused")
@GlideModule
@DeprecatedSinceApi(Build.VERSION_CODES.N_MR1)
class TrustOverrideGlideModule : AppGlideModule() {

    @Inject
    lateinit var trustOverrideProvider: TrustOverrideProvider

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        // Injection has to come first, because reading the lateinit provider before it is set
        // throws UninitializedPropertyAccessException.
        injectDependencies(context)

        trustOverrideProvider.trustConfig()?.let {
            registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(createOkHttpClient(it))
            )
        }
    }

    fun createOkHttpClient(trustConfig: TrustConfig): OkHttpClient =
        OkHttpClient.Builder()
            .sslSocketFactory(trustConfig.sslSocketFactory(), trustConfig.trustManager())
            .build()

    fun injectDependencies(context: Context) {
        // The cast assumes the application object is a RiderApplication; any other Application
        // class throws ClassCastException here.
        val appComponent = (context.applicationContext as RiderApplication).appComponent
        TrustOverrideComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this)
    }
}
