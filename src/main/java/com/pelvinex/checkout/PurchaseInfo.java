/*
 * A Parcelable description of a purchase, built by PurchaseInfoBuilder. The builder fills one
 * PurchaseInfo in place and returns that same object from build. writeToParcel and
 * CREATOR.createFromParcel handle all thirteen fields in the same order, amounts as serialized
 * BigDecimals and booleans as 1 or 0 ints. Only some fields have getters, and intentId is the only
 * one PurchaseInfo lets callers set after building.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * What the shopper is asked to approve: the total and its parts, the currency, whether a shipping
 * address is needed, the review button's action and the 3-D Secure setup. The host hands it to
 * VisaActivity as the "purchase_info" extra.
 */
public final class PurchaseInfo implements Parcelable {
    /**
     * Total and currency come from the builder's constructor. The parts, such as tax or discount,
     * stay null unless set, and nothing checks that they add up to the total.
     */
    private BigDecimal total;
    private String currency;
    private BigDecimal shippingHandling;
    private BigDecimal tax;
    private BigDecimal discount;
    private BigDecimal misc;
    private BigDecimal giftWrap;
    private BigDecimal subTotal;
    private boolean shippingAddressRequired;
    private String userReviewAction;
    private boolean threeDSActive;
    private boolean threeDSSuppressChallenge;
    /**
     * The builder has no setter for this. It is filled in through setIntentId after building and
     * is still written to the parcel.
     */
    private String intentId;

    /**
     * Private, so instances come only from the builder or from CREATOR.
     */
    private PurchaseInfo() {
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isShippingAddressRequired() {
        return shippingAddressRequired;
    }

    public String getUserReviewAction() {
        return userReviewAction;
    }

    /** The merchant's message on the review screen; the builder sets none. */
    public String getReviewMessage() {
        return null;
    }

    public String getIntentId() {
        return intentId;
    }

    /**
     * Changes this object in place. Because build hands out the builder's own instance, the
     * builder's object changes too.
     */
    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Serializing BigDecimal keeps both value and scale, so 10.50 comes back as 10.50 and not
        // 10.5. A null amount is written as null and read back as null.
        out.writeSerializable(total);
        out.writeString(currency);
        out.writeSerializable(shippingHandling);
        out.writeSerializable(tax);
        out.writeSerializable(discount);
        out.writeSerializable(misc);
        out.writeSerializable(giftWrap);
        out.writeSerializable(subTotal);
        // Writes true as 1 and false as 0; reading treats any nonzero value as true.
        out.writeInt(shippingAddressRequired ? 1 : 0);
        out.writeString(userReviewAction);
        out.writeInt(threeDSActive ? 1 : 0);
        out.writeInt(threeDSSuppressChallenge ? 1 : 0);
        // This order must match createFromParcel line for line. A new field goes in the same
        // position in both methods, or every later read lands on the wrong field.
        out.writeString(intentId);
    }

    public static final Creator<PurchaseInfo> CREATOR = new Creator<PurchaseInfo>() {
        @Override
        public PurchaseInfo createFromParcel(Parcel in) {
            // Uses the private constructor and assigns fields directly, since the class has no
            // setters for them.
            PurchaseInfo info = new PurchaseInfo();
            // readSerializable returns Serializable, hence the cast back to BigDecimal.
            info.total = (BigDecimal) in.readSerializable();
            info.currency = in.readString();
            info.shippingHandling = (BigDecimal) in.readSerializable();
            info.tax = (BigDecimal) in.readSerializable();
            info.discount = (BigDecimal) in.readSerializable();
            info.misc = (BigDecimal) in.readSerializable();
            info.giftWrap = (BigDecimal) in.readSerializable();
            info.subTotal = (BigDecimal) in.readSerializable();
            info.shippingAddressRequired = in.readInt() != 0;
            info.userReviewAction = in.readString();
            info.threeDSActive = in.readInt() != 0;
            info.threeDSSuppressChallenge = in.readInt() != 0;
            info.intentId = in.readString();
            return info;
        }

        @Override
        public PurchaseInfo[] newArray(int size) {
            // Lets the framework create arrays of this type when unparceling lists.
            return new PurchaseInfo[size];
        }
    };

    public static final class PurchaseInfoBuilder {
        /**
         * One object is created with the builder, and every setter writes into it. A setter called
         * after build therefore changes the object already returned, and two builds return the
         * same object.
         */
        private final PurchaseInfo info = new PurchaseInfo();

        /**
         * The two values every purchase needs; everything else keeps its default unless set.
         */
        public PurchaseInfoBuilder(BigDecimal total, String currency) {
            info.total = total;
            info.currency = currency;
        }

        public PurchaseInfoBuilder setShippingHandling(BigDecimal shippingHandling) {
            info.shippingHandling = shippingHandling;
            return this;
        }

        public PurchaseInfoBuilder setTax(BigDecimal tax) {
            info.tax = tax;
            return this;
        }

        public PurchaseInfoBuilder setDiscount(BigDecimal discount) {
            info.discount = discount;
            return this;
        }

        public PurchaseInfoBuilder setMisc(BigDecimal misc) {
            info.misc = misc;
            return this;
        }

        public PurchaseInfoBuilder setGiftWrap(BigDecimal giftWrap) {
            info.giftWrap = giftWrap;
            return this;
        }

        public PurchaseInfoBuilder setSubTotal(BigDecimal subTotal) {
            info.subTotal = subTotal;
            return this;
        }

        public PurchaseInfoBuilder setShippingAddressRequired(boolean shippingAddressRequired) {
            info.shippingAddressRequired = shippingAddressRequired;
            return this;
        }

        public PurchaseInfoBuilder setUserReviewAction(String userReviewAction) {
            info.userReviewAction = userReviewAction;
            return this;
        }

        /**
         * Sets both 3-D Secure flags together. If this is never called, both stay false.
         */
        public PurchaseInfoBuilder setThreeDSSetup(boolean active, boolean suppressChallenge) {
            info.threeDSActive = active;
            info.threeDSSuppressChallenge = suppressChallenge;
            return this;
        }

        public PurchaseInfo build() {
            // Returns the same instance with no copy, so later builder calls still change it.
            return info;
        }
    }
}
