/*
 * Runs the after-ride survey. It reads a Receipt and a show-receipt flag from the launching
 * intent, adds a RatingFragment and, when asked, a ReceiptFragment, and then reacts to the rating
 * fragment's callbacks. Picking a star value hides the receipt and shows the comment field. On
 * submit, validateRating weighs the stars, the chosen reason and the comment before the rating
 * goes out through RideEndpoint. Submitting and skipping both clear the stored last receipt and
 * end on CallTaxiActivity. selectedReason is shared by onReasonSelected, onRatingSelected and
 * validateRating.
 */
package br.com.bravono.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.models.Receipt;
import br.com.bravono.ride.call.CallTaxiActivity;
import br.com.bravono.ride.rating.RatingFragment;
import br.com.bravono.ride.receipt.ReceiptFragment;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.StringUtils;

public class PaymentReceiptActivity extends BaseActivity implements RatingFragment.RatingFragmentListener {

    public static final String EXTRA_SHOW_RECEIPT = "br.com.bravono.extra.SHOW_RECEIPT";

    public static final String EXTRA_RECEIPT = "br.com.bravono.extra.RECEIPT";

    /**
     * Like a one-star rating, this reason value makes a non-empty comment mandatory in
     * validateRating.
     */
    private static final String OTHER_REASON = "other";

    private RideEndpoint ratingService;

    private boolean showReceipt;

    private FrameLayout receiptContainer;

    private ReceiptFragment receiptFragment;

    private RatingFragment ratingFragment;

    private Receipt receipt;

    private String selectedReason;

    /**
     * Starts true and is cleared by the first onCommentChanged, so the typing event is tracked
     * once per activity instance.
     */
    private boolean shouldTrackView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receipt);

        trackNotificationAction(getIntent());

        getSupportActionBar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showReceipt = bundle.getBoolean(EXTRA_SHOW_RECEIPT);
            receipt = bundle.getParcelable(EXTRA_RECEIPT);
        }

        // Without a receipt or its ride id there is nothing to rate, so the screen closes at once
        // and no fragments or listeners are set up.
        if (receipt != null && receipt.rideId != null) {
            ratingService = new RideEndpoint();

            receiptContainer = (FrameLayout) findViewById(R.id.ride_receipt_fragment);

            FragmentManager fragmentManager = getSupportFragmentManager();

            if (savedInstanceState == null) { // first time creation
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                ratingFragment = new RatingFragment();
                fragmentTransaction.replace(R.id.ride_rating_fragment, ratingFragment);

                if (showReceipt) {
                    receiptFragment = ReceiptFragment.newInstance(receipt);
                    fragmentTransaction.replace(R.id.ride_receipt_fragment, receiptFragment);
                }
                fragmentTransaction.commit();
            } else { // restored from saved state
                // After a restore, the fragment manager has already re-added the fragments, so
                // they are looked up by container id instead of being created again.
                // receiptFragment is null when no receipt was added.
                ratingFragment = (RatingFragment) fragmentManager.findFragmentById(R.id.ride_rating_fragment);
                receiptFragment = (ReceiptFragment) fragmentManager.findFragmentById(R.id.ride_receipt_fragment);
            }

            TextView btSkip = (TextView) findViewById(R.id.bt_ride_rating_skip);
            btSkip.setOnClickListener(PaymentReceiptClickListener.create(this));
        } else {
            finish();
        }
    }

    // click handler for the skip button
    void onSkipClicked(View view) {
        // Skipping follows the same path as clearing the rating: the skip is tracked, the receipt
        // is cleared, and CallTaxiActivity opens.
        onRatingCleared();
    }

    @Override
    public String getScreenName() {
        return "Survey/Receipt";
    }

    @Override
    public void onRatingSelected(float rating) {
        // if user rated before opening receipt, turn receipt off, turn comment on
        if (showReceipt && receiptContainer.getVisibility() == View.VISIBLE) {
            // hide receipt container
            receiptContainer.setVisibility(View.GONE);
            if (receiptFragment.isExpanded()) {
                receiptFragment.refreshExpansion();
            }
        }

        // show comment view when rating is selected
        ratingFragment.setCommentVisibility(View.VISIBLE);

        // notify about low ratings
        if (rating == 1.0) {
            // A one-star rating warns at once that a comment will be required, which matches the
            // third check in validateRating.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.rating_comment_required),
                    Toast.LENGTH_SHORT).show();
        } else if (rating == 5.0) {
            // A five-star rating needs no reason, so a reason chosen earlier for a lower rating is
            // dropped. Switching back to a lower rating then means choosing a reason again.
            selectedReason = "";
        }
    }

    @Override
    public void onReasonSelected(String reason) {
        this.selectedReason = reason;
    }

    @Override
    public void onRatingSubmitted(float rating, String comment) {
        // Nothing is sent, stored or tracked unless every check passes; a failed check only shows
        // a toast.
        if (validateRating(rating, comment)) {
            // Send User Rating
            ratingService.rateRide(this.receipt.rideId, String.valueOf(rating), comment, selectedReason);

            // The success toast appears as soon as rateRide returns; no result from it is checked.
            Toast.makeText(getApplicationContext(), R.string.rating_sent_successfully, Toast.LENGTH_SHORT).show();

            // Clear receipt from app memory
            AppPreferences.clearLastReceipt(this);

            // The float is concatenated as is, so 1.0f gives "1.0Star Rating" and 4.0f gives
            // "4.0Stars Rating".
            String ratingLabel = (rating == 1.0f ? rating + "Star Rating" : rating + "Stars Rating");

            // tracking user rating
            EasyTracker.getInstance().trackRating(ratingLabel);

            if (rating == 5.0f && !AppPreferences.getOpenPlayStore(this, false)) {
                AppPreferences.setOpenPlayStore(this, false);
            }
            openCallTaxi();
        }
    }

    @Override
    public void onRatingCleared() {
        // track skip click
        EasyTracker.getInstance().trackSurveySkip();
        // clear receipt from app memory
        AppPreferences.clearLastReceipt(this);
        // navigate to call taxi activity
        openCallTaxi();
    }

    @Override
    public void onCommentChanged() {
        if (shouldTrackView) {
            // track typing comment on rating
            EasyTracker.getInstance().trackTypingCommentStarted();
            // only track first time user changes comment
            shouldTrackView = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it never leaves this screen. It only brings back a hidden
        // receipt and hides the comment field again; in every other state it does nothing.
        if (showReceipt && receiptContainer.getVisibility() == View.GONE) {
            receiptContainer.setVisibility(View.VISIBLE);
            ratingFragment.setCommentVisibility(View.GONE);
        }
    }

    /**
     * Tracks the analytics action passed in the intent extras, if any.
     */
    private void trackNotificationAction(Intent intent) {
        // Only intents that carry "analytics_actions" are tracked. The label is read too and is
        // null when that extra is absent.
        if (intent.hasExtra("analytics_actions")) {
            String category = intent.getStringExtra("analytics_actions");
            String action = intent.getStringExtra("analytics_label");
            EasyTracker.getInstance().trackAnalyticsAction(category, action);
        }
    }

    /**
     * Checks run in order and stop at the first failure: a zero rating is rejected, any rating
     * below five needs a reason, and a one-star rating or the "other" reason needs a comment. For
     * example, 3 stars with reason "other" and an empty comment passes the first two checks and
     * fails the third.
     */
    private boolean validateRating(float rating, String comment) {
        if (rating == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_empty_rate), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (rating < 5 && StringUtils.isEmpty(selectedReason)) {
            Toast.makeText(getApplicationContext(), getString(R.string.rating_reasons_header), Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((rating == 1.0 || OTHER_REASON.equals(selectedReason)) && StringUtils.isEmpty(comment)) {
            Toast.makeText(getApplicationContext(), getString(R.string.rating_comment_required), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void openCallTaxi() {
        Intent nextActivity = new Intent(this, CallTaxiActivity.class);
        // CLEAR_TOP removes whatever sits above an existing CallTaxiActivity in its task, and
        // finish drops this screen, so back doesn't return to the survey.
        nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextActivity);
        finish();
    }

}
