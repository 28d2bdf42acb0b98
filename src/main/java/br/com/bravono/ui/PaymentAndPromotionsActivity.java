/*
 * Lets a rider pick a payment method and optionally apply a voucher for a ride request, then
 * returns the edited request to the caller as the activity result. The ride request,
 * driver-connected flag and service filter list come from intent extras or saved state, and
 * setupViews builds the default payment list from them. A typed code goes to PromotionManager: a
 * response with payment methods swaps in a narrowed adapter, while an error restores the default
 * one. Choices from list clicks and adapter callbacks land in selectedPayment, which
 * buildResultIntent copies into the ride request on save or back.
 */
package br.com.bravono.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.promotions.responses.PaymentMethod;
import br.com.bravono.endpoints.promotions.responses.VoucherResponse;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.CreditCardManager;
import br.com.bravono.managers.PromotionManager;
import br.com.bravono.models.Country;
import br.com.bravono.models.Customer;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.PaymentRow;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ui.adapters.PaymentMethodAdapter;
import br.com.bravono.ui.dialogs.ChangeCardDialogFragment;
import br.com.bravono.ui.dialogs.MessageDialog;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.core.AnimationHelper;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's card-change and row callbacks and the change-card dialog listener, so
 * those components report choices straight into this activity.
 */
public class PaymentAndPromotionsActivity extends BaseActivity implements PaymentMethodAdapter.CardChangeListener,
        PaymentMethodAdapter.PaymentRowListener, ChangeCardDialogFragment.OnChangeCardListener {

    /**
     * Key for the RideRequest, read from the launching intent and written back into the result
     * intent.
     */
    public static final String RIDE_REQUEST_EXTRA = "ride_request";
    public static final String DRIVER_CONNECT_EXTRA = "br.com.bravono.extra.DRIVER_CONNECT";
    public static final String SERVICE_FILTER_LIST_EXTRA = "br.com.bravono.extra.SERVICE_FILTER_LIST";
    /**
     * Result extra holding the chosen PaymentRow, added only when its code matches the payment
     * filter's selected value.
     */
    public static final String SELECTED_VALUE_EXTRA = "selected_value";

    /**
     * Delay in milliseconds before the voucher message starts to expand or collapse.
     */
    private static final int HIDE_DELAY_MS = 150;
    /**
     * Request codes that onActivityResult uses to tell the corporate form apart from the
     * add-payment screen.
     */
    private static final int REQUEST_CORPORATE_FORM = 1;
    private static final int REQUEST_ADD_PAYMENT = 2;

    @BindView(R.id.et_voucher)
    EditText mViewVoucher;
    @BindView(R.id.lv_payment_methods)
    ListView mViewPaymentMethods;
    @BindView(R.id.tv_voucher_info)
    TextView mViewVoucherMessage;
    @BindView(R.id.tv_payment_method_message)
    View mViewPaymentMethodInfo;
    @BindView(R.id.rl_top)
    View mViewTop;
    @BindView(R.id.tv_service_allowed_voucher)
    TextView mViewServicesAllowedByVoucher;

    public ArrayList<ServiceFilter> serviceFilters;
    private PaymentMethodAdapter paymentMethodsAdapter;
    private RideRequest rideRequest;
    /**
     * True after a voucher response with payment methods; updateRideRequest keeps the voucher code
     * only while this is set.
     */
    private boolean voucherApplied;
    private boolean driverConnected;
    private FilterValue filterValue;

    /**
     * Natural height of the voucher message, measured once in setupViews before the view is
     * collapsed to zero, and used as the target of the expand animation.
     */
    private int voucherMessageHeight;
    /**
     * Set after any voucher answer, good or bad; while false, pressing save with text in the field
     * checks the voucher instead of closing.
     */
    private boolean voucherChecked;
    private Dialog progressDialog;
    private ChangeCardDialogFragment changeCardDialog;
    /**
     * Row that will be written into the ride request; null means nothing is chosen yet, and saving
     * then shows a prompt.
     */
    private PaymentRow selectedPayment;
    private static final String SERVICE_FILTER_KEY = "service_filter";
    private static final String RIDE_REQUEST_KEY = "ride_request";
    private static final String DRIVER_CONNECTED_KEY = "driver_connected";
    private static final String SELECTED_PAYMENT_KEY = "selected_payment";

    @Override
    public String getScreenName() {
        return "Payments and Promotions";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_and_promotions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // A recreated activity takes its state from the bundle instead of the intent, so a payment
        // chosen before the restart is kept.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            loadFromIntent();
        }
    }

    /**
     * Every extra is optional except the ride request; without it nothing can be shown, so the
     * screen reports a connection error and closes.
     */
    private void loadFromIntent() {
        if (getIntent().hasExtra(DRIVER_CONNECT_EXTRA)) {
            driverConnected = getIntent().getBooleanExtra(DRIVER_CONNECT_EXTRA, false);
        }
        if (getIntent().hasExtra(SERVICE_FILTER_LIST_EXTRA)) {
            serviceFilters = getIntent().getParcelableArrayListExtra(SERVICE_FILTER_LIST_EXTRA);
        }
        if (getIntent().hasExtra(RIDE_REQUEST_EXTRA)) {
            rideRequest = getIntent().getParcelableExtra(RIDE_REQUEST_EXTRA);
            setupViews();
        } else {
            Toast.makeText(this, R.string.call_taxi_connection_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Reads back each key that onSaveInstanceState writes, then rebuilds the views from the
     * restored ride request.
     */
    private void restoreState(Bundle state) {
        serviceFilters = state.getParcelableArrayList(SERVICE_FILTER_KEY);
        driverConnected = state.getBoolean(DRIVER_CONNECTED_KEY, false);
        rideRequest = state.getParcelable(RIDE_REQUEST_KEY);
        selectedPayment = state.getParcelable(SELECTED_PAYMENT_KEY);
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(RIDE_REQUEST_KEY, rideRequest);
        outState.putBoolean(DRIVER_CONNECTED_KEY, driverConnected);
        outState.putParcelableArrayList(SERVICE_FILTER_KEY, serviceFilters);
        outState.putParcelable(SELECTED_PAYMENT_KEY, selectedPayment);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes -1, the same value resetVoucher uses to drop the
        // green or red result tint.
        tintVoucherField(-1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as back, so the caller still receives the ride request
        // as a cancelled result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Even a cancel returns an intent, so the caller gets the ride request with the current
        // payment and voucher state that buildResultIntent writes into it.
        setResult(RESULT_CANCELED, buildResultIntent());
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the corporate form, whatever the result, drops the adapter's selection.
        if (requestCode == REQUEST_CORPORATE_FORM) {
            paymentMethodsAdapter.clearSelection();
        } else if (requestCode == REQUEST_ADD_PAYMENT && resultCode == RESULT_OK) {
            paymentMethodsAdapter.selectRegularPayment();
            selectedPayment = paymentMethodsAdapter.getRegularRow();
        }
    }

    private void setupViews() {
        paymentMethodsAdapter = new PaymentMethodAdapter(rideRequest, this, driverConnected);
        mViewPaymentMethods.setAdapter(paymentMethodsAdapter);
        mViewPaymentMethods.bringToFront();

        // Measures the message with unspecified specs to learn its full height, then sets its
        // layout height to 0 so it starts hidden until animateMessageIn expands it.
        ViewGroup.LayoutParams params = mViewVoucherMessage.getLayoutParams();
        mViewVoucherMessage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        voucherMessageHeight = mViewVoucherMessage.getMeasuredHeight();
        params.height = 0;

        mViewVoucher.setOnEditorActionListener(this::onVoucherEditorAction);
        mViewPaymentMethods.setOnItemClickListener(this::onPaymentItemClick);

        // A ride request that already carries a voucher shows it as applied. The field takes the
        // stored code and falls back to the code inside the stored response.
        if (!StringUtils.isEmpty(rideRequest.voucherCode) || rideRequest.voucherResponse != null) {
            if (StringUtils.isEmpty(rideRequest.voucherCode)) {
                mViewVoucher.setText(rideRequest.voucherResponse.voucherCode);
            } else {
                mViewVoucher.setText(rideRequest.voucherCode);
            }
            showVoucherResult(rideRequest.voucherResponse);
        }
        // Moving focus to the top container keeps the voucher field from holding focus when the
        // screen opens.
        mViewTop.requestFocus();
    }

    /**
     * Only the IME done action is consumed. An empty field sends no request, but the action still
     * counts as handled; any other action returns false so default editor handling runs.
     */
    boolean onVoucherEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String voucherCode = mViewVoucher.getText().toString();
            if (!StringUtils.isEmpty(voucherCode)) {
                applyVoucher(voucherCode);
            }
            handled = true;
        }
        return handled;
    }

    void onPaymentItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The row is read from whichever adapter the list currently shows, which may be the
        // voucher-filtered one.
        selectedPayment = (PaymentRow) parent.getAdapter().getItem(pos);
        selectPaymentMethod(pos, view);
    }

    /**
     * Undoes a voucher completely. The field, message, tint, default adapter, current selection
     * and the ride request's voucher fields all return to their empty state.
     */
    private void resetVoucher() {
        voucherChecked = false;
        mViewVoucher.getText().clear();
        animateMessageOut();
        mViewPaymentMethodInfo.setVisibility(View.GONE);
        tintVoucherField(-1);
        mViewPaymentMethods.setAdapter(paymentMethodsAdapter);
        selectedPayment = null;
        paymentMethodsAdapter.clearSelection();
        rideRequest.promotionId = "";
        rideRequest.voucherCode = "";
        rideRequest.voucherResponse = null;
        voucherApplied = false;
        mViewServicesAllowedByVoucher.setText("");
        mViewServicesAllowedByVoucher.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_btn_clear)
    void clearAction() {
        // Only a non-empty field triggers a reset.
        if (!StringUtils.isEmpty(mViewVoucher.getText().toString())) {
            resetVoucher();
        }
    }

    @OnClick(R.id.btn_save_changes)
    void manageData() {
        String voucherCode = mViewVoucher.getText().toString();
        // When a new code is typed, save works in two presses: the first checks the voucher, and
        // only once voucherChecked is set, or the field is empty, is the payment checked and the
        // screen closed.
        if (voucherChecked || StringUtils.isEmpty(voucherCode)) {
            if (selectedPayment == null) {
                showSelectPaymentDialog();
            } else {
                Customer customer = CustomerRepository.getInstance().getCustomer();
                // A corporate row is accepted only for a corporate customer; otherwise the press
                // leaves the screen open with no message.
                if (!"corporate".equals(selectedPayment.code) || customer.corporate) {
                    EasyTracker.getInstance().trackUpdatePaymentFilter();
                    setResult(RESULT_OK, buildResultIntent());
                    finish();
                }
            }
        } else {
            applyVoucher(voucherCode);
        }
    }

    private Intent buildResultIntent() {
        Intent result = new Intent();
        // Writes the current choices into rideRequest first. The selected row is added only if its
        // code equals the param of the payment filter's selected value: for example, param "X"
        // with row code "X" adds it, while code "Y" does not.
        updateRideRequest();
        // Without a secondary filter, filterValue keeps whatever it held before, which starts as
        // null.
        if (rideRequest.hasSecondaryFilter()) {
            filterValue = rideRequest.getFilters().payment.getSelectedValue();
        }
        if (filterValue != null && !StringUtils.isEmpty(filterValue.param) && selectedPayment != null
                && selectedPayment.code.equals(filterValue.param)) {
            result.putExtra(SELECTED_VALUE_EXTRA, selectedPayment);
        }
        result.putExtra(RIDE_REQUEST_EXTRA, rideRequest);
        return result;
    }

    private void updateRideRequest() {
        // The typed code and the promotion id survive only for an applied voucher that has a
        // stored response.
        if (isVoucherApplied() && rideRequest.voucherResponse != null) {
            rideRequest.voucherCode = mViewVoucher.getText().toString();
            rideRequest.promotionId = rideRequest.voucherResponse.promotionId;
        } else {
            // Clear any old voucher from response
            rideRequest.promotionId = "";
            rideRequest.voucherCode = "";
        }
        if (selectedPayment != null) {
            rideRequest.paymentType = selectedPayment.code;
            rideRequest.paymentDisplayName = selectedPayment.label;
        } else {
            CrashReporter.report("mSelectedPayment is null").send();
        }
    }

    private void showSelectPaymentDialog() {
        MessageDialog dialog = MessageDialog.newInstance(getString(R.string.select_payment_method));
        dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
    }

    private void applyVoucher(final String voucherCode) {
        // All whitespace is stripped before the request, so "AB 12" is sent as "AB12"; the crash
        // report still gets the code as typed.
        String searchCode = voucherCode.replaceAll("\\s", "");
        // The callbacks drive the loading dialog and route each outcome: a response goes to
        // showVoucherResult and an error message goes to showVoucherError.
        PromotionManager.getInstance().requestVoucher(searchCode, new PromotionManager.VoucherListener() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onLoaded() {
                hideLoading();
            }

            @Override
            public void onVoucher(VoucherResponse voucherResponse) {
                showVoucherResult(voucherResponse);
            }

            @Override
            public void onError(String message) {
                showVoucherError(message);
            }

            // onNoVoucher is handled as an expired session, sending the user to login and closing
            // this screen.
            @Override
            public void onNoVoucher() {
                Toast.makeText(PaymentAndPromotionsActivity.this, R.string.error_invalid_session, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PaymentAndPromotionsActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onNoArea() {
                Toast.makeText(PaymentAndPromotionsActivity.this, R.string.call_taxi_connection_error,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestFailed() {
                Toast.makeText(
                        PaymentAndPromotionsActivity.this,
                        R.string.call_taxi_unable_to_get_location,
                        Toast.LENGTH_LONG
                ).show();
                CrashReporter.report("Couldn't search for voucher")
                        .put("voucherCode", voucherCode).send();
            }
        });
    }

    private void showVoucherResult(VoucherResponse response) {
        List<PaymentMethod> paymentMethods = response.paymentMethods;
        // A response counts as valid only when it lists at least one payment method. It is then
        // stored in rideRequest and a narrowed adapter replaces the list; anything else is shown
        // as an invalid voucher.
        if (paymentMethods != null && paymentMethods.size() > 0) {
            rideRequest.voucherResponse = response;
            showVoucherSuccess(response.message);
            final PaymentMethodAdapter adapter = new PaymentMethodAdapter(rideRequest, paymentMethods, this, driverConnected);
            mViewPaymentMethods.setAdapter(adapter);
            // If there's only one payment method, it's selected.
            // Otherwise, if the current payment method displayed is no longer available,
            // the first one is selected
            if (adapter.getCount() == 1) {
                selectedPayment = adapter.getRow(0);
            } else {
                boolean none = true;
                for (PaymentMethod method : paymentMethods) {
                    // Each method's parameter is compared with both the ride request's payment
                    // type and the row chosen here. A match on either keeps the current choice; if
                    // none matches, the first row is selected and the payment type follows it.
                    if (method.parameter.equals(rideRequest.paymentType) ||
                            (selectedPayment != null && method.parameter.equals(selectedPayment.code))) {
                        none = false;
                        break;
                    }
                }
                if (none) {
                    selectedPayment = adapter.getRow(0);
                    rideRequest.paymentType = selectedPayment.code;
                    adapter.selectFirstRow();
                }
            }

            mViewPaymentMethodInfo.setVisibility(View.VISIBLE);
            // Example: allowed keys mapping to enabled services "Taxi" and "Premium" give "( Taxi,
            // Premium,)", then "( Taxi, Premium)". If nothing matches, "()" is shown. Without
            // serviceFilters the line is not shown.
            if (rideRequest.voucherResponse.serviceFilters.size() > 0 && serviceFilters != null) {
                StringBuilder builder = new StringBuilder("(");
                for (String filter : rideRequest.voucherResponse.serviceFilters) {
                    for (ServiceFilter serviceFilter : serviceFilters) {
                        if (serviceFilter.enabled && serviceFilter.code.equals(filter)) {
                            String serviceName = serviceFilter.displayName;
                            builder.append(" ").append(serviceName).append(",");
                        }
                    }
                }
                String result = builder.append(")").toString().replace(",)", ")");
                mViewServicesAllowedByVoucher.setText(result);
                mViewServicesAllowedByVoucher.setVisibility(View.VISIBLE);
            }
        } else {
            showVoucherError(getString(R.string.invalid_voucher));
        }
    }

    /**
     * Marks the voucher as checked and applied, colours the message and field green, and expands
     * the message if it is hidden.
     */
    private void showVoucherSuccess(String message) {
        voucherChecked = true;
        mViewVoucherMessage.setText(message);
        mViewVoucherMessage.setTextColor(getResources().getColor(R.color.green_3));
        mViewVoucherMessage.setCompoundDrawablesWithIntrinsicBounds(0,
                0, R.drawable.icon_smile_ok, 0);
        tintVoucherField(getResources().getColor(R.color.green_3));
        voucherApplied = true;
        animateMessageIn();
    }

    private void animateMessageIn() {
        // Visibility is read from the view's tag as a string through Boolean.valueOf, so a missing
        // tag counts as hidden.
        boolean isMessageVisible = Boolean.valueOf((String) mViewVoucherMessage.getTag());
        if (!isMessageVisible) {
            // The expand starts HIDE_DELAY_MS later through a Handler created on the UI thread.
            new Handler().postDelayed(this::expandVoucherMessage, HIDE_DELAY_MS);
        }
    }

    /**
     * Expand and collapse call the same toggle with a 500 ms duration. animateMessageIn and
     * animateMessageOut call it only when the tag shows the message in the opposite state.
     */
    void expandVoucherMessage() {
        AnimationHelper.toggleExpand(voucherMessageHeight, mViewVoucherMessage, 500);
    }

    private void animateMessageOut() {
        boolean isMessageVisible = Boolean.valueOf((String) mViewVoucherMessage.getTag());
        if (isMessageVisible) {
            new Handler().postDelayed(this::collapseVoucherMessage, HIDE_DELAY_MS);
        }
    }

    void collapseVoucherMessage() {
        AnimationHelper.toggleExpand(voucherMessageHeight, mViewVoucherMessage, 500);
    }

    /**
     * A failure also counts as checked, so a second save press closes the screen with the voucher
     * dropped, provided a payment is chosen. The default adapter is restored.
     */
    private void showVoucherError(String message) {
        voucherChecked = true;
        mViewVoucherMessage.setText(message);
        mViewVoucherMessage.setTextColor(getResources().getColor(R.color.red));
        mViewVoucherMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_smile_error, 0);
        mViewPaymentMethods.setAdapter(paymentMethodsAdapter);
        mViewPaymentMethodInfo.setVisibility(View.GONE);
        tintVoucherField(getResources().getColor(R.color.red));
        voucherApplied = false;
        animateMessageIn();
    }

    /**
     * -1 means no tint and clears the background's colour filter; any other value is painted over
     * the background with SRC_ATOP. Opaque white is also -1 as an int, so it cannot be used as a
     * tint.
     */
    private void tintVoucherField(int color) {
        if (color == -1) {
            mViewVoucher.getBackground().clearColorFilter();
        } else {
            mViewVoucher.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private boolean isVoucherApplied() {
        return voucherApplied;
    }

    /**
     * Adapter callback that records the row without the corporate check that list clicks get.
     */
    @Override
    public void onRowSelected(View v, PaymentRow row) {
        selectedPayment = row;
    }

    /**
     * Applies the selection on whichever adapter the list shows, then offers the corporate form
     * when isCorporateSelected holds.
     */
    private void selectPaymentMethod(int pos, View v) {
        PaymentMethodAdapter adapter = (PaymentMethodAdapter) mViewPaymentMethods.getAdapter();
        adapter.selectRow(pos, v);
        Customer customer = CustomerRepository.getInstance().getCustomer();
        if (isCorporateSelected(customer)) {
            openCorporateForm();
        }
    }

    /**
     * True for the corporate row when the customer is not yet corporate and their country code
     * matches one of the six listed countries. selectedPayment must be non-null here.
     */
    private boolean isCorporateSelected(Customer customer) {
        return "corporate".equals(selectedPayment.code) && !customer.corporate
                && (Country.BRAZIL.matchesCode(customer.countryCode)
                || Country.CHILE.matchesCode(customer.countryCode)
                || Country.COLOMBIA.matchesCode(customer.countryCode)
                || Country.ECUADOR.matchesCode(customer.countryCode)
                || Country.MEXICO.matchesCode(customer.countryCode)
                || Country.PERU.matchesCode(customer.countryCode));
    }

    private void openCorporateForm() {
        Customer customer = CustomerRepository.getInstance().getCustomer();
        // One country gets a fixed page; the others get a page named from the lower-cased country
        // code. Name, phone and email are added as query parameters only when present.
        Uri.Builder url = Uri.parse(Country.BRAZIL.matchesCode((customer.countryCode))
                ? "https://corp.taxiapp.example/br/in-app.html"
                : String.format("https://corp.taxiapp.example/br/in-app-%s.html", customer.countryCode.toLowerCase()))
                .buildUpon();
        if (customer.name != null) {
            url.appendQueryParameter("name", customer.name);
        }
        if (customer.phone != null) {
            url.appendQueryParameter("phone", customer.phone);
        }
        if (customer.email != null) {
            url.appendQueryParameter("email", customer.email);
        }

        Intent intent;
        // From API 19 the form opens in the in-app web view with a title and screen name; older
        // versions hand the address to any app that handles ACTION_VIEW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("br.com.bravono.extra.URL", url.build().toString());
            intent.putExtra("br.com.bravono.extra.TITLE", getString(R.string.payment_corporate_card));
            intent.putExtra("br.com.bravono.extra.SCREEN_NAME", "Corporate Contact Form");
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(url.build());
        }
        // Either way the return arrives as REQUEST_CORPORATE_FORM, which clears the adapter's
        // selection.
        startActivityForResult(intent, REQUEST_CORPORATE_FORM);
    }

    private void showLoading() {
        // Each request dismisses the previous dialog before replacing the reference, so hideLoading dismisses the one shown.
        DialogUtils.dismiss(progressDialog);
        progressDialog = LoadingDialogs.showLoadingDialog(this,
                getString(R.string.user_info_loading));
        progressDialog.show();
    }

    private void hideLoading() {
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void onChangeCard() {
        // Opens the change-card dialog, whose choice comes back through onCardSelected.
        changeCardDialog = new ChangeCardDialogFragment();
        changeCardDialog.show(getSupportFragmentManager(), changeCardDialog.getClass().getName());
    }

    @Override
    public void onCardSelected(CreditCardRecord record) {
        // The card id goes into rideRequest before the update is sent, so it stays even if the
        // update fails.
        rideRequest.creditCardId = record.cardId;
        CreditCardManager creditCardManager = new CreditCardManager();
        creditCardManager.updateCard(record, new CreditCardManager.CreditCardUpdateListener() {
            @Override
            public void onCardUpdated(CreditCardRecord oldRecord, CreditCardRecord newRecord) {
                paymentMethodsAdapter.selectRegularPayment();
                selectedPayment = paymentMethodsAdapter.getRegularRow();
            }

            @Override
            public void onCardUpdateFailed(CreditCardRecord oldRecord, CreditCardRecord newRecord, int error) {
                // A 403 is treated as an expired session, so login opens and this screen closes.
                // Any other code is logged, reported and shown as a connection error.
                if (error == 403) {
                    Toast.makeText(PaymentAndPromotionsActivity.this,
                            R.string.error_invalid_session, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(PaymentAndPromotionsActivity.this, LoginActivity.class));
                    finish();
                } else {
                    DebugLog.debug("error code: " + error);
                    CrashReporter.report("error on SubmittingFavoriteCard").send();
                    Toast.makeText(PaymentAndPromotionsActivity.this, R.string.call_taxi_connection_error,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onVisaCheckoutChanged(boolean status) {
        // Passes the flag through to the add-payment screen; a RESULT_OK return selects the
        // regular row in onActivityResult.
        Intent intent = new Intent(this, AddPaymentMethodActivity.class);
        intent.putExtra("br.com.bravono.extra.DISPLAY_VISA_CHECKOUT", status);
        startActivityForResult(intent, REQUEST_ADD_PAYMENT);
    }
}
