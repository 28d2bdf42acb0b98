/*
 * Hosts a Google MapView inside a RelativeLayout and drives its GoogleMap through the MapContract
 * and CydazaMap interfaces: markers, routes, regions, camera moves, padding, gestures and a
 * Compose pulse overlay. Lifecycle calls go to the MapView, and each onResumeMap requests the map
 * so that setupMap can store it, wire its listeners and run the callbacks queued before it
 * existed. Markers are added through addMarkerToMap, which keeps the map objects in markers and,
 * through addMarkerForItem, the models in markerMap under their id; removal, updates, clicks and
 * label layout all find them by that tag. Every camera move emits the visible bounds into a relay
 * that feeds both the throttled label layout and the pulse position. Touch dispatch counts
 * pointers so that pinches bypass the map and go to a custom ScaleGestureDetector.
 */
package com.cydaza.rider.presentation.customviews.map

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.RelativeLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import br.com.bravono.R

import com.cydaza.movo.domain.regions.ASArea
import com.cydaza.movo.domain.regions.ASPoint
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.movo.domain.regions.MovoRegion
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.permission.Permission
import com.cydaza.rider.permission.runWithPermission
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import databinding.ViewCabifyGoogleMapBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.math.ln

import logging.ThreadHelper

import mapdomain.GestureConfig
import mapdomain.MapBounds
import mapdomain.MapCallback
import mapdomain.MapPoint
import mapdomain.MapSettings
import mapdomain.MarkerIdentifier
import mapdomain.SimpleQueue
import mapdomain.ZoomLevel
import mapdomain.animateMarkerPosition
import mapdomain.currentZoom
import mapdomain.toMarkerPredicate

import mapextensions.MarkerImageLoader
import mapextensions.animateAnchor
import mapextensions.colorCompat
import mapextensions.dpToPx
import mapextensions.loadVehicleIcon
import mapextensions.removeAnimated
import mapextensions.updateVehicleIcon

import markerlayout.AnchorCandidate
import markerlayout.AnchorLayout
import markerlayout.IntersectionRule
import markerlayout.KeepAnchorRule
import markerlayout.MarkerOverlapRule
import markerlayout.ScreenBoundsRule
import markerlayout.ScreenPoint
import markerlayout.ScreenRect

import markerstate.ImageLoadState
import markerstate.MarkerResult

import pulse.PulseAnimationState

import regions.GoogleMapRegionRenderer
import regions.RegionRenderer

import routes.Route
import routes.RouteDrawer

import rx.DisposeBag
import rx.ValueRelay
import rx.addTo

import theme.AppTheme

import transport.TransportMode

import utils.isNull

import viewutils.dimension
import viewutils.showIf

/**
 * Acts as its own camera and marker-click listener; setupMap registers this instance on the
 * GoogleMap, so none of the callbacks below fire before a map has been set up.
 */
class CydazaGoogleMapView : RelativeLayout, MapContract, CydazaMap, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /**
     * A listener set after the map already exists is called at once with it; one set earlier is
     * called from setupMap instead.
     */
    override var onMapReadyListener: MapContract.OnMapReadyListener? = null
        set(value) {
            field = value
            val map = googleMap
            if (map != null && value != null) {
                value.onMapReady(map)
            }
        }
    override var onMapDragListener: MapContract.OnMapDragListener? = null
    override var onMarkerUpdateListener: MapContract.OnMarkerUpdateListener? = null
    override var onMarkerClickListener: MapContract.OnMarkerClickListener? = null
    override var onMapClickListener: MapContract.OnMapClickListener? = null
    override var onMapCameraIdle: MapContract.OnMapCameraIdle? = null
    override var onRawMarkerClickListener: MapContract.OnRawMarkerClickListener? = null

    /**
     * Bounds of the last zoomToBounds request, kept even when empty; moveTo and clearMarkers reset
     * it to null.
     */
    private var currentBounds: MapBounds? = null
    private var loadingAssets: Boolean = false
    /**
     * True only while a camera move started by a user gesture is running; onCameraIdle reads it
     * and then resets it.
     */
    private var cameraMovedByUser: Boolean = false
    private var googleMap: GoogleMap? = null
    /**
     * Set when the map has finished loading, which is later than googleMap being non-null; loaded
     * callbacks run immediately only once this is true.
     */
    private var mapLoaded: Boolean = false
    private var gestureHandler: MapGestureHandler? = null
    /**
     * Fingers currently down, counted by dispatchTouchEvent from the masked action codes.
     */
    private var pointerCount = 0
    /**
     * Event time of the last pinch zoom that was applied; zero until the first one, which is what
     * mapDidZoom checks.
     */
    private var lastScaleTime: Long = 0

    /**
     * Receives the visible bounds on every camera move; both the anchor layout and the pulse
     * subscriptions read from it.
     */
    private val visibleBoundsSubject = ValueRelay<LatLngBounds>()

    /**
     * Every GoogleMap marker added through addMarkerToMap, including the untagged icon markers
     * that sit under labels and images.
     */
    private var markers: MutableCollection<Marker> = ArrayList()
    /**
     * Models whose options are being built; a model is placed on the map only if it is still in
     * here when building ends.
     */
    private var pendingMarkers: MutableCollection<MapMarker> = ArrayList()
    /**
     * Models keyed by id in insertion order; clicks, label layout and vehicle updates look them up
     * by the marker tag.
     */
    private var markerMap: MutableMap<String, MapMarker> = LinkedHashMap()
    /**
     * Pending vehicle icon requests by marker id, so that a newer request for the same id cancels
     * the older one and clearMarkers can cancel all of them.
     */
    private var markerJobs: MutableMap<String, MarkerImageLoader.Request> = LinkedHashMap()
    /**
     * Download state per image URL; concurrent because loader callbacks may write to it.
     */
    private var markerLoadStates: ConcurrentHashMap<String, ImageLoadState> = ConcurrentHashMap()
    /**
     * URLs whose image failed to load; markers with these URLs skip the download and use the
     * fallback directly. clearMarkers keeps this set.
     */
    private var fallbackMarkerKeys: MutableSet<String> = LinkedHashSet()
    /**
     * Callbacks from markers that asked for a URL while its download was already running; they are
     * invoked once that download ends.
     */
    private var markerImageWaiters: ConcurrentHashMap<String, MutableList<(Bitmap?) -> Unit>> = ConcurrentHashMap()

    private val routeDrawer = RouteDrawer(
        context,
        context.colorCompat(R.color.color_polyline),
        context.dimension(R.dimen.journey_estimation_route_width_dp),
        context.dimension(R.dimen.polyline_walking_transport_mode_width),
        context.dimension(R.dimen.polyline_walking_transport_mode_gap_width)
    )

    /**
     * When false, dispatchTouchEvent skips the custom pinch handling and lets the map handle
     * touches itself.
     */
    private var scaleGesturesEnabled = true
    private var touchEnabled = true
    /**
     * Span of the last applied pinch step; -1.0 means no baseline is set yet for the current
     * gesture.
     */
    private var pinchSpan: Double = -1.0
    /**
     * Tied to the looper of the thread that builds the view; it only carries the delayed gesture
     * restore, which stopMapGestures cancels.
     */
    private val handler = Handler()

    /**
     * In milliseconds, used both as the minimum gap between pinch zoom steps and as the length of
     * each zoom animation.
     */
    private val zoomDuration = 50

    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var mapConfiguration: MapConfiguration? = null

    private var bottomPadding = 0
    private var topPadding = 0

    /**
     * Last location state requested inside the permission block; null until one is set. setupMap
     * applies it again to a new map.
     */
    private var myLocationEnabled: Boolean? = null

    private val mapCameraDisposables = DisposeBag()
    private val pulseDisposables = DisposeBag()

    private var regionRenderer: RegionRenderer? = null
    /**
     * Set false when a camera move starts and true when the camera goes idle.
     */
    private var mapIdle = false

    /**
     * Drained on every camera idle, so each queued callback runs once; clearOnCameraIdleCallbacks
     * removes entries by caller id.
     */
    private var readyCallbacks = SimpleQueue(mutableListOf<MapCallback>())

    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Last bearing applied to the driver marker; a new rotation is animated only when an incoming
     * bearing differs from it.
     */
    private var driverBearing = 90f

    /**
     * Compose state, so composables that read it recompose when the pulse is shown, moved or
     * hidden.
     */
    internal var pulseAnimationState by mutableStateOf(PulseAnimationState())

    private val binding: ViewCabifyGoogleMapBinding

    /**
     * Callbacks waiting for the map to finish loading; the loaded callback set up in setupMap
     * drains them.
     */
    private var loadedCallbacks = SimpleQueue(mutableListOf<MapCallback>())
    /**
     * Ready callbacks registered before a GoogleMap existed; runQueuedCallbacks runs them from
     * setupMap.
     */
    private var pendingLoadCallbacks: List<MapCallback> = emptyList()

    private val mapIsReady: Boolean
        get() = googleMap != null

    val mapDidZoom: Boolean
        get() = lastScaleTime != 0L

    val movableMarker: SimpleMarkerOverMap
        get() = binding.movableMarker

    internal val staticLayer: StaticLayer
        get() = binding.staticLayer

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflates the layout and attaches it to this view, so binding holds the map view, the
        // movable marker, the static layer, the loading overlay and the compose view.
        binding = ViewCabifyGoogleMapBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setMyLocationStatus(enabled: Boolean) {
        // Both the stored flag and the map setting change only inside the block that
        // runWithPermission runs.
        runWithPermission(context, Permission.Location) {
            myLocationEnabled = enabled
            googleMap?.isMyLocationEnabled = enabled
        }
    }

    /**
     * Places a label marker followed by an untagged icon marker at the same point; only the label
     * gets the id, so lookups by id find the label and not the icon. The completion reports
     * FALLBACK when asFallback is set and SUCCESS otherwise.
     */
    fun addMarkerWithFallback(marker: MapMarker.Label, asFallback: Boolean, completion: (MarkerResult) -> Unit) {
        pendingMarkers.add(marker)

        // We get the result from the builder
        val (options, textFrame, iconFrame) = MarkerOptionsFactory.buildLabelMarker(context, marker)

        // We validate the marker is still pending
        if (pendingMarkers.contains(marker)) {
            pendingMarkers.remove(marker)

            // We assign the values we need to the marker itself
            marker.textFrame = textFrame
            // The frames are stored on the model so that computeMarkerLayout can later size anchor
            // candidates from them.
            marker.iconFrame = iconFrame

            // Then we add this marker to the map
            addMarkerForItem(options, marker)

            // Then we add the default icon
            addMarkerToMap(MarkerOptionsFactory.buildIconMarker(context, marker.point, marker.icon))
            // The completion runs only if the marker was still pending; otherwise the caller is
            // never told.
            completion.invoke(if (asFallback) MarkerResult.FALLBACK else MarkerResult.SUCCESS)
        }
    }

    /**
     * Builds the detector that dispatchTouchEvent feeds while two or more fingers are down;
     * setupMap calls this only if custom scale gestures are enabled at that time.
     */
    fun setupScaleGestureDetector() {
        scaleGestureDetector = ScaleGestureDetector(context, object :
            ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The first scale event of a gesture only records the baseline span; zooming
                // starts with the next one.
                if (pinchSpan == -1.0) {
                    pinchSpan = detector.currentSpan.toDouble()
                } else if ((detector.eventTime - lastScaleTime) >= zoomDuration) {
                    lastScaleTime = detector.eventTime
                    googleMap?.animateCamera(
                        CameraUpdateFactory.zoomBy(
                            computeZoomFactor(
                                detector.currentSpan,
                                pinchSpan.toFloat()
                            )
                        ),
                        zoomDuration, null
                    )
                    // The baseline moves to the current span, so every step zooms only by the
                    // change since the previous step.
                    pinchSpan = detector.currentSpan.toDouble()
                }
                return false
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                pinchSpan = -1.0
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                pinchSpan = -1.0
            }
        })
    }

    /**
     * Same flow as addMarkerWithFallback but with a downloaded image: an image marker tagged with
     * the id, then an untagged icon marker, always reporting SUCCESS.
     */
    fun addBitmapMarker(marker: MapMarker.RemoteImage, bitmap: Bitmap, completion: (MarkerResult) -> Unit) {
        pendingMarkers.add(marker)
        val (options, textFrame, iconFrame) = MarkerOptionsFactory.buildImageMarker(context, marker, bitmap)
        if (pendingMarkers.contains(marker)) {
            pendingMarkers.remove(marker)
            marker.textFrame = textFrame
            marker.iconFrame = iconFrame
            addMarkerForItem(options, marker)
            addMarkerToMap(MarkerOptionsFactory.buildIconMarker(context, marker.point, marker.icon))
            completion.invoke(MarkerResult.SUCCESS)
        }
    }

    /**
     * Map gestures are switched off before the handler starts; when no map exists yet, no handler
     * is created and the gestures stay off.
     */
    override fun enableGestureHandler(point: MapPoint, config: GestureConfig) {
        stopMapGestures()
        val map = googleMap
        if (map != null) {
            val gestures = MapGestureHandler(map, this, config)
            gestureHandler = gestures
            gestures.start(point)
        }
    }

    /**
     * Builds the options for each marker kind and adds them to the map; most kinds call completion
     * right away, while vehicles and remote images call it only once their image load ends.
     * applyScaleFactor only affects vehicle icons.
     */
    fun addMarker(marker: MapMarker, applyScaleFactor: Boolean = false, completion: (MarkerResult) -> Unit) {
        when (marker) {
            is MapMarker.Vehicle -> {
                val options = MarkerOptions()
                    .position(marker.position)
                    .anchor(0.5f, 0.5f)
                // Read only if applyScaleFactor is true, and null when no map exists.
                val zoom = googleMap?.currentZoom()

                options.loadVehicleIcon(
                    context = context,
                    url = marker.iconUrl,
                    placeHolder = R.drawable.ic_il_car_white_map,
                    zoomScale = if (applyScaleFactor) zoom else null,
                    storeMarker = { request ->
                        markerJobs[marker.id]?.cancel()
                        markerJobs[marker.id] = request
                    },
                    onCompletion = { loadedOptions ->
                        marker.rotation?.let { loadedOptions.rotation(it.toDouble().toFloat()) }
                        addMarkerForItem(loadedOptions, marker)
                        completion.invoke(MarkerResult.SUCCESS)
                    }
                )
            }
            is MapMarker.Pin -> {
                addMarkerForItem(MarkerOptionsFactory.buildIconMarker(context, marker.point, marker.icon), marker)
                completion.invoke(MarkerResult.SUCCESS)
            }
            is MapMarker.RemoteImage -> {
                // A loaded bitmap gives an image marker; a null one gives the label fallback.
                val onBitmap: (Bitmap?) -> Unit = { bitmap ->
                    if (bitmap != null) {
                        addBitmapMarker(marker, bitmap, completion)
                    } else {
                        addMarkerWithFallback(marker, true, completion)
                    }
                }
                // Three cases by URL: a URL that failed before goes straight to the fallback; a
                // URL not being downloaded starts a download; a URL being downloaded queues this
                // marker. After a success the state is LOADED, so a later marker with that URL
                // downloads it again.
                if (fallbackMarkerKeys.contains(marker.imageUrl)) {
                    addMarkerWithFallback(marker, true, completion)
                } else if (markerLoadStates[marker.imageUrl] != ImageLoadState.LOADING) {
                    markerLoadStates[marker.imageUrl] = ImageLoadState.LOADING
                    MarkerImageLoader(context).load(
                        marker.imageUrl,
                        size = marker.imageSize,
                        onImage = { loaded, image ->
                            markerLoadStates[marker.imageUrl] = ImageLoadState.LOADED
                            if (!loaded) {
                                // Recording the failure makes later markers with this URL skip the
                                // download.
                                fallbackMarkerKeys.add(marker.imageUrl)
                            }
                            onBitmap(if (loaded) image else null)
                            // Markers of the same URL added during the download are placed with its image too.
                            markerImageWaiters.remove(marker.imageUrl)?.forEach { it(if (loaded) image else null) }
                        }
                    )
                } else {
                    // Example: two markers with the same URL added one after the other; the first
                    // starts the download, the second lands here and is placed when the first
                    // download finishes.
                    markerImageWaiters.getOrPut(marker.imageUrl) { mutableListOf() }.add(onBitmap)
                }
            }
            is MapMarker.Label -> addMarkerWithFallback(marker, false, completion)
            is MapMarker.Item -> {
                // Items are built synchronously, so the pending check passes unless the model was
                // already in pendingMarkers and got removed in between.
                pendingMarkers.add(marker)
                val options = ItemMarkerOptionsFactory.build(context, marker)
                if (pendingMarkers.contains(marker)) {
                    pendingMarkers.remove(marker)
                    addMarkerForItem(options, marker)
                    completion.invoke(MarkerResult.SUCCESS)
                }
            }
            is MapMarker.Stop -> {
                addMarkerForItem(MarkerOptionsFactory.buildIconMarker(context, marker.point, marker.icon), marker)
                completion.invoke(MarkerResult.SUCCESS)
            }
            is MapMarker.IntermediateStop -> {
                addMarkerForItem(
                    MarkerOptionsFactory.buildIconMarker(context, marker.point, R.drawable.ic_intermediate_route),
                    marker
                )
                completion.invoke(MarkerResult.SUCCESS)
            }
            is MapMarker.Driver -> {
                addMarkerForItem(
                    MarkerOptionsFactory.buildIconMarker(
                        context = context,
                        latlng = marker.point,
                        image = marker.icon,
                        driverAtmosphereDrawable = marker.atmosphereDrawable
                    ), marker
                )
                completion.invoke(MarkerResult.SUCCESS)
            }
        }
    }

    /**
     * Returns (0, 0) when no map or projection exists, so layouts computed before the map is ready
     * use the origin.
     */
    fun LatLng.toScreenPoint(): ScreenPoint {
        val screenLocation = googleMap?.projection?.toScreenLocation(this)
        if (screenLocation != null) {
            return ScreenPoint(screenLocation)
        }
        return ScreenPoint(0, 0)
    }

    fun MapPoint.toScreenPosition(): ScreenPoint = toLatLng().toScreenPoint()

    /**
     * Only an existing vehicle marker gets a new icon; in every other case the completion runs at
     * once so that updateMarkers can count it.
     */
    internal fun updateMarkerIcon(mapMarker: MapMarker, completion: () -> Unit) {
        val marker = markers.firstOrNull { it.tag == mapMarker.id }
        if (marker != null && mapMarker is MapMarker.Vehicle) {
            marker.updateVehicleIcon(
                context,
                mapMarker.iconUrl,
                R.drawable.ic_il_car_white_map,
                zoomScale = googleMap?.currentZoom(),
                onCompletion = completion
            )
        } else {
            completion.invoke()
        }
    }

    /**
     * Starts the position animation and completes immediately, without waiting for the animation
     * to end.
     */
    internal fun updateMarkerPosition(mapMarker: MapMarker, completion: () -> Unit) {
        val marker = markers.firstOrNull { it.tag == mapMarker.id }
        if (marker != null && mapMarker is MapMarker.Vehicle) {
            animateMarkerPosition(marker, mapMarker.position)
        }
        completion.invoke()
    }

    /**
     * Reconciles the vehicle markers with a batch: ids already on the map go through updateAction,
     * new ids are added with the zoom scale, and vehicles missing from the batch are removed with
     * animation after every item has called back. Example: vehicles A and B are shown and the
     * batch is B and C; B is updated, C is added, and A is removed at the end.
     */
    fun updateMarkers(
        points: Collection<MapMarker>,
        updateAction: (MapMarker, () -> Unit) -> Unit,
        completion: (() -> Unit)?
    ) {
        val toUpdate = getPointMarkers().toMutableMap()
        // An empty batch completes at once and leaves the existing vehicles in place.
        if (points.isEmpty()) {
            completion?.invoke()
            return
        }
        val total = points.size
        var finished = 0

        // Once the whole batch is handled, vehicles that were not part of it are removed
        fun finishUpdateBatch() {
            // The last callback to arrive triggers the removal and the completion, whatever order
            // the items finish in.
            if (total == ++finished) {
                removeAllMarkers(toUpdate.values, true)
                completion?.invoke()
            }
        }

        points.forEach { point ->
            if (toUpdate.remove(point.id) != null) {
                updateAction.invoke(point) {
                    finishUpdateBatch()
                }
            } else {
                addMarker(point, true) {
                    finishUpdateBatch()
                }
            }
        }
    }

    fun setRegions(regions: List<ASRegion>) {
        regionRenderer?.render(regions)
    }

    /** The screen's lifecycle, forwarded under the names the asset-sharing journey screen calls. */
    fun onCreate(savedInstanceState: Bundle?) = onCreateMap(savedInstanceState)

    /**
     * Each resume also requests the map again, which repeats setupMap.
     */
    fun onResume() = onResumeMap()

    fun onPause() = onPauseMap()

    fun onDestroy() = onDestroyMap()

    fun onLowMemory() = onLowMemoryMap()

    /** Draws the asset-sharing regions, each as the renderer draws an [ASRegion]. */
    fun drawRegions(regions: List<MovoRegion>) = setRegions(regions.map { region ->
        ASRegion(region.id, ASPoint(region.center.lat, region.center.long), region.areas.map { area ->
            ASArea(area.exclude, area.polygon.map { ASPoint(it.lat, it.long) })
        })
    })

    /**
     * Re-anchors the journey start, journey end and driver stop markers against the current screen
     * rectangle; only label markers get a new anchor, every other kind keeps its own. Any
     * exception, such as a tag with no matching map marker in updateMarkerAnchors, is logged and
     * the remaining markers in the pass are skipped.
     */
    fun updateMarkerLayouts(latLongBounds: LatLngBounds) {
        try {
            val screenSW: ScreenPoint = latLongBounds.southwest.toScreenPoint()
            val screenNE: ScreenPoint = latLongBounds.northeast.toScreenPoint()
            val currentMapRect = ScreenRect(screenSW, screenNE)

            val labelMarkers = markerMap.values.filterIsInstance<MapMarker.Label>()
            val journeyMarkers = markerMap.filterKeys {
                it == "JOURNEY_START" ||
                        it == "JOURNEY_END" ||
                        it == "DRIVER_STOP"
            }
            journeyMarkers.forEach { (_, value) ->
                val layout = if (value is MapMarker.Label) {
                    // Overlap is checked against all label markers, not only the journey ones.
                    computeMarkerLayout(currentMapRect, value, labelMarkers).bestCandidate().anchor
                } else {
                    value.anchor
                }
                // An anchor is animated and stored only when it changed and the layout produced
                // one.
                if (value.anchor?.isSameAs(layout) != true && layout != null) {
                    updateMarkerAnchors(value.id, value.anchor, layout)
                    value.anchor = layout
                }
            }
        } catch (e: Exception) {
            ThreadHelper.of(this).error(e) { "Error updating marker position" }
        }
    }

    /**
     * throttleLast passes on only the latest bounds of each 500 ms window, so layout work does not
     * run on every camera frame; the result is moved to the main thread because it touches
     * markers. Each call adds a subscription to mapCameraDisposables, which onDestroyMap disposes.
     */
    fun subscribeToCameraUpdates() {
        visibleBoundsSubject.observe()
            .throttleLast(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ThreadHelper.of(this).error(it) { "Error on map camera update subscription" } },
                onNext = { bounds ->
                    updateMarkerLayouts(bounds)
                }
            )
            .addTo(mapCameraDisposables)
    }

    fun scheduleGestureRestore() {
        googleMap?.uiSettings?.isScrollGesturesEnabled
        // The restore runs 50 ms after the last finger lifts; stopMapGestures removes it if a new
        // multitouch begins first.
        handler.postDelayed({ enableAllGestures() }, 50L)
    }

    /**
     * Used by zoomToBounds; user gestures and moveTo switch to the USER_ACTION limits instead.
     */
    fun applyDefaultZoomLimits() {
        googleMap?.setMaxZoomPreference(ZoomLevel.MAX.level)
        googleMap?.setMinZoomPreference(ZoomLevel.MIN.level)
    }

    /**
     * Polling empties the queue, so each ready callback runs on one camera idle only.
     */
    fun runOnReadyCallbacks() {
        while (!readyCallbacks.isEmpty()) {
            readyCallbacks.poll()?.let { it.block(this) }
        }
    }

    /**
     * Drops the previous pulse subscription, then recomputes the pulse screen position from every
     * bounds emission, unthrottled, so the pulse follows the camera as it moves.
     */
    fun subscribeToPointPulse(point: Point) {
        pulseDisposables.dispose()
        visibleBoundsSubject.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ThreadHelper.of(this).error(it) { "Error on map camera update subscription" } },
                onNext = {
                    val screenPoint = googleMap?.projection?.toScreenLocation(LatLng(point.latitude, point.longitude))
                    if (screenPoint != null) {
                        // Only visibility and position change; the other pulse state fields are
                        // copied unchanged.
                        pulseAnimationState = pulseAnimationState.copy(isVisible = true, position = screenPoint)
                    }
                }
            )
            .addTo(pulseDisposables)
    }

    override fun executeWhenLoaded(callerId: String, block: (MapContract) -> Unit) {
        addOnLoadedCallback(MapCallback(callerId, block))
    }

    override fun addOnLoadedCallback(callback: MapCallback) {
        ThreadHelper.of(this).debug { "[MapInternal] Registering executeWhenLoaded for caller id " + callback.callerId }
        // Once the map has loaded, callbacks run synchronously on the calling thread; before that
        // they wait in loadedCallbacks.
        if (mapLoaded) {
            callback.block(this)
        } else {
            loadedCallbacks.add(callback)
        }
    }

    override fun addOnLoadedCallback(callback: maps.LoadedCallback) =
        addOnLoadedCallback(MapCallback(callback.callerId) { callback.block(this) })

    override fun setOnMapReadyListener(listener: CydazaMap.OnMapReadyListener) {
        onMapReadyListener = listener
    }

    override fun setOnMarkerUpdateListener(listener: CydazaMap.OnMarkerUpdateListener) {
        onMarkerUpdateListener = listener
    }

    /** The built view has no pin button: only the location setting applies. */
    override fun configure(configuration: maps.MapConfiguration) =
        configure(MapSettings(myLocationEnabled = configuration.isMyLocationActive))

    /**
     * Moves without animation and passes the default completion of moveToZoomLevel.
     */
    override fun centerOn(point: MapPoint, zoom: ZoomLevel) = moveToZoomLevel(point, zoom, animated = false)

    /**
     * Shows the overlay marker with the style image, padded at the bottom; the map point is not
     * used here.
     */
    override fun startMovingPoint(point: MapPoint, style: maps.MarkerStyle) {
        movableMarker.setImageResource(style.markerResId)
        movableMarker.setPadding(0, 0, 0, style.bottomPadding)
        movableMarker.showIf(true)
    }

    override fun executeWhenReady(callerId: String, block: (MapContract) -> Unit) {
        addOnReadyCallback(MapCallback(callerId, block))
    }

    fun getPointMarkers(): Map<String, MapMarker> {
        // Despite the name, only vehicle entries are returned; both updateMarkers and
        // clearVehicleMarkers rely on this.
        return markerMap.filterValues { it is MapMarker.Vehicle }
    }

    /**
     * LatLngBounds.Builder.build throws on an empty builder, so callers pass at least one point;
     * zoomToBounds returns before calling it when there are none.
     */
    fun buildBounds(mapPoints: Collection<MapPoint>): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()
        mapPoints.forEach { (latitude, longitude) ->
            boundsBuilder.include(LatLng(latitude, longitude))
        }
        return boundsBuilder.build()
    }

    /**
     * Converts the span ratio to zoom levels with base 1.55. Example: a span doubling from 200 to
     * 400 px gives ln 2 / ln 1.55 ≈ 0.693 / 0.438 ≈ 1.58 levels in, halving gives about -1.58, and
     * an unchanged span gives 0.
     */
    private fun computeZoomFactor(currentSpan: Float, lastSpan: Float): Float {
        return (ln((currentSpan / lastSpan).toDouble()) / ln(1.55)).toFloat()
    }

    fun clearRegions() {
        regionRenderer?.clear()
    }

    override fun clearOnCameraIdleCallbacks(callerIdentifier: String) {
        // Rebuilds the queue of callbacks run on camera idle, leaving out every entry of that
        // caller.
        readyCallbacks = SimpleQueue(readyCallbacks.items.filterNot { it.callerId == callerIdentifier }.toMutableList())
    }

    override fun setConfiguration(configuration: MapConfiguration) {
        this.mapConfiguration = configuration
    }

    override fun addOnReadyCallback(callback: MapCallback) {
        ThreadHelper.of(this).debug { "[MapInternal] Registering executeWhenReady for caller id " + callback.callerId }
        // Runs immediately once a GoogleMap exists, even if it has not loaded yet.
        if (mapIsReady) {
            callback.block(this)
        } else {
            // Appended as a new list, so a list being iterated by runQueuedCallbacks is not
            // changed under it.
            pendingLoadCallbacks = pendingLoadCallbacks.plus(callback)
        }
    }

    fun applyConfiguration(configuration: MapConfiguration) {
        when (configuration) {
            is MapConfiguration.Centered -> applyCameraConfig(configuration)
            is MapConfiguration.FitPoints -> applyRouteConfig(configuration)
        }
        // The configuration is applied once; setupMap finds it null afterwards unless
        // setConfiguration stores another.
        mapConfiguration = null
    }

    /**
     * Only the location status is handled when no map exists; every other setting in the run block
     * needs uiSettings and is otherwise ignored.
     */
    override fun configure(configuration: MapSettings) {
        setMyLocationStatus(configuration.myLocationEnabled)
        googleMap?.uiSettings?.run {
            isZoomGesturesEnabled = configuration.zoomGesturesEnabled
            if (!configuration.zoomGesturesEnabled) {
                stopMapGestures()
            }
            // Only read when setupMap next builds the scale detector and in dispatchTouchEvent.
            scaleGesturesEnabled = configuration.customScaleGesturesEnabled
            if (!configuration.myLocationEnabled) {
                disableMyLocation()
            }
            if (configuration.clearMarkers) {
                clearMarkers()
            }
            if (!configuration.touchEnabled) {
                // Set only to false here, after which dispatchTouchEvent drops every event.
                touchEnabled = false
                stopMapGestures()
            }
            isMyLocationButtonEnabled = false
        }
    }

    /**
     * Without a point the camera goes to Point.zero at the USER_ACTION_MIN zoom.
     */
    fun applyCameraConfig(configuration: MapConfiguration.Centered) {
        configuration.point?.let { point ->
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(point.latitude, point.longitude),
                    configuration.zoom.level
                )
            )
            return
        }
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(Point.zero.latitude, Point.zero.longitude),
                ZoomLevel.USER_ACTION_MIN.level
            )
        )
    }

    override fun centerOn(point: Point, onCompletion: () -> Unit) {
        moveTo(
            MapPoint(point.latitude, point.longitude),
            ZoomLevel.DEFAULT.level,
            duration = 50000,
            completion = onCompletion
        )
    }

    /**
     * Centers on the middle of the points' extremes at the configured zoom instead of fitting
     * them; an empty list leaves the camera as it is, so computeBoundsCenter never sees an empty
     * list here.
     */
    fun applyRouteConfig(configuration: MapConfiguration.FitPoints) {
        val boundsPoints: List<MapPoint> = configuration.points

        if (boundsPoints.isNotEmpty()) {
            val boundsCenter: LatLng = computeBoundsCenter(boundsPoints)
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    boundsCenter,
                    configuration.zoom.level
                )
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Don't move the map if it is disabled
        if (touchEnabled.not()) {
            // Returning false without calling super means neither the map nor any overlay receives
            // the event.
            return false
        }
        // Don't handle pinch zoom gestures if they were disabled
        if (scaleGesturesEnabled.not()) {
            return super.dispatchTouchEvent(ev)
        }
        // An active gesture handler gets the event before the map
        gestureHandler?.let {
            // The handler only observes the event; normal dispatch still follows.
            it.onTouchEvent(ev)
            return super.dispatchTouchEvent(ev)
        }

        // Here we will handle our gestures
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> pointerCount = 1
            MotionEvent.ACTION_UP -> pointerCount = 0
            MotionEvent.ACTION_POINTER_DOWN -> pointerCount++
            MotionEvent.ACTION_POINTER_UP -> pointerCount--
        }

        // With two or more fingers down, map gestures are switched off and the event goes only to
        // the scale detector, so the map itself never sees the pinch.
        if (pointerCount > 1) {
            // Multitouch gesture
            stopMapGestures()
            return scaleGestureDetector?.onTouchEvent(ev) ?: false
        }
        // Only ACTION_UP brings the count to zero; when a second finger lifts the count goes back
        // to one, but gestures stay off until the last finger lifts.
        if (pointerCount < 1) {
            scheduleGestureRestore()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Removes every tracked map marker and cancels pending vehicle icon requests; image load
     * states, failed URLs and waiters are kept.
     */
    override fun clearMarkers() {
        markers.forEach { it.remove() }
        markers.clear()
        markerMap.clear()
        pendingMarkers.clear()
        currentBounds = null
        markerJobs.forEach { it.value.cancel() }
        markerJobs.clear()
    }

    /**
     * Builds the four anchor placements that AnchorLayout considers for a label, and the four
     * rules applied to them: keeping the current anchor, the screen bounds, intersection with the
     * screen edges, and overlap with other labels' screen positions.
     */
    fun computeMarkerLayout(
        mapRect: ScreenRect,
        forMarker: MapMarker.Label,
        allMarkers: List<MapMarker.Label>
    ): AnchorLayout {
        val textFrame = forMarker.textFrame
        val iconFrame = forMarker.iconFrame
        val anchor = forMarker.anchor
        val position = forMarker.point.toScreenPosition()

        // The margin is given as the two opposite corners of the visible rectangle.
        val screenMargin = listOf(mapRect.bottomLeft, mapRect.topRight)

        val pivotHorizontal = AnchorCandidate(MarkerAnchor.Horizontal(textFrame, iconFrame))
        val pivotHorizontalLeft = AnchorCandidate(MarkerAnchor.HorizontalLeft(textFrame, iconFrame))
        val pivotVertical = AnchorCandidate(MarkerAnchor.Vertical(textFrame, iconFrame))
        val pivotVerticalTop = AnchorCandidate(MarkerAnchor.VerticalTop(textFrame, iconFrame))
        val pivots = listOf(pivotHorizontal, pivotHorizontalLeft, pivotVertical, pivotVerticalTop)

        val keepAnchor = KeepAnchorRule(anchor)
        val screenBounds = ScreenBoundsRule(screenMargin, iconFrame, position)
        val intersect = IntersectionRule(screenMargin, position)
        val checkAround = MarkerOverlapRule(position, allMarkers.map { it.point.toScreenPosition() })
        val delegates = listOf(keepAnchor, screenBounds, intersect, checkAround)

        return AnchorLayout(pivots, delegates)
    }

    override fun showPulse(point: Point) {
        subscribeToPointPulse(point)
    }

    /**
     * Fits the camera to the markers matching any identifier; when none match, the bounds are
     * empty and zoomToBounds only records them.
     */
    override fun fitMarkers(identifiersBounds: List<MarkerIdentifier>, padding: Int) {
        if (identifiersBounds.isEmpty()) return

        val matchingMarkers = markers.filter { marker ->
            identifiersBounds.any { identifier -> identifier.toMarkerPredicate().invoke(marker) }
        }

        zoomToBounds(
            MapBounds(matchingMarkers.map { marker ->
                MapPoint(marker.position.latitude, marker.position.longitude)
            }), padding
        )
    }

    fun updateVisibleBounds() {
        // Called on every camera move from setupMap; each emission feeds both the throttled layout
        // and the pulse subscriptions.
        visibleBoundsSubject.emit(googleMap?.projection?.visibleRegion?.latLngBounds!!)
    }

    /**
     * Uses the view's own width, height and padding, not the map padding. Example: a 1080 × 1920
     * view with no padding gives (540, 960).
     */
    fun getCenter(): android.graphics.Point =
        android.graphics.Point(width / 2 + paddingLeft, height / 2 + paddingBottom)

    override fun getCurrentMarkers(): List<MapMarker> = markerMap.values.toList()

    /**
     * First tracked marker that matches the DRIVER identifier, or null when none does.
     */
    override fun getDriverMarker(): Marker? {
        return markers.firstOrNull { MarkerIdentifier.DRIVER.toMarkerPredicate().invoke(it) }
    }

    override fun disableMyLocation() {
        setMyLocationStatus(false)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
    }

    /**
     * The MapView must receive onCreate before any other lifecycle call; the compose overlay is
     * set up here as well.
     */
    override fun onCreateMap(savedInstanceState: Bundle?) {
        binding.mapView?.onCreate(savedInstanceState)
        setupComposedViews()
    }

    override fun moveMarkers(points: Collection<MapMarker>, completion: (() -> Unit)?) {
        updateMarkers(points, ::updateMarkerPosition, completion)
    }

    /**
     * The map is cleared before the MapView is destroyed; disposing both bags stops the camera and
     * pulse subscriptions.
     */
    override fun onDestroyMap() {
        clearMap()
        onMapCameraIdle = null
        binding.mapView?.onDestroy()
        mapCameraDisposables.dispose()
        pulseDisposables.dispose()
        regionRenderer = null
        routeDrawer.destroy()
    }

    override fun enableMyLocation() {
        setMyLocationStatus(true)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
    }

    override fun onLowMemoryMap() {
        binding.mapView?.onLowMemory()
    }

    /**
     * The position jumps immediately; only the rotation is animated, and only when the bearing
     * changed. Since driverBearing starts at 90, a first bearing of 90 causes no rotation.
     */
    override fun updateDriverPosition(latLng: LatLng, bearing: Float) {
        val driver = getDriverMarker() ?: return

        driver.apply {
            position = latLng
            if (driverBearing != bearing) {
                driverBearing = bearing
                animateMarkerRotation(this, bearing)
            }
        }
    }

    /**
     * The model enters markerMap only when the map actually returned a marker; with no map,
     * nothing is recorded.
     */
    fun addMarkerForItem(markerOptions: MarkerOptions, mapMarker: MapMarker) {
        addMarkerToMap(markerOptions, mapMarker.id) {
            markerMap[mapMarker.id] = mapMarker
        }
    }

    /**
     * Order matters: googleMap is stored first so that the configuration, callbacks and listener
     * below all see a ready map. Padding stored while the map was missing is applied here, and the
     * region renderer is created only once across repeated calls.
     */
    fun setupMap(map: GoogleMap) {
        googleMap = map
        routeDrawer.attach(map)
        googleMap?.apply {
            if (regionRenderer.isNull()) {
                regionRenderer = GoogleMapRegionRenderer(this)
            }
            setPadding(0, topPadding, 0, bottomPadding)
            mapConfiguration?.let { applyConfiguration(it) }
            isIndoorEnabled = false
            setOnCameraIdleListener(this@CydazaGoogleMapView)
            setOnCameraMoveStartedListener(this@CydazaGoogleMapView)
            setOnCameraMoveListener {
                updateVisibleBounds()
            }
            setOnMapLoadedCallback {
                // Loaded callbacks registered from now on run immediately; the ones queued earlier
                // are drained here in order.
                mapLoaded = true
                while (!loadedCallbacks.isEmpty()) {
                    loadedCallbacks.poll()?.let { it.block(this@CydazaGoogleMapView) }
                }
            }
            setOnMarkerClickListener(this@CydazaGoogleMapView)
            setOnMapClickListener { latLng ->
                onMapClickListener?.onMapClick(latLng)
            }
        }
        if (scaleGesturesEnabled) {
            setupScaleGestureDetector()
        }
        // Style and controls are set before ready callbacks and the ready listener run, so those
        // see the final map setup.
        disableMapControls()
        applyMapStyle()
        runQueuedCallbacks()
        onMapReadyListener?.onMapReady(map)

        subscribeToCameraUpdates()
        // Applies the last location request again on this map object.
        myLocationEnabled?.let { setMyLocationStatus(it) }
    }

    override fun clearOnReadyCallbacks(callerIdentifier: String) {
        ThreadHelper.of(this).debug { "[MapInternal] clearOnReadyCallbacks for caller id $callerIdentifier" }
        pendingLoadCallbacks = pendingLoadCallbacks.filterNot { it.callerId == callerIdentifier }.toMutableList()
    }

    /**
     * The tag is written as both title and tag; markers added without a tag are tracked in markers
     * but never match an id lookup.
     */
    fun addMarkerToMap(
        markerOptions: MarkerOptions,
        tag: String? = null,
        success: (Marker) -> Unit = {}
    ) {
        googleMap?.addMarker(markerOptions)?.apply {
            title = tag
            this.tag = tag
            markers.add(this)
            success.invoke(this)
        }
    }

    /**
     * When a padding is given, the camera fits every point of every route with that padding in dp.
     */
    override fun drawRoutes(mode: TransportMode, routes: List<Route>, withZoomPadding: Int?) {
        routeDrawer.draw(mode, routes)
        withZoomPadding?.let {
            zoomToBounds(
                MapBounds(routes.map { it.points }
                    .flatten()
                    .map { MapPoint(it.latitude, it.longitude) }), withZoomPadding
            )
        }
    }

    /**
     * User zoom limits are set before the camera update, so the target zoom is clamped to them. An
     * animated move reports through completion or cancel; an immediate move calls completion right
     * away. With no map, an animated move never calls back, while an immediate one still
     * completes.
     */
    override fun moveTo(
        point: MapPoint,
        zoomLevel: Float,
        animated: Boolean,
        duration: Int,
        completion: () -> Unit,
        cancel: () -> Unit
    ) {
        val cameraPosition = CameraPosition.Builder()
            .target(point.toLatLng())
            .zoom(zoomLevel)
            .build()

        applyUserZoomLimits()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        if (animated) {
            googleMap?.animateCamera(cameraUpdate, duration, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    completion.invoke()
                }

                override fun onCancel() {
                    cancel.invoke()
                }
            })
        } else {
            googleMap?.moveCamera(cameraUpdate)
            completion.invoke()
        }
        // A direct move replaces any bounds fitting done earlier.
        currentBounds = null
    }

    override fun clearRoutes() {
        routeDrawer.clear()
    }

    override fun onPauseMap() {
        binding.mapView?.onPause()
        routeDrawer.pause()
    }

    /**
     * Runs the queued ready callbacks on every idle, then reports the new center to the drag
     * listener; only moves made by the user also report onPointSelected.
     */
    override fun onCameraIdle() {
        setMapIdle(true)
        runOnReadyCallbacks()

        val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds
        // The listeners are called only when visible bounds are available.
        visibleBounds?.center?.let {
            onMapDragListener?.onMapDragEnd(Point(it.latitude, it.longitude, 0.0f), cameraMovedByUser)
            if (cameraMovedByUser) {
                (onMarkerUpdateListener as? CydazaMap.OnMarkerUpdateListener)?.onPointSelected(Point(it.latitude, it.longitude, 0.0f))
            }
            onMapCameraIdle?.onCameraIdle(visibleBounds, googleMap?.cameraPosition?.zoom)
        }

        cameraMovedByUser = false
    }

    override fun onCameraMoveStarted(reason: Int) {
        setMapIdle(false)
        // Only gesture-driven moves count as the user's; animations and programmatic moves do not.
        cameraMovedByUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE

        if (cameraMovedByUser) {
            // A user move brings back the USER_ACTION zoom limits in place of the defaults that
            // zoomToBounds set.
            applyUserZoomLimits()
            onMapDragListener?.onMapDragStart()
        }
        ThreadHelper.of(this).verbose { "onCameraMoveStarted triggered by user $cameraMovedByUser" }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        onRawMarkerClickListener?.onMarkerClick(marker)
        // Markers without a model entry, such as the untagged icon markers, reach only the raw
        // listener.
        markerMap[marker.tag]?.let {
            onMarkerClickListener?.onMarkerClick(it)
        }
        // Returning true consumes the click, so the map shows no info window and does not move the
        // camera.
        return true
    }

    override fun isMapIdle(): Boolean = mapIdle

    /**
     * Rotates along the shorter way around the circle. Example: from 350 to 10, (10 - 350 + 180) %
     * 360 = -160, minus 180 gives -340, which is below -180 and becomes 20, so the marker turns
     * from 350 to 370 instead of back by 340.
     */
    fun animateMarkerRotation(markerParam: Marker, to: Float) {
        // Only one rotation runs at a time; a new bearing cancels the current animation and starts
        // from the marker's current rotation.
        rotationAnimator?.cancel()

        val startDegree = markerParam.rotation % 360
        val diff = (to - startDegree + 180) % 360 - 180

        // Kotlin's % keeps the sign of the dividend, so diff can fall below -180 and needs this
        // correction.
        val degree = if (diff < -180.0f) diff + 360 else diff
        val end = degree + startDegree

        ObjectAnimator.ofFloat(
            markerParam, Property.of(Marker::class.java, Float::class.java, "rotation"),
            startDegree, end
        ).apply {
            duration = 500
            start()
            rotationAnimator = this
        }
    }

    override fun onResumeMap() {
        binding.mapView?.onResume()
        // Each resume requests the map again, so setupMap and everything it registers run once per
        // resume.
        getMapAsync()
    }

    /**
     * Removes only vehicle markers before adding, so other kinds stay; completion runs once every
     * marker has called back, or at once for an empty collection.
     */
    override fun addMarkers(points: Collection<MapMarker>, applyScaleFactor: Boolean, completion: (() -> Unit)?) {
        clearVehicleMarkers()
        if (points.isEmpty()) {
            completion?.invoke()
            return
        }
        val total = points.size
        var finished = 0

        points.forEach { point ->
            addMarker(point, applyScaleFactor) {
                if (total == ++finished) {
                    completion?.invoke()
                }
            }
        }
    }

    override fun updateMarkerAnchors(tag: String, fromAnchor: MarkerAnchor?, toAnchor: MarkerAnchor) {
        // first throws when no tracked marker has this tag; updateMarkerLayouts catches that.
        markers.first { it.tag == tag }.animateAnchor(fromAnchor, toAnchor)
    }

    override fun onStartMap() {
        binding.mapView?.onStart()
    }

    /**
     * The bounds are stored before the empty check, so currentBounds also records an empty
     * request.
     */
    override fun zoomToBounds(bounds: MapBounds, padding: Int) {
        currentBounds = bounds
        if (bounds.points.isEmpty()) return

        applyDefaultZoomLimits()

        val mapBounds = buildBounds(bounds.points)
        // newLatLngBounds throws if the map view has no size yet; in that case the camera just
        // centers on the bounds without fitting them.
        try {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    mapBounds,
                    padding.dpToPx()
                )
            )
        } catch (e: Exception) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(mapBounds.center))
        }
    }

    /**
     * Midpoint of the smallest and largest latitude and longitude. Example: points (10, 20) and
     * (30, 40) give (20, 30). An empty list throws.
     */
    fun computeBoundsCenter(points: List<MapPoint>): LatLng {
        if (points.isEmpty())
            throw IllegalArgumentException("Empty list of points not allowed for this method")

        val minLat = points.minBy { it.latitude }.latitude
        val minLng = points.minBy { it.longitude }.longitude
        val maxLat = points.maxBy { it.latitude }.latitude
        val maxLng = points.maxBy { it.longitude }.longitude

        return LatLng(
            (minLat + maxLat) / 2,
            (minLng + maxLng) / 2
        )
    }

    override fun onStopMap() {
        binding.mapView?.onStop()
    }

    override fun clearOnLoadedCallbacks(callerIdentifier: String) {
        ThreadHelper.of(this).debug { "[MapInternal] clearOnLoadedCallbacks for caller id $callerIdentifier" }
        loadedCallbacks = SimpleQueue(loadedCallbacks.items.filterNot { it.callerId == callerIdentifier }.toMutableList())
    }

    /**
     * Removes every tracked marker with this id, with or without animation, along with its model
     * entry; the model is also dropped from pendingMarkers so that a build in progress does not
     * place it.
     */
    fun removeMarker(marker: MapMarker, shouldAnimate: Boolean) {
        markers.filter { it.tag == marker.id }.forEach { found ->
            if (shouldAnimate) {
                found.removeAnimated()
            } else {
                found.remove()
            }
            markers.remove(found)
            markerMap.remove(found.tag)
        }
        pendingMarkers.remove(marker)
    }

    fun clearMap() {
        googleMap?.clear()
    }

    /**
     * The top padding is kept; nothing changes when the value is the same. The value is stored
     * even without a map, and setupMap applies it later.
     */
    override fun setBottomPadding(bottom: Int) {
        if (bottomPadding != bottom) {
            googleMap?.setPadding(0, topPadding, 0, bottom)
            this.bottomPadding = bottom
        }
    }

    override fun setLoadingAssets(value: Boolean) {
        loadingAssets = value
        // Only the overlay visibility changes; loadingAssets is stored as well.
        binding.loadingContainerView.showIf(value)
    }

    override fun setMapIdle(idle: Boolean) {
        mapIdle = idle
    }

    /**
     * Mirrors setBottomPadding for the top edge, keeping the current bottom padding.
     */
    override fun setTopPadding(top: Int) {
        if (topPadding != top) {
            googleMap?.setPadding(0, top, 0, bottomPadding)
            this.topPadding = top
        }
    }

    override fun clearVehicleMarkers() {
        // Vehicle markers are removed without animation.
        removeAllMarkers(getPointMarkers().values)
    }

    fun removeAllMarkers(mapMarkers: Collection<MapMarker>, shouldAnimate: Boolean = false) {
        // Nothing happens when no markers are tracked or the given collection is empty.
        if (markers.isNotEmpty() && mapMarkers.isNotEmpty()) {
            mapMarkers.forEach { removeMarker(it, shouldAnimate) }
        }
    }

    fun getMapAsync() {
        binding.mapView?.getMapAsync { map ->
            setupMap(map)
        }
    }

    override fun updateVehicles(vehicles: Collection<MapMarker>, completion: (() -> Unit)?) {
        updateMarkers(vehicles, ::updateMarkerIcon, completion)
    }

    override fun hidePulse() {
        pulseAnimationState = pulseAnimationState.copy(isVisible = false)
        pulseDisposables.dispose()
    }

    /**
     * Clears all markers, then adds the new set; the completion receives the result of whichever
     * marker finished last. Example: if the first marker reports FALLBACK and the last one
     * SUCCESS, the caller gets SUCCESS. An empty set reports SUCCESS at once.
     */
    override fun replaceMarkers(points: Collection<MapMarker>, completion: (MarkerResult) -> Unit) {
        clearMarkers()
        if (points.isEmpty()) {
            completion.invoke(MarkerResult.SUCCESS)
            return
        }
        val total = points.size
        var finished = 0

        points.forEach { point ->
            addMarker(point) { result ->
                if (total == ++finished) {
                    completion.invoke(result)
                }
            }
        }
    }

    /**
     * Unlike the single-edge setters, this always updates the map even when the values are
     * unchanged.
     */
    override fun setPadding(bottomPadding: Int, topPadding: Int) {
        googleMap?.setPadding(0, topPadding, 0, bottomPadding)
        this.bottomPadding = bottomPadding
        this.topPadding = topPadding
    }

    override fun moveToZoomLevel(point: MapPoint, zoom: ZoomLevel, animated: Boolean, completion: () -> Unit) {
        moveTo(point, zoom.level, animated, completion = completion)
    }

    fun runQueuedCallbacks() {
        // The list is not emptied here, so the same callbacks run again whenever setupMap runs
        // again.
        for (callback in pendingLoadCallbacks) {
            callback.block(this)
        }
    }

    fun setupComposedViews() {
        binding.composeView.setContent {
            // The dark theme flag comes from a boolean resource, so it follows the resource
            // configuration.
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                MapContentComposable(this@CydazaGoogleMapView).Content()
            }
        }
    }

    fun stopMapGestures() {
        // Removing every pending message cancels a scheduled gesture restore, so gestures stay off
        // until the next restore is scheduled.
        handler.removeCallbacksAndMessages(null)
        googleMap?.uiSettings?.isScrollGesturesEnabled
        googleMap?.uiSettings?.setAllGesturesEnabled(false)
    }

    fun disableMapControls() {
        googleMap?.uiSettings?.run {
            isCompassEnabled = false
            isZoomControlsEnabled = false
        }
        googleMap?.isBuildingsEnabled = false
    }

    /**
     * Applied when the user moves the camera and before every moveTo; zoomToBounds switches to the
     * default limits.
     */
    fun applyUserZoomLimits() {
        googleMap?.setMaxZoomPreference(ZoomLevel.USER_ACTION_MAX.level)
        googleMap?.setMinZoomPreference(ZoomLevel.USER_ACTION_MIN.level)
    }

    fun applyMapStyle() {
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.gmaps_style))
    }

    /**
     * Turns on every map gesture, whatever configure set earlier.
     */
    private fun enableAllGestures() {
        googleMap?.uiSettings?.setAllGesturesEnabled(true)
    }

    companion object
}
