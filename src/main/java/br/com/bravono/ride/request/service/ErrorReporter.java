/*
 * Error handler for the pickup-route timer that passes each error to CrashReporter.logException;
 * one stateless instance is shared through getInstance.
 */
package br.com.bravono.ride.request.service;

import br.com.bravono.utils.core.CrashReporter;

import io.reactivex.functions.Consumer;

final class ErrorReporter
        implements Consumer
{
   private static final ErrorReporter INSTANCE = new ErrorReporter();

   private ErrorReporter ()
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
