/*
 * Supplies the CustomWatchlistContract.View that a CustomWatchlistPresenterModule provides. get()
 * calls provideView(), which passes the stored module to the static provideCustomWatchlistView.
 * That method asks the module for its view and returns the result of e_2.e applied to it. The
 * static create builds the factory, and every method also steps the shared static counters
 * previous and state, whose parity decides which branch runs.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import ta0.c_2;
import ta0.e_2;

public final class CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory implements c_2 {
   // Opaque call counters; odd/even results select the throwing branches
   private static int previous;
   private static int state = 1;
   private final CustomWatchlistPresenterModule module;

   public CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory(CustomWatchlistPresenterModule module) {
      this.module = module;
   }

   public static CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory create(CustomWatchlistPresenterModule module) {
      CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory factory = new CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory(module);
      int next = previous + 5;
      state = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return factory;
   }

   public static CustomWatchlistContract.View provideCustomWatchlistView(CustomWatchlistPresenterModule module) {
      int next = state + 61;
      previous = next % 128;
      int parity = next % 2;
      // The module is asked on every call, and nothing in this class caches the view it returns.
      CustomWatchlistContract.View view = e_2.e(module.provideCustomWatchlistView());
      if (parity != 0) {
         throw null;
      }
      return view;
   }

   @Override
   public final Object get() {
      state = (previous + 99) % 128;
      CustomWatchlistContract.View view = this.provideView();
      int next = state + 81;
      previous = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return view;
   }

   public final CustomWatchlistContract.View provideView() {
      // Example: with previous 0, next is 79, which is odd, so the lower path returns the view.
      int next = previous + 79;
      state = next % 128;
      if (next % 2 == 0) {
         provideCustomWatchlistView(this.module);
         throw null;
      }
      CustomWatchlistContract.View view = provideCustomWatchlistView(this.module);
      state = (previous + 9) % 128;
      return view;
   }
}
