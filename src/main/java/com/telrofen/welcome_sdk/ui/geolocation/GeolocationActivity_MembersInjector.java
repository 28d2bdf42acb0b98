/*
 * Injects a GeolocationPresenter into the mPresenter field of a GeolocationActivity, as a dagger
 * MembersInjector. The untyped injectMembers casts its argument and delegates to the typed
 * overload. That overload takes a presenter from mPresenterProvider and passes it to the static
 * injectMPresenter, which does the assignment. The static counters previous and state are shared
 * by all instances and updated on every call.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeolocationActivity_MembersInjector implements MembersInjector {
   // Opaque call counters; odd/even results select the failing branches
   private static int previous;
   private static int state = 1;
   private final Provider<GeolocationPresenter> mPresenterProvider;

   public GeolocationActivity_MembersInjector(Provider<GeolocationPresenter> mPresenterProvider) {
      this.mPresenterProvider = mPresenterProvider;
   }

   public static MembersInjector<GeolocationActivity> create(Provider<GeolocationPresenter> mPresenterProvider) {
      GeolocationActivity_MembersInjector injector = new GeolocationActivity_MembersInjector(mPresenterProvider);
      state = (previous + 59) % 128;
      return injector;
   }

   public static void injectMPresenter(GeolocationActivity instance, GeolocationPresenter mPresenter) {
      // The chained assignment stores the new counter in state and also keeps it in a local, from
      // which previous is derived after the field is set.
      int counter = state = (previous + 21) % 128;
      instance.mPresenter = mPresenter;
      previous = (counter + 29) % 128;
   }

   @Override
   public final void injectMembers(Object instance) {
      int next = previous + 45;
      state = next % 128;
      int parity = next % 2;
      injectMembers((GeolocationActivity) instance);
      if (parity == 0) {
         int crash = 16 / 0;
      }
   }

   public final void injectMembers(GeolocationActivity instance) {
      int next = state + 23;
      previous = next % 128;
      if (next % 2 != 0) {
         injectMPresenter(instance, this.mPresenterProvider.get());
         int crash = 21 / 0;
      } else {
         injectMPresenter(instance, this.mPresenterProvider.get());
      }
   }
}
