/*
 * Two modules. The first maps each journey labels step view to its presenter, and all of them
 * share one flow. The second supplies the activity-scoped router and flow, plus the screen's own
 * presenter.
 */
package com.cydaza.rider.presentation.journeylabels

import androidx.appcompat.app.AppCompatActivity
import base.PresenterView
import com.cydaza.rider.data.journey.labels.JourneyLabelsApiDefinition
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import edit.JourneyLabelEditPresenter
import edit.JourneyLabelEditView
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import kotlin.reflect.KClass
import list.JourneyLabelsListPresenter
import list.JourneyLabelsListView
import ln.DevPreviewDependencies
import scopes.ActivityScope
import selection.JourneyLabelSelectionPresenter
import selection.JourneyLabelSelectionView

/** The presenters of the journey labels' steps (list, selection, edit), by view class, on the screen's flow. */
@Module
class JourneyLabelsPresentersModule {

    @Provides
    @IntoMap
    @ViewKey(JourneyLabelsListView::class)
    fun provideListPresenter(flow: JourneyLabelsFlow): presenter.Presenter<*> = JourneyLabelsListPresenter(flow)

    @Provides
    @IntoMap
    @ViewKey(JourneyLabelSelectionView::class)
    fun provideSelectionPresenter(flow: JourneyLabelsFlow): presenter.Presenter<*> = JourneyLabelSelectionPresenter(flow)

    @Provides
    @IntoMap
    @ViewKey(JourneyLabelEditView::class)
    fun provideEditPresenter(flow: JourneyLabelsFlow): presenter.Presenter<*> = JourneyLabelEditPresenter(flow)

    /**
     * The PresenterView class it names is the map key.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}

/**
 * The journey labels screen's flow (one per screen, on the labels API called as the signed-in
 * rider), its router and its presenter.
 */
@Module
class JourneyLabelsActivityModule {

    /**
     * Scoped, so the flow and the screen presenter drive the same router and fragment manager.
     */
    @Provides
    @ActivityScope
    fun provideRouter(activity: AppCompatActivity) = JourneyLabelsRouter(activity)

    /**
     * One flow per activity component. Without the scope each presenter would get a flow of its
     * own with empty state.
     */
    @Provides
    @ActivityScope
    fun provideFlow(router: JourneyLabelsRouter, dependencies: DevPreviewDependencies) = JourneyLabelsFlow(
        RestClientBuilder.forSession(dependencies.sessionProvider()).create(JourneyLabelsApiDefinition::class),
        router,
        AndroidSchedulers.mainThread()
    )

    /**
     * Unscoped. The presenter registers itself as an observer of the activity lifecycle.
     */
    @Provides
    fun providePresenter(activity: AppCompatActivity, router: JourneyLabelsRouter) =
        JourneyLabelsPresenter(activity as JourneyLabelsView, activity.lifecycle, router)
}
