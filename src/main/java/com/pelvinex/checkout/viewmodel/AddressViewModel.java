package com.pelvinex.checkout.viewmodel;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.model.walletservices.external.common.AddressInfo;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.utils.AddressRulesValidations;
import com.pelvinex.internal.AddAddressFragment;
import com.pelvinex.internal.AddressManager;
import com.pelvinex.internal.AddressSubmittedEvent;

import de.greenrobot.event.EventBus;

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

    /** Shows the address in the form's fields (the layouts' bindings run no expressions here). */
    public void bindAddress() {
        rulesValidations.setValue(R.string.vco_rule_fullName, address.getName());
        rulesValidations.setValue(R.string.vco_rule_line1, address.getLine1());
        rulesValidations.setValue(R.string.vco_rule_line2, address.getLine2());
        rulesValidations.setValue(R.string.vco_rule_city, address.getCity());
        rulesValidations.setValue(R.string.vco_rule_state, address.getState());
        rulesValidations.setValue(R.string.vco_rule_zip, address.getPostalCode());
    }

    /**
     * Gathers the fields into the address (a new one, with the id and country of the one set);
     * with false, the form stays open for more edits. With no form shown the address stays.
     */
    public void group(boolean close) {
        active = !close;
        if (rulesValidations.getValue(R.string.vco_rule_fullName) == null) {
            return;
        }
        WalletAddress gathered = new WalletAddress();
        gathered.setId(address.getId());
        gathered.setCountryCode(address.getCountryCode());
        gathered.setName(rulesValidations.getValue(R.string.vco_rule_fullName));
        gathered.setLine1(rulesValidations.getValue(R.string.vco_rule_line1));
        gathered.setLine2(rulesValidations.getValue(R.string.vco_rule_line2));
        gathered.setCity(rulesValidations.getValue(R.string.vco_rule_city));
        gathered.setState(rulesValidations.getValue(R.string.vco_rule_state));
        gathered.setPostalCode(rulesValidations.getValue(R.string.vco_rule_zip));
        address = gathered;
    }

    /**
     * The form's Done: a form whose fields pass their rules is gathered into the address, which is
     * saved to the wallet in the form's mode; otherwise each failing field shows its error.
     */
    public void btnSubmitted() {
        if (!isEnableForm() || !rulesValidations.validateForm()) {
            return;
        }
        submitted = true;
        group(true);
        EventBus.getDefault().post(new AddressSubmittedEvent());
        AddressManager.getInstance().saveAddress(addressMode, (WalletAddress) address, true);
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
