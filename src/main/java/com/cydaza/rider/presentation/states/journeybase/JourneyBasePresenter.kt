package com.cydaza.rider.presentation.states.journeybase

import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import base.HelpContactConfiguration
import br.com.bravono.R
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.customviews.map.MapView
import com.google.android.gms.maps.model.LatLng
import com.cydaza.rider.presentation.states.checkout.CheckoutContent
import com.cydaza.rider.presentation.states.journeystate.JourneyStateContent
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorContent
import contact.ContactInfo
import estimate.EstimateRepository
import gameconfig.RiderGameConfig
import gd.EstimatedProductApiModel
import helpcenter.HelpCenterNavigator
import home.MainSliderContent
import im.GPayResource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import journeycreation.CreationStop
import journeycreation.JourneyCreation
import journeycreation.JourneyCreator
import journeycreation.JourneyResult
import journeystate.JourneyStateRepository
import loyalty.PaymentGateway
import mapdomain.MapPoint
import mapdomain.MarkerIdentifier
import mapdomain.ZoomLevel
import paymentmethod.PaymentMethodState
import ridergame.RiderGameListener
import ridergameevents.RiderGameEvent
import routing.JourneyRouter
import suggestion.RiderLocation
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Drives the journey screen through the journey's states: once its sliders are laid out it shows
 * the home content; a destination set leads to the vehicle selector (the estimate from where the
 * rider is), a vehicle chosen to the checkout (with the rider's payment method), and the request
 * to the journey's state, followed until it is over (looking for a driver, driver on the way, in
 * trip, finished or cancelled). An active journey of the rider's is followed whenever the journeys
 * are synchronized. Back leaves the screen; the waiting game is prepared on each resume. The map
 * shows where the rider is at home, the pick-up and the destination once chosen, and the driver's
 * car once one takes the journey. Ride hailing's Help shows while a journey's state is on the screen
 * and opens the app's help.
 */
class JourneyBasePresenter(
    private val view: JourneyBaseView,
    private val router: JourneyRouter,
    private val journeyStateRepository: JourneyStateRepository,
    private val estimateRepository: EstimateRepository,
    private val journeyCreator: JourneyCreator,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val riderLocation: RiderLocation,
    private val uiScheduler: Scheduler,
    private val gPayResource: GPayResource,
    private val helpCenterNavigator: HelpCenterNavigator
) {
    private var riderGameListener: RiderGameListener? = null
    private var riderGameShown = false
    private val disposables = CompositeDisposable()
    private var following: Disposable? = null
    private var followedJourneyId: String? = null
    private var pickUp: CreationStop? = null
    private var dropOff: CreationStop? = null
    private var products: List<EstimatedProductApiModel> = emptyList()
    private var selectedProduct: EstimatedProductApiModel? = null
    private var paymentMethod: PaymentMethod? = null
    private var contact: ContactInfo? = null
    private var followedStopsShown: String? = null

    fun onSlidersReady() {
        router.show(MainSliderContent(), showImmediate = true)
        showRiderOnMap()
    }

    /** The rider set where to go: the journey picks up where the rider is now. */
    fun onDestinationPicked(destination: CreationStop) {
        val here = riderLocation.current()
        pickUp = CreationStop(null, null, here.latitude, here.longitude)
        dropOff = destination
    }

    /** A repeated journey's new request: its pick-up and drop-off, estimated at once. */
    fun onJourneyRepeated(pickUp: CreationStop, dropOff: CreationStop) {
        this.pickUp = pickUp
        this.dropOff = dropOff
        activeJourneysSynchronizeRequested(true)
    }

    fun vehiclesRequested() {
        val content = VehicleSelectorContent()
        router.show(content)
        content.whenAttached { content.showProducts(products) }
    }

    fun vehicleSelected(product: EstimatedProductApiModel) {
        selectedProduct = product
        disposables.add(
            paymentMethodsRepository.paymentMethods()
                .flatMapSingle { methods -> withGPayStatus(methods, product) }
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe({ methods ->
                    paymentMethod = methods.firstOrNull { it.state == PaymentMethodState.AVAILABLE }
                    showCheckout(product)
                }, {
                    paymentMethod = null
                    showCheckout(product)
                })
        )
    }

    /** A GPay method is unavailable for the product while the device can't pay it with GPay. */
    private fun withGPayStatus(methods: List<PaymentMethod>, product: EstimatedProductApiModel) =
        if (methods.none { it.gateway == PaymentGateway.GPAY.value }) Single.just(methods)
        else gPayResource.getGPayStatus(product.id).map { it.readyToPay }.onErrorReturnItem(false).map { ready ->
            methods.map { if (it.gateway == PaymentGateway.GPAY.value && !ready) it.copy(state = PaymentMethodState.UNAVAILABLE) else it }
        }

    private fun showCheckout(product: EstimatedProductApiModel) {
        val content = CheckoutContent()
        router.show(content)
        content.whenAttached { content.showCheckout(product, pickUp, dropOff, paymentMethod, contact) }
    }

    /** The contact the driver gets for the journey, set at the checkout. */
    fun contactChanged(contactInfo: ContactInfo) {
        contact = contactInfo
        selectedProduct?.let(::showCheckout)
    }

    /** The checkout's request: the journey is created under a new id, then followed. */
    fun journeyRequested() {
        val product = selectedProduct ?: return
        val journeyCreation = JourneyCreation(
            UUID.randomUUID().toString(), product.id, pickUp ?: return, dropOff ?: return, paymentMethod?.id, contact
        )
        disposables.add(
            journeyCreator.createJourney(journeyCreation)
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe({ journey ->
                    dropOff = null
                    follow(journey.id)
                }, { error ->
                    view.showErrorDialog((error as? JourneyResult)?.message)
                })
        )
    }

    /** The vehicle selector's back ends the journey's set-up. */
    fun setupCancelled() {
        dropOff = null
        router.show(MainSliderContent())
        showRiderOnMap()
    }

    fun cancelRequested() {
        val journeyId = followedJourneyId ?: return
        disposables.add(
            journeyStateRepository.cancel(journeyId)
                .andThen(journeyStateRepository.state(journeyId))
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe(::showState) { view.showErrorDialog(null) }
        )
    }

    /** The rider saw the journey end: back to the home content. */
    fun journeyEndAcknowledged() {
        stopFollowing()
        view.showHelpContact(HelpContactConfiguration.None)
        router.show(MainSliderContent())
        showRiderOnMap()
    }

    /**
     * The journey's state, asked for now and [POLLING_SECONDS] after each answer until it is over
     * (also the journey the screen was opened on).
     */
    fun follow(journeyId: String) {
        if (journeyId == followedJourneyId && following?.isDisposed == false) return
        stopFollowing()
        followedJourneyId = journeyId
        following = journeyStateRepository.state(journeyId)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Observable.empty())
            .repeatWhen { answered -> answered.delay(POLLING_SECONDS, TimeUnit.SECONDS, uiScheduler) }
            .observeOn(uiScheduler)
            .subscribe(::showState)
    }

    private fun stopFollowing() {
        following?.dispose()
        following = null
    }

    private fun showState(state: RHState) {
        if (state.name in ENDED) {
            following?.dispose()
        }
        val content = JourneyStateContent()
        router.show(content)
        content.whenAttached { content.showState(state) }
        view.showHelpContact(HelpContactConfiguration.RideHailing)
        showJourneyOnMap(state)
    }

    /** The map once loaded (its calls do nothing before). */
    private fun onMap(block: (MapView) -> Unit) = view.getMap().executeWhenLoaded(MAP_CALLER, block)

    private fun showRiderOnMap() {
        val here = riderLocation.current()
        followedStopsShown = null
        onMap { map ->
            map.clearMarkers()
            map.moveToZoomLevel(MapPoint(here.latitude, here.longitude), ZoomLevel.DEFAULT, animated = false)
        }
    }

    private fun showStopsOnMap(pickUp: MapPoint, dropOff: MapPoint) = onMap { map ->
        map.clearMarkers()
        map.addMarkers(listOf(
            MapMarker.Stop(MarkerIdentifier.JOURNEY_START.tag, pickUp, R.drawable.ic_journey_start),
            MapMarker.Stop(MarkerIdentifier.JOURNEY_END.tag, dropOff, R.drawable.ic_journey_end)
        ))
        map.fitMarkers(listOf(MarkerIdentifier.JOURNEY_START, MarkerIdentifier.JOURNEY_END), MAP_PADDING)
    }

    /** The journey's stops once, then its driver's car where the state puts it until the journey is over. */
    private fun showJourneyOnMap(state: RHState) {
        if (followedStopsShown != state.journeyId) {
            followedStopsShown = state.journeyId
            showStopsOnMap(state.stops.first().point.let { MapPoint(it.latitude, it.longitude) },
                state.stops.last().point.let { MapPoint(it.latitude, it.longitude) })
        }
        if (state.driver == null || state.name in ENDED) return
        val car = MapPoint(state.point.latitude, state.point.longitude)
        onMap { map ->
            if (map.getDriverMarker() == null) {
                map.addMarkers(listOf(MapMarker.Driver(MarkerIdentifier.DRIVER.tag, car, R.drawable.ic_il_car_white_map)))
            } else {
                map.updateDriverPosition(LatLng(car.latitude, car.longitude), state.location.bearing?.toFloat() ?: 0f)
            }
            map.fitMarkers(listOf(MarkerIdentifier.DRIVER, MarkerIdentifier.JOURNEY_START, MarkerIdentifier.JOURNEY_END), MAP_PADDING)
        }
    }

    fun onViewResumed() {
        view.refreshActiveJourneys()
    }

    fun journeysRefreshRequested() {
        activeJourneysSynchronizeRequested(false)
    }

    /**
     * An active journey of the rider's is followed; else, when [force] (the rider set a destination
     * elsewhere), the products to it are estimated and the vehicle selector shows them.
     */
    fun activeJourneysSynchronizeRequested(force: Boolean) {
        disposables.add(
            journeyStateRepository.activeStates()
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe({ states ->
                    val active = states.firstOrNull { it.isActive && it.name !in ENDED }
                    when {
                        active != null -> follow(active.journeyId)
                        force && dropOff != null -> estimate()
                    }
                }, { view.showActiveJourneysError() })
        )
    }

    private fun estimate() {
        val from = pickUp ?: return
        val to = dropOff ?: return
        showStopsOnMap(MapPoint(from.latitude, from.longitude), MapPoint(to.latitude, to.longitude))
        disposables.add(
            estimateRepository.estimate(from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe({
                    products = it
                    vehiclesRequested()
                }, { view.showErrorDialog(null) })
        )
    }

    fun onViewDestroyed() {
        stopFollowing()
        disposables.clear()
    }

    fun retryRequested() {
        activeJourneysSynchronizeRequested(true)
    }

    fun backRequested() {
        view.navigateBack()
    }

    fun prepareRiderGame(listener: RiderGameListener) {
        riderGameListener = listener
        view.configureRiderGame(RiderGameConfig())
    }

    fun onRiderGameEvent(event: RiderGameEvent) {
    }

    fun onRiderGameDismissed() {
        view.hideRiderGame(true)
    }

    fun onRiderGameFinished() {
    }

    fun gameEnded() {
        riderGameShown = false
    }

    fun onUserEnrolled() {
        activeJourneysSynchronizeRequested(true)
    }

    fun actionButtonClicked(actionButtonUI: ActionButtonUI) {
        view.hideActionButtonsOfType(actionButtonUI.javaClass)
    }

    fun requestPreBookedRideButtonPressed() {
    }

    fun helpRequested() {
        helpCenterNavigator.openHelpCenter()
    }

    fun helpRequestedFromBase() {
        helpRequested()
    }

    fun wrappedButtonVisible(shouldShowWrappedButton: Boolean) {
        if (!shouldShowWrappedButton) view.hideWrappedButton()
    }

    fun onClickWrappedButton() {
        view.hideWrappedButton()
    }

    companion object {
        const val POLLING_SECONDS = 5L
        private const val MAP_CALLER = "JourneyBasePresenter"
        private const val MAP_PADDING = 48
        private val ENDED = setOf(
            g.j.g.q.z1.StateName.RIDER_CANCEL, g.j.g.q.z1.StateName.DRIVER_CANCEL, g.j.g.q.z1.StateName.TERMINATED
        )
    }
}
