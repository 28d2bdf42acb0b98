/*
 * A stored conversation with an id, an expiration number and its list of messages. Gson maps it
 * from JSON, and when parceled each message is written in Chat's own parcel format. Two histories
 * are equal when their chatId matches, regardless of messages or expiration.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatHistory implements Parcelable {
    public static final Creator<ChatHistory> CREATOR = new Creator<ChatHistory>() {
        @Override
        public ChatHistory createFromParcel(Parcel in) {
            return new ChatHistory(in);
        }

        @Override
        public ChatHistory[] newArray(int size) {
            return new ChatHistory[size];
        }
    };
    @SerializedName("id")
    public String chatId;
    @SerializedName("expiration")
    public long expiration;
    @SerializedName("messages")
    public List<Chat> messages;

    /**
     * Creates a history with only an id; expiration is 0 and messages is null until they are set.
     */
    public ChatHistory(String chatId) {
        this.chatId = chatId;
    }

    public ChatHistory() {
    }

    public ChatHistory(String id, long expiration, List<Chat> messages) {
        this.chatId = id;
        this.expiration = expiration;
        this.messages = messages;
    }

    public ChatHistory(Parcel in) {
        chatId = in.readString();
        expiration = in.readLong();
        // Rebuilds the list through Chat.CREATOR; a null list written by writeTypedList comes back
        // as null, not as an empty list.
        messages = in.createTypedArrayList(Chat.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatHistory that = (ChatHistory) o;

        // chatId alone decides equality, and hashCode uses the same field.
        return chatId != null ? chatId.equals(that.chatId) : that.chatId == null;

    }

    @Override
    public int hashCode() {
        return chatId != null ? chatId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // chatId comes first, then expiration, then messages. The Parcel constructor reads them in that same order.
        dest.writeString(chatId);
        dest.writeLong(expiration);
        dest.writeTypedList(messages);
    }


}
