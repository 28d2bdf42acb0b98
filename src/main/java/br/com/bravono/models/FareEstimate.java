/*
 * Models one fare estimate: a low, average and high fare, with the surge, tariff type, promotion
 * and fixed-price flag it was quoted for. findMatch picks the estimate that fits a requested
 * combination, getPriceText and getPriceTexts format the range in the area's currency, and the
 * Parcel methods carry it between Android components.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.endpoints.fare.response.FareEstimateItem;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.StringUtils;

import java.util.List;

public class FareEstimate implements Parcelable {

    public double lowFare;

    public double averageFare;

    public double highFare;

    public double surgeMultiplier;

    public String tariffType;

    public String promoCode;

    public boolean hasFixedPrice;

    /**
     * Returns the first estimate whose tariff type, surge, fixed-price flag and promotion all
     * match, or null. Surge is compared with ==, so 1.5 matches only an exact 1.5.
     */
    public static FareEstimate findMatch(String tariffType, String promoCode, boolean hasFixedPrice, List<FareEstimate> fareEstimates, double surgeMultiplier) {
        FareEstimate match = null;

        for (FareEstimate item : fareEstimates) {
            if (item.tariffType.equals(tariffType)
                    && surgeMultiplier == item.surgeMultiplier
                    && hasFixedPrice == item.hasFixedPrice
                    && matchesPromoCode(promoCode, item)) {
                match = item;
                break;
            }
        }

        return match;
    }

    private static boolean matchesPromoCode(String promoCode, FareEstimate item) {
        // A non-empty promotion must equal the item's; a null or empty one matches only items with
        // a null promotion, so an item whose promotion is "" never matches.
        return StringUtils.isNotEmpty(promoCode) && promoCode.equals(item.promoCode)
                || StringUtils.isEmpty(promoCode) && item.promoCode == null;
    }

    public FareEstimate() {
    }

    public FareEstimate(FareEstimateItem item) {
        // The response's fareValue becomes the average, and its carpool flag becomes
        // hasFixedPrice.
        this.averageFare = item.fareValue;
        this.highFare = item.maxFare;
        this.lowFare = item.minFare;
        this.surgeMultiplier = item.surgeMultiplier;
        this.tariffType = item.serviceType;
        this.hasFixedPrice = item.isCarpool;
        this.promoCode = item.promotionId;
    }

    public String getPriceText(Area area) {
        final String currency = area == null ? "" : area.currencySymbol;
        // Equal low and high fares give one value; otherwise both are joined as "low - high". A
        // null area leaves the currency symbol empty.
        return lowFare == highFare
                ? AppUtils.formatValue(false, currency, lowFare)
                : String.format("%s - %s",
                AppUtils.formatValue(false, currency, lowFare),
                AppUtils.formatValue(false, currency, highFare)
        );
    }

    /**
     * Follows the same rule as getPriceText but leaves the values unjoined: one element for a
     * fixed fare, two for a range.
     */
    public String[] getPriceTexts(Area area) {
        final String currency = area == null ? "" : area.currencySymbol;
        return lowFare == highFare
                ? new String[]{AppUtils.formatValue(false, currency, lowFare)}
                : new String[]{
                AppUtils.formatValue(false, currency, lowFare),
                AppUtils.formatValue(false, currency, highFare),
        };
    }

    public boolean isSurge() {
        // The multiplier must be strictly above 1.0, so exactly 1.0 is not a surge.
        return this.surgeMultiplier > 1.0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field.
        dest.writeDouble(this.lowFare);
        dest.writeDouble(this.averageFare);
        dest.writeDouble(this.highFare);
        dest.writeDouble(this.surgeMultiplier);
        dest.writeString(this.tariffType);
        dest.writeString(this.promoCode);
        dest.writeByte(this.hasFixedPrice ? (byte) 1 : (byte) 0);
    }

    protected FareEstimate(Parcel in) {
        this.lowFare = in.readDouble();
        this.averageFare = in.readDouble();
        this.highFare = in.readDouble();
        this.surgeMultiplier = in.readDouble();
        this.tariffType = in.readString();
        this.promoCode = in.readString();
        this.hasFixedPrice = in.readByte() != 0;
    }

    public static final Creator<FareEstimate> CREATOR = new Creator<FareEstimate>() {
        @Override
        public FareEstimate createFromParcel(Parcel source) {return new FareEstimate(source);}

        @Override
        public FareEstimate[] newArray(int size) {return new FareEstimate[size];}
    };
}
