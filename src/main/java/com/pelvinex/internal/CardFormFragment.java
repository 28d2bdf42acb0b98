package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.model.walletservices.external.common.NewCard;
import com.pelvinex.checkout.model.walletservices.external.common.WalletAddress;
import com.pelvinex.checkout.model.walletservices.external.common.WalletCard;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.FieldValidator;

import de.greenrobot.event.EventBus;

/**
 * The card form: "AddPaymentInstrument" adds a card (number, expiry MM/YY, name on card) to the
 * wallet; "EditPaymentInstrument" shows the named card's expiry and name and saves the card again
 * with what is typed there (the expiry checked as in the add form) and its billing address, which
 * it shows and whose tap opens the billing-address form.
 */
public class CardFormFragment extends CheckoutFragment {
    public static final String ADDRESS_FRAGMENT = CardFormFragment.class.getCanonicalName();
    private TextView refusal;

    public static CardFormFragment create(String title, String cardId, boolean actionBarVisible) {
        CardFormFragment fragment = new CardFormFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("cardId", cardId);
        arguments.putBoolean("actionBarVisible", actionBarVisible);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final boolean edit = "EditPaymentInstrument".equals(getArguments().getString("title"));
        PlainScreen screen = new PlainScreen(getActivity());
        screen.text(edit ? "Edit card" : "Add a card");
        final EditText number = screen.field("Card number");
        final EditText expiry = screen.field("Expiry (MM/YY)");
        final EditText name = screen.field("Name on card");
        number.setVisibility(edit ? View.GONE : View.VISIBLE);
        refusal = screen.text("");
        refusal.setTextColor(0xFFC62828);
        final WalletCard editedCard = edit ? findCard(getArguments().getString("cardId")) : null;
        if (editedCard != null) {
            // the card's expiry (MM/YY) and name, which the person may change
            expiry.setText(editedCard.getExpiry().getMonth() + "/" + DensityUtils.formatYear(editedCard.getExpiry().getYear()));
            name.setText(editedCard.getCardHolder());
        }
        if (editedCard != null && editedCard.getBillingAddress() != null) {
            // the card's billing address under its label: a tap on either opens its form, filled with it, to change it
            View.OnClickListener changeBillingAddress = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SessionManager.getInstance().setEditingCard(true, editedCard);
                    SessionManager.getInstance().setBillingAddress(editedCard.getBillingAddress());
                    FlowStateMachine.INSTANCE.transition(new UpdateBillingAddressEvent());
                }
            };
            screen.text(getString(R.string.vco_pi_label_ba)).setOnClickListener(changeBillingAddress);
            screen.text(DensityUtils.formatAddress(editedCard.getBillingAddress())).setOnClickListener(changeBillingAddress);
        }
        screen.button("Save").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletAddress address = SessionManager.getInstance().getSelectedAddress();
                String addressId = address == null ? null : address.getId();
                if (edit) {
                    if (expiryRefused(expiry)) {
                        return;
                    }
                    PaymentInstrumentManager.getInstance().updatePaymentInstrument(findCard(getArguments().getString("cardId")),
                            DensityUtils.parseExpiry(expiry.getText().toString()), name.getText().toString().trim(), addressId);
                } else {
                    String cardNumber = DensityUtils.stripSpaces(number.getText().toString());
                    // The SDK's checks come first; the form knows no brand (the server names it).
                    if (FieldValidator.validateCardNumber(cardNumber, null) != FieldValidator.ValidationResult.NOERROR) {
                        refusal.setText("Enter a valid card number.");
                        return;
                    }
                    if (expiryRefused(expiry)) {
                        return;
                    }
                    NewCard card = new NewCard();
                    card.setCardNumber(cardNumber);
                    card.setExpiry(DensityUtils.parseExpiry(expiry.getText().toString()));
                    card.setName(name.getText().toString().trim());
                    // The card is kept and its billing address asked next (AddressManager: a new user's
                    // goes with the account, a signed-in account's is saved and the card made with it).
                    SessionManager.getInstance().setNewCard(card);
                    FlowStateMachine.INSTANCE.transition(new AddBillingAddressEvent());
                }
            }
        });
        rootView = screen.getRoot();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // a refusal is shown on the form it came back to, not again on the next one
        EventBus.getDefault().removeStickyEvent(AddressIdEvent.class);
    }

    /** The server refused the card: its reason shows on the form. */
    public void onEvent(AddressIdEvent addressIdEvent) {
        if (isAdded() && addressIdEvent.getMessage() != null) {
            refusal.setText(addressIdEvent.getMessage());
        }
    }

    /** The SDK's expiry check: a refused expiry shows its reason on the form. */
    private boolean expiryRefused(EditText expiry) {
        FieldValidator.ValidationResult expiryCheck = FieldValidator.validateExpiryDate(expiry.getText().toString().trim());
        if (expiryCheck != FieldValidator.ValidationResult.NOERROR) {
            refusal.setText(expiryCheck == FieldValidator.ValidationResult.EXPDATE_EXPIRED ? getString(R.string.vco_rnc_label_cardExpired) : "Enter a valid expiry date (MM/YY).");
            return true;
        }
        return false;
    }

    private static WalletCard findCard(String cardId) {
        AddressListHolder wallet = SessionManager.getInstance().getCheckoutState();
        if (wallet != null) {
            for (WalletCard card : wallet.getCards()) {
                if (card.getId() != null && card.getId().equals(cardId)) {
                    return card;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackRequested() {
        getVisaActivity().popBackOnce();
    }

    @Override
    public String getScreenTag() {
        return ADDRESS_FRAGMENT;
    }
}
