package com.pelvinex.internal;

/**
 * Asks to edit the card with this id.
 */
public class EditCardEvent extends Event {
    private String cardId;

    public EditCardEvent(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
