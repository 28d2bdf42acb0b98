package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * What the card-metadata service says about a card: brand, category and type.
 */
public class CardMetadata {
    private String brand;
    private CardCategory category;
    private CardType cardType;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public CardCategory getCategory() {
        return category;
    }

    public void setCategory(CardCategory category) {
        this.category = category;
    }

    public CardType getCardType() {
        return cardType;
    }
}
