package com.pelvinex.internal;

import android.os.Bundle;

import com.google.gson.Gson;
import com.pelvinex.checkout.model.walletservices.external.common.Address;
import com.pelvinex.checkout.model.walletservices.external.common.AddressInfo;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;

/**
 * Base of the address screens: they name themselves with getScreenName and go back with
 * navigateBack, and they hand addresses to each other in bundles.
 */
public abstract class AddressBaseFragment extends CheckoutFragment {
    private static final String ADDRESS_KEY = "address";
    private static final Gson GSON = new Gson();
    protected ScreenName screenName;

    public String getScreenName() {
        return getClass().getCanonicalName();
    }

    public void navigateBack() {
        getVisaActivity().popBackOnce();
    }

    @Override
    public String getScreenTag() {
        return getScreenName();
    }

    @Override
    public void onBackRequested() {
        navigateBack();
    }

    public static Bundle toBundle(Address address) {
        Bundle bundle = new Bundle();
        bundle.putString(ADDRESS_KEY, GSON.toJson(address));
        return bundle;
    }

    public static Bundle createBundle(AddressInfo address) {
        Bundle bundle = new Bundle();
        bundle.putString(ADDRESS_KEY, GSON.toJson(address));
        return bundle;
    }

    public static WalletAddress addressFromBundle(Bundle bundle) {
        return bundle == null ? null : GSON.fromJson(bundle.getString(ADDRESS_KEY), WalletAddress.class);
    }

    public static SuggestedAddress suggestionFromBundle(Bundle bundle) {
        return bundle == null ? null : GSON.fromJson(bundle.getString(ADDRESS_KEY), SuggestedAddress.class);
    }

    /** Hooks the screen's fields up; the address screens bind theirs through data binding. */
    protected void initListeners() {
    }

    /** An address the user picked becomes the selected one and is saved with the form's mode. */
    protected void selectAddress(WalletAddress address) {
        SessionManager.getInstance().saveAddress(true, address);
        AddressManager.getInstance().saveAddress(address);
    }

    /** A changed address becomes the selected one. */
    protected void updateAddress(String addressId) {
        SessionManager.getInstance().setSelectedAddressId(addressId);
    }

    /** The address a screen was opened with, or a new empty one. */
    protected static AddressInfo readAddressArgument(Bundle arguments) {
        WalletAddress address = arguments == null ? null : addressFromBundle(arguments);
        return address == null ? new WalletAddress() : address;
    }

    /** Looks the screen's views up; the address screens get theirs from their binding. */
    protected void initViews(android.view.View root) {
    }

    /** Tracks the focus of the screen's fields. */
    protected void bindFocus(android.view.View root) {
    }

    /** The activity, which asks the user before leaving the checkout. */
    protected com.pelvinex.checkout.VisaActivity getExitListener() {
        return getVisaActivity();
    }

    /** Hides the errors the screen shows. */
    protected void clearErrors() {
        hideServerError();
    }
}
