/*
 * Holds one wallet card as mutable state, read mostly through getters. Its nested objects (expiry,
 * product, metadata, addresses, card art) are returned and stored by reference, so a caller that
 * changes one also changes the card. Few fields can be set: metadata, address, preferred and
 * unavailable. clearCardInfo also nulls the full card number.
 */
package com.pelvinex.checkout.model.walletservices.external.common;

import com.pelvinex.internal.FundingType;

/**
 * A card in the user's wallet: its ids, number and expiry, holder and names, type and product, its address and billing address, card art, and the flags the review shows.
 */
public class WalletCard {
    private String id;
    private String tokenId;
    private String cardNumber;
    /**
     * lastFour is a field of its own, so clearing cardNumber leaves the last four digits in place.
     */
    private String lastFour;
    private CardExpiry expiry;
    private String cardHolder;
    private String cardName;
    private String nickname;
    private String displayName;
    private CardProduct cardProduct;
    private CardType cardType;
    private FundingType fundingType;
    /**
     * This flag is read through hasSelectedFundingType rather than a get or is accessor.
     */
    private boolean selectedFundingType;
    /**
     * Set through setCardMetadata, whose name differs from this field's name.
     */
    private CardMetadata cardDetails;
    private AddressInfo address;
    /**
     * billingAddress is a WalletAddress that carries its use flags, while address is a plain
     * AddressInfo. Each one defaults to null independently of the other.
     */
    private WalletAddress billingAddress;
    private CardImages cardImages;
    private VerificationStatus verificationStatus;
    private boolean accepted;
    private boolean expired;
    /**
     * A boxed Boolean, unlike the other flags, so it can be null as well as true or false.
     * Unboxing the result of isPreferred() in a condition throws NullPointerException when it is
     * null.
     */
    private Boolean preferred;
    private boolean threeDSFailed;
    private boolean unavailable;

    public String getId() {
        return id;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLastFour() {
        return lastFour;
    }

    public CardExpiry getExpiry() {
        return expiry;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardName() {
        return cardName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDisplayName() {
        return displayName;
    }

    public CardProduct getCardProduct() {
        return cardProduct;
    }

    public CardType getCardType() {
        return cardType;
    }

    public FundingType getFundingType() {
        return fundingType;
    }

    public CardMetadata getCardDetails() {
        return cardDetails;
    }

    public boolean hasSelectedFundingType() {
        return selectedFundingType;
    }

    /** Drops the card number, so only its last four digits stay. */
    public void clearCardInfo() {
        cardNumber = null;
    }

    public void setCardMetadata(CardMetadata cardDetails) {
        this.cardDetails = cardDetails;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public WalletAddress getBillingAddress() {
        return billingAddress;
    }

    public CardImages getCardImages() {
        return cardImages;
    }

    public VerificationStatus getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Returns the boxed value as it is, so a null reaches the caller unchanged.
     */
    public Boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(Boolean preferred) {
        this.preferred = preferred;
    }

    public boolean isThreeDSFailed() {
        return threeDSFailed;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }
}
