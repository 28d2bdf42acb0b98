/*
 * Uploads a stored ID scan entity's front image, back image or both to the server and then saves
 * the responses to local storage. syncFunction picks the sides to send by comparing the entity's
 * idType and scanStep with constants restored at run time. It runs each upload through
 * uploadToServer and packs the results into a front/back pair. saveFunction takes that pair and
 * writes each non-null half with its scan step. Both functions are deferred, so nothing runs until
 * subscription; the companion object holds the helpers that restore the constants through cached
 * reflective calls.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError
import com.telrofen.welcome_sdk.modules.IdScan
import com.obfuscation.strings.KeystreamState
import com.obfuscation.strings.RotationState
import com.obfuscation.strings.reflection.ReflectionCache
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Method

/**
 * Binds one IdScanEntity to the remote and local repositories; every upload and save uses this
 * entity's paths, id and flags.
 */
class IdScanSynchronizer (

    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: IdScanModuleRepository,
    private val entity: IdScanEntity,

) : EntitySynchronizer<Pair<ResponseIdScan?, ResponseIdScan?>> {

    /**
     * Read once at construction, so isSynced reports the entity's flag as it was when this
     * synchronizer was built, not any later change to the entity.
     */
    private val synced = entity.isSynced

    override fun isSynced(): Boolean = synced

    /**
     * Deferred so the branch is chosen from the entity's fields at subscription time. The first
     * slot of the pair holds the front response and the second the back response; a slot is null
     * when that side was not uploaded.
     */
    override fun syncFunction(): Single<out Pair<ResponseIdScan?, ResponseIdScan?>> =
        Single.defer<Pair<ResponseIdScan?, ResponseIdScan?>> {
            // When idType matches this restored constant, only the front is uploaded, whatever the
            // scanStep.
            if (entity.idType == decryptRotation(
                    -KeyEvent.getModifierMetaStateMask().toByte(),
                    KeyEvent.normalizeMetaState(0) + 8,
                    211 - ExpandableListView.getPackedPositionType(0L),
                    false,
                    ""
                ).intern()
            ) {
                syncFrontId().map { Pair<ResponseIdScan?, ResponseIdScan?>(it, null) }
            } else {
                val scanStep = entity.scanStep
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // scanStep is compared with two restored constants: the first match sends only the
                // front, the second only the back, and any other step falls through to the
                // combined upload.
                if (scanStep == decryptRotation(
                        4 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        View.MeasureSpec.getMode(0) + 5,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 210,
                        false,
                        ""
                    ).intern()
                ) {
                    syncFrontId().map { Pair<ResponseIdScan?, ResponseIdScan?>(it, null) }
                } else if (scanStep == decryptKeystream(
                        "",
                        "",
                        "",
                        Gravity.getAbsoluteGravity(0, 0),
                        (9321 - TextUtils.indexOf("", '0', 0)).toChar()
                    ).intern()
                ) {
                    // A back-only result goes in the second slot so that saveFunction tags it as
                    // BACK.
                    syncBackId().map { Pair<ResponseIdScan?, ResponseIdScan?>(null, it) }
                } else {
                    // the back is only uploaded after the front when a back image was stored
                    syncFrontId().flatMap { front ->
                        val backPath = entity.backIdImagePath
                        // A null or empty back path skips the back upload instead of failing with
                        // the MissingFileException that uploadToServer would raise.
                        if (!backPath.isNullOrEmpty()) {
                            // The back upload starts only after the front succeeds; a front error
                            // ends the chain and no back request is made.
                            syncBackId().map { Pair<ResponseIdScan?, ResponseIdScan?>(front, it) }
                        } else {
                            Single.just(Pair<ResponseIdScan?, ResponseIdScan?>(front, null))
                        }
                    }
                }
            }
        }

    /**
     * Saves the pair from syncFunction: the first slot as FRONT and the second as BACK, each under
     * this entity's id.
     */
    override fun saveFunction(response: Pair<ResponseIdScan?, ResponseIdScan?>): Completable = Completable.defer {
        val completableFromResponse: (ResponseIdScan?, IdScan.ScanStep) -> Completable = { scan, step ->
            if (scan != null) {
                entityRepo.saveSyncedIdScan(scan, entity.id, step)
            } else {
                // A null slot means that side was not uploaded, so it completes without touching
                // the repository.
                Completable.complete()
            }
        }
        // concatArray finishes the front save before the back save starts, and an error in the
        // front save stops the back save.
        Completable.concatArray(
            completableFromResponse(response.first, IdScan.ScanStep.FRONT),
            completableFromResponse(response.second, IdScan.ScanStep.BACK)
        )
    }

    /**
     * Deferred so the file check in uploadToServer happens at subscription, not when the Single is
     * built.
     */
    private fun syncFrontId(): Single<ResponseIdScan> = Single.defer {
        uploadToServer(entity.frontIdImagePath) { repository, request ->
            repository.sendFrontIdScan(request).firstOrError().onErrorResumeNext { error: Throwable ->
                // a front scan without a detected face is still kept as a response
                if (error is ScanFacesNotFoundServerError) {
                    // Builds a successful response from the error and the entity's idType, so
                    // saveFunction stores it like any other front result; every other error is
                    // passed on unchanged.
                    Single.just(ResponseIdScan(error, entity.idType))
                } else {
                    Single.error<ResponseIdScan>(error)
                }
            }
        }
    }

    /**
     * Same path as the front upload but with no error mapping, so any server error, including a
     * face-not-found one, fails the Single.
     */
    private fun syncBackId(): Single<ResponseIdScan> = Single.defer {
        uploadToServer(entity.backIdImagePath) { repository, request ->
            repository.sendBackIdScan(request).firstOrError()
        }
    }

    /**
     * Shared upload path: checks the local file, builds the request and hands it, with the remote
     * repository, to the side-specific upload lambda.
     */
    private fun uploadToServer(
        localPath: String?,
        upload: (IncodeWelcomeRepository, UploadIdScanRequest) -> Single<ResponseIdScan>
    ): Single<ResponseIdScan> {

        // A null path, or a file that no longer exists, gives a MissingFileException error, and
        // the upload lambda is never called.
        return if (localPath != null && File(localPath).exists()) {

            // The category is SECOND when the entity is flagged as a second ID and FIRST
            // otherwise; captureType comes straight from the entity.
            val request = UploadIdScanRequest(
                File(localPath),
                if (entity.isSecondId) IdCategory.SECOND else IdCategory.FIRST,
                entity.captureType,
                0,
                null
            )

            upload.invoke(
                welcomeRepo,
                request
            )

        } else {
            Single.error(
                MissingFileException()
            )
        }
    }

    /**
     * Fixed values used by the string and method-name helpers below; only code inside this object
     * reads them.
     */
    private companion object {
        private val methodNameTable: ByteArray? = byteArrayOf()
        private val methodNameSeed = 203
        private val rotationKey = 810812921
        private val longKey = 2362606074400728338L
        private val intKey = 14017810
        private val charKey = '\ud565'

        /** Looks up a cached reflective method, creating it on first use, and invokes it statically. */
        private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
            try {
                val cache = ReflectionCache.methodCache
                // Each key maps to one Method, and the lookup lambda runs only on a cache miss, so
                // later calls with the same key reuse the stored method.
                var method = cache[key]
                if (method == null) {
                    method = lookup()
                    cache[key] = method
                }
                // The null receiver means every cached method is called as a static method.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps thrown exceptions in InvocationTargetException; rethrowing
                // the cause lets callers see the original exception.
                throw e.cause ?: e
            }
        }

        /** Restores an encoded string constant by shifting, mixing, rotating and optionally reversing its chars. */
        private fun decryptRotation(shift: Int, length: Int, offset: Int, reverse: Boolean, encoded: String?): String {
            val source = encoded?.toCharArray()
            val state = RotationState()
            var result = CharArray(length)
            state.index = 0
            // The loop body never increments state.index; the index moves only through the second
            // cached call, which receives the state object.
            while (state.index < length) {
                val index = state.index
                state.current = source!![index]
                // Each char is first moved up by offset, then passed with rotationKey to a cached
                // static method whose result replaces it.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                result[index] = invokeCached(-1785762112, {
                    val positionLength = PointF.length(0.0f, 0.0f)
                    val target = ReflectionCache.findClass(
                        TextUtils.indexOf("", "", 0) + 1107,
                        ExpandableListView.getPackedPositionType(0L) + 19,
                        ((if (positionLength > 0.0f) 1 else if (positionLength == 0.0f) 0 else -1) + 41993).toChar()
                    ) as Class<*>
                    target.getMethod(
                        decodeMethodName(16, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                }, shifted.code, rotationKey) as Char
                invokeCached(-1166800298, {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val classIndex = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 2289
                    val nameLength = View.getDefaultSize(0, 0) + 31
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val target = ReflectionCache.findClass(
                        classIndex,
                        nameLength,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 39641).toChar()
                    ) as Class<*>
                    target.getMethod(decodeMethodName(15, 0, 0), Any::class.java, Any::class.java)
                }, state, state)
            }
            // A positive shift rotates the result left by shift places: with length 5 and shift 2,
            // copy[0..1] moves to the end and copy[2..4] to the front, so "abcde" becomes "cdeab".
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal runs after the rotation, so "cdeab" with reverse set becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    // As in the first loop, the index advances only through this cached call.
                    invokeCached(-1166800298, {
                        val target = ReflectionCache.findClass(
                            2290 - View.resolveSize(0, 0),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 31,
                            (39642 - ExpandableListView.getPackedPositionType(0L)).toChar()
                        ) as Class<*>
                        target.getMethod(decodeMethodName(15, 0, 0), Any::class.java, Any::class.java)
                    }, state, state)
                }
                result = reversed
            }
            return String(result)
        }

        /** Restores an encoded string constant with a key stream built from a key and a table. */
        private fun decryptKeystream(keyText: String?, dataText: String?, tableText: String?, adjust: Int, seed: Char): String {
            val table = tableText?.toCharArray()
            val data = dataText?.toCharArray()
            val key = keyText?.toCharArray()
            val state = KeystreamState()
            val keyLength = key!!.size
            // Works on copies so that the caller's key and table arrays stay unchanged.
            val keyCopy = CharArray(keyLength)
            val tableLength = table!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(key, 0, keyCopy, 0, keyLength)
            System.arraycopy(table, 0, tableCopy, 0, tableLength)
            // The seed is mixed into the first key char and adjust into the third table char
            // before any output is made, so the table needs at least three chars.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + adjust.toChar().code).toChar()
            val dataLength = data!!.size
            val result = CharArray(dataLength)
            state.index = 0
            while (state.index < dataLength) {
                // Two cached calls read the indices first and second from the state; first picks
                // the table char that feeds the state update, and second picks the table and key
                // slots that get overwritten.
                val first = invokeCached(-1902016823, {
                    val target = ReflectionCache.findClass(
                        Color.alpha(0) + 694,
                        TextUtils.indexOf("", '0', 0, 0) + 62,
                        (Color.argb(0, 0, 0, 0) + 46948).toChar()
                    ) as Class<*>
                    target.getMethod(decodeMethodName(0, 0, 0), Any::class.java)
                }, state) as Int
                val second = invokeCached(-1288588362, {
                    val target = ReflectionCache.findClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2466,
                        45 - View.MeasureSpec.getMode(0),
                        (35594 - View.combineMeasuredStates(0, 0)).toChar()
                    ) as Class<*>
                    target.getMethod("", Any::class.java)
                }, state) as Int
                // Updates the state from the key char at index mod 4, times 32718, and the table
                // char at first; only the first four key chars are ever used in this step.
                invokeCached(938468053, {
                    val target = ReflectionCache.findClass(
                        2009 - (Process.myTid() shr 22),
                        44 - Color.argb(0, 0, 0, 0),
                        (42574 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                    ) as Class<*>
                    val firstSeed = (methodNameSeed and 5).toByte()
                    val secondSeed = (firstSeed - 1).toByte()
                    target.getMethod(
                        decodeMethodName(firstSeed.toShort(), secondSeed.toInt(), secondSeed.toInt()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                }, state, keyCopy[state.index % 4].code * 32718, tableCopy[first].code)
                // The new table char at second is computed from the key char at second and the
                // table char at first, so later rounds see a changed table.
                tableCopy[second] = invokeCached(771421069, {
                    val target = ReflectionCache.findClass(
                        ((Process.getThreadPriority(0) + 20) shr 6) + 186,
                        Color.red(0) + 25,
                        (56734 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>
                    target.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                }, keyCopy[second].code * 32718, tableCopy[first].code) as Char
                // state.value, as the calls above leave it, becomes the key stream char: it is
                // written back into the key and XORed with the data char.
                val current = state.value
                keyCopy[second] = current
                val index = state.index
                // The long, int and char keys are each XORed with the same mask before joining the
                // mix, so each output char depends on the data char, the key stream char and these
                // constants.
                result[index] = ((current.code xor data[index].code).toLong()
                        xor (longKey xor 0x20c9a9b500d5e512L)
                        xor (intKey.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // Unlike decryptRotation, this loop advances the index directly.
                state.index = index + 1
            }
            return String(result)
        }

        /** Builds a reflective method name from the byte table. */
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeMethodName(seed: Short, half: Int, offset: Int): String {
            // position starts at 3 minus twice offset and value at 115 minus seed; the name has
            // half*2+1 bytes.
            var position = 3 - offset * 2
            val table = methodNameTable
            var value = 115 - seed
            val end = half * 2
            val bytes = ByteArray(end + 1)
            var index = 0
            // Without a table, value is instead set to end minus position.
            if (table == null) {
                value = end + -position
            }
            while (true) {
                // Each round writes the current value as a byte, steps position forward and
                // subtracts that table entry from value; when half is 0, the loop returns after
                // the first byte without reading the table.
                bytes[index] = value.toByte()
                position++
                if (index == end) {
                    // The deprecated String(bytes, hibyte) constructor with hibyte 0 turns each
                    // byte into one char in the range 0..255.
                    return java.lang.String(bytes, 0).toString()
                }
                val next = table!![position]
                index++
                value += -next
            }
        }
    }

}
