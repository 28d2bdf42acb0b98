/*
 * Describes one service option offered to the rider. It carries the service code, display texts,
 * accepted payment methods, fare estimate, extra filter values and flags. RideRequest.applyService
 * reads these fields to rebuild the request's filters, payment choice, surge and fares. Equality
 * covers only a subset of fields, and the whole object can be carried as a Parcelable.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import br.com.bravono.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Guarda informacao sobre os servicos disponiveis
 */
public class ServiceFilter implements Parcelable {
    public static final String SERVICE_REGULAR = "regular";
    public static final String SERVICE_PREMIUM = "premium";
    public static final String SERVICE_EASYPLUS = "easyplus";
    public static final String SERVICE_PACKAGE = "package";
    public static final String SERVICE_EASYGO = "easygo";

    public ServiceFilter() {
    }

    @DrawableRes
    public int getCardIcon() {
        return ServiceFilter.cardIconFor(code);
    }

    /**
     * Any code not listed, including "regular" itself, maps to the regular card icon.
     */
    @DrawableRes
    public static int cardIconFor(String service) {
        switch (service) {
            case ServiceFilter.SERVICE_EASYGO: return R.drawable.card_easygo;
            case ServiceFilter.SERVICE_EASYPLUS: return R.drawable.card_easyplus;
            case ServiceFilter.SERVICE_PACKAGE: return R.drawable.card_pack;
            case ServiceFilter.SERVICE_PREMIUM: return R.drawable.card_premium;
            case ServiceFilter.SERVICE_REGULAR: default: return R.drawable.card_regular;
        }
    }

    /**
     * Source retention means the annotation exists only at compile time; its members are plain
     * string constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriorityLevel {
        String LEVEL_VERY_LOW = "very_low";
        String LEVEL_LOW = "low";
        String LEVEL_MEDIUM = "medium";
        String LEVEL_HIGH = "high";
    }

    /**
     * Compares only a subset of fields. subtitle, extraInfo, promotionId, origin, destination,
     * filterValues and fareEstimate are ignored, so two filters that differ only in fare estimate
     * are equal. code and description are compared without a null check, so they must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ServiceFilter that = (ServiceFilter) o;

        if (selectable != that.selectable) return false;
        if (enabled != that.enabled) return false;
        if (easyShareRequired != that.easyShareRequired) return false;
        if (destinationRequired != that.destinationRequired) return false;
        if (!code.equals(that.code)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (!description.equals(that.description)) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (surgeMultiplier != that.surgeMultiplier) return false;
        if (note != null ? !note.equals(that.note) : that.note != null) return false;
        return paymentMethods != null ? paymentMethods.equals(that.paymentMethods) : that.paymentMethods == null;

    }

    /**
     * Hashes the same fields that equals compares, so equal filters produce equal hashes. The
     * surge multiplier is folded from its 64-bit pattern into 32 bits.
     */
    @Override
    public int hashCode() {
        int result = code.hashCode();
        result = 31 * result + (selectable ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + description.hashCode();
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (paymentMethods != null ? paymentMethods.hashCode() : 0);
        result = 31 * result + (easyShareRequired ? 1 : 0);
        result = 31 * result + (destinationRequired ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        long temp = Double.doubleToLongBits(surgeMultiplier);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below.
        dest.writeString(this.code);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.displayName);
        dest.writeString(this.category);
        dest.writeTypedList(this.paymentMethods);
        dest.writeString(this.note);
        dest.writeByte(this.easyShareRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.destinationRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.extraInfo);
        dest.writeString(this.promotionId);
        dest.writeDouble(this.surgeMultiplier);
        dest.writeByte(this.selectable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeTypedList(this.filterValues);
        dest.writeParcelable(this.fareEstimate, flags);
    }

    protected ServiceFilter(Parcel in) {
        this.code = in.readString();
        this.enabled = in.readByte() != 0;
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.displayName = in.readString();
        this.category = in.readString();
        this.paymentMethods = in.createTypedArrayList(PaymentMethod.CREATOR);
        this.note = in.readString();
        this.easyShareRequired = in.readByte() != 0;
        this.destinationRequired = in.readByte() != 0;
        this.extraInfo = in.readString();
        this.promotionId = in.readString();
        this.surgeMultiplier = in.readDouble();
        this.selectable = in.readByte() != 0;
        this.origin = in.readParcelable(Address.class.getClassLoader());
        this.destination = in.readParcelable(Address.class.getClassLoader());
        this.filterValues = in.createTypedArrayList(FilterValue.CREATOR);
        this.fareEstimate = in.readParcelable(FareEstimate.class.getClassLoader());
    }

    public static final Creator<ServiceFilter> CREATOR = new Creator<ServiceFilter>() {
        @Override
        public ServiceFilter createFromParcel(Parcel source) {
            return new ServiceFilter(source);
        }

        @Override
        public ServiceFilter[] newArray(int size) {
            return new ServiceFilter[size];
        }
    };

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ServiceFilter{");
        // The code field is printed under the label "param".
        sb.append("param='").append(code).append('\'');
        sb.append(", easyShareRequired=").append(easyShareRequired);
        sb.append(", destinationRequired=").append(destinationRequired);
        sb.append(", promotionId='").append(promotionId).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", enabled=").append(enabled);
        sb.append('}');
        return sb.toString();
    }

    // ====================================================================================
    // =========================================================================== Variaveis
    // ====================================================================================

    public String code;
    /**
     * When true, applyService marks the request as one tap and copies filterValues into the
     * request's extra options.
     */
    public boolean selectable;
    public boolean enabled;
    public String title;
    public String subtitle;
    public String description;
    public String displayName;
    public String category;
    public List<PaymentMethod> paymentMethods;
    public String note;
    /**
     * OR-ed into the request's easyShareRequired when the service is applied.
     */
    public boolean easyShareRequired;
    public boolean destinationRequired;
    public String extraInfo;
    public String promotionId;
    public double surgeMultiplier;
    public Address origin;
    public Address destination;
    public List<FilterValue> filterValues;
    /**
     * Its averageFare, highFare and lowFare fill the request's three fare fields when the service
     * is applied.
     */
    public FareEstimate fareEstimate;
}
