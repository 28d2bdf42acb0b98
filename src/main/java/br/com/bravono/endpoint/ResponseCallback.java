/*
 * Receives the filled response once its request ends, on the caller's Looper thread or a worker.
 */
package br.com.bravono.endpoint;

public interface ResponseCallback<R extends ApiResponse> {

    void onResponse(R response);

}
