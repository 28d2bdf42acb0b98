/*
 * Application entry point that owns the app-level DevPreviewDependencies graph plus one
 * ApplicationComponent per user, keyed by user id. onCreate builds the app graph and registers
 * this application on it before super.onCreate and before the bootstrap coordinator starts. A
 * screen is built on the app graph or on the current user's graph, as ComponentInjection.isBuiltOn
 * decides; services and receivers always use the app graph. A REFRESH_TOKEN_INVALID subscription
 * publishes a refresh request and runs that user's refresh call, and clearUserComponents tears
 * down all user graphs together with that subscription.
 */
package com.cydaza.rider

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.user.DomainUser
import ek.RefreshTokenPayload
import ek.SessionEventType
import ek.SessionEvents
import j9.DisposableBag
import j9.addInTo
import javax.inject.Inject
import javax.inject.Provider
import k4.ReportBugHost
import ka.ApplicationBootstrapCoordinator
import l9.toCompletable
import ln.AppComponentBuilder
import ln.ApplicationComponent
import ln.ComponentInjection
import ln.DevPreviewDependencies
import ln.UserComponentBuilder
import ln.UserComponentHost
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import nn.ApplicationLifecycle
import o60.Logging
import on.ReceiverComponentBuilder
import p4.Profile
import p4.ProfileProvider
import pn.ServiceComponentBuilder
import q9.TokenRefresh
import rn.AppModule
import tn.UserModule
import wn.AppComponentProvider
import xm.UserSession
import zn.ThreadHelper

open class RiderApplication :
    Application(),
    AppComponentProvider,
    ApplicationLifecycle,
    ComponentInjection.ActivityBindings<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>>,
    ComponentInjection.ServiceBindings<Class<out Service>, Provider<ServiceComponentBuilder<*, *, *>>>,
    ComponentInjection.ReceiverBindings<Class<out BroadcastReceiver>,
        Provider<ReceiverComponentBuilder<*, *, *>>>,
    ReportBugHost,
    UserComponentHost,
    com.cydaza.rider.injector.abstraction.application.ActivityParentContainer {

    /**
     * The builder providers for activities, services and receivers are handed out unchanged by the
     * three binding getters below.
     */
    @Inject
    lateinit var activityComponentBuilders: @JvmSuppressWildcards Map<Class<out AppCompatActivity>,
        Provider<ActivityComponentBuilder<*, *, *>>>

    @Inject
    lateinit var serviceComponentBuilders: @JvmSuppressWildcards Map<Class<out Service>,
        Provider<ServiceComponentBuilder<*, *, *>>>

    @Inject
    lateinit var receiverComponentBuilders: @JvmSuppressWildcards Map<Class<out BroadcastReceiver>,
        Provider<ReceiverComponentBuilder<*, *, *>>>

    /**
     * Set by setupAppComponent in onCreate and replaced by reinitialize. Most members read it
     * without checking initialization, so they must not run before onCreate; isSignedIn is the
     * exception.
     */
    lateinit var appComponent: DevPreviewDependencies

    @Inject
    lateinit var applicationBootstrapCoordinator: ApplicationBootstrapCoordinator

    /**
     * User graphs keyed by DomainUser id. Only getOrCreateUserComponent adds entries and only
     * clearUserComponents removes them. The map is a plain HashMap used without locking.
     */
    private val userComponents = HashMap<String, ApplicationComponent>()
    /**
     * Holds the token-refresh subscription until clearUserComponents disposes it.
     */
    private val disposables = DisposableBag()

    /**
     * Reports the session user's id and email, or empty strings when there is no session. The
     * third value is always the fixed text unauthorized.
     */
    private val userProfileProvider = object : ProfileProvider {
        override fun profile(): Profile {
            val session = appComponent.sessionProvider().session()
            return Profile(
                session?.user()?.id ?: "",
                session?.user()?.email ?: "",
                "unauthorized"
            )
        }
    }

    /**
     * Replaces any previous graph when reinitialize calls it again, while user graphs already
     * built on the old graph stay in userComponents.
     */
    private fun setupAppComponent() {
        appComponent = createAppComponent()
        appComponent.registerApplication(this)
    }

    fun getOrCreateUserComponent(
        user: DomainUser,
        authorization: OAuthAuthorization
    ): ApplicationComponent {
        // Returns the existing graph for this user id instead of building a second one. Building a
        // second graph would also recreate every dependency for the same user.
        userComponents[user.id]
            ?.let {
                // The warning only logs. The stored graph is still returned, so the authorization
                // passed for an id that is already present is ignored.
                ThreadHelper
                    .from(this)
                    .warn {
                        "Trying to recreate the user graph for user ${user.id} . " +
                            "This would result in the dependencies being recreated for the same user " +
                            "and thus, new entities of everything would be created, leading to hard to " +
                            "catch malfunctioning"
                    }
                return userComponents[user.id]!!
            }

        // One subscription, made with the first stored graph, lives on the app-level event bus and
        // stays in disposables until clearUserComponents. refreshToken picks the user from the
        // event payload, not from this component.
        createUserComponent(user, authorization).let { userComponent ->
            if (userComponents.isEmpty()) {
                // Reached only when the map is empty, which means the first graph since start or
                // since the last clearUserComponents. Example: signing in user A and then user B
                // subscribes only while A's graph is created.
                appComponent
                    .eventBus()
                    .events(SessionEventType.REFRESH_TOKEN_INVALID)
                    .ofType(SessionEvents.RefreshTokenInvalid::class.java)
                    .subscribe { session ->
                        refreshToken(session.payload())
                    }
                    .addInTo(disposables)
            }
            userComponents[user.id] = userComponent

            return userComponent
        }
    }

    override fun activityBuilders(): Map<Class<out AppCompatActivity>, Provider<ActivityComponentBuilder<*, *, *>>> =
        activityComponentBuilders

    override fun serviceBuilders(): Map<Class<out Service>, Provider<ServiceComponentBuilder<*, *, *>>> =
        serviceComponentBuilders

    override fun receiverBuilders(): Map<Class<out BroadcastReceiver>, Provider<ReceiverComponentBuilder<*, *, *>>> =
        receiverComponentBuilders

    /**
     * Always builds the screen's component on the app-level graph.
     */
    open fun <T : AppCompatActivity> activityComponent(activity: T): ActivityInjector<T> =
        ComponentInjection.activityInjector(this, appComponent, activity)

    /**
     * Builds on the current user's graph and creates that graph if needed. Through currentUser it
     * throws when there is no session.
     */
    override fun <T : AppCompatActivity> activityInjector(activity: T): ActivityInjector<T> =
        ComponentInjection.activityInjector(this, getOrCreateCurrentUserComponent(), activity)

    /** Builds and injects the screen's component on the graph it is built on (see [inject]). */
    override fun <T : AppCompatActivity> createActivityInjector(activity: T): ActivityInjector<T> =
        if (ComponentInjection.isBuiltOn(this, appComponent, activity)) activityComponent(activity) else activityInjector(activity)

    /**
     * Delegates to createActivityInjector, so the graph choice is the same.
     */
    override fun <T : AppCompatActivity> getActivityComponent(activity: T): ActivityInjector<T> = createActivityInjector(activity)

    /**
     * Receivers and services are built on the app-level graph, never on a user graph.
     */
    private fun receiverComponent(receiver: BroadcastReceiver) {
        ComponentInjection.receiverInjector(this, appComponent, receiver)
    }

    open fun serviceComponent(service: Service) {
        ComponentInjection.serviceInjector(this, appComponent, service)
    }

    override fun profileProvider(): ProfileProvider = userProfileProvider

    /**
     * The initialization check lets this run before onCreate without throwing; it then returns
     * false.
     */
    override fun isSignedIn(): Boolean =
        ::appComponent.isInitialized && appComponent.sessionProvider().session() != null

    override fun onCreate() {
        initLogging()
        setupAppComponent()

        super.onCreate()
        applicationBootstrapCoordinator.start(this)
    }

    protected open fun initLogging() {
        Logging.init(this)
    }

    protected open fun createAppComponent(): DevPreviewDependencies = AppComponentBuilder
        .builder()
        .withModule(AppModule(this))
        .build()

    protected open fun createUserComponent(user: DomainUser, authorization: OAuthAuthorization): ApplicationComponent =
        UserComponentBuilder
            .builder()
            .dependencies(appComponent)
            .withModule(UserModule(user, authorization))
            .build()

    /**
     * Looks the graph up first and creates it only on a miss. On the normal path this keeps
     * getOrCreateUserComponent from logging its recreate warning.
     */
    fun getOrCreateCurrentUserComponent(): ApplicationComponent =
        currentUser.let { user ->
            getUserComponent(user.user().id) ?: getOrCreateUserComponent(
                user = user.user(),
                authorization = user.authorization()
            )
        }

    fun getUserComponent(userIdentifier: String) = userComponents[userIdentifier]

    /**
     * Null when there is no session or when the session user has no graph yet. Unlike currentUser
     * it never creates a graph or throws, so the release and stop calls do nothing in those cases.
     */
    private val currentUserComponent: ApplicationComponent?
        get() = appComponent
            .sessionProvider()
            .session()
            ?.let { session ->
                getUserComponent(session.user().id)
            }

    /**
     * Without a session it tracks a NullCurrentUser event that lists the stored user ids, and then
     * the !! throws.
     */
    protected open val currentUser: UserSession
        get() {
            val session = appComponent.sessionProvider().session()
            if (session == null) {
                ThreadHelper.from(this).track(LogTracking.NullCurrentUser()) {
                    "[NullCurrentUser] Other users id -> ${appComponent.userRepository().users().joinToString(", ") { user -> user.id }}"
                }
            }
            return session!!
        }

    /**
     * Clears each user graph's cache and disposes its state holders before emptying the map, then
     * disposes the refresh subscription. The next getOrCreateUserComponent call finds an empty map
     * and subscribes again.
     */
    private fun clearUserComponents() {
        userComponents.forEach {
            it.value.cache().clear()
            it.value.stateHolders().dispose()
        }

        userComponents.clear()
        disposables.dispose()
    }

    /**
     * Touches only the current session user's graph; other stored user graphs keep their
     * releasables.
     */
    override fun releaseUserResources() {
        currentUserComponent?.releasables()?.let {
            it.forEach { releasable ->
                releasable.release()
            }
        }
    }

    /**
     * Same scope as releaseUserResources: only the current session user's stoppables are stopped.
     */
    override fun stopUserResources() {
        currentUserComponent?.stoppables()?.let {
            it.forEach { stoppable ->
                stoppable.stop()
            }
        }
    }

    /**
     * The request is published first. If the payload's user has no stored graph, nothing else
     * happens and no refresh call runs.
     */
    private fun refreshToken(payload: RefreshTokenPayload) {
        publishSessionEvent(payload, TokenRefresh.Reason.REFRESH_TOKEN)
        getUserComponent(payload.session().user().id)?.refreshCall()?.execute()?.toCompletable()?.subscribe()
    }

    fun reinitialize() {
        setupAppComponent()
    }

    /**
     * Builds the request from the payload's user, client, locale, version and token fields plus
     * the given reason, and sends it through the app graph's session publisher.
     */
    private fun publishSessionEvent(
        payload: RefreshTokenPayload,
        reason: TokenRefresh.Reason
    ) {
        TokenRefresh.Request(
            userId = payload.session().user().id,
            clientId = payload.clientId(),
            locale = payload.locale(),
            initialVersion = payload.appVersion(),
            accessToken = payload.accessToken().getObfuscatedAccessToken(),
            refreshToken = payload.session().tokens().obfuscatedRefreshToken,
            reason = reason
        ).also { request ->
            appComponent.sessionPublisher().publish(request)
        }
    }

    companion object {
        /**
         * Each lookup casts applicationContext, so it throws ClassCastException when the
         * application is not a RiderApplication.
         */
        fun fromActivity(activity: Activity) = activity.applicationContext as RiderApplication

        fun fromService(service: Service) = service.applicationContext as RiderApplication

        fun fromContext(context: Context) = context.applicationContext as RiderApplication

        /**
         * Entry point for callers that hold only a Context; the same reuse rule as the instance
         * method applies.
         */
        fun getOrCreateUserComponent(user: DomainUser, authorization: OAuthAuthorization, context: Context) =
            fromContext(context).getOrCreateUserComponent(user, authorization)

        fun injectService(service: Service) {
            fromService(service).serviceComponent(service)
        }

        fun clearUsers(context: Context) {
            fromContext(context).clearUserComponents()
        }

        fun injectReceiver(receiver: BroadcastReceiver, context: Context) {
            fromContext(context).receiverComponent(receiver)
        }

        /**
         * Always targets the app-level graph, while attachActivity targets the current user's;
         * inject chooses between the two.
         */
        fun injectActivity(activity: AppCompatActivity) {
            fromActivity(activity).activityComponent(activity)
        }

        fun attachActivity(activity: AppCompatActivity) {
            fromActivity(activity).activityInjector(activity)
        }

        /**
         * Makes sure the signed-in user's graph, on which the screen's component is built, exists.
         */
        fun prepareActivity(activity: AppCompatActivity) {
            // The returned graph is discarded; only the side effect of creating it matters.
            fromActivity(activity).getOrCreateCurrentUserComponent()
        }

        fun injectSplashActivity(activity: AppCompatActivity) {
            // Always uses the app-level graph, without the isBuiltOn check that inject applies.
            injectActivity(activity)
        }

        /**
         * Attaches a screen reopened from outside the app (a gateway's callback) to the app's graph
         * again: it is injected as any screen is.
         */
        fun restartApp(activity: AppCompatActivity) {
            inject(activity)
        }

        /** The screen coming to the front, injected as any screen is before its base is created. */
        fun setCurrentActivity(activity: AppCompatActivity) {
            inject(activity)
        }

        /**
         * On the graph the screen's component is built on: the app-level graph, else the current
         * user's.
         */
        fun inject(activity: AppCompatActivity) {
            val application = fromActivity(activity)
            // Reads appComponent directly, so this must not run before the application's onCreate.
            if (ComponentInjection.isBuiltOn(application, application.appComponent, activity)) {
                injectActivity(activity)
            } else {
                attachActivity(activity)
            }
        }

        fun inject(service: Service) {
            injectService(service)
        }

        fun inject(receiver: BroadcastReceiver, context: Context) {
            injectReceiver(receiver, context)
        }

        /** A screen that tells the application it was created is injected as any screen is. */
        fun onActivityCreated(activity: AppCompatActivity) {
            inject(activity)
        }
    }
}
