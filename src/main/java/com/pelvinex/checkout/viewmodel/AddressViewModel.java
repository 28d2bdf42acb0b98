package com.pelvinex.checkout.viewmodel;

import com.pelvinex.checkout.model.walletservices.external.common.AddressInfo;
import com.pelvinex.checkout.utils.AddressRulesValidations;
import com.pelvinex.internal.AddAddressFragment;

/**
 * The address form's state: the address being edited, the mode, whether it edits a stored
 * address, and the form's field rules.
 */
public class AddressViewModel {
    private final AddressRulesValidations rulesValidations = new AddressRulesValidations();
    private AddAddressFragment.AddressMode addressMode;
    private AddressInfo address = new AddressInfo();
    private AddressInfo savedAddress;
    private boolean edit;
    private boolean submitted;
    private boolean active = true;

    public AddressViewModel(AddAddressFragment fragment, AddAddressFragment.AddressMode addressMode) {
        this.addressMode = addressMode;
    }

    public AddressRulesValidations getRulesValidations() {
        return rulesValidations;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public void setAddress(AddressInfo address) {
        this.address = address == null ? new AddressInfo() : address;
        savedAddress = this.address;
    }

    public void setAddressId(String addressId) {
        address.setId(addressId);
    }

    public void setAddressMode(AddAddressFragment.AddressMode addressMode) {
        this.addressMode = addressMode;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /** The form can be filled while it is shown and not yet submitted. */
    public boolean isEnableForm() {
        return active && !submitted;
    }

    /** The user changed the address since it was set. */
    public boolean isFormDirty() {
        return address != savedAddress;
    }

    public boolean isFormEmpty() {
        return address.getId() == null && address.getCountryCode() == null;
    }

    /** Gathers the fields into the address; with false, the form stays open for more edits. */
    public void group(boolean close) {
        active = !close;
    }

    public void btnSubmitted() {
        submitted = true;
    }

    public void onPause() {
        active = false;
    }

    public void onResume() {
        active = true;
    }

    public void destroy() {
        active = false;
    }
}
