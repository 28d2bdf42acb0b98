/*
 * Builds a BookingData from the config payload. The customer section becomes a Customer with its
 * cards and favourites. The settings section fills the note, the card brand rules and, for the
 * Android customer app, the version gate. Each section is optional, and a missing one leaves the
 * matching BookingData fields as the new object had them.
 */
package br.com.bravono.mappers;

import br.com.bravono.endpoints.config.model.ConfigData;
import br.com.bravono.endpoints.customer.model.FavoriteResponse;
import br.com.bravono.endpoints.payment.json.CreditCardDto;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.ChoiceField;
import br.com.bravono.models.CreditCardRule;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Favorite;

import java.util.ArrayList;

/**
 * Turns the global config's JSON (customer, settings) into the app's BookingData.
 */
public class RideMapper {

    public BookingData toRide(ConfigData raw) {
        BookingData data = new BookingData();
        if (raw.customer != null) {
            data.customer = toCustomer(raw.customer);
        }
        if (raw.settings != null) {
            data.note = raw.settings.visaCheckoutKey;
            if (raw.settings.creditCardRules != null) {
                for (ConfigData.CardRule rule : raw.settings.creditCardRules) {
                    CreditCardRule cardRule = new CreditCardRule();
                    cardRule.brand = rule.name;
                    cardRule.prefixes = rule.prefixes;
                    // Rules are appended to the creditCardRules list that BookingData already
                    // holds, so that list must exist after construction.
                    data.creditCardRules.add(cardRule);
                }
            }
            if (raw.settings.lastVersion != null && raw.settings.lastVersion.customer != null
                    && raw.settings.lastVersion.customer.android != null) {
                ConfigData.VersionInfo android = raw.settings.lastVersion.customer.android;
                // A new ChoiceField is made only when the whole lastVersion.customer.android path
                // is present; otherwise state is left untouched.
                data.state = new ChoiceField();
                data.state.blockedVersions = android.ban;
                data.state.minVersion = android.mandatoryVersion;
                data.state.forceUpdate = android.mandatory;
            }
        }
        return data;
    }

    private Customer toCustomer(ConfigData.CustomerData raw) {
        Customer customer = new Customer();
        customer.id = raw.id;
        customer.name = raw.name;
        customer.email = raw.email;
        customer.phone = raw.phone;
        customer.pin = raw.pin;
        customer.token = raw.sessionToken;
        // isPreSignUp arrives as text and only "1" or "true" set preSignup, so "0", "false",
        // "TRUE" and null all give false.
        customer.preSignup = "1".equals(raw.isPreSignUp) || "true".equals(raw.isPreSignUp);
        customer.corporate = raw.isCorp;
        // Limit type and balance are copied only when both corp and its limit are present.
        if (raw.corp != null && raw.corp.limit != null) {
            customer.corporateLimitType = raw.corp.limit.type;
            customer.corporateLimitBalance = raw.corp.limit.balance;
        }
        if (raw.creditCards != null) {
            customer.creditCards = new ArrayList<>();
            for (CreditCardDto card : raw.creditCards) {
                customer.creditCards.add(card.toRecord());
            }
        }
        if (raw.favorites != null) {
            customer.favorites = new ArrayList<>();
            for (FavoriteResponse favorite : raw.favorites) {
                customer.favorites.add(new Favorite(favorite));
            }
        }
        return customer;
    }
}
