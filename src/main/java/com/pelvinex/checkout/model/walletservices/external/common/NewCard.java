/*
 * Gathers a card being added through setters. Only name can be read back; every other field has a
 * setter but no getter here.
 */
package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * A card the user adds: number, expiry, holder, name, type, billing address and whether it is preferred.
 */
public class NewCard {
    /**
     * name and cardName are separate fields with separate setters, so setting one leaves the other
     * unchanged.
     */
    private String name;
    private String cardNumber;
    private CardExpiry expiry;
    private String cardHolder;
    private String cardName;
    private CardType cardType;
    private AddressInfo billingAddress;
    /**
     * A primitive that defaults to false, so a card is not preferred unless setPreferred(true) is
     * called.
     */
    private boolean preferred;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiry(CardExpiry expiry) {
        this.expiry = expiry;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setBillingAddress(AddressInfo billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }
}
