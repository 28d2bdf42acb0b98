package com.cydaza.rider.permission.notification

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * The notification permission screen's view model, asking through the screen's activity.
 */
@Module
class NotificationPermissionModule {

    @Provides
    @IntoMap
    @ViewModelKey(NotificationPermissionViewModel::class)
    fun provideNotificationPermissionViewModel(activity: AppCompatActivity): ViewModel =
        NotificationPermissionViewModel(NotificationPermissionRequester(activity))

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
