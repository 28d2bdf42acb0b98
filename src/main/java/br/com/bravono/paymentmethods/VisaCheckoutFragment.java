/*
 * Fragment that hosts the checkout button and acts as the view for VisaCheckoutPresenterImpl.
 * onCreate reads the profile name and API key, and onCreateView builds the presenter, which
 * initializes the checkout SDK, and then binds the button. A click launches the SDK's checkout
 * activity from the host activity. Its result, once forwarded to onActivityResult, goes to the
 * presenter, which adds the card and calls back into the view to show progress, errors or
 * completion. Success and failure both end in the host's onCheckoutFinished, so the host must
 * implement OnVisaCheckoutListener.
 */
package br.com.bravono.paymentmethods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.utils.VisaCheckoutConfig;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.ui.widgets.core.LoadingDialogs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.VisaCheckoutSdk;
import com.pelvinex.checkout.VisaPaymentSummary;
import com.pelvinex.checkout.widget.VisaExpressCheckoutButton;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link VisaCheckoutFragment.OnVisaCheckoutListener} interface
 * to handle interaction events.
 * Use the {@link VisaCheckoutFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VisaCheckoutFragment extends Fragment implements VisaCheckoutContracts.VisaCheckoutView,
        VisaExpressCheckoutButton.CheckoutWithVisaListener {
    /**
     * Created in onCreate and handed to the presenter when onCreateView builds it.
     */
    private VisaCheckoutContracts.CardRepository repository;
    /**
     * The argument keys and the saved-state keys use the same strings, so each value is looked up
     * under the same name in both bundles.
     */
    private static final String PROFILE_ARG = "profile";
    private static final String API_KEY_ARG = "api_key";
    private static final String PROFILE_STATE_KEY = "profile";
    private static final String API_KEY_STATE_KEY = "api_key";
    private String profileName;
    private String apiKey;
    @BindView(R.id.visa_checkout_button)
    VisaExpressCheckoutButton mVisaCheckoutButton;
    private Dialog loadingDialog;
    private OnVisaCheckoutListener listener;
    private VisaCheckoutContracts.VisaCheckoutPresenter presenter;

    /**
     * Host callback, invoked from both onSuccess and onFailure once saving the card has finished
     * either way.
     */
    public interface OnVisaCheckoutListener {
        void onCheckoutFinished();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting here enforces the host contract at attach time: a host without the interface
            // fails at once with IllegalStateException rather than later, when checkout finishes.
            listener = (OnVisaCheckoutListener) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException("The activity must implement the " +
                    "OnVisaCheckoutListener interface");
        }
    }

    /**
     * Storing both values in the arguments bundle lets them survive when the system re-creates the
     * fragment through its empty constructor.
     */
    public static VisaCheckoutFragment newInstance(String profile, String apiKey) {
        VisaCheckoutFragment fragment = new VisaCheckoutFragment();
        Bundle args = new Bundle();
        args.putString(PROFILE_ARG, profile);
        args.putString(API_KEY_ARG, apiKey);
        fragment.setArguments(args);
        return fragment;
    }

    public VisaCheckoutFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new CardRepositoryImpl();
        // The arguments are expected from newInstance; with the bare constructor getArguments
        // returns null.
        Bundle args = getArguments();
        profileName = args.getString(PROFILE_ARG);
        apiKey = args.getString(API_KEY_ARG);
        // Saved values are used only where StringUtils.isEmpty reports the argument value empty,
        // so non-empty arguments take precedence.
        if (savedInstanceState != null) {
            if (StringUtils.isEmpty(profileName)) {
                profileName = savedInstanceState.getString(PROFILE_STATE_KEY);
            }
            if (StringUtils.isEmpty(apiKey)) {
                apiKey = savedInstanceState.getString(API_KEY_STATE_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is built and startCheckout runs before the layout is inflated, so the SDK
        // init request through initVisaCheckout is made before the button exists.
        presenter = new VisaCheckoutPresenterImpl(this, repository, apiKey, profileName);
        presenter.startCheckout();
        View view = inflater.inflate(R.layout.fragment_visa_checkout, container, false);
        ButterKnife.bind(this, view);
        // Registers this fragment as the button's listener, so a tap reaches onClick.
        mVisaCheckoutButton.setCheckoutListener(this);
        repository = new CardRepositoryImpl();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VISA_CHECKOUT_CODE is the request code used in onClick; other results are ignored. The
        // request is started on the activity, so this runs only if the host forwards its result
        // here.
        if (requestCode == VisaCheckoutConfig.VISA_CHECKOUT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                handleActivityResult(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                EasyTracker.getInstance().trackVisaCheckoutCancel();
            }
        }
    }

    /**
     * A RESULT_OK that carries no payment_summary extra is treated as an error and logged; it is
     * not passed to the presenter.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        VisaPaymentSummary paymentSummary = data.getParcelableExtra("payment_summary");
        if (paymentSummary != null) {
            presenter.onPaymentSummary(paymentSummary);
            EasyTracker.getInstance().trackVisaCheckoutSuccess();
        } else {
            handleCheckoutError(resultCode, requestCode);
        }
    }

    /**
     * Result codes 1 and 5 each get their own log text, and every other code gets the generic
     * add-card text. For example, resultCode 5 logs the validation message. Every case is tracked
     * as an error and reported.
     */
    private void handleCheckoutError(int resultCode, int requestCode) {
        String message;
        switch (resultCode) {
            case 1:
                message = "[VisaCheckout] Sdk not initialized  failed, Result Code : " + resultCode;
                break;
            case 5:
                message = "[VisaCheckout] VisaPaymentInfo validation failed, Result Code : " + resultCode;
                break;
            default:
                message = "[VisaCheckout] Recovery/Add credit card failed! Result Code : " + resultCode;
                break;
        }
        EasyTracker.getInstance().trackVisaCheckoutError();
        CrashReporter.report(message).send();
    }

    @Override
    public void initVisaCheckout(String url, Profile profile) {
        // The SDK is initialized with the application instance, and its status is only logged by
        // the shared VisaCheckoutInitListener.
        VisaCheckoutSdk.init(EasyApp.getInstance(), profile, VisaCheckoutInitListener.getInstance());
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and keeps only the latest one in loadingDialog, so
        // hideLoading dismisses only the most recent one.
        loadingDialog = LoadingDialogs.showLoadingDialog(getContext(), getString(R.string.user_info_loading));
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(loadingDialog);
    }

    /**
     * The flag arrives lowercased from the presenter, or empty when the card has none. It is only
     * tracked here; completion is signalled separately through onSuccess or onFailure after the
     * card is saved.
     */
    @Override
    public void onCardAdded(String flag) {
        EasyTracker.getInstance().trackAddCard(flag);

    }

    @Override
    public void onCardError(int statusCode) {
        EasyTracker.getInstance().trackAddPaymentCardFail(String.valueOf(statusCode));
    }

    @Override
    public void showErrorMessage(int stringId) {
        Toast.makeText(getContext(), getString(stringId), Toast.LENGTH_LONG).show();
    }

    /**
     * Opens login and finishes the host activity; the presenter calls this when adding the card
     * returns HTTP 403.
     */
    @Override
    public void redirectToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * onSuccess and onFailure behave the same way toward the host; the only difference is which
     * save outcome in the presenter calls them.
     */
    @Override
    public void onSuccess() {
        hideLoading();
        listener.onCheckoutFinished();
    }

    @Override
    public void onFailure() {
        hideLoading();
        listener.onCheckoutFinished();
    }

    @Override
    public void onClick() {
        // Builds the purchase info from VisaCheckoutConfig and launches the SDK checkout intent
        // with VISA_CHECKOUT_CODE, the request code that onActivityResult matches.
        EasyTracker.getInstance().trackVisaCheckoutClick();
        Intent checkoutIntent = VisaCheckoutSdk.getCheckoutIntent(getActivity(), VisaCheckoutConfig.createPurchaseInfo());
        getActivity().startActivityForResult(checkoutIntent, VisaCheckoutConfig.VISA_CHECKOUT_CODE);
    }


}
