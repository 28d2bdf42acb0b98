/*
 * Builds, without sending, the POST request descriptions for the account server: token grants at
 * one path, a two-factor challenge below it, lost password, and log upload. Login and refresh
 * share one builder; renew and two-factor read the session key from AuthSession when built, so a
 * key must be set before they are called.
 */
package com.pelvinex.internal;

import android.support.v4.util.ArrayMap;

import com.pelvinex.checkout.model.walletservices.external.common.ServiceResponse;
import com.pelvinex.checkout.request.arm.RenewAccessTokenRequest;
import com.pelvinex.checkout.request.arm.UserLostPasswordRequest;
import com.pelvinex.checkout.response.arm.LoginResponse;
import com.pelvinex.checkout.response.arm.UserLostPasswordResponse;

/**
 * The account server's calls: sign-in and token grants, two-factor codes, lost password, and the
 * upload of log events.
 */
final class ApiClient {
    /**
     * Shared by login, refresh and renew; the two-factor call extends it, giving
     * /apps/vxo-mobile/oauth2/token/2fa/challenge.
     */
    static final String TOKEN_PATH = "/apps/vxo-mobile/oauth2/token";

    private ApiClient() {
    }

    /**
     * Builds the same request as refreshCall; the two differ only in the params the caller passes.
     */
    static ApiRequest<LoginResponse> loginCall(ArrayMap<String, String> params) {
        return tokenCall(params);
    }

    static ApiRequest<LoginResponse> refreshCall(ArrayMap<String, String> params) {
        return tokenCall(params);
    }

    static ApiRequest<LoginResponse> renewCall(RenewAccessTokenRequest request) {
        // Unlike login, sends a JSON body and a Bearer header built from the session key at this
        // moment, so a key changed later is not seen by this request.
        return new ApiRequest.Builder<LoginResponse>().setUrl(TOKEN_PATH).setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(request).setResponseType(LoginResponse.class).build();
    }

    static ApiRequest<TokenResponse> twoFactorCall(ArrayMap<String, String> params) {
        // Sends the params with no content-type header, unlike the JSON calls.
        return new ApiRequest.Builder<TokenResponse>().setUrl(TOKEN_PATH + "/2fa/challenge").setMethod(HttpMethod.POST)
                .addHeader("Authorization", "Bearer " + AuthSession.getInstance().getSessionKey())
                .setBody(params).setResponseType(TokenResponse.class).build();
    }

    static ApiRequest<UserLostPasswordResponse> lostPassword(UserLostPasswordRequest request) {
        return new ApiRequest.Builder<UserLostPasswordResponse>().setUrl("/consumer-api/v1/account/forgotPassword")
                .setMethod(HttpMethod.POST).addHeader("content-type", "application/json; charset=UTF-8")
                .setBody(request).setResponseType(UserLostPasswordResponse.class).build();
    }

    static ApiRequest<ServiceResponse> send(String events) {
        // The only call here that sets its client explicitly: the auth client, whose cache use is
        // off.
        return new ApiRequest.Builder<ServiceResponse>().setUrl("/logging").setMethod(HttpMethod.POST)
                .addHeader("content-type", "application/json; charset=UTF-8")
                .setBody(events).setResponseType(ServiceResponse.class).setClient(ApiClients.getInstance().getAuthClient()).build();
    }

    private static ApiRequest<LoginResponse> tokenCall(ArrayMap<String, String> params) {
        return new ApiRequest.Builder<LoginResponse>().setUrl(TOKEN_PATH).setMethod(HttpMethod.POST)
                .addHeader("Accept", "application/json").setBody(params).setResponseType(LoginResponse.class).build();
    }
}
