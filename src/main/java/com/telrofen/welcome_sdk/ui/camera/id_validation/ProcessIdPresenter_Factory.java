/*
 * Builds ProcessIdPresenter objects from two providers. get calls createPresenter, which takes a
 * repository and a view from the providers and passes both to newInstance, the only place here
 * that calls the constructor. Because the providers are queried on every call, each get builds a
 * new presenter from fresh provider results. The static counters are shared by all factories of
 * this class, and each update keeps them between 0 and 127.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class ProcessIdPresenter_Factory implements c_2 {
  // Counters that drive the parity-based branches below.
  private static int cancelState;
  private static int checkState = 1;
  /**
   * Supplies the repository, which is the constructor's first argument.
   */
  private final Provider<IncodeWelcomeRepository> repoProvider;
  /**
   * Supplies the view, which is the constructor's second argument.
   */
  private final Provider<ProcessIdContract.View> viewProvider;

  public ProcessIdPresenter_Factory(Provider<IncodeWelcomeRepository> repoProvider, Provider<ProcessIdContract.View> viewProvider) {
    this.repoProvider = repoProvider;
    this.viewProvider = viewProvider;
  }

  public static ProcessIdPresenter_Factory create(Provider<IncodeWelcomeRepository> repoProvider, Provider<ProcessIdContract.View> viewProvider) {
    ProcessIdPresenter_Factory processIdPresenter_Factory = new ProcessIdPresenter_Factory(repoProvider, viewProvider);
    // With checkState still at its initial 1, i is 124 and even, so cancelState becomes 124 and
    // the factory is returned.
    int i = checkState + 123;
    cancelState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return processIdPresenter_Factory;
  }

  /**
   * Can be called directly when a repository and a view are already at hand, without any
   * providers.
   */
  public static ProcessIdPresenter newInstance(IncodeWelcomeRepository repo, ProcessIdContract.View view) {
    ProcessIdPresenter processIdPresenter = new ProcessIdPresenter(repo, view);
    checkState = (cancelState + 49) % 128;
    return processIdPresenter;
  }

  @Override
  public final Object get() {
    int i = cancelState + 83;
    checkState = i % 128;
    if (i % 2 == 0) {
      createPresenter();
      throw null;
    }
    ProcessIdPresenter createPresenter = createPresenter();
    int i1 = cancelState + 93;
    checkState = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
    return createPresenter;
  }

  public final ProcessIdPresenter createPresenter() {
    int i = cancelState + 125;
    checkState = i % 128;
    if (i % 2 == 0) {
      newInstance(this.repoProvider.get(), this.viewProvider.get());
      throw null;
    }
    // Java evaluates arguments left to right, so the repository provider is always called before
    // the view provider.
    ProcessIdPresenter newInstance = newInstance(this.repoProvider.get(), this.viewProvider.get());
    int i1 = checkState + 77;
    cancelState = i1 % 128;
    if (i1 % 2 != 0) {
      int i2 = 39 / 0;
    }
    return newInstance;
  }
}
