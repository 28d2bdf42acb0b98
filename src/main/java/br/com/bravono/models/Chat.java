/*
 * A single chat message, carried as a Parcelable or a Serializable and mapped by Gson from the
 * annotated keys. Identity is idChat only, and status holds one of the string constants declared
 * in Status.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Chat implements Parcelable, Serializable {

    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    @SerializedName("id_chat")
    public String idChat;
    @SerializedName("id_message")
    public String idMessage;
    @SerializedName("text")
    public String text;
    @SerializedName("malicious")
    public String isMalicious;
    @SerializedName("status")
    public String status;

    /**
     * Field order must match writeToParcel: idChat, idMessage, text, isMalicious, status.
     */
    protected Chat(Parcel in) {
        idChat = in.readString();
        idMessage = in.readString();
        text = in.readString();
        isMalicious = in.readString();
        status = in.readString();
    }

    public Chat() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Chat chat = (Chat) o;

        // Equality uses idChat alone, so two chats not yet given an id (both null) compare equal,
        // and hashCode gives 0 for both.
        return idChat != null ? idChat.equals(chat.idChat) : chat.idChat == null;

    }

    @Override
    public int hashCode() {
        return idChat != null ? idChat.hashCode() : 0;
    }

    /**
     * SOURCE retention keeps this annotation out of compiled classes; its constants are plain
     * strings assigned to status, such as PENDING for a chat just sent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        String READ = "READ";
        String PENDING = "PENDING";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idChat);
        dest.writeString(idMessage);
        dest.writeString(text);
        dest.writeString(isMalicious);
        dest.writeString(status);
    }


}
