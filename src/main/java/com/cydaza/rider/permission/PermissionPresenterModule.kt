package com.cydaza.rider.permission

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides

/**
 * The permission request screen's presenter.
 */
@Module
class PermissionPresenterModule {

    @Provides
    fun providePermissionPresenter(activity: AppCompatActivity, context: Context, user: DomainUser?) =
        PermissionPresenter(activity as PermissionView, activity, PermissionHandler(context), user?.name?.ifEmpty { null })
}
