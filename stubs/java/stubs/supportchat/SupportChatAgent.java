package stubs.supportchat;

import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.ChatMessage;

/**
 * Stand-in for the support chat service (the chat SDK's agent side, which can't be had here): each
 * message the rider sends is answered in the same room, by an agent that repeats what it was told
 * and the chat's reason, addressing the rider by the name the chat's metadata gives.
 */
public class SupportChatAgent {
  public static final String AGENT_ID = "support_agent";

  public void answer(String visitorName, String chatReason, ChatMessage message, Function1<ChatMessage, Unit> reply) {
    String text = "Hello " + visitorName + ", we received \"" + message.getText() + "\" about " + chatReason + ".";
    reply.invoke(new ChatMessage(UUID.randomUUID().toString(), AGENT_ID, text, System.currentTimeMillis()));
  }
}
