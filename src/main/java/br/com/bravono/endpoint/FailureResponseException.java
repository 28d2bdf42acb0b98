/*
 * Unchecked exception for failed requests whose message begins "Request failed; " followed by
 * either the status code or a caller-supplied detail.
 */
package br.com.bravono.endpoint;

import java.util.Locale;

public class FailureResponseException extends RuntimeException {

    public FailureResponseException(int statusCode) {
        super(String.format(Locale.US, "Request failed; statusCode=%d", statusCode));
    }

    public FailureResponseException(String message) {
        super(String.format(Locale.US, "Request failed; %s", message));
    }

}
