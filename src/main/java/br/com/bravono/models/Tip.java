/*
 * Describes a tip setting read from JSON through Gson names: display text, a default amount, and a
 * list of parameters whose first entry supplies the minimum, maximum and increment. Amounts are
 * stored as strings and turned into floats only when read, with 0 for anything missing or
 * unparseable. Tip and its nested Parameter are both Parcelable, so they can travel between
 * Android components.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * java pojo for tip.
 *
 */
public class Tip implements Parcelable {


    @SerializedName("default")
    private String defaultValue;

    @SerializedName("mMandatory")
    private String mandatory;

    @SerializedName("txt")
    public String text;

    @SerializedName("values")
    private List<Parameter> values;

    /**
     * Returns 0 for null or for text that Float.parseFloat rejects; for example, "2.5" gives 2.5f
     * and "abc" gives 0f.
     */
    private static float parseFloatOrZero(String value) {
        float floatValue = 0f;
        if (value != null) {
            try {
                floatValue = Float.parseFloat(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return floatValue;
    }

    /**
     * A missing default reads as 0, the same as a default of "0".
     */
    public float getDefault() {
        return parseFloatOrZero(defaultValue);
    }

    /**
     * Only the first parameter entry is read; a null or empty list gives 0.
     */
    public float getMinimum() {
        return values != null && !values.isEmpty() ? parseFloatOrZero(values.get(0).minimum) : 0f;
    }

    public float getMaximum() {
        return values != null && !values.isEmpty() ? parseFloatOrZero(values.get(0).maximum) : 0f;
    }

    public float getIncrement() {
        return values != null && !values.isEmpty() ? parseFloatOrZero(values.get(0).increment) : 0f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order mandatory, defaultValue, text, values must match the Parcel constructor; values is
     * written as a typed list of Parameter.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mandatory);
        dest.writeString(this.defaultValue);
        dest.writeString(this.text);
        dest.writeTypedList(this.values);
    }

    public Tip() {
    }

    protected Tip(Parcel in) {
        this.mandatory = in.readString();
        this.defaultValue = in.readString();
        this.text = in.readString();
        this.values = in.createTypedArrayList(Parameter.CREATOR);
    }

    public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };

    /**
     * Holds min, max and increment as strings from JSON; Tip parses them only when its getters are
     * called.
     */
    private static class Parameter implements Parcelable {
        @SerializedName("min")
        private String minimum;

        @SerializedName("max")
        private String maximum;

        @SerializedName("increment")
        private String increment;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes maximum before minimum; the Parcel constructor reads in that same order, so both
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.maximum);
            dest.writeString(this.minimum);
            dest.writeString(this.increment);
        }

        public Parameter() {
        }

        protected Parameter(Parcel in) {
            this.maximum = in.readString();
            this.minimum = in.readString();
            this.increment = in.readString();
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel source) {
                return new Parameter(source);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }
}
