/*
 * Runs a single document-capture session behind static entry points. startWithDocumentIDs
 * validates its arguments and builds the configuration from resources plus overrides. It then
 * starts the logger, initialises the dependency injector, filters the document ids and registers a
 * broadcast receiver. Finally it launches either a tutorial screen or a classification screen,
 * chosen by the configured orientation. The launched screens report back through broadcasts: the
 * receiver forwards captured images and idle-time events to the delegate, and starts
 * classification when the tutorial ends. The session state (delegate, documents, receiver and the
 * started flag) is shared across these methods. It is torn down once by finishSdk, reached through
 * finish, stop or a finishSdk broadcast.
 */
package com.talbetro.vddocumentcapture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentCaptureTutorialActivity
import com.talbetro.vddocumentcapture.activities.LandscapeDocumentClassificationActivity
import com.talbetro.vddocumentcapture.activities.PortraitDocumentCaptureTutorialActivity
import com.talbetro.vddocumentcapture.activities.PortraitDocumentClassificationActivity
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import com.talbetro.vddocumentcapture.other.VDEnums.VDDocumentType
import com.talbetro.vddocumentcapture.other.VDGroup
import com.zenratro.config.InvalidDisplayOrientationException
import com.zenratro.config.PropertyNameNotFoundException
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.logger.VDLoggerException
import com.zenratro.resource.LegacyIdUtil
import com.zenratro.resource.database.IBlockingResourcesDatabase
import ga0.CaptureBroadcastManager
import ha0.AppLog
import ia0.SdkLogEvent
import ia0.SdkLogger
import ja0.LoggerFactory
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import l90.ActivityLauncher
import m70.DocumentClassificationBaseActivity
import u90.VDConfiguration
import y90.ScreenOrientation

@Keep
object VDDocumentCapture {

    /**
     * These are the actions the receiver registers for, and each has a branch in
     * createBroadcastReceiver. FORCE_STOP is not among them, so the broadcast that stop sends is
     * not handled here.
     */
    private val RECEIVER_LIST = Arrays.asList(
        "com.zenratro.documentCapture.documentClassificationActivity.finishSdk",
        "com.zenratro.documentCapture.documentTutorialFragment.tutorialFinished",
        "com.zenratro.documentCapture.documentClassificationActivity.timeWithoutCapture",
        "com.zenratro.documentCapture.documentClassificationActivity.imageCapture"
    )

    /**
     * stop broadcasts this action through CaptureBroadcastManager before ending the session
     * locally.
     */
    const val FORCE_STOP: String = "com.zenratro.documentCapture.stopSdk"

    private const val TAG = "VDDocumentCapture"

    /**
     * Set by startWithDocumentIDs and cleared after finishSdk. The receiver dereferences it with
     * !!, so its branches rely on a session being active.
     */
    private var mDelegate: IVDDocumentCapture? = null

    /**
     * Session flag. getAndSet in startWithDocumentIDs and finishSdk makes each transition happen
     * only once, even when calls repeat or overlap.
     */
    private val started = AtomicBoolean(false)

    /**
     * Holds the filtered ids of the running session and is null outside a session. It is read
     * through documents when classification is launched.
     */
    private var mDocuments: List<String>? = null
    private var receiver: BroadcastReceiver? = null

    @JvmStatic
    fun getDelegate(): IVDDocumentCapture? {
        return mDelegate
    }

    @JvmStatic
    val documents: List<String>?
        get() = mDocuments

    private fun cleanPrivateVariables() {
        // Runs after finishSdk has already set started to false and notified the delegate.
        mDelegate = null
        receiver = null
        if (mDocuments != null) {
            try {
                (mDocuments as MutableList<String>).clear()
            } catch (e: UnsupportedOperationException) {
                // Do nothing. Immutable list.
            }
            // The catch covers lists that reject mutation. The list is the session's own copy,
            // never the caller's.
            mDocuments = null
        }
    }

    private fun createBroadcastReceiver(configuration: VDConfiguration): BroadcastReceiver {
        // The receiver captures the session's configuration and passes it to startActivity when
        // the tutorial ends, so classification uses the same settings as the tutorial.
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.zenratro.documentCapture.documentTutorialFragment.tutorialFinished" -> {
                        // The extra defaults to true, so a tutorialFinished broadcast without it
                        // moves on to capture. An explicit false ends the session with result
                        // false.
                        val action = intent.getBooleanExtra(
                            "com.zenratro.documentCapture.documentTutorialFragment.tutorialFinished",
                            true
                        )

                        if (action) {
                            // This check matters when the broadcast arrives after the session has
                            // ended. At that point documents is null and the !! would throw.
                            if (this@VDDocumentCapture.isStarted) {
                                this@VDDocumentCapture.startActivity(
                                    context,
                                    configuration,
                                    this@VDDocumentCapture.documents!!
                                )
                            }
                        } else {
                            this@VDDocumentCapture.finish(context, false)
                        }
                    }

                    "com.zenratro.documentCapture.documentClassificationActivity.imageCapture" -> {
                        val imagePath =
                            intent.getStringExtra("com.zenratro.documentCapture.documentClassificationActivity.imageCapture")
                        val type =
                            intent.getSerializableExtra("com.zenratro.documentCapture.documentClassificationActivity.imageCapture.type") as VDEnums.VDCaptureType?
                        val documentsId =
                            intent.getStringArrayListExtra("com.zenratro.documentCapture.documentClassificationActivity.imageCapture.documents")
                        // The same id list is converted twice: to enum types for the deprecated
                        // callbacks and to VDDocument objects for the newer ones. A missing
                        // documents extra throws inside parseDocumentIdsToEnums.
                        val documentList = parseDocumentIdsToEnums(context, documentsId)
                        val vdDocumentList = parseDocumentIdsToDocuments(context, documentsId)
                        val cut =
                            intent.getBooleanExtra("com.zenratro.documentCapture.documentClassificationActivity.imageCapture.cut", false)

                        // The image arrives as a file path. The finally block deletes the file
                        // whether it was missing, was delivered, or failed with an IOException.
                        val imageFile = File(imagePath!!)

                        try {
                            if (imageFile.exists()) {
                                val imageByteArray = imageFile.readBytes()
                                val imageStream = ByteArrayInputStream(imageByteArray)

                                // Each capture reaches the delegate twice: first as a stream with
                                // the enum list, then as the byte array with the VDDocument list.
                                // The stream wraps the same byte array. cut selects the
                                // VDDocumentCutCaptured pair over VDDocumentCaptured.
                                if (cut) {
                                    getDelegate()!!.VDDocumentCutCaptured(imageStream, type, documentList)
                                    getDelegate()!!.VDDocumentCutCaptured(imageByteArray, type, vdDocumentList)
                                } else {
                                    getDelegate()!!.VDDocumentCaptured(imageStream, type, documentList)
                                    getDelegate()!!.VDDocumentCaptured(imageByteArray, type, vdDocumentList)
                                }
                            }
                        } catch (e: IOException) {
                            // Only IOException is logged here. Any other exception from a delegate
                            // call leaves onReceive once the finally block has run.
                            AppLog.e(TAG, e)
                        } finally {
                            imageFile.delete()
                        }
                    }

                    "com.zenratro.documentCapture.documentClassificationActivity.timeWithoutCapture" -> {
                        // Seconds default to 0 and type may be null; both are passed to the
                        // delegate unchanged.
                        val timeInSeconds = intent.getIntExtra(
                            "com.zenratro.documentCapture.documentClassificationActivity.timeWithoutCapture.seconds",
                            0
                        )
                        val type =
                            intent.getSerializableExtra("com.zenratro.documentCapture.documentClassificationActivity.timeWithoutCapture.type") as VDEnums.VDCaptureType?
                        getDelegate()!!.VDTimeWithoutPhotoTaken(timeInSeconds, type)
                    }

                    "com.zenratro.documentCapture.documentClassificationActivity.finishSdk" -> {
                        // The result comes from the extra and defaults to false when the extra is
                        // absent.
                        finish(
                            context,
                            intent.getBooleanExtra(
                                "com.zenratro.documentCapture.documentClassificationActivity.finishSdk",
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun parseDocumentIdsToEnums(
        context: Context,
        documentIds: List<String>?
    ): List<VDDocumentType> {
        // A null list throws at the !!. Unknown ids still produce an entry, as described for
        // parseIDToEnumList.
        return VDDocumentCapture.parseIDToEnumList(context, documentIds!!)
    }

    @JvmStatic
    fun parseDocumentIdsToDocuments(
        context: Context,
        documentIds: List<String>?
    ): List<VDDocument> {
        return VDDocumentCapture.parseIDToVDDocumentList(context, documentIds!!)
    }

    private fun filterDocumentsThatMustBePassedAlone(
        context: Context,
        documents: List<String>,
        blockingResourcesDatabase: IBlockingResourcesDatabase
    ): List<String> {
        // Lists of zero or one entries are returned as a copy with the same entries, even when the
        // single document is pass-alone. For example, [A, B] with B pass-alone gives [A], while [B]
        // gives [B]. If every entry is pass-alone, the result is empty.
        if (documents.size <= 1) {
            return ArrayList(documents)
        }

        val filteredDocuments: MutableList<String> = ArrayList()

        // Ids that the database does not know are kept. Only a found document with isPassAlone set
        // is dropped, and each drop is logged at debug level.
        for (documentId in documents) {
            val document = blockingResourcesDatabase.getDocumentById(documentId)
            if (document == null || !document.isPassAlone) {
                filteredDocuments.add(documentId)
            } else {
                AppLog.d(
                    TAG, "Document %s must be passed alone and it will be removed",
                    documentId
                )
            }
        }

        return filteredDocuments
    }

    /**
     * Finish SDK and return a result.
     *
     * @param context Context used to unregister the receiver.
     * @param result  Finish result. SDK finished succesfully.
     */
    private fun finishSdk(context: Context, result: Boolean) {
        // Only the first of finish, stop or a finishSdk broadcast runs the teardown; later calls
        // see false and do nothing.
        if (started.getAndSet(false)) {
            if (receiver != null) {
                // Unregisters with the context passed in here, while the receiver was registered
                // with the application context.
                CaptureBroadcastManager.instance.unregister(context, receiver)
            }

            SdkLogger.logEvent(SdkLogEvent.Type.FINISH_SDK, "Successfully: %b", result)
            SdkLogger.setFinishResult(result)
            // The delegate is notified before the state is cleared. Inside
            // VDDocumentCaptureFinished, isStarted already reads false, but getDelegate and
            // documents still return the session's values.
            mDelegate!!.VDDocumentCaptureFinished(result)
            cleanPrivateVariables()
        }
    }

    @JvmStatic
    fun getConfigurationKeys(context: Context?): ArrayList<String> {
        // Builds a fresh configuration from resources only, so the keys ignore any overrides
        // passed to a start call. A null context throws at the !!.
        val configuration = VDDocumentConfiguration(context!!.resources)
        return configuration.keys
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    fun getCountryDocuments(context: Context?): Map<String, List<String>> {
        try {
            // An IllegalArgumentException from init is logged, and the database is read
            // regardless.
            CommonLibraryDepInjector.init(context!!)
        } catch (e: IllegalArgumentException) {
            AppLog.e(TAG, e)
        }

        return CommonLibraryDepInjector.blockingResourcesDatabase.getDocumentIdsByCountryMap()
    }

    @JvmStatic
    fun getVersion(): String {
        return "4.19.0"
    }

    @JvmStatic
    val isStarted: Boolean
        get() = started.get()

    private fun parseEnumToIDlist(
        context: Context,
        documentIds: List<VDDocumentType>
    ): List<String> {
        // Maps each enum through its legacy ordinal, dropping enums with no document id. For
        // example, [X, Y] where only X maps gives [idX]. A fully unmapped list gives an empty
        // result, which startWithDocumentIDs then rejects.
        val enumList: MutableList<String> = java.util.ArrayList()
        for (vdDocument in documentIds) {
            val legacyId = vdDocument.getOrdinal()
            val docId: String? = LegacyIdUtil.getDocumentIdFromLegacyId(legacyId)
            if (docId != null) {
                enumList.add(docId)
            }
        }

        return enumList
    }

    private fun parseIDToEnumList(
        context: Context,
        documentIds: List<String>
    ): List<VDDocumentType> {
        // Unknown ids become VD_ERROR_DOCUMENT instead of being dropped, so the output always has
        // one entry per input id, in order.
        val enumList: MutableList<VDDocumentType> = java.util.ArrayList()
        for (docId: String in documentIds) {
            val legacyId: Int? = LegacyIdUtil.getLegacyIdFromDocumentId(docId)
            val document = if ((legacyId != null)) {
                VDDocumentType.fromInt(legacyId)
            } else {
                VDDocumentType.VD_ERROR_DOCUMENT
            }

            enumList.add(document)
        }

        return enumList
    }

    private fun parseIDToVDDocumentList(
        context: Context,
        documentIds: List<String>
    ): List<VDDocument> {
        val documentList: MutableList<VDDocument> = java.util.ArrayList()
        val blockingResourcesDatabase = CommonLibraryDepInjector.blockingResourcesDatabase

        for (docId: String in documentIds) {
            // For found ids, the group comes from the ISO code and the obverse/reverse flags come
            // from whether those sides exist. The enum is set only when a legacy id exists.
            // Unknown ids get a placeholder with no sides, a group built from a null ISO code and
            // VD_ERROR_DOCUMENT.
            val idDocument = blockingResourcesDatabase.getDocumentById(docId)

            if (idDocument != null) {
                val document = VDDocument()
                // TD1 is set in both branches, whatever the database entry holds.
                document.setDocumentType(VDEnums.VDDocumentTypeTravel.TD1)

                document.setGroup(VDGroup.VDGroupFromIsoCode((idDocument.isoCode)))
                document.setObverse(idDocument.obverse != null)
                document.setReverse(idDocument.reverse != null)

                val legacyId = LegacyIdUtil.getLegacyIdFromDocumentId(docId)
                if (legacyId != null) {
                    document.setDocumentEnum(VDDocumentType.fromInt(legacyId))
                }

                // Shortens long name parts; for example, a name containing "ResidencePermit" gets
                // "RP" in its place. The id is stored unchanged.
                document.setName(
                    idDocument.name.replace("DrivingLicense", "DL").replace("IdCard", "ID")
                        .replace("ResidencePermit", "RP")
                )
                document.setID(docId)

                documentList.add(document)
            } else {
                val document = VDDocument()
                document.setDocumentType(VDEnums.VDDocumentTypeTravel.TD1)
                document.setGroup(VDGroup.VDGroupFromIsoCode(null))
                document.setObverse(false)
                document.setReverse(false)
                document.setDocumentEnum(VDDocumentType.VD_ERROR_DOCUMENT)
                document.setID(docId)

                documentList.add(document)
            }
        }

        return documentList
    }

    private fun registerReceivers(context: Context) {
        val broadcastManager = CaptureBroadcastManager.instance
        // Must run after createBroadcastReceiver has assigned receiver, because it registers
        // whatever receiver holds at that moment.
        broadcastManager.register(context, receiver, RECEIVER_LIST)
    }

    /**
     * Finish VDDocumentCapture.
     *
     * @param context       Context value
     * @param finishResult  Finish result.
     *
     * @see .start
     */
    @JvmStatic
    fun finish(context: Context, finishResult: Boolean) {
        // Public route to finishSdk; it does nothing when no session is running.
        finishSdk(context, finishResult)
    }

    @Deprecated("")
    @JvmStatic
    fun start(
        delegate: IVDDocumentCapture,
        context: Context,
        documentTypes: List<VDDocumentType>
    ) {
        // An init failure is only logged here. startWithDocumentIDs initialises the injector
        // again, without a catch.
        try {
            CommonLibraryDepInjector.init(context)
        } catch (e: IllegalArgumentException) {
            AppLog.e(TAG, e)
        }

        // Enums without an id mapping vanish here. If none map, startWithDocumentIDs throws for an
        // empty list.
        val documentIds = parseEnumToIDlist(context, documentTypes)
        startWithDocumentIDs(delegate, context, documentIds, null)
    }

    @Deprecated("")
    @JvmStatic
    fun start(
        delegate: IVDDocumentCapture,
        context: Context,
        documentTypes: List<VDDocumentType>,
        overridenConfiguration: Map<String, String>?
    ) {
        try {
            CommonLibraryDepInjector.init(context)
        } catch (e: IllegalArgumentException) {
            AppLog.e(TAG, e)
        }

        val documentIds = parseEnumToIDlist(context, documentTypes)
        startWithDocumentIDs(delegate, context, documentIds, overridenConfiguration)
    }

    private fun startLogger(context: Context, configuration: VDConfiguration) {
        // The default factory is set first and replaced only when "loggerfactoryclass" names a
        // non-empty class. A missing property or a logger error is logged, and the session
        // continues.
        try {
            SdkLogger.setLoggerFactory(LoggerFactory::class.java)

            val loggerFactoryClassName = configuration.getString("loggerfactoryclass")
            if (loggerFactoryClassName != null && !loggerFactoryClassName.isEmpty()) {
                SdkLogger.loadLoggerFactory(loggerFactoryClassName)
            }

            SdkLogger.init(context)
        } catch (e: PropertyNameNotFoundException) {
            AppLog.e(TAG, e)
        } catch (e: VDLoggerException) {
            AppLog.e(TAG, e)
        }
    }

    private fun startAsWelcome(context: Context, configuration: VDConfiguration) {
        try {
            // "tutorialscreenorientation" set to PORTRAIT picks the portrait tutorial; any other
            // orientation picks landscape. Configuration errors are logged, and no screen is
            // launched.
            ActivityLauncher.launchActivity(
                context,
                if (configuration.getDisplayOrientation("tutorialscreenorientation") == ScreenOrientation.PORTRAIT) {
                    PortraitDocumentCaptureTutorialActivity::class.java
                } else {
                    LandscapeDocumentCaptureTutorialActivity::class.java
                },
                configuration
            )
        } catch (e: InvalidDisplayOrientationException) {
            AppLog.e("b0", e)
        } catch (e: PropertyNameNotFoundException) {
            AppLog.e("b0", e)
        }
    }

    private fun startActivity(context: Context, configuration: VDConfiguration, documents: List<String>) {
        try {
            // "screenorientation" works the same way: PORTRAIT picks the portrait activity,
            // anything else the landscape one.
            val activityClass =
                if (configuration.getDisplayOrientation("screenorientation") == ScreenOrientation.PORTRAIT) {
                    PortraitDocumentClassificationActivity::class.java
                } else {
                    LandscapeDocumentClassificationActivity::class.java
                }
            val intent = Intent(context, activityClass)
            // The ids travel under the same key that the imageCapture branch later reads its
            // documents from.
            intent.putStringArrayListExtra(
                "com.zenratro.documentCapture.documentClassificationActivity.imageCapture.documents",
                ArrayList(documents)
            )
            ActivityLauncher.launchIntent(context, intent, configuration)
        } catch (e: InvalidDisplayOrientationException) {
            AppLog.e(DocumentClassificationBaseActivity.TAG, e)
        } catch (e: PropertyNameNotFoundException) {
            AppLog.e(DocumentClassificationBaseActivity.TAG, e)
        }
    }

    /**
     * Start VDDocumentCapture
     *
     * @param delegate    VDDocumentCapture delegate.
     * @param context     Context value.
     * @param documentIds List of documentId to capture.
     *
     * @see .finish
     */
    @JvmStatic
    fun startWithDocumentIDs(
        delegate: IVDDocumentCapture?, context: Context?, documentIds: List<String>?,
        overridenConfiguration: Map<String, String>?
    ) {
        // All three checks throw NullPointerException, including for a non-null but empty list.
        if (delegate == null) {
            throw NullPointerException("Delegate must not be null")
        }
        if (context == null) {
            throw NullPointerException("Context must not be null")
        }
        if (documentIds == null || documentIds.isEmpty()) {
            throw NullPointerException("Documents list must not be null or empty")
        }

        // The delegate is stored before the started check. A call during a running session
        // therefore replaces the delegate and does nothing else.
        mDelegate = delegate

        if (!started.getAndSet(true)) {
            val applicationContext = context.applicationContext
            val configuration = VDDocumentConfiguration(applicationContext.resources)

            if (overridenConfiguration != null) {
                // Override entries are loaded on top of the resource defaults before anything
                // reads the configuration.
                configuration.load(overridenConfiguration)
            }

            startLogger(applicationContext, configuration)
            // Unlike the other entry points, exceptions from init are not caught here.
            CommonLibraryDepInjector.init(applicationContext)

            // Needs the database from the injector, so it must follow init. The filtered copy
            // becomes the session's document list.
            mDocuments = filterDocumentsThatMustBePassedAlone(
                applicationContext, documentIds, CommonLibraryDepInjector.blockingResourcesDatabase
            )

            // The receiver is created and registered before any screen launches, so broadcasts
            // from the first screen have a listener.
            receiver = createBroadcastReceiver(configuration)

            registerReceivers(applicationContext)

            try {
                // With the tutorial on, classification starts only after the tutorialFinished
                // broadcast, using the same filtered documents.
                val showTutorial = configuration.getBoolean("showtutorial")
                if (showTutorial) {
                    startAsWelcome(applicationContext, configuration)
                } else {
                    startActivity(applicationContext, configuration, this.documents!!)
                }
            } catch (e: PropertyNameNotFoundException) {
                AppLog.e(TAG, e)
            }
        }
    }

    /**
     * Stop VDDocumentCapture
     *
     * This functions sends an intent to stop the service immediately. When the sdk stops,
     * it will call the framework method VDDocumentCaptureFinished with result false.
     *
     * @param context     Context value.
     *
     * @see .start
     */
    @JvmStatic
    fun stop(context: Context) {
        // Does nothing when no session is running. Otherwise it broadcasts FORCE_STOP and finishes
        // at once with false, without waiting for any reply.
        if (isStarted) {
            val forceStopIntent = Intent(FORCE_STOP)
            CaptureBroadcastManager.instance.send(context, forceStopIntent)
            finishSdk(context, false)
        }
    }

    @Keep
    interface IVDDocumentCapture {
        /**
         * Callback delegate that sends the captured image.
         *
         * @param imageStream Captured image.
         * @param type        Capture type of the image.
         * @param documents   List of documents of the image.
         *
         */
        @Deprecated("")
        fun VDDocumentCaptured(
            imageStream: ByteArrayInputStream,
            type: VDEnums.VDCaptureType?,
            documents: List<VDDocumentType>
        )

        /**
         * An IOException thrown here is caught by the receiver and logged, and the image file is
         * still deleted.
         */
        @Throws(IOException::class)
        fun VDDocumentCaptured(
            imageStream: ByteArray,
            type: VDEnums.VDCaptureType?,
            documents: List<VDDocument>
        )

        @Deprecated("")
        fun VDDocumentCutCaptured(
            imageStream: ByteArrayInputStream, type: VDEnums.VDCaptureType?,
            documents: List<VDDocumentType>
        )

        @Deprecated("")
        fun VDDocumentCutCaptured(
            imageStream: ByteArray,
            type: VDEnums.VDCaptureType?,
            documents: List<VDDocument>
        )

        /**
         * Callback delegate that sends a notification when a specific time has passed without
         * taking any picture.
         *
         * @param timeWithoutPhotoTaken Time without photo taken.
         * @param type                  Type of phot shot.
         */
        fun VDTimeWithoutPhotoTaken(
            timeWithoutPhotoTaken: Int,
            type: VDEnums.VDCaptureType?
        )

        /**
         * Callback delegate that sends capture result.
         *
         * @param result Capture result. SDK finished succesfully.
         */
        fun VDDocumentCaptureFinished(result: Boolean)
    }
}
