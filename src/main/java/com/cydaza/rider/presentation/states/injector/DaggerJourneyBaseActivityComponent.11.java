/*
 * Holds the setup for one JourneyBaseActivity. JourneyBaseActivityComponentImpl receives a long
 * list of module objects, an ApplicationComponent and the activity itself. It keeps thirteen of
 * those arguments in final fields, then runs twenty-two initializer calls in a fixed order, each
 * given the whole argument list. Its public ta0.f_2 provider fields are not assigned in the
 * constructor's own body, so they hold null until something sets them. Eleven static nested
 * provider classes each wrap an ApplicationComponent; on every get() they fetch one value from the
 * matching accessor and return what ta0.e_2.d gives back for it, without storing it.
 */
package com.cydaza.rider.presentation.states.injector;

import agate.Agate;
import alpaca.AlpacaModule;
import amber.Amber;
import analytics.Analytics;
import android.content.Context;
import app.ApplicationComponent;
import badger.BadgerBindingsModule;
import badger.BadgerModule;
import basalt.Basalt;
import bat.BatModule;
import beaver.BeaverModule;
import bison.BisonModule;
import bobcat.BobcatModule;
import camel.CamelBindingsModule;
import camel.CamelExtrasModule;
import camel.CamelModule;
import camel.CamelServicesModule;
import camel.CamelSupportModule;
import cheetah.CheetahBindingsModule;
import cheetah.CheetahModule;
import clock.Clock;
import cobalt.Cobalt;
import cobra.CobraBindingsModule;
import cobra.CobraModule;
import com.cydaza.movo.data.regions.AssetSharingRegionsApiDefinition;
import com.cydaza.movo.domain.regions.AssetGeofence;
import com.cydaza.movo.presentation.aswallet.injector.AsWalletModule;
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule;
import com.cydaza.rider.presentation.authenticator.injector.AuthenticatorModule;
import com.cydaza.rider.presentation.payment.injector.PaymentBindingsModule;
import com.cydaza.rider.presentation.payment.injector.PaymentModule;
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule;
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity;
import condor.CondorModule;
import config.Config;
import config.ConfigStore;
import coyote.CoyoteModule;
import crane.CraneBindingsModule;
import crane.CraneExtensionsModule;
import crane.CraneExtrasModule;
import crane.CraneFeatureModule;
import crane.CraneModule;
import crane.CraneServicesModule;
import crane.CraneSupportModule;
import device.Device;
import dingo.DingoModule;
import dolphin.DolphinBindingsModule;
import dolphin.DolphinModule;
import eagle.EagleBindingsModule;
import eagle.EagleModule;
import falcon.FalconModule;
import ferret.FerretModule;
import finch.FinchBindingsModule;
import finch.FinchModule;
import flint.Flint;
import flint.FlintManager;
import garnet.Garnet;
import gazelle.GazelleModule;
import gecko.GeckoModule;
import gopher.GopherModule;
import heron.HeronBindingsModule;
import heron.HeronModule;
import hornet.HornetBindingsModule;
import hornet.HornetExtrasModule;
import hornet.HornetModule;
import ibex.IbexModule;
import io.IoBindingsModule;
import io.IoModule;
import jackal.JackalBindingsModule;
import jackal.JackalExtrasModule;
import jackal.JackalModule;
import jaguar.JaguarModule;
import jasper.Jasper;
import jasper.JasperMap;
import koala.KoalaModule;
import lemur.LemurModule;
import lynx.LynxBindingsModule;
import lynx.LynxModule;
import magpie.MagpieModule;
import marble.MarbleMap;
import marmot.MarmotModule;
import mink.MinkModule;
import moose.MooseModule;
import moth.MothModule;
import newt.NewtModule;
import ocelot.OcelotModule;
import opal.Opal;
import opal.OpalManager;
import orca.OrcaModule;
import osprey.OspreyModule;
import otter.OtterModule;
import panda.PandaBindingsModule;
import panda.PandaModule;
import pelican.PelicanModule;
import presenter.Presenter;
import puffin.PuffinModule;
import puma.PumaModule;
import pyrite.Pyrite;
import quail.QuailBindingsModule;
import quail.QuailModule;
import quartz.Quartz;
import rabbit.RabbitBindingsModule;
import rabbit.RabbitModule;
import raccoon.RaccoonModule;
import ruby.Ruby;
import salmon.SalmonModule;
import seal.SealModule;
import service.Service2;
import shark.SharkModule;
import skunk.SkunkModule;
import sparrow.SparrowModule;
import squid.SquidModule;
import stork.StorkModule;
import swan.SwanModule;
import tapir.TapirModule;
import tiger.TigerModule;
import topaz.Topaz;
import toucan.ToucanModule;
import trout.TroutModule;
import turtle.TurtleModule;
import umber.Umber;
import viper.ViperBindingsModule;
import viper.ViperExtrasModule;
import viper.ViperModule;
import vulture.VultureModule;
import walrus.WalrusModule;
import weasel.WeaselModule;
import whale.WhaleBindingsModule;
import whale.WhaleModule;
import wolf.WolfModule;
import wombat.WombatModule;
import yak.YakModule;
import zebra.ZebraModule;
import zircon.Zircon;

/**
 * Final outer holder whose body declares only the nested implementation class. Because that class
 * is static, callers create it with new
 * DaggerJourneyBaseActivityComponent.JourneyBaseActivityComponentImpl(...) and never need an
 * instance of this outer class.
 */
public final class DaggerJourneyBaseActivityComponent {

    /**
     * Concrete JourneyBaseActivityComponent with two kinds of state: public, mutable ta0.f_2
     * provider fields and final references to some of the constructor's arguments. As a static
     * nested class it carries no hidden reference to an outer instance. As a final class it cannot
     * be subclassed, so the constructor below is where its final fields get their values.
     */
    public static final class JourneyBaseActivityComponentImpl implements JourneyBaseActivityComponent {

        /**
         * Slot for a provider of Amber. It is public and not final, and the constructor body never
         * assigns it, so it reads as null until some code sets it; calling get() through it before
         * then throws NullPointerException. The nested AmberProvider class has exactly the type
         * ta0.f_2<Amber> this field needs, and it fetches Amber from the ApplicationComponent on
         * every call.
         */
        public ta0.f_2<Amber> amberProvider;

        /**
         * Provider slot for Basalt; BasaltProvider is the nested class whose type fits it. Because
         * the field is public and mutable, outside code can replace it at any time. A caller that
         * already copied the old reference keeps using the old provider, since reassigning the
         * field does not touch such copies.
         */
        public ta0.f_2<Basalt> basaltProvider;

        /**
         * Provider slot for Cobalt. None of the nested provider classes in this component has the
         * type ta0.f_2<Cobalt>. A value fits only if its type is, or implements, ta0.f_2<Cobalt>;
         * a provider for a subtype of Cobalt would not fit, because generic type arguments must
         * match for assignment.
         */
        public ta0.f_2<Cobalt> cobaltProvider;

        /**
         * Provider slot for Flint, typed separately from flintManagerProvider. Since
         * ta0.f_2<Flint> and ta0.f_2<FlintManager> are different parameterized types, the compiler
         * rejects putting one provider into the other slot, which keeps the two from being mixed
         * up when the fields are set.
         */
        public ta0.f_2<Flint> flintProvider;

        /**
         * Provider slot for Garnet, public and mutable like its neighbours. No nested class here
         * supplies Garnet, and the constructor body leaves the field untouched, so its value at
         * any moment is whatever was last assigned to it, or null.
         */
        public ta0.f_2<Garnet> garnetProvider;

        /**
         * Provider slot for FlintManager; flintProvider explains why the two slots cannot be
         * swapped. Reading this field yields only the provider object; a FlintManager is obtained
         * only when get() is called on that provider.
         */
        public ta0.f_2<FlintManager> flintManagerProvider;

        /**
         * Provider of a JasperMap keyed by String with AssetGeofence values. JasperProvider
         * supplies plain Jasper, a different type, so it does not fit here. A provider for a
         * JasperMap with other key or value types would not fit either, because the type arguments
         * must match exactly.
         */
        public ta0.f_2<JasperMap<String, AssetGeofence>> jasperMapProvider;

        /**
         * Provider of a MarbleMap with the same String keys and AssetGeofence values as
         * jasperMapProvider. Matching type arguments do not make the two fields interchangeable:
         * the container types differ, so each slot only takes a provider of its own map type.
         */
        public ta0.f_2<MarbleMap<String, AssetGeofence>> marbleMapProvider;

        /**
         * Provider slot for Service2. Service2Provider is the nested class with the matching type,
         * and its get() asks applicationComponent.service2() each time rather than keeping an
         * earlier result.
         */
        public ta0.f_2<Service2> service2Provider;

        /**
         * Provider slot for Clock, whose type ClockProvider matches. That class calls
         * applicationComponent.clock() on every get(), so whether callers see one Clock or several
         * depends on the component's accessor, not on anything in this class.
         */
        public ta0.f_2<Clock> clockProvider;

        /**
         * Provider slot for AssetSharingRegionsApiDefinition, a type from
         * com.cydaza.movo.data.regions. No nested class here has this provider type, and the
         * constructor body does not assign the field, so it stays null until set.
         */
        public ta0.f_2<AssetSharingRegionsApiDefinition> assetSharingRegionsApiDefinitionProvider;

        /**
         * Provider slot for Opal. It is kept apart from opalManagerProvider in the same way
         * flintProvider is kept apart from flintManagerProvider; the differing type arguments let
         * the compiler catch a provider placed in the wrong slot.
         */
        public ta0.f_2<Opal> opalProvider;

        /**
         * Provider slot for OpalManager. Like the other provider fields it is public and not
         * final, so it can be read and reassigned from any package, and later readers get whatever
         * was assigned last.
         */
        public ta0.f_2<OpalManager> opalManagerProvider;

        /**
         * Provider slot for Pyrite. This class does not detect a null here. It surfaces only when
         * some caller dereferences the field to call get(), as a NullPointerException at that
         * point.
         */
        public ta0.f_2<Pyrite> pyriteProvider;

        /**
         * Provider slot for Quartz. Holding a provider rather than a Quartz lets the caller decide
         * when, and how often, to ask for the value by calling get().
         */
        public ta0.f_2<Quartz> quartzProvider;

        /**
         * Provider slot for Ruby. No nested provider class here returns Ruby, and the type
         * argument must be exactly Ruby for a provider to be stored in it.
         */
        public ta0.f_2<Ruby> rubyProvider;

        /**
         * Provider slot for Device. The field has no initializer, so it starts as null. Its place
         * among the declarations has no effect on when it is assigned.
         */
        public ta0.f_2<Device> deviceProvider;

        /**
         * Provider slot for Config. ConfigStoreProvider returns ConfigStore, a different type from
         * Config, so it does not fit here even though both types come from the config package.
         */
        public ta0.f_2<Config> configProvider;

        /**
         * Provider slot for JourneyBaseActivity, separate from the final journeyBaseActivity field
         * that holds the instance passed to the constructor. Unlike that field, this one can be
         * reassigned, and nothing in this class ties what its get() returns to that field's value.
         */
        public ta0.f_2<JourneyBaseActivity> journeyBaseActivityProvider;

        /**
         * Provider slot for Presenter. It is public and mutable, the constructor body leaves it
         * null, and none of the nested classes here supplies a Presenter.
         */
        public ta0.f_2<Presenter> presenterProvider;

        /**
         * Provider slot for Context. ContextProvider matches its type and returns
         * applicationComponent.context() passed through ta0.e_2.d, so whatever Context the
         * application-level component exposes is what flows out of that class.
         */
        public ta0.f_2<Context> contextProvider;

        /**
         * Provider slot for Topaz, the last of the provider fields. Like the others it has no
         * initializer and is not set by the constructor's own body, so it stays null until
         * assigned.
         */
        public ta0.f_2<Topaz> topazProvider;

        /**
         * Final reference to the AlderStateModule argument. It is set once in the constructor,
         * before the first initializer call, and cannot be reassigned afterwards. Every read
         * during and after construction therefore sees the same object, or null if null was
         * passed.
         */
        public final AlderStateModule alderStateModule;

        /**
         * Final reference to the ApplicationComponent passed in. The nested provider classes take
         * an ApplicationComponent through their own constructors and keep it in their own field.
         * That reference is separate from this one, so each wrapper holds whatever component it
         * was built with.
         */
        public final ApplicationComponent applicationComponent;

        /**
         * Final reference to the BeechStateModule argument. Only thirteen of the constructor's
         * arguments are kept in fields like this one. The constructor's own body does not store
         * the rest; it only passes them on to the initializer calls.
         */
        public final BeechStateModule beechStateModule;

        /**
         * Final reference to the AccessibilityModule argument, imported from the accessibility
         * injector package. Because the field is final, using a different module instance means
         * building a new component.
         */
        public final AccessibilityModule accessibilityModule;

        /**
         * Final reference to the activity passed to the constructor. As long as this component
         * instance is reachable, so is the activity. That matters for anything that keeps the
         * component alive longer than the activity.
         */
        public final JourneyBaseActivity journeyBaseActivity;

        /**
         * Final reference to the ElmStateModule argument. It is assigned before the initializer
         * calls, so a read of this field from within them sees the argument rather than null.
         */
        public final ElmStateModule elmStateModule;

        /**
         * Final reference to the StatesModule argument. Like the other final module fields it is
         * public, so code in other packages can read it but cannot assign it.
         */
        public final StatesModule statesModule;

        /**
         * Final reference to the FalconModule argument. Of the imported module types, only
         * FalconModule, CraneModule, AccessibilityModule and AuthenticatorModule are kept in
         * fields; the others are only passed along.
         */
        public final FalconModule falconModule;

        /**
         * Final reference to the FirStateModule argument. It is one of the state modules kept in a
         * field; others the constructor accepts, such as CypressStateModule and HazelStateModule,
         * are not stored.
         */
        public final FirStateModule firStateModule;

        /**
         * Final reference to the AspenStateModule argument. It is the second constructor parameter
         * but is assigned tenth. These assignments are plain field writes with no side effects, so
         * their relative order does not matter as long as all of them run before the first
         * initializer call.
         */
        public final AspenStateModule aspenStateModule;

        /**
         * Final reference to the CraneModule argument. The constructor also accepts bindings,
         * extras, support, services, extensions and feature crane modules, but only this one is
         * kept in a field.
         */
        public final CraneModule craneModule;

        /**
         * Final reference to the AuthenticatorModule argument from the authenticator injector
         * package. It is set once and is readable for the whole lifetime of the component.
         */
        public final AuthenticatorModule authenticatorModule;

        /**
         * Final reference to the WillowStateModule argument, the last of the thirteen final
         * fields. Java requires each final field to be assigned exactly once by the end of the
         * constructor; here all thirteen are assigned before the first initializer runs.
         */
        public final WillowStateModule willowStateModule;

        /**
         * Wraps an ApplicationComponent as a ta0.f_2<Jasper>. As a static nested class it carries
         * no reference to the enclosing component, only the ApplicationComponent handed to its
         * constructor. It keeps no results, so every get() goes back to the component.
         */
        public static final class JasperProvider implements ta0.f_2<Jasper> {
            /**
             * Final, so the wrapper always talks to the component it was built with. It is not
             * null-checked; a null here fails only when get() runs.
             */
            public final ApplicationComponent applicationComponent;

            /**
             * Only stores the reference and calls no accessor. Building the wrapper therefore has
             * no effect on the component, and the first jasper() call happens on the first get().
             */
            public JasperProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Jasper get() {
                // Calls applicationComponent.jasper() and returns whatever ta0.e_2.d returns for
                // that value. Two calls to get() make two calls to jasper(). If the component
                // reference is null, the call throws NullPointerException before ta0.e_2.d is
                // reached.
                return ta0.e_2.d(applicationComponent.jasper());
            }
        }

        /**
         * Same pattern as JasperProvider, but for Analytics. No provider field in the enclosing
         * class has the type ta0.f_2<Analytics>, so an instance of this class cannot be stored
         * directly in one of them.
         */
        public static final class AnalyticsProvider implements ta0.f_2<Analytics> {
            public final ApplicationComponent applicationComponent;

            public AnalyticsProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Analytics get() {
                // Each call reaches applicationComponent.analytics() afresh. The value is then
                // handed to ta0.e_2.d, and that call's result is returned unchanged.
                return ta0.e_2.d(applicationComponent.analytics());
            }
        }

        /**
         * Supplies Context from the application-level component. Its type matches the enclosing
         * class's contextProvider field exactly.
         */
        public static final class ContextProvider implements ta0.f_2<Context> {
            /**
             * The component whose context() method feeds get(). The wrapper holds it for its whole
             * lifetime, which keeps that component reachable while the wrapper is.
             */
            public final ApplicationComponent applicationComponent;

            public ContextProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Context get() {
                // Asks applicationComponent.context() on each call and returns what ta0.e_2.d
                // returns for it. This class adds no caching, so repeated calls see whatever the
                // component hands back at that moment.
                return ta0.e_2.d(applicationComponent.context());
            }
        }

        /**
         * Adapter from ApplicationComponent.amber() to ta0.f_2<Amber>, the type the amberProvider
         * field requires.
         */
        public static final class AmberProvider implements ta0.f_2<Amber> {
            public final ApplicationComponent applicationComponent;

            /**
             * The constructor takes no other argument and the field is final, so the only way to
             * read from a different component is to build a new instance.
             */
            public AmberProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Amber get() {
                // Fetches Amber from the component on every get(). Nothing is computed here beyond
                // the call to ta0.e_2.d on the accessor's result.
                return ta0.e_2.d(applicationComponent.amber());
            }
        }

        /**
         * Adapter from ApplicationComponent.basalt() to ta0.f_2<Basalt>, the type of
         * basaltProvider. Like the other wrappers it is public, static and final, so it can be
         * created outside this class without an enclosing instance.
         */
        public static final class BasaltProvider implements ta0.f_2<Basalt> {
            public final ApplicationComponent applicationComponent;

            public BasaltProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Basalt get() {
                // Calls basalt() afresh each time and returns the ta0.e_2.d result. An exception
                // thrown by either call propagates to the caller of get().
                return ta0.e_2.d(applicationComponent.basalt());
            }
        }

        /**
         * Adapter from ApplicationComponent.service2() to ta0.f_2<Service2>, the type of
         * service2Provider.
         */
        public static final class Service2Provider implements ta0.f_2<Service2> {
            public final ApplicationComponent applicationComponent;

            public Service2Provider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Service2 get() {
                // Makes one accessor call and one ta0.e_2.d call per get(). The wrapper's own
                // state never changes, so concurrent calls share nothing in it but the final
                // component reference.
                return ta0.e_2.d(applicationComponent.service2());
            }
        }

        /**
         * Adapter from ApplicationComponent.clock() to ta0.f_2<Clock>, the type of clockProvider.
         */
        public static final class ClockProvider implements ta0.f_2<Clock> {
            public final ApplicationComponent applicationComponent;

            public ClockProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Clock get() {
                // Returns what ta0.e_2.d gives for the component's clock() at the moment of the
                // call. The wrapper keeps nothing, so any change in what clock() returns shows up
                // on the next get().
                return ta0.e_2.d(applicationComponent.clock());
            }
        }

        /**
         * Adapter from ApplicationComponent.umber() to ta0.f_2<Umber>. The enclosing class
         * declares no provider field of this type.
         */
        public static final class UmberProvider implements ta0.f_2<Umber> {
            public final ApplicationComponent applicationComponent;

            public UmberProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Umber get() {
                // Calls umber() on the stored component and returns the ta0.e_2.d result; the
                // wrapper stores no earlier value.
                return ta0.e_2.d(applicationComponent.umber());
            }
        }

        /**
         * Adapter from ApplicationComponent.zircon() to ta0.f_2<Zircon>, with no matching provider
         * field in the enclosing class.
         */
        public static final class ZirconProvider implements ta0.f_2<Zircon> {
            public final ApplicationComponent applicationComponent;

            public ZirconProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Zircon get() {
                // Every get() re-reads zircon() from the component, then returns what ta0.e_2.d
                // gives for it.
                return ta0.e_2.d(applicationComponent.zircon());
            }
        }

        /**
         * Adapter from ApplicationComponent.agate() to ta0.f_2<Agate>. Like UmberProvider and
         * ZirconProvider, it has no provider field of its type in the enclosing class.
         */
        public static final class AgateProvider implements ta0.f_2<Agate> {
            public final ApplicationComponent applicationComponent;

            public AgateProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public Agate get() {
                // Passes the component's current agate() through ta0.e_2.d and returns the
                // outcome. A null component reference fails here with NullPointerException.
                return ta0.e_2.d(applicationComponent.agate());
            }
        }

        /**
         * Adapter from ApplicationComponent.configStore() to ta0.f_2<ConfigStore>. It does not fit
         * configProvider, which is typed for Config, not ConfigStore.
         */
        public static final class ConfigStoreProvider implements ta0.f_2<ConfigStore> {
            public final ApplicationComponent applicationComponent;

            public ConfigStoreProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ConfigStore get() {
                // Calls configStore() on each get() and returns the ta0.e_2.d result, so the value
                // always comes from the component as it stands at call time.
                return ta0.e_2.d(applicationComponent.configStore());
            }
        }

        /**
         * Takes every module instance, then the ApplicationComponent and the activity last.
         * Arguments are not checked, so a null is stored or passed on as given. The body does two
         * things in order: it stores thirteen arguments in final fields, then calls the twenty-two
         * initializers one after another. If any of them throws, the remaining ones never run and
         * the new expression completes abruptly, so the caller gets no instance.
         */
        public JourneyBaseActivityComponentImpl(
                AlderStateModule alderStateModule,
                AspenStateModule aspenStateModule,
                AccessibilityModule accessibilityModule,
                BeechStateModule beechStateModule,
                StatesModule statesModule,
                BadgerModule badgerModule,
                CypressStateModule cypressStateModule,
                ElmStateModule elmStateModule,
                FirStateModule firStateModule,
                IoModule ioModule,
                IoBindingsModule ioBindingsModule,
                HazelStateModule hazelStateModule,
                AuthenticatorModule authenticatorModule,
                BisonModule bisonModule,
                BobcatModule bobcatModule,
                HollyStateModule hollyStateModule,
                CamelModule camelModule,
                CamelBindingsModule camelBindingsModule,
                CamelExtrasModule camelExtrasModule,
                LarchStateModule larchStateModule,
                CheetahModule cheetahModule,
                CobraModule cobraModule,
                CobraBindingsModule cobraBindingsModule,
                CamelSupportModule camelSupportModule,
                CamelServicesModule camelServicesModule,
                CondorModule condorModule,
                AsWalletModule asWalletModule,
                CoyoteModule coyoteModule,
                CoreComponentModule coreComponentModule,
                CraneModule craneModule,
                CheetahBindingsModule cheetahBindingsModule,
                CraneBindingsModule craneBindingsModule,
                CraneExtrasModule craneExtrasModule,
                PaymentModule paymentModule,
                DingoModule dingoModule,
                DolphinModule dolphinModule,
                DolphinBindingsModule dolphinBindingsModule,
                EagleModule eagleModule,
                FalconModule falconModule,
                FerretModule ferretModule,
                CraneSupportModule craneSupportModule,
                FinchModule finchModule,
                EagleBindingsModule eagleBindingsModule,
                PaymentBindingsModule paymentBindingsModule,
                GazelleModule gazelleModule,
                GeckoModule geckoModule,
                GopherModule gopherModule,
                HeronModule heronModule,
                HornetModule hornetModule,
                HeronBindingsModule heronBindingsModule,
                FinchBindingsModule finchBindingsModule,
                IbexModule ibexModule,
                JackalModule jackalModule,
                JackalBindingsModule jackalBindingsModule,
                JackalExtrasModule jackalExtrasModule,
                JaguarModule jaguarModule,
                LindenStateModule lindenStateModule,
                MyrtleStateModule myrtleStateModule,
                KoalaModule koalaModule,
                LemurModule lemurModule,
                LynxModule lynxModule,
                HornetBindingsModule hornetBindingsModule,
                MagpieModule magpieModule,
                MarmotModule marmotModule,
                MinkModule minkModule,
                MooseModule mooseModule,
                OakStateModule oakStateModule,
                NewtModule newtModule,
                OcelotModule ocelotModule,
                OrcaModule orcaModule,
                BadgerBindingsModule badgerBindingsModule,
                OspreyModule ospreyModule,
                OtterModule otterModule,
                PandaModule pandaModule,
                PandaBindingsModule pandaBindingsModule,
                PelicanModule pelicanModule,
                LynxBindingsModule lynxBindingsModule,
                PuffinModule puffinModule,
                PumaModule pumaModule,
                QuailModule quailModule,
                QuailBindingsModule quailBindingsModule,
                RabbitModule rabbitModule,
                RabbitBindingsModule rabbitBindingsModule,
                CraneServicesModule craneServicesModule,
                HornetExtrasModule hornetExtrasModule,
                RaccoonModule raccoonModule,
                SalmonModule salmonModule,
                SealModule sealModule,
                SharkModule sharkModule,
                PoplarStateModule poplarStateModule,
                SkunkModule skunkModule,
                RowanStateModule rowanStateModule,
                SparrowModule sparrowModule,
                SquidModule squidModule,
                StorkModule storkModule,
                SwanModule swanModule,
                TapirModule tapirModule,
                TigerModule tigerModule,
                SpruceStateModule spruceStateModule,
                WillowStateModule willowStateModule,
                ToucanModule toucanModule,
                TroutModule troutModule,
                TurtleModule turtleModule,
                ViperModule viperModule,
                VultureModule vultureModule,
                ViperBindingsModule viperBindingsModule,
                ViperExtrasModule viperExtrasModule,
                WalrusModule walrusModule,
                WeaselModule weaselModule,
                WhaleModule whaleModule,
                WolfModule wolfModule,
                WhaleBindingsModule whaleBindingsModule,
                WombatModule wombatModule,
                YakModule yakModule,
                ZebraModule zebraModule,
                CraneExtensionsModule craneExtensionsModule,
                AlpacaModule alpacaModule,
                BeaverModule beaverModule,
                BatModule batModule,
                CraneFeatureModule craneFeatureModule,
                MothModule mothModule,
                ApplicationComponent applicationComponent,
                JourneyBaseActivity journeyBaseActivity
        ) {
            // These plain field writes must stay ahead of the initializer calls. A method called
            // from a constructor that reads a final field not yet assigned sees null, so moving
            // these writes later would hand null to any initializer that reads one of these fields
            // instead of its parameter.
            this.alderStateModule = alderStateModule;
            // The ApplicationComponent stored here is the same reference that is passed, last but
            // one, to each initializer call below.
            this.applicationComponent = applicationComponent;
            this.beechStateModule = beechStateModule;
            this.accessibilityModule = accessibilityModule;
            // The activity is stored before any initializer runs, so it is already reachable
            // through this object while they run.
            this.journeyBaseActivity = journeyBaseActivity;
            this.elmStateModule = elmStateModule;
            this.statesModule = statesModule;
            this.falconModule = falconModule;
            this.firStateModule = firStateModule;
            this.aspenStateModule = aspenStateModule;
            // CraneModule is stored while its sibling crane modules are not. Changing which
            // modules are kept means adding or removing both a final field and its assignment
            // here.
            this.craneModule = craneModule;
            this.authenticatorModule = authenticatorModule;
            this.willowStateModule = willowStateModule;

            // Provider setup is split across several initializer methods, each receiving every module.
            initialize(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Second initializer; it starts only after initialize has returned. It receives the
            // parameters themselves rather than the fields, though for the thirteen stored
            // arguments these are the same references.
            initialize2(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Third step. Every call repeats the full list in the constructor's parameter order,
            // so adding, removing or reordering a constructor parameter means editing all
            // twenty-two argument lists to keep them in step.
            initialize3(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Fourth step, still inside the constructor. At this point the thirteen final fields
            // are set, while the public provider fields hold whatever earlier steps have assigned,
            // if anything.
            initialize4(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Fifth step. The calls run strictly in sequence on the constructing thread, and none
            // starts before the previous one returns.
            initialize5(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Sixth step. An exception here leaves the seventh through twenty-second steps unrun,
            // and the constructor completes abruptly.
            initialize6(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Seventh step. Null arguments are passed along exactly as received, since nothing
            // before these calls checks them.
            initialize7(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Eighth step. The modules passed here are the exact objects the caller supplied,
            // since the constructor neither copies nor replaces any argument before passing it on.
            initialize8(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Ninth step. All steps receive identical arguments, so the split into numbered calls
            // does not change which data reaches them; only the order in which they run differs.
            initialize9(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Tenth of twenty-two steps; nine have already run and twelve follow.
            initialize10(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Eleventh step. Renumbering or reordering these calls changes the sequence in which
            // the initializers run, which is the only thing that sets these calls apart besides
            // the method each one targets.
            initialize11(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Twelfth step. The journeyBaseActivity argument reaching it is the same activity
            // already held in the journeyBaseActivity field.
            initialize12(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Thirteenth step. Parameters that are not kept in fields, such as cypressStateModule
            // or ioModule, are still available here because constructor parameters stay in scope
            // for the whole constructor body.
            initialize13(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Fourteenth step. The whole sequence runs inside the constructor, so it finishes
            // before the new expression returns the instance.
            initialize14(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Fifteenth step. A failure in any earlier step would have stopped the constructor
            // before this call was reached.
            initialize15(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Sixteenth step. Six calls remain after this one, and all of them complete before the
            // constructor returns.
            initialize16(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Seventeenth step, called with the same argument list as every other step.
            initialize17(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Eighteenth step. The argument list ends with applicationComponent and
            // journeyBaseActivity, mirroring the last two constructor parameters.
            initialize18(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Nineteenth step; three steps remain.
            initialize19(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Twentieth step; only the twenty-first and twenty-second follow.
            initialize20(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Twenty-first step, the last but one. It runs only after the twenty earlier steps
            // have all returned normally.
            initialize21(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);

            // Final step. When it returns, the constructor ends and the new expression yields the
            // finished component.
            initialize22(alderStateModule, aspenStateModule, accessibilityModule, beechStateModule, statesModule, badgerModule,
                    cypressStateModule, elmStateModule, firStateModule, ioModule, ioBindingsModule, hazelStateModule,
                    authenticatorModule, bisonModule, bobcatModule, hollyStateModule, camelModule, camelBindingsModule,
                    camelExtrasModule, larchStateModule, cheetahModule, cobraModule, cobraBindingsModule, camelSupportModule,
                    camelServicesModule, condorModule, asWalletModule, coyoteModule, coreComponentModule, craneModule,
                    cheetahBindingsModule, craneBindingsModule, craneExtrasModule, paymentModule, dingoModule, dolphinModule,
                    dolphinBindingsModule, eagleModule, falconModule, ferretModule, craneSupportModule, finchModule,
                    eagleBindingsModule, paymentBindingsModule, gazelleModule, geckoModule, gopherModule, heronModule,
                    hornetModule, heronBindingsModule, finchBindingsModule, ibexModule, jackalModule, jackalBindingsModule,
                    jackalExtrasModule, jaguarModule, lindenStateModule, myrtleStateModule, koalaModule, lemurModule,
                    lynxModule, hornetBindingsModule, magpieModule, marmotModule, minkModule, mooseModule, oakStateModule,
                    newtModule, ocelotModule, orcaModule, badgerBindingsModule, ospreyModule, otterModule, pandaModule,
                    pandaBindingsModule, pelicanModule, lynxBindingsModule, puffinModule, pumaModule, quailModule,
                    quailBindingsModule, rabbitModule, rabbitBindingsModule, craneServicesModule, hornetExtrasModule,
                    raccoonModule, salmonModule, sealModule, sharkModule, poplarStateModule, skunkModule, rowanStateModule,
                    sparrowModule, squidModule, storkModule, swanModule, tapirModule, tigerModule, spruceStateModule,
                    willowStateModule, toucanModule, troutModule, turtleModule, viperModule, vultureModule,
                    viperBindingsModule, viperExtrasModule, walrusModule, weaselModule, whaleModule, wolfModule,
                    whaleBindingsModule, wombatModule, yakModule, zebraModule, craneExtensionsModule, alpacaModule,
                    beaverModule, batModule, craneFeatureModule, mothModule, applicationComponent, journeyBaseActivity);
        }
    }
}
