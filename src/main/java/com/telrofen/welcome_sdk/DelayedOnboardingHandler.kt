/*
 * Keeps a stored record of one delayed onboarding session: it creates an entry, registers an empty
 * record for each module of the flow against it, and then writes each module's results as that
 * module finishes. createDelayedOnboardingEntry starts the chain; its callback stores the new id
 * in onboardingId and only then calls setModules, and every later write reads onboardingId, so a
 * write made before the id arrives uses 0. Repository work runs on the io scheduler, most results
 * are observed on the main thread, and subscriptions share one CompositeDisposable that is cleared
 * when the entry is marked completed. Companion helpers rebuild log messages and method names from
 * character and byte tables, calling helper methods through reflection with a shared method cache.
 */
package com.telrofen.welcome_sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.KeyedCursor
import com.guard.strings.ReverseCursor
import com.guard.strings.TableCursor
import com.guard.strings.lookup.MethodRegistry
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Records a delayed onboarding entry and the results of its modules through the local repositories.
 */
class DelayedOnboardingHandler private constructor() {

    /**
     * Holds the subscriptions started by the handler. markDelayedOnboardingCompleted clears it in
     * doFinally, which also disposes any write still pending at that moment; clear rather than
     * dispose leaves the container usable for the next entry's subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Every repository is resolved once, at construction, from the shared singleton's delayed
     * onboarding component, so that component must be available when instance is first read.
     */
    private val documentScanModuleRepository: DocumentScanModuleRepository =
        IncodeWelcome
            .getInstance()
            .delayedOnboardingRepositoryComponent
            .getDocumentScanModuleRepository()
    /**
     * Used for entry creation, completion, session config, entry cleanup and the image file
     * location for selfie frames.
     */
    private val delayedOnboardingRepository: DelayedOnboardingRepository =
        IncodeWelcome
            .getInstance()
            .delayedOnboardingRepositoryComponent
            .delayedOnboardingRepository
    private val idScanModuleRepository: IdScanModuleRepository =
        IncodeWelcome
            .getInstance()
            .delayedOnboardingRepositoryComponent
            .getIdScanModuleRepository()
    private val processIdModuleRepository: ProcessIdModuleRepository =
        IncodeWelcome
            .getInstance()
            .delayedOnboardingRepositoryComponent
            .getProcessIdModuleRepository()
    private val selfieScanModuleRepository: SelfieScanModuleRepository =
        IncodeWelcome
            .getInstance()
            .delayedOnboardingRepositoryComponent
            .getSelfieScanModuleRepository()
    private val faceMatchRepository: FaceMatchModuleRepository =
        IncodeWelcome
            .getInstance()
            .delayedOnboardingRepositoryComponent
            .getFaceMatchModuleRepository()
    /**
     * Fixed list returned by getDelayedOnboardingModules; setModules does not read it and
     * registers whatever the flow config lists.
     */
    private val delayedOnboardingModules: List<Modules> = listOf(
        Modules.ID,
        Modules.PROCESS_ID,
        Modules.DOCUMENT_CAPTURE,
        Modules.SELFIE,
        Modules.FACE_MATCH,
    )

    // Position handed to each module as it is registered for the current entry
    @Volatile
    private var moduleIndex: Int = 0
    /**
     * Id of the current entry, written by EntryCreatedCallback on the main thread once the create
     * Single emits; it stays 0 until then and is not reset by markDelayedOnboardingCompleted.
     */
    private var onboardingId: Long = 0L

    /**
     * Marks the process id module done for the current entry; on success onProcessIdCompleted logs
     * on the main thread, and an error is only logged, never passed to the caller.
     */
    fun completeProcessId() {
        compositeDisposable.add(
            processIdModuleRepository.markProcessIdCompleted(onboardingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onProcessIdCompleted() }, { throwable -> Timber.e(throwable) }),
        )
    }

    /**
     * Same pattern as completeProcessId, for the face match record of the current entry.
     */
    fun completeFaceMatch() {
        compositeDisposable.add(
            faceMatchRepository.markFaceMatchCompleted(onboardingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onFaceMatchCompleted() }, { throwable -> Timber.e(throwable) }),
        )
    }

    /**
     * Marks the whole entry as completed and then resets the module position for the next entry.
     */
    fun markDelayedOnboardingCompleted() {
        val repository = delayedOnboardingRepository
        // The repository call goes through a static dispatch taking the receiver and id packed in
        // an array, two integer constants and the repository's identity hash; its result is cast
        // to Completable, so any other returned type throws ClassCastException here.
        compositeDisposable.add(
            (DelayedOnboardingRepository.dispatch(
                arrayOf<Any>(repository, onboardingId),
                -1193617990,
                1193617991,
                System.identityHashCode(repository),
            ) as Completable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { compositeDisposable.clear() }
                .subscribe({ onOnboardingMarkedCompleted() }, { throwable -> Timber.e(throwable) }),
        )
        // Runs as soon as the subscription is made, not when the write finishes, so the next
        // entry's modules start at position 0 even while this completion is still in flight.
        resetModuleIndex()
    }

    /**
     * Stores the chosen id type on the current entry's id scan record; success logs through
     * onIdTypeSaved on the main thread.
     */
    fun setIdType(scanType: IdScan.IdType) {
        compositeDisposable.add(
            idScanModuleRepository.saveIdType(onboardingId, scanType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onIdTypeSaved() }, { throwable -> Timber.e(throwable) }),
        )
    }

    /**
     * Writes the id scan results; expirationDate may be null while dateOfBirth is required, and
     * validationPhase tells the repository which phase the result belongs to.
     */
    fun completeOrUpdateIdScan(
        expirationDate: String?,
        dateOfBirth: String,
        isBackSideInverted: Boolean,
        validationPhase: ValidationPhase,
    ) {
        // Results are observed on the main thread, so onIdScanSaved runs there for this call.
        compositeDisposable.add(
            idScanModuleRepository.saveIdScanResult(
                onboardingId,
                expirationDate,
                dateOfBirth,
                isBackSideInverted,
                validationPhase,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onIdScanSaved() }, { throwable -> Timber.e(throwable) }),
        )
    }

    /** Keeps the captured side of the ID (BaseValidationPresenter calls this after each capture). */
    fun storeIdCapture(
        imagePath: String?,
        idType: String?,
        isSecondId: Boolean,
        validationPhase: ValidationPhase,
    ) {
        // No observeOn here, so onIdScanSaved runs on an io thread for captures, unlike
        // completeOrUpdateIdScan, which shares the same success log. imagePath and idType may be
        // null, and isSecondId selects the second id's record.
        compositeDisposable.add(
            idScanModuleRepository.saveIdCapture(onboardingId, imagePath, idType, isSecondId, validationPhase)
                .subscribeOn(Schedulers.io())
                .subscribe({ onIdScanSaved() }, { throwable -> Timber.e(throwable) }),
        )
    }

    fun completeDocumentScan(
        image: File,
        documentType: DocumentType,
        hashKeyPresetValue: String,
    ) {
        // Stores the captured document file, its type and the preset hash key for the current
        // entry; without observeOn the success log runs on an io thread.
        compositeDisposable.add(
            documentScanModuleRepository.markDocumentScanCompleted(
                onboardingId,
                image,
                documentType,
                hashKeyPresetValue,
            )
                .subscribeOn(Schedulers.io())
                .subscribe({ onDocumentScanCompleted() }, { throwable -> Timber.e(throwable) }),
        )
    }

    /**
     * Creates the entry for this session and flow. For example, if the repository's Single emits
     * 42, the callback sets onboardingId to 42 and setModules then writes one empty record per
     * supported module of flowConfig, at positions 0, 1, 2 and so on.
     */
    fun createDelayedOnboardingEntry(sessionConfig: SessionConfig, flowConfig: FlowConfig) {
        val repository = delayedOnboardingRepository
        // The callback captures flowConfig, so the modules registered are the ones passed to this
        // call even if another flow config is used later.
        val onEntryCreated = EntryCreatedCallback(this, flowConfig)
        // Dispatch receives the repository, flow config and session config, and its result is cast
        // to Single<Long> carrying the new entry id; errors go to the Timber.Forest::e method
        // reference.
        compositeDisposable.add(
            (DelayedOnboardingRepository.dispatch(
                arrayOf<Any>(repository, flowConfig, sessionConfig),
                -1829567199,
                1829567199,
                System.identityHashCode(repository),
            ) as Single<Long>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ id -> onEntryCreated(id) }, Timber.Forest::e),
        )
    }

    /**
     * Returns a cold Completable: nothing is written until the caller subscribes, and the caller
     * chooses the schedulers and owns the subscription, which is not added to compositeDisposable.
     */
    fun completeSelfieScan(
        frame: Bitmap,
        boundingBox: Map<String, Float>?,
    ): Completable {
        // fromCallable writes the bitmap on the subscribing thread; a failure to save the file
        // ends the Completable with that error before the repository is called.
        return Single.fromCallable { saveFrameToFile(frame) }
            .flatMapCompletable { file -> saveSelfieFrame(file, boundingBox) }
    }

    private fun saveSelfieFrame(
        image: File,
        boundingBox: Map<String, Float>?,
    ): CompletableSource {
        // Only the file's absolute path is stored, so the file must stay at that location for the
        // record to stay usable.
        val absolutePath = image.absolutePath
        return selfieScanModuleRepository.saveSelfieScan(onboardingId, absolutePath, boundingBox)
    }

    /**
     * Sets the position counter back to 0 so the next entry's first module is registered at
     * position 0.
     */
    fun resetModuleIndex() {
        moduleIndex = 0
    }

    fun saveSessionConfig(
        sessionToken: String,
        sessionConfigEntity: SessionConfigEntity,
    ) {
        // This subscription is not added to compositeDisposable, so clearing the container does
        // not cancel it; its success callback is empty and errors are only logged.
        val repository = delayedOnboardingRepository
        (DelayedOnboardingRepository.dispatch(
            arrayOf<Any>(repository, sessionToken, sessionConfigEntity),
            -309466668,
            309466671,
            System.identityHashCode(repository),
        ) as Completable)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { throwable -> Timber.e(throwable) })
    }

    /**
     * Returns the fixed list built at construction; every caller receives the same list instance.
     */
    fun getDelayedOnboardingModules(): List<Modules> {
        return delayedOnboardingModules
    }

    /**
     * Returns the repository's Completable unsubscribed; the caller decides when to run it and on
     * which scheduler.
     */
    fun clearDelayedOnboardingEntries(): Completable {
        return delayedOnboardingRepository.clearEntries()
    }

    /**
     * Same as clearDelayedOnboardingEntries: the caller subscribes to run the removal.
     */
    fun removeCompletedDelayedOnboardingEntries(): Completable {
        return delayedOnboardingRepository.removeCompletedEntries()
    }

    /**
     * Each add method passes the current moduleIndex and then increments it, so modules get
     * consecutive positions in the order they are built; a flow of id scan, selfie and face match
     * gets 0, 1 and 2.
     */
    private fun addFaceMatchModule(): Completable {
        return faceMatchRepository.createEmptyFaceMatchEntry(
            onboardingId,
            moduleIndex++,
        )
    }

    /**
     * Creates the empty process id record at the next position for the current entry.
     */
    private fun addProcessIdModule(): Completable {
        return processIdModuleRepository.createEmptyProcessIdEntry(
            onboardingId,
            moduleIndex++,
        )
    }

    /**
     * Inserts the selfie scan record at the next position; completeSelfieScan later fills it with
     * the saved frame path.
     */
    private fun addSelfieScanModule(): Completable {
        return selfieScanModuleRepository.insertSelfieScanModule(
            onboardingId,
            moduleIndex++,
        )
    }

    /**
     * Creates the empty document scan record at the next position; completeDocumentScan later
     * fills it.
     */
    private fun addDocumentScanModule(): Completable {
        return documentScanModuleRepository.createEmptyDocumentScanEntry(
            onboardingId,
            moduleIndex++,
        )
    }

    /**
     * The id scan record also keeps the module's scan step, taken from the IdScan instance when
     * the record is built.
     */
    private fun addIdScanModule(idScan: IdScan): Completable {
        return idScanModuleRepository.insertIdScanModule(
            onboardingId,
            idScan.getScanStep(),
            moduleIndex++,
        )
    }

    /**
     * Registers one record per module of the flow for the entry whose id was just stored.
     */
    private fun setModules(flowConfig: FlowConfig) {
        // flatMapCompletable builds each module's Completable in emission order, so positions
        // follow the flow order, but the writes themselves may finish in any order; onModulesSaved
        // logs only after all finish, and the first error ends the whole chain and is logged.
        compositeDisposable.add(
            Observable.fromIterable(flowConfig.getModules())
                .flatMapCompletable { moduleToCompletable(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onModulesSaved() }, { throwable -> Timber.e(throwable) }),
        )
    }

    /**
     * Picks the repository write by module kind; any other module yields Completable.complete, so
     * it gets no record and uses no position.
     */
    private fun moduleToCompletable(module: BaseModule): CompletableSource {
        return when (module) {
            is IdScan -> addIdScanModule(module)
            is ProcessId -> addProcessIdModule()
            is DocumentScan -> addDocumentScanModule()
            is SelfieScan -> addSelfieScanModule()
            is FaceMatch -> addFaceMatchModule()
            else -> Completable.complete()
        }
    }

    /**
     * Each log callback rebuilds its message at call time through a decode helper and interns the
     * result; the message is the only effect.
     */
    private fun onOnboardingMarkedCompleted() {
        Timber.d(decodeTableString("", false, intArrayOf()).intern())
    }

    /**
     * The seed and mask arguments are computed from platform configuration values at run time, so
     * the decoded message depends on them.
     */
    private fun onIdTypeSaved() {
        Timber.d(
            decodeKeyedString(
                "",
                "",
                "",
                Color.rgb(0, 0, 0) - 1699475338,
                ((ViewConfiguration.getTouchSlop() shr 8) + 48754).toChar(),
            ).intern(),
        )
    }

    /**
     * Shared by completeOrUpdateIdScan and storeIdCapture as their success log.
     */
    private fun onIdScanSaved() {
        Timber.d(decodeTableString("", false, intArrayOf()).intern())
    }

    /**
     * The mask is the sign of TypedValue.complexToFloat(0) turned into a char, and the seed
     * includes the double tap timeout shifted right by 16.
     */
    private fun onDocumentScanCompleted() {
        val complexToFloat = TypedValue.complexToFloat(0)
        Timber.d(
            decodeKeyedString(
                "",
                "",
                "",
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 177478609,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
            ).intern(),
        )
    }

    /**
     * Seed and mask come from the fading edge length and scroll bar size, shifted right before
     * use.
     */
    private fun onFaceMatchCompleted() {
        Timber.d(
            decodeKeyedString(
                "",
                "",
                "",
                1363442084 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
            ).intern(),
        )
    }

    /**
     * Logged once after every module record of setModules has been written.
     */
    private fun onModulesSaved() {
        Timber.d(
            decodeKeyedString(
                "",
                "",
                "",
                -1 - TextUtils.indexOf("", '0'),
                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 27577).toChar(),
            ).intern(),
        )
    }

    /**
     * Success log for completeProcessId, observed on the main thread.
     */
    private fun onProcessIdCompleted() {
        Timber.d(decodeTableString("", false, intArrayOf()).intern())
    }

    /**
     * The file name is produced by decodeTableString, the repository maps it to an image file, and
     * BitmapUtils writes the bitmap at quality 100 and returns the file that is then stored.
     */
    private fun saveFrameToFile(frame: Bitmap): File {
        val file = delayedOnboardingRepository.getImageFile(decodeTableString("", false, intArrayOf()).intern())
        return BitmapUtils.saveBitmapToFile(frame, file, 100)
    }

    /** Stores the id of a newly created entry and then registers the flow's modules. */
    private class EntryCreatedCallback(
        private val handler: DelayedOnboardingHandler,
        private val flowConfig: FlowConfig,
    ) : (Long) -> Unit {

        /**
         * The id must be stored before setModules runs, because every add method reads
         * onboardingId when it builds its write.
         */
        override fun invoke(id: Long) {
            Timber.d(
                decodeEntryString(null, "", null, (ViewConfiguration.getLongPressTimeout() shr 16) + 127).intern(),
            )
            handler.onboardingId = id
            handler.setModules(flowConfig)
        }

        /**
         * Tables and flags for decodeEntryString; both flags are fixed true, so decodeEntryString
         * returns from its byte branch.
         */
        companion object {
            private val nameBytes: ByteArray? = byteArrayOf()
            private val seed = -1638656904
            private val decodeFromChars = true
            private val decodeFromBytes = true
            private val table: CharArray? = charArrayOf()

            // Decodes an obfuscated string by reading table entries in reverse order
            private fun decodeEntryString(chars: String?, bytes: String?, indices: IntArray?, offset: Int): String {
                // Both sources are converted up front, and the mode flags decide which one drives
                // the output.
                val byteSource = bytes?.toByteArray(charset(""))
                val charSource = chars?.toCharArray()
                val cursor = ReverseCursor()
                var source = table
                // Before use, every table char is passed through a one-int helper method found by
                // reflection, and the mapped copy replaces the table for the rest of the call.
                if (source != null) {
                    val mapped = CharArray(source.size)
                    var index = 0
                    while (index < source.size) {
                        mapped[index] = try {
                            // The Method is looked up once and stored under a fixed key in the
                            // shared MethodRegistry cache, so later calls skip loadClass and
                            // getMethod.
                            val cache = MethodRegistry.methodCache
                            var method = cache[-1763363349]
                            if (method == null) {
                                val owner = MethodRegistry.loadClass(
                                    1633 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    19 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    (TextUtils.indexOf("", '0') + 1).toChar(),
                                ) as Class<*>
                                method = owner.getMethod(decodeEntryMethodName(0, 0, 1), Int::class.javaPrimitiveType)
                                cache[-1763363349] = method
                            }
                            (method as Method).invoke(null, source[index].code) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps the helper's exception, so its cause is rethrown to
                            // give callers the helper's own exception.
                            throw e.cause ?: e
                        }
                        index++
                    }
                    source = mapped
                }
                // The stored seed is transformed by a second helper, and the result is subtracted
                // from every output char below.
                val seedValue = try {
                    val cache = MethodRegistry.methodCache
                    var method = cache[-1500060959]
                    if (method == null) {
                        val owner = MethodRegistry.loadClass(
                            TextUtils.indexOf("", "", 0) + 2215,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19,
                            View.MeasureSpec.getMode(0).toChar(),
                        ) as Class<*>
                        method = owner.getMethod(decodeEntryMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                        cache[-1500060959] = method
                    }
                    (method as Method).invoke(null, seed) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Output char i is taken from the mapped table at the byte read from the end plus
                // offset, minus seedValue, so input order is reversed; for a 3-byte input,
                // output[0] uses byteSource[2] and output[2] uses byteSource[0].
                if (decodeFromBytes) {
                    cursor.length = byteSource!!.size
                    val output = CharArray(cursor.length)
                    cursor.index = 0
                    while (true) {
                        val position = cursor.index
                        val length = cursor.length
                        if (position >= length) {
                            return String(output)
                        }
                        output[position] = (source!![byteSource[length - 1 - position] + offset].code - seedValue).toChar()
                        // The cursor advances only through this reflective helper, which receives
                        // the cursor twice; the loop ends only once that helper raises
                        // cursor.index to cursor.length.
                        try {
                            val cache = MethodRegistry.methodCache
                            var method = cache[-804549820]
                            if (method == null) {
                                method = (MethodRegistry.loadClass(
                                    TextUtils.getOffsetBefore("", 0) + 211,
                                    41 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    View.getDefaultSize(0, 0).toChar(),
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-804549820] = method
                            }
                            (method as Method).invoke(null, cursor, cursor)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Index-array path: reads indices from the end and subtracts offset rather than
                // adding it, advancing the cursor directly instead of through a helper.
                if (!decodeFromChars) {
                    cursor.length = indices!!.size
                    val output = CharArray(cursor.length)
                    var next = 0
                    while (true) {
                        cursor.index = next
                        val position = cursor.index
                        val length = cursor.length
                        if (position >= length) {
                            break
                        }
                        output[position] = (source!![indices[length - 1 - position] - offset].code - seedValue).toChar()
                        next = position + 1
                    }
                    return String(output)
                }
                // Char path: uses each char's code, read from the end, minus offset as the table
                // index, and advances the cursor through the same cached helper as the byte path.
                cursor.length = charSource!!.size
                val output = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    val length = cursor.length
                    if (position >= length) {
                        return String(output)
                    }
                    output[position] = (source!![charSource[length - 1 - position].code - offset].code - seedValue).toChar()
                    try {
                        val cache = MethodRegistry.methodCache
                        var method = cache[-804549820]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (MethodRegistry.loadClass(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 211,
                                42 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-804549820] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // Builds a reflective method name from the byte table
            private fun decodeEntryMethodName(first: Byte, count: Short, third: Int): String {
                // Output has count * 4 + 1 bytes; each byte after the first adds the next table
                // byte to the running value.
                val source = nameBytes
                var sourceIndex = first * 4 + 4
                var value = third * 2 + 119
                val last = count * 4
                val output = ByteArray(last + 1)
                // A null table moves the start index and raises the value, but the loop below then
                // reads the table with !!, so it only gets past the first byte when the table is
                // present.
                if (source == null) {
                    sourceIndex++
                    value += last
                }
                // With count 0, as in both calls here, the loop writes one byte and returns before
                // reading the table.
                var position = 0
                while (true) {
                    output[position] = value.toByte()
                    if (position == last) {
                        // Each byte is widened as an unsigned value into a char, so values above
                        // 127 map to chars 128 to 255 instead of negative codes.
                        return String(CharArray(output.size) { (output[it].toInt() and 0xff).toChar() })
                    }
                    value += source!![sourceIndex]
                    sourceIndex++
                    position++
                }
            }
        }
    }

    companion object {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val charTable: CharArray? = charArrayOf()
        /**
         * These three keys are each XORed with the same 64-bit constant when decodeKeyedString
         * builds its output chars.
         */
        private val keyLong = 2362606074400728338L
        private val keyInt = 14017810
        private val keyChar = '\u9282'

        /**
         * lazy uses synchronized initialization by default, and with the private constructor this
         * makes one handler per process, created on first access.
         */
        @JvmStatic
        val instance: DelayedOnboardingHandler by lazy { DelayedOnboardingHandler() }

        // Decodes an obfuscated string from a slice of the character table
        private fun decodeTableString(source: String?, reverse: Boolean, params: IntArray): String {
            // params must hold at least four values, read in order as offset, length, shift and
            // rotation; a shorter array throws before any decoding.
            val bytes = source?.toByteArray(charset(""))
            val cursor = TableCursor()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // As in decodeEntryString, every table char is first mapped through a reflectively
            // found one-int helper.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    mapped[index] = try {
                        val cache = MethodRegistry.methodCache
                        var method = cache[2145692557]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val minVolume = AudioTrack.getMinVolume()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val owner = MethodRegistry.loadClass(
                                2420 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 20,
                                (1 - zoomControlsTimeout.sign).toChar(),
                            ) as Class<*>
                            method = owner.getMethod(decodeMethodName(0, 0, 6), Int::class.javaPrimitiveType)
                            cache[2145692557] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Takes length chars from the mapped table starting at offset; offset plus length must
            // stay within the table.
            System.arraycopy(table, offset, chars, 0, length)
            // With a source, each char goes through one of two two-int helpers, chosen by whether
            // its flag byte is 1, and receives the previous decoded char, so every output char
            // depends on the one before it.
            if (bytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val position = cursor.index
                    if (bytes[position].toInt() == 1) {
                        decoded[position] = try {
                            val cache = MethodRegistry.methodCache
                            var method = cache[-1005336607]
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val owner = MethodRegistry.loadClass(
                                    2234 - TextUtils.indexOf("", "", 0, 0),
                                    uptimeMillis.sign + 18,
                                    (MotionEvent.axisFromString("") + 1).toChar(),
                                ) as Class<*>
                                method = owner.getMethod(
                                    decodeMethodName(0, 0, 5),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-1005336607] = method
                            }
                            (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[position] = try {
                            val cache = MethodRegistry.methodCache
                            var method = cache[-223392856]
                            if (method == null) {
                                val owner = MethodRegistry.loadClass(
                                    KeyEvent.normalizeMetaState(0) + 368,
                                    KeyEvent.normalizeMetaState(0) + 18,
                                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                ) as Class<*>
                                method = owner.getMethod(
                                    decodeMethodName(0, 0, 8),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                )
                                cache[-223392856] = method
                            }
                            (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The just-decoded char becomes the previous value for the next position, and
                    // the cursor is then advanced through a reflective helper.
                    previous = decoded[cursor.index]
                    try {
                        val cache = MethodRegistry.methodCache
                        var method = cache[2023280996]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (MethodRegistry.loadClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 142,
                                globalActionKeyTimeout.sign + 43,
                                ExpandableListView.getPackedPositionType(0L).toChar(),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[2023280996] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }
            // Rotates left by rotation places: with length 5 and rotation 2, split is 3,
            // copy[0..1] lands at positions 3 and 4 and copy[2..4] at 0 to 2, so abcde becomes
            // cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so the two steps apply in that fixed order.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Subtracts shift from every char code as the last step.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - shift
                    cursor.index++
                }
            }
            return String(chars)
        }

        // Decodes an obfuscated string by mixing a key, a table and the data characters
        private fun decodeKeyedString(key: String?, data: String?, table: String?, seed: Int, mask: Char): String {
            // key, data and table must all be non-null, the key needs at least four chars for the
            // index modulo 4 and the table at least three, or the !! checks and array indexing
            // throw.
            val tableChars = table?.toCharArray()
            val dataChars = data?.toCharArray()
            val keyChars = key?.toCharArray()
            val cursor = KeyedCursor()
            val keyCopy = CharArray(keyChars!!.size)
            val tableCopy = CharArray(tableChars!!.size)
            // Working copies are changed in place during the loop, so the input strings stay
            // untouched.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.size)
            // Before the loop, the first key char is XORed with mask and the third table char is
            // raised by seed.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = tableCopy[2] + seed
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            cursor.index = 0
            while (cursor.index < dataLength) {
                // Two helper methods read the cursor to produce the table index first and the key
                // index second used for this position.
                val first = try {
                    val cache = MethodRegistry.methodCache
                    var method = cache[-1902016823]
                    if (method == null) {
                        val owner = MethodRegistry.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 694,
                            61 - (Process.myPid() shr 22),
                            (46948 - TextUtils.indexOf("", "")).toChar(),
                        ) as Class<*>
                        method = owner.getMethod(decodeMethodName(0, 0, 0), Any::class.java)
                        cache[-1902016823] = method
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val second = try {
                    val cache = MethodRegistry.methodCache
                    var method = cache[-1288588362]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = (MethodRegistry.loadClass(
                            2467 - zoomControlsTimeout.sign,
                            TextUtils.getCapsMode("", 0, 0) + 45,
                            (35594 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-1288588362] = method
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key char picked by position modulo 4 is multiplied by 32718 and passed with
                // the table char to a helper that updates the cursor, including the value read
                // after the next write.
                val product = keyCopy[cursor.index % 4].code * 32718
                val firstChar = tableCopy[first]
                try {
                    val cache = MethodRegistry.methodCache
                    var method = cache[938468053]
                    if (method == null) {
                        val owner = MethodRegistry.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2009,
                            AndroidCharacter.getMirror('0').code - 4,
                            (MotionEvent.axisFromString("") + 42575).toChar(),
                        ) as Class<*>
                        method = owner.getMethod(
                            decodeMethodName(0, 0, 1),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        cache[938468053] = method
                    }
                    (method as Method).invoke(null, cursor, product, firstChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The table char at second is replaced by a helper result built from the second
                // key char times 32718 and the char at first.
                val secondProduct = keyCopy[second].code * 32718
                val secondChar = tableCopy[first]
                tableCopy[second] = try {
                    val cache = MethodRegistry.methodCache
                    var method = cache[771421069]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        method = (MethodRegistry.loadClass(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 186,
                            (ViewConfiguration.getEdgeSlop() shr 16) + 25,
                            (56734 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[771421069] = method
                    }
                    (method as Method).invoke(null, secondProduct, secondChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key is updated from the cursor before it is used, so each output char
                // depends on every earlier step.
                keyCopy[second] = cursor.value
                val position = cursor.index
                // The output char is the updated key char XOR the data char, further XORed with
                // the three stored keys after each is combined with the same constant, then
                // truncated to a char.
                val mixed = (keyCopy[second].code xor dataChars[position].code).toLong() xor
                    (keyLong xor 0x20c9a9b500d5e512L)
                result[position] = (
                    (keyInt.toLong() xor 0x20c9a9b500d5e512L).toInt().toLong() xor
                        mixed xor
                        (keyChar.code.toLong() xor 0x20c9a9b500d5e512L).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                cursor.index = position + 1
            }
            return String(result)
        }

        // Builds a reflective method name from the byte table
        private fun decodeMethodName(first: Byte, second: Byte, third: Byte): String {
            // Length is 1 minus four times second; with second 0, as in every call here, one byte
            // is produced.
            val length = 1 - second * 4
            val source = nameBytes
            var value = first * 4 + 4
            var delta = 115 - third
            var sourceIndex = value
            var position = 0
            val output = ByteArray(length)
            var finished = false
            // Because nameBytes is non-null, the first byte is 115 minus third, and with length 1
            // the method returns before reading the table.
            if (source != null) {
                value = delta
                output[position++] = value.toByte()
                if (position == length) {
                    finished = true
                } else {
                    delta = source[sourceIndex].toInt()
                }
            }
            // For longer names, each next byte subtracts the next table byte from the running
            // value, reading the table with !! so a null table throws here.
            if (!finished) {
                while (true) {
                    value += -delta
                    sourceIndex++
                    output[position++] = value.toByte()
                    if (position == length) {
                        break
                    }
                    delta = source!![sourceIndex].toInt()
                }
            }
            return String(CharArray(output.size) { (output[it].toInt() and 0xff).toChar() })
        }
    }
}
