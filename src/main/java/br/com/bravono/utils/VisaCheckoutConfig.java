/*
 * Builds the checkout library's Profile from the caller's keys and names plus fixed settings: the
 * merc_logo drawable, data level "FULL", and fixed lists of card brands and billing countries.
 * createPurchaseInfo builds a PurchaseInfo in BRL in which every amount is zero and no shipping
 * address is required.
 */
package br.com.bravono.utils;

import br.com.bravono.R;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.PurchaseInfo;

import java.math.BigDecimal;

public class VisaCheckoutConfig {
    public static final int VISA_CHECKOUT_CODE = 10102;

    public static Profile createProfile(String apiKey, String encryptionKey, String profileName, String displayName) {
        return new Profile.ProfileBuilder(apiKey, encryptionKey)
            .setProfileName(profileName)
            .setDisplayName(displayName)
            .setLogoResourceId(R.drawable.merc_logo)
            .setDataLevel("FULL")
            .setCardBrands(getSupportedCardBrands())
            .setBillingCountries(getBillingCountries())
            .setTagForChildDirectedTreatment(1)
            .build();
    }

    public static PurchaseInfo createPurchaseInfo() {
        // The String constructor gives an exact BigDecimal zero with scale 0; "BRL" is the ISO
        // 4217 code for the Brazilian real.
        return new PurchaseInfo.PurchaseInfoBuilder(new BigDecimal("0"), "BRL")
                .setShippingHandling(new BigDecimal("0"))
                .setTax(new BigDecimal("0"))
                .setDiscount(new BigDecimal("0"))
                .setMisc(new BigDecimal("0"))
                .setGiftWrap(new BigDecimal("0"))
                .setSubTotal(new BigDecimal("0"))
                .setShippingAddressRequired(false)
                .setUserReviewAction("Add Card to Merchant")
                .setThreeDSSetup(true, false)
                .build();
    }

    private static String[] getSupportedCardBrands() {
        return new String[]{"AMEX", "VISA", "MASTERCARD", "ELO", "ELECTRON"};
    }

    /**
     * Two-letter ISO 3166-1 country codes, in a new array built on every call.
     */
    private static String[] getBillingCountries() {
        return new String[]{"US", "CA", "AU", "CN", "AR", "CL", "MX", "PE", "ZA", "AE", "CO", "BR", "MY"};
    }
}
