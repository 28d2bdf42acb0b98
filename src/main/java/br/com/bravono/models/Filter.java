/*
 * A named option group from JSON, with FilterValues and a default param. The selection lives in
 * each value's isSelected flag. applyDefaults and selectValue set those flags, and
 * getSelectedValue reads them back. When nothing is flagged it falls back to the default param's
 * value, then to the first value. values starts as an empty array, so a fresh instance loops
 * safely.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.utils.core.ObjectUtils;

import com.google.gson.annotations.SerializedName;

public class Filter implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("txt")
    public String txt;

    @SerializedName("type")
    public String type;

    @SerializedName("mandatory")
    public String mandatory;

    @SerializedName("values")
    public FilterValue[] values;

    @SerializedName("default")
    public String defaultValue;

    public Filter() {
        values = new FilterValue[0];
    }

    public boolean isMandatory() {
        // True for "1" or for "true" in any case. Null and any other text give false.
        return "1".equals(mandatory) || Boolean.parseBoolean(mandatory);
    }

    public boolean hasValues() {
        return values.length > 0;
    }

    /**
     * Rewrites every flag. A value is selected when it is marked default or its param matches
     * defaultValue, so more than one value can end up selected.
     */
    public void applyDefaults() {
        for (FilterValue value : values) {
            value.isSelected = value.isDefault || ObjectUtils.areEqual(value.param, defaultValue);
        }
    }

    /**
     * Returns the first value whose param equals defaultValue, otherwise the first value, or null
     * when values is empty. Each param must be non-null.
     */
    public FilterValue findDefaultValue() {
        FilterValue defaultFilter = null;
        for (FilterValue value : values) {
            if (value.param.equals(defaultValue)) {
                return value;
            }
        }

        if (hasValues()) {
            defaultFilter = values[0];
        }

        return defaultFilter;
    }

    /**
     * The first flagged value wins. Otherwise the default lookup applies, so the result is null
     * only when values is empty, which also makes hasSelection false only then.
     */
    public FilterValue getSelectedValue() {
        FilterValue selectedValue = null;
        for (FilterValue value : values) {
            if (value.isSelected) {
                selectedValue = value;
                break;
            }
        }

        if (selectedValue == null) {
            selectedValue = findDefaultValue();
        }

        return selectedValue;
    }

    public boolean hasSelection() {
        return getSelectedValue() != null;
    }

    /**
     * Compares values with FilterValue.equals, which checks name and param, so a copy of a value
     * selects the original. Passing null clears every flag.
     */
    public void selectValue(FilterValue newSelection) {
        for (FilterValue value : values) {
            value.isSelected = value.equals(newSelection);
        }
    }

    /**
     * Returns the first value with this param, or null when none matches.
     */
    public FilterValue findValueByParam(String param) {
        FilterValue selectedFilter = null;
        for (FilterValue value : values) {
            if (value.param.equals(param)) {
                selectedFilter = value;
                break;
            }
        }
        return selectedFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. The values array is written as a typed array
     * and read with FilterValue.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.txt);
        dest.writeString(this.type);
        dest.writeString(this.mandatory);
        dest.writeTypedArray(this.values, flags);
        dest.writeString(this.defaultValue);
    }

    protected Filter(Parcel in) {
        this.name = in.readString();
        this.txt = in.readString();
        this.type = in.readString();
        this.mandatory = in.readString();
        this.values = in.createTypedArray(FilterValue.CREATOR);
        this.defaultValue = in.readString();
    }

    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
