/*
 * Receives a route lookup for the driver leg and passes the route to its DriverRouteSource only
 * when the response reports success. The response is cast to RouteResponse.
 */
package br.com.bravono.ride.request.service;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.route.RouteResponse;

final class DriverRouteCallback
        implements ResponseCallback
{
   private final RidePoolingService.DriverRouteSource source;

   private DriverRouteCallback (RidePoolingService.DriverRouteSource source)
   {
      this.source = source;
   }

   public static ResponseCallback create (RidePoolingService.DriverRouteSource source)
   {
      return new DriverRouteCallback(source);
   }

   @Override public void onResponse (ApiResponse response)
   {
      RouteResponse routeResponse = (RouteResponse) response;
      // A failed lookup leaves the source's previous route in place, and the next one-minute tick
      // tries again.
      if (routeResponse.isSuccess())
      {
         source.setDriverRoute(routeResponse.route);
      }
   }
}
