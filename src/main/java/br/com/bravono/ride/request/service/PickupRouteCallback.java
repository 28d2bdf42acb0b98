/*
 * Receives a route lookup for the pickup leg and passes the route to its PickupRouteSource only
 * when the response reports success. The response is cast to RouteResponse.
 */
package br.com.bravono.ride.request.service;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.route.RouteResponse;

final class PickupRouteCallback
        implements ResponseCallback
{
   private final RidePoolingService.PickupRouteSource source;

   private PickupRouteCallback (RidePoolingService.PickupRouteSource source)
   {
      this.source = source;
   }

   public static ResponseCallback create (RidePoolingService.PickupRouteSource source)
   {
      return new PickupRouteCallback(source);
   }

   @Override public void onResponse (ApiResponse response)
   {
      RouteResponse routeResponse = (RouteResponse) response;
      // A failed lookup leaves the source's previous route in place, and the next two-minute tick
      // tries again.
      if (routeResponse.isSuccess())
      {
         source.setRoute(routeResponse.route);
      }
   }
}
