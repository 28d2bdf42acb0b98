package com.cydaza.rider.presentation.customviews.map

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.roundToInt

/**
 * Stand-in for the Google Maps renderer, which needs Play services: a GoogleMap whose delegate
 * records the markers and polylines it is handed, for the tests of both versions' maps and for the
 * start command's device (br.com.bravono.host.PlayServicesHost). Each placed object is a delegate
 * that keeps the last value set per type (tag, position, points) and hands it back. The camera
 * follows the updates; each move reports move-started, move, the animation's finish and idle on
 * the main looper, as the renderer does. The screen is 400 x 800 px showing 0.02 degrees of
 * longitude and of latitude around the camera's target.
 */
class FakeMapRenderer @JvmOverloads constructor(
    @JvmField var camera: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 15f, 0f, 0f)
) {
    @JvmField val markers = mutableListOf<MarkerOptions>()
    @JvmField val polylines = mutableListOf<PolylineOptions>()
    @JvmField val removed = mutableListOf<Any>()
    @JvmField val placed = mutableListOf<RecordingDelegate>()
    /** The padding last given to the map: left, top, right, bottom. */
    @JvmField var padding: List<Int>? = null
    /** The listeners the map was given, by the delegate's setter name (the map's wrappers of them). */
    private val listeners = mutableMapOf<String, Any?>()
    private var loaded = false
    private val main = Handler(Looper.getMainLooper())

    @JvmField val map: GoogleMap

    init {
        // The SDK keeps the bitmap factory static; the real renderer sets it when it loads.
        val init = BitmapDescriptorFactory::class.java.methods.first {
            java.lang.reflect.Modifier.isStatic(it.modifiers) && it.returnType == Void.TYPE && it.parameterTypes.size == 1
        }
        init.invoke(null, proxy(init.parameterTypes[0]) { _, args -> ObjectWrapper.wrap(args?.firstOrNull() ?: "descriptor") })
        // The camera updates too come from a static factory that the real renderer sets.
        val factory = CameraUpdateFactory::class.java.methods.first {
            java.lang.reflect.Modifier.isStatic(it.modifiers) && it.returnType == Void.TYPE && it.parameterTypes.size == 1
        }
        factory.invoke(null, proxy(factory.parameterTypes[0]) { method, args -> ObjectWrapper.wrap(cameraUpdate(method.name, args) ?: method.name) })
        map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { method, args -> onMap(method, args) })
    }

    private fun cameraUpdate(name: String, args: Array<Any?>?): CameraPosition? = when (name) {
        "newLatLngZoom" -> CameraPosition(args!![0] as LatLng, args[1] as Float, 0f, 0f)
        "newLatLng" -> CameraPosition(args!![0] as LatLng, camera.zoom, 0f, 0f)
        "newCameraPosition" -> args!![0] as CameraPosition
        "newLatLngBounds", "newLatLngBoundsWithSize" -> CameraPosition((args!![0] as LatLngBounds).center, camera.zoom, 0f, 0f)
        "zoomTo" -> CameraPosition(camera.target, args!![0] as Float, 0f, 0f)
        else -> null
    }

    private fun onMap(method: Method, args: Array<Any?>?): Any? = when (method.name) {
        "addMarker" -> place(method.returnType, args!![0] as MarkerOptions, LatLng::class.java, (args[0] as MarkerOptions).position).also { markers.add(args[0] as MarkerOptions) }
        "addPolyline" -> place(method.returnType, args!![0]!!, List::class.java, (args[0] as PolylineOptions).points).also { polylines.add(args[0] as PolylineOptions) }
        "addPolygon" -> place(method.returnType, args!![0]!!, null, null)
        "setOnMapLoadedCallback" -> {
            listeners[method.name] = args?.get(0)
            // once the map has rendered, a callback set later is told at once
            if (loaded) finishLoading()
            null
        }
        "getCameraPosition" -> camera
        "setPadding" -> { padding = args!!.map { it as Int }; null }
        "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
            move(args!![0] as IObjectWrapper, args.last().takeIf { args.size > 1 })
        "getProjection" -> proxy(method.returnType) { m, a ->
            when (m.name) {
                "toScreenLocation" -> ObjectWrapper.wrap(toScreen(a!![0] as LatLng))
                "fromScreenLocation" -> fromScreen(ObjectWrapper.unwrap(a!![0] as IObjectWrapper) as Point)
                "getVisibleRegion" -> visibleRegion()
                else -> null
            }
        }
        else -> if (method.name.startsWith("setOn")) {
            listeners[method.name] = args?.get(0)
            null
        } else if (method.returnType == IObjectWrapper::class.java) {
            ObjectWrapper.wrap(Any())
        } else if (method.returnType.isInterface) {
            proxy(method.returnType) { m, _ -> default(m.returnType) }
        } else {
            default(method.returnType)
        }
    }

    private fun place(type: Class<*>, options: Any, key: Class<*>?, value: Any?): Any =
        RecordingDelegate(options).also { delegate ->
            key?.let { delegate.values[it] = value }
            placed.add(delegate)
            delegate.proxy = proxy(type) { method, args -> delegate.invoke(method, args) }
        }.proxy!!

    /** Tells the map that it has finished rendering, as the renderer does once its tiles are in. */
    fun finishLoading() {
        loaded = true
        listener("setOnMapLoadedCallback", GoogleMap.OnMapLoadedCallback::class.java)?.onMapLoaded()
        listeners.remove("setOnMapLoadedCallback")
    }

    /** Hands this map to the callbacks that waited on the view's getMapAsync, then finishes loading. */
    fun handTo(view: MapView) {
        for (field in MapView::class.java.declaredFields) {
            field.isAccessible = true
            val helper = field.get(view)
            for (pending in helper.javaClass.declaredFields.filter { List::class.java.isAssignableFrom(it.type) }) {
                pending.isAccessible = true
                val callbacks = (pending.get(helper) as MutableList<*>).toList()
                (pending.get(helper) as MutableList<*>).clear()
                callbacks.forEach { (it as OnMapReadyCallback).onMapReady(map) }
            }
        }
        finishLoading()
    }

    /** The camera takes the update's position and reports the move and its end on the main looper. */
    private fun move(update: IObjectWrapper, callback: Any?): Any? {
        (ObjectWrapper.unwrap(update) as? CameraPosition)?.let { camera = it }
        main.post {
            listener("setOnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener::class.java)
                ?.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
            listener("setOnCameraMoveListener", GoogleMap.OnCameraMoveListener::class.java)?.onCameraMove()
            listener("setOnCameraChangeListener", GoogleMap.OnCameraChangeListener::class.java)?.onCameraChange(camera)
            callback?.let { unwrapListener(it, GoogleMap.CancelableCallback::class.java)?.onFinish() }
            reportIdle()
        }
        return null
    }

    /** Tells the map's idle listener that the camera has settled (as after the first frame). */
    fun reportIdle() {
        listener("setOnCameraIdleListener", GoogleMap.OnCameraIdleListener::class.java)?.onCameraIdle()
    }

    private fun <T> listener(setter: String, type: Class<T>): T? = listeners[setter]?.let { unwrapListener(it, type) }

    /** The app's listener inside the map's wrapper of it (its one field of that type). */
    private fun <T> unwrapListener(wrapper: Any, type: Class<T>): T? =
        wrapper.javaClass.declaredFields.firstOrNull { it.type == type }?.let { field ->
            field.isAccessible = true
            type.cast(field.get(wrapper))
        }

    private fun toScreen(latLng: LatLng) = Point(
        ((latLng.longitude - camera.target.longitude + 0.01) / 0.02 * 400).roundToInt(),
        ((camera.target.latitude + 0.01 - latLng.latitude) / 0.02 * 800).roundToInt()
    )

    private fun fromScreen(point: Point) =
        LatLng(camera.target.latitude + 0.01 - point.y / 800.0 * 0.02, camera.target.longitude - 0.01 + point.x / 400.0 * 0.02)

    private fun visibleRegion(): VisibleRegion {
        val c = camera.target
        val nearLeft = LatLng(c.latitude - 0.01, c.longitude - 0.01)
        val farRight = LatLng(c.latitude + 0.01, c.longitude + 0.01)
        return VisibleRegion(nearLeft, LatLng(nearLeft.latitude, farRight.longitude),
            LatLng(farRight.latitude, nearLeft.longitude), farRight, LatLngBounds(nearLeft, farRight))
    }

    /** The markers and polylines on the map now (added and not removed), one line each. */
    fun shown(): List<String> =
        placed.filter { delegate -> removed.none { it === delegate.options } }.mapNotNull { delegate ->
            when (val options = delegate.options) {
                is MarkerOptions -> "marker ${delegate.values[LatLng::class.java]} ${options.title ?: ""}".trim()
                is PolylineOptions -> "polyline of ${(delegate.values[List::class.java] as List<*>).size} points"
                else -> null
            }
        }

    inner class RecordingDelegate(@JvmField val options: Any) {
        @JvmField val values = mutableMapOf<Class<*>, Any?>()
        var proxy: Any? = null

        fun invoke(method: Method, args: Array<Any?>?): Any? {
            val params = method.parameterTypes
            return when {
                params.isEmpty() && method.returnType == Void.TYPE -> removed.add(options).let { null }
                params.size == 1 && method.returnType == Void.TYPE -> values.put(key(params[0]), args!![0]).let { null }
                params.size == 1 && params[0].isInterface && method.returnType == java.lang.Boolean.TYPE -> args!![0] === proxy
                params.isEmpty() && method.returnType == Integer.TYPE -> System.identityHashCode(this)
                params.isEmpty() -> values[key(method.returnType)] ?: default(method.returnType)
                else -> default(method.returnType)
            }
        }

        private fun key(type: Class<*>) = if (IObjectWrapper::class.java.isAssignableFrom(type)) IObjectWrapper::class.java else type
    }

    private fun default(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Float.TYPE -> 0f
        Integer.TYPE -> 0
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, handler: (Method, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else handler(method, args)
        } as T
}
