/*
 * Holds the state of one ride request while it is built and sent: pickup and destination
 * addresses, the payment choice, the selected filters, fare estimates, and voucher, promotion and
 * driver data. The request travels between Android components as a Parcelable, and writeToParcel
 * and the Parcel constructor share one field order. It is persisted through AppPreferences with
 * save and restore. applyService is the main mutation. It resets the filters, promotion and
 * voucher, builds new Filters from a ServiceFilter, then picks a payment method: the current one
 * first, then a preferred type, then the service's first method. Last, it decides whether the
 * stored voucher still applies.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.promotions.responses.VoucherResponse;
import br.com.bravono.repositories.ServiceFilterCache;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.AddressUtils;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Guarda a informacao da requisicao sendo feita
 */
public class RideRequest implements Parcelable {

    public static final int STATUS_CODE_1000 = 1000;
    public static final int STATUS_CODE_1001 = 1001;
    public static final int STATUS_CODE_1002 = 1002;
    public static final int STATUS_CODE_1003 = 1003;
    public static final int STATUS_CODE_1005 = 1005;
    public static final int STATUS_CODE_1006 = 1006;
    public static final int STATUS_CODE_1007 = 1007;
    public static final int STATUS_CODE_1008 = 1008;
    public static final int STATUS_CODE_1009 = 1009;

    // ====================================================================================
    // =========================================================================== Variaveis
    // ====================================================================================

    // ========================================================================= Alteraveis

    @SerializedName("id")
    public String id;

    @SerializedName("driverId")
    public String driverId;

    @SerializedName("address")
    public Address address;

    @SerializedName("reference")
    public String reference;

    @SerializedName("destination")
    public Address destination;

    @SerializedName("fareEstimate")
    public double fareEstimate;

    @SerializedName("arrived")
    public boolean arrived;

    @SerializedName("geohash")
    public String geohash;

    @SerializedName("rssAddress")
    public String rssAddress;

    @SerializedName("rssLogoUrl")
    public String rssLogoUrl;

    @SerializedName("ts")
    public long ts;

    @SerializedName("taxiArrivedTs")
    public long taxiArrivedTs;

    /**
     * Has no SerializedName, so Gson uses the field name as the key. It starts as "money", one of
     * the types getPaymentTypeName maps to a label. isRegular, isCorporate and applyService call
     * equals on it, so it is expected to be non-null.
     */
    public String paymentType = "money";

    /**
     * The JSON key is "isChangedByUsed", which differs from the field name; keep both when
     * renaming.
     */
    @SerializedName("isChangedByUsed")
    public boolean changedByUser;

    @SerializedName("isAddressVerified")
    public boolean addressVerified;

    @SerializedName("auctionTimeLeft")
    public int auctionTimeLeft;

    @SerializedName("promotionId")
    public String promotionId;

    @SerializedName("voucherDesc")
    public String voucherDesc;

    @SerializedName("paymentDisplayName")
    public String paymentDisplayName;

    @SerializedName("surgeMultiplier")
    public double surgeMultiplier;

    @SerializedName("standUniqueKey")
    public String standUniqueKey;

    @SerializedName("standType")
    public String standType;

    @SerializedName("service")
    public String service;

    @SerializedName("driver")
    public Driver driver;

    @SerializedName("taxiPosition")
    public TaxiPosition taxiPosition;

    /**
     * Starts as an empty list for new requests; the Parcel constructor replaces it with the list
     * read back from the parcel.
     */
    @SerializedName("driversCalled")
    public ArrayList<TaxiPosition> driversCalled = new ArrayList<>();

    // ========================================================================= Preferencias / Filtros

    @SerializedName("filters")
    private Filters filters;

    @SerializedName("tip")
    public String tip;

    @SerializedName("pin")
    public String pin;

    @SerializedName("corporateForm")
    public CorporateForm corporateForm;

    @SerializedName("easyShareRequired")
    public boolean easyShareRequired;

    @SerializedName("seatsAmount")
    public int seatsAmount;

    // ========================================================================= EasyShare
    @SerializedName("carpoolers")
    public ArrayList<Carpooler> carpoolers;

    // Voucher

    @SerializedName("voucherResponse")
    public VoucherResponse voucherResponse;

    @SerializedName("voucher_code")
    public String voucherCode;

    //Payment Method
    public PaymentMethod paymentMethod;
    /**
     * creditCard, creditCardId and paymentMethod are not written by writeToParcel, so they do not
     * survive a trip through a Parcel.
     */
    public CreditCard creditCard;
    public String creditCardId;

    /**
     * Checked by getRequestType only after oneTap and driverId. It is not parcelled.
     */
    public boolean reassigned;
    public String tag;
    /**
     * Set to true by applyService for a selectable service. resetState does not clear it, so it
     * stays true after a later non-selectable service is applied.
     */
    public boolean oneTap;
    public SimpleServiceFilter simpleServiceFilter;
    /**
     * Compared against service in hasServiceChanged.
     */
    public String requestedService;
    /**
     * fareEstimateHigh and fareEstimateLow are copied from the service's FareEstimate, next to the
     * average in fareEstimate.
     */
    public double fareEstimateHigh;
    public double fareEstimateLow;
    /**
     * Overwritten by applyService only when the new service has a non-empty note; otherwise the
     * previous value stays.
     */
    public String serviceNote;

    public RideRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.driverId);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.reference);
        dest.writeParcelable(this.destination, flags);
        dest.writeDouble(this.fareEstimate);
        dest.writeByte(this.arrived ? (byte) 1 : (byte) 0);
        dest.writeString(this.geohash);
        dest.writeString(this.rssAddress);
        dest.writeString(this.rssLogoUrl);
        dest.writeLong(this.ts);
        dest.writeLong(this.taxiArrivedTs);
        dest.writeString(this.paymentType);
        dest.writeByte(this.changedByUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.addressVerified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.auctionTimeLeft);
        dest.writeString(this.promotionId);
        dest.writeString(this.voucherDesc);
        dest.writeString(this.paymentDisplayName);
        dest.writeDouble(this.surgeMultiplier);
        dest.writeString(this.standUniqueKey);
        dest.writeString(this.standType);
        dest.writeString(this.service);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.taxiPosition, flags);
        // Written as a typed list and read back with createTypedArrayList(TaxiPosition.CREATOR).
        dest.writeTypedList(driversCalled);
        dest.writeParcelable(this.filters, flags);
        dest.writeString(this.tip);
        dest.writeString(this.pin);
        dest.writeParcelable(this.corporateForm, flags);
        dest.writeByte(this.easyShareRequired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.seatsAmount);
        dest.writeTypedList(this.carpoolers);
        dest.writeParcelable(this.voucherResponse, flags);
        dest.writeString(this.voucherCode);
        dest.writeString(this.tag);
        dest.writeByte(this.oneTap ? (byte) 1 : (byte) 0);
        dest.writeString(this.requestedService);
        dest.writeDouble(this.fareEstimateHigh);
        dest.writeDouble(this.fareEstimateLow);
        dest.writeString(this.serviceNote);
    }

    /**
     * Loads lazily. When no filters are set it takes the current area's requestOptions object
     * itself, not a copy, so changes made through the result also change the area's object. With
     * no area it returns null, and the next call tries again.
     */
    public Filters getFilters() {
        if (filters == null) {
            Area area = AreaManager.getInstance().getArea();
            if (area != null) {
                filters = area.requestOptions;
            }
        }
        return filters;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    /**
     * Reads the field directly instead of calling getFilters, so it returns false until filters
     * have been set or loaded. Primary means payment, secondary means service and tertiary means
     * extra.
     */
    public boolean hasPrimaryFilter() {
        return filters != null && filters.payment.hasSelection();
    }

    public boolean hasSecondaryFilter() {
        return filters != null && filters.service.hasSelection();
    }

    public boolean hasTertiaryFilter() {
        return filters != null && filters.extra.hasSelection();
    }

    /**
     * Goes through getFilters, so with no filters set it first loads the area's options and then
     * resets those to their defaults.
     */
    public void clearFilterValues() {
        Filters current = getFilters();
        if (current != null) {
            current.applyDefaults();
        }
    }

    /**
     * Retorna verdadeiro se ha uma promocao associada com este pedido
     */
    public boolean hasPromotionId() {
        return StringUtils.isNotEmpty(promotionId);
    }

    public void save() {
        AppPreferences.setRideRequest(this);
    }

    /**
     * On malformed stored JSON it reports the error and deletes the stored copy, so the next
     * restore does not fail the same way, then returns a new empty request. Any other exception
     * propagates.
     */
    public static RideRequest restore() {
        RideRequest restored;
        try {
            restored = AppPreferences.getRideRequest();
        } catch (JsonSyntaxException e) {
            CrashReporter.report(e).send();
            AppPreferences.clearRideRequest();
            restored = new RideRequest();
        }
        return restored;
    }

    public static void clearSaved() {
        AppPreferences.clearRideRequest();
    }

    // ====================================================================================
    // ======================================================================= Verificadores
    // ====================================================================================

    public boolean isRegular() {
        // Here "regular" is a payment type, unrelated to the request-type label of the same text
        // used in getRequestType.
        return this.paymentType.equals("regular");
    }

    public boolean isCorporate() {
        return this.paymentType.equals("corporate");
    }

    public boolean isRegularOrCorporate() {
        return isRegular() || isCorporate();
    }

    // ====================================================================================
    // ================================================================================ Gets
    // ====================================================================================

    public LatLng getLocation() {
        // Prefers the address coordinates, but only when both are non-zero, so a point with either
        // coordinate exactly 0 counts as unset. Otherwise it decodes the geohash to a point. It
        // returns null when neither source is available.
        LatLng latLng = null;
        if (this.address != null && this.address.latitude != 0 && this.address.longitude != 0) {
            latLng = new LatLng(this.address.latitude, this.address.longitude);

        } else if (!StringUtils.isEmpty(geohash)) {
            LatLong geoCoordinate = GeoHash.decodeHash(geohash);
            latLng = new LatLng(geoCoordinate.getLat(), geoCoordinate.getLon());
        }
        return latLng;
    }

    public String getPaymentLabel() {
        return buildPaymentLabel(true);
    }

    /**
     * Starts from paymentDisplayName. For the "regular" type with a favorite card, it replaces
     * this with the card label, e.g. flag F and digits 1234 give "F **** 1234", or "**** 1234"
     * when not formatted. With no favorite card the display name stays. A non-empty voucher code
     * is appended, giving "F **** 1234 - CODE".
     */
    public String buildPaymentLabel(boolean formatted) {
        String label = paymentDisplayName;
        if (paymentType.equals("regular")) {
            CreditCardRecord card = CreditCardRecord.findFavorite();
            if (card != null) {
                if (formatted) {
                    label = String.format(Locale.US, "%s **** %s", card.flag, card.lastDigits);
                } else {
                    label = String.format(Locale.US, "**** %s", card.lastDigits);
                }
            }
        }
        if (!StringUtils.isEmpty(voucherCode)) label = String.format("%s - %s", label, voucherCode);
        return label;
    }

    public String getPaymentTypeName() {
        String string = null;
        // paymentMethod.type takes priority over paymentType when a PaymentMethod object is set. A
        // type outside the five cases returns null.
        String type = paymentMethod != null ? paymentMethod.type : paymentType;
        switch (type) {
            case "money" :    string = EasyApp.getInstance().getString(R.string.payment_money); break;
            case "regular" :  string = EasyApp.getInstance().getString(R.string.payment_wallet); break;
            case "corporate": string = EasyApp.getInstance().getString(R.string.payment_corporate); break;
            case "credit_card" : string = EasyApp.getInstance().getString(R.string.payment_credit); break;
            case "debit_card" : string = EasyApp.getInstance().getString(R.string.payment_debit); break;
        }
        return string;
    }

    public boolean hasDriverId() {
        return StringUtils.isNotEmpty(driverId);
    }

    /**
     * reference is cleared first and then set to the place name only for a "Place" that is not the
     * current location. Without the reset, a reference from an earlier pickup would stay.
     */
    public void setAddress(Place place) {
        this.address = placeToAddress(place);
        reference = null;
        if (!place.isCurrent && "Place".equals(place.type)) {
            reference = place.name;
        }
    }

    public void setDestination(Place place) {
        this.destination = placeToAddress(place);
    }

    /**
     * Copies the Place fields and computes the geohash from the copied coordinates.
     * formattedAddress uses street plus number when a number exists and the bare street otherwise.
     * For "Place" entries the address reference is the place name.
     */
    public static Address placeToAddress(Place place) {
        Address address = new Address();
        address.name = place.name;
        address.street = place.street;
        address.number = place.number;
        address.city = place.city;
        address.neighborhood = place.neighborhood;
        address.country = place.country;
        address.latitude = place.location.getLatitude();
        address.longitude = place.location.getLongitude();
        address.type = place.type;
        address.geohash = GeoHash.encodeHash(address.latitude, address.longitude);
        if ("Place".equals(place.type)) {
            address.reference = place.name;
        }
        if (StringUtils.isNotEmpty(address.number)) {
            address.formattedAddress = address.getStreetAndNumber();
        } else {
            address.formattedAddress = place.street;
        }
        return address;
    }

    /**
     * Scans only the payment group's values and stops at the first value whose param equals the
     * argument.
     */
    public boolean containsFilterValue(String param) {
        boolean contains = false;
        for (FilterValue filterValue : filters.payment.values) {
            if (filterValue.param != null && filterValue.param.equals(param)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Applies a service with no preferred payment type, so the current method or the service's
     * first method is used.
     */
    public void selectService(ServiceFilter serviceFilter) {
        applyService(serviceFilter, null);
    }

    public void applyService(ServiceFilter serviceFilter, String preferredPaymentType) {
        // Drops the filters, reloads the area defaults, and clears the promotion and voucher, so
        // the previous service's choices do not carry over. Fields such as easyShareRequired and
        // oneTap are left alone.
        resetState();

        // The service group gets a single value that carries the service code as param and its
        // description as text. It is then selected through the group's own selectValue.
        FilterValue selectedFilterValue = new FilterValue();
        selectedFilterValue.param = serviceFilter.code;
        selectedFilterValue.isSelected = true;
        selectedFilterValue.txt = serviceFilter.description;

        Filters newestFilters = new Filters();
        newestFilters.service.values = new FilterValue[]{selectedFilterValue};
        newestFilters.service.selectValue(newestFilters.service.findValueByParam(serviceFilter.code));
        // Payment options come from the methods the new service accepts.
        newestFilters.payment.values = FilterValue.fromPaymentMethods(serviceFilter.paymentMethods);

        // currentFilters is the area-default object loaded by resetState, not the previous
        // service's filters.
        Filters currentFilters = getFilters();


        // With no area loaded there are no filters to read from. The method reports this and
        // continues with the new filters only.
        if (currentFilters == null) {
            Area area = AreaManager.getInstance().getArea();
            String areaString = area == null ? "" : area.toString();
            DebugLog.debug("Area :" + areaString);
            CrashReporter.report("mRideRequest.getFilters() is null").send();
        } else {

            // A non-selectable service keeps the current extra options. A selectable one gets its
            // own values below. The destination filter is carried over in both cases.
            if (!serviceFilter.selectable) {
                newestFilters.extra = currentFilters.extra;
            }
            newestFilters.destination = currentFilters.destination;
        }

        if (serviceFilter.selectable) {
            oneTap = true;
            if (serviceFilter.filterValues != null) {
                // Each value is copied into a new FilterValue, so changing the request's extra
                // options does not change the entries in the service filter's list.
                FilterValue[] values = new FilterValue[serviceFilter.filterValues.size()];
                for (int i = 0; i < values.length; i++) {
                    FilterValue temp = new FilterValue();
                    temp.name = serviceFilter.filterValues.get(i).name; // the key the request sends it under
                    temp.param = serviceFilter.filterValues.get(i).param;
                    temp.txt = serviceFilter.filterValues.get(i).txt;
                    temp.isSelected = serviceFilter.filterValues.get(i).isSelected;
                    values[i] = temp;
                }
                newestFilters.extra.values = values;
            }
        }

        setFilters(newestFilters);
        // OR-ed with the current value, so once a service requires sharing the flag stays true
        // through later service changes.
        easyShareRequired = serviceFilter.easyShareRequired || easyShareRequired;
        surgeMultiplier = serviceFilter.surgeMultiplier;

        // Stored as an empty string rather than null when the service has no promotion;
        // hasPromotionId is false in both cases.
        promotionId = StringUtils.isNotEmpty(serviceFilter.promotionId) ? serviceFilter.promotionId : "";

        // When the service has no estimate, the three fare fields keep their earlier values.
        FareEstimate fareEstimate = serviceFilter.fareEstimate;
        if (fareEstimate != null) {
            this.fareEstimate = fareEstimate.averageFare;
            this.fareEstimateHigh = fareEstimate.highFare;
            this.fareEstimateLow = fareEstimate.lowFare;
        }

        if (StringUtils.isNotEmpty(serviceFilter.note)) {
            serviceNote = serviceFilter.note;
        }

        // Da preferencia ao metodo de pagamento atual
        for (PaymentMethod paymentMethod : serviceFilter.paymentMethods) {
            // Keeps the current payment only when the service offers a method matching both the
            // type and the label. Example: type "money" with the same label is kept and the method
            // returns early after the voucher check.
            if (paymentMethod.type.equals(paymentType) && paymentMethod.label.equals(paymentDisplayName)) {
                applyVoucher(serviceFilter);
                return;
            }
        }

        // METODOS de pagamento Padrao.
        paymentDisplayName = serviceFilter.paymentMethods.get(0).label;
        // Falls back to the service's first method, so paymentMethods must not be empty here or
        // get(0) throws.
        paymentType = serviceFilter.paymentMethods.get(0).type;

        // tenta usar o metodo de preferencia.
        if (preferredPaymentType != null && getFilters().payment.findValueByParam(preferredPaymentType) != null) {
            // A preferred type is used only if it is both among the new payment filter values and
            // among the service's methods. Its label then comes from that method.
            for (PaymentMethod paymentMethod : serviceFilter.paymentMethods) {
                if (preferredPaymentType.equals(paymentMethod.type)) {
                    paymentType = preferredPaymentType;
                    paymentDisplayName = paymentMethod.label;
                    break;
                }
            }
        }

        // Runs last because isVoucherApplicable compares the stored voucher against the final
        // paymentType.
        applyVoucher(serviceFilter);
    }

    /**
     * The voucher applies when it has no service restriction, or its list contains this service's
     * code, and one of its payment methods has a parameter equal to paymentType. Example: a
     * voucher limited to "premium" and "money", applied to a "premium" service paid with "money",
     * returns true.
     */
    public boolean isVoucherApplicable(ServiceFilter serviceFilter) {
        if (voucherResponse != null
                && (voucherResponse.serviceFilters == null
                    || voucherResponse.serviceFilters.isEmpty()
                    || voucherResponse.serviceFilters.contains(serviceFilter.code)
                   )
           ) {
            for (br.com.bravono.endpoints.promotions.responses.PaymentMethod paymentMethod
                    : voucherResponse.paymentMethods) {
                if (paymentType.equals(paymentMethod.parameter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a non-null address. When the street is empty it becomes "neighborhood city", and
     * formattedAddress is set to the same text.
     */
    public void fillAddressName() {
        if (StringUtils.isEmpty(address.street)) {
            address.street = String.format(Locale.getDefault(), "%s %s", address.neighborhood, address.city);
            address.formattedAddress = address.street;
        }
    }

    /**
     * Copies the voucher code and discount text when the voucher applies; otherwise it blanks both
     * to empty strings.
     */
    private void applyVoucher(ServiceFilter service) {
        if (isVoucherApplicable(service)) {
            voucherCode = voucherResponse.voucherCode;
            voucherDesc = voucherResponse.discount;
        } else {
            voucherCode = "";
            voucherDesc = "";
        }
    }

    /**
     * setFilters(null) must come before clearFilterValues. That way the defaults are reloaded from
     * the area instead of resetting the old service's filters.
     */
    private void resetState() {
        setFilters(null);
        clearFilterValues();
        promotionId = "";
        voucherCode = "";
        voucherDesc = "";
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected RideRequest(Parcel in) {
        this.id = in.readString();
        this.driverId = in.readString();
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.reference = in.readString();
        this.destination = in.readParcelable(Address.class.getClassLoader());
        this.fareEstimate = in.readDouble();
        this.arrived = in.readByte() != 0;
        this.geohash = in.readString();
        this.rssAddress = in.readString();
        this.rssLogoUrl = in.readString();
        this.ts = in.readLong();
        this.taxiArrivedTs = in.readLong();
        this.paymentType = in.readString();
        this.changedByUser = in.readByte() != 0;
        this.addressVerified = in.readByte() != 0;
        this.auctionTimeLeft = in.readInt();
        this.promotionId = in.readString();
        this.voucherDesc = in.readString();
        this.paymentDisplayName = in.readString();
        this.surgeMultiplier = in.readDouble();
        this.standUniqueKey = in.readString();
        this.standType = in.readString();
        this.service = in.readString();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.taxiPosition = in.readParcelable(TaxiPosition.class.getClassLoader());
        this.driversCalled  = in.createTypedArrayList(TaxiPosition.CREATOR);
        this.filters = in.readParcelable(Filters.class.getClassLoader());
        this.tip = in.readString();
        this.pin = in.readString();
        this.corporateForm = in.readParcelable(CorporateForm.class.getClassLoader());
        this.easyShareRequired = in.readByte() != 0;
        this.seatsAmount = in.readInt();
        this.carpoolers = in.createTypedArrayList(Carpooler.CREATOR);
        this.voucherResponse = in.readParcelable(VoucherResponse.class.getClassLoader());
        this.voucherCode = in.readString();
        this.tag = in.readString();
        this.oneTap = in.readByte() != 0;
        this.requestedService = in.readString();
        this.fareEstimateHigh = in.readDouble();
        this.fareEstimateLow = in.readDouble();
        this.serviceNote = in.readString();
    }

    public static final Creator<RideRequest> CREATOR = new Creator<RideRequest>() {
        @Override public RideRequest createFromParcel(Parcel source) { return new RideRequest(source); }
        @Override public RideRequest[] newArray(int size) { return new RideRequest[size]; }
    };

    /**
     * Labels returned by getRequestType to describe how the request was made.
     */
    private static final String TYPE_REGULAR = "regular";
    private static final String TYPE_ONE_TAP = "one tap";
    private static final String TYPE_DRIVER_CONNECT = "driver connect";
    private static final String TYPE_REASSIGN = "reassign";

    /**
     * Checks in priority order: one tap, then a direct driver connection, then reassignment,
     * otherwise regular. Example: oneTap true with a driverId set still gives "one tap".
     */
    public String getRequestType() {
        if (oneTap) return TYPE_ONE_TAP;

        if (hasDriverId()) return TYPE_DRIVER_CONNECT;

        if (reassigned) return TYPE_REASSIGN;

        return TYPE_REGULAR;
    }

    /**
     * Any single non-empty field among street, name, geohash and city, or any data reported by
     * AddressUtils, is enough to count as valid.
     */
    public boolean hasValidDestination() {
        return destination != null && (
                StringUtils.isNotEmpty(destination.street) ||
                StringUtils.isNotEmpty(destination.name) ||
                StringUtils.isNotEmpty(destination.geohash) ||
                StringUtils.isNotEmpty(destination.city) ||
                AddressUtils.hasData(destination));
    }

    /**
     * True only when both codes are set and the requested service is known to the cache, and the
     * codes still differ once digits are removed. Example: "regular2" against "regular" counts as
     * unchanged, while "premium" against "regular" counts as changed.
     */
    public boolean hasServiceChanged() {
        return service != null && requestedService != null && ServiceFilterCache.getInstance().hasFilter(requestedService) && !(service.replaceAll("\\d", "").equals(requestedService.replaceAll("\\d", "")));
    }
}
