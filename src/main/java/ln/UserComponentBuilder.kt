package ln

import dagger.Component
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.LoyaltyResourceModule
import javax.inject.Scope
import tn.UserModule

/**
 * Builds one user's graph on the app-level graph.
 */
class UserComponentBuilder private constructor() {
    private lateinit var appComponent: DevPreviewDependencies
    private lateinit var userModule: UserModule

    fun dependencies(dependencies: DevPreviewDependencies): UserComponentBuilder = apply { appComponent = dependencies }

    fun withModule(module: UserModule): UserComponentBuilder = apply { userModule = module }

    fun build(): ApplicationComponent = DaggerUserComponentBuilder_UserComponent.builder()
        .devPreviewDependencies(appComponent)
        .userModule(userModule)
        .build()

    @Scope
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UserScope

    @UserScope
    @Component(dependencies = [DevPreviewDependencies::class], modules = [UserModule::class, LoyaltyResourceModule::class])
    interface UserComponent : ApplicationComponent

    companion object {
        @JvmStatic
        fun builder() = UserComponentBuilder()
    }
}
