package com.pelvinex.internal;

/**
 * The account was created.
 */
public class AccountCreatedEvent extends Event {
}
