/*
 * One selectable option of a Filter, mapped from JSON by Gson. Equality uses only name and param,
 * so the text, color and isSelected or isDefault flags never make two options differ. The booleans
 * are parceled as bytes.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterValue implements Parcelable {

    @SerializedName("txt")
    public String txt;

    @SerializedName("param")
    public String param;

    @SerializedName("name")
    public String name;

    @SerializedName("payment_methods_allowed")
    public String paymentMethodsAllowed;

    @SerializedName("selection_warning")
    public String selectionWarning;

    @SerializedName("color")
    public String color;

    @SerializedName("default")
    public boolean isDefault;

    @SerializedName("selected")
    public boolean isSelected;

    public FilterValue() {
    }

    /**
     * A copy with a different isSelected still equals the original. Filter.selectValue relies on
     * this to match a chosen value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        FilterValue that = (FilterValue) o;

        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return param != null ? param.equals(that.param) : that.param == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (param != null ? param.hashCode() : 0);
        return result;
    }

    /**
     * Builds one value per payment method in list order. type becomes param and label becomes txt.
     * name stays null and both flags stay false. For example, {type "money", label "Cash"} gives
     * param "money", txt "Cash".
     */
    public static FilterValue[] fromPaymentMethods(List<PaymentMethod> responses) {
        final FilterValue[] values = new FilterValue[responses.size()];
        for (int i = 0; i < values.length; i++) {
            final FilterValue value = new FilterValue();
            value.param = responses.get(i).type;
            value.txt = responses.get(i).label;
            values[i] = value;
        }
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. Each boolean is written as byte 1 or 0 and read
     * back as nonzero means true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.txt);
        dest.writeString(this.param);
        dest.writeString(this.paymentMethodsAllowed);
        dest.writeString(this.selectionWarning);
        dest.writeString(this.color);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected FilterValue(Parcel in) {
        this.name = in.readString();
        this.txt = in.readString();
        this.param = in.readString();
        this.paymentMethodsAllowed = in.readString();
        this.selectionWarning = in.readString();
        this.color = in.readString();
        this.isDefault = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FilterValue> CREATOR = new Parcelable.Creator<FilterValue>() {
        @Override
        public FilterValue createFromParcel(Parcel source) {
            return new FilterValue(source);
        }

        @Override
        public FilterValue[] newArray(int size) {
            return new FilterValue[size];
        }
    };
}
