/*
 * Sets the presenter field of a CustomWatchlistActivity from a Provider of
 * CustomWatchlistPresenter, as a dagger MembersInjector. The untyped injectMembers casts its
 * argument and delegates to the typed overload. That overload takes one presenter from the
 * provider and passes it to the static injectPresenter, which does the field assignment. Each
 * method also advances the two static counters, which are shared by every instance of the class.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomWatchlistActivity_MembersInjector implements MembersInjector {
   // Opaque call counters; odd/even results select the throwing branches
   private static int lastState;
   private static int state = 1;
   /**
    * The typed injectMembers reads this provider once per call, so each injection gets whatever
    * the provider returns at that moment.
    */
   private final Provider<CustomWatchlistPresenter> presenterProvider;

   public CustomWatchlistActivity_MembersInjector(Provider<CustomWatchlistPresenter> presenterProvider) {
      this.presenterProvider = presenterProvider;
   }

   public static MembersInjector<CustomWatchlistActivity> create(Provider<CustomWatchlistPresenter> presenterProvider) {
      CustomWatchlistActivity_MembersInjector injector = new CustomWatchlistActivity_MembersInjector(presenterProvider);
      // With the initial values, state 1 gives lastState (1 + 21) % 128 = 22; the modulo keeps
      // both counters within 0..127.
      lastState = (state + 21) % 128;
      return injector;
   }

   public static void injectPresenter(CustomWatchlistActivity instance, CustomWatchlistPresenter presenter) {
      int next = lastState + 39;
      int counter = next % 128;
      state = counter;
      if (next % 2 == 0) {
         instance.presenter = presenter;
         throw null;
      }
      instance.presenter = presenter;
      counter += 117;
      lastState = counter % 128;
      if (counter % 2 != 0) {
         throw null;
      }
   }

   @Override
   public final void injectMembers(Object instance) {
      int next = lastState + 87;
      state = next % 128;
      int parity = next % 2;
      // An argument that is not a CustomWatchlistActivity fails this cast with a
      // ClassCastException before any field is set.
      injectMembers((CustomWatchlistActivity) instance);
      if (parity == 0) {
         throw null;
      }
   }

   public final void injectMembers(CustomWatchlistActivity instance) {
      lastState = (state + 21) % 128;
      injectPresenter(instance, this.presenterProvider.get());
      state = (lastState + 103) % 128;
   }
}
