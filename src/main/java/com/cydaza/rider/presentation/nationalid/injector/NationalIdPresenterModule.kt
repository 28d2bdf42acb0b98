/*
 * Creates one NationalIdPresenter per activity scope and puts that same instance into a map of
 * BasePresenters keyed by NationalIdFormView. This way the activity and the form work through a
 * single presenter and its state. The presenter is handed the Android main-thread scheduler for
 * delivering its results.
 */
package com.cydaza.rider.presentation.nationalid.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.data.user.PatchUserApiDefinition
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import fq.Presenter
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KClass
import nationalid.NationalIdFormView
import nationalid.NationalIdPresenter
import qualifiers.ActivityScope
import session.SessionRepository

/**
 * The screen's one presenter: the activity holds it, and the form finds it by the form's class.
 */
@Module
internal class NationalIdPresenterModule {

    @Provides
    @ActivityScope
    fun provideNationalIdPresenter(
        activity: AppCompatActivity,
        sessionRepository: SessionRepository,
        patchUserApi: PatchUserApiDefinition
    ): NationalIdPresenter = NationalIdPresenter(activity, sessionRepository, patchUserApi, AndroidSchedulers.mainThread())

    @Provides
    @IntoMap
    @ViewKey(NationalIdFormView::class)
    fun provideFormPresenter(presenter: NationalIdPresenter): BasePresenter<*> = presenter

    @MapKey
    annotation class ViewKey(val value: KClass<out Presenter>)
}
