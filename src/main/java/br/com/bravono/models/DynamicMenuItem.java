package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the navigation drawer that the server sends: a web page to open.
 */
public class DynamicMenuItem {

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("icon_url")
    public String iconUrl;
}
