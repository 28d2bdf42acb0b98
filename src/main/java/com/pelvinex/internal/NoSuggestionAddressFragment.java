/*
 * Shows an address that got no suggestion, so the user can review it. An edit button pops back one
 * screen, and a save button saves the address in the given mode through AddressManager.
 * newInstance packs the address and the mode into the arguments, and onCreate rebuilds both from
 * them. While resumed, the fragment listens on the default EventBus. A selected-address event,
 * while visible, merges the new address into the arguments and rebinds every view. The other
 * events clear the session, or store the address id and return the flow to the address screen.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.DensityUtils;

import de.greenrobot.event.EventBus;

public class NoSuggestionAddressFragment extends AddressBaseFragment  {

    private static final String TAG = NoSuggestionAddressFragment.class.getSimpleName();
    WalletAddress address;
    AddAddressFragment.AddressMode mode;


    public static NoSuggestionAddressFragment newInstance(AddAddressFragment.AddressMode mode,
                                                       WalletAddress address){
        // The mode is stored as its toString text and read back with valueOf in onCreate; a null
        // mode throws here.
        Bundle args = toBundle(address);
        args.putString("mode", mode.toString());
        NoSuggestionAddressFragment noSuggestionAddressFragment = new NoSuggestionAddressFragment();
        noSuggestionAddressFragment.setArguments(args);
        return noSuggestionAddressFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenType = ScreenName.ADD_ADDRESS_NO_SUGGESTIONS;
        address = addressFromBundle(getArguments());
        // valueOf throws if the stored text is not the name of an AddressMode constant.
        mode = AddAddressFragment.AddressMode.valueOf(getArguments().getString("mode"));
    }

    private TextView nameView;
    private TextView line1View;
    private TextView line2View;
    private TextView line3View;
    private TextView cityStateZipView;
    private Button editButton;
    private Button saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        rootView = inflater.inflate(R.layout.vco_fragment_address_verification_no_suggestion,null);
        nameView = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_name);
        line1View = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line1);
        line2View = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line2);
        line3View = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_line3);
        cityStateZipView = (TextView) rootView
                .findViewById(R.id.com_pelvinex_checkout_tv_address_verification_no_suggestion_citystatezip);
        editButton = (Button) rootView
                .findViewById(R.id.com_pelvinex_checkout_bt_address_verification_no_suggestion_edit);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Pops one back-stack entry, then logs the edit click.
                getVisaActivity().popBackOnce();
                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.EDIT_ADDRESS);
            }
        });

        saveButton = (Button) rootView
                .findViewById(R.id.com_pelvinex_checkout_bt_address_verification_no_suggestion_save);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                clearErrors();
                // Saves the address held at click time, which an AddressSelectedEvent may have
                // replaced after the view was built.
                AddressManager.getInstance().saveAddress(mode, address, false);
                AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType.SAVE_ADDRESS);
            }
        });

        /**
         * Handle the case where a field is empty.
         */
        WalletAddress address = this.address;

        // The name is hidden when empty; line2 and line3 keep their layout visibility unless they
        // have text.
        String name = address.getName();
        if (DensityUtils.isEmpty(name)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setText(name);
        }

        String line1 = address.getLine1();
        line1View.setText(line1);

        String line2 = address.getLine2();
        if (!DensityUtils.isEmpty(line2)) {
            line2View.setVisibility(View.VISIBLE);
            line2View.setText(line2);
        }

        String line3 = address.getLine3();
        if (!DensityUtils.isEmpty(line3)) {
            line3View.setVisibility(View.VISIBLE);
            line3View.setText(line3);
        }

        // City, state and postal code are shown as one formatted string.
        String formattedAddress = DensityUtils.formatAddress(address);
        cityStateZipView.setText(formattedAddress);
        bindErrorViews(rootView);
        bindLinkViews(rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here limits event delivery to the time the
        // fragment is resumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getActivity().setTitle(getString(R.string.vco_addAddress_label_addressSuggestionVerify));
        // So we can inform screen readers that we've switched views
        // complete.
        getActivity().getWindow().getDecorView()
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getScreenName() {
        return TAG;
    }

    @Override
    public final void navigateBack() {
        VisaActivity.getInstance().popBackOnce();
    }
    public void onEvent(final EditModeEvent editMode) {

    }

    public void onEvent(final FieldChangeEvent changedField) {

    }
    public void onEvent(final AddressSelectedEvent selectedAddress) {
        if(isVisible()) {
            // putAll overwrites the address keys in the existing arguments and keeps the mode, so
            // a recreated fragment restores the newly selected address.
            getArguments().putAll(toBundle(selectedAddress.getAddress()));
            address = addressFromBundle(getArguments());
            // Unlike onCreateView, this path sets visibility both ways, so lines that became empty
            // are hidden again.
            nameView.setVisibility(DensityUtils.isEmpty(address.getName()) ? View.GONE : View.VISIBLE);
            nameView.setText(address.getName());
            line1View.setText(address.getLine1());
            line2View.setVisibility(DensityUtils.isEmpty(address.getLine2()) ? View.GONE : View.VISIBLE);
            line2View.setText(address.getLine2());
            line3View.setVisibility(DensityUtils.isEmpty(address.getLine3()) ? View.GONE : View.VISIBLE);
            line3View.setText(address.getLine3());
            cityStateZipView.setText(DensityUtils.formatAddress(address));
        }
    }

    public void onEvent(final AddressCancelEvent addressCancelEvent) {
        // Only while attached: clears the session token and the user session.
        if(isAdded()) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setSessionToken(null);
            sessionManager.setUserSession(null);
        }
    }

    public void onEvent(final AddressResetEvent addressResetEvent) {
        // Handled exactly like the cancel event.
        if(isAdded()) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setSessionToken(null);
            sessionManager.setUserSession(null);
        }
    }

    public void onEvent(AddressIdEvent addressIdEvent) {
        // Stores the new address id, pops the back stack to the address fragment entry and then
        // restores the flow state machine's saved state.
        if(isAdded()) {
            SessionManager.getInstance().setAddressId(addressIdEvent.getAddressId());
            VisaActivity.getInstance().popTillThisFragment(CardFormFragment.ADDRESS_FRAGMENT);
            FlowStateMachine.INSTANCE.restoreState();
        }
    }

    public void onEvent(AddressUpdateEvent address) {
        // Same steps as the id event, with the stored value taken from getAddress().
        if(isAdded()) {
            SessionManager.getInstance().setAddressId(address.getAddress());
            VisaActivity.getInstance().popTillThisFragment(
                    CardFormFragment.ADDRESS_FRAGMENT);
            FlowStateMachine.INSTANCE.restoreState();
        }
    }
}
