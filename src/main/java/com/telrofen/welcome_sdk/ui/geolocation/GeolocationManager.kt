/*
 * Publishes the device's location, turned into an address, on the result bus reached through
 * getInstance(), as one of the states UNAVAILABLE, WAITING, NO_NETWORK or FOUND. getUserLocation
 * asks the LocationFetcher for its last location. When none is cached, it publishes WAITING, arms
 * a 15-second timeout and registers a one-shot update callback. Either path passes a Location to
 * parseLocation, which reverse-geocodes it on an I/O thread, checks connectivity back on the main
 * thread and builds the FOUND result. The two CompositeDisposable fields are the shared state, and
 * the pending timeout is disposed when geocoding ends. The companion object deciphers the logged
 * and separator strings at runtime through methods found by reflection and cached in
 * ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult.FetchingState
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.runtime.cipher.BlockCipherState
import com.runtime.cipher.CharShiftState
import com.runtime.cipher.reflect.ReflectionCache

import io.reactivex.Completable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber


/**
 * Stores no location itself: each getUserLocation call starts a new lookup, and results reach
 * callers only through the result bus. A null locationFetcher is accepted and is reported as
 * UNAVAILABLE.
 */
internal class GeolocationManager(
    private val context: Context,
    private val locationFetcher: LocationFetcher?,
) {

    /**
     * Starts one lookup and returns at once, and the outcome is published asynchronously. Calling
     * it again while a lookup is pending registers another callback and adds another timeout,
     * because nothing here tracks a running request.
     */
    fun getUserLocation() {
        // Publishes UNAVAILABLE right away, so listeners get a final state instead of waiting.
        if (locationFetcher == null) {
            IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                .onNext(OnDeviceGeolocationResult(FetchingState.UNAVAILABLE))
            return
        }

        // The cached last location arrives through a success listener. A null value means no fix
        // is stored yet, so the code falls back to live updates.
        locationFetcher.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location == null) {
                    // Logs a deciphered message at verbose level before switching to live updates.
                    Timber.v(
                        decryptListenerString(intArrayOf(), 22 - ImageFormat.getBitsPerPixel(0)).intern()
                    )
                    // Publishes WAITING and arms the timeout before any update is requested.
                    waitOnGeolocation()

                    // Handles only the first update it receives: it parses the location and then
                    // unregisters itself, so later fixes do not start more geocoding.
                    val locationCallback = object : LocationCallback {
                        override fun onLocationResult(location: Location) {
                            // The sign of the elapsed CPU time (-1, 0 or 1) becomes the rotation
                            // passed to decryptCallbackString, and only a positive value rotates
                            // the deciphered chars.
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            Timber.v(
                                decryptCallbackString(
                                    if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1,
                                    19 - TextUtils.getOffsetAfter("", 0),
                                    View.resolveSize(0, 0) + 106,
                                    true,
                                    ""
                                ).intern(),
                                location
                            )

                            parseLocation(location)

                            // Here this is the anonymous callback object, the same instance that
                            // was passed to requestLocationUpdates, so the registration made below
                            // is the one removed.
                            locationFetcher.removeLocationUpdates(this)
                        }
                    }

                    // Updates are delivered on the context's main looper, so onLocationResult runs
                    // on the same thread as the timeout scheduler, and the two never run at the
                    // same time.
                    locationFetcher.requestLocationUpdates(
                        locationCallback,
                        context.mainLooper
                    )
                } else {
                    // A cached location skips both the WAITING state and the timeout.
                    parseLocation(location)
                }
            }
    }

    /**
     * If the timer fires, it publishes UNAVAILABLE and stops every location update on the fetcher.
     * The timer is disposed only by clearSubscriptions, which parseLocation runs when geocoding
     * ends. A location that has arrived but is still being geocoded at 15 seconds therefore still
     * produces UNAVAILABLE, followed later by the geocoded result.
     */
    private fun waitOnGeolocation() {
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus
            .onNext(OnDeviceGeolocationResult(FetchingState.WAITING))
        // Gives up after 15 seconds without a location update.
        timeoutSubscriptions.add(
            Completable.timer(15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread, because the timer was scheduled there.
                    IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                        .onNext(OnDeviceGeolocationResult(FetchingState.UNAVAILABLE))
                    // The ?. is needed because the property type is nullable. getUserLocation
                    // returns early on null before this method can be reached.
                    locationFetcher?.stopAllLocationUpdates()
                }
        )
    }

    /**
     * Reverse-geocodes off the main thread, then publishes on the main thread either FOUND,
     * through processGeolocationResult, or NO_NETWORK. The coordinates are copied first, so the
     * callable does not need the Location object later.
     */
    private fun parseLocation(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        // doFinally runs after success, after an error or on disposal, so the timeout is cancelled
        // once geocoding is over in any of these cases.
        geocodeSubscriptions.add(
            Observable.fromCallable { geocodeAddress(latitude, longitude) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { clearSubscriptions() }
                .subscribe(
                    { address ->
                        if (ConnectivityInterceptor.isNetworkAvailable(context)) {
                            // Connectivity is checked only after the geocoder returns. An empty
                            // Address while online still goes on to FOUND, with null address
                            // parts.
                            processGeolocationResult(address, latitude, longitude)
                        } else {
                            // When offline, the address that was obtained is dropped and only
                            // NO_NETWORK is published.
                            IncodeWelcome.getInstance().onDeviceGeolocationResultBus
                                .onNext(OnDeviceGeolocationResult(FetchingState.NO_NETWORK))
                        }
                    },
                    { Timber.e(it) }
                )
        )
    }


    /**
     * clear disposes the pending timers but leaves the composite usable, so a later
     * waitOnGeolocation can add a new timer. dispose would instead make every later add dispose at
     * once.
     */
    private fun clearSubscriptions() {
        timeoutSubscriptions.clear()
    }

    /**
     * Runs on an I/O thread and blocks on the platform Geocoder. It never returns null: a null
     * list, an empty list or an IOException each give a blank Address in the default locale, whose
     * fields read as null. Other exceptions propagate to the error handler in parseLocation.
     */
    private fun geocodeAddress(latitude: Double, longitude: Double): Address {
        val geocoder = Geocoder(context, Locale.getDefault())
        var addressList: MutableList<Address>
        try {
            // Only a single address is retrieved.
            addressList = geocoder.getFromLocation(latitude, longitude, 1) ?: return Address(
                Locale.getDefault()
            )

            // Guards the index 0 read below, since getFromLocation can return an empty list when
            // no address matches.
            if (addressList.isEmpty()) {
                return Address(Locale.getDefault())
            }

            val address = addressList[0]
            // Logs the found address at debug level, using a deciphered format string.
            Timber.d(decryptString(intArrayOf(), 11 - View.MeasureSpec.getMode(0)).intern(), address)
            return address
        } catch (e: IOException) {
            Timber.e(e)
        }

        return Address(Locale.getDefault())
    }

    /**
     * Turns an Address into the FOUND result. The raw address parts go into the result unchanged,
     * while city, state and country are read back from AddressFields. completeAddress therefore
     * follows that class's mapping of its constructor arguments, not the Address getters.
     */
    private fun processGeolocationResult(
        address: Address,
        latitude: Double,
        longitude: Double
    ) {
        val thoroughfare = address.thoroughfare
        val subThoroughfare = address.subThoroughfare
        val locality = address.locality
        val subLocality = address.subLocality
        val adminArea = address.adminArea
        val subAdminArea = address.subAdminArea
        val postalCode = address.postalCode
        val countryCode = address.countryCode
        val countryName = address.countryName
        // Falls back to subAdminArea only when subLocality is null; an empty subLocality is kept
        // as it is.
        val cityFromSubLocality = subLocality ?: subAdminArea

        val addressFields = IncodeWelcome.AddressFields(
            thoroughfare,
            cityFromSubLocality,
            postalCode,
            locality,
            adminArea,
            countryName
        )
        val city = addressFields.city
        val state = addressFields.state
        val country = addressFields.countryName

        // Joins city, state and country through StringUtils using a separator deciphered by
        // decryptString. The two-int data gives at most four chars, and the length argument
        // selects how many are kept.
        val completeAddress = StringUtils.joinNonBlankStringArray(
            arrayOf(city, state, country),
            decryptString(intArrayOf(-400428897, -100718019), -16777214 - Color.rgb(0, 0, 0)).intern()
        )

        val geolocationResult = OnDeviceGeolocationResult(
            FetchingState.FOUND,
            addressFields,
            latitude,
            longitude,
            thoroughfare,
            subThoroughfare,
            locality,
            subLocality,
            adminArea,
            subAdminArea,
            postalCode,
            countryCode,
            countryName,
            completeAddress
        )

        // Published on the main thread, because parseLocation observes its result there.
        IncodeWelcome.getInstance().onDeviceGeolocationResultBus.onNext(geolocationResult)
    }

    /**
     * Holds the geocoding subscriptions. Kotlin initializes these properties during construction
     * even though they appear after the methods, so both exist before any method runs.
     */
    private val geocodeSubscriptions = CompositeDisposable()

    /**
     * Holds the 15-second timers added by waitOnGeolocation and disposed by clearSubscriptions.
     */
    private val timeoutSubscriptions = CompositeDisposable()

    companion object {
        // Tables used to rebuild the enciphered strings and the names of the methods that decipher them.
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val cipherKeys: IntArray? = intArrayOf()

        private val listenerMethodNameBytes: ByteArray? = byteArrayOf()
        // OR-ed with 0x19 to give the start value for one method-name lookup in
        // decryptListenerString.
        private val listenerNameSeed = 32
        private val listenerCipherKeys: IntArray? = intArrayOf()

        private val callbackMethodNameBytes: ByteArray? = byteArrayOf()
        // Passed with each shifted char to the reflectively loaded char transform in
        // decryptCallbackString.
        private val callbackCharKey = 810812794

        /** Deciphers a string stored as pairs of 32-bit blocks, keeping its first [length] chars. */
        private fun decryptString(data: IntArray, length: Int): String {
            // state carries index, left and right between this loop and the reflected methods,
            // which receive the same object.
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each input int yields two chars, so output holds data.size * 2 chars, and length
            // must not exceed that.
            val output = CharArray(data.size * 2)
            // This first pass decodes cipherKeys through a reflected Int-to-Int method. Its
            // result, keys, is used only for its size.
            var keys = cipherKeys
            if (keys != null) {
                val decoded = IntArray(keys.size)
                for (index in keys.indices) {
                    val key = keys[index]
                    decoded[index] = try {
                        // Each method is looked up once and stored in ReflectionCache.methods
                        // under a fixed number. decryptListenerString uses the same number, so
                        // whichever function runs first fills the entry for both, and the other
                        // skips its lookup.
                        val cache = ReflectionCache.methods
                        var method = cache[-520390477]
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            // The class index, name length and char passed to loadClass are built
                            // from platform calls on zero or empty inputs.
                            val type = ReflectionCache.loadClass(
                                2271 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                19 - (android.os.Process.myTid() shr 22),
                                (48 - AndroidCharacter.getMirror('0').code).toChar()
                            ) as Class<*>
                            method = type.getMethod(decodeMethodName(-1, 0, 2), Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps any thrown exception in InvocationTargetException.
                        // Rethrowing the cause gives the caller the original exception, or the
                        // wrapper itself when it has no cause.
                        throw e.cause ?: e
                    }
                }
                keys = decoded
            }
            // keys is non-null only when cipherKeys is, because it then holds the decoded copy.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // A second pass decodes the same keys again, and these values become the round keys.
            var sourceKeys = cipherKeys
            if (sourceKeys != null) {
                val decoded = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    val key = sourceKeys[index]
                    decoded[index] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-520390477]
                        if (method == null) {
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = ReflectionCache.loadClass(
                                2271 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                                20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                TextUtils.getCapsMode("", 0, 0).toChar()
                            ) as Class<*>
                            method = type.getMethod(decodeMethodName(-1, 0, 2), Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = decoded
            }
            // roundKeys needs at least 18 entries, because the rounds use indices 0 to 15 and the
            // final XORs use 16 and 17.
            System.arraycopy(sourceKeys!!, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Each pass reads data[index] and data[index + 1], so data must come in pairs. Nothing
            // in this loop body advances state.index itself; progress depends on the reflected
            // call at the end of each pass.
            while (state.index < data.size) {
                val position = state.index
                val first = data[position]
                // Splits each int into its high and low 16 bits: 0x12345678 gives chars 0x1234 and
                // 0x5678. The lines below recombine them as (0x1234 shl 16) + 0x5678, which is
                // 0x12345678 again. toChar keeps only 16 bits, so sign extension from shr does not
                // leak into the char.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                block[3] = data[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // prepareKeys is applied to roundKeys before and after each block.
                BlockCipherState.prepareKeys(roundKeys)
                // Sixteen Feistel rounds. In each one, left is XORed with the round key and
                // scrambled, a reflected method turns that into the new right, and the old right
                // moves to left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.scramble(state.left)
                    // The reflected method receives state three times along with the scrambled
                    // value, so it can read left and right from state directly.
                    val result = try {
                        val cache = ReflectionCache.methods
                        var method = cache[1371038762]
                        if (method == null) {
                            val classIndex = 2099 - TextUtils.getCapsMode("", 0, 0)
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                classIndex,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 19,
                                ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 3383).toChar()
                            ) as Class<*>
                            method = type.getMethod(
                                decodeMethodName(-1, 0, 57),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[1371038762] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                }
                // Undoes the swap made by the last round, then XORs right with roundKeys[16] and
                // left with roundKeys[17] before splitting both back into chars.
                val previousLeft = state.left
                state.left = state.right
                state.right = previousLeft
                val right = previousLeft xor roundKeys[16]
                state.right = right
                val left = state.left xor roundKeys[17]
                state.left = left
                // ushr fills with zeros, unlike the shr used when reading. Because toChar keeps
                // only the low 16 bits, both give the same char here.
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipherState.prepareKeys(roundKeys)
                // The four chars are written at twice the current index, matching two chars per
                // input int.
                val outputIndex = state.index
                output[outputIndex * 2] = block[0]
                output[outputIndex * 2 + 1] = block[1]
                output[outputIndex * 2 + 2] = block[2]
                output[outputIndex * 2 + 3] = block[3]
                // This reflected call receives state twice, and it is the only step in the loop
                // that can move state.index on.
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-581437594]
                    if (method == null) {
                        val classIndex = Color.green(0) + 2118
                        val nameLength = TextUtils.indexOf("", "", 0, 0) + 42
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val type = ReflectionCache.loadClass(
                            classIndex,
                            nameLength,
                            ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 16437).toChar()
                        ) as Class<*>
                        method = type.getMethod(decodeMethodName(-1, 0, 0), Any::class.java, Any::class.java)
                        cache[-581437594] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns the first length chars and drops any padding beyond them.
            return String(output, 0, length)
        }

        /** Rebuilds a method name from [methodNameBytes]. */
        private fun decodeMethodName(start: Int, count: Int, base: Int): String {
            // index walks methodNameBytes from start + 4, and each later byte is added to the
            // running value to form the next char.
            var index = start + 4
            val table = methodNameBytes
            val size = count * 2
            var value = base + 65
            // The array length is 1 - count * 2, and last is the position whose write ends the
            // loop. Count -1 gives size -2, three bytes and last 2; count 0 gives a single byte.
            val bytes = ByteArray(1 - size)
            val last = 0 - size
            var position = -1
            // With a null table, the seed is shifted by index, and position stays at -1 so the
            // first write still lands at 0.
            if (table == null) {
                value = index + value
                position = -1
            }
            // With count 0, the first pass writes the seed at position 0, finds position == last
            // and returns without reading the table. Every call in decryptString passes count 0.
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has as many chars
                    // as there are bytes.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += table!![index]
            }
        }

        /** Deciphers a string logged by the last-location listener. */
        private fun decryptListenerString(data: IntArray, length: Int): String {
            // Uses the same key decoding, sixteen-round block loop and output layout as
            // decryptString, but takes its keys from listenerCipherKeys and rebuilds method names
            // from listenerMethodNameBytes.
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            var keys = listenerCipherKeys
            if (keys != null) {
                val decoded = IntArray(keys.size)
                for (index in keys.indices) {
                    val key = keys[index]
                    decoded[index] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getTouchSlop() shr 8) + 2271,
                                TextUtils.getCapsMode("", 0, 0) + 19,
                                (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                            ) as Class<*>
                            // The start and count for the method name come from
                            // listenerMethodNameBytes itself, with count two below the byte at
                            // index 3. This runs only while the cache entry is still empty.
                            val nameStart = listenerMethodNameBytes!![3]
                            val nameCount = (nameStart - 2).toByte()
                            method = type.getMethod(
                                decodeListenerMethodName(nameStart.toInt(), nameCount.toInt(), nameCount.toInt()),
                                Int::class.javaPrimitiveType
                            )
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = decoded
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var sourceKeys = listenerCipherKeys
            if (sourceKeys != null) {
                val decoded = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    val key = sourceKeys[index]
                    decoded[index] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2271 - ExpandableListView.getPackedPositionType(0L),
                                19 - KeyEvent.getDeadChar(0, 0),
                                KeyEvent.getDeadChar(0, 0).toChar()
                            ) as Class<*>
                            val nameStart = listenerMethodNameBytes!![3]
                            val nameCount = (nameStart - 2).toByte()
                            method = type.getMethod(
                                decodeListenerMethodName(nameStart.toInt(), nameCount.toInt(), nameCount.toInt()),
                                Int::class.javaPrimitiveType
                            )
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = decoded
            }
            System.arraycopy(sourceKeys!!, 0, roundKeys, 0, keyCount)
            state.index = 0
            // As in decryptString, state.index moves on only through the reflected call at the end
            // of each pass.
            while (state.index < data.size) {
                val position = state.index
                val first = data[position]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                block[3] = data[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.prepareKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.scramble(state.left)
                    val result = try {
                        val cache = ReflectionCache.methods
                        var method = cache[1371038762]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val type = ReflectionCache.loadClass(
                                2100 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                                18 - TextUtils.indexOf("", '0', 0),
                                (Color.argb(0, 0, 0, 0) + 3383).toChar()
                            ) as Class<*>
                            // The start comes from listenerNameSeed, and the count is the byte at
                            // index 2 minus one.
                            val nameStart = (listenerNameSeed or 0x19).toByte()
                            val nameCount = (listenerMethodNameBytes!![2] - 1).toByte()
                            method = type.getMethod(
                                decodeListenerMethodName(nameStart.toInt(), nameCount.toInt(), nameCount.toInt()),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[1371038762] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                }
                val previousLeft = state.left
                state.left = state.right
                state.right = previousLeft
                val right = previousLeft xor roundKeys[16]
                state.right = right
                val left = state.left xor roundKeys[17]
                state.left = left
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipherState.prepareKeys(roundKeys)
                val outputIndex = state.index
                output[outputIndex * 2] = block[0]
                output[outputIndex * 2 + 1] = block[1]
                output[outputIndex * 2 + 2] = block[2]
                output[outputIndex * 2 + 3] = block[3]
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-581437594]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val type = ReflectionCache.loadClass(
                            2118 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            ExpandableListView.getPackedPositionType(0L) + 42,
                            (16438 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        ) as Class<*>
                        // A single value serves as start, count and offset for this lookup.
                        val nameStart = (listenerMethodNameBytes!![2] - 1).toByte()
                        method = type.getMethod(
                            decodeListenerMethodName(nameStart.toInt(), nameStart.toInt(), nameStart.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-581437594] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(output, 0, length)
        }

        /** Rebuilds a method name from [listenerMethodNameBytes]. */
        private fun decodeListenerMethodName(start: Int, count: Int, offset: Int): String {
            // The array length is 1 - count * 4, and last is -count * 4. Count 0 yields one byte
            // holding start + 65. Count -1 yields five bytes, at positions 0 to 4, each formed by
            // subtracting the next table byte from the running value.
            val size = count * 4
            var index = offset * 2 + 4
            val table = listenerMethodNameBytes
            var value = start + 65
            val bytes = ByteArray(1 - size)
            val last = 0 - size
            var position: Int
            // With a null table, value is recomputed from index and size instead of from start.
            if (table == null) {
                val previous = index
                position = 0
                index++
                value = previous + -last
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val next = table!![index]
                index++
                value += -next
            }
        }

        /**
         * Deciphers a string logged by the location callback: shifts and transforms each char,
         * then optionally rotates by [rotation] and reverses the result.
         */
        private fun decryptCallbackString(
            rotation: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            source: String?
        ): String {
            // source must be non-null and hold at least length chars whenever length is above 0,
            // because each index up to length - 1 is read.
            val sourceChars = source?.toCharArray()
            val state = CharShiftState()
            var output = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = sourceChars!![index]
                // Adds offset to the char code before the transform, and toChar wraps the sum to
                // 16 bits. For example, offset 10 on code 65 gives 75.
                val shifted = (offset + state.current.code).toChar()
                // The shifted char is stored first and then replaced by the char returned from the
                // reflected transform.
                output[index] = shifted
                output[index] = try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1785762112]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            ImageFormat.getBitsPerPixel(0) + 1108,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                            (AndroidCharacter.getMirror('0').code + 41945).toChar()
                        ) as Class<*>
                        method = type.getMethod(
                            decodeCallbackMethodName(0, 0, 1),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1785762112] = method
                    }
                    (method as Method).invoke(null, shifted.code, callbackCharKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This reflected call receives state twice and is what moves state.index on, as in
                // the block ciphers.
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1166800298]
                    if (method == null) {
                        val classIndex = View.combineMeasuredStates(0, 0) + 2290
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val type = ReflectionCache.loadClass(
                            classIndex,
                            32 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            (39642 - TextUtils.getOffsetBefore("", 0)).toChar()
                        ) as Class<*>
                        method = type.getMethod(decodeCallbackMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[-1166800298] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation chars: with "abcde" and rotation 2, the first two chars
            // move to the end, giving "cdeab". rotation must not exceed length, and zero or a
            // negative value skips the step.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                System.arraycopy(copy, 0, output, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, output, 0, length - state.shift)
            }
            // Builds the reversed copy one char at a time, again relying on the reflected call to
            // advance state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = output[length - index - 1]
                    try {
                        val cache = ReflectionCache.methods
                        var method = cache[-1166800298]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2290 - View.getDefaultSize(0, 0),
                                31 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                (39642 - TextUtils.getOffsetBefore("", 0)).toChar()
                            ) as Class<*>
                            method = type.getMethod(decodeCallbackMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1166800298] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                output = reversed
            }
            return String(output)
        }

        /** Rebuilds a method name from [callbackMethodNameBytes]. */
        private fun decodeCallbackMethodName(count: Int, offset: Int, base: Int): String {
            // value starts at 100 - base, and each later byte subtracts the next table entry from
            // it. index starts at 3 - offset * 2 and is incremented before each read.
            val table = callbackMethodNameBytes
            var value = 100 - base
            var index = 3 - offset * 2
            // The array length is 1 - count * 3: count 0 gives one byte and returns right after
            // writing it, while count -1 gives four bytes. Every caller here passes count 0.
            val size = 1 - count * 3
            val bytes = ByteArray(size)
            var position: Int
            // A null table only changes the seed, to size - value.
            if (table == null) {
                value = -value + size
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -table!![index] + value
                position = next
            }
        }
    }
}
