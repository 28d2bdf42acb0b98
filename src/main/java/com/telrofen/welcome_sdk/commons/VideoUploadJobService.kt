/*
 * Runs screen-recording upload and cleanup work as Android scheduled jobs, choosing the branch
 * from a string extra on each job. The companion's schedule methods build the JobInfo and extras;
 * the system later calls onStartJob, which starts an RxJava chain and keeps its Disposable in
 * streamScopes under the job id so onStopJob can cancel it. An upload asks the repository for an
 * upload URL, sends the recording file to it, reports analytics events, and cleans up the file on
 * success. Cleanup removes one module's recordings, or every module's when no module name is
 * stored. Key strings come from private decoder routines that call methods found by reflection and
 * cached in a shared registry.
 */
package com.telrofen.welcome_sdk.commons

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.os.Process
import android.view.KeyEvent
import androidx.work.Configuration
import com.guard.strings.CharCipherState
import com.guard.strings.IndexCounter
import com.guard.strings.LongKeyState
import com.guard.strings.PairCipherState
import com.guard.strings.classes.ClassRegistry
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import okhttp3.ResponseBody

class VideoUploadJobService : JobService() {

    /**
     * Holds the running subscription of each started job, keyed by job id. onStartJob adds an
     * entry and onStopJob removes it, so a job whose work already ended may still have a disposed
     * entry here.
     */
    private val streamScopes = HashMap<Int, Disposable>()

    private val incodeRepository: IncodeWelcomeRepository

    init {
        Configuration.Builder().setJobSchedulerJobIdRange(1000, 50000).build()
        // The repository is read from the IncodeWelcome singleton when the system constructs the
        // service, so that singleton's component must be reachable before any job runs.
        incodeRepository = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository
    }

    /**
     * dispatch's selector works out to first + second, here 1829603747 + (-1829603746) = 1, which
     * routes to startCleanup. The identity hash is the third number, which cancels out of the
     * selector.
     */
    private fun cleanUpRecordings(params: JobParameters): Disposable =
        dispatch(arrayOf(this, params), 1829603747, -1829603746, System.identityHashCode(this)) as Disposable

    /**
     * The extras were written by scheduleUpload or scheduleRecordingCleanup in the companion, and
     * both store the action under the same decoded key. Returning true tells JobScheduler the work
     * keeps running on another thread, and each branch ends with its own jobFinished call.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        val action = params.extras.getString(decodeLongCipher(6367.toChar(), 7, 0).intern())
        streamScopes[params.jobId] = if (action == decodePlayfair("", 6, 87.toByte()).intern()) {
            uploadRecording(params)
        } else {
            // Any action other than the two known values stops the job with an
            // IllegalStateException whose message begins with that action. A missing action is
            // null and also lands here.
            if (action != decodePlayfair("", 7, 64.toByte()).intern()) {
                throw IllegalStateException(action + decodeLongCipher(53921.toChar(), 90, 7).intern())
            }
            cleanUpRecordings(params)
        }
        return true
    }

    /**
     * needsReschedule is true when no subscription was stored, because null?.isDisposed is not
     * true. It is also true when the work was still running. Example: an upload that already
     * finished disposed its chain, so the result is false and the job is not retried.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        val streamScope = streamScopes.remove(params.jobId)
        val needsReschedule = streamScope?.isDisposed != true

        streamScope?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        return needsReschedule
    }

    /**
     * Fails at once with a NullPointerException when the module name or session id extra is
     * missing. ScreenRecordModule.valueOf throws on a name that matches no constant.
     */
    private fun uploadRecording(params: JobParameters): Disposable {
        val feature = ScreenRecordModule.valueOf(params.extras.getString(decodeLongCipher(60498.toChar(), 11, 97).intern())!!)
        val sessionId = params.extras.getString(decodePlayfair("", 12, 54.toByte()).intern())!!
        // Captured by the error lambda and read later by the final doFinally. RxJava's doFinally
        // runs after the downstream onSuccess or onError has been delivered, so a failure has
        // already set this to true when jobFinished reads it.
        var needsReschedule = false
        var retryCount = params.extras.getInt(decodePlayfair("", 10, 73.toByte()).intern(), 0)
        return incodeRepository.generateSessionRecordingUploadUrl(sessionId,
            feature.recordingType()).doFinally {
            // Placed right after the URL request, so the upload-started status is published when
            // that request ends, whether it succeeds or fails, and before the file transfer
            // begins.
            VideoRecordingStatus.publish(VideoRecordingEvent.VideoRecordingUploadStarted(feature))
        }.doOnSuccess { _: ResponseGenerateSessionRecordingUrl ->
            sendEvent(sessionId,
                ScreenRecordModule.urlReceivedEvent(
                    feature
                ))
        }.flatMap { responseRecordingUrlData: ResponseGenerateSessionRecordingUrl ->
            incodeRepository.uploadVideo(
                ResponseGenerateSessionRecordingUrl.dispatch(arrayOf(responseRecordingUrlData), 183346713, -183346713,
                    System.identityHashCode(responseRecordingUrlData)) as String,
                feature.recordingFile(incodeRepository))
        }.doOnSuccess { _: ResponseBody ->
            sendEvent(sessionId,
                ScreenRecordModule.uploadFinishedEvent(
                    feature
                ))
        }.subscribeOn(Schedulers.io()).doFinally {
            // Reports completion to JobScheduler after either outcome or disposal. A true value
            // asks the system to run the job again under its retry policy, and a successful upload
            // passes false.
            jobFinished(params,
                needsReschedule
            )
        }
            .subscribe({ _: ResponseBody ->
                feature.cleanUp(incodeRepository)
            }) { _: Throwable ->
                retryCount++
                needsReschedule = true
            }
    }

    /**
     * Returns null when the repository has no current screen. Otherwise it returns a one-entry map
     * under the SCREEN_NAME key, which is passed as the last argument of every event sent.
     */
    private fun currentScreenMap(): HashMap<String, String>? = incodeRepository.currentScreenName?.name?.let {
        hashMapOf(EventValues.SCREEN_NAME.value to it)
    }

    private fun sendEvent(sessionId: String, event: Event) {
        EventUtils.sendEventUsingCustomToken(
            sessionId, incodeRepository, event, null, currentScreenMap())
    }

    companion object {
        private val nameBytes = byteArrayOf()
        private val cipherTable = charArrayOf()
        private const val cipherKey = 783162801393364558L
        private const val playfairWidth = '\uc428'
        private val playfairTable = charArrayOf()

        private val methodNameBytes = byteArrayOf()
        private const val methodNameSeed = 44
        private const val streamKey = 7707825149251771811L
        private const val resultKey = 4646850232778731902L
        private const val resultInt = 14017810
        private const val resultMask = '\ue512'

        /**
         * The job id is the module's ordinal, so each module has one upload slot. Scheduling again
         * for the same module replaces the pending job with that id. The job runs only once any
         * network is available.
         */
        fun scheduleUpload(
            context: Context,
            feature: ScreenRecordModule,
            sessionId: String
        ) {
            val componentName = ComponentName(
                context,
                VideoUploadJobService::class.java
            )
            val extras = PersistableBundle().apply {
                this.putString(decodeStreamCipher("", 0).intern(),
                    feature.name)
                this.putString(
                    decodeStreamCipher("", 0).intern(),
                    sessionId
                )
                this.putString(
                    decodeIndexed("", "", "", 2018175838, 0.toChar()).intern(),
                    decodeStreamCipher("", 0).intern()
                )
            }
            val jobInfo = JobInfo.Builder(
                feature.ordinal,
                componentName
            ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setExtras(extras).build()
            (context.getSystemService(
                decodeStreamCipher("", 0).intern()
            ) as JobScheduler).schedule(jobInfo)
        }

        @JvmStatic
        fun scheduleCleanup(context: Context) {
            scheduleCleanupForAllModules(context)
        }

        /**
         * Passing null as the module makes the cleanup job's removeRecordings call cleanUpAll
         * instead of one module's cleanUp.
         */
        private fun scheduleCleanupForAllModules(context: Context) {
            scheduleRecordingCleanup(context, null)
        }

        /**
         * Writes the cleanup action and the module name, or null for all modules, and schedules
         * the job on the same service.
         */
        fun scheduleRecordingCleanup(context: Context, feature: ScreenRecordModule?) {
            val componentName = ComponentName(
                context,
                VideoUploadJobService::class.java
            )
            val extras = PersistableBundle().apply {
                this.putString(
                    decodeIndexed("", "", "", 2018175838, 0.toChar()).intern(),
                    decodeStreamCipher("", 0).intern()
                )
                this.putString(decodeStreamCipher("", KeyEvent.keyCodeFromString("")).intern(),
                    if (feature != null) feature.name else null)
            }
            // The id is values().size + 1, above every ordinal used by upload jobs. Example: with
            // three modules the uploads use ids 0 to 2 and cleanup uses 4. Later cleanup requests
            // replace a pending one.
            val jobInfo = JobInfo.Builder(
                ScreenRecordModule.values().size + 1,
                componentName
            ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setExtras(extras).build()
            (context.getSystemService(
                decodeStreamCipher("", 0).intern()
            ) as JobScheduler).schedule(jobInfo)
        }

        // a recording that can't be uploaded without a session token is removed
        fun handleMissingToken(context: Context, feature: ScreenRecordModule) {
            scheduleRecordingCleanup(context, feature)
        }

        // Routes merged calls by a selector computed from the three numbers.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // The selector is a linear mix of bitwise terms that works out, bit by bit, to first +
            // second for any third. Checking each of the eight bit combinations gives 0, 0, 1, 1,
            // 1, 1, 2 and 2, which is exactly first plus second.
            val notFirst = first.inv()
            val notThird = third.inv()
            val notSecond = second.inv()
            val mixed = (first or notSecond or third).inv()
            val selector = first * 714 + second * -712 +
                ((notFirst or second).inv() or (notFirst or notThird).inv() or mixed) * -713 +
                mixed * 1426 + (notSecond or notThird).inv() * 713
            return when (selector) {
                // Only a selector of 1 does work that returns a value. Every other selector calls
                // args[0] as a one-argument function on args[1] and returns null.
                1 -> startCleanup(args)
                2 -> {
                    (args[0] as (Any?) -> Any?).invoke(args[1])
                    null
                }
                else -> {
                    (args[0] as (Any?) -> Any?).invoke(args[1])
                    null
                }
            }
        }

        private fun startCleanup(args: Array<Any?>): Any {
            val service = args[0] as VideoUploadJobService
            val params = args[1] as JobParameters
            // Runs the removal on the io scheduler. It always finishes the job with false, so a
            // cleanup is never rescheduled. The returned Disposable is what onStartJob stores in
            // streamScopes.
            return Completable.create { emitter: CompletableEmitter -> removeRecordings(params, service, emitter) }
                .subscribeOn(Schedulers.io())
                .doFinally { service.jobFinished(params, false) }
                .subscribe()
        }

        private fun removeRecordings(params: JobParameters, service: VideoUploadJobService, emitter: CompletableEmitter) {
            // Uses the same decoder arguments as uploadRecording's module lookup, so both read the
            // same extra. A null or absent value selects cleanup of every module, and an unknown
            // name makes valueOf throw before onComplete.
            val moduleName = params.extras.getString(decodeLongCipher(60498.toChar(), 11, 97).intern())
            val feature = if (moduleName != null) ScreenRecordModule.valueOf(moduleName) else null
            if (feature == null) {
                ScreenRecordModule.cleanUpAll(service.incodeRepository)
            } else {
                feature.cleanUp(service.incodeRepository)
            }
            emitter.onComplete()
        }

        // Rethrows the cause of a failed reflective call instead of its wrapper.
        private inline fun <T> unwrapCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Reflective invoke wraps a target's exception in its own exception type, so the
                // cause is rethrown. When there is no cause, as with a failed cast inside the
                // block, the caught exception itself is rethrown.
                throw e.cause ?: e
            }

        // Looks up a decoder method once and keeps it in the shared cache.
        private fun cachedMethod(
            cacheKey: Int,
            classOffset: Int,
            classLength: Int,
            classKey: Char,
            name: () -> String,
            vararg parameterTypes: Class<*>
        ): Method {
            // The cache is shared across decoders, and each key must stand for one class and
            // method pair. A second lookup with the same key gets whatever method was stored
            // first, whatever other arguments it passes.
            val cache = ClassRegistry.methodCache
            var method = cache[cacheKey]
            if (method == null) {
                // The class load and the name lambda run only on a cache miss. Later calls skip
                // both and return the stored Method.
                method = (ClassRegistry.loadClass(classOffset, classLength, classKey) as Class<*>)
                    .getMethod(name(), *parameterTypes)
                cache[cacheKey] = method
            }
            return method as Method
        }

        // Builds a string with one char per byte, the high byte being zero.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })

        private fun decodeName(first: Int, second: Int, seed: Int): String {
            var value = seed + 98
            // The length is 1 - 3 * second, so second 0 gives one char, built from seed + 98
            // alone, and returns before nameBytes is read. Larger lengths add the next nameBytes
            // entry to the running value for each further char.
            val length = 1 - second * 3
            var position = 3 - first * 3
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                position++
                bytes[index] = value.toByte()
                index++
                if (index == length) {
                    return asciiString(bytes)
                }
                value += nameBytes[position]
            }
        }

        /**
         * The length is 4 * count + 1, so count 0 yields a single char taken from seed + 66.
         * Otherwise each further char adds methodNameBytes[position] to the running value,
         * starting at position 4 - 2 * first.
         */
        private fun decodeMethodName(seed: Int, first: Int, count: Int): String {
            var value = seed + 66
            val length = count * 4 + 1
            var position = 4 - first * 2
            val bytes = ByteArray(length)
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    return asciiString(bytes)
                }
                value += methodNameBytes[position]
                position++
            }
        }

        /**
         * Works in two passes over length entries of cipherTable, starting at offset. The first
         * pass turns each table char into a Long through two reflective calls, using the entry's
         * index, cipherKey and key. The second pass narrows each Long to a char through toInt.
         */
        private fun decodeLongCipher(key: Char, length: Int, offset: Int): String {
            val counter = IndexCounter()
            val decoded = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                val encoded = cipherTable[offset + position]
                val mixed = unwrapCause {
                    cachedMethod(1653686683, 1652, 19, 0.toChar(), { decodeName(0, 0, 3) }, Integer.TYPE)
                        .invoke(null, encoded.code) as Long
                }
                decoded[position] = unwrapCause {
                    cachedMethod(1765306391, 2466, 45, 35594.toChar(), { "" },
                        java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Integer.TYPE)
                        .invoke(null, mixed, counter.index.toLong(), cipherKey, key.code) as Long
                }
                // Nothing else in this loop changes counter.index, so the loop relies on this
                // reflective call, given the counter twice, to move the index forward.
                unwrapCause {
                    cachedMethod(-788874457, 1652, 19, 0.toChar(), { decodeName(0, 0, 0) }, Any::class.java, Any::class.java)
                        .invoke(null, counter, counter)
                }
            }
            val chars = CharArray(length)
            counter.index = 0
            // The counter is reset to 0 and advanced by the same cached method as the first pass,
            // so both passes cover indices 0 to length - 1 in order.
            while (counter.index < length) {
                val position = counter.index
                chars[position] = decoded[position].toInt().toChar()
                unwrapCause {
                    cachedMethod(-788874457, 1652, 19, 0.toChar(), { decodeName(0, 0, 0) }, Any::class.java, Any::class.java)
                        .invoke(null, counter, counter)
                }
            }
            return String(chars)
        }

        /**
         * Decodes text two chars at a time against a grid of width columns. The grid is built by
         * mapping each playfairTable char through a cached reflective method, and the width comes
         * from playfairWidth the same way. After pairing, every output char is XORed with 0x359a.
         */
        private fun decodePlayfair(text: String, length: Int, shift: Byte): String {
            val chars = text.toCharArray()
            val state = PairCipherState()
            val table = CharArray(playfairTable.size)
            for (i in playfairTable.indices) {
                table[i] = unwrapCause {
                    cachedMethod(-1514025697, 2321, 19, 42593.toChar(),
                        { decodeName(0, 0, nameBytes.size.toByte().toInt()) }, Integer.TYPE)
                        .invoke(null, playfairTable[i].code) as Char
                }
            }
            val width = unwrapCause {
                cachedMethod(-1514025697, 2321, 19, 42593.toChar(),
                    { decodeName(0, 0, nameBytes.size.toByte().toInt()) }, Integer.TYPE)
                    .invoke(null, playfairWidth.code) as Char
            }.code
            val decoded = CharArray(length)
            val end: Int
            // With odd length the last char has no partner, so it is shifted back by shift on its
            // own and pairing stops one short. Example: length 7 pairs indices 0 to 5 and handles
            // index 6 here.
            if (length % 2 != 0) {
                end = length - 1
                decoded[end] = (chars[end].code - shift).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                state.index = 0
                while (state.index < end) {
                    val position = state.index
                    val first = chars[position]
                    state.firstChar = first
                    val second = chars[position + 1]
                    state.secondChar = second
                    // An identical pair is not looked up in the grid. Both chars are just shifted
                    // back by shift.
                    if (first == second) {
                        decoded[position] = (first.code - shift).toChar()
                        decoded[position + 1] = (second.code - shift).toChar()
                    } else {
                        val column = unwrapCause {
                            cachedMethod(-1089970572, 1027, 27, (-1 - Process.getGidForName("")).toChar(),
                                { decodeName(0, 0, 7) },
                                Any::class.java, Any::class.java, Integer.TYPE, Any::class.java, Any::class.java,
                                Integer.TYPE, Any::class.java, Any::class.java, Integer.TYPE, Any::class.java,
                                Any::class.java, Integer.TYPE, Any::class.java)
                                .invoke(null, state, state, width, state, state, width, state, state, width, state,
                                    state, width, state) as Int
                        }
                        val secondColumn = state.secondColumn
                        // Same column: the first output comes from the grid index returned by the
                        // reflective row call. The second comes from secondRow * width +
                        // secondColumn.
                        if (column == secondColumn) {
                            val row = unwrapCause {
                                cachedMethod(40541591, 312 - Process.getGidForName(""), 37, 0.toChar(),
                                    { decodeName(0, 0, 6) },
                                    Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java,
                                    Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java, Integer.TYPE,
                                    Any::class.java)
                                    .invoke(null, state, state, width, width, state, state, width, width, state,
                                        width, state) as Int
                            }
                            val below = state.secondRow * width + state.secondColumn
                            val current = state.index
                            decoded[current] = table[row]
                            decoded[current + 1] = table[below]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Same row: both columns step one left, wrapping around. Example:
                                // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4. The shifted
                                // columns are also written back into state.
                                val firstColumn = (state.firstColumn + width - 1) % width
                                state.firstColumn = firstColumn
                                val shiftedColumn = (secondColumn + width - 1) % width
                                state.secondColumn = shiftedColumn
                                val current = state.index
                                decoded[current] = table[firstRow * width + firstColumn]
                                decoded[current + 1] = table[secondRow * width + shiftedColumn]
                            } else {
                                // Different row and column: each char takes the other's column in
                                // its own row, the corners of the rectangle the two chars span.
                                val corner = secondRow * width + state.firstColumn
                                val current = state.index
                                decoded[current] = table[firstRow * width + secondColumn]
                                decoded[current + 1] = table[corner]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            return String(decoded)
        }

        /**
         * LongKeyState.prepare returns a char array whose first four entries act as a repeating
         * key. Each later entry is XORed with key entry position % 4 and passed through a
         * reflective method with its offset and streamKey.
         */
        private fun decodeStreamCipher(text: String, seed: Int): String {
            val chars = text.toCharArray()
            val state = LongKeyState()
            val decoded = LongKeyState.prepare(streamKey xor 0xf966e6ff9bd6a425uL.toLong(), chars, seed)
            state.index = 4
            while (state.index < decoded.size) {
                val position = state.index
                val offset = position - 4
                state.offset = offset
                // Example: position 6 mixes with key entry 6 % 4 = 2 and is passed offset 2, so
                // offsets count from 0 at the first payload char.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                decoded[position] = unwrapCause {
                    cachedMethod(-271064439, 2080, 19, 57357.toChar(), { decodeMethodName(0, 0, 0) },
                        java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        .invoke(null, mixed, offset.toLong(), streamKey) as Char
                }
                // Advances state.index, which the while condition depends on.
                unwrapCause {
                    cachedMethod(-2107012578, 1367, 66, 0.toChar(), { decodeMethodName(5, 0, 0) },
                        Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                }
            }
            // Drops the four key entries and returns only the decoded payload.
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * Decodes data one char at a time, reading a key index and a seed index from state through
         * reflective calls. Each step rewrites entries of keys and seeds, so every output char
         * depends on all the steps before it.
         */
        private fun decodeIndexed(seedText: String, data: String, keyText: String, shift: Int, mask: Char): String {
            val keyChars = keyText.toCharArray()
            val dataChars = data.toCharArray()
            val seedChars = seedText.toCharArray()
            val state = CharCipherState()
            val seeds = seedChars.copyOf()
            val keys = keyChars.copyOf()
            // Works on copies so the arrays made from seedText and keyText keep their original
            // values. The first seed is XORed with mask and the third key is raised by shift's low
            // sixteen bits.
            seeds[0] = (seeds[0].code xor mask.code).toChar()
            keys[2] = (keys[2].code + shift.toChar().code).toChar()
            val result = CharArray(dataChars.size)
            state.index = 0
            while (state.index < dataChars.size) {
                val keyIndex = unwrapCause {
                    cachedMethod(-1902016823, 694, 61, 46948.toChar(),
                        { decodeMethodName((methodNameSeed + 5).toByte().toInt(), 0, 0) }, Any::class.java)
                        .invoke(null, state) as Int
                }
                val seedIndex = unwrapCause {
                    cachedMethod(-1288588362, 2466, 45, 35594.toChar(), { "" }, Any::class.java)
                        .invoke(null, state) as Int
                }
                // The product uses seed entry index % 4, while the update below uses the seed
                // entry at seedIndex.
                val product = seeds[state.index % 4].code * 32718
                val keyChar = keys[keyIndex]
                unwrapCause {
                    cachedMethod(938468053, 2009, 44, 42574.toChar(),
                        { decodeMethodName((methodNameSeed + 4).toByte().toInt(), 0, 0) },
                        Any::class.java, Integer.TYPE, Integer.TYPE)
                        .invoke(null, state, product, keyChar.code)
                }
                val seedProduct = seeds[seedIndex].code * 32718
                val seedKey = keys[keyIndex]
                keys[seedIndex] = unwrapCause {
                    cachedMethod(771421069, 186, 25, 56734.toChar(), { "" }, Integer.TYPE, Integer.TYPE)
                        .invoke(null, seedProduct, seedKey.code) as Char
                }
                val value = state.value
                seeds[seedIndex] = value
                val position = state.index
                // The output char is the new state value XORed with the data char and with
                // constants unmasked by XOR against 0x20c9a9b500d5e512. Only the low sixteen bits
                // survive the final toChar.
                val mixed = (value.code xor dataChars[position].code).toLong() xor (resultKey xor 0x20c9a9b500d5e512L)
                result[position] = ((resultInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor mixed xor
                    (resultMask.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            return String(result)
        }
    }
}
