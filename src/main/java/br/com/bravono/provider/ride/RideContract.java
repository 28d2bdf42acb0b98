/*
 * Defines the public names for the rides provider: authority, base and table URIs, MIME types, the
 * column names of the rides table and a default projection over all of them. RideDbHelper builds
 * its table from these column names, and RideProvider registers its matcher under AUTHORITY.
 * Changing a constant here therefore changes both the stored schema and the URIs that are
 * accepted.
 */
package br.com.bravono.provider.ride;

import android.net.Uri;
import android.provider.BaseColumns;

public class RideContract {

    /**
     * The authority of the rides content provider.
     */
    public static final String AUTHORITY = "br.com.bravono.ride";

    /**
     * The base content:// style URL of the provider
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The paths of content URI
     */
    private static final String PATH_RIDES = "rides";

    /**
     * Gathers _ID from BaseColumns and every ride column from RideColumns, so callers can write
     * Rides.COLUMN_DATE without reaching the package-private interface.
     */
    public static class Rides implements BaseColumns, RideColumns {

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.bravono.ride.ride";

        /**
         * The mime type of a single item.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.bravono.ride.ride";

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = RideContract.CONTENT_URI.buildUpon().appendPath(PATH_RIDES).build();

        /**
         * Private, so the class serves only as a holder of constants and static helpers.
         */
        private Rides() { }

        public static Uri buildUri(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static long getId(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(1));
        }

    }

    /**
     * Package-private, so code outside the package reaches these names only through Rides. Every
     * name carries the ride_ prefix. The stored types come from RideDbHelper, where the pay
     * amounts are REAL and processed, date, month, year and rating are INTEGER.
     */
    interface RideColumns {
        String COLUMN_RIDE_ID = "ride_id";
        String COLUMN_PAY_METHOD = "ride_pay_method";
        String COLUMN_PAY_VALUE = "ride_pay_value";
        String COLUMN_PAY_EXTRA_VALUE = "ride_pay_extra_value";
        String COLUMN_PAY_FINAL_VALUE = "ride_pay_final_value";
        String COLUMN_PAY_CSYMBOL = "ride_pay_csymbol";
        String COLUMN_PAY_PROCESSED = "ride_pay_processed";
        String COLUMN_PAY_VOUCHER_CODE = "ride_pay_voucher_code";
        String COLUMN_PAY_VOUCHER_DISC_TYPE = "ride_pay_voucher_disc_type";
        String COLUMN_PAY_VOUCHER_DISC_DISCOUNT = "ride_pay_voucher_disc_discount";
        String COLUMN_PAY_VOUCHER_DISC_PROMOTION = "ride_pay_voucher_disc_promotion";
        String COLUMN_PAY_PROMOTION_NAME = "ride_pay_promotion_name";
        String COLUMN_PAY_PROMOTION_CODE = "ride_pay_promotion_code";
        String COLUMN_PAY_PROMOTION_AMOUNT = "ride_pay_promotion_amount";
        String COLUMN_PAY_PROMOTION_FINAL_VALUE = "ride_pay_promotion_final_value";
        /**
         * Stored together with month and year as three separate INTEGER columns in RideDbHelper.
         */
        String COLUMN_DATE = "ride_date";
        String COLUMN_DATE_MONTH = "ride_date_month";
        String COLUMN_DATE_YEAR = "ride_date_year";
        String COLUMN_RATING = "ride_rating";
        String COLUMN_DRIVE_NAME = "ride_drive_name";
        String COLUMN_DRIVE_PHOTO = "ride_drive_photo";
        String COLUMN_DRIVE_PHONE = "ride_drive_phone";
        String COLUMN_DRIVE_CAR_MODEL = "ride_drive_car_model";
        String COLUMN_DRIVE_CAR_COLOR = "ride_drive_car_color";
        String COLUMN_DRIVE_CAR_BRAND = "ride_drive_car_brand";
        String COLUMN_DRIVE_LICENSE_PLATE = "ride_drive_license_plate";
        String COLUMN_ADDRESS_FORMATTED_ADDRESS = "ride_address_formatted_address";
        String COLUMN_ADDRESS_STREET = "ride_address_street";
        String COLUMN_ADDRESS_NUMBER = "ride_address_number";
        String COLUMN_ADDRESS_GEOHASH = "ride_address_geohash";
        String COLUMN_ADDRESS_REFERENCE = "ride_address_reference";
        String COLUMN_DESTINATION_GEOHASH = "ride_destination_geohash";
        String COLUMN_DESTINATION_STREET = "ride_destination_street";
        String COLUMN_DESTINATION_NUMBER = "ride_destination_number";
        String COLUMN_DESTINATION_REFERENCE = "ride_destination_reference";
    }

    public interface RideProjection {

        /**
         * Lists _ID followed by all 35 ride columns in the same order as the CREATE TABLE in
         * RideDbHelper. So index 0 is _ID, index 1 is ride_id and index 35 is the destination
         * reference.
         */
        String[] DEFAULT_PROJECTION = new String[]{
                BaseColumns._ID,
                Rides.COLUMN_RIDE_ID,
                Rides.COLUMN_PAY_METHOD,
                Rides.COLUMN_PAY_VALUE,
                Rides.COLUMN_PAY_EXTRA_VALUE,
                Rides.COLUMN_PAY_FINAL_VALUE,
                Rides.COLUMN_PAY_CSYMBOL,
                Rides.COLUMN_PAY_PROCESSED,
                Rides.COLUMN_PAY_VOUCHER_CODE,
                Rides.COLUMN_PAY_VOUCHER_DISC_TYPE,
                Rides.COLUMN_PAY_VOUCHER_DISC_DISCOUNT,
                Rides.COLUMN_PAY_VOUCHER_DISC_PROMOTION,
                Rides.COLUMN_PAY_PROMOTION_NAME,
                Rides.COLUMN_PAY_PROMOTION_CODE,
                Rides.COLUMN_PAY_PROMOTION_AMOUNT,
                Rides.COLUMN_PAY_PROMOTION_FINAL_VALUE,
                Rides.COLUMN_DATE,
                Rides.COLUMN_DATE_MONTH,
                Rides.COLUMN_DATE_YEAR,
                Rides.COLUMN_RATING,
                Rides.COLUMN_DRIVE_NAME,
                Rides.COLUMN_DRIVE_PHOTO,
                Rides.COLUMN_DRIVE_PHONE,
                Rides.COLUMN_DRIVE_CAR_MODEL,
                Rides.COLUMN_DRIVE_CAR_COLOR,
                Rides.COLUMN_DRIVE_CAR_BRAND,
                Rides.COLUMN_DRIVE_LICENSE_PLATE,
                Rides.COLUMN_ADDRESS_FORMATTED_ADDRESS,
                Rides.COLUMN_ADDRESS_STREET,
                Rides.COLUMN_ADDRESS_NUMBER,
                Rides.COLUMN_ADDRESS_GEOHASH,
                Rides.COLUMN_ADDRESS_REFERENCE,
                Rides.COLUMN_DESTINATION_GEOHASH,
                Rides.COLUMN_DESTINATION_STREET,
                Rides.COLUMN_DESTINATION_NUMBER,
                Rides.COLUMN_DESTINATION_REFERENCE
        };
    }
}
