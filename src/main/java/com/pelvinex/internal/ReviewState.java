package com.pelvinex.internal;

/**
 * Which review the flow returns to after sign-in or a card change.
 */
public enum ReviewState {
    NONE,
    REVIEW_CONTINUE,
    ADD_CARD,
    EDIT_CARD,
    UPDATE_CARD,
    DELETE_CARD,
    ADD_ADDRESS,
    EDIT_ADDRESS,
    DELETE_ADDRESS
}
