/*
 * Gives endpoint subclasses a stored Context and a helper that creates ApiRequest builders bound
 * to it.
 */
package br.com.bravono.endpoint;

import android.content.Context;

public abstract class ApiEndpoint {

    protected final Context context;

    public ApiEndpoint(Context context) {
        this.context = context;
    }

    protected ApiRequest newRequest(String url) {
        return new ApiRequest(context, url);
    }

}
