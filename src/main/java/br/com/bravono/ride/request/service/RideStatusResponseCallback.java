/*
 * Holds the RideStatusCallback that was current when a status request was sent, and routes the
 * response back into the service's handleStatusResponse after casting it to RideInfoResponse.
 * Because the callback is captured at send time, the answer reaches it even if the provider has
 * since returned a different one.
 */
package br.com.bravono.ride.request.service;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.ride.RideInfoResponse;

final class RideStatusResponseCallback
        implements ResponseCallback
{
   private final RidePoolingService service;
   private final RidePoolingService.RideStatusCallback callback;

   private RideStatusResponseCallback (RidePoolingService service,
           RidePoolingService.RideStatusCallback callback)
   {
      this.service = service;
      this.callback = callback;
   }

   public static ResponseCallback create (RidePoolingService service,
           RidePoolingService.RideStatusCallback callback)
   {
      return new RideStatusResponseCallback(service, callback);
   }

   @Override public void onResponse (ApiResponse response)
   {
      service.handleStatusResponse(callback, (RideInfoResponse) response);
   }
}
