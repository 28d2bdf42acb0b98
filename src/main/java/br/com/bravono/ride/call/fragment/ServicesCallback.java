/*
 * Holds the ride request, position and accuracy of one services request until its reply arrives,
 * so that onServicesLoaded can act on, or resend, that same request.
 */
package br.com.bravono.ride.call.fragment;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.AroundCarsResponse;
import br.com.bravono.models.RideRequest;

import com.google.android.gms.maps.model.LatLng;

final class ServicesCallback implements ResponseCallback {
    private final ServiceFilterViewPagerFragment fragment;
    private final RideRequest request;
    private final LatLng latLng;
    /**
     * Holds the minimumAccuracy value that requestServices passes in.
     */
    private final float zoom;

    private ServicesCallback(ServiceFilterViewPagerFragment fragment, RideRequest request,
                             LatLng latLng, float zoom) {
        this.fragment = fragment;
        this.request = request;
        this.latLng = latLng;
        this.zoom = zoom;
    }

    public static ResponseCallback create(ServiceFilterViewPagerFragment fragment,
                                          RideRequest request, LatLng latLng, float zoom) {
        return new ServicesCallback(fragment, request, latLng, zoom);
    }

    @Override
    public void onResponse(final ApiResponse result) {
        // The cast assumes the endpoint delivers an AroundCarsResponse; any other ApiResponse type
        // throws ClassCastException here.
        fragment.onServicesLoaded(request, latLng, zoom, (AroundCarsResponse) result);
    }
}
