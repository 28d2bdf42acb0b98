/*
 * Subscriber for the service's one-minute driver-route timer; it casts each emitted tick to Long
 * and forwards it to onDriverRouteTick.
 */
package br.com.bravono.ride.request.service;

import io.reactivex.functions.Consumer;

final class DriverRouteTickConsumer
        implements Consumer
{
   private final RidePoolingService service;

   private DriverRouteTickConsumer (RidePoolingService service)
   {
      this.service = service;
   }

   public static Consumer create (RidePoolingService service)
   {
      return new DriverRouteTickConsumer(service);
   }

   @Override public void accept (Object tick) throws Exception
   {
      service.onDriverRouteTick((Long) tick);
   }
}
