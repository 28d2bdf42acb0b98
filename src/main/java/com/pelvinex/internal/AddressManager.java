package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

import de.greenrobot.event.EventBus;

/**
 * The address forms of the flow: it shows the form for a mode (shipping or billing, add or
 * update) and saves the address to the wallet, after which the flow returns to where the form was
 * opened from.
 */
public final class AddressManager {
    static final String ADDRESS_PATH = "/wallet-services-web/address/account/ARMGUID/address?apikey=%s";
    private static AddressManager instance;
    private AddAddressFragment.AddressMode mode = AddAddressFragment.AddressMode.SHIPPING_ADDRESS_ADD_MODE;

    public static synchronized AddressManager getInstance() {
        if (instance == null) {
            instance = new AddressManager();
        }
        return instance;
    }

    public void showAddress(AddAddressFragment.AddressMode mode, WalletAddress address) {
        this.mode = mode;
        AddAddressFragment fragment = AddAddressFragment.newInstance(address, mode, null);
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }

    /** The address as the save call takes it. */
    public static WalletAddress wrapAddress(WalletAddress address) {
        return address;
    }

    /** Saves an address the user confirmed, in the mode its form was opened in. */
    public void saveAddress(WalletAddress address) {
        saveAddress(mode, address, true);
    }

    public void saveAddress(final AddAddressFragment.AddressMode mode, final WalletAddress address, boolean verified) {
        if (mode == AddAddressFragment.AddressMode.BILLING_ADDRESS_ADD_PI_MODE && SessionManager.getInstance().isLoginFlow()) {
            // A new user has no wallet to save to yet: the address stays with the kept card, and
            // the account is created next.
            SessionManager.getInstance().keepNewCard(address);
            FlowStateMachine.INSTANCE.transition(new CardSelectedEvent());
            return;
        }
        new ApiRequest.Builder<WalletAddress>()
                .setUrl(String.format(ADDRESS_PATH, AuthSession.getInstance().getProfile().getApiKey()))
                .setMethod(address.getId() == null ? HttpMethod.POST : HttpMethod.PUT)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(address)
                .setResponseType(WalletAddress.class)
                .build()
                .enqueue(new ResponseCallback<WalletAddress>() {
                    @Override
                    public void onSuccess(ApiResponse<WalletAddress> response) {
                        AddressListHolder wallet = SessionManager.getInstance().getAddressHolder();
                        if (wallet != null) {
                            wallet.getAddresses().remove(address);
                            wallet.getAddresses().add(response.getBody());
                        }
                        SessionManager.getInstance().saveAddress(true, response.getBody());
                        if (mode == AddAddressFragment.AddressMode.BILLING_ADDRESS_UPDATE_PI_MODE) {
                            // the card being edited bills to the saved address; the card update's
                            // InstrumentListEvent (CardSelectedEvent in card selection) ends the state
                            PaymentInstrumentManager.getInstance().updatePaymentInstrument(SessionManager.getInstance().getWalletCard(), response.getBody().getId());
                            return;
                        }
                        if (mode == AddAddressFragment.AddressMode.BILLING_ADDRESS_ADD_PI_MODE) {
                            // the card kept from the card form is made with the saved address; the card's
                            // AddressResetEvent ends the state (the review, the new card chosen)
                            PaymentInstrumentManager.getInstance().createPaymentInstrument(SessionManager.getInstance().getNewCard(), response.getBody().getId());
                            return;
                        }
                        FlowStateMachine.INSTANCE.transition(doneEvent(mode));
                    }

                    @Override
                    public void onFailure(ApiResponse<WalletAddress> response) {
                        EventBus.getDefault().post(new ErrorEvent(R.string.vco_common_error_generic));
                    }
                });
    }

    private static Event doneEvent(AddAddressFragment.AddressMode mode) {
        switch (mode) {
            case SHIPPING_ADDRESS_ADD_MODE:
                return new ShippingAddressDoneEvent();
            case SHIPPING_ADDRESS_UPDATE_MODE:
                return new UpdateShippingAddressDoneEvent();
            default:
                return new AddressResetEvent();
        }
    }
}
