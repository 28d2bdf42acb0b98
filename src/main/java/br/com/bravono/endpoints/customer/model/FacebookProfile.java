package br.com.bravono.endpoints.customer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Facebook profile the Graph "me" request answers (fields id, name, email and picture).
 */
public class FacebookProfile {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("picture")
    private Picture picture;

    public String getId() {
        return id;
    }

    /** The picture's URL, or null when the profile has none. */
    public String getPhotoUrl() {
        return picture == null || picture.data == null ? null : picture.data.url;
    }

    private static class Picture {
        @SerializedName("data")
        PictureData data;
    }

    private static class PictureData {
        @SerializedName("url")
        String url;
    }
}
