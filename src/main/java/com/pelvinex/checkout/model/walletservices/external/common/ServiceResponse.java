package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * The plain answer of a service call that returns no data, such as a log upload.
 */
public class ServiceResponse {
}
