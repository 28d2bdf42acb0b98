package rn

import chatroom.ChatRoomRepository
import dagger.Module
import dagger.Provides
import stubs.supportchat.SupportChatAgent

/** The support chat's connections: the app's chat rooms and the support service's agent. */
@Module
class SupportChatConnectionModule {

    @Provides
    fun chatRoomRepository(): ChatRoomRepository = ChatRoomRepository.initialize()

    @Provides
    fun supportChatAgent(): SupportChatAgent = SupportChatAgent()
}
