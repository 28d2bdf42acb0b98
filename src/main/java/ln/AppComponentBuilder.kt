/*
 * Wraps the generated builder of the app-level component. withModule must be called before build,
 * because build reads the lateinit appModule and throws if it was never set.
 */
package ln

import dagger.Component
import javax.inject.Singleton
import rn.AppModule

/**
 * Builds the app-level graph from the application's AppModule.
 */
class AppComponentBuilder private constructor() {
    private lateinit var appModule: AppModule

    fun withModule(module: AppModule): AppComponentBuilder = apply { appModule = module }

    fun build(): DevPreviewDependencies = DaggerAppComponentBuilder_AppComponent.builder().appModule(appModule).build()

    @Singleton
    @Component(modules = [AppModule::class])
    interface AppComponent : DevPreviewDependencies

    companion object {
        @JvmStatic
        fun builder() = AppComponentBuilder()
    }
}
