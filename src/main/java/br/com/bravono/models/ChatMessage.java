/*
 * Builds lists of chat messages in one of two ways: by parsing a JSON text whose "messaging" array
 * holds objects with id, text and type strings, or by copying ride-status endpoint messages field
 * by field. Both static factories return a new list, possibly empty, and never null. JSON failures
 * go to the crash reporter instead of being thrown.
 */
package br.com.bravono.models;

import br.com.bravono.endpoints.ride.response.RideStatusResponse;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {

    public String messageId;
    public String text;
    public String type;

    public ChatMessage() {}

    public ChatMessage(String messageId, String text, String type) {
        this.messageId = messageId;
        this.text = text;
        this.type = type;
    }

    /**
     * Returns messages in reverse array order because the loop runs from the last index down to
     * zero; for example, an array [a, b, c] yields [c, b, a].
     */
    public static List<ChatMessage> parseMessages(String content) {
        List<ChatMessage> messages = new ArrayList<>();

        // Check argument
        if (StringUtils.isEmpty(content)) {
            return messages;
        }


        JSONArray jsonMessages;
        try {
            // A top-level value that is not a JSON object throws here, is reported and yields an
            // empty list.
            JSONObject jsonCrashReports = new JSONObject(content);
            jsonMessages = jsonCrashReports.optJSONArray("messaging");
        } catch (JSONException e) {
            CrashReporter.report(e)
                .message("Couldn't parse messages")
                .key("content", content)
                .send();
            return messages;
        }

        // No "messaging" array present
        if (jsonMessages == null) {
            return messages;
        }

        // Parse
        for (int i = jsonMessages.length() - 1; i >= 0; i--) {
            // Each element is parsed on its own, so one bad entry is reported and skipped while
            // the rest are kept; a missing "type" key, for example, makes getString throw.
            try {
                JSONObject message = jsonMessages.getJSONObject(i);
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.messageId = message.getString("id");
                chatMessage.text = message.getString("text");
                chatMessage.type = message.getString("type");
                messages.add(chatMessage);
            } catch (JSONException e) {
                CrashReporter.report(e)
                    .message("Couldn't parse one of the messages")
                    .key("content", content)
                    .send();
            }
        }

        return messages;
    }

    /**
     * Keeps the endpoint order and maps id, text and type one to one; null or empty input gives an
     * empty list.
     */
    public static List<ChatMessage> fromEndpointMessages(List<RideStatusResponse.RideMessage> endpointMessages) {
        List<ChatMessage> chatMessages = new ArrayList<>();
        if (endpointMessages == null || endpointMessages.isEmpty()) {
            return chatMessages;
        }
        for (RideStatusResponse.RideMessage message : endpointMessages) {
            chatMessages.add(new ChatMessage(message.id, message.text, message.type));
        }

        return chatMessages;
    }
}
