/*
 * Models one ride in the history and moves it among three forms: Gson-mapped JSON through the
 * annotated fields, Android Parcels through writeToParcel and the protected constructor, and
 * database rows through the Cursor constructor and toContentValues. Payment, Voucher, Discount,
 * Promotion and Rating each carry their own Parcel round trip. The outer Parcel embeds them with
 * writeParcelable, so a null child comes back as null. The database form flattens the nested
 * objects into prefixed columns, so the column names in the Cursor constructor and toContentValues
 * must stay in step. isDone travels only through Parcels.
 */
package br.com.bravono.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.utils.core.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Class responsible to mapping Api service response or persist on db
 */
public class RideHistory implements Parcelable {

    @SerializedName("_id")
    public String id;
    @SerializedName("info")
    public String info;
    @SerializedName("payment")
    public Payment payment;
    /**
     * Stored in the database as epoch milliseconds, and in a Parcel as milliseconds with -1
     * standing for null.
     */
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("accepted_by")
    public Driver driver;
    @SerializedName("address")
    public Address address;
    @SerializedName("destination")
    public Address destination;
    @SerializedName("rating")
    public Rating rating;
    // Control flag marking whether this ride was done
    public boolean isDone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here must match the protected Parcel constructor field by field. Nested
        // objects go through writeParcelable, which records their class name so they can be
        // rebuilt with the class loader passed on read.
        dest.writeString(this.id);
        dest.writeString(this.info);
        dest.writeParcelable(this.payment, flags);
        // Null dates are sent as -1, so a missing createdAt reads back as null. A Date whose time
        // is exactly -1 milliseconds also comes back as null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeParcelable(this.rating, flags);
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isDone ? (byte) 1 : (byte) 0);
    }

    /**
     * Empty constructor for Gson and for callers that fill the public fields themselves.
     */
    public RideHistory() {
    }

    protected RideHistory(Parcel in) {
        this.id = in.readString();
        this.info = in.readString();
        // Each nested read passes its own type's class loader so the framework can resolve the
        // class name written by writeParcelable.
        this.payment = in.readParcelable(Payment.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.destination = in.readParcelable(Address.class.getClassLoader());
        this.rating = in.readParcelable(Rating.class.getClassLoader());
        this.isDone = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RideHistory> CREATOR = new Parcelable.Creator<RideHistory>() {
        @Override
        public RideHistory createFromParcel(Parcel source) {
            return new RideHistory(source);
        }

        @Override
        public RideHistory[] newArray(int size) {
            return new RideHistory[size];
        }
    };

    /**
     * Rebuilds a ride from the row the cursor is currently positioned on, using the columns
     * toContentValues writes. Payment, voucher, promotion, origin, destination and driver are each
     * created only when their key column (pay method, voucher code, promotion code, geohash,
     * driver name) is non-empty, so absent groups stay null. Rating is the exception and is always
     * created.
     */
    public RideHistory(Cursor cursor) {

        id = cursor.getString(cursor.getColumnIndex("ride_id"));

        long rideDate = cursor.getLong(cursor.getColumnIndex("ride_date"));
        // ride_date holds the epoch milliseconds written by toContentValues, so it converts
        // straight back into a Date.
        createdAt = new Date(rideDate);

        rating = new Rating();
        rating.stars = cursor.getInt(cursor.getColumnIndex("ride_rating"));

        String payMethod = cursor.getString(cursor.getColumnIndex("ride_pay_method"));

        if (StringUtils.isNotEmpty(payMethod)) {

            payment = new Payment();
            payment.payMethod = payMethod;
            payment.currencySymbol = cursor.getString(cursor.getColumnIndex("ride_pay_csymbol"));
            // Money columns are read as floats and turned back into the String fields; for
            // example, a stored 12.5 becomes "12.5".
            payment.value = String.valueOf(cursor.getFloat(cursor.getColumnIndex("ride_pay_value")));
            payment.finalValue = String.valueOf(cursor.getFloat(cursor.getColumnIndex("ride_pay_final_value")));
            // Any stored value other than 1 reads as not processed.
            payment.processed = cursor.getInt(cursor.getColumnIndex("ride_pay_processed")) == 1;

            payment.extraValue = cursor.getString(cursor.getColumnIndex("ride_pay_extra_value"));
        }

        String voucherCode = cursor.getString(cursor.getColumnIndex("ride_pay_voucher_code"));

        if (StringUtils.isNotEmpty(voucherCode)) {

            Voucher voucher = new Voucher();
            Discount discount = new Discount();

            voucher.code = voucherCode;
            discount.type = cursor.getString(cursor.getColumnIndex("ride_pay_voucher_disc_type"));
            discount.discount = cursor.getString(cursor.getColumnIndex("ride_pay_voucher_disc_discount"));
            discount.promotionDiscount = cursor.getString(cursor.getColumnIndex("ride_pay_voucher_disc_promotion"));
            voucher.discount = discount;

            // The voucher is attached only if a payment was rebuilt above. If the pay method
            // column is empty, the voucher is built and then discarded.
            if (payment != null)
                payment.voucher = voucher;
        }

        String promotionCode = cursor.getString(cursor.getColumnIndex("ride_pay_promotion_code"));

        if (StringUtils.isNotEmpty(promotionCode)) {

            Promotion promotion = new Promotion();
            promotion.promotionName = cursor.getString(cursor.getColumnIndex("ride_pay_promotion_name"));
            promotion.promoId = promotionCode;
            promotion.discountAmount = cursor.getFloat(cursor.getColumnIndex("ride_pay_promotion_amount"));
            promotion.finalValue = cursor.getFloat(cursor.getColumnIndex("ride_pay_promotion_final_value"));

            // As with the voucher, the promotion is kept only when a payment exists to hold it.
            if (payment != null)
                payment.promotion = promotion;
        }

        String addressGeohash = cursor.getString(cursor.getColumnIndex("ride_address_geohash"));

        // The origin is rebuilt only when it has a geohash, mirroring the geohash check in
        // toContentValues, which writes no address columns otherwise.
        if (StringUtils.isNotEmpty(addressGeohash)) {

            Address from = new Address();
            from.geohash = addressGeohash;
            from.formattedAddress = cursor.getString(cursor.getColumnIndex("ride_address_formatted_address"));
            from.street = cursor.getString(cursor.getColumnIndex("ride_address_street"));
            from.number = cursor.getString(cursor.getColumnIndex("ride_address_number"));
            from.reference = cursor.getString(cursor.getColumnIndex("ride_address_reference"));
            this.address = from;
        }

        String destinationGeohash = cursor.getString(cursor.getColumnIndex("ride_destination_geohash"));

        if (StringUtils.isNotEmpty(destinationGeohash)) {

            // No formatted-address column exists for the destination in either direction, so that
            // field is null after a database round trip.
            Address theTo = new Address();
            theTo.geohash = destinationGeohash;
            theTo.street = cursor.getString(cursor.getColumnIndex("ride_destination_street"));
            theTo.number = cursor.getString(cursor.getColumnIndex("ride_destination_number"));
            theTo.reference = cursor.getString(cursor.getColumnIndex("ride_destination_reference"));
            this.destination = theTo;
        }

        String driverName = cursor.getString(cursor.getColumnIndex("ride_drive_name"));

        if (StringUtils.isNotEmpty(driverName)) {

            Driver driver = new Driver();
            driver.name = driverName;
            driver.photo = cursor.getString(cursor.getColumnIndex("ride_drive_photo"));
            driver.phone = cursor.getString(cursor.getColumnIndex("ride_drive_phone"));

            // A car object is always attached when a driver name is present, even if all of its
            // columns are empty.
            DriverCar carRideHistory = new DriverCar();
            carRideHistory.licensePlate = cursor.getString(cursor.getColumnIndex("ride_drive_license_plate"));
            carRideHistory.model = cursor.getString(cursor.getColumnIndex("ride_drive_car_model"));
            carRideHistory.brand = cursor.getString(cursor.getColumnIndex("ride_drive_car_brand"));
            carRideHistory.color = cursor.getString(cursor.getColumnIndex("ride_drive_car_color"));
            driver.setCar(carRideHistory);

            this.driver = driver;
        }
    }

    /**
     * Adds month and year columns on top of toContentValues, parsed from decimal strings; for
     * example, "07" gives 7. A non-numeric or null string makes Integer.parseInt throw a
     * NumberFormatException.
     */
    public ContentValues toContentValuesWithDate(String month, String year) {

        ContentValues ride = toContentValues();
        ride.put("ride_date_month", Integer.parseInt(month));
        ride.put("ride_date_year", Integer.parseInt(year));

        return ride;
    }

    /**
     * Flattens the ride into the column names the Cursor constructor reads. createdAt must be
     * non-null because its time is written unconditionally. Missing nested objects simply leave
     * their columns unset.
     */
    public ContentValues toContentValues() {

        ContentValues ride = new ContentValues();

        ride.put("ride_id", id);

        if (payment != null) {

            ride.put("ride_pay_method", payment.payMethod);

            // Value and final value are written only for processed payments, parsed from their
            // strings; for example, "12.50" stores 12.5f. A processed payment whose value is null
            // or not numeric makes Float.parseFloat throw.
            if (payment.processed) {
                ride.put("ride_pay_value", Float.parseFloat(payment.value));
                ride.put("ride_pay_final_value", Float.parseFloat(payment.finalValue));
            }

            ride.put("ride_pay_csymbol", payment.currencySymbol);
            ride.put("ride_pay_processed", payment.processed ? 1 : 0);
            // Extra value is stored as the string it holds, unlike value and final value, which
            // are converted to floats.
            ride.put("ride_pay_extra_value", payment.extraValue);

            if (payment.voucher != null) {

                ride.put("ride_pay_voucher_code", payment.voucher.code);

                if (payment.voucher.discount != null) {
                    ride.put("ride_pay_voucher_disc_type", payment.voucher.discount.type);
                    ride.put("ride_pay_voucher_disc_discount", payment.voucher.discount.discount);
                    ride.put("ride_pay_voucher_disc_promotion", payment.voucher.discount.promotionDiscount);
                }
            }

            if (payment.promotion != null) {
                ride.put("ride_pay_promotion_name", payment.promotion.promotionName);
                ride.put("ride_pay_promotion_code", payment.promotion.promoId);
                ride.put("ride_pay_promotion_amount", payment.promotion.discountAmount);
                ride.put("ride_pay_promotion_final_value", payment.promotion.finalValue);
            }
        }

        // The date is written even when there is no payment or driver, which is why createdAt is
        // required.
        ride.put("ride_date", createdAt.getTime());

        // A null rating leaves ride_rating unset, yet the Cursor constructor still builds a Rating
        // from that column.
        if (rating != null)
            ride.put("ride_rating", rating.stars);

        if (driver != null) {

            ride.put("ride_drive_name", driver.name);
            ride.put("ride_drive_photo", driver.photo);
            ride.put("ride_drive_phone", driver.phone);

            // Car columns are written only when the driver has a car, while the Cursor constructor
            // always builds one for a named driver.
            DriverCar car = driver.getCar();

            if (car != null) {
                ride.put("ride_drive_car_model", car.model);
                ride.put("ride_drive_car_color", car.color);
                ride.put("ride_drive_car_brand", car.brand);
                ride.put("ride_drive_license_plate", car.licensePlate);
            }
        }

        // Address columns are skipped when the geohash is null or empty, because the Cursor
        // constructor uses that geohash to decide whether an origin exists.
        if (this.address != null && StringUtils.isNotEmpty(address.geohash)) {

            ride.put("ride_address_formatted_address", this.address.formattedAddress);
            ride.put("ride_address_street", this.address.street);
            ride.put("ride_address_number", this.address.number);
            ride.put("ride_address_geohash", this.address.geohash);
            ride.put("ride_address_reference", this.address.reference);
        }

        // The same geohash rule applies to the destination; its formatted address is never stored.
        if (this.destination != null && StringUtils.isNotEmpty(destination.geohash)) {

            ride.put("ride_destination_street", this.destination.street);
            ride.put("ride_destination_number", this.destination.number);
            ride.put("ride_destination_geohash", this.destination.geohash);
            ride.put("ride_destination_reference", this.destination.reference);
        }

        return ride;
    }

    /**
     * Promotion applied to a payment, with its amounts as floats, whereas Payment keeps money as
     * strings. promotionName is written before promoId and read back in that same order.
     */
    public static class Promotion implements Parcelable {

        @SerializedName("promo_id")
        public String promoId;
        @SerializedName("promotion_name")
        public String promotionName;
        @SerializedName("discount_amount")
        public float discountAmount;
        @SerializedName("final_value")
        public float finalValue;

        public Promotion() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The name comes first; the protected constructor reads it first as well.
            dest.writeString(promotionName);
            dest.writeString(this.promoId);
            dest.writeFloat(this.discountAmount);
            dest.writeFloat(this.finalValue);
        }

        protected Promotion(Parcel in) {

            promotionName = in.readString();
            promoId = in.readString();
            this.discountAmount = in.readFloat();
            this.finalValue = in.readFloat();
        }

        public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel in) {
                return new Promotion(in);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };

    }

    /**
     * Voucher discount whose three values are kept as strings and passed to the database unparsed.
     */
    public static class Discount implements Parcelable {

        @SerializedName("type")
        public String type;
        @SerializedName("discount")
        public String discount;
        @SerializedName("promotion_discount")
        public String promotionDiscount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.discount);
            dest.writeString(this.promotionDiscount);
        }

        public Discount() {
        }

        protected Discount(Parcel in) {
            this.type = in.readString();
            this.discount = in.readString();
            this.promotionDiscount = in.readString();
        }

        public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
            @Override
            public Discount createFromParcel(Parcel source) {
                return new Discount(source);
            }

            @Override
            public Discount[] newArray(int size) {
                return new Discount[size];
            }
        };
    }

    /**
     * A voucher code plus an optional discount. The discount is nested as its own Parcelable after
     * the code, and a null discount reads back as null.
     */
    public static class Voucher implements Parcelable {

        @SerializedName("discount")
        public Discount discount;
        @SerializedName("code")
        public String code;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeParcelable(this.discount, flags);
        }

        public Voucher() {
        }

        protected Voucher(Parcel in) {
            this.code = in.readString();
            this.discount = in.readParcelable(Discount.class.getClassLoader());
        }

        public static final Parcelable.Creator<Voucher> CREATOR = new Parcelable.Creator<Voucher>() {
            @Override
            public Voucher createFromParcel(Parcel source) {
                return new Voucher(source);
            }

            @Override
            public Voucher[] newArray(int size) {
                return new Voucher[size];
            }
        };
    }

    /**
     * Payment details for a ride. value, extraValue and finalValue stay as received strings; only
     * toContentValues converts value and finalValue to floats.
     */
    public static class Payment implements Parcelable {

        @SerializedName("pay_method")
        public String payMethod;
        @SerializedName("value")
        public String value;
        @SerializedName("extra_value")
        public String extraValue;
        @SerializedName("final_value")
        public String finalValue;
        @SerializedName("csymbol")
        public String currencySymbol;
        @SerializedName("promotion")
        public Promotion promotion;
        @SerializedName("voucher")
        public Voucher voucher;
        @SerializedName("processed")
        public boolean processed;

        public Payment() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.payMethod);
            dest.writeString(this.value);
            dest.writeString(this.extraValue);
            dest.writeString(this.finalValue);
            dest.writeString(this.currencySymbol);
            // processed is written before the two nested objects, and the constructor reads it in
            // that position, so the nested reads start at the right offset.
            dest.writeByte(this.processed ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.promotion, flags);
            dest.writeParcelable(this.voucher, flags);
        }

        protected Payment(Parcel in) {
            this.payMethod = in.readString();
            this.value = in.readString();
            this.extraValue = in.readString();
            this.finalValue = in.readString();
            this.currencySymbol = in.readString();
            this.processed = in.readByte() != 0;
            // Each nested object is read with its own class loader, and a null written for either
            // comes back as null.
            this.promotion = in.readParcelable(Promotion.class.getClassLoader());
            this.voucher = in.readParcelable(Voucher.class.getClassLoader());
        }

        public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
            @Override
            public Payment createFromParcel(Parcel source) {
                return new Payment(source);
            }

            @Override
            public Payment[] newArray(int size) {
                return new Payment[size];
            }
        };
    }

    /**
     * Holds only the star count. Because the Cursor constructor always creates one, a ride read
     * from the database never has a null rating.
     */
    public static class Rating implements Parcelable {

        @SerializedName("stars")
        public int stars;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.stars);
        }

        public Rating() {
        }

        protected Rating(Parcel in) {
            this.stars = in.readInt();
        }

        /**
         * Framework entry point for rebuilding a Rating, used when RideHistory reads its rating
         * with readParcelable.
         */
        public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
            @Override
            public Rating createFromParcel(Parcel source) {
                return new Rating(source);
            }

            @Override
            public Rating[] newArray(int size) {
                return new Rating[size];
            }
        };
    }

}
