/*
 * Error handler for the driver-route timer that passes each error to CrashReporter.logException;
 * one stateless instance is shared through getInstance.
 */
package br.com.bravono.ride.request.service;

import br.com.bravono.utils.core.CrashReporter;

import io.reactivex.functions.Consumer;

final class ThrowableLogger
        implements Consumer
{
   private static final ThrowableLogger INSTANCE = new ThrowableLogger();

   private ThrowableLogger ()
   {
   }

   public static Consumer getInstance ()
   {
      return INSTANCE;
   }

   @Override public void accept (Object throwable)
   {
      CrashReporter.logException((Throwable) throwable);
   }
}
