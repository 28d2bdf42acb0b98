/*
 * Runs the geolocation step. onCreate subscribes to on-device fetch results from a shared bus, and
 * onStart or onContinue starts a fetch once permissions are granted. handleResult stores the
 * latest fetching state, and onContinue uses that state to choose between asking for permissions,
 * publishing the cached found result and publishing an unavailable result. Found locations are
 * saved in the repository and, outside capture-only mode, uploaded. The view receives only the
 * response's cancel value. Every subscription shares one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import com.google.android.gms.common.util.Strings
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.GeolocationUnavailableException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GeolocationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter that tracks user's location after enabling Location Services by user's permission.
 */
class GeolocationPresenter @Inject
constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: GeolocationContract.View,
) : BaseModulePresenter(view), GeolocationContract.Presenter {

    // Stays null when the component supplies no fetcher, and onStart and onDestroy then skip it.
    private var locationFetcher: LocationFetcher? = null
    private val subscriptions = CompositeDisposable()
    private var geolocationManager: GeolocationManager = IncodeWelcome
        .getInstance()
        .incodeWelcomeRepositoryComponent
        .geolocationManager
    // Assigned only in handleResult's FOUND branch, in the same call that sets fetchingState to
    // FOUND, so onContinue reads it only after it is set.
    private lateinit var cachedResult: GeolocationResult
    // Starts at WAITING, so the first onContinue checks permissions. Each result from the bus
    // replaces it.
    private var fetchingState: OnDeviceGeolocationResult.FetchingState = OnDeviceGeolocationResult.FetchingState.WAITING

    override fun getUserLocation() = geolocationManager.getUserLocation()

    override fun onContinue() {
        // NO_NETWORK and any other state fall to the else branch, so continue does nothing until a
        // new result arrives.
        when(fetchingState) {
            OnDeviceGeolocationResult.FetchingState.WAITING -> {
                if (view.checkLocationPermissions()) {
                    onPermissionsGranted()
                }else{
                    view.requestPermissions()
                }
            }
            OnDeviceGeolocationResult.FetchingState.FOUND -> {
                publishResult(cachedResult)
            }
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> {
                // An unavailable location is still reported with SUCCESS, carrying the exception,
                // so the flow can go on without coordinates.
                publishResult(GeolocationResult(
                    ResultCode.SUCCESS,
                    GeolocationUnavailableException()
                ))
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onCreate() {
        locationFetcher = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.iLocationFetcher
        // With no fetcher the state is UNAVAILABLE at once, but a later result from the bus can
        // still overwrite it.
        if (locationFetcher == null) {
            fetchingState = OnDeviceGeolocationResult.FetchingState.UNAVAILABLE
            view.showLocationUnavailable()
        }

        // Results are observed on the main thread, so handleResult can update the view. Errors
        // other than a lost connection are ignored.
        val geolocationResultSubscription = IncodeWelcome.getInstance().onDeviceGeolocationResultBus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleResult(it) }
            ) {
                if (it.isNoConnectivityException()) {
                    view.showNoNetworkMessage()
                }
            }
        subscriptions.add(geolocationResultSubscription)
    }

    override fun onDestroy() {
        locationFetcher?.stopAllLocationUpdates()
        // clear disposes the subscriptions but leaves the container usable, so a later onCreate
        // can add to it again.
        subscriptions.clear()
    }

    override fun onPermissionsGranted() {
        getUserLocation()
    }

    override fun onStart() {
        // When there is no fetcher nothing happens here, and the view keeps the unavailable
        // message shown in onCreate.
        locationFetcher?.let {
            if (view.checkLocationPermissions()) {
                onPermissionsGranted()
            } else {
                view.showLocationDisabled()
            }
        }
    }

    override fun publishResult(result: GeolocationResult) {
        val geolocationBus = IncodeWelcome.getInstance().geolocationBus
        publishResult(geolocationBus, result)
    }

    private fun handleResult(result: OnDeviceGeolocationResult) {
        // The state is stored before branching, so onContinue follows the latest result even when
        // no branch below matches.
        fetchingState = result.fetchingState
        when(fetchingState) {
            OnDeviceGeolocationResult.FetchingState.WAITING -> { view.showWaitingForLocation() }
            OnDeviceGeolocationResult.FetchingState.FOUND -> {
                cachedResult = GeolocationResult(
                    ResultCode.SUCCESS,
                    null,
                    result.location,
                    result.latitude,
                    result.longitude
                )

                // A null currentLocation means nothing is saved or shown, yet cachedResult has
                // already been set.
                result.currentLocation?.let {
                    saveLocation(it)
                    view.showCurrentLocation(it)
                }
                // In capture-only mode nothing is uploaded. A blank location shows unavailable,
                // but the state stays FOUND, so continue still publishes the cached result.
                val isCaptureMode = IncodeWelcome.getInstance().isCaptureOnlyMode
                if (!isCaptureMode) {
                    uploadCurrentLocation(result)
                }
                else if (Strings.isEmptyOrWhitespace(result.currentLocation)) {
                    view.showLocationUnavailable()
                }
            }
            OnDeviceGeolocationResult.FetchingState.UNAVAILABLE -> { view.showLocationUnavailable() }
            OnDeviceGeolocationResult.FetchingState.NO_NETWORK -> { view.showNoNetworkMessage() }
            else -> { /* do nothing*/ }
        }
    }

    private fun uploadCurrentLocation(result: OnDeviceGeolocationResult) {
        val subscription = repository.sendGeolocation(
            result.latitude,
            result.longitude,
            result.accuracy,
            result.altitude,
            result.bearing,
            result.details,
            result.speed,
            result.time,
            result.extras,
            result.metadata,
            result.attributes
        )
            .map { response -> response.cancel }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.onServerResponse(it) }
            ) {
                Timber.e(it)
            }

        subscriptions.add(subscription)
    }

    private fun saveLocation(location: String?){
        repository.setCurrentLocation(location)
    }
}
