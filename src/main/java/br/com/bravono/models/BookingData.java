package br.com.bravono.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit card rules default to an empty list. The other fields stay null unless they are
 * filled.
 */
public class BookingData {
    public Customer customer;
    public ChoiceField state;

    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "FieldCanBeLocal"})
    public List<CreditCardRule> creditCardRules = new ArrayList<>();

    @SuppressWarnings("FieldCanBeLocal")
    public String note;

    @SuppressWarnings("UnusedDeclaration")
    public CorporateForm corporateForm;

    /**
     * Convenience method to validate user in order to avoid having to check for null on
     * nested elements.
     *
     * @return true if a customer is available within the user
     */
    public boolean hasCustomer() {
        return customer != null;
    }

    /**
     * Convenience method to validate credit cards in order to avoid having to check for
     * null on nested elements.
     *
     * @return true if some credit cards are available within the customer
     */
    public boolean hasCreditCards() {
        // True only when the customer is set and the card list is non-null and non-empty. Callers
        // can then read the first card without further null checks.
        return hasCustomer() && customer.creditCards != null && !customer.creditCards.isEmpty();
    }
}
