/*
 * Builds the dependency graph that hands out the delayed-onboarding repositories. A Builder
 * collects a DelayedOnboardingRepositoryModule and a required BaseComponent, and build() passes
 * both to DelayedOnboardingRepositoryComponentImpl. Its constructor runs initialize, which wraps
 * the BaseComponent's database and application accessors in small Provider adapters and feeds them
 * into the module's factories. Each getter then reads from one of those providers, except the
 * face-match getter, which builds a new repository from the BaseComponent on each call. Every
 * class keeps its own static counters, shared by all instances and advanced on each call.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;

import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import javax.inject.Provider;

import ta0.b_2;
import ta0.e_2;

public final class DaggerDelayedOnboardingRepositoryComponent {
  // Call counters; their parity decides which branch each method takes.
  private static int stateA = 1;

  private static int stateB;

  private DaggerDelayedOnboardingRepositoryComponent() {
  }

  public static Builder builder() {
    Builder builder = new Builder();
    // With the counters at their starting values, stateB is 0, so stateA becomes (0 + 71) % 128 =
    // 71.
    stateA = (stateB + 71) % 128;
    return builder;
  }

  public static final class Builder {
    private static int stateA = 1;

    private static int stateB;

    /**
     * Stays null unless the setter is called; build() then falls back to a default-constructed
     * module.
     */
    private DelayedOnboardingRepositoryModule module;

    /**
     * No default exists for this field; build() passes it to e_2.a together with
     * BaseComponent.class before anything is constructed.
     */
    private BaseComponent component;

    /**
     * Stores the module as returned by e_2.b and returns this so calls can be chained; a second
     * call replaces the earlier module.
     */
    public final Builder delayedOnboardingRepositoryModule(final DelayedOnboardingRepositoryModule module) {
      stateB = (stateA + 29) % 128;
      this.module = e_2.b(module);
      stateA = (stateB + 119) % 128;
      return this;
    }

    public final Builder baseComponent(final BaseComponent component) {
      stateB = (stateA + 33) % 128;
      this.component = e_2.b(component);
      int m = stateA + 97;
      stateB = m % 128;
      if (m % 2 != 0) {
        throw null;
      }
      return this;
    }

    /**
     * Only baseComponent has to be supplied before calling this, since a missing module is
     * replaced by new DelayedOnboardingRepositoryModule().
     */
    public final DelayedOnboardingRepositoryComponent build() {
      stateB = (stateA + 21) % 128;
      if (module == null) {
        this.module = new DelayedOnboardingRepositoryModule();
        stateA = (stateB + 87) % 128;
      }
      e_2.a(component, BaseComponent.class);
      return new DelayedOnboardingRepositoryComponentImpl(module, component);
    }
  }

  public static final class DelayedOnboardingRepositoryComponentImpl implements DelayedOnboardingRepositoryComponent {
    private static int stateA = 1;

    private static int stateB;

    /**
     * Kept after initialize because getFaceMatchModuleRepository reads the database from it on
     * every call.
     */
    private final BaseComponent baseComponent;

    private final DelayedOnboardingRepositoryComponentImpl self = this;

    /**
     * These provider fields are assigned only in initialize, which the constructor runs, so they
     * are set before any getter can be called.
     */
    private Provider<Application> applicationProvider;

    private Provider<DelayedOnboardingRepository> delayedOnboardingRepositoryProvider;

    private Provider<DelayedOnboardingDatabase> delayedOnboardingDatabaseProvider;

    private Provider<SelfieScanModuleRepository> selfieScanModuleRepositoryProvider;

    private Provider<IdScanModuleRepository> idScanModuleRepositoryProvider;

    private Provider<ProcessIdModuleRepository> processIdModuleRepositoryProvider;

    private Provider<DocumentScanModuleRepository> documentScanModuleRepositoryProvider;

    /**
     * baseComponent is stored before initialize runs, and initialize receives the same component,
     * so both paths read from one source.
     */
    public DelayedOnboardingRepositoryComponentImpl(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModuleParam,
        BaseComponent baseComponentParam) {
      this.baseComponent = baseComponentParam;
      initialize(delayedOnboardingRepositoryModuleParam, baseComponentParam);
    }

    @Override
    public final DelayedOnboardingRepository getDelayedOnboardingRepository() {
      int m = stateA + 5;
      stateB = m % 128;
      DelayedOnboardingRepository delayedOnboardingRepository1;
      if (m % 2 != 0) {
        delayedOnboardingRepository1 = delayedOnboardingRepositoryProvider.get();
        int i2 = 25 / 0;
      } else {
        delayedOnboardingRepository1 = delayedOnboardingRepositoryProvider.get();
      }
      stateB = (stateA + 77) % 128;
      return delayedOnboardingRepository1;
    }

    @Override
    public final SelfieScanModuleRepository getSelfieScanModuleRepository() {
      int i = 2;
      int m = stateB;
      stateA = (m + 99) % 128;
      SelfieScanModuleRepository selfieScanModuleRepository1 = selfieScanModuleRepositoryProvider.get();
      int m1 = stateB + 121;
      stateA = m1 % 128;
      if (m1 % i != 0) {
        return selfieScanModuleRepository1;
      }
      int i1 = 0;
      int i2 = 47 / i1;
      return selfieScanModuleRepository1;
    }

    /**
     * Fetches from the provider with no branch; starting from stateA = 1, stateB becomes (1 + 93)
     * % 128 = 94 before the fetch.
     */
    @Override
    public final IdScanModuleRepository getIdScanModuleRepository() {
      int m1 = stateA;
      stateB = (m1 + 93) % 128;
      IdScanModuleRepository idScanModuleRepository1 = idScanModuleRepositoryProvider.get();
      stateB = (stateA + 53) % 128;
      return idScanModuleRepository1;
    }

    @Override
    public final ProcessIdModuleRepository getProcessIdModuleRepository() {
      int m = stateA + 5;
      stateB = m % 128;
      if (m % 2 != 0) {
        ProcessIdModuleRepository processIdModuleRepository1 = processIdModuleRepositoryProvider.get();
        throw null;
      }
      return processIdModuleRepositoryProvider.get();
    }

    @Override
    public final DocumentScanModuleRepository getDocumentScanModuleRepository() {
      // Routes through dispatch with this as the only element of the array; dispatch ignores its
      // three int arguments.
      return (DocumentScanModuleRepository) dispatch(new Object[]{this}, -1580294060, 1580294060,
          System.identityHashCode(this));
    }

    /**
     * Whatever the int arguments, this returns the result of provideDocumentScanRepository for the
     * given array.
     */
    public static Object dispatch(Object[] _params, int _trueReferenceCount, int _falseReferenceCount, int callCount) {
      return provideDocumentScanRepository(_params);
    }

    /**
     * _params[0] must be a DelayedOnboardingRepositoryComponentImpl; any other type there makes
     * the cast throw ClassCastException.
     */
    private static Object provideDocumentScanRepository(Object[] _params) {
      DelayedOnboardingRepositoryComponentImpl delayedOnboardingRepositoryComponentImpl = (DelayedOnboardingRepositoryComponentImpl) _params[0];
      stateA = (stateB + 53) % 128;
      DocumentScanModuleRepository documentScanModuleRepository1 = delayedOnboardingRepositoryComponentImpl.documentScanModuleRepositoryProvider.get();
      int m1 = stateA + 63;
      stateB = m1 % 128;
      if (m1 % 2 != 0) {
        throw null;
      }
      return documentScanModuleRepository1;
    }

    @Override
    public final FaceMatchModuleRepository getFaceMatchModuleRepository() {
      // Not served by a provider: a new FaceMatchModuleRepository is built on every call, from the
      // database returned by baseComponent and passed through e_2.d.
      FaceMatchModuleRepository faceMatchModuleRepository1 = new FaceMatchModuleRepository(e_2.d(baseComponent.getDelayedOnboardingDatabase()));
      stateA = (stateB + 33) % 128;
      return faceMatchModuleRepository1;
    }

    /**
     * The database and application providers are created first because the factories below take
     * them as arguments; moving them later would hand null into every factory.
     */
    private void initialize(final DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModuleParam,
        final BaseComponent baseComponentParam) {
      delayedOnboardingDatabaseProvider = new GetDelayedOnboardingDatabaseProvider(baseComponentParam);
      applicationProvider = new GetApplicationProvider(baseComponentParam);
      // The main repository factory takes both the database and the application provider; the four
      // module repositories below take only the database provider.
      delayedOnboardingRepositoryProvider = b_2.c(DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory.create(delayedOnboardingRepositoryModuleParam, delayedOnboardingDatabaseProvider, applicationProvider));
      // Each factory result is passed through b_2.c before being stored, and the getters read only
      // these stored providers.
      selfieScanModuleRepositoryProvider = b_2.c(DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory.create(delayedOnboardingRepositoryModuleParam, delayedOnboardingDatabaseProvider));
      idScanModuleRepositoryProvider = b_2.c(DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory.create(delayedOnboardingRepositoryModuleParam, delayedOnboardingDatabaseProvider));
      processIdModuleRepositoryProvider = b_2.c(DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory.create(delayedOnboardingRepositoryModuleParam, delayedOnboardingDatabaseProvider));
      documentScanModuleRepositoryProvider = b_2.c(DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory.create(delayedOnboardingRepositoryModuleParam, delayedOnboardingDatabaseProvider));
      stateB = (stateA + 97) % 128;
    }

    /**
     * Adapts BaseComponent.getDelayedOnboardingDatabase to the Provider interface, so the
     * factories can ask for the database through get().
     */
    public static final class GetDelayedOnboardingDatabaseProvider implements Provider<DelayedOnboardingDatabase> {
      private static int stateA;

      private static int stateB = 1;

      private final BaseComponent component;

      /**
       * Keeps only the component; the database is requested from it again on each get() instead of
       * being stored here.
       */
      public GetDelayedOnboardingDatabaseProvider(BaseComponent componentParam) {
        this.component = componentParam;
      }

      @Override
      public final DelayedOnboardingDatabase get() {
        int i = stateA + 85;
        stateB = i % 128;
        if (i % 2 == 0) {
          getDatabase();
          throw null;
        }
        DelayedOnboardingDatabase delayedOnboardingDatabase = getDatabase();
        int i1 = stateA + 25;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
          int i2 = 87 / 0;
        }
        return delayedOnboardingDatabase;
      }

      /**
       * Asks the component for its database and returns it as passed through e_2.d.
       */
      private DelayedOnboardingDatabase getDatabase() {
        int m1 = stateA + 115;
        stateB = m1 % 128;
        DelayedOnboardingDatabase delayedOnboardingDatabase;
        if (m1 % 2 == 0) {
          delayedOnboardingDatabase = e_2.d(component.getDelayedOnboardingDatabase());
          int i = 17 / 0;
        } else {
          delayedOnboardingDatabase = e_2.d(component.getDelayedOnboardingDatabase());
        }
        return delayedOnboardingDatabase;
      }
    }

    /**
     * Does the same as the database provider, but for BaseComponent.getApplication, which only the
     * main repository factory uses.
     */
    public static final class GetApplicationProvider implements Provider<Application> {
      private static int stateA = 1;

      private static int stateB;

      private final BaseComponent component;

      public GetApplicationProvider(BaseComponent componentParam) {
        this.component = componentParam;
      }

      @Override
      public final Application get() {
        int m = stateB + 25;
        stateA = m % 128;
        if (m % 2 == 0) {
          getApplication();
          throw null;
        }
        return getApplication();
      }

      /**
       * Asks the component for the Application and returns it as passed through e_2.d; nothing is
       * stored between calls.
       */
      private Application getApplication() {
        int m = stateA;
        stateB = (m + 29) % 128;
        Application application1 = e_2.d(component.getApplication());
        int m1 = stateB + 115;
        stateA = m1 % 128;
        if (m1 % 2 == 0) {
          throw null;
        }
        return application1;
      }
    }
  }
}
