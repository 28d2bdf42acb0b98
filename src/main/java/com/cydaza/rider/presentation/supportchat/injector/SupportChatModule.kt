/*
 * The support chat's view model is put in a map keyed by its class. It receives a callback that
 * starts ChatActivity, passing the room id in the "CHAT_ROOM_ID_PARAM" extra. The UiStateFlow maps
 * SupportChatStateKey to a lambda that reads the start intent's metadata JSON. When the JSON is
 * present the state is Loaded with the parsed metadata; when it is absent the state is Empty.
 */
package com.cydaza.rider.presentation.supportchat.injector

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import chatroom.ChatRoomRepository
import com.cydaza.hermes.presentation.chat.ChatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatViewModel
import com.cydaza.rider.presentation.supportchat.SupportChatStartState
import com.cydaza.rider.presentation.supportchat.SupportChatMetadata
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import statekey.SupportChatStateKey
import stubs.supportchat.SupportChatAgent
import viewstate.UiStateFlow
import kotlin.reflect.KClass

/**
 * The support chat's view model, which opens the chat screen on its room, and its starting state:
 * the metadata JSON the screen was started with.
 */
@Module
class SupportChatModule {

    /**
     * The callback captures this activity, so the chat screen is started from the screen that
     * asked for the view model.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SupportChatViewModel::class)
    fun provideSupportChatViewModel(
        chatRooms: ChatRoomRepository,
        agent: SupportChatAgent,
        activity: AppCompatActivity
    ): ViewModel = SupportChatViewModel(chatRooms, agent) { roomId ->
        activity.startActivity(Intent(activity, ChatActivity::class.java).putExtra("CHAT_ROOM_ID_PARAM", roomId))
    }

    @Provides
    fun provideUiStateFlow(activity: AppCompatActivity): UiStateFlow = UiStateFlow(
        mapOf(SupportChatStateKey::class to {
            // The intent is read when the lambda runs, not when the flow is provided.
            activity.intent.getStringExtra(SupportChatStateKey.EXTRA_METADATA)
                ?.let { SupportChatStartState.Loaded(SupportChatMetadata.fromJson(it)) }
                ?: SupportChatStartState.Empty
        })
    )

    /**
     * The map key for view model entries: its value is the view model class an entry is filed
     * under.
     */
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
