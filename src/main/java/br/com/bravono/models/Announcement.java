/*
 * Parcelable value holding an announcement's title, message and image URL, which Gson fills from
 * the annotated keys. Two announcements are equal when all three fields match, with nulls compared
 * safely. hashCode mixes the same three fields, so equals and hashCode stay consistent. The parcel
 * constructor must read the fields in the order writeToParcel writes them.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Object that represents the Announcements.
 */
public class Announcement implements Parcelable {
    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("image_url")
    public String imageUrl;

    public Announcement() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Announcement that = (Announcement) o;

        // Each field counts as equal when both are null or both hold equal strings; one null and
        // one set means the announcements differ.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads title, message and imageUrl in write order; reordering either side would swap the
     * values.
     */
    protected Announcement(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel source) {
            return new Announcement(source);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
