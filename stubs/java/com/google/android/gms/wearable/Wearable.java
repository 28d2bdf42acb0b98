/*
 * Stand-in for Play services' Wearable API (play-services-wearable, not served): the host has no
 * watch, so the API's client never connects (a GoogleApiClient with it reports a failed
 * connection) and the message API holds the listeners it is given and sends nothing.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Proxy;

public class Wearable {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("Wearable.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    // A client with no watch behind it: every question answers false, zero or null.
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class},
                            (proxy, method, args) -> {
                                Class<?> type = method.getReturnType();
                                if (type == boolean.class) return method.getName().equals("requiresGooglePlayServices");
                                if (type == int.class) return 0;
                                return null;
                            });
                }
            }, new Api.ClientKey<Api.Client>());

    public static final MessageApi MessageApi = new MessageApi.Listeners();
}
