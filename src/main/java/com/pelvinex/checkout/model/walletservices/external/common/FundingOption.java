package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The funding a combined card is used with, in the order of the funding option list.
 */
public enum FundingOption {
    CREDIT,
    DEBIT
}
