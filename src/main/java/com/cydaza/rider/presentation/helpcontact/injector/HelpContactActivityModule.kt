/*
 * Contributes the help contact view model to the ViewModel map. Its callback builds support chat
 * metadata from the current user and the reason given. The metadata is serialised to JSON and
 * SupportChatActivity is started with it.
 */
package com.cydaza.rider.presentation.helpcontact.injector

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.support.HelpContactViewModel
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import com.cydaza.rider.presentation.supportchat.SupportChatVisitorInfo
import com.google.gson.Gson
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import statekey.SupportChatStateKey
import kotlin.reflect.KClass

/**
 * The help contact screen's view model: contacting support opens the support chat, with the
 * signed-in rider as its visitor and the reason they wrote.
 */
@Module
class HelpContactActivityModule {

    /**
     * The lambda runs each time the view model calls it. The session is read at that moment, not
     * when the view model is provided.
     */
    @Provides
    @IntoMap
    @ViewModelKey(HelpContactViewModel::class)
    fun provideHelpContactViewModel(activity: AppCompatActivity): ViewModel = HelpContactViewModel { reason ->
        val user = RiderApplication.fromActivity(activity).appComponent.sessionProvider().session()?.user()
        // A missing user or a missing field becomes an empty string, so the four visitor values
        // are never null. The reason passes through unchanged, and the third argument is null.
        val metadata = SupportChatMetadata(
            listOf(HELP_CONTACT_TAG),
            SupportChatVisitorInfo(user?.fullName ?: "", user?.email ?: "", user?.phoneNumber?.formattedNumber ?: "", reason),
            null
        )
        // The metadata travels as a Gson JSON string, so the reading side needs a matching type to
        // decode it.
        activity.startActivity(
            Intent(activity, SupportChatActivity::class.java)
                .putExtra(SupportChatStateKey.EXTRA_METADATA, Gson().toJson(metadata))
        )
    }

    /**
     * Dagger map key: the class it names, for example HelpContactViewModel::class, becomes the
     * entry's key.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)

    private companion object {
        /**
         * The one tag attached to every chat started from this screen.
         */
        const val HELP_CONTACT_TAG = "help_contact"
    }
}
