/*
 * Subscriber for the service's two-minute route timer; it casts each tick to Long and forwards it
 * to onPickupRouteTick.
 */
package br.com.bravono.ride.request.service;

import io.reactivex.functions.Consumer;

final class PickupTickConsumer
        implements Consumer
{
   private final RidePoolingService service;

   private PickupTickConsumer (RidePoolingService service)
   {
      this.service = service;
   }

   public static Consumer create (RidePoolingService service)
   {
      return new PickupTickConsumer(service);
   }

   @Override public void accept (Object tick) throws Exception
   {
      service.onPickupRouteTick((Long) tick);
   }
}
