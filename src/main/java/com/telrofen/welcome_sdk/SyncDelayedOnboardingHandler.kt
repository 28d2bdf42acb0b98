/*
 * Pushes onboardings that were completed on the device but not yet synced to the server, one entry
 * at a time. For each entry it reads the stored flow and session configs and opens an onboarding
 * session with them. It then replays the flow's modules in moduleIndex order through a
 * synchronizer chosen by module type, finishes the onboarding and deletes the local entry. sync
 * reports its outcome by counting how many completed, unsynced entries the repository still holds
 * after the run, so deleting an entry is what counts it as synced. The companion object holds
 * stateless helpers: module error filtering, session config building and the string decoding
 * behind a debug log line.
 */
package com.telrofen.welcome_sdk

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.cipher.CipherState
import com.guard.cipher.lookup.ReflectionCache
import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdSynchronizer
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanSynchronizer
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Synchronizes the delayed onboardings stored on the device and finishes each onboarding.
 */
class SyncDelayedOnboardingHandler(
    private val welcome: IncodeWelcome,
    private val onboardingHandler: DelayedOnboardingHandler
) {

    /**
     * The component supplies the delayed-onboarding repository below and every per-module
     * repository that getModuleSynchronizer picks from.
     */
    private val repositoryComponent = welcome.delayedOnboardingRepositoryComponent
    private val delayedRepository = repositoryComponent.delayedOnboardingRepository
    /**
     * Server-facing repository: each synchronizer receives it, and finishOnboarding uses it to
     * close the session.
     */
    private val welcomeRepository = welcome.incodeWelcomeRepositoryComponent.incodeRepository

    /**
     * Synchronizes the given delayed onboardings and emits the sync results.
     */
    fun sync(entities: List<DelayedOnboardingEntity>): Single<Pair<Int, Int>> {
        // fromCallable defers the work until subscription, and size is the count of the list
        // passed in, not of what is stored.
        return Single.fromCallable { entities }.flatMap { pending: List<DelayedOnboardingEntity> ->
            val size = pending.size
            // concatMapCompletable runs entries strictly in sequence, each one's session, modules
            // and finish completing before the next starts. The first error ends the stream, so
            // entries after a failed one are not tried in this run. For each entry, an empty
            // config Maybe or an empty module list skips the session or the modules, yet
            // finishOnboarding still runs, because andThen follows any completion.
            Observable.fromIterable(pending)
                .concatMapCompletable { syncEntity(it) }
                .onErrorComplete {
                    // a failed onboarding stops the others; the run still counts when some were synced
                    Timber.e(it)
                    // Returning true swallows the error and lets cleanup and the result count run;
                    // false passes the error on to the Single. Example: 3 given, the second fails,
                    // 2 left stored, so 3 > 2 and the error is dropped; if the first fails, 3 are
                    // left and the Single fails. blockingGet blocks the calling thread while the
                    // repository is read.
                    size > getDelayedOnboardings().blockingGet().size
                }
                .andThen(onboardingHandler.removeCompletedDelayedOnboardingEntries())
                .andThen(getSyncResults(size))
        }
    }

    /** Syncs one onboarding: sets up its session, syncs its modules in their order, then finishes it. */
    private fun syncEntity(entity: DelayedOnboardingEntity): Completable =
        getFlowAndSessionConfig(entity)
            .flatMapSingleElement { setupDelayedOnboardingSession(it) }
            .flatMapCompletable { flowConfig ->
                getFlowModules(flowConfig.id).flatMapCompletable { modules ->
                    Observable.fromIterable(modules.sortedBy { it.moduleIndex })
                        .concatMapCompletable { module ->
                            getModuleSynchronizer(module).flatMapCompletable { syncModule(it) }
                        }
                }
            }
            .andThen(Completable.defer { finishOnboarding(entity) })

    /** The number of onboardings synced and of those still to sync. */
    private fun getSyncResults(totalCount: Int): Single<Pair<Int, Int>> {
        // Counts come from a fresh read after the run. Example: totalCount 4 with 1 entry still
        // stored gives (3, 1), the first value being synced and the second still pending.
        return getDelayedOnboardings().map { Pair(totalCount - it.size, it.size) }
    }

    /**
     * The entry is deleted only after the server finish emits once. firstOrError fails the chain
     * if that stream completes without emitting, and the entry then stays stored for a later run.
     */
    private fun finishOnboarding(entity: DelayedOnboardingEntity): Completable {
        return welcomeRepository.finishOnboarding()
            .firstOrError()
            .flatMapCompletable {
                delayedRepository.deleteDelayedOnboarding(entity)
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getFlowAndSessionConfig(entity: DelayedOnboardingEntity): Maybe<Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>> {
        val flowConfigId = entity.flowConfigId
        val sessionConfigId = entity.sessionConfigId
        // The repository and both config ids go to the repository's static dispatch. Only the cast
        // to Maybe is checked at runtime, so the Pair's type arguments are trusted as they stand.
        return DelayedOnboardingRepository.dispatch(
            arrayOf<Any?>(delayedRepository, flowConfigId, sessionConfigId),
            -334180171, 334180176, System.identityHashCode(delayedRepository)
        ) as Maybe<Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>>
    }

    private fun setupDelayedOnboardingSession(
        configs: Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>
    ): Single<FlowConfigEntity> {
        // Single.create bridges the listener callbacks into Rx. Whichever callback fires first
        // settles the Single, and the emitter drops any later signal.
        return Single.create { emitter ->
            Timber.d(
                decryptString(
                    29 - Gravity.getAbsoluteGravity(0, 0),
                    (android.os.Process.getGidForName("") + 89).toByte(),
                    ""
                ).intern()
            )
            // The config is read once here, so the same entity is both sent in the session setup
            // and saved with the new token.
            val sessionConfig = configs.second.getSessionConfig()
            welcome.setupOnboardingSession(
                buildSessionConfig(sessionConfig),
                object : OnboardingSessionListener {
                    // the session's token is kept, then the entry's flow is synced in it
                    override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {
                        // A null token is stored as an empty string. Saving happens before
                        // onSuccess, so the token is in place before any module synchronizer
                        // starts downstream.
                        onboardingHandler.saveSessionConfig(token.orEmpty(), sessionConfig)
                        emitter.onSuccess(configs.first.flowConfig)
                    }

                    // Setup failures flow into syncEntity and from there to the onErrorComplete
                    // check in sync.
                    override fun onError(throwable: Throwable) = emitter.onError(throwable)

                    // A cancel is turned into an error so that it stops the entry instead of
                    // silently completing it.
                    override fun onUserCancelled() = emitter.onError(IllegalStateException("session set-up cancelled"))
                }
            )
        }
    }

    /**
     * An empty Maybe means no module is synced for the entry, though the onboarding is still
     * finished.
     */
    private fun getFlowModules(flowConfigId: Long): Maybe<List<FlowModulesEntity>> {
        return delayedRepository.getFlowModules(flowConfigId)
    }

    private fun getFaceMatchSynchronizerConditionally(
        component: DelayedOnboardingRepositoryComponent,
        selfieScan: SelfieScanEntity,
        faceMatch: FaceMatchEntity
    ): Maybe<FaceMatchSynchronizer> {
        // When the selfie scan does not require a face match, the empty Maybe makes the face match
        // module a silent no-op.
        return if (selfieScan.isFaceMatchRequired) {
            Maybe.just(FaceMatchSynchronizer(
                welcomeRepository,
                component.faceMatchModuleRepository,
                faceMatch
            ))
        } else {
            Maybe.empty()
        }
    }

    private fun getProcessIdSynchronizerConditionally(
        component: DelayedOnboardingRepositoryComponent,
        flowModule: FlowModulesEntity,
        processId: ProcessIdEntity
    ): Maybe<ProcessIdSynchronizer> {
        // The id scan row is looked up by the process-id module's own id. If no such row exists,
        // the result is empty and the module is skipped.
        return component.idScanModuleRepository
            .getIdScan(flowModule.id)
            .flatMap {
                // The process-id synchronizer exists only when the id scan was marked as needing
                // it.
                if (it.isProcessIdRequired) {
                    Maybe.just(ProcessIdSynchronizer(
                        welcomeRepository,
                        component.processIdModuleRepository,
                        processId
                    ))
                } else {
                    Maybe.empty()
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getModuleSynchronizer(entity: FlowModulesEntity): Maybe<out EntitySynchronizer<*>> {
        val component = repositoryComponent
        val moduleType = entity.moduleType

        // The stored moduleType string is matched against each table name. An unmatched type
        // yields an empty Maybe, so that module is skipped without error. In every branch, a
        // missing repository row also ends in an empty Maybe rather than an error.
        return when {
            // Each branch queries its module's repository with the flow module's id and wraps the
            // row together with welcomeRepository and that repository.
            moduleType == ModuleTypeTables.ID_SCAN.tableName -> {
                component.idScanModuleRepository
                    .getIdScan(entity.id)
                    .flatMap {
                        Maybe.just(IdScanSynchronizer(welcomeRepository, component.idScanModuleRepository, it))
                    }
            }

            moduleType == ModuleTypeTables.PROCESS_ID.tableName -> {
                component.processIdModuleRepository
                    .getProcessId(entity.id)
                    .flatMap {
                        getProcessIdSynchronizerConditionally(component, entity, it)
                    }
            }

            moduleType == ModuleTypeTables.DOCUMENT_SCAN.tableName -> {
                component.documentScanModuleRepository
                    .getDocumentScanById(entity.id)
                    .flatMap {
                        Maybe.just(DocumentScanSynchronizer(welcomeRepository, component.documentScanModuleRepository, it))
                    }
            }

            // The selfie branch builds its synchronizer unconditionally whenever a selfie row is
            // found.
            moduleType == ModuleTypeTables.SELFIE_SCAN.tableName -> {
                val selfieRepository = component.selfieScanModuleRepository
                val selfieScans = selfieRepository.getSelfieScan(entity.id)
                selfieScans.flatMap {
                    Maybe.just(SelfieScanSynchronizer(welcomeRepository, component.selfieScanModuleRepository, it))
                }
            }

            moduleType == ModuleTypeTables.FACE_MATCH.tableName -> {
                // The selfie row is read with the face match module's own id, so the face match is
                // synced only if a selfie scan is stored under that same id with
                // isFaceMatchRequired set.
                val faceMatches = component.faceMatchModuleRepository.getFaceMatchById(entity.id)
                // the face match runs only when the flow's selfie asks for it
                faceMatches.flatMap { faceMatch ->
                    component.selfieScanModuleRepository.getSelfieScan(entity.id)
                        .flatMap { getFaceMatchSynchronizerConditionally(component, it, faceMatch) }
                }
            }
            else -> Maybe.empty()
        }
    }

    /**
     * Completed-but-unsynced entries; sync compares this count before and after to tell how many
     * were synced.
     */
    fun getDelayedOnboardings(): Single<List<DelayedOnboardingEntity>> {
        return delayedRepository.getCompletedUnsyncedOnboardings()
    }

    companion object {

        /**
         * Byte data walked by decodeName to build reflected method names.
         */
        private val nameData: ByteArray? = byteArrayOf()
        private val nameSeed = 59
        private val cipherKey = '\uc429'
        /**
         * Char table that decryptString translates entry by entry before using it as its lookup
         * grid.
         */
        private val cipherTable: CharArray? = charArrayOf()

        /**
         * Refused requests and missing files complete the module so later modules still run. Any
         * other error ends the entry and therefore the whole run.
         */
        private fun syncModule(synchronizer: EntitySynchronizer<*>): Completable {
            // a module whose request was refused or whose file is gone is skipped
            return synchronizer.sync().onErrorComplete { it.isBadRequestError() || it is MissingFileException }
        }

        /**
         * Copies seven stored fields onto the builder; the token is not part of the built config
         * and is saved separately once the session exists.
         */
        private fun buildSessionConfig(entity: SessionConfigEntity): SessionConfig {
            val builder = SessionConfig.Builder()
            builder.setInterviewId(entity.interviewId)
            builder.setConfigurationId(entity.configurationId)
            builder.setValidationModuleList(entity.validationModuleList)
            builder.setQueueName(entity.queueName)
            builder.setExternalId(entity.externalId)
            builder.setExternalCustomerId(entity.externalCustomerId)
            builder.setExternalToken(entity.externalToken)
            return builder.build()
        }

        /**
         * Decodes an obfuscated string literal with a digraph table cipher.
         */
        private fun decryptString(length: Int, key: Byte, encoded: String?): String {
            // A null encoded string is accepted here, but any read from source below would then
            // fail.
            val source = encoded?.toCharArray()
            val state = CipherState()
            var table = cipherTable
            // Each table char goes through a static method found by reflection. After the first
            // lookup, the Method is reused from the shared cache under a fixed key.
            if (table != null) {
                val translated = CharArray(table.size)
                for (position in table.indices) {
                    translated[position] = try {
                        val arguments = arrayOf<Any?>(table[position].code)
                        val cache = ReflectionCache.methodCache
                        var translate = cache[-1514025697]
                        if (translate == null) {
                            val ownerId = 2320 - android.os.Process.getGidForName("")
                            val ownerSize = 19 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val owner = ReflectionCache.loadClass(
                                ownerId,
                                ownerSize,
                                (42594 - java.lang.Long.signum(cpuTime)).toChar()
                            ) as Class<*>
                            translate = owner.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                            cache[-1514025697] = translate
                        }
                        (translate as Method).invoke(null, *arguments) as Char
                    } catch (error: Throwable) {
                        // Reflection wraps thrown errors in InvocationTargetException, so the
                        // cause is rethrown to keep the original exception type.
                        throw error.cause ?: error
                    }
                }
                table = translated
            }

            // The grid width comes from passing cipherKey through the same cached translate
            // method; it is found by the table loop, or looked up here if the table loop did not
            // run.
            val width = try {
                val arguments = arrayOf<Any?>(cipherKey.code)
                val cache = ReflectionCache.methodCache
                var translate = cache[-1514025697]
                if (translate == null) {
                    val ownerId = (ViewConfiguration.getScrollBarSize() shr 8) + 2321
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val owner = ReflectionCache.loadClass(
                        ownerId,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19,
                        (42594 - java.lang.Long.signum(nanos)).toChar()
                    ) as Class<*>
                    translate = owner.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                    cache[-1514025697] = translate
                }
                ((translate as Method).invoke(null, *arguments) as Char).code
            } catch (error: Throwable) {
                throw error.cause ?: error
            }

            // An odd length leaves one unpaired char at the end, which is only shifted down by
            // key. The rest are handled in pairs.
            val output = CharArray(length)
            val limit: Int
            if (length % 2 != 0) {
                limit = length - 1
                output[limit] = (source!![limit].code - key).toChar()
            } else {
                limit = length
            }

            // The pair loop walks state.index in steps of two up to limit. CipherState carries the
            // current pair and its rows and columns between the reflected helpers.
            if (limit > 1) {
                state.index = 0
                while (state.index < limit) {
                    val index = state.index
                    val first = source!![index]
                    state.firstChar = first
                    val second = source[index + 1]
                    state.secondChar = second
                    // A doubled char has no distinct grid pair, so both copies are shifted down by
                    // key instead.
                    if (first == second) {
                        output[index] = (first.code - key).toChar()
                        output[index + 1] = (second.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methodCache
                        // The reflected helper fills the row and column fields of state for both
                        // chars and returns a column, which is then compared with the second
                        // char's column.
                        val lookupColumn = try {
                            val arguments = arrayOf<Any?>(
                                state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            )
                            var locate = cache[-1089970572]
                            if (locate == null) {
                                val uptime = SystemClock.uptimeMillis()
                                val owner = ReflectionCache.loadClass(
                                    1028 - java.lang.Long.signum(uptime),
                                    ExpandableListView.getPackedPositionType(0L) + 27,
                                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                                ) as Class<*>
                                val nameFirst = (nameSeed and 7).toByte()
                                val nameSecond = (nameFirst - 3).toByte()
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                locate = owner.getMethod(
                                    decodeName(nameFirst, nameSecond, nameSecond.toShort()),
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[-1089970572] = locate
                            }
                            (locate as Method).invoke(null, *arguments) as Int
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }

                        val secondColumn = state.secondColumn
                        // Column match: another reflected helper gives the first output position,
                        // and the second output char is read at the second char's row and column.
                        if (lookupColumn == secondColumn) {
                            val rowTarget = try {
                                val arguments = arrayOf<Any?>(
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                )
                                var locate = cache[40541591]
                                if (locate == null) {
                                    val realtime = SystemClock.elapsedRealtime()
                                    val minVolume = AudioTrack.getMinVolume()
                                    val owner = ReflectionCache.loadClass(
                                        java.lang.Long.signum(realtime) + 312,
                                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 37,
                                        TextUtils.indexOf("", "", 0).toChar()
                                    ) as Class<*>
                                    val nameFirst = (nameSeed and 6).toByte()
                                    val nameSecond = (nameFirst - 2).toByte()
                                    val intType = Int::class.javaPrimitiveType
                                    val objectType = Any::class.java
                                    locate = owner.getMethod(
                                        decodeName(nameFirst, nameSecond, nameSecond.toShort()),
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[40541591] = locate
                                }
                                (locate as Method).invoke(null, *arguments) as Int
                            } catch (error: Throwable) {
                                throw error.cause ?: error
                            }
                            // Grid positions are row * width + column, the same flat indexing the
                            // other two cases use.
                            val next = state.secondRow * width + state.secondColumn
                            val position = state.index
                            output[position] = table!![rowTarget]
                            output[position + 1] = table[next]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column moves back one with wrap. Example, width 5 and
                            // column 0: (0 + 5 - 1) % 5 = 4, the last column.
                            if (firstRow == secondRow) {
                                // Same row: both characters move one column back
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                state.secondColumn = (secondColumn + width - 1) % width
                                val position = state.index
                                output[position] = table!![firstRow * width + state.firstColumn]
                                output[position + 1] = table[secondRow * width + state.secondColumn]
                            } else {
                                // Rectangle: the characters swap their columns
                                val next = secondRow * width + state.firstColumn
                                val position = state.index
                                // Rectangle case: each char keeps its own row and takes the other
                                // char's column.
                                output[position] = table!![firstRow * width + secondColumn]
                                output[position + 1] = table[next]
                            }
                        }
                    }
                    state.index += 2
                }
            }

            // Every output char, paired or not, is XORed with the same constant as the last step.
            for (position in 0 until length) {
                output[position] = (output[position].code xor 0x359a).toChar()
            }
            return String(output)
        }

        /**
         * Decodes the name of a method that is looked up by reflection.
         */
        private fun decodeName(first: Byte, second: Byte, third: Short): String {
            // position walks forward through data, and each next byte is the running value minus
            // the data byte at that position.
            var position = 3 - second * 4
            val data = nameData
            var value = first + 102
            val last = third * 2
            // The result has 1 - 2 * third bytes, so third must be zero or negative; third 0 gives
            // a single byte and returns on the first pass.
            val bytes = ByteArray(1 - last)
            val end = 0 - last
            var index = 0
            // With no data, the start value is offset by position instead; the loop then only ends
            // without reading data when a single byte is needed.
            if (data == null) {
                value += -position
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (index == end) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte straight
                    // to a char in the range 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                value += -data!![position]
            }
        }
    }

}
