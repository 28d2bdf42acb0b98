/*
 * Hosts the add or edit address screen of the checkout flow. newInstance packs an existing wallet
 * address, or a prefilled one, into the arguments together with an AddressMode. onCreate reads
 * that mode back and picks the screen name, and onCreateView builds the AddressViewModel, settles
 * which address to show and embeds a country-specific AddressFormFragment. The SessionManager
 * singleton is the shared state: onPause copies the form back into it, and the back path either
 * asks to keep the changes or discards them. EventBus handlers act only between registration in
 * onCreateView and unregistration in onPause.
 */
package com.pelvinex.internal;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelvinex.checkout.BR;
import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.AddressInfo;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.utils.AddressRulesValidations;
import com.pelvinex.checkout.utils.Country;
import com.pelvinex.checkout.utils.DialogType;
import com.pelvinex.checkout.viewmodel.AddressViewModel;

import de.greenrobot.event.EventBus;

public class AddAddressFragment extends AddressBaseFragment  {

    private static final String TAG = AddAddressFragment.class.getCanonicalName();

    /**
     * True only in the two billing modes; getScreenTag uses it to decide whether the tag carries
     * the real mode.
     */
    private boolean isModeTagged;
    private AddressFormFragment formFragment = null;
    SessionManager sessionManager = SessionManager.getInstance();

    /**
     * True only in SHIPPING_ADDRESS_UPDATE_MODE; the exit dialog's buttons use it to save or drop
     * the pending address through saveAddress.
     */
    boolean isNotShippingUpdate ;
    /**
     * Set by AddressSubmittedEvent and reset in each onCreateView; while it is true, onPause no
     * longer copies the shipping form into the session.
     */
    private boolean addressSubmitted = false;

    private AddressMode addressMode;

    /**
     * Starts as the address rebuilt from the arguments, and may be replaced in onCreateView by the
     * session's pending shipping or billing address.
     */
    private AddressInfo address;

    AddressViewModel viewModel;

    public AddAddressFragment() {
    }

    /**
     * A wallet address takes precedence over addedAddress, and when both are null the bundle holds
     * only the mode. With a wallet address, a non-empty id is also stored as editAddressId. With
     * only addedAddress, a true flag under a second decoded key marks the bundle as a prefill.
     */
    public static AddAddressFragment newInstance(final WalletAddress walletAddress, final AddressMode mode, final AddressInfo addedAddress) {

        AddAddressFragment fragment = new AddAddressFragment();
        Bundle args = new Bundle();
        AddressInfo newAddress = addedAddress;
        if(walletAddress != null) {
            new StringBuilder("editAddress").append(walletAddress);
            // createBundle replaces the empty bundle, so the mode put below lands in the bundle it
            // returns.
            args = createBundle(walletAddress);
            boolean hasID = !TextUtils.isEmpty(walletAddress.getId());
            if (hasID) {
                args.putString("editAddressId", walletAddress.getId());
            }
        }
        else if(addedAddress != null) {
            new StringBuilder("prefillAddress").append(addedAddress);
            args = createBundle(newAddress);
            args.putBoolean(decode((short) 12, (short) 0, (byte) 1).intern(), true);
        }
        // The mode is stored in every case, under the same decoded key that onCreate reads back.
        args.putSerializable(decode((short) -1, (short) 1, (byte) 0).intern(), mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a mode; a null mode would make the switch below throw a
        // NullPointerException.
        addressMode = (AddressMode) getArguments().getSerializable(decode((short) -1, (short) 1, (byte) 0).intern());
        isModeTagged = addressMode == AddressMode.BILLING_ADDRESS_ADD_PI_MODE
                || addressMode == AddressMode.BILLING_ADDRESS_UPDATE_PI_MODE;
        isNotShippingUpdate = addressMode == AddressMode.SHIPPING_ADDRESS_UPDATE_MODE;
        // Each of the four modes maps to its own screen name; lookup stays null only for a mode
        // not listed.
        ScreenName lookup = null;
        switch (addressMode) {
            case BILLING_ADDRESS_ADD_PI_MODE:
                lookup = ScreenName.ADD_BILLING_ADDRESS;
                break;
            case BILLING_ADDRESS_UPDATE_PI_MODE:
                lookup = ScreenName.EDIT_BILLING_ADDRESS;
                break;
            case SHIPPING_ADDRESS_ADD_MODE:
                lookup = ScreenName.ADD_SHIPPING_ADDRESS;
                break;
            case SHIPPING_ADDRESS_UPDATE_MODE:
                lookup = ScreenName.EDIT_SHIPPING_ADDRESS;
                break;
            default:
                break;
        }
        screenName = lookup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);

        // Cleared on every view creation, so a submission made in an earlier view does not stop
        // onPause from saving this one.
        addressSubmitted = false;
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.vco_fragment_add_address, container, false);

        rootView = binding.getRoot();

        viewModel = new AddressViewModel(this, addressMode);
        address = readAddressArgument(getArguments());
        // A missing or empty country code falls back to the region name of the auth session, so
        // showCountryForm gets a code to look up.
        if(address.getCountryCode() == null || address.getCountryCode().length()==0) {
            address.setCountryCode(AuthSession.getInstance().getRegion().getName());
        }

        // A non-empty id marks an existing address, which puts the view model into edit mode.
        if(address.getId() != null && address.getId().length() > 0) {
            viewModel.setEdit(true);
        } else {
            viewModel.setEdit(false);
        }

            // If neither shipping nor billing is selected, the argument address becomes the
            // session's shipping address. Otherwise, when there are no saved addresses or the mode
            // is not shipping-add, a pending session address matching the mode replaces it. In the
            // remaining case, shipping-add with saved addresses, the screen switches to updating
            // the first saved address.
            if(!sessionManager.isShippingSelected() && !sessionManager.isBillingSelected()) {
                SessionManager.getInstance().setShippingAddress(address);
            } else if(sessionManager.getAddressHolder().getAddresses() == null || sessionManager.getAddressHolder().getAddresses().size() <= 0 ||
                    addressMode != AddressMode.SHIPPING_ADDRESS_ADD_MODE) {

                if (SessionManager.getInstance().getShippingAddress() != null &&
                        (addressMode == AddressMode.SHIPPING_ADDRESS_ADD_MODE ||
                                addressMode == AddressMode.SHIPPING_ADDRESS_UPDATE_MODE)) {

                    address = SessionManager.getInstance().getShippingAddress();
                } else if (SessionManager.getInstance().getBillingAddress() != null &&
                        (addressMode == AddressMode.BILLING_ADDRESS_ADD_PI_MODE ||
                                addressMode == AddressMode.BILLING_ADDRESS_UPDATE_PI_MODE)) {

                    address = SessionManager.getInstance().getBillingAddress();

                }
            }
            else {
                    // The holder's list must contain WalletAddress entries for this cast to
                    // succeed.
                    viewModel.setAddressId(((WalletAddress) sessionManager.getAddressHolder().getAddresses().get(0)).getId());
                    viewModel.setAddressMode(AddressMode.SHIPPING_ADDRESS_UPDATE_MODE);
                    if (SessionManager.getInstance().getShippingAddress() != null) {
                        address = SessionManager.getInstance().getShippingAddress();
                    }

            }
            // Set only after the choice above, so the form binds whichever address won.
            viewModel.setAddress(address);
        binding.setVariable(BR.viewmodel, viewModel);
        // initViews reads address, so it must run after the address is settled; the child form it
        // adds shares this view model.
        initViews(rootView);
        initListeners();
        bindFocus(rootView);


        // The check keeps the fragment from registering a second time while it is already
        // registered; onPause unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }




    /** The form of the address's country goes into the screen's address container. */
    @Override
    protected void initViews(View root) {
        showCountryForm(Country.fromCode(address.getCountryCode()));
    }

    /** Done submits the form (the view model checks its fields first). */
    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.btnSubmitted();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (viewModel != null) {
                viewModel.onPause();

                if(sessionManager.isShippingSelected() || sessionManager.isBillingSelected()) {
                    if (addressMode == AddressMode.SHIPPING_ADDRESS_ADD_MODE || addressMode == AddressMode.SHIPPING_ADDRESS_UPDATE_MODE) {
                        if(!addressSubmitted) {
                            viewModel.group(false);
                            SessionManager.getInstance().setShippingAddress(viewModel.getAddress());
                        }
                    } else if (addressMode == AddressMode.BILLING_ADDRESS_ADD_PI_MODE || addressMode == AddressMode.BILLING_ADDRESS_UPDATE_PI_MODE) {
                        viewModel.group(false);
                        AddressInfo billingAddressModel = viewModel.getAddress();
                        SessionManager.getInstance().setBillingAddress(billingAddressModel);
                    }
                }
            }
            EventBus.getDefault().unregister(this);
            // The keyboard is hidden as the screen leaves the foreground.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (RuntimeException e) {

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having created the view model.
        viewModel.destroy();
    }


    /**
     * formFragment starts null and is set only by showCountryForm, so this must not run before
     * initViews.
     */
    public final void refreshForm() {

        formFragment.refreshBindings();
    }

    /**
     * Replaces the child form with a fresh one for the given country; country must not be null.
     * The view model is handed over through a static setter, so every form instance sees the same
     * one. executePendingTransactions applies the replacement before this method returns instead
     * of on a later pass of the main thread.
     */
    public final void showCountryForm(Country country) {

        AddressFormFragment fragment = new AddressFormFragment();
        Bundle arguments = new Bundle();

        arguments.putString("country", country.getCode());
        fragment.setArguments(arguments);

        formFragment = fragment;
        AddressFormFragment.setViewModel(viewModel);
        getChildFragmentManager().beginTransaction().replace(R.id.address_container, formFragment).commit();
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public void onResume() {
        super.onResume();

        // viewModel is still null if the view was never created; the Done button is made visible
        // again on every resume.
        if (viewModel != null) {
            viewModel.onResume();
        }
        if(rootView != null) {
            rootView.findViewById(R.id.com_pelvinex_checkout_btAddAddressDone).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String getScreenTag() {
        if (isModeTagged) {
            return TAG + "-" + addressMode.name();
        } else {
            return TAG + "-"+AddressMode.SHIPPING_ADDRESS_ADD_MODE.name();
        }
    }

    @Override
    public final void onBackRequested() {
        // Asks before leaving only when no shipping address is selected and the form holds
        // changes: a new address with any field filled, or an edited address that differs from
        // what it started with. Otherwise it goes straight back.
        if (!sessionManager.isShippingSelected() && ((!viewModel.isEdit() && !viewModel.isFormEmpty())|| (viewModel.isEdit() && viewModel.isFormDirty()))) {

            // Keep: in shipping update mode a dirty form is first saved as the pending address.
            // The form is then validated and submitted only if the view model enables it;
            // otherwise the fields are refreshed to show their errors.
            DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    if(isNotShippingUpdate) {
                        if (viewModel.isFormDirty()) {
                            sessionManager.saveAddress(true, SessionManager.getInstance().getPendingAddress());
                        }
                    }
                    viewModel.getRulesValidations().validateForm();
                    if(viewModel.isEnableForm()) {
                        viewModel.btnSubmitted();
                    }
                    else {
                        viewModel.getRulesValidations().refreshForm(AddressRulesValidations.RefreshMode.VALIDATE);
                    }

                }};
            // Discard: a new address is cleared from the session and, in shipping update mode,
            // saveAddress is told to drop the pending one. The exit then goes to the exit listener
            // if billing is selected, or otherwise pops one screen.
            DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int id) {

                    if(!viewModel.isEdit()) {
                        SessionManager.getInstance().setShippingAddress((AddressInfo)null);
                    }
                    if(isNotShippingUpdate) {
                        sessionManager.saveAddress(false, null);
                    }
                    if(SessionManager.getInstance().isBillingSelected()) {
                        getExitListener().confirmExit(screenName);
                    }
                    else {
                        if(!VisaActivity.getInstance().isLastFragmentInStack()) {
                            FlowStateMachine.INSTANCE.restoreState();
                            VisaActivity.getInstance().popBackOnce();

                        }
                    }
                }};

            VisaActivity.getInstance().showAlertDialog(getContext(), DialogType.EXIT_ADD_ADDRESS, positive, negative);

        } else {

            // The flow state is restored before popping, and no pop happens when this is the last
            // fragment in the stack.
            if(!VisaActivity.getInstance().isLastFragmentInStack()) {
                FlowStateMachine.INSTANCE.restoreState();
                VisaActivity.getInstance().popBackOnce();

            }
        }
        // Runs after either branch, including while the dialog is still open: in edit mode with no
        // shipping selection, the session's shipping address is cleared right away.
        if(!sessionManager.isShippingSelected()) {
            if (viewModel.isEdit()) {
                SessionManager.getInstance().setShippingAddress(null);
            }
        }
    }

    /**
     * Like the other address handlers, this ignores events that arrive while the fragment is not
     * attached.
     */
    public void onEvent (AddressSelectedEvent addressSelectedEvent) {
        if (isAdded()) {
            selectAddress(addressSelectedEvent.getAddress());
        }
    }

    /**
     * Cancel and reset, below, both clear the session's address id and wallet card.
     */
    public void onEvent (AddressCancelEvent addressCancelEvent) {
        if (isAdded()) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setAddressId(null);
            sessionManager.setWalletCard(null);
        }
    }
    public void onEvent (AddressResetEvent addressResetEvent) {
        if (isAdded()) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setAddressId(null);
            sessionManager.setWalletCard(null);
        }
    }



    /**
     * Stores the chosen id and then leaves the screen the same way the back path does.
     */
    public void onEvent (AddressIdEvent addressIdEvent) {
        if (isAdded()) {
            String walletAddressId = addressIdEvent.getAddressId();
            SessionManager.getInstance().setSelectedAddressId(walletAddressId);

            if(!VisaActivity.getInstance().isLastFragmentInStack()) {
                FlowStateMachine.INSTANCE.restoreState();
                VisaActivity.getInstance().popBackOnce();
            }
        }
    }
    public void onEvent (AddressUpdateEvent addressUpdateEvent) {
        if (isAdded()) {
            updateAddress(addressUpdateEvent.getAddress());
        }
    }

    /**
     * Unlike the handlers above, this does not check isAdded, so it relies only on the view model
     * existing.
     */
    public void onEvent(EditModeEvent event) {
        viewModel.setEdit(true);
    }

    /**
     * Only records the submission; onPause reads the flag.
     */
    public void onEvent(AddressSubmittedEvent event) {
        this.addressSubmitted = true;
    }
    public enum AddressMode  {
        BILLING_ADDRESS_ADD_PI_MODE, BILLING_ADDRESS_UPDATE_PI_MODE,
        SHIPPING_ADDRESS_ADD_MODE, SHIPPING_ADDRESS_UPDATE_MODE,
    }


    /**
     * Needs the child form, so it is valid only after initViews.
     */
    public final View getLine1Field() {
        return formFragment.getLine1Field();
    }

    /**
     * The field has no initializer of its own, so the array assigned in this static block stays
     * even though the field is declared below it. The block runs before newInstance or onCreate
     * can call decode.
     */
    private static void initEncodedStrings() {
        encodedStrings = new byte[]{120, 107, -126, -29, 39, 4, -31, 39, 4, 18, -9, 18, 4, -34, 38, -7, 5, -3, 22, -31, 38, -9, 5, 7, 7, 4, -39, 39, 4, 18, -9, 18, 4};
    }
    static {
        initEncodedStrings();
    }

    private static byte[] encodedStrings;

    // Rebuilds a string from the encoded table
    private static String decode(short e, short m, byte i) {
        byte[] EncodedStrings = encodedStrings;
        int jump = e + 4;
        int size = 17 - (m * 3);
        byte[] decodedBytes = new byte[size];
        int arrItem = i * 39 + 65;
        int decodeVal = 0x00;
        // The first byte is written before any table read, so a string of size n reads n - 1
        // entries.
        do {
            int decodedByte = arrItem;
            int loopVal = decodeVal;
            decodedBytes[loopVal] = (byte) decodedByte;
            ++loopVal;
            if (loopVal == size) {
                break;
            }

            ++jump;
            decodeVal = loopVal;

            // The sum is computed as an int and truncated to a byte when stored on the next pass.
            arrItem = decodedByte + EncodedStrings[jump] - 4;
        } while (true);

        // This String constructor turns each byte into a char whose high byte is zero.
        return new String(decodedBytes, 0);

    }

}
