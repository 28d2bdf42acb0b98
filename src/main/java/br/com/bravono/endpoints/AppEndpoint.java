package br.com.bravono.endpoints;

/**
 * Base of the app's API endpoints: the API host, device, session and location headers of
 * TaxiApiEndpoint.
 */
public class AppEndpoint extends TaxiApiEndpoint {
}
