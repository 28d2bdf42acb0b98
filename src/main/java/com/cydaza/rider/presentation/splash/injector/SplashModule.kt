/*
 * Wires the splash screen. A navigator and a permission handler feed, together with the device
 * check and the session repository, a LaunchSequence, which the presenter runs. The activity must
 * implement SplashView.
 */
package com.cydaza.rider.presentation.splash.injector

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import checks.DeviceRequirementCheck
import com.cydaza.rider.permission.PermissionHandler
import com.cydaza.rider.presentation.splash.SplashPresenter
import dagger.Module
import dagger.Provides
import device.Device
import launch.LaunchSequence
import session.SessionRepository
import splashview.SplashView
import startup.LaunchRequirement
import startup.SplashNavigator

@Module
class SplashModule {

    @Provides
    fun provideSplashNavigator(activity: AppCompatActivity) = SplashNavigator(activity)

    /**
     * Built from a Context binding supplied by the graph, not from the activity parameter.
     */
    @Provides
    fun providePermissionHandler(context: Context) = PermissionHandler(context)

    @Provides
    fun provideDeviceRequirementCheck(device: Device, launchRequirement: LaunchRequirement) =
        DeviceRequirementCheck(device, launchRequirement)

    @Provides
    fun provideLaunchSequence(
        deviceRequirementCheck: DeviceRequirementCheck,
        sessionRepository: SessionRepository,
        permissionHandler: PermissionHandler,
        navigator: SplashNavigator
    ) = LaunchSequence(deviceRequirementCheck, sessionRepository, permissionHandler, navigator)

    /**
     * The cast requires the activity to implement SplashView. SplashPresenter registers itself on
     * the activity's lifecycle in its init, so building it starts the observation that posts the
     * launch on create.
     */
    @Provides
    fun provideSplashPresenter(activity: AppCompatActivity, launchSequence: LaunchSequence) =
        SplashPresenter(activity as SplashView, activity.lifecycle, launchSequence)
}
