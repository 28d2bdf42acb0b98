/*
 * Shows one past ride taken from the launching intent: pickup and destination, driver, payment
 * breakdown, date and status, and a rating area. onCreate binds the views and reads the ride. It
 * then sets the toolbar title from the ride address and hands the ride to a RatingPresenter built
 * with this activity as its DetailsView. The view methods fill the layout, and setRating installs
 * the RatingFragment. onBackPressed, onRatingSelected and updateRating all dereference that
 * fragment, so they need setRating to have run first. The reason chosen in the rating UI is kept
 * in mRatingComment and sent with the stars and text when a rating is submitted.
 */
package br.com.bravono.history;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.history.data.RideRatingDataSource;
import br.com.bravono.history.presenters.RatingPresenter;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.Driver;
import br.com.bravono.models.DriverCar;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideHistory;
import br.com.bravono.ride.rating.RatingFragment;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ride details/history
 */
public class HistoryDetailsActivity extends BaseActivity implements HistoryDetailsContract.DetailsView, RatingFragment.RatingFragmentListener {

    /**
     * Key for the Parcelable RideHistory extra. HistoryFragment.onRideSelected writes it and
     * readRideFromIntent reads it.
     */
    public static final String EXTRA_RIDE_HISTORY = "br.com.bravono.extra.RIDE_HISTORY";
    @BindView(R.id.iv_ride_detail_driver_photo)
    ImageView mDriverPhoto;
    @BindView(R.id.tv_ride_detail_driver_name)
    TextView mDriverName;
    @BindView(R.id.tv_ride_detail_driver_phone)
    TextView mDriverPhone;
    @BindView(R.id.tv_ride_detail_driver_car)
    TextView mDriverCar;
    @BindView(R.id.rl_ride_detail_to_layout)
    RelativeLayout mDestinationLayout;
    @BindView(R.id.tv_ride_detail_from_content)
    TextView mRidePickup;
    @BindView(R.id.tv_ride_detail_to_content)
    TextView mRideDestination;
    @BindView(R.id.tv_ride_detail_payment_content)
    TextView mRidePaymentMethod;
    @BindView(R.id.tv_ride_detail_ride_value_content)
    TextView mRideValue;
    @BindView(R.id.tv_ride_detail_additional_charge_content)
    TextView mRideExtraValue;
    @BindView(R.id.tv_ride_detail_additional_charge_label)
    TextView mRideExtraValueLabel;
    @BindView(R.id.rl_ride_detail_promotion)
    RelativeLayout mPromotionContainer;
    @BindView(R.id.tv_ride_detail_promotion_content)
    TextView mPromotionName;
    @BindView(R.id.tv_ride_detail_discount_label)
    TextView mDiscountLabel;
    @BindView(R.id.tv_ride_detail_discount_content)
    TextView mDiscountValue;
    @BindView(R.id.tv_ride_detail_total_content)
    TextView mRideTotalValue;
    @BindView(R.id.tv_ride_detail_date)
    TextView mSummaryDate;
    @BindView(R.id.tv_ride_detail_value)
    TextView mSummaryValue;
    @BindView(R.id.rl_ride_detail_2)
    RelativeLayout mMoreInfoContainer;
    @BindView(R.id.rl_ride_detail_header)
    RelativeLayout mRideDetailHeader;
    @BindView(R.id.fl_rating_container)
    FrameLayout mRatingContainer;
    @BindView(R.id.rl_ride_detail_voucher)
    RelativeLayout mVoucherContainer;
    @BindView(R.id.tv_ride_detail_voucher_content)
    TextView mVoucherCode;
    @BindView(R.id.tv_ride_detail_voucher_discount_content)
    TextView mVoucherDiscount;
    @BindView(R.id.driver_info_container)
    LinearLayout mDriverInfoContainer;
    /**
     * Filled in onCreate before anything else reads it. If the extra is missing it is null, and
     * setupToolbar fails on it.
     */
    private RideHistory mRide;
    /**
     * Created only in setRating. Until then it is null, and the back, rating-selected and update
     * paths would throw.
     */
    private RatingFragment mRatingFragment;
    private RatingPresenter mPresenter;
    /**
     * Starts true and flips to false on the first comment edit, so the typing event is tracked at
     * most once per activity instance.
     */
    private boolean mScreenTracked = true;
    /**
     * Holds the reason from onReasonSelected, or an empty string after a five-star pick. It is
     * passed to the presenter together with the stars and the text on submit.
     */
    private String mRatingComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ride_history_details);
        // Must follow setContentView, because the bindings look the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Must run before setupToolbar and the presenter, which both read mRide.
        readRideFromIntent();
        setupToolbar();

        // The presenter gets this activity as its view and the same ride that showRide receives
        // next.
        mPresenter = new RatingPresenter(this, new RideRatingDataSource(), mRide);
        mPresenter.showRide(mRide);
    }

    private void setupToolbar() {
        // The title is the street followed by ", " and the number. For street "Rua A" and number
        // "10" it reads "Rua A, 10". A null number still leaves the trailing ", ".
        String title = mRide.address.street.concat(", ")
                .concat(mRide.address.number == null ? "" : mRide.address.number);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    private void readRideFromIntent() {
        mRide = getIntent().getParcelableExtra(EXTRA_RIDE_HISTORY);
    }

    @Override
    public void showRoute(Address routeOrigin, Address routeDestination) {

        // Pickup text is the street, with ", number" added only when the number is not empty. For
        // example, "Av. B" with an empty number stays "Av. B".
        StringBuilder address = new StringBuilder();
        address.append(routeOrigin.street);
        if (StringUtils.isNotEmpty(routeOrigin.number)) {
            address.append(", ").append(routeOrigin.number);
        }

        // routeOrigin
        mRidePickup.setText(address.toString());

        // routeDestination
        if (routeDestination != null) {
            // The destination row is shown only when a destination exists. Otherwise its
            // visibility is left as the layout defines it.
            mDestinationLayout.setVisibility(View.VISIBLE);
            address = new StringBuilder();
            address.append(routeDestination.street);
            if (StringUtils.isNotEmpty(routeDestination.number)) {
                address.append(", ").append(routeDestination.number);
            }
            mRideDestination.setText(address.toString());
        }
    }

    @Override
    public String formatPayment(Area area, String currencySymbol, RideHistory.Payment payment) {
        // The formatted total is returned. It stays an empty string when payment.value is empty,
        // because then no price rows are filled.
        String finalValueTxt = "";

        if (area != null) {
            String payType = payment.payMethod;

            // Maps the raw payMethod to its display text through the area's payment options. When
            // there is no match, the types are logged and a report is sent, and the payment text
            // is left unchanged.
            FilterValue typeOption = area.requestOptions.payment.findValueByParam(payType);

            if (typeOption == null) {
                DebugLog.debug("payType: " + payType);
                DebugLog.debug("available payment types: " + new Gson().toJson(area.requestOptions.payment.values));
                CrashReporter.report("Invalid PayType").send();
            } else {
                String paymentText = typeOption.txt;
                mRidePaymentMethod.setText(paymentText);
            }

        } else {
            // Fallback to the raw pay type of the ride.
            mRidePaymentMethod.setText(payment.payMethod);
        }

        String rideValue = payment.value;
        String totalValue = payment.finalValue;

        // Locale-aware number format with at least two decimals, so the string "12.5" prints as
        // 12.50 under a US locale and as 12,50 under a Brazilian one.
        NumberFormat decimalFormat = DecimalFormat.getInstance(Locale.getDefault());
        decimalFormat.setMinimumFractionDigits(2);

        if (StringUtils.isNotEmpty(rideValue)) {
            StringBuilder priceFormat = new StringBuilder();
            // Float.parseFloat needs a '.'-decimal string and throws NumberFormatException
            // otherwise. With symbol "R$" and value "12.5" under a Brazilian locale this gives "R$
            // 12,50". The trim removes the leading space when the symbol is empty.
            priceFormat.append(currencySymbol).append(" ").append(decimalFormat.format(Float.parseFloat(rideValue)));
            String ridePriceTxt = priceFormat.toString().trim();
            mRideValue.setText(ridePriceTxt);

            // Show ride price
            mRideValue.setVisibility(View.VISIBLE);

            // Just show "More" section if requested value is diferent of processed value.
            if (StringUtils.isNotEmpty(totalValue) && !rideValue.equals(totalValue)) {
                mMoreInfoContainer.setVisibility(View.VISIBLE);
            }

            StringBuilder totalFormat = new StringBuilder();
            // When finalValue is empty the total falls back to the ride value. For example, value
            // "20" with no finalValue shows a total of 20.00.
            totalFormat.append(currencySymbol).append(" ").append(decimalFormat.format(Float.parseFloat(StringUtils.isNotEmpty(totalValue) ? totalValue : rideValue)));
            finalValueTxt = totalFormat.toString().trim();
            mRideTotalValue.setText(finalValueTxt);
            mRideTotalValue.setVisibility(View.VISIBLE);
        }

        // A missing or empty extraValue counts as 0, and the extra-charge row appears only for a
        // positive amount.
        float extraValue = 0f;
        if (!StringUtils.isEmpty(payment.extraValue)) {
            extraValue = Float.parseFloat(payment.extraValue);
        }

        if (extraValue > 0) {
            String extraValueText = String.format(Locale.getDefault(), "%s %s", currencySymbol, decimalFormat.format(extraValue));
            mRideExtraValue.setText(extraValueText);
            mRideExtraValue.setVisibility(View.VISIBLE);
            mRideExtraValueLabel.setVisibility(View.VISIBLE);
        }

        if (payment.promotion != null) {
            mPromotionContainer.setVisibility(View.VISIBLE);
            mPromotionName.setText(payment.promotion.promotionName);

            // discountAmount is formatted directly as a number. When a voucher is also present,
            // the promotion's discount row is hidden and the voucher row shows the discount
            // instead.
            mDiscountValue.setText(String.format(Locale.getDefault(), "%s %s", currencySymbol, decimalFormat.format(payment.promotion.discountAmount)));
            if (payment.voucher != null) {
                mDiscountValue.setVisibility(View.GONE);
                mDiscountLabel.setVisibility(View.GONE);
            }
        }

        if (payment.voucher != null) {
            mVoucherContainer.setVisibility(View.VISIBLE);
            mVoucherCode.setText(payment.voucher.code);
            // The voucher text is the symbol, the formatted promotionDiscount and an optional
            // percent suffix, e.g. "R$ 5,00 (10%)" for a percent voucher.
            String discount = String.format(Locale.getDefault(), "%s %s%s", currencySymbol,
                    decimalFormat.format(Float.parseFloat(payment.voucher.discount.promotionDiscount)),
                    formatVoucherDiscount(payment.voucher));
            mVoucherDiscount.setText(discount);
        }

        return finalValueTxt;
    }

    /**
     * The suffix is produced only for type "percent" and is rounded to a whole number, so discount
     * "10.4" gives " (10%)". Every other type gives an empty string.
     */
    private String formatVoucherDiscount(RideHistory.Voucher voucher) {
        String discount = "";
        if (voucher.discount.type.equals("percent")) {
            float discountPerc = Float.parseFloat(voucher.discount.discount);
            discount = String.format(Locale.getDefault(), " (%.0f%%)", discountPerc);
        }
        return discount;
    }

    @Override
    public void setStatus(String rideStatus) {
        // The date comes from mRide.createdAt, not from the argument, and is upper-cased, giving
        // for example "05 MAR 14:30". The status row is shown only when the status is not empty.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
        Date date = mRide.createdAt;
        mSummaryDate.setText(sdf.format(date).toUpperCase());
        if (StringUtils.isNotEmpty(rideStatus)) {
            mSummaryValue.setText(rideStatus);
            mSummaryValue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDriver(Driver driver) {
        if (driver == null) {
            // INVISIBLE rather than GONE keeps the container's space, so the surrounding layout
            // does not shift.
            mDriverInfoContainer.setVisibility(View.INVISIBLE);
        } else {
            // Driver pic
            if (TextUtils.isEmpty(driver.photo)) {
                mDriverPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pin_icon_user));
            } else {
                // Picasso loads the photo asynchronously and crops it to a circle. The same user
                // icon serves as placeholder and as error image.
                Picasso.with(this)
                        .load(driver.photo)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.pin_icon_user)
                        .error(R.drawable.pin_icon_user)
                        .into(mDriverPhoto);
            }

            // Driver car
            StringBuilder driverCar = new StringBuilder();
            // The car line is "model plate", or empty when the driver has no car.
            DriverCar car = driver.getCar();
            if (car != null) {
                driverCar.append(car.model).append(" ").append(car.licensePlate);
            }

            mDriverName.setText(driver.name);
            mDriverCar.setText(driverCar.toString());
            mDriverPhone.setText(driver.phone);
        }
    }

    @Override
    public void setRating(int rating) {
        // Each call builds a new fragment for the given stars and replaces whatever is in the
        // container. The transaction is committed asynchronously.
        mRatingFragment = RatingFragment.newInstance(rating, DetailsClickListener.create(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_rating_container, mRatingFragment).commit();
    }

    void onRatingClick(View view) {
        positionDriverPhoto();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // While the rating footer is open, back clears the rating and re-places the photo instead
        // of leaving the screen.
        if (mRatingFragment.isFooterVisible()) {
            mRatingFragment.setRating(0);
            positionDriverPhoto();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenName() {
        return "User/History";
    }

    @Override
    public void onCommentChanged() {
        if (mScreenTracked) {
            EasyTracker.getInstance().trackTypingCommentStarted();
            mScreenTracked = false;
        }
    }

    @Override
    public void onRatingSubmitted(float rating, String text) {
        // Sends the stars and text from the fragment along with the separately chosen reason.
        mPresenter.showFare(rating, text, mRatingComment);
    }

    @Override
    public void showMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRatingCleared() {
        //nothing here
    }

    @Override
    public void onRatingSelected(float rating) {
        positionDriverPhoto();
        mRatingFragment.setCommentVisibility(View.VISIBLE);
        // The float is compared against exact values. One star only shows a toast saying a comment
        // is required, and five stars clear any chosen reason.
        if (rating == 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.rating_comment_required), Toast.LENGTH_SHORT).show();
        }
        else if (rating == 5) {
            mRatingComment = "";
        }
    }

    private void positionDriverPhoto() {
        // Heights are not valid until layout, so the work waits for the next global layout. The
        // listener removes itself first, so it runs once per call.
        mRideDetailHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DialogUtils.removeGlobalLayoutListener(mRideDetailHeader.getViewTreeObserver(), this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDriverPhoto.getLayoutParams();
                // The top margin puts the photo's centre on the header's bottom edge. A 200px
                // header with an 80px photo gives 200 - 40 = 160. The cast needs the photo's
                // parent to be a RelativeLayout.
                int margin = mRideDetailHeader.getHeight() - (mDriverPhoto.getHeight() / 2);
                layoutParams.setMargins(0, margin, 0, 0);
                mDriverPhoto.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void notifyRated(float rating) {
        // The float is concatenated directly. 1.0 gives "1.0Star Rating" and 4.0 gives "4.0Stars
        // Rating".
        String label = rating == 1 ? rating + "Star Rating" : rating + "Stars Rating";
        EasyTracker.getInstance().trackRating(label);
    }

    @Override
    public void updateRating(float fare) {
        // The value is truncated to int, so 4.7 becomes 4. Both the ride model and the fragment
        // are updated, and the fragment is switched to indicator mode.
        mRide.rating.stars = (int) fare;

        mRatingFragment.setRating((int) fare);
        mRatingFragment.setIndicator(true);
        positionDriverPhoto();
    }

    @Override
    public void onReasonSelected(String reason) {
        // Stored until the next submit, or cleared by a five-star selection.
        this.mRatingComment = reason;
    }
}
