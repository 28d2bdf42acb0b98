/*
 * The Dagger graph of the asset-sharing journey activity, built on the application component. Its
 * module builds one CoordinatorFactory per component. The factory uses five asset-sharing APIs,
 * which share a session-bound REST client, and the rider's location. The module attaches the
 * activity to the factory as its view before handing the factory out.
 */
package com.cydaza.movo.presentation.injector

import androidx.appcompat.app.AppCompatActivity
import app.core.movo.presentation.journey.AssetSharingJourneyView
import app.core.movo.presentation.journey.CoordinatorFactory
import app.core.rider.ui.base.BasePresenter
import app.core.rider.ui.base.BaseView
import com.cydaza.assetsharing.data.state.ASStateActionApiDefinition
import com.cydaza.assetsharing.data.state.ASStateApiDefinition
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import com.cydaza.movo.data.configuration.AssetSharingConfigurationApiDefinition
import com.cydaza.movo.data.regions.AssetSharingRegionsApiDefinition
import com.cydaza.movo.presentation.journey.AssetSharingJourneyActivity
import com.cydaza.rider.RiderApplication
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope
import j3.RestClientBuilder
import suggestion.RiderLocation

/**
 * The scope matches the scoped provider in the module; Dagger rejects a scoped binding in a
 * component without that scope.
 */
@ActivityScope
@Component(modules = [MovoJourneyModule::class], dependencies = [ApplicationComponent::class])
interface MovoJourneyActivityComponent : ActivityInjector<AssetSharingJourneyActivity> {
    override fun inject(activity: AssetSharingJourneyActivity)

    @Component.Builder
    interface Builder :
        ActivityComponentBuilder<AssetSharingJourneyActivity, ApplicationComponent, MovoJourneyActivityComponent> {
        // Binds the activity as AppCompatActivity, the type the module's providers take.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}

/** The journey screen's presenter, driving the screen, on the asset-sharing APIs as the signed-in user, where the rider is. */
@Module
class MovoJourneyModule {

    @Provides
    @ActivityScope
    fun providePresenter(activity: AppCompatActivity): CoordinatorFactory {
        val client = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
        // onViewAttached runs inside the provider, so the activity has to implement
        // AssetSharingJourneyView or the cast throws ClassCastException. Because the binding is
        // scoped, this runs once per component.
        return CoordinatorFactory(
            activity,
            client.create(ASStateApiDefinition::class),
            client.create(ASStateActionApiDefinition::class),
            client.create(GetAssetsApiDefinition::class),
            client.create(AssetSharingConfigurationApiDefinition::class),
            client.create(AssetSharingRegionsApiDefinition::class),
            RiderLocation(activity)
        ).also { it.onViewAttached(activity as AssetSharingJourneyView) }
    }

    /**
     * The map is empty, so no child view gets a presenter from this graph.
     */
    @Provides
    fun providePresenters(): Map<Class<out BaseView>, @JvmSuppressWildcards Provider<BasePresenter<*>>> = emptyMap()
}
