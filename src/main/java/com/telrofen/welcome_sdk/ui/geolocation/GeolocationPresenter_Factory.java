/*
 * Creates GeolocationPresenter objects from a provider of IncodeWelcomeRepository and a provider
 * of GeolocationContract.View. get() calls createPresenter(), which pulls one value from each
 * provider and passes them to the static newInstance, where the constructor is invoked. The static
 * create wraps the two providers in a new factory. Both static counters are shared across
 * instances and threads without synchronization, so the branch a call takes depends on the calls
 * made before it.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class GeolocationPresenter_Factory implements c_2 {
   // Opaque call counters; odd/even results select the failing branches
   private static int state = 1;
   private static int previous;
   private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;
   private final Provider<GeolocationContract.View> viewProvider;

   public GeolocationPresenter_Factory(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider, Provider<GeolocationContract.View> viewProvider) {
      this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
      this.viewProvider = viewProvider;
   }

   public static GeolocationPresenter_Factory create(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider, Provider<GeolocationContract.View> viewProvider) {
      GeolocationPresenter_Factory factory = new GeolocationPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
      state = (previous + 37) % 128;
      return factory;
   }

   public static GeolocationPresenter newInstance(IncodeWelcomeRepository iIncodeWelcomeRepository, GeolocationContract.View view) {
      GeolocationPresenter presenter = new GeolocationPresenter(iIncodeWelcomeRepository, view);
      state = (previous + 75) % 128;
      return presenter;
   }

   @Override
   public final Object get() {
      int next = state + 115;
      previous = next % 128;
      GeolocationPresenter presenter;
      if (next % 2 != 0) {
         presenter = this.createPresenter();
         int crash = 92 / 0;
      } else {
         presenter = this.createPresenter();
      }

      return presenter;
   }

   public final GeolocationPresenter createPresenter() {
      // Example: after create() with previous 0, state is 37, so next is 114, which is even, and
      // the presenter is built; newInstance then sets state to (114 + 75) % 128 = 61.
      int next = state + 77;
      previous = next % 128;
      if (next % 2 != 0) {
         newInstance(this.mIncodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
         throw null;
      }
      GeolocationPresenter presenter = newInstance(this.mIncodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
      // Continuing the example, after is 61 + 125 = 186, which is even, so the presenter is
      // returned.
      int after = state + 125;
      previous = after % 128;
      if (after % 2 != 0) {
         throw null;
      }
      return presenter;
   }
}
