package com.pelvinex.internal;

/**
 * The funding type codes of a card: C credit, A any.
 */
public enum FundingType {
    C,
    A
}
