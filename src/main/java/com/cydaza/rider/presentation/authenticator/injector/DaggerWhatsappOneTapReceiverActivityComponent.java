/*
 * Builds the dependency graph for the one-tap receiver screen and gives the activity a view-model
 * factory. The Builder takes the activity and a DevPreviewDependencies parent. In build() it
 * passes each to ta0.e_2.a with its class, then creates the component with new ReceiverModule and
 * ViewModelModule instances. The component wires its providers in a chain: the receiver profile
 * comes from the parent, the interactor provider wraps the profile provider, and the view-model
 * provider wraps the interactor provider. inject() builds a factory over a one-entry map keyed by
 * WhatsappOneTapViewModel and hands it to ViewModelInjector.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity;
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

import javax.inject.Provider;

import dependencies.DevPreviewDependencies;
import injection.ViewModelInjector;
import onetap.ReceiverInteractor;
import onetap.ReceiverProfile;
import onetapinjection.ReceiverModule;
import onetapinjection.ReceiverProviderFactory;
import viewmodel.ViewModelFactory;

public final class DaggerWhatsappOneTapReceiverActivityComponent {
    /**
     * Starts an empty builder, so bindActivity and parentComponent must both be called before
     * build().
     */
    public static WhatsappOneTapReceiverActivityComponent.Builder builder() {
        return new Builder(null);
    }

    private DaggerWhatsappOneTapReceiverActivityComponent() {
    }

    public static final class Builder implements WhatsappOneTapReceiverActivityComponent.Builder {
        public WhatsappOneTapReceiverActivity bindActivity;
        public DevPreviewDependencies parentComponent;

        private Builder() {
        }

        // Access-marker constructor used by the generated component.
        public Builder(WhatsappComponentAccess access) {
            this();
        }

        @Override
        public Builder bindActivity(WhatsappOneTapReceiverActivity bindActivity) {
            // Keeps the activity as returned by ta0.e_2.b and returns the builder itself so the
            // setter calls can be chained.
            this.bindActivity = ta0.e_2.b(bindActivity);
            return this;
        }

        @Override
        public Builder parentComponent(DevPreviewDependencies parentComponent) {
            this.parentComponent = ta0.e_2.b(parentComponent);
            return this;
        }

        @Override
        public WhatsappOneTapReceiverActivityComponent build() {
            // Each required input goes to ta0.e_2.a with its expected class before any module or
            // provider is created.
            ta0.e_2.a(this.parentComponent, DevPreviewDependencies.class);
            ta0.e_2.a(this.bindActivity, WhatsappOneTapReceiverActivity.class);
            // Every build makes new module instances, so each component owns its own
            // ReceiverModule and ViewModelModule; the trailing null fills the access-marker
            // parameter.
            return new WhatsappOneTapReceiverActivityComponentImpl(new ReceiverModule(), new ViewModelModule(), this.parentComponent, this.bindActivity, null);
        }
    }

    public static final class WhatsappOneTapReceiverActivityComponentImpl implements WhatsappOneTapReceiverActivityComponent {
        /**
         * These fields start null and are filled only by initialize(), where the profile provider
         * feeds the interactor provider and the interactor provider feeds the view-model provider.
         */
        public ta0.f_2<ReceiverInteractor> interactorProvider;
        public ta0.f_2<ReceiverProfile> profileProvider;
        public ta0.f_2<ViewModel> viewModelProvider;
        public final ViewModelModule viewModelModule;
        public final WhatsappOneTapReceiverActivityComponentImpl componentImpl = this;

        // Access-marker constructor used by the builder.
        public WhatsappOneTapReceiverActivityComponentImpl(ReceiverModule receiverModule, ViewModelModule otherViewModelModule, DevPreviewDependencies parentComponent, WhatsappOneTapReceiverActivity receier, WhatsappComponentAccess access) {
            this(receiverModule, otherViewModelModule, parentComponent, receier);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // The map has one entry, so the factory is offered a provider for
            // WhatsappOneTapViewModel alone; it reads viewModelProvider, which is set only once
            // the constructor has run.
            return ImmutableMap.of(WhatsappOneTapViewModel.class, this.viewModelProvider);
        }

        public WhatsappOneTapReceiverActivityComponentImpl(ReceiverModule receiverModule, ViewModelModule otherViewModelModule, DevPreviewDependencies parentComponent, WhatsappOneTapReceiverActivity receier) {
            // Only viewModelModule is kept as a field because createViewModelFactory needs it at
            // injection time, while receiverModule is used just during initialize().
            this.viewModelModule = otherViewModelModule;
            initialize(receiverModule, otherViewModelModule, parentComponent, receier);
        }

        private ViewModelFactory createViewModelFactory() {
            return ViewModelFactoryProvider.create(this.viewModelModule, viewModelMap());
        }

        public final void initialize(ReceiverModule receiverModule, ViewModelModule otherViewModelModule, DevPreviewDependencies parentComponent, WhatsappOneTapReceiverActivity receier) {
            // The order matters: each provider is built from the one assigned on the line before,
            // so swapping two lines would pass a still-null field to a factory.
            this.profileProvider = new ProfileProvider(parentComponent);
            this.interactorProvider = ReceiverProviderFactory.create(receiverModule, this.profileProvider);
            this.viewModelProvider = ViewModelProviderFactory.create(otherViewModelModule, this.interactorProvider);
        }

        @CanIgnoreReturnValue
        public final WhatsappOneTapReceiverActivity injectActivity(WhatsappOneTapReceiverActivity view) {
            // Each inject call creates a new map and a new factory over the same shared provider.
            ViewModelInjector.injectViewModelFactory(view, createViewModelFactory());
            return view;
        }

        @Override
        public void inject(WhatsappOneTapReceiverActivity view) {
            injectActivity(view);
        }

        public static final class ProfileProvider implements ta0.f_2<ReceiverProfile> {
            public final DevPreviewDependencies parentComponent;

            public ProfileProvider(DevPreviewDependencies parentComponent) {
                this.parentComponent = parentComponent;
            }

            @Override
            public ReceiverProfile get() {
                // Reads the profile from the parent on every get() and passes it through
                // ta0.e_2.d; nothing is cached.
                return ta0.e_2.d(this.parentComponent.receiverProfile());
            }
        }
    }
}
