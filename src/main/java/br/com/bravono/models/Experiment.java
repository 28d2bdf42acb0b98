/*
 * Holds one A/B test as a type and value pair, copied from a config entry's name and value or
 * rebuilt from a Parcel.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.endpoints.config.model.ConfigData;

import com.google.gson.annotations.SerializedName;

public class Experiment implements Parcelable {
    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public String value;

    public Experiment(ConfigData.ABTest abTest) {
        // The config entry's name is stored as type.
        this.type = abTest.name;
        this.value = abTest.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is written before value, and the Parcel constructor reads them in that order.
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    public Experiment() {
    }

    protected Experiment(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
    }

    public static final Creator<Experiment> CREATOR = new Creator<Experiment>() {
        @Override
        public Experiment createFromParcel(Parcel source) {return new Experiment(source);}

        @Override
        public Experiment[] newArray(int size) {return new Experiment[size];}
    };
}
