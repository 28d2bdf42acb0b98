/*
 * Acts as the view for the saved-cards screen. It creates a PaymentMethodsPresenter in onCreate
 * and lets it decide when to show content, loading, a location error or close. The layout is
 * inflated only when the presenter calls showContent, so the bound list exists only after that;
 * showCards then installs a new CreditCardAdapter. A long press opens a confirm dialog whose yes
 * button sends the record to presenter.setDefaultCard, while the adapter's remove request goes to
 * presenter.deleteCard. Coming back from the add-card screen with RESULT_OK, or finishing Visa
 * Checkout, reloads the cards.
 */
package br.com.bravono.paymentmethods.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.paymentmethods.VisaCheckoutFragment;
import br.com.bravono.paymentmethods.presenter.PaymentMethodsPresenter;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.adapters.CreditCardAdapter;
import br.com.bravono.ui.dialogs.AreaLoadDialog;
import br.com.bravono.ui.dialogs.ImageMessageDialog;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.CreditCardLoader;
import br.com.bravono.utils.VisaCheckoutConfig;
import br.com.bravono.utils.core.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.davidmoten.geo.GeoHash;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PaymentMethodsListActivity extends BaseActivity implements VisaCheckoutFragment.OnVisaCheckoutListener,
        PaymentMethodsContract.PaymentMethodsView, CreditCardAdapter.CardDeleteListener, ImageMessageDialog.ResultListener {

    /**
     * Identifies the add-card screen's result in onActivityResult. It is checked separately from
     * VisaCheckoutConfig.VISA_CHECKOUT_CODE, so the two must differ.
     */
    private static final int REQUEST_ADD_CARD = 1001;

    /**
     * Bound by ButterKnife.bind in showContent; null until the presenter first calls it.
     */
    @BindView(R.id.lv_list) ListView mLvCardRecords;

    private PaymentMethodsContract.PaymentMethodsPresenterApi presenter;

    private VisaCheckoutFragment visaCheckoutFragment;

    /**
     * Replaced by each showCards call; null until the first one, which updateCards checks for.
     */
    private CreditCardAdapter adapter;
    /**
     * Holds the last dialog opened by showLoadingDialog, which hideLoadingDialog dismisses through
     * DialogUtils.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this activity as its view and a fresh data source. onStart may show
        // content at once, or first wait for area or profile data.
        presenter = new PaymentMethodsPresenter(this, new PaymentMethodsDataSourceImpl());
        presenter.onStart();
    }

    @Override
    public void showContent() {

        // Inflated here rather than in onCreate, so the presenter can show a location dialog or
        // loading dialog before any layout exists.
        setContentView(R.layout.activity_payment_methods);
        // Must follow setContentView so the list and the add-card button are found in the inflated
        // layout.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The empty view shows while the list has no adapter or no rows, including before
        // showCards runs.
        mLvCardRecords.setEmptyView(findViewById(R.id.tv_empty));
        mLvCardRecords.setOnItemLongClickListener(CardLongClickListener.create(this));
    }

    /*package*/ boolean onCardLongClick(AdapterView<?> parent, View view, int position, long id) {

        showCardOptions(position);
        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }


    @Override
    public void showCards(List<CreditCardRecord> records) {

        // A fresh adapter replaces any previous one, so row state held in the old adapter is
        // dropped.
        adapter = new CreditCardAdapter(this, R.layout.row_loading, this, records);
        mLvCardRecords.setAdapter(adapter);
    }

    @Override
    public void showVisaCheckout(String visaCheckoutProfile, String visaCheckoutApiKey) {

        visaCheckoutFragment = VisaCheckoutFragment.newInstance(visaCheckoutProfile, visaCheckoutApiKey);
        // Using replace keeps a single Visa Checkout fragment in the container, even if onStart
        // runs again.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_visa_checkout_container, visaCheckoutFragment)
                .commit();
    }

    @OnClick(R.id.bt_add_credit_card)
    /*package*/ void onAddCreditButtonClick() {

        Intent intent = new Intent(this, AddPaymentMethodActivity.class);
        // Sets this extra to false for the add-card screen; this screen hosts Visa Checkout itself
        // when the area enables it.
        intent.putExtra("br.com.bravono.extra.DISPLAY_VISA_CHECKOUT", false);
        // A RESULT_OK for this request makes onActivityResult call presenter.onRefresh.
        startActivityForResult(intent, REQUEST_ADD_CARD);
    }

    private void showCardOptions(final int position) {

        // The position comes from the long press and indexes the adapter's current rows. The
        // record is captured before the dialog opens.
        final CreditCardRecord record = adapter.getItem(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Base_Theme_AppCompat_Light_Dialog);
        builder.setTitle(getString(R.string.dialog_attention));
        builder.setMessage(getString(R.string.dialog_cards_info));
        // Only the positive button acts; the negative one has no listener and just closes the
        // dialog.
        builder.setPositiveButton(getString(R.string.dialog_yes_please), DeleteCardClickListener.create(this, record));
        builder.setNegativeButton(getString(R.string.dialog_no_thanks), null);
        builder.show();
    }

    /*package*/ void onDeleteConfirmed(CreditCardRecord record, DialogInterface dialogInterface, int which) {
        // Passes the captured record to presenter.setDefaultCard, which shows the loading dialog
        // and runs CreditCardManager.deleteCard.
        presenter.setDefaultCard(record);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Visa Checkout result request code
        if (requestCode == VisaCheckoutConfig.VISA_CHECKOUT_CODE) {

            // visaCheckoutFragment is set only by showVisaCheckout, so this branch expects that
            // call to have happened first.
            visaCheckoutFragment.onActivityResult(requestCode, resultCode, data);
        }

        // A cancelled add-card result leaves the list as it is.
        if (requestCode == REQUEST_ADD_CARD && resultCode == RESULT_OK) {
            presenter.onRefresh();
        }
    }

    @Override
    public String getScreenName() {
        return "User/PaymentMethods";
    }

    @Override
    public void onRemoveRequested(CreditCardRecord record) {
        presenter.deleteCard(record);
    }

    @Override
    public void showRequestError(int code) {

        // Treats 403 as an invalid session: it shows a toast, opens login and finishes this
        // screen. Other codes get no feedback here.
        if(code == 403) {

            Toast.makeText(this, R.string.error_invalid_session, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));

            finish();
        }
    }

    @Override
    public void onDefaultCardSet(CreditCardRecord record) {
        // Runs after a successful CreditCardManager.deleteCard. It sends the record's flag,
        // lowercased, to analytics, so flag must be non-null.
        EasyTracker.getInstance().trackRemoveCard(record.flag.toLowerCase());
    }

    @Override
    public void showDeleteError(CreditCardRecord record, int code) {

        // Unlike showRequestError, codes other than 403 still get a connection-error toast.
        if(code == 403) {

            Toast.makeText(this, R.string.error_invalid_session, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));

            finish();

        } else {
            Toast.makeText(this, R.string.call_taxi_connection_error, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void updateFavoriteButtons(CreditCardRecord oldRecord, CreditCardRecord newRecord) {

        // getPosition returns the adapter index of oldRecord, or INVALID_POSITION (-1) if it is no
        // longer listed.
        int position = adapter.getPosition(oldRecord);

        if(position != ListView.INVALID_POSITION) {

            // ListView children cover only the visible rows, so the index is shifted by the first
            // visible position. For example, position 7 with first visible 5 gives child 2. An
            // off-screen row gives null and is skipped.
            View row = mLvCardRecords.getChildAt(position - mLvCardRecords.getFirstVisiblePosition());
            ImageButton bt;

            if(row != null) {
                bt = (ImageButton) row.findViewById(R.id.bt_favorite);
                // Rebinds only the old record's favourite button in place, without redrawing the
                // list.
                adapter.bindFavoriteButton(bt, oldRecord, true);
            }

            // The second rebind runs only when a new record is given and found in the adapter,
            // using the same visible-row offset.
            if(newRecord != null) {

                int newPosition = adapter.getPosition(newRecord);

                if(newPosition != ListView.INVALID_POSITION) {

                    row = mLvCardRecords.getChildAt(newPosition - mLvCardRecords.getFirstVisiblePosition());

                    if(row != null) {
                        bt = (ImageButton) row.findViewById(R.id.bt_favorite);
                        adapter.bindFavoriteButton(bt, newRecord, true);
                    }
                }
            }
        }
    }


    @Override
    public void showLoadingDialog() {

        // The reference is kept so hideLoadingDialog can dismiss this dialog later.
        loadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {

        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void showLocationError() {

        LatLng latLng = LocationTrackingService.getLastLatLng();
        // AreaLoadDialog is keyed by a geohash of the last tracked location.
        String geohash = GeoHash.encodeHash(latLng.latitude, latLng.longitude);

        // Once the area loads, the listener reruns presenter.onStart so the area check can pass.
        // Otherwise it shows a toast and closes the screen.
        AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), geohash, new AreaLoadDialog.LoadListener() {
            @Override
            public void onLoaded() {
                presenter.onStart();
            }

            @Override
            public void onUnavailable(boolean needToShowToast) {
                // needToShowToast chooses between the location-provider message and the
                // unable-to-get-location message; a toast appears either way.
                int messageId = needToShowToast ? R.string.call_taxi_location_provider_error_info : R.string.call_taxi_unable_to_get_location;
                Toast.makeText(PaymentMethodsListActivity.this, messageId, Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }

    @Override
    public void showLoading() {
        // Profile loading and card deletion share the single loadingDialog field.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showErrorMessage(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCheckoutFinished() {

        // Cards are reloaded directly here, not through the presenter; CardsLoadedCallback feeds
        // them to updateCards.
        CreditCardLoader task = new CreditCardLoader(CardsLoadedCallback.create(this));
        task.execute();

        // The success dialog with the Visa Checkout logo opens while the reload is still running.
        ImageMessageDialog dialog = ImageMessageDialog.newInstanceWithImageAndMessageId(R.drawable.logo_visa_checkout_g, R.string.add_card_visa_checkout_success);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onResult(int requestCode, Bundle bundle) {
    }

    void updateCards(List<CreditCardRecord> cards) {

        // Without an adapter, meaning showCards has not run yet, the loaded list is dropped.
        if(adapter != null) {

            // Clears and refills the existing adapter, so the ListView keeps the same adapter
            // instance.
            adapter.clear();
            adapter.addAll(cards);
        }
    }
}
