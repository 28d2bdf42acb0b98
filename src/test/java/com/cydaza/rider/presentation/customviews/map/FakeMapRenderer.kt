package com.cydaza.rider.presentation.customviews.map

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import android.graphics.Point
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.roundToInt

/**
 * Test stand-in for the Google Maps renderer, which needs Play services: a GoogleMap whose delegate
 * records the markers and polylines it is handed. Each placed object is a delegate that keeps the
 * last value set per type (tag, position, points) and hands it back.
 */
class FakeMapRenderer {
    val markers = mutableListOf<MarkerOptions>()
    val polylines = mutableListOf<PolylineOptions>()
    val removed = mutableListOf<Any>()
    val placed = mutableListOf<RecordingDelegate>()
    private var loadedCallback: Any? = null

    val map: GoogleMap

    init {
        // The SDK keeps the bitmap factory static; the real renderer sets it when it loads.
        val init = BitmapDescriptorFactory::class.java.methods.first {
            java.lang.reflect.Modifier.isStatic(it.modifiers) && it.returnType == Void.TYPE && it.parameterTypes.size == 1
        }
        init.invoke(null, proxy(init.parameterTypes[0]) { _, args -> ObjectWrapper.wrap(args?.firstOrNull() ?: "descriptor") })
        // The camera updates too come from a static factory that the real renderer sets.
        val camera = CameraUpdateFactory::class.java.methods.first {
            java.lang.reflect.Modifier.isStatic(it.modifiers) && it.returnType == Void.TYPE && it.parameterTypes.size == 1
        }
        camera.invoke(null, proxy(camera.parameterTypes[0]) { method, _ -> ObjectWrapper.wrap(method.name) })
        map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { method, args -> onMap(method, args) })
    }

    private fun onMap(method: Method, args: Array<Any?>?): Any? = when (method.name) {
        "addMarker" -> place(method.returnType, args!![0] as MarkerOptions, LatLng::class.java, (args[0] as MarkerOptions).position).also { markers.add(args[0] as MarkerOptions) }
        "addPolyline" -> place(method.returnType, args!![0]!!, List::class.java, (args[0] as PolylineOptions).points).also { polylines.add(args[0] as PolylineOptions) }
        "addPolygon" -> place(method.returnType, args!![0]!!, null, null)
        "setOnMapLoadedCallback" -> { loadedCallback = args?.get(0); null }
        "getCameraPosition" -> CameraPosition(LatLng(0.0, 0.0), 16f, 0f, 0f)
        "getProjection" -> proxy(method.returnType) { m, a -> if (m.name == "toScreenLocation") ObjectWrapper.wrap(toScreen(a!![0] as LatLng)) else null }
        else -> if (method.returnType.isInterface) proxy(method.returnType) { m, _ -> default(m.returnType) } else default(method.returnType)
    }

    private fun place(type: Class<*>, options: Any, key: Class<*>?, value: Any?): Any =
        RecordingDelegate(options).also { delegate ->
            key?.let { delegate.values[it] = value }
            placed.add(delegate)
            delegate.proxy = proxy(type) { method, args -> delegate.invoke(method, args) }
        }.proxy!!

    /** Tells the map that it has finished rendering, as the renderer does once its tiles are in. */
    fun finishLoading() {
        val wrapper = loadedCallback!!
        val field = wrapper.javaClass.declaredFields.first { it.type == GoogleMap.OnMapLoadedCallback::class.java }
        field.isAccessible = true
        (field.get(wrapper) as GoogleMap.OnMapLoadedCallback).onMapLoaded()
    }

    /** The screen: 400 x 800 px showing longitudes -3.71 to -3.69 and latitudes 40.43 (top) to 40.41. */
    private fun toScreen(latLng: LatLng) =
        Point(((latLng.longitude + 3.71) / 0.02 * 400).roundToInt(), ((40.43 - latLng.latitude) / 0.02 * 800).roundToInt())

    inner class RecordingDelegate(val options: Any) {
        val values = mutableMapOf<Class<*>, Any?>()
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
