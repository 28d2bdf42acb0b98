/*
 * Parses the directions reply into a Route only when the status is 200 and the envelope has at
 * least one route. isSuccess then also requires that route was set. So a 200 whose payload is
 * unreadable or has no routes still counts as a failure.
 */
package br.com.bravono.endpoints.route;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.directions.RouteEnvelope;
import br.com.bravono.models.Route;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;

/**
 * The driving route between two points, from the directions payload's first route.
 */
public class RouteResponse extends ApiResponse {

    public Route route;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == HttpURLConnection.HTTP_OK) {
            RouteEnvelope envelope = ParserUtil.fromJson(body, RouteEnvelope.class);
            if (envelope != null && envelope.response != null && envelope.response.routes != null
                    && envelope.response.routes.length > 0) {
                route = new Route(envelope);
            }
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && route != null;
    }
}
