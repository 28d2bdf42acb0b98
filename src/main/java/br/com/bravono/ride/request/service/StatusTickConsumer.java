/*
 * Subscriber for the service's 10-second status timer; it casts each tick to Long and forwards it
 * to onStatusTick.
 */
package br.com.bravono.ride.request.service;

import io.reactivex.functions.Consumer;

final class StatusTickConsumer
        implements Consumer
{
   private final RidePoolingService service;

   private StatusTickConsumer (RidePoolingService service)
   {
      this.service = service;
   }

   public static Consumer create (RidePoolingService service)
   {
      return new StatusTickConsumer(service);
   }

   @Override public void accept (Object tick) throws Exception
   {
      service.onStatusTick((Long) tick);
   }
}
