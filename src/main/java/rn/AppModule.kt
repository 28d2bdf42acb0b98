/*
 * Builds the application-wide Dagger bindings from the RiderApplication it is given. It also
 * registers a component builder for each screen, for one service and for one broadcast receiver.
 * The singletons form chains: the application serves as Context, which together with the shared
 * Gson feeds SessionRepository, which every UserRepository wraps; the shared OkHttpClient, the
 * base URL property and LaunchRequirement feed the bootstrap coordinator. The builder methods fill
 * three maps from class to builder. Those maps are declared in Builders, which this module
 * includes, so they exist even when they have no entries.
 */
package rn

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import com.cydaza.rider.presentation.addcomment.injector.DaggerAddCommentActivityComponent
import com.cydaza.rider.authenticator.receiver.DaggerWhatsappOtpReceiverComponent
import com.cydaza.rider.authenticator.receiver.WhatsappOtpReceiver
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.authenticator.injector.DaggerWhatsappOneTapReceiverActivityComponent
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import com.cydaza.rider.presentation.authenticator.injector.DaggerAuthenticatorActivityComponent
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector.DaggerCydazaPhoneValidatorActivityComponent
import com.cydaza.rider.presentation.splash.SplashActivity
import com.cydaza.rider.web.PublicWebActivity
import com.cydaza.rider.web.injector.DaggerPublicWebActivityComponent
import com.cydaza.rider.web.WebActivity
import com.cydaza.rider.web.injector.DaggerWebActivityComponent
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent
import com.cydaza.rider.presentation.serviceonboarding.ServiceOnboardingActivity
import com.cydaza.rider.presentation.selfieverification.SelfieVerificationActivity
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity
import com.cydaza.rider.presentation.admin.hostspanel.activity.HostsActivity
import com.cydaza.rider.presentation.admin.injector.DaggerAdminAuthActivityComponent
import com.cydaza.rider.presentation.admin.injector.DaggerAdminNoAuthActivityComponent
import com.cydaza.rider.presentation.admin.hostspanel.injector.DaggerHostsActivityComponent
import hostsadmin.HostsInteractor
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import com.cydaza.rider.presentation.devpreview.injector.DaggerDevPreviewActivityComponent
import com.cydaza.rider.presentation.selfieverification.injector.DaggerSelfieVerificationActivityComponent
import com.cydaza.rider.presentation.serviceonboarding.injector.DaggerServiceOnboardingActivityComponent
import com.cydaza.rider.presentation.splash.injector.DaggerSplashActivityComponent
import com.cydaza.rider.paymentprofile.ui.injector.DaggerPaymentMethodDetailsActivityComponent
import com.cydaza.rider.paymentprofile.ui.injector.DaggerPaymentMethodSelectorActivityComponent
import com.cydaza.rider.paymentprofile.ui.injector.DaggerPaymentProfileActivityComponent
import com.cydaza.rider.paymentprofile.ui.paymentprofile.PaymentProfileActivity
import com.cydaza.rider.paymentprofile.ui.pmdetails.PaymentMethodDetailsActivity
import com.cydaza.rider.paymentprofile.ui.pmselector.PaymentMethodSelectorActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.payment.credit.injector.DaggerAddCreditCodeActivityComponent
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import com.cydaza.rider.presentation.payment.gateway.injector.DaggerAddExternalPaymentMethodGatewayActivityComponent
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import com.cydaza.rider.presentation.vouchers.injector.DaggerVouchersActivityComponent
import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity
import com.cydaza.rider.presentation.loyalty.partners.injector.DaggerLoyaltyPartnersActivityComponent
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import com.cydaza.rider.presentation.loyalty.partnerDetails.injector.DaggerLoyaltyPartnerDetailsActivityComponent
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import com.cydaza.rider.presentation.loyalty.discount.injector.DaggerLoyaltyDiscountActivityComponent
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel.LoyaltyCurrentLevelActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel.LoyaltyNextLevelActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.DaggerLoyaltyActivityComponent
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.DaggerLoyaltyCurrentLevelActivityComponent
import com.cydaza.rider.presentation.loyalty.principalscreen.injector.DaggerLoyaltyNextLevelActivityComponent
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.presentation.myplaces.home.injection.DaggerMyPlacesActivityComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.injection.DaggerAddOrUpdatePlaceFlowActivityComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.DaggerConfirmFavoritePickupPointActivityComponent
import component.ScreenComponentBuilder
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection.DaggerSelectPlaceTypeActivityComponent
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.credit.injector.DaggerCreditHistoryNativeActivityComponent
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.payment.credit.injector.DaggerCreditHistoryActivityComponent
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyActivity
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.cabifygo.CydazaGoActivity
import com.cydaza.rider.presentation.cabifygo.injector.DaggerCydazaGoActivityComponent
import com.cydaza.rider.presentation.helpcontact.HelpContactBaseActivity
import com.cydaza.rider.presentation.helpcontact.injector.DaggerHelpContactActivityComponent
import com.cydaza.rider.presentation.supportchat.injector.DaggerSupportChatActivityComponent
import com.cydaza.rider.presentation.airlineloyalty.injector.DaggerAirlineLoyaltyActivityComponent
import com.cydaza.rider.permission.DaggerPermissionRequesterActivityComponent
import com.cydaza.rider.permission.PermissionRequesterActivity
import com.cydaza.rider.permission.notification.DaggerNotificationPermissionActivityComponent
import com.cydaza.rider.permission.notification.NotificationPermissionActivity
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.cydaza.rider.presentation.accessibility.injector.DaggerAccessibilityActivityComponent
import com.cydaza.rider.presentation.deprecation.DeprecationActivity
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.cydaza.rider.presentation.idverification.injector.DaggerIdVerificationActivityComponent
import com.cydaza.rider.presentation.deprecation.injector.DaggerDeprecationActivityComponent
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.personalize.injector.DaggerMyAccountActivityComponent
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.profile.injector.DaggerProfileActivityComponent
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import com.cydaza.rider.presentation.guestrider.GuestRiderDetailsActivity
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.company.MyCompanyActivity
import com.cydaza.rider.presentation.company.injector.DaggerMyCompanyActivityComponent
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import com.cydaza.rider.presentation.workprofile.injector.DaggerWorkProfileActivityComponent
import com.cydaza.rider.presentation.trustedcontact.activity.DaggerTrustedContactActivityComponent
import com.cydaza.rider.presentation.trustedcontact.activity.TrustedContactActivity
import com.cydaza.rider.presentation.safetykit.screen.SafetyActivity
import com.cydaza.rider.presentation.safetykit.screen.injector.DaggerSafetyActivityComponent
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import com.cydaza.rider.presentation.preferences.injection.DaggerPreferencesActivityComponent
import com.cydaza.rider.presentation.news.NewsActivity
import com.cydaza.rider.presentation.news.injector.DaggerNewsActivityComponent
import com.cydaza.rider.presentation.privacy.home.PrivacyActivity
import com.cydaza.rider.presentation.privacy.home.injection.DaggerPrivacyActivityComponent
import com.cydaza.rider.presentation.privacy.preferences.PrivacyPreferencesActivity
import com.cydaza.rider.presentation.privacy.preferences.injection.DaggerPrivacyPreferencesActivityComponent
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import com.cydaza.rider.presentation.profile.updatephonenumber.injector.DaggerUpdatePhoneNumberActivityComponent
import com.cydaza.rider.presentation.invitations.injector.DaggerInvitationsActivityComponent
import com.cydaza.rider.presentation.consumption.injector.DaggerMyConsumptionActivityComponent
import com.cydaza.rider.presentation.guestrider.injector.DaggerGuestRiderDetailsActivityComponent
import com.cydaza.rider.presentation.profile.changepassword.injector.DaggerChangePasswordActivityComponent
import com.cydaza.rider.presentation.states.injector.DaggerJourneyBaseActivityComponent
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector.DaggerGetSuggestionComponent
import com.cydaza.rider.presentation.suggestions.picksuggestion.DaggerPickSuggestionActivityComponent
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import com.cydaza.rider.presentation.contactdriver.injector.DaggerContactDriverActivityComponent
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import com.cydaza.rider.presentation.meetingpoint.injector.DaggerMeetingPointInstructionsActivityComponent
import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity
import com.cydaza.rider.presentation.notification.injector.DaggerJourneyNotificationHandlerActivityComponent
import com.cydaza.rider.presentation.pickup.PickupImageActivity
import com.cydaza.rider.presentation.pickup.injector.DaggerPickupImageActivityComponent
import com.cydaza.rider.presentation.location.LocationPickerActivity
import com.cydaza.rider.presentation.location.injector.DaggerLocationPickerActivityComponent
import com.cydaza.rider.push.CydazaFirebaseMessagingService
import com.cydaza.rider.push.DaggerCydazaFirebaseMessagingServiceComponent
import com.cydaza.rider.presentation.userjourneys.detail.injector.DaggerJourneyMapActivityComponent
import com.cydaza.rider.presentation.userjourneys.detail.map.JourneyMapActivity
import com.cydaza.rider.presentation.userjourneys.detail.previous.PreviousJourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.previous.injector.DaggerPreviousJourneyDetailActivityComponent
import com.cydaza.rider.presentation.userjourneys.detail.reservation.ReservationJourneyDetailActivity
import com.cydaza.rider.presentation.userjourneys.detail.reservation.injector.DaggerReservationJourneyDetailActivityComponent
import com.cydaza.rider.presentation.userjourneys.UserJourneysActivity
import com.cydaza.rider.presentation.userjourneys.injector.DaggerUserJourneysActivityComponent
import com.cydaza.movo.presentation.aswallet.AsWalletActivity
import com.cydaza.movo.presentation.aswallet.injector.DaggerAsWalletComponent
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.movo.presentation.journey.AssetSharingJourneyActivity
import com.cydaza.movo.presentation.injector.DaggerMovoJourneyActivityComponent
import com.cydaza.movo.presentation.qrscan.injector.DaggerQRScanActivityComponent
import com.cydaza.assetsharing.presentation.finishpicture.AssetSharingFinishPictureActivity
import com.cydaza.assetsharing.presentation.finishpicture.injector.DaggerAssetSharingFinishPictureActivityComponent
import com.cydaza.movo.presentation.documentsValidation.DocumentsValidationActivity
import com.cydaza.movo.presentation.documentsValidation.injector.DaggerDocumentsValidationActivityComponent
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.Multibinds
import device.Device
import ek.SessionEventBus
import javax.inject.Named
import javax.inject.Singleton
import kg.Environment
import ka.ApplicationBootstrapCoordinator
import mn.ActivityComponentBuilder
import mn.ActivityKey
import okhttp3.OkHttpClient
import on.ReceiverComponentBuilder
import on.ReceiverKey
import on.ServiceKey
import pn.ServiceComponentBuilder
import q9.SessionPublisher
import session.SessionRepository
import startup.LaunchRequirement
import user.UserRepository

/**
 * The app-level bindings, and the component builder of each screen reachable on this graph.
 */
@Module(includes = [AppModule.Builders::class])
class AppModule(private val application: RiderApplication) {

    /**
     * The application itself is the Context, so everything built from Context here lives as long
     * as the app, not as long as a screen. The method is unscoped, but it always returns the same
     * object.
     */
    @Provides
    fun context(): Context = application

    /**
     * A single Gson for the whole graph. SessionRepository and every other Gson consumer of this
     * graph share it, with the library's default configuration.
     */
    @Provides
    @Singleton
    fun gson(): Gson = Gson()

    /**
     * Scoped, so every consumer reads and writes session data through one repository. It is built
     * on the application Context and the shared Gson.
     */
    @Provides
    @Singleton
    fun sessionRepository(context: Context, gson: Gson) = SessionRepository(context, gson)

    /**
     * Singleton, so every consumer injected from this graph gets the same SessionEventBus
     * instance.
     */
    @Provides
    @Singleton
    fun eventBus() = SessionEventBus()

    /**
     * Singleton as well, so all consumers of this graph share one SessionPublisher.
     */
    @Provides
    @Singleton
    fun sessionPublisher() = SessionPublisher()

    /**
     * Unscoped, so each injection makes a new UserRepository. All of them wrap the one
     * SessionRepository above and therefore share it.
     */
    @Provides
    fun userRepository(sessionRepository: SessionRepository) = UserRepository(sessionRepository)

    /**
     * A single Device for the graph, built on the application Context.
     */
    @Provides
    @Singleton
    fun device(context: Context) = Device(context)

    /**
     * Singleton, so the bootstrap coordinator and any other consumer receive the same
     * LaunchRequirement.
     */
    @Provides
    @Singleton
    fun launchRequirement(context: Context) = LaunchRequirement(context)

    /**
     * A single OkHttpClient with default settings. OkHttp clients are meant to be shared, because
     * each one keeps its own connection pool and threads.
     */
    @Provides
    @Singleton
    fun okHttpClient() = OkHttpClient()

    /**
     * The API's base URL setting, empty when none is set.
     */
    @Provides
    @Named(BASE_URL)
    fun baseUrl(): String = System.getProperty(Environment.BASE_URL_PROPERTY, "")

    /**
     * Unscoped, so each injection builds a new coordinator, though every one gets the shared
     * client and LaunchRequirement. The base URL comes from the unscoped baseUrl(), which reads
     * the system property on every call, so coordinators made after the property changes get the
     * new value.
     */
    @Provides
    fun applicationBootstrapCoordinator(
        client: OkHttpClient,
        @Named(BASE_URL) baseUrl: String,
        launchRequirement: LaunchRequirement
    ) = ApplicationBootstrapCoordinator(client, baseUrl, launchRequirement)

    @Provides
    @IntoMap
    @ActivityKey(AuthenticatorActivity::class)
    fun authenticatorActivity(): ActivityComponentBuilder<*, *, *> = DaggerAuthenticatorActivityComponent.builder()

    /**
     * The declared type is the star-projected ActivityComponentBuilder so that builders of
     * unrelated components fit in one map. A generated builder that does not implement it fails to
     * compile here.
     */
    @Provides
    @IntoMap
    @ActivityKey(CydazaPhoneValidatorActivity::class)
    fun phoneValidatorActivity(): ActivityComponentBuilder<*, *, *> = DaggerCydazaPhoneValidatorActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(SplashActivity::class)
    fun splashActivity(): ActivityComponentBuilder<*, *, *> = DaggerSplashActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(DeprecationActivity::class)
    fun deprecationActivity(): ActivityComponentBuilder<*, *, *> = DaggerDeprecationActivityComponent.builder()

    /**
     * The notification permission screen further down has its own key and builder, from a separate
     * package, so the two permission screens never share a component.
     */
    @Provides
    @IntoMap
    @ActivityKey(PermissionRequesterActivity::class)
    fun permissionRequesterActivity(): ActivityComponentBuilder<*, *, *> = DaggerPermissionRequesterActivityComponent.builder()

    /**
     * This entry and the entries for PaymentMethodDetailsActivity and
     * PaymentMethodSelectorActivity take their builders from one injector package. Each still has
     * its own component.
     */
    @Provides
    @IntoMap
    @ActivityKey(PaymentProfileActivity::class)
    fun paymentProfileActivity(): ActivityComponentBuilder<*, *, *> = DaggerPaymentProfileActivityComponent.builder()

    /**
     * Written with fully qualified names instead of imports. The key class lives in the payment
     * package and its component in payment.injector.
     */
    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.payment.PaymentActivity::class)
    fun paymentActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.payment.injector.DaggerPaymentActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PaymentMethodDetailsActivity::class)
    fun paymentMethodDetailsActivity(): ActivityComponentBuilder<*, *, *> = DaggerPaymentMethodDetailsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PaymentMethodSelectorActivity::class)
    fun paymentMethodSelectorActivity(): ActivityComponentBuilder<*, *, *> = DaggerPaymentMethodSelectorActivityComponent.builder()

    /**
     * AddCreditCodeActivity and both credit history screens below take their builders from the
     * same payment.credit.injector package, each as a separate component.
     */
    @Provides
    @IntoMap
    @ActivityKey(AddCreditCodeActivity::class)
    fun addCreditCodeActivity(): ActivityComponentBuilder<*, *, *> = DaggerAddCreditCodeActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AddCommentActivity::class)
    fun addCommentActivity(): ActivityComponentBuilder<*, *, *> = DaggerAddCommentActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(NotificationPermissionActivity::class)
    fun notificationPermissionActivity(): ActivityComponentBuilder<*, *, *> = DaggerNotificationPermissionActivityComponent.builder()

    /**
     * This entry is for an activity, so it goes into the activity map. The receiver entry that
     * follows goes into a different map under a different key annotation.
     */
    @Provides
    @IntoMap
    @ActivityKey(WhatsappOneTapReceiverActivity::class)
    fun whatsappOneTapReceiverActivity(): ActivityComponentBuilder<*, *, *> = DaggerWhatsappOneTapReceiverActivityComponent.builder()

    @Provides
    @IntoMap
    @ReceiverKey(WhatsappOtpReceiver::class)
    fun whatsappOtpReceiver(): ReceiverComponentBuilder<*, *, *> = DaggerWhatsappOtpReceiverComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AddExternalPaymentMethodGatewayActivity::class)
    fun addExternalPaymentMethodGatewayActivity(): ActivityComponentBuilder<*, *, *> =
        DaggerAddExternalPaymentMethodGatewayActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AirlineLoyaltyActivity::class)
    fun airlineLoyaltyActivity(): ActivityComponentBuilder<*, *, *> = DaggerAirlineLoyaltyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(SupportChatActivity::class)
    fun supportChatActivity(): ActivityComponentBuilder<*, *, *> = DaggerSupportChatActivityComponent.builder()

    /**
     * The key is HelpContactBaseActivity, while the component's name follows a different activity
     * name. When tracing which screen gets this builder, go by the key class, not the component
     * name.
     */
    @Provides
    @IntoMap
    @ActivityKey(HelpContactBaseActivity::class)
    fun helpContactBaseActivity(): ActivityComponentBuilder<*, *, *> = DaggerHelpContactActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(CydazaGoActivity::class)
    fun cydazaGoActivity(): ActivityComponentBuilder<*, *, *> = DaggerCydazaGoActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(VouchersActivity::class)
    fun vouchersActivity(): ActivityComponentBuilder<*, *, *> = DaggerVouchersActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(LoyaltyPartnersActivity::class)
    fun loyaltyPartnersActivity(): ActivityComponentBuilder<*, *, *> = DaggerLoyaltyPartnersActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(LoyaltyPartnerDetailsActivity::class)
    fun loyaltyPartnerDetailsActivity(): ActivityComponentBuilder<*, *, *> = DaggerLoyaltyPartnerDetailsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(LoyaltyDiscountActivity::class)
    fun loyaltyDiscountActivity(): ActivityComponentBuilder<*, *, *> = DaggerLoyaltyDiscountActivityComponent.builder()

    /**
     * LoyaltyActivity, LoyaltyCurrentLevelActivity and LoyaltyNextLevelActivity each get a builder
     * of their own from the same injector package. The two level screens do not receive
     * LoyaltyActivity's component.
     */
    @Provides
    @IntoMap
    @ActivityKey(LoyaltyActivity::class)
    fun loyaltyActivity(): ActivityComponentBuilder<*, *, *> = DaggerLoyaltyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(LoyaltyCurrentLevelActivity::class)
    fun loyaltyCurrentLevelActivity(): ActivityComponentBuilder<*, *, *> = DaggerLoyaltyCurrentLevelActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(LoyaltyNextLevelActivity::class)
    fun loyaltyNextLevelActivity(): ActivityComponentBuilder<*, *, *> = DaggerLoyaltyNextLevelActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(MyPlacesActivity::class)
    fun myPlacesActivity(): ActivityComponentBuilder<*, *, *> = DaggerMyPlacesActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(SelectPlaceTypeActivity::class)
    fun selectPlaceTypeActivity(): ActivityComponentBuilder<*, *, *> = DaggerSelectPlaceTypeActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AddOrUpdatePlaceFlowActivity::class)
    fun addOrUpdatePlaceFlowActivity(): ActivityComponentBuilder<*, *, *> = DaggerAddOrUpdatePlaceFlowActivityComponent.builder()

    /**
     * The only entry whose map value is a ScreenComponentBuilder wrapped around the generated
     * builder, not the generated builder itself. Whatever reads this entry gets the wrapper.
     */
    @Provides
    @IntoMap
    @ActivityKey(ConfirmFavoritePickupPointActivity::class)
    fun confirmFavoritePickupPointActivity(): ActivityComponentBuilder<*, *, *> = ScreenComponentBuilder(DaggerConfirmFavoritePickupPointActivityComponent.builder())

    /**
     * Fully qualified. Both the key class and its component come from the suggestions.map package,
     * not from the myplaces packages of the entries above.
     */
    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.suggestions.map.AddFavoritePlaceFromMapActivity::class)
    fun addFavoritePlaceFromMapActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.suggestions.map.DaggerAddFavoritePlaceFromMapActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(CreditHistoryNativeActivity::class)
    fun creditHistoryNativeActivity(): ActivityComponentBuilder<*, *, *> = DaggerCreditHistoryNativeActivityComponent.builder()

    /**
     * A separate key from CreditHistoryNativeActivity, so the two credit history screens each
     * resolve to their own component builder.
     */
    @Provides
    @IntoMap
    @ActivityKey(CreditHistoryActivity::class)
    fun creditHistoryActivity(): ActivityComponentBuilder<*, *, *> = DaggerCreditHistoryActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(IdVerificationActivity::class)
    fun idVerificationActivity(): ActivityComponentBuilder<*, *, *> = DaggerIdVerificationActivityComponent.builder()

    /**
     * PublicWebActivity and WebActivity are distinct keys, each with its own builder from one
     * injector package. The exact class of the screen decides which one applies.
     */
    @Provides
    @IntoMap
    @ActivityKey(PublicWebActivity::class)
    fun publicWebActivity(): ActivityComponentBuilder<*, *, *> = DaggerPublicWebActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(WebActivity::class)
    fun webActivity(): ActivityComponentBuilder<*, *, *> = DaggerWebActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(NationalIdActivity::class)
    fun nationalIdActivity(): ActivityComponentBuilder<*, *, *> = DaggerNationalIdActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(ServiceOnboardingActivity::class)
    fun serviceOnboardingActivity(): ActivityComponentBuilder<*, *, *> = DaggerServiceOnboardingActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(SelfieVerificationActivity::class)
    fun selfieVerificationActivity(): ActivityComponentBuilder<*, *, *> = DaggerSelfieVerificationActivityComponent.builder()

    /**
     * The admin screens with and without authentication are keyed apart, and each gets its own
     * component builder.
     */
    @Provides
    @IntoMap
    @ActivityKey(AdminAuthActivity::class)
    fun adminAuthActivity(): ActivityComponentBuilder<*, *, *> = DaggerAdminAuthActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AdminNoAuthActivity::class)
    fun adminNoAuthActivity(): ActivityComponentBuilder<*, *, *> = DaggerAdminNoAuthActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(HostsActivity::class)
    fun hostsActivity(): ActivityComponentBuilder<*, *, *> = DaggerHostsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(DevPreviewActivity::class)
    fun devPreviewActivity(): ActivityComponentBuilder<*, *, *> = DaggerDevPreviewActivityComponent.builder()

    /**
     * Built directly from the application field, not from the Context provider. Singleton, so
     * every consumer injected from this graph shares one HostsInteractor.
     */
    @Provides
    @Singleton
    fun hostsInteractor(): HostsInteractor = HostsInteractor(application)

    /**
     * The key class lives in the my_account package, while the component comes from
     * personalize.injector. Their names do not match, so look up this entry by the key class.
     */
    @Provides
    @IntoMap
    @ActivityKey(MyAccountActivity::class)
    fun myAccountActivity(): ActivityComponentBuilder<*, *, *> = DaggerMyAccountActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(ProfileActivity::class)
    fun profileActivity(): ActivityComponentBuilder<*, *, *> = DaggerProfileActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AccessibilityActivity::class)
    fun accessibilityActivity(): ActivityComponentBuilder<*, *, *> = DaggerAccessibilityActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(ChangePasswordActivity::class)
    fun changePasswordActivity(): ActivityComponentBuilder<*, *, *> = DaggerChangePasswordActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(GuestRiderDetailsActivity::class)
    fun guestRiderDetailsActivity(): ActivityComponentBuilder<*, *, *> = DaggerGuestRiderDetailsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(MyConsumptionActivity::class)
    fun myConsumptionActivity(): ActivityComponentBuilder<*, *, *> = DaggerMyConsumptionActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(InvitationsActivity::class)
    fun invitationsActivity(): ActivityComponentBuilder<*, *, *> = DaggerInvitationsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(UpdatePhoneNumberActivity::class)
    fun updatePhoneNumberActivity(): ActivityComponentBuilder<*, *, *> = DaggerUpdatePhoneNumberActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PrivacyActivity::class)
    fun privacyActivity(): ActivityComponentBuilder<*, *, *> = DaggerPrivacyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PrivacyPreferencesActivity::class)
    fun privacyPreferencesActivity(): ActivityComponentBuilder<*, *, *> = DaggerPrivacyPreferencesActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(NewsActivity::class)
    fun newsActivity(): ActivityComponentBuilder<*, *, *> = DaggerNewsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PreferencesActivity::class)
    fun preferencesActivity(): ActivityComponentBuilder<*, *, *> = DaggerPreferencesActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(SafetyActivity::class)
    fun safetyActivity(): ActivityComponentBuilder<*, *, *> = DaggerSafetyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(TrustedContactActivity::class)
    fun trustedContactActivity(): ActivityComponentBuilder<*, *, *> = DaggerTrustedContactActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(MyCompanyActivity::class)
    fun myCompanyActivity(): ActivityComponentBuilder<*, *, *> = DaggerMyCompanyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(WorkProfileActivity::class)
    fun workProfileActivity(): ActivityComponentBuilder<*, *, *> = DaggerWorkProfileActivityComponent.builder()

    /**
     * A map lookup matches the exact Class object, so a screen that extends JourneyBaseActivity
     * does not find this entry through its own class.
     */
    @Provides
    @IntoMap
    @ActivityKey(JourneyBaseActivity::class)
    fun journeyBaseActivity(): ActivityComponentBuilder<*, *, *> = DaggerJourneyBaseActivityComponent.builder()

    /**
     * The component name has no Activity in it, unlike most entries here. The key still ties it to
     * GetSuggestionActivity.
     */
    @Provides
    @IntoMap
    @ActivityKey(GetSuggestionActivity::class)
    fun getSuggestionActivity(): ActivityComponentBuilder<*, *, *> = DaggerGetSuggestionComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PickSuggestionActivity::class)
    fun pickSuggestionActivity(): ActivityComponentBuilder<*, *, *> = DaggerPickSuggestionActivityComponent.builder()

    /**
     * This entry and the three after it are written with fully qualified names. In each of them
     * the component sits in an injector package below the key class's package.
     */
    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.PopupVehicleActivity::class)
    fun popupVehicleActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector.DaggerPopupVehicleActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity::class)
    fun contactInfoActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.states.contactinfo.injector.DaggerContactInfoActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.product.ProductDetailActivity::class)
    fun productDetailActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.product.injector.DaggerProductDetailActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.states.newvehicledetail.VehicleDetailActivity::class)
    fun vehicleDetailActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.states.newvehicledetail.injector.DaggerVehicleDetailActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PickupImageActivity::class)
    fun pickupImageActivity(): ActivityComponentBuilder<*, *, *> = DaggerPickupImageActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(ContactDriverActivity::class)
    fun contactDriverActivity(): ActivityComponentBuilder<*, *, *> = DaggerContactDriverActivityComponent.builder()

    /**
     * The key is MeetingPointActivity, while the component is named for meeting point
     * instructions. The key class, not the component name, decides which screen gets this builder.
     */
    @Provides
    @IntoMap
    @ActivityKey(MeetingPointActivity::class)
    fun meetingPointActivity(): ActivityComponentBuilder<*, *, *> = DaggerMeetingPointInstructionsActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(JourneyNotificationHandlerActivity::class)
    fun journeyNotificationHandlerActivity(): ActivityComponentBuilder<*, *, *> =
        DaggerJourneyNotificationHandlerActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(UserJourneysActivity::class)
    fun userJourneysActivity(): ActivityComponentBuilder<*, *, *> = DaggerUserJourneysActivityComponent.builder()

    /**
     * The component name has no Activity in it. The key still ties it to AsWalletActivity.
     */
    @Provides
    @IntoMap
    @ActivityKey(AsWalletActivity::class)
    fun asWalletActivity(): ActivityComponentBuilder<*, *, *> = DaggerAsWalletComponent.builder()

    /**
     * The component name spells QR in capitals while the key class writes QrScan. Search by the
     * key class.
     */
    @Provides
    @IntoMap
    @ActivityKey(QrScanActivity::class)
    fun qrScanActivity(): ActivityComponentBuilder<*, *, *> = DaggerQRScanActivityComponent.builder()

    /**
     * The component name does not follow the key class name. The key AssetSharingJourneyActivity
     * decides which screen the builder serves.
     */
    @Provides
    @IntoMap
    @ActivityKey(AssetSharingJourneyActivity::class)
    fun assetSharingJourneyActivity(): ActivityComponentBuilder<*, *, *> = DaggerMovoJourneyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(AssetSharingFinishPictureActivity::class)
    fun assetSharingFinishPictureActivity(): ActivityComponentBuilder<*, *, *> =
        DaggerAssetSharingFinishPictureActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(DocumentsValidationActivity::class)
    fun documentsValidationActivity(): ActivityComponentBuilder<*, *, *> = DaggerDocumentsValidationActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(JourneyMapActivity::class)
    fun journeyMapActivity(): ActivityComponentBuilder<*, *, *> = DaggerJourneyMapActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(PreviousJourneyDetailActivity::class)
    fun previousJourneyDetailActivity(): ActivityComponentBuilder<*, *, *> =
        DaggerPreviousJourneyDetailActivityComponent.builder()

    /**
     * Fully qualified. The component is generated in the same package as the key class, not in an
     * injector subpackage.
     */
    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.journeylabels.JourneyLabelsActivity::class)
    fun journeyLabelsActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.journeylabels.DaggerJourneyLabelsActivityComponent.builder()

    /**
     * Fully qualified. The component comes from the injector package under repeatjourney.
     */
    @Provides
    @IntoMap
    @ActivityKey(com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity::class)
    fun repeatJourneyActivity(): ActivityComponentBuilder<*, *, *> = com.cydaza.rider.presentation.repeatjourney.injector.DaggerRepeatJourneyActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(ReservationJourneyDetailActivity::class)
    fun reservationJourneyDetailActivity(): ActivityComponentBuilder<*, *, *> =
        DaggerReservationJourneyDetailActivityComponent.builder()

    @Provides
    @IntoMap
    @ActivityKey(LocationPickerActivity::class)
    fun locationPickerActivity(): ActivityComponentBuilder<*, *, *> = DaggerLocationPickerActivityComponent.builder()

    @Provides
    @IntoMap
    @ServiceKey(CydazaFirebaseMessagingService::class)
    fun cydazaFirebaseMessagingService(): ServiceComponentBuilder<*, *, *> =
        DaggerCydazaFirebaseMessagingServiceComponent.builder()

    @Module
    interface Builders {
        // The keys are Class objects of AppCompatActivity subclasses. Every @ActivityKey entry
        // above lands in this map.
        @Multibinds
        fun activityBuilders(): Map<Class<out androidx.appcompat.app.AppCompatActivity>, ActivityComponentBuilder<*, *, *>>

        // Filled only by @ServiceKey entries.
        @Multibinds
        fun serviceBuilders(): Map<Class<out Service>, ServiceComponentBuilder<*, *, *>>

        // Filled only by @ReceiverKey entries.
        @Multibinds
        fun receiverBuilders(): Map<Class<out BroadcastReceiver>, ReceiverComponentBuilder<*, *, *>>
    }

    companion object {
        const val BASE_URL = "baseUrl"
    }
}
