/*
 * Pairs a service description with an icon string, read from JSON through Gson and carried between
 * components as a Parcelable. hasIcon reports whether the icon string is present and non-empty.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.utils.core.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Guarda informacao simples sobre o servico e o icon
 */
public class SimpleServiceFilter implements Parcelable {
    @SerializedName("description")
    public String description;

    @SerializedName("icon")
    public String icon;

    public boolean hasIcon() {
        return StringUtils.isNotEmpty(icon);
    }

    public SimpleServiceFilter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below.
        dest.writeString(this.description);
        dest.writeString(this.icon);
    }

    protected SimpleServiceFilter(Parcel in) {
        this.description = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<SimpleServiceFilter> CREATOR = new Creator<SimpleServiceFilter>() {
        @Override
        public SimpleServiceFilter createFromParcel(Parcel source) {
            return new SimpleServiceFilter(source);
        }

        @Override
        public SimpleServiceFilter[] newArray(int size) {
            return new SimpleServiceFilter[size];
        }
    };
}
