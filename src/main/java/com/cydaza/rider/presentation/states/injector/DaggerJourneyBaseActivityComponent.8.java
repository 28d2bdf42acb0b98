/*
 * Builds the provider graph behind a JourneyBaseActivity component. Each field holds an object
 * whose get() yields one dependency, and the initialize methods fill those fields by passing
 * already-assigned fields into static factory calls. The three initialize methods share state only
 * through these fields. They rely on running in the order timeline, observer, presenter, because
 * each one reads fields the previous one assigned: creditApiDefinitionProvider and uiPreferences
 * feed the observer step, and uniqueProviders, mapConfigurationProvider and
 * estimateRepositoryProvider feed the presenter step. The nested Get* classes turn single
 * accessors of the application component into providers that the factories can consume.
 */
package com.cydaza.rider.presentation.states.injector;

import android.content.Context;
import com.cydaza.rider.data.payment.credit.CreditApiDefinition;
import com.cydaza.rider.domain.payment.credit.CreditStatus;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;

/**
 * Holds nothing but the component implementation, which carries all provider state and wiring.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Every provider is a public mutable field that stays null until an initialize method assigns
     * it. Java passes a field's current value at call time, so a factory built before a field is
     * assigned keeps null for it. Reassigning a field later does not change factories that were
     * already built from it.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {
        /**
         * Assigned in initializeObserverProviders from stateRepositoryProvider, then added to
         * uniqueProviders as the third entry.
         */
        public ta0.f_2<uj.w_2> stateRepositoryObserverProvider;
        public ta0.f_2<vi.j_2> estimateStoreProvider;
        public ta0.f_2<uj.w_2> stateBookingObserverProvider;
        public ta0.f_2<og.b_2> userRepositoryProvider;
        public ta0.f_2<uj.w_2> baseObserverProvider;
        public ta0.f_2<uh.e_2> routeProvider;
        public ta0.f_2<uj.w_2> contactTripObserverProvider;
        public ta0.f_2<n9.b_2> eventTracker;
        /**
         * Assigned inside the paymentsProvider statement of initializeTimelineProviders, wrapped
         * by ta0.i.a. Both the session reader and the session writer in
         * initializePresenterProviders are built from this same field.
         */
        public ta0.f_2<vj.m_2> sessionProvider;
        public ta0.f_2<aa.e_2> featureFlags;
        public ta0.f_2<d7.d_2> preferencesStore;
        public ta0.f_2<vj.b_2> paymentsProvider;
        /**
         * Assigned once, wrapped by ta0.i.a around a factory that combines locationSearchProvider
         * and addressSearchProvider; walletObserverProvider receives this same object through a
         * local variable.
         */
        public ta0.f_2<pj.a0_2> walletProvider;
        public ta0.f_2<uj.w_2> walletObserverProvider;
        public ta0.f_2<ed.a_2> apiBuilderProvider;
        /**
         * Built from apiBuilderProvider and hostProvider at the end of
         * initializeTimelineProviders. Its only reader here is creditProvider in
         * initializeObserverProviders, which is why that method has to run afterwards.
         */
        public ta0.f_2<CreditApiDefinition> creditApiDefinitionProvider;
        public ta0.f_2<y2.d_2> hostProvider;
        public ta0.f_2<rk.d_2> creditProvider;
        public ta0.f_2<x6.c0_2> experimentsProvider;
        public ta0.f_2<af.u_2<String, CreditStatus>> creditStatusCacheProvider;
        public ta0.f_2<nl.m_2<String, CreditStatus>> creditStatusMapProvider;
        public ta0.f_2<e7.d_2> storageProvider;
        public ta0.f_2<rk.e_2> rideStatusProvider;
        /**
         * Passed unchanged into many factories: the banner, timeline and fare estimate builders,
         * observersManagerProvider, permissions, trip timer, estimate expiration and the journey
         * base presenter.
         */
        public ta0.f_2<i9.Device> clock;
        public ta0.f_2<wl.o_2> tripProvider;
        public ta0.f_2<ci.d_2> analyticsTrackerProvider;
        public ta0.f_2<zi.b_2> tripStateProvider;
        public ta0.f_2<zi.h_2> walletStateProvider;
        public ta0.f_2<pm.j_2> paymentProvider;
        public ta0.f_2<hm.j_2> fareEstimateMapperProvider;
        public ta0.f_2<lj.e_2> contactProvider;
        public ta0.f_2<n50.c_2> bookingCoordinator;
        public ta0.f_2<yi.l> settingsProvider;
        public ta0.f_2<ij.f_2> addressProvider;
        public ta0.f_2<com.cydaza.rider.permission.PermissionHandler> permissionChecker;
        public ta0.f_2<ij.z_2> feedbackProvider;
        public ta0.f_2<ll.g_2> bookingProvider2;
        public ta0.f_2<j40.h_2> priceDecoratorsProvider;
        public ta0.f_2<an.l0_2> languageProvider;
        public ta0.f_2<li.h_2> contactLinker;
        public ta0.f_2<an.h0_2> featureFlagsProvider;
        /**
         * Read by both state factories and by journeyNavigationProvider; it is never assigned in
         * the initialize methods, so it holds whatever value was set before they run.
         */
        public ta0.f_2<com.cydaza.rider.presentation.states.journeybase.i> journeyBaseNavigatorProvider;
        public ta0.f_2<d30.d_2> rideSettingsProvider;
        public ta0.f_2<hh.a_2> walkthroughProvider;
        public ta0.f_2<p9.Profile> mapStateStore;
        public ta0.f_2<hh.d_2> rateProvider;
        public ta0.f_2<t60.j0_2> deviceProvider;
        public ta0.f_2<hh.j_2> bannerProvider2;
        public ta0.f_2<nx.b_2> trackingProvider;
        public ta0.f_2<xm.i0_2> stateRepositoryProvider;
        public ta0.f_2<nj.j_2> addressSearchProvider;
        public ta0.f_2<an.l> accountProvider2;
        public ta0.f_2<pj.y0_2> locationSearchProvider;
        public ta0.f_2<pj.m0_2> reservationStateProvider;
        public ta0.f_2<jg.g_2> analyticsEventsProvider;
        public ta0.f_2<d30.l4_2> timelineProvider;
        public ta0.f_2<gl.b_2> rideOptionsProvider;
        /**
         * Typed with a wildcard because the state presenter factory wraps timelineProvider, whose
         * concrete element type is not fixed at this field.
         */
        public ta0.f_2<hq.z_2<?>> timelineStatePresenterProvider;
        public ta0.f_2<cn.v_2> cacheProvider2;
        public ta0.f_2<l00.j2_2> fareEstimateProvider;
        public ta0.f_2<il.a_2> localizationProvider;
        public ta0.f_2<hq.z_2<?>> fareEstimateStatePresenterProvider;
        public ta0.f_2<hj.o_2> mapProviderCache;
        public ta0.f_2<cg.k_2> accessibilityAnnouncer;
        public ta0.f_2<hj.g_2> mapLocationProvider;
        public ta0.f_2<cg.o_2> accessibilityFocus;
        public ta0.f_2<tj.d_2> currentLocationProvider;
        public ta0.f_2<Context> contextProvider;
        public ta0.f_2<d7.h_2> cgDetailsProvider;
        /**
         * Despite its name, this holds the observer built from currentLocationProvider, and it is
         * the first entry added to uniqueProviders.
         */
        public ta0.f_2<uj.w_2> uiPreferences;
        public ta0.f_2<uj.w_2> mapLocationObserverProvider;

        /**
         * Adapts the application component into a provider. Each get() calls a2() on the component
         * again and returns the result through ta0.e_2.d; the class itself stores no result.
         */
        public static final class GetTrackingProvider implements ta0.f_2<nx.b_2> {
            /**
             * Kept so every get() can query the component lazily instead of at construction time.
             */
            public final ln.ApplicationComponent applicationComponent;

            public GetTrackingProvider(ln.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public nx.b_2 get() {
                return ta0.e_2.d(applicationComponent.a2());
            }
        }

        /**
         * Same adapter pattern as GetTrackingProvider, but over the component's L() accessor. Its
         * instance becomes addressSearchProvider and feeds the location search and wallet
         * factories.
         */
        public static final class GetAddressSearchProvider implements ta0.f_2<nj.j_2> {
            public final ln.ApplicationComponent applicationComponent;

            public GetAddressSearchProvider(ln.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public nj.j_2 get() {
                return ta0.e_2.d(applicationComponent.L());
            }
        }

        /**
         * Adapter over the component's d2() accessor. One instance is both stored in
         * analyticsEventsProvider and passed directly into the timeline factory.
         */
        public static final class GetAnalyticsEventsProvider implements ta0.f_2<jg.g_2> {
            public final ln.ApplicationComponent applicationComponent;

            public GetAnalyticsEventsProvider(ln.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public jg.g_2 get() {
                return ta0.e_2.d(applicationComponent.d2());
            }
        }

        /**
         * Adapter over the component's f1() accessor. Its instance sits at the innermost end of
         * the map location chain that ends in uiPreferences.
         */
        public static final class GetMapProviderCacheProvider implements ta0.f_2<hj.o_2> {
            public final ln.ApplicationComponent applicationComponent;

            public GetMapProviderCacheProvider(ln.ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public hj.o_2 get() {
                return ta0.e_2.d(applicationComponent.f1());
            }
        }

        /**
         * Assigns the timeline, fare estimate, map location, observer, wallet and credit API
         * providers. Most of its long module list is not read in the body. Fields that it reads
         * without assigning (walkthroughProvider, clock, bookingProvider2, languageProvider,
         * stateRepositoryProvider, contextProvider, apiBuilderProvider, hostProvider and the many
         * timeline inputs) are captured as they stand on entry.
         */
        public final void initializeTimelineProviders(
                com.cydaza.rider.presentation.states.injector.e0_2 journeyBaseModule,
                com.cydaza.rider.presentation.states.injector.a_2 journeyActivityModule,
                com.cydaza.rider.presentation.accessibility.injector.c_2 accessibilityModule,
                com.cydaza.rider.presentation.states.injector.h2_2 permissionsModule,
                com.cydaza.rider.presentation.states.injector.a2_2 journeyStatesModule, hz.a_2 journeyHeaderModule,
                m3_2 journeyMenuModule, o3_2 journeyOverlayModule, z3_2 tripTimerModule,
                io.e_2 ioEventsModule, io.p_2 ioPreferencesModule,
                com.cydaza.rider.presentation.states.injector.n_2 journeyNotificationsModule,
                com.cydaza.rider.presentation.authenticator.injector.a0_2 authenticatorModule, v9.a_2 deviceModule,
                y9.a_2 networkModule,
                com.cydaza.rider.presentation.states.injector.p0_2 statePresentersModule, f30.q_2 timelineStatesModule,
                f30.e0_2 stateUseCasesModule, f30.x_2 stateRepositoriesModule, x3_2 journeyExtrasModule,
                rn.k0_2 rideOptionsModule, pa.a_2 bannerModule, pa.d_2 bannerActionsModule, f30.a_2 stateActionsModule,
                f30.k_2 stateMappersModule, v8.a_2 voucherModule,
                com.cydaza.movo.presentation.aswallet.injector.l assetSharingWalletModule, yv.i assetSharingModule,
                com.cydaza.rider.presentation.profile.injector.l profileModule, tn.w4_2 userModule, rn.c3_2 rideModule,
                tn.y0_2 scheduledRideModule, tn.d1_2 locationSearchModule,
                com.cydaza.rider.presentation.payment.injector.y_2 paymentModule, o8.a_2 paymentMethodsModule,
                y7.a_2 cardsModule, y7.e_2 cardValidationModule, w8.a_2 walletBalanceModule,
                k8.a_2 checkoutModule, y3.a_2 billingModule, tn.t3_2 tipsModule, s8.a_2 topUpModule,
                w8.h_2 walletHistoryModule,
                com.cydaza.rider.presentation.payment.injector.h_2 paymentSelectionModule, g9.a_2 promotionsModule,
                e9.a_2 discountsModule, y8.a_2 corporateModule,
                a9.e_2 businessProfileModule, ex.g_2 paymentMethodsApiModule, a9.a_2 businessModule,
                s8.f_2 topUpOptionsModule, c9.a_2 invoicesModule, a10.j_2 ratingModule, a10.d_2 ratingOptionsModule,
                a10.a_2 ratingSummaryModule,
                ys.a_2 supportModule, s3_2 journeySharingModule,
                com.cydaza.rider.presentation.states.injector.h_2 journeyHelpModule, c10.a_2 chatModule,
                d20.a_2 priceDetailsModule, c30.c_2 cancellationModule, ex.q_2 paymentErrorsModule,
                h20.a_2 hailingModule, ox.i onboardingModule, q10.a_2 contactsModule, x20.a_2 receiptModule,
                com.cydaza.rider.presentation.states.injector.x_2 journeyDriverModule, j20.a_2 stopsModule,
                go.d_2 creditModule, e00.a_2 emergencyModule,
                hz.e_2 journeyHeaderActionsModule, v10.a_2 vehicleModule, r30.a_2 routeModule,
                mq.d_2 estimateExpirationModule, mq.a_2 estimateModule, g20.g_2 pickupModule,
                c30.a_2 cancellationReasonsModule, az.a_2 addressModule,
                k10.a_2 driverModule, lo.a_2 loyaltyModule, lo.e_2 loyaltyRewardsModule,
                uu.a_2 journeyBasePresenterModule, uu.e_2 journeyObserversModule, tn.m0_2 estimateDataModule,
                ex.a_2 paymentMethodsUiModule, m10.a_2 messagingModule,
                s00.a_2 surveyModule, jz.a_2 journeyTrackingModule, mx.a_2 mapMarkersModule,
                com.cydaza.rider.presentation.states.injector.f_2 journeyFeedbackModule,
                pz.a_2 popupModule, a5_2 addressBookModule, ks.a_2 identityModule, u00.a_2 upsellingModule,
                ms.a_2 mobilityServicesModule, qx.a_2 qualityModule, q00.a_2 queueModule, z20.a_2 zonesModule,
                com.cydaza.rider.presentation.states.injector.v_2 journeyVehicleModule, k3_2 journeyCardsModule,
                p20.a_2 passengerModule, at.a_2 assetsModule, ct.a_2 countdownModule,
                sz.a_2 safetyModule, jt.k_2 journeyTipsModule, sz.f_2 safetyFeaturesModule,
                sz.k_2 safetyContactsModule, b00.a_2 bookingModule, g10.a_2 guestModule, et.a_2 etaModule,
                x10.a_2 expensesModule,
                et.c_2 etaCountdownModule, s10.a_2 sharingModule, fz.a_2 feedbackFormModule, g00.a_2 greetingModule,
                tn.a_2 appModule, o10.a_2 offersModule, n00.a_2 newsModule,
                ix.a_2 inboxModule, tn.q1_2 mapModule, ws.a_2 webSocketModule,
                ln.ApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // rateProvider is assigned inside the argument list. The ta0.i.a result is stored in
            // the field and the same value is passed on, so bannerProvider2 is built from exactly
            // the object the field now holds.
            bannerProvider2 = pa.b_2.a(bannerModule,
                    rateProvider = ta0.i.a(pa.c_2.a(bannerModule, walkthroughProvider)), clock);
            // Must be assigned before the timeline factory below, which takes trackingProvider as
            // an argument; moving this line down would hand that factory a null.
            trackingProvider = new GetTrackingProvider(applicationComponent);
            // addressSearchProvider is created and stored inline, then combined with
            // bookingProvider2 into locationSearchProvider. Both fields are read again later, by
            // the wallet factory and by initializePresenterProviders.
            locationSearchProvider = tn.k1_2.a(locationSearchModule,
                    addressSearchProvider = new GetAddressSearchProvider(applicationComponent), bookingProvider2);
            // Built from languageProvider only; assigned here because the timeline factory below
            // consumes reservationStateProvider.
            reservationStateProvider = tn.i1_2.a(locationSearchModule, languageProvider);
            GetAnalyticsEventsProvider analyticsEventsGetter;
            // The field and the local hold the same instance. The local, typed as the concrete
            // class, is what the timeline factory receives; the field is for other readers.
            analyticsEventsProvider = analyticsEventsGetter = new GetAnalyticsEventsProvider(applicationComponent);
            // The innermost call builds timelineProvider from around forty providers and stores it
            // in its field. The result is then wrapped by the state presenter factory into
            // timelineStatePresenterProvider. bannerProvider2, trackingProvider,
            // locationSearchProvider and reservationStateProvider must all be assigned above this
            // statement, or null is captured.
            timelineStatePresenterProvider = com.cydaza.rider.presentation.states.injector.o1_2.a(statePresentersModule,
                    timelineProvider = f30.u_2.a(timelineStatesModule, analyticsTrackerProvider, paymentProvider,
                    fareEstimateMapperProvider, settingsProvider, addressProvider, feedbackProvider,
                    journeyBaseNavigatorProvider, rideSettingsProvider, mapStateStore, deviceProvider, accountProvider2,
                    rideOptionsProvider, cacheProvider2, localizationProvider, clock, accessibilityAnnouncer,
                    accessibilityFocus, cgDetailsProvider, featureFlags, routeProvider, eventTracker, preferencesStore,
                    experimentsProvider, tripProvider, tripStateProvider, walletStateProvider, contactProvider,
                    bookingCoordinator, permissionChecker, bookingProvider2, languageProvider, featureFlagsProvider,
                    contactLinker, bannerProvider2, trackingProvider, locationSearchProvider, reservationStateProvider,
                    analyticsEventsGetter, priceDecoratorsProvider));
            // Mirrors the timeline wiring with a smaller dependency set: fareEstimateProvider is
            // stored inline and wrapped into fareEstimateStatePresenterProvider.
            // locationSearchProvider must already be assigned, which the statements above ensure.
            fareEstimateStatePresenterProvider = com.cydaza.rider.presentation.states.injector.n1_2.a(
                    statePresentersModule,
                    fareEstimateProvider = f30.s_2.a(timelineStatesModule, analyticsTrackerProvider, paymentProvider,
                    fareEstimateMapperProvider, settingsProvider, addressProvider, feedbackProvider,
                    journeyBaseNavigatorProvider, rideSettingsProvider, mapStateStore, deviceProvider, accountProvider2,
                    cacheProvider2, localizationProvider, clock, locationSearchProvider, featureFlags, routeProvider,
                    permissionChecker, priceDecoratorsProvider));
            // Evaluated innermost first: mapProviderCache is created, mapLocationProvider is built
            // from it, currentLocationProvider from that, and uiPreferences from
            // currentLocationProvider. Each intermediate is stored in its field for later readers.
            uiPreferences = uu.r_2.a(journeyObserversModule, currentLocationProvider = tn.e2_2.a(mapModule,
                    mapLocationProvider = tn.s1_2.a(mapModule,
                    mapProviderCache = new GetMapProviderCacheProvider(applicationComponent))));
            // Reuses the mapLocationProvider assigned in the previous statement, so this line has
            // to stay after it. The same provider later also reaches the journey base presenter.
            mapLocationObserverProvider = uu.f_2.a(journeyObserversModule, mapLocationProvider);
            // stateRepositoryProvider is read here and in the next statement without being
            // assigned in this method; both observers capture its value at this point.
            stateRepositoryObserverProvider = uu.s_2.a(journeyObserversModule, stateRepositoryProvider);
            stateBookingObserverProvider = uu.u_2.a(journeyObserversModule, stateRepositoryProvider, bookingProvider2);
            // Takes only the observers module, so its position among these statements does not
            // matter.
            baseObserverProvider = uu.p_2.a(journeyObserversModule);
            // Combines contactLinker and tripProvider, neither of which is assigned in this
            // method.
            contactTripObserverProvider = uu.t_2.a(journeyObserversModule, contactLinker, tripProvider);
            // sessionProvider is created by wrapping a factory over contextProvider with ta0.i.a
            // and stored inline. paymentsProvider is then derived from it, and the map renderer in
            // initializePresenterProviders reads paymentsProvider.
            paymentsProvider = tn.r1_2.a(mapModule,
                    sessionProvider = ta0.i.a(tn.z1_2.a(mapModule, contextProvider)));
            // The raw-typed local and walletProvider refer to the same object; the local only
            // shortens the next statement.
            ta0.f_2 wallet = walletProvider = ta0.i.a(tn.h1_2.a(locationSearchModule, locationSearchProvider,
                    addressSearchProvider));
            // Depends on locationSearchProvider, paymentsProvider and the wallet assigned above.
            // Reordering these statements would pass null into the observer.
            walletObserverProvider = uu.o_2.a(journeyObserversModule, locationSearchProvider, paymentsProvider, wallet);
            // Last assignment of this method; initializeObserverProviders reads it first of all
            // when building creditProvider.
            creditApiDefinitionProvider = go.f_2.a(creditModule, apiBuilderProvider, hostProvider);
        }

        /**
         * Builds the credit, estimate, user and locale providers, then collects the fourteen
         * observer providers into uniqueProviders. It reads creditApiDefinitionProvider,
         * uiPreferences, walletObserverProvider and the other observers from
         * initializeTimelineProviders, so it has to run after that method.
         */
        public final void initializeObserverProviders(
                com.cydaza.rider.presentation.states.injector.e0_2 journeyBaseModule,
                com.cydaza.rider.presentation.states.injector.a_2 journeyActivityModule,
                com.cydaza.rider.presentation.accessibility.injector.c_2 accessibilityModule,
                com.cydaza.rider.presentation.states.injector.h2_2 permissionsModule,
                com.cydaza.rider.presentation.states.injector.a2_2 journeyStatesModule, hz.a_2 journeyHeaderModule,
                m3_2 journeyMenuModule, o3_2 journeyOverlayModule, z3_2 tripTimerModule,
                io.e_2 ioEventsModule, io.p_2 ioPreferencesModule,
                com.cydaza.rider.presentation.states.injector.n_2 journeyNotificationsModule,
                com.cydaza.rider.presentation.authenticator.injector.a0_2 authenticatorModule, v9.a_2 deviceModule,
                y9.a_2 networkModule,
                com.cydaza.rider.presentation.states.injector.p0_2 statePresentersModule, f30.q_2 timelineStatesModule,
                f30.e0_2 stateUseCasesModule, f30.x_2 stateRepositoriesModule, x3_2 journeyExtrasModule,
                rn.k0_2 rideOptionsModule, pa.a_2 bannerModule, pa.d_2 bannerActionsModule, f30.a_2 stateActionsModule,
                f30.k_2 stateMappersModule, v8.a_2 voucherModule,
                com.cydaza.movo.presentation.aswallet.injector.l assetSharingWalletModule, yv.i assetSharingModule,
                com.cydaza.rider.presentation.profile.injector.l profileModule, tn.w4_2 userModule, rn.c3_2 rideModule,
                tn.y0_2 scheduledRideModule, tn.d1_2 locationSearchModule,
                com.cydaza.rider.presentation.payment.injector.y_2 paymentModule, o8.a_2 paymentMethodsModule,
                y7.a_2 cardsModule, y7.e_2 cardValidationModule, w8.a_2 walletBalanceModule,
                k8.a_2 checkoutModule, y3.a_2 billingModule, tn.t3_2 tipsModule, s8.a_2 topUpModule,
                w8.h_2 walletHistoryModule,
                com.cydaza.rider.presentation.payment.injector.h_2 paymentSelectionModule, g9.a_2 promotionsModule,
                e9.a_2 discountsModule, y8.a_2 corporateModule,
                a9.e_2 businessProfileModule, ex.g_2 paymentMethodsApiModule, a9.a_2 businessModule,
                s8.f_2 topUpOptionsModule, c9.a_2 invoicesModule, a10.j_2 ratingModule, a10.d_2 ratingOptionsModule,
                a10.a_2 ratingSummaryModule,
                ys.a_2 supportModule, s3_2 journeySharingModule,
                com.cydaza.rider.presentation.states.injector.h_2 journeyHelpModule, c10.a_2 chatModule,
                d20.a_2 priceDetailsModule, c30.c_2 cancellationModule, ex.q_2 paymentErrorsModule,
                h20.a_2 hailingModule, ox.i onboardingModule, q10.a_2 contactsModule, x20.a_2 receiptModule,
                com.cydaza.rider.presentation.states.injector.x_2 journeyDriverModule, j20.a_2 stopsModule,
                go.d_2 creditModule, e00.a_2 emergencyModule,
                hz.e_2 journeyHeaderActionsModule, v10.a_2 vehicleModule, r30.a_2 routeModule,
                mq.d_2 estimateExpirationModule, mq.a_2 estimateModule, g20.g_2 pickupModule,
                c30.a_2 cancellationReasonsModule, az.a_2 addressModule,
                k10.a_2 driverModule, lo.a_2 loyaltyModule, lo.e_2 loyaltyRewardsModule,
                uu.a_2 journeyBasePresenterModule, uu.e_2 journeyObserversModule, tn.m0_2 estimateDataModule,
                ex.a_2 paymentMethodsUiModule, m10.a_2 messagingModule,
                s00.a_2 surveyModule, jz.a_2 journeyTrackingModule, mx.a_2 mapMarkersModule,
                com.cydaza.rider.presentation.states.injector.f_2 journeyFeedbackModule,
                pz.a_2 popupModule, a5_2 addressBookModule, ks.a_2 identityModule, u00.a_2 upsellingModule,
                ms.a_2 mobilityServicesModule, qx.a_2 qualityModule, q00.a_2 queueModule, z20.a_2 zonesModule,
                com.cydaza.rider.presentation.states.injector.v_2 journeyVehicleModule, k3_2 journeyCardsModule,
                p20.a_2 passengerModule, at.a_2 assetsModule, ct.a_2 countdownModule,
                sz.a_2 safetyModule, jt.k_2 journeyTipsModule, sz.f_2 safetyFeaturesModule,
                sz.k_2 safetyContactsModule, b00.a_2 bookingModule, g10.a_2 guestModule, et.a_2 etaModule,
                x10.a_2 expensesModule,
                et.c_2 etaCountdownModule, s10.a_2 sharingModule, fz.a_2 feedbackFormModule, g00.a_2 greetingModule,
                tn.a_2 appModule, o10.a_2 offersModule, n00.a_2 newsModule,
                ix.a_2 inboxModule, tn.q1_2 mapModule, ws.a_2 webSocketModule,
                ln.ApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // creditProvider is built from the credit API definition created at the end of the
            // previous method; if that method has not run, null is captured here.
            creditProvider = go.g_2.a(creditModule, creditApiDefinitionProvider);
            // Builds creditStatusCacheProvider (wrapped by ta0.i.a) inline, then the map provider
            // over it. The result is cast to go.j_2 so the concrete factory can be passed below;
            // if go.j_2.a returned any other type, the cast would throw ClassCastException.
            go.j_2 creditStatusMapFactory = (go.j_2) (creditStatusMapProvider = go.j_2.a(creditModule,
                    creditStatusCacheProvider = ta0.i.a(go.i.a(creditModule, accessibilityRepository))));
            // Chain evaluated innermost first: rideStatusProvider from creditProvider and the
            // status map, the credit status use case from that, and creditObserverProvider from
            // the use case. Each intermediate is kept in its field.
            creditObserverProvider = uu.h_2.a(journeyObserversModule, creditStatusUseCaseProvider = go.m_2.a(creditModule,
                    rideStatusProvider = go.h_2.a(creditModule, creditProvider, creditStatusMapFactory)));
            // Reads userRepositoryProvider, which is not assigned in this method, and
            // stateRepositoryProvider.
            stateEventsObserverProvider = uu.q_2.a(journeyObserversModule, stateRepositoryProvider, userRepositoryProvider);
            lifecycleObserverProvider = uu.n_2.a(journeyObserversModule);
            // estimateApiProvider is built from hostProvider and apiBuilderProvider and wrapped by
            // ta0.i.a, then wrapped again inside the remote source provider.
            estimateRemoteSourceProvider = ta0.i.a(tn.o0_2.a(estimateDataModule,
                    estimateApiProvider = ta0.i.a(tn.n0_2.a(estimateDataModule, hostProvider, apiBuilderProvider))));
            // Local path parallel to the remote one: the estimate cache is wrapped, then the local
            // source; the local variable aliases estimateLocalSourceProvider for the repository
            // statement.
            ta0.f_2 estimateLocalSource = estimateLocalSourceProvider = ta0.i.a(tn.q0_2.a(estimateDataModule,
                    estimateCacheProvider = ta0.i.a(tn.p0_2.a(estimateDataModule, accessibilityRepository))));
            // Joins the remote and local sources into estimateRepositoryProvider. This field is
            // read again by estimateExpirationProvider in initializePresenterProviders.
            estimateRepositoryProvider = ta0.i.a(tn.r0_2.a(estimateDataModule, estimateRemoteSourceProvider,
                    estimateLocalSource));
            // Adapter over the application component, constructed like the Get* classes above, and
            // used by the estimate updater below.
            estimateService = new GetEstimateServiceProvider(applicationComponent);
            // deviceLocationProvider is created inline and fed to the location updates factory.
            // The result is cast to tn.u1_2 so the typed local can be passed to the estimate
            // updater.
            tn.u1_2 locationUpdatesFactory = (tn.u1_2) (locationUpdatesProvider = tn.u1_2.a(mapModule,
                    deviceLocationProvider = new GetDeviceLocationProvider(applicationComponent)));
            // The estimate updater combines the repository, estimateService, estimateStoreProvider
            // and the location updates. It is cast to uu.l and passed as a typed local into the
            // estimate observer on the next line.
            uu.l estimateUpdaterFactory = (uu.l) (estimateUpdaterProvider = uu.l.a(journeyObserversModule,
                    estimateRepositoryProvider, estimateService, estimateStoreProvider, locationUpdatesFactory));
            // estimateStoreProvider is not assigned in this method; the estimate observer and the
            // updater both capture the value it holds here.
            estimateObserverProvider = uu.m_2.a(journeyObserversModule, estimateStoreProvider, estimateUpdaterFactory);
            // Both user-related observer providers are built only from fields read here,
            // userRepositoryProvider and userStoreSourceProvider.
            userProvider = uu.i.a(journeyObserversModule, userRepositoryProvider);
            userStoreProvider = uu.g_2.a(journeyObserversModule, userStoreSourceProvider);
            // Innermost first: the locale repository adapter, then the locale updater from the
            // presenter module, then localeProvider from the observers module.
            localeProvider = uu.j_2.a(journeyObserversModule, localeUpdaterProvider = uu.b_2.a(journeyBasePresenterModule,
                    localeRepositoryProvider = new GetLocaleRepositoryProvider(applicationComponent)));
            // Collects the fourteen observer providers in a fixed order, ending with .b(); the
            // first argument 14 equals the number of .a calls in the chain. Every provider listed
            // must be assigned above this statement, because null values would be captured.
            uniqueProviders = ta0.h_2.a(14, 0).a(uiPreferences).a(mapLocationObserverProvider)
                    .a(stateRepositoryObserverProvider).a(stateBookingObserverProvider).a(baseObserverProvider)
                    .a(contactTripObserverProvider).a(walletObserverProvider).a(creditObserverProvider)
                    .a(stateEventsObserverProvider).a(lifecycleObserverProvider).a(estimateObserverProvider)
                    .a(userProvider).a(userStoreProvider).a(localeProvider)
                    .b();
            // Built last from hostProvider and apiBuilderProvider; routeStopProvider in
            // initializePresenterProviders reads it first.
            mapConfigurationProvider = tn.v1_2.a(mapModule, hostProvider, apiBuilderProvider);
        }

        /**
         * Builds the map rendering stack, the observers manager, navigation, permissions and the
         * journey base presenter, along with the price and payment method providers. It reads
         * mapConfigurationProvider, uniqueProviders, estimateRepositoryProvider, sessionProvider,
         * mapLocationProvider and locationSearchProvider from the two earlier methods, so it runs
         * last.
         */
        public final void initializePresenterProviders(
                com.cydaza.rider.presentation.states.injector.e0_2 journeyBaseModule,
                com.cydaza.rider.presentation.states.injector.a_2 journeyActivityModule,
                com.cydaza.rider.presentation.accessibility.injector.c_2 accessibilityModule,
                com.cydaza.rider.presentation.states.injector.h2_2 permissionsModule,
                com.cydaza.rider.presentation.states.injector.a2_2 journeyStatesModule, hz.a_2 journeyHeaderModule,
                m3_2 journeyMenuModule, o3_2 journeyOverlayModule, z3_2 tripTimerModule,
                io.e_2 ioEventsModule, io.p_2 ioPreferencesModule,
                com.cydaza.rider.presentation.states.injector.n_2 journeyNotificationsModule,
                com.cydaza.rider.presentation.authenticator.injector.a0_2 authenticatorModule, v9.a_2 deviceModule,
                y9.a_2 networkModule,
                com.cydaza.rider.presentation.states.injector.p0_2 statePresentersModule, f30.q_2 timelineStatesModule,
                f30.e0_2 stateUseCasesModule, f30.x_2 stateRepositoriesModule, x3_2 journeyExtrasModule,
                rn.k0_2 rideOptionsModule, pa.a_2 bannerModule, pa.d_2 bannerActionsModule, f30.a_2 stateActionsModule,
                f30.k_2 stateMappersModule, v8.a_2 voucherModule,
                com.cydaza.movo.presentation.aswallet.injector.l assetSharingWalletModule, yv.i assetSharingModule,
                com.cydaza.rider.presentation.profile.injector.l profileModule, tn.w4_2 userModule, rn.c3_2 rideModule,
                tn.y0_2 scheduledRideModule, tn.d1_2 locationSearchModule,
                com.cydaza.rider.presentation.payment.injector.y_2 paymentModule, o8.a_2 paymentMethodsModule,
                y7.a_2 cardsModule, y7.e_2 cardValidationModule, w8.a_2 walletBalanceModule,
                k8.a_2 checkoutModule, y3.a_2 billingModule, tn.t3_2 tipsModule, s8.a_2 topUpModule,
                w8.h_2 walletHistoryModule,
                com.cydaza.rider.presentation.payment.injector.h_2 paymentSelectionModule, g9.a_2 promotionsModule,
                e9.a_2 discountsModule, y8.a_2 corporateModule,
                a9.e_2 businessProfileModule, ex.g_2 paymentMethodsApiModule, a9.a_2 businessModule,
                s8.f_2 topUpOptionsModule, c9.a_2 invoicesModule, a10.j_2 ratingModule, a10.d_2 ratingOptionsModule,
                a10.a_2 ratingSummaryModule,
                ys.a_2 supportModule, s3_2 journeySharingModule,
                com.cydaza.rider.presentation.states.injector.h_2 journeyHelpModule, c10.a_2 chatModule,
                d20.a_2 priceDetailsModule, c30.c_2 cancellationModule, ex.q_2 paymentErrorsModule,
                h20.a_2 hailingModule, ox.i onboardingModule, q10.a_2 contactsModule, x20.a_2 receiptModule,
                com.cydaza.rider.presentation.states.injector.x_2 journeyDriverModule, j20.a_2 stopsModule,
                go.d_2 creditModule, e00.a_2 emergencyModule,
                hz.e_2 journeyHeaderActionsModule, v10.a_2 vehicleModule, r30.a_2 routeModule,
                mq.d_2 estimateExpirationModule, mq.a_2 estimateModule, g20.g_2 pickupModule,
                c30.a_2 cancellationReasonsModule, az.a_2 addressModule,
                k10.a_2 driverModule, lo.a_2 loyaltyModule, lo.e_2 loyaltyRewardsModule,
                uu.a_2 journeyBasePresenterModule, uu.e_2 journeyObserversModule, tn.m0_2 estimateDataModule,
                ex.a_2 paymentMethodsUiModule, m10.a_2 messagingModule,
                s00.a_2 surveyModule, jz.a_2 journeyTrackingModule, mx.a_2 mapMarkersModule,
                com.cydaza.rider.presentation.states.injector.f_2 journeyFeedbackModule,
                pz.a_2 popupModule, a5_2 addressBookModule, ks.a_2 identityModule, u00.a_2 upsellingModule,
                ms.a_2 mobilityServicesModule, qx.a_2 qualityModule, q00.a_2 queueModule, z20.a_2 zonesModule,
                com.cydaza.rider.presentation.states.injector.v_2 journeyVehicleModule, k3_2 journeyCardsModule,
                p20.a_2 passengerModule, at.a_2 assetsModule, ct.a_2 countdownModule,
                sz.a_2 safetyModule, jt.k_2 journeyTipsModule, sz.f_2 safetyFeaturesModule,
                sz.k_2 safetyContactsModule, b00.a_2 bookingModule, g10.a_2 guestModule, et.a_2 etaModule,
                x10.a_2 expensesModule,
                et.c_2 etaCountdownModule, s10.a_2 sharingModule, fz.a_2 feedbackFormModule, g00.a_2 greetingModule,
                tn.a_2 appModule, o10.a_2 offersModule, n00.a_2 newsModule,
                ix.a_2 inboxModule, tn.q1_2 mapModule, ws.a_2 webSocketModule,
                ln.ApplicationComponent applicationComponent, JourneyBaseActivity activity) {
            // Combines the map configuration from the observer step with mapStateStore; this
            // provider feeds the renderer below.
            routeStopProvider = tn.w1_2.a(mapModule, mapConfigurationProvider, mapStateStore);
            // The map style repository is wrapped by ta0.i.a, stored inline, and then passed into
            // the style provider.
            mapStyleProvider = tn.y1_2.a(mapModule,
                    mapStyleRepositoryProvider = ta0.i.a(tn.x1.a(mapModule, accessibilityRepository)));
            // Reads contextProvider, the same field used to build sessionProvider in the timeline
            // step.
            mapResourcesProvider = tn.t1_2.a(mapModule, contextProvider);
            // The adapter is stored in mapSettingsProvider and cast back to its own class for the
            // renderer call; the cast always succeeds because the field was just assigned that
            // instance.
            GetMapSettingsProvider mapSettings = (GetMapSettingsProvider) (mapSettingsProvider =
                    new GetMapSettingsProvider(applicationComponent));
            // The renderer takes route stops, style, resources, paymentsProvider and map settings;
            // the result is wrapped by ta0.i.a and kept in both the field and a local.
            ta0.f_2 mapRenderer = mapRendererProvider = ta0.i.a(tn.b2_2.a(mapModule, routeStopProvider,
                    mapStyleProvider, mapResourcesProvider, paymentsProvider, mapSettings));
            // The observers manager receives the whole uniqueProviders collection together with
            // the renderer and the clock. Adding an observer to the journey means adding it to
            // that collection in initializeObserverProviders.
            observersManagerProvider = ta0.i.a(uu.k_2.a(journeyObserversModule, uniqueProviders, mapRenderer, clock));
            // Same cast-back pattern as the map settings adapter; the typed local is passed to the
            // navigation factory next.
            GetRideRepositoryProvider rideRepository = (GetRideRepositoryProvider) (rideRepositoryProvider =
                    new GetRideRepositoryProvider(applicationComponent));
            // activityProvider is read here without being assigned in this method, as are
            // featureFlags and priceDecoratorsProvider.
            journeyNavigationProvider = uu.c_2.a(journeyBasePresenterModule, activityProvider,
                    journeyBaseNavigatorProvider, featureFlags, priceDecoratorsProvider, rideRepository);
            // permissionsStateProvider is an application-component adapter created inline and
            // combined with the clock into the permissions presenter.
            permissionsPresenterProvider = p2_2.a(permissionsModule,
                    permissionsStateProvider = new GetPermissionsStateProvider(applicationComponent), clock);
            appConfigurationProvider = new GetAppConfigurationProvider(applicationComponent);
            // Reads tripRepositoryProvider, which none of the three methods assign, together with
            // the clock.
            tripTimerProvider = b4_2.a(tripTimerModule, tripRepositoryProvider, clock);
            // Uses the estimate repository built in initializeObserverProviders, so this fails to
            // wire correctly if that method has not run first.
            estimateExpirationProvider = mq.i.a(estimateExpirationModule, estimateRepositoryProvider, clock);
            // The reader here and the writer on the next line are both derived from the same
            // sessionProvider field.
            sessionReaderProvider = tn.c2_2.a(mapModule, sessionProvider);
            sessionWriterProvider = tn.d2_2.a(mapModule, sessionProvider);
            // The location search use case combines locationSearchProvider and
            // addressSearchProvider from the timeline step; the cast to tn.l1_2 lets it be passed
            // as a typed argument.
            tn.l1_2 locationSearchUseCase = (tn.l1_2) (locationSearchUseCaseProvider = tn.l1_2.a(locationSearchModule,
                    locationSearchProvider, addressSearchProvider));
            go.n_2 creditTrip;
            // The credit trip provider pairs tripProvider with the location search use case; the
            // field and the local hold the same object.
            creditTripProvider = creditTrip = go.n_2.a(creditModule, tripProvider, locationSearchUseCase);
            // journeyBasePresenterProvider is built inline from seventeen providers assembled
            // above, including the observers manager, navigation, permissions, timer, expiration
            // and session reader and writer. It is then wrapped by the state presenter factory, so
            // every one of those must be assigned before this statement.
            journeyBaseStatePresenterProvider = com.cydaza.rider.presentation.states.injector.h1_2.a(
                    statePresentersModule,
                    journeyBasePresenterProvider = uu.d_2.a(journeyBasePresenterModule, observersManagerProvider,
                    stringsProvider, accountProvider2, journeyNavigationProvider, dialogsProvider,
                    permissionsPresenterProvider, appConfigurationProvider, mapLocationProvider, mapStateStore,
                    tripTimerProvider, estimateExpirationProvider, sessionReaderProvider, sessionWriterProvider,
                    creditTrip, tripProvider, clock));
            // Another application-component adapter, stored here for readers of
            // priceFormatterProvider; nothing in this method reads it.
            priceFormatterProvider = new GetPriceFormatterProvider(applicationComponent);
            // viewProvider and activityProvider are read without being assigned in these methods
            // and are captured as they stand.
            priceDetailsProvider = d20.b_2.a(priceDetailsModule, viewProvider, activityProvider, priceDecoratorsProvider);
            // Innermost first: the payment methods API is built from apiBuilderProvider and
            // serializerProvider, then the repository over it, then the use case over the
            // repository. Each step is stored in its own field.
            paymentMethodsUseCaseProvider = ex.n_2.a(paymentMethodsApiModule,
                    paymentMethodsRepositoryProvider = ex.m_2.a(paymentMethodsApiModule,
                    paymentMethodsApiProvider = ex.h_2.a(paymentMethodsApiModule, apiBuilderProvider,
                    serializerProvider)));
        }
    }
}
