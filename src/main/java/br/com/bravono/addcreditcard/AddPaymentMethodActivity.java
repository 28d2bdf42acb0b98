/*
 * Screen where the user enters card number, name, CVV, expiry and any extra fields the current
 * area demands, then hands them to the presenter to validate and save. onCreate builds the
 * presenter and starts it, and the presenter drives the screen through the view methods. initViews
 * sets the layout and applies the area, which builds the extra fields, loads brand flags from app
 * config and marks the brands the area accepts. Typing in the number field re-derives cardBrand by
 * prefix, and both focus loss and save depend on it. Bus events re-apply the area on customer
 * changes and can open a geohash area load before initialization.
 */
package br.com.bravono.addcreditcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.addcreditcard.presenter.AddCardPresenter;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.holders.CustomerUpdatedEvent;
import br.com.bravono.location.LocationEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CreditCard;
import br.com.bravono.models.CreditCardRule;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.PaymentExtraField;
import br.com.bravono.models.PaymentRules;
import br.com.bravono.paymentmethods.VisaCheckoutFragment;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.dialogs.AreaLoadDialog;
import br.com.bravono.ui.dialogs.ConfirmDialog;
import br.com.bravono.ui.dialogs.ImageMessageDialog;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.CreditCardTextWatcher;
import br.com.bravono.utils.InputMaskUtils;
import br.com.bravono.utils.MaskUtils;
import br.com.bravono.utils.VisaCheckoutConfig;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AddPaymentMethodActivity extends BaseActivity implements AddCardContract.CardView2, VisaCheckoutFragment.OnVisaCheckoutListener, ConfirmDialog.ConfirmDialogListener, ImageMessageDialog.ResultListener {
    /**
     * One brand known from app config: its badge bitmap, its rule with number prefixes, the brand
     * name sent on save, and whether the current area accepts it; accepted starts false and only
     * markAccepted sets it.
     */
    class CardFlag {
        boolean accepted;
        Bitmap flagImage;
        CreditCardRule rule;
        String brandName;

        CardFlag(Bitmap flagImage, CreditCardRule rule, String brandName) {
            this.flagImage = flagImage;
            this.rule = rule;
            this.brandName = brandName;
        }
    }

    /**
     * Boolean intent extra; showVisaCheckout embeds the checkout fragment only when it is true and
     * the presenter also allows it.
     */
    public static final String DISPLAY_VISA_CHECKOUT_EXTRA = "br.com.bravono.extra.DISPLAY_VISA_CHECKOUT";

    @BindView(R.id.cardFlagImg)
    ImageView mBrandImage;

    @BindView(R.id.expireCard)
    EditText mViewExpireCard;

    @BindView(R.id.cardNumber)
    EditText mNumberText;

    @BindView(R.id.radioCheck)
    CheckBox mCheckAcceptTermsOfUse;

    @BindView(R.id.container_extra_fields)
    LinearLayout mExtraFieldsLayout;

    @BindView(R.id.check)
    LinearLayout mBoxTermsOfUse;

    /**
     * Filled by loadCardFlags, keyed by card type; updateCardBrand scans it on every number
     * change.
     */
    private Map<CreditCardRule.CardType, CardFlag> cardFlags = new HashMap<>();
    /**
     * Set by addExtraField when an extra field's type is cpf and reset by applyArea; stays null
     * when the area has no such field.
     */
    private EditText cpfField;
    /**
     * Brand name of the accepted card whose prefix matches the typed number, or null;
     * onFocusNumberTextChanged and onSaveClick both rely on it.
     */
    private String cardBrand;
    /**
     * Makes loadCardFlags build flags and attach the number watcher once per activity, although
     * applyArea can run many times.
     */
    private boolean cardFlagsLoaded;

    /**
     * Extra-field inputs split by the area's mandatory flag; each input's tag holds the field
     * type, which becomes its key when values are collected.
     */
    private final Vector<EditText> mandatoryFields = new Vector<>();
    private final Vector<EditText> optionalFields = new Vector<>();

    /**
     * Card waiting for the user's answer in the delete dialog; cleared when the user cancels.
     */
    private CreditCard cardToDelete;
    private AddCardContract.CardPresenter presenter;

    /**
     * initialized turns true once views are built or an area loads; together with
     * locationRequested it keeps location events from opening the area dialog more than once.
     */
    public boolean initialized;
    public boolean locationRequested;
    private Dialog loadingDialog;
    private VisaCheckoutFragment visaCheckoutFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddCardPresenter(new AddCardModel(), this);
        // No layout exists yet at this point; the bound views are only available after initViews
        // runs.
        presenter.start();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_add_card);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must follow setContentView; the @BindView fields stay null until it runs.
        ButterKnife.bind(this);

        initialized = true;

        // applyArea reads area fields directly, so an area must already be loaded when this runs.
        Area area = AreaManager.getInstance().getArea();
        applyArea(area);
    }

    @Override
    public void showVisaCheckout() {
        // Defaults to false, so a caller that omits the extra never gets the checkout fragment.
        boolean displayVisaCheckout = getIntent().getBooleanExtra(DISPLAY_VISA_CHECKOUT_EXTRA, false);

        if (displayVisaCheckout && presenter.canShowVisaCheckout()) {
            Area area = AreaManager.getInstance().getArea();
            BookingData config = EasyApp.getInstance().appConfig;
            visaCheckoutFragment = VisaCheckoutFragment.newInstance(area.visaCheckoutProfile, config.note);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_visa_checkout_container, visaCheckoutFragment)
                    .commit();
        }
    }

    @Override
    public void applyExpireMask() {
        mViewExpireCard.addTextChangedListener(MaskUtils.createMaskWatcher("##/##", mViewExpireCard));
    }

    @Override
    public Map<String, String> getMandatoryExtraFields() {
        // Keys come from the tags set in addExtraField; two fields with the same type leave only
        // the later value in the map.
        Map<String, String> extraFields = new HashMap<>();

        for (EditText field : mandatoryFields) {
            extraFields.put(field.getTag().toString(), field.getText().toString());
        }
        return extraFields;
    }

    @Override
    public Map<String, String> getOptionalExtraFields() {
        Map<String, String> extraFields = new HashMap<>();

        for (EditText field : optionalFields) {
            extraFields.put(field.getTag().toString(), field.getText().toString());
        }

        return extraFields;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is stopped
        // do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A customer change with an area rebuilds the area-dependent form; without one it only retries
     * the card flags, which does nothing once they are loaded.
     */
    public void onEventMainThread(CustomerUpdatedEvent event) {
        Area area = AreaManager.getInstance().getArea();
        if(area != null) {
            applyArea(area);
        } else {
            loadCardFlags();
        }
    }

    /**
     * Acts only before initialization and only once: the first fresh location sets
     * locationRequested and opens the area confirmation, while stale locations are ignored.
     */
    public void onEventMainThread(LocationEvent event) {
        if (!initialized && !locationRequested) {
            boolean fresh = LocationTrackingService.isFresh(event.getLocation());

            if(fresh) {
                locationRequested = true;
                showLocationConfirmation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public String getCardNumber() {
        return cpfField != null ? cpfField.getText().toString() : null;
    }

    @OnClick(R.id.btn_add)
    void onSaveClick(View v) {
        EditText mViewName = (EditText) findViewById(R.id.name);
        EditText mViewCVV = (EditText) findViewById(R.id.cvv);

        // Drops spaces and any other non-digits, e.g. "4111 1111 1111 1111" becomes
        // "4111111111111111".
        String cardNumber = mNumberText.getText().toString().replaceAll("[^0-9]", "");

        // Terms count as required only when the checkbox is visible; applyArea hides it when the
        // gateway has no terms text.
        boolean hasTermsOfUse = mCheckAcceptTermsOfUse.getVisibility() == View.VISIBLE;
        final boolean acceptTermsOfUse = mCheckAcceptTermsOfUse.isChecked();
        String cardName = mViewName.getText().toString();
        String cvv = mViewCVV.getText().toString();
        String expires = mViewExpireCard.getText().toString();

        presenter.saveCard(hasTermsOfUse, acceptTermsOfUse, cardName, cardNumber, cvv, cardBrand, expires);
    }

    @OnFocusChange(R.id.cardNumber)
    void onFocusNumberTextChanged(View v, boolean hasFocus) {
        String cardNumber = mNumberText.getText().toString().replaceAll("[^0-9]", "");

        if(!hasFocus) {
            // A null brand means no accepted brand prefix matched, so the number is rejected here
            // with a 500 ms vibration and never reaches the presenter.
            if (cardBrand == null) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                showCardNumberError(R.string.invalid_card);
            } else {
                presenter.validateCardNumber(cardNumber);
            }
        }
    }

    @Override
    public void showCardNumberError(Integer message) {
        if(message == null) {
            mNumberText.setError(null);
        } else {
            String error = getString(message);
            mNumberText.setError(error);
        }
    }

    @Override
    public void showLocationConfirmation() {
        LatLng userPos = LocationTrackingService.getLastLatLng();
        // A last position of exactly 0.0, 0.0 is taken as no location, and no dialog is shown.
        if (userPos.latitude != 0.0 || userPos.longitude != 0.0) {
            // The area lookup is keyed by the geohash of the last known position.
            String geohash = com.github.davidmoten.geo.GeoHash.encodeHash(userPos.latitude, userPos.longitude);
            AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), geohash, new AreaLoadDialog.LoadListener() {
                @Override
                public void onLoaded() {
                    // Marks the screen initialized before restarting the presenter, so later
                    // location events no longer open the dialog.
                    initialized = true;
                    Area area = AreaManager.getInstance().getArea();
                    trackArea(area);
                    AddPaymentMethodActivity.this.presenter.start();
                }

                @Override
                public void onUnavailable(boolean providerAvailable) {
                    // Picks the message by whether a location provider exists, then closes the
                    // screen because no area can be used.
                    int message = providerAvailable ? R.string.call_taxi_location_provider_error_info :
                        R.string.call_taxi_unable_to_get_location;
                    Toast.makeText(AddPaymentMethodActivity.this, message, Toast.LENGTH_LONG).show();
                    AddPaymentMethodActivity.this.finish();
                }
            });
        }
    }

    /**
     * Runs from initViews and again on customer updates, which is why it first resets the extra
     * fields built by an earlier call.
     */
    public void applyArea(Area area) {
        // Flags are loaded first so enableAcceptedCards below finds entries to mark.
        loadCardFlags();

        // Fields from an earlier call are dropped so a repeated call does not add them twice.
        mExtraFieldsLayout.removeAllViews();
        mandatoryFields.clear();
        optionalFields.clear();
        cpfField = null;

        PaymentRules paymentRules = area.paymentRules;
        if(paymentRules != null) {
            PaymentExtraField[] fields = paymentRules.extraFields;
            if (fields.length > 0) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < fields.length; i++) {
                    PaymentExtraField field = fields[i];
                    addExtraField(field, inflater);
                }
            }

            // markAccepted skips brands that have no flag, for example when app config has no card
            // rules yet.
            enableAcceptedCards(paymentRules);
        }

        // An empty terms text hides both the box and the checkbox, which onSaveClick then reads as
        // no terms required.
        String termsUse = area.getDefaultGateway().termsUse;
        if (StringUtils.isNotEmpty(termsUse)) {
            mBoxTermsOfUse.setVisibility(View.VISIBLE);
            TextView txtTerms = (TextView) findViewById(R.id.txtCheck);
            txtTerms.setText(termsUse);
            txtTerms.setOnClickListener(TermsClickListener.create(this, area));
        } else {
            mBoxTermsOfUse.setVisibility(View.GONE);
            mCheckAcceptTermsOfUse.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the gateway's terms URL with whichever app handles ACTION_VIEW.
     */
    void openTermsOfUse(Area area, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(area.getDefaultGateway().termsUseUrl));
        startActivity(intent);
    }

    /**
     * Attached once, from loadCardFlags; every number change re-derives the brand and clears any
     * stale error on the field.
     */
    private void setupCardNumberWatcher() {
        mNumberText.addTextChangedListener(new CreditCardTextWatcher(mNumberText) {
            @Override
            public void afterTextChanged(Editable text) {
                super.afterTextChanged(text);
                String mMask = text.toString();
                // Removes the spaces the watcher inserts, so prefix matching sees digits only.
                String cardNumber = mMask.replaceAll(" ", "");

                updateCardBrand(cardNumber);
                mNumberText.setError(null);
            }
        });
    }

    @Override
    public void showCpfError(Integer message) {

        if(message == null) {
            cpfField.setError(null);
        } else {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
            String error = getString(message);
            cpfField.setError(error);
        }
    }

    /**
     * Inflates one label-and-input row per extra field; the field type becomes the input's tag,
     * which is the key in the extra-field maps.
     */
    private void addExtraField(PaymentExtraField field, LayoutInflater inflater) {
        final View extra = inflater.inflate(R.layout.payment_extra_field, null);
        final EditText editExtra = (EditText) extra.findViewById(R.id.edit);
        final TextView labelExtra = (TextView) extra.findViewById(R.id.label);
        labelExtra.setText(field.hint);

        // A cpf field gets a focus listener that sends its value for validation when focus leaves;
        // if several exist, cpfField keeps the last one.
        if(field.type.equalsIgnoreCase("cpf")) {
            cpfField = editExtra;
            // numeric keyboard for the CPF document number
            cpfField.setInputType(InputType.TYPE_CLASS_NUMBER);
            cpfField.setOnFocusChangeListener(CpfFocusListener.create(this));
        }

        editExtra.setTag(field.type);

        if (field.mandatory) {
            mandatoryFields.add(editExtra);
        } else {
            optionalFields.add(editExtra);
        }

        editExtra.setHint(field.hint == null ? "" : field.hint);

        // Number fields get a numeric keyboard and accept only the characters listed in
        // inputDigits.
        if (field.inputType != null && field.inputType.equalsIgnoreCase("number")) {
            editExtra.setInputType(InputType.TYPE_CLASS_NUMBER);
            editExtra.setKeyListener(DigitsKeyListener.getInstance(field.inputDigits));
        }

        InputMaskUtils.addMask(editExtra, field.mask.value);

        mExtraFieldsLayout.addView(extra);
    }

    /**
     * Validation runs only when focus leaves the CPF input, the same pattern the card number field
     * uses.
     */
    void onCpfFocusChanged(View v, boolean hasFocus) {
        if(!hasFocus) {
            String cpf = cpfField.getText().toString();
            presenter.validateCpf(cpf);
        }
    }

    /**
     * Builds one CardFlag per config rule whose brand equals a CardType name ignoring case; for
     * example, a rule with brand "visa" maps to VISA with the visa badge and the name "VISA". Does
     * nothing until app config and its rules exist, then runs once, since cardFlagsLoaded is set
     * before the loop.
     */
    private synchronized void loadCardFlags() {
        BookingData parameters = EasyApp.getInstance().appConfig;
        if(parameters != null && parameters.creditCardRules != null) {
            if (!cardFlagsLoaded) {
                cardFlagsLoaded = true;
                List<CreditCardRule> creditCardRules = parameters.creditCardRules;
                for (CreditCardRule rule : creditCardRules) {
                    for (CreditCardRule.CardType cardType : CreditCardRule.CardType.values()) {
                        if (rule.brand.equalsIgnoreCase(cardType.name())) {
                            String badge = null;
                            Bitmap image = null;
                            // A type with no case here keeps a null image and badge.
                            switch (cardType) {
                                case VISA:
                                    image = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_visa);
                                    badge = "VISA";
                                    break;
                                case MASTERCARD:
                                    image = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_mastercard);
                                    badge = "MASTERCARD";
                                    break;
                                case AMEX:
                                    image = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_amex);
                                    badge = "AMEX";
                                    break;
                                case DINERS:
                                    image = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_diners);
                                    badge = "DINERS";
                                    break;
                                case ELO:
                                    image = BitmapFactory.decodeResource(this.getResources(), R.drawable.flag_elo);
                                    badge = "ELO";
                                    break;
                            }
                            CardFlag flag = new CardFlag(image, rule, badge);
                            // A later rule for the same brand replaces the earlier flag.
                            this.cardFlags.put(cardType, flag);
                        }
                    }
                }
                // The watcher is attached only after flags are built, so brand detection never
                // runs before the map is filled.
                this.setupCardNumberWatcher();
            }
        }
    }

    /**
     * Chooses one of three log texts by whether an area exists and whether its payment options
     * list any values.
     */
    private void trackAreaPaymentMethods(Area area) {
        String logMessage = "No area available";
        if (area != null) {
            FilterValue[] paymentMethods = area.requestOptions.payment.values;
            if (null != paymentMethods && paymentMethods.length != 0) {
                logMessage = "Area available and payment methods found";
            } else {
                logMessage = "Area available, but no payment methods found";
            }
        }
        EasyTracker.getInstance().trackEnterAddPaymentScreen(logMessage);
    }

    /**
     * Maps lowercase area codes to card types; unknown codes fall through, and the order of the
     * array has no effect on the result.
     */
    private void enableAcceptedCards(PaymentRules parameters) {
        String[] creditCardCodes = parameters.acceptedCreditCards;

        for (int i = creditCardCodes.length - 1; i >= 0; i--) {
            String code = creditCardCodes[i];

            switch (code) {
                case "visa":
                    markAccepted(CreditCardRule.CardType.VISA);
                    break;
                case "mastercard":
                    markAccepted(CreditCardRule.CardType.MASTERCARD);
                    break;
                case "amex":
                    markAccepted(CreditCardRule.CardType.AMEX);
                    break;
                case "diners":
                    markAccepted(CreditCardRule.CardType.DINERS);
                    break;
                case "elo":
                    markAccepted(CreditCardRule.CardType.ELO);
                    break;
                default:
                    break;
            }
        }
    }

    private void markAccepted(CreditCardRule.CardType type) {
        CardFlag flag = cardFlags.get(type);
        if (flag != null) {
            flag.accepted = true;
        }
    }

    @Override
    public String getScreenName() {
        return "Payment/DeleteCard";
    }

    @Override
    public void onPositiveClicked() {
        // Deletes the card stored by showDeleteCardConfirmation when the dialog opened.
        presenter.deleteCard(cardToDelete);
    }

    @Override
    public void onNegativeClicked() {
        cardToDelete = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // forward the Visa Checkout result to its fragment
        if (requestCode == VisaCheckoutConfig.VISA_CHECKOUT_CODE) {
            visaCheckoutFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showDeleteCardConfirmation(CreditCard cardToDelete, String body, int positiveBtn, int cancelBtn) {
        this.cardToDelete = cardToDelete;
        ConfirmDialog.LogoutDialogBuilder builder = new ConfirmDialog.LogoutDialogBuilder(this);
        builder.setMessage(body)
                .setPositiveText(positiveBtn)
                .setNegativeText(cancelBtn)
                .build()
                .show(getSupportFragmentManager(), "ConfirmDialogFragment");
    }

    @Override
    public void logMessage(String log) {
        EasyTracker.getInstance().trackAddCard(log);
    }

    @Override
    public void logValue(int value) {
        EasyTracker.getInstance().trackAddPaymentCardFail(String.valueOf(value));
    }

    @Override
    public void showLoading() {
        // Keeps the dialog so hideLoading can dismiss it; a second call replaces the stored
        // reference.
        loadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        loadingDialog.show();
    }

    @Override
    public void finishWithResult(int result) {
        setResult(result);
        finish();
    }

    @Override
    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Resets brand and badge, then checks every flag's prefixes. If prefixes of several flags
     * match, the last one visited wins, and HashMap iteration order decides which that is. A match
     * on a brand the area does not accept hides the badge and leaves cardBrand null; for example,
     * an AMEX prefix when the area accepts only "visa".
     */
    private void updateCardBrand(String text) {
        cardBrand = null;
        mBrandImage.setImageBitmap(null);
        for (CreditCardRule.CardType type : cardFlags.keySet()) {
            CardFlag flag = cardFlags.get(type);
            List<String> prefixes = flag.rule.prefixes;
            for (String prefix : prefixes) {
                if (text.startsWith(prefix)) {
                    mBrandImage.setImageBitmap(flag.flagImage);
                    mBrandImage.setVisibility(flag.accepted ? View.VISIBLE : View.GONE);
                    cardBrand = flag.accepted ? flag.brandName : null;
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void onResult(int requestCode, Bundle result) {
        // Matches the request code passed in onCheckoutFinished, so closing the success dialog
        // ends the screen with RESULT_OK.
        if (requestCode == 10102) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void closeScreen() { finish(); }

    private void trackArea(Area area) {
        trackAreaPaymentMethods(area);

    }

    @Override
    public void onCheckoutFinished() {
        // Shown after the checkout fragment reports success; onResult closes the screen when the
        // dialog returns.
        ImageMessageDialog dialog = ImageMessageDialog.newInstanceWithImageAndMessageId(
                R.drawable.logo_visa_checkout_g,
                R.string.add_card_visa_checkout_success);

        dialog.showForResult(getSupportFragmentManager(), dialog.getClass().getName(), 10102);
    }
}
