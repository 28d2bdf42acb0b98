/*
 * Stand-in for Play services' Wearable API (play-services-wearable, not served): the data layer
 * between a phone and its watch, both sides in this one process. The API's client connects
 * without Play services (no account, no service to bind); the one connected node is the other
 * side; a message or a data item one side sends reaches every listener the app has added and
 * every listener service its manifest declares (InProcessLayer).
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.lang.reflect.Proxy;

public class Wearable {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("Wearable.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, final Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        final GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    InProcessLayer.attach(context);
                    final boolean[] connected = {false};
                    final boolean[] connecting = {false};
                    // The client of the in-process layer: it needs no Play services and connects at once.
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[]{Api.Client.class},
                            (proxy, method, args) -> {
                                switch (method.getName()) {
                                    case "connect":
                                        // as a bound service would: reported on the client's own thread
                                        final BaseGmsClient.ConnectionProgressReportCallbacks report = (BaseGmsClient.ConnectionProgressReportCallbacks) args[0];
                                        connecting[0] = true;
                                        new Handler(looper).post(() -> {
                                            connecting[0] = false;
                                            connected[0] = true;
                                            report.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                                            callbacks.onConnected(null);
                                        });
                                        return null;
                                    case "disconnect":
                                        connected[0] = false;
                                        return null;
                                    case "isConnected":
                                        return connected[0];
                                    case "isConnecting":
                                        return connecting[0];
                                    case "equals":
                                        return proxy == args[0];
                                    case "hashCode":
                                        return System.identityHashCode(proxy);
                                    case "toString":
                                        return "Wearable.API client";
                                }
                                Class<?> type = method.getReturnType();
                                if (type == boolean.class) return false;
                                if (type == int.class) return 0;
                                return null;
                            });
                }
            }, new Api.ClientKey<Api.Client>());

    public static final MessageApi MessageApi = new MessageApi.InProcess();

    public static final DataApi DataApi = new DataApi.InProcess();

    public static final NodeApi NodeApi = new NodeApi.InProcess();
}
