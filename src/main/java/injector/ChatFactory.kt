package injector

import android.content.Context
import androidx.core.content.ContextCompat
import chatroom.ChatRoom
import com.cydaza.hermes.data.datasource.offensiveapi.OffensiveApiDefinition
import com.cydaza.hermes.presentation.chat.ChatActivity
import kg.Environment
import presenter.ChatPresenter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.ChatOpenedTracker

/** Makes the chat screen's presenter and tracker; the API is the app's base URL setting. */
object ChatFactory {

    fun providePresenter(activity: ChatActivity, chatRoom: ChatRoom): ChatPresenter =
        ChatPresenter(activity, activity, chatRoom, provideOffensiveApi(activity))

    fun provideChatOpenedTracker(chatRoom: ChatRoom): ChatOpenedTracker = ChatOpenedTracker(chatRoom)

    /** Its answers come back on the main thread, where the presenter updates the screen. */
    private fun provideOffensiveApi(context: Context): OffensiveApiDefinition =
        Retrofit.Builder()
            .baseUrl(Environment().baseUrl())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OffensiveApiDefinition::class.java)
}
