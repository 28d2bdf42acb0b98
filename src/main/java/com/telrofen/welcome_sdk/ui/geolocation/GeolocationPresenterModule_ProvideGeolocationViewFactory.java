/*
 * Provides the GeolocationContract.View held by a GeolocationPresenterModule. get() calls
 * provideView(), which passes the stored module to the static provideGeolocationView. That method
 * returns e_2.e applied to the module's view. Each step updates the shared counters state and
 * previous.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import ta0.c_2;
import ta0.e_2;

public final class GeolocationPresenterModule_ProvideGeolocationViewFactory implements c_2 {
   // Opaque call counters; odd/even results select the throwing branches
   private static int state = 1;
   private static int previous;
   private final GeolocationPresenterModule module;

   public GeolocationPresenterModule_ProvideGeolocationViewFactory(GeolocationPresenterModule module) {
      this.module = module;
   }

   public static GeolocationPresenterModule_ProvideGeolocationViewFactory create(GeolocationPresenterModule module) {
      GeolocationPresenterModule_ProvideGeolocationViewFactory factory = new GeolocationPresenterModule_ProvideGeolocationViewFactory(module);
      state = (previous + 61) % 128;
      return factory;
   }

   public static GeolocationContract.View provideGeolocationView(GeolocationPresenterModule module) {
      previous = (state + 99) % 128;
      GeolocationContract.View view = e_2.e(module.provideGeolocationView());
      state = (previous + 51) % 128;
      return view;
   }

   @Override
   public final Object get() {
      previous = (state + 69) % 128;
      GeolocationContract.View view = this.provideView();
      previous = (state + 97) % 128;
      return view;
   }

   public final GeolocationContract.View provideView() {
      // Example: after create() with previous 0, state is 61, so next is 172, which is even, and
      // the lower return hands back the view.
      int next = state + 111;
      previous = next % 128;
      if (next % 2 != 0) {
         provideGeolocationView(this.module);
         throw null;
      }
      return provideGeolocationView(this.module);
   }
}
