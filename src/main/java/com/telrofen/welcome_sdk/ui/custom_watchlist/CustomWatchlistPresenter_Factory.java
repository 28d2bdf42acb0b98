/*
 * Builds CustomWatchlistPresenter objects from a repository provider and a view provider. get()
 * delegates to createPresenter(), which fetches one IncodeWelcomeRepository and one
 * CustomWatchlistContract.View. It passes them to the static newInstance, the only place in this
 * class that calls the presenter constructor. create and newInstance can also be called directly,
 * and every method advances the shared static counters modulo 128.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class CustomWatchlistPresenter_Factory implements c_2 {
   // Opaque call counters; odd/even results select the throwing branches
   private static int previous;
   private static int state = 1;
   private final Provider<IncodeWelcomeRepository> repositoryProvider;
   private final Provider<CustomWatchlistContract.View> viewProvider;

   public CustomWatchlistPresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<CustomWatchlistContract.View> viewProvider) {
      this.repositoryProvider = repositoryProvider;
      this.viewProvider = viewProvider;
   }

   public static CustomWatchlistPresenter_Factory create(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<CustomWatchlistContract.View> viewProvider) {
      CustomWatchlistPresenter_Factory factory = new CustomWatchlistPresenter_Factory(repositoryProvider, viewProvider);
      state = (previous + 5) % 128;
      return factory;
   }

   public static CustomWatchlistPresenter newInstance(IncodeWelcomeRepository repository, CustomWatchlistContract.View view) {
      CustomWatchlistPresenter presenter = new CustomWatchlistPresenter(repository, view);
      state = (previous + 91) % 128;
      return presenter;
   }

   @Override
   public final Object get() {
      int next = previous + 35;
      state = next % 128;
      if (next % 2 == 0) {
         this.createPresenter();
         throw null;
      }
      return this.createPresenter();
   }

   public final CustomWatchlistPresenter createPresenter() {
      // Example: get() with previous 0 leaves state at 35, so next is 78, which is even, and the
      // lower return builds the presenter.
      int next = state + 43;
      previous = next % 128;
      if (next % 2 != 0) {
         newInstance(this.repositoryProvider.get(), this.viewProvider.get());
         throw null;
      }
      // Java evaluates arguments left to right, so the repository is fetched before the view; a
      // provider with side effects sees that order.
      return newInstance(this.repositoryProvider.get(), this.viewProvider.get());
   }
}
