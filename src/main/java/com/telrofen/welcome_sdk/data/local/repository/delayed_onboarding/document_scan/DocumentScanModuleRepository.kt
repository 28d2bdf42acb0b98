/*
 * Persists the document-scan step of a delayed onboarding flow through DAOs on
 * DelayedOnboardingDatabase. A scan row is created empty and linked to its flow by a
 * FlowModulesEntity. It is later filled with the captured file and marked complete, and finally
 * paired with a DocumentScanResultEntity built from the server response, after which the scan row
 * is flagged as synced. For address statements and medical documents the response is flattened
 * into string maps whose keys are produced at runtime by the companion's decodeChars and
 * decodeBlocks helpers. Those helpers share companion state and resolve their per-step transforms
 * reflectively, caching each Method in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.guard.runtime.BlockCipherState
import com.guard.runtime.CharShiftState
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseDocumentScan
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

import io.reactivex.Completable
import io.reactivex.Maybe

import io.reactivex.Single
import java.io.File
import java.lang.reflect.Method

import javax.inject.Inject

/**
 * Holds only the injected database; everything else it uses lives in the companion object and is
 * shared by all instances and calls.
 */
class DocumentScanModuleRepository @Inject internal constructor(
    internal val db: DelayedOnboardingDatabase,
) {

    /**
     * Resolves a module type name through moduleTypeDao; Maybe.toSingle() turns an empty lookup
     * into a NoSuchElementException error, so callers fail instead of linking an empty name.
     */
    private fun moduleTypeSingle(moduleTypeName: String): Single<String> =
        db.moduleTypeDao()
            .getModuleTypeName(moduleTypeName)
            .toSingle()

    /**
     * Zips three sources: the generated id of the inserted scan row, the module type name for the
     * document-scan table and the resolved flow config id. It then writes one FlowModulesEntity
     * tying them together at moduleOrderNumber. The zip emits only when all three succeed; an
     * error from any of them fails the Completable and no flow module row is written. The row is
     * built with id 0L, and the id used for the link is the one the insert emits.
     */
    fun createEmptyDocumentScanEntry(flowConfigId: Long, moduleOrderNumber: Int): Completable =
        Single.zip(
            db.documentScanDao().insertDocumentScan(
                DocumentScanEntity(0L, null, null, null, false, false)
            ),
            moduleTypeSingle(ModuleTypeTables.DOCUMENT_SCAN.tableName),
            db.delayedOnboardingDao()
                .getFlowConfigId(flowConfigId)
        ) { documentScanId, moduleTypeName, flowId ->
            Triple(documentScanId, moduleTypeName, flowId)
        }
            .flatMapCompletable { (documentScanId, moduleTypeName, flowId) ->
                setFlowModules(
                    FlowModulesEntity(
                        flowModuleId = 0L,
                        flowConfigId = flowId,
                        moduleType = moduleTypeName,
                        id = documentScanId,
                        moduleIndex = moduleOrderNumber,
                    )
                )
            }

    /**
     * Walks from flow config id to document-scan module id to scan row, then saves a copy with the
     * token, the type name, the file's absolute path and the completed flag set. It relies on
     * createEmptyDocumentScanEntry having linked a scan row to this flow first. If either Maybe
     * lookup is empty, the chain completes without updating anything.
     */
    fun markDocumentScanCompleted(
        flowConfigId: Long,
        file: File,
        type: DocumentType,
        token: String
    ): Completable =
        with(db) {
            // flatMapMaybe switches from the Single config lookup to a Maybe, so a missing module
            // link ends the chain empty rather than with an error.
            delayedOnboardingDao().getFlowConfigId(flowConfigId)
                .flatMapMaybe { flowConfig ->
                    flowModulesDao()
                        .getModuleIdByConfigId(flowConfig, ModuleTypeTables.DOCUMENT_SCAN.tableName)
                }
                .flatMap { moduleId ->
                    documentScanDao()
                        .getDocumentScanById(moduleId)
                }
                .flatMapCompletable { documentScan ->
                    documentScanDao().update(
                        documentScan.copy(
                            hashKeyPresetValue = token,
                            documentType = type.name,
                            documentPath = file.absolutePath,
                            isCompleted = true,
                        )
                    )
                }
        }

    /**
     * Pass-through to the DAO; an id with no row gives an empty Maybe.
     */
    fun getDocumentScanById(id: Long): Maybe<DocumentScanEntity> =
        db.documentScanDao()
            .getDocumentScanById(id)

    /**
     * The result entity, including its decoded maps, is built when this method is called, not on
     * subscription. A ClassCastException from a mismatched payload or an exception from the key
     * decoders is therefore thrown directly by the call rather than delivered through the
     * Completable. It then inserts the entity and flags the scan row as synced.
     */
    fun saveDocumentScanResult(
        flowConfigId: Long,
        documentType: DocumentType?,
        response: WrappedResponseDocumentScan,
    ): Completable {
        // A response with no result uses the shorter DocumentScanResultEntity constructor,
        // carrying only the flow id, the type name and the error message; a null error or message
        // falls back to an empty string.
        val entity = if (response.result != null) {
            val (successDocumentScan, data) = response.result
            var ocrData: Map<String, String> = mapOf()
            var extendedData: Map<String, String> = mapOf()
            // An unsuccessful classification records the error class's simple name as errorCode
            // and leaves both maps empty. A successful one records an empty errorCode and fills
            // the maps according to the document type.
            val errorCode = if (!successDocumentScan.isSuccess) {
                ScanClassificationError::class.simpleName
            } else {
                // Only ADDRESS_STATEMENT and MEDICAL_DOC yield data; any other type, including a
                // null documentType, stores an empty OCR map.
                when (documentType) {
                    DocumentType.ADDRESS_STATEMENT -> {
                        // The payload is cast to the class matching documentType, so a payload of
                        // another class throws ClassCastException here.
                        val ocrResponse = data as ResponseOCRData
                        extendedData = extendedOcrMap(ocrResponse)
                        ocrData = ocrMapViaDispatch(ocrResponse)
                    }
                    DocumentType.MEDICAL_DOC -> ocrData = medicalDocMap(data as ResponseMedicalDoc)
                    else -> ocrData = mapOf()
                }
                ""
            }

            // The success flag is copied from the response itself rather than inferred from
            // errorCode.
            DocumentScanResultEntity(
                0L,
                flowConfigId,
                successDocumentScan.isSuccess,
                documentType?.name,
                ocrData,
                extendedData,
                errorCode
            )

        } else
            DocumentScanResultEntity(
                flowConfigId,
                documentType?.name,
                response.error?.message ?: ""
            )

        // The value emitted by the insert is ignored; only its success gates the sync update, so a
        // failed insert leaves the scan row unsynced.
        return db.documentScanResultDao().insertDocumentScanResult(entity)
            .flatMapCompletable {
                // Looks the scan row up by the flowConfigId value and saves a copy with isSynced
                // set; an empty lookup completes without an update.
                db.documentScanDao()
                    .getDocumentScanById(flowConfigId)
                    .flatMapCompletable { documentScanEntity ->
                        db.documentScanDao().update(
                            documentScanEntity.copy(
                                isSynced = true
                            )
                        )
                    }
            }
    }

    /**
     * Wraps the payload in an array for ocrFieldsFromArray and casts the Any result back. The cast
     * is unchecked, so a wrong element type would only surface when an entry is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ocrMapViaDispatch(data: ResponseOCRData): Map<String, String> =
        ocrFieldsFromArray(arrayOf<Any>(data)) as Map<String, String>

    /**
     * Copies the optional extended OCR JSON entries into a string map, converting each value with
     * toString and each null value to an empty string; a null map gives an empty result.
     */
    private fun extendedOcrMap(data: ResponseOCRData): Map<String, String> =
        data.extendedOcrJsonData?.entries
            ?.associate { (key, value) ->
                val response = value?.toString() ?: ""
                key to response
            }
            ?: mapOf()

    // The map keys are encoded and only decoded at runtime.
    private fun medicalDocMap(data: ResponseMedicalDoc): Map<String, String> {
        // Every key follows the same pattern: a one-slot array receives the decoder's output, the
        // slot is cast to String and interned, and the pair is built with the matching field of
        // data. The integer arguments are computed from Android framework calls at runtime. The
        // decoders throw rather than return a failure value, so one bad key aborts the whole map.
        val rawDataKey = arrayOfNulls<Any>(1)
        decodeChars(
            MotionEvent.axisFromString("") + 3,
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 8,
            Color.argb(0, 0, 0, 0) + 164,
            true, "", rawDataKey
        )
        // intern() returns the canonical String instance for the text, so equal keys produced by
        // separate decoder calls share one object.
        val rawDataPair = (rawDataKey[0] as String).intern() to data.rawData

        val memberKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 6 - View.MeasureSpec.makeMeasureSpec(0, 0), memberKey)
        val memberPair = (memberKey[0] as String).intern() to data.member

        val memberIdKey = arrayOfNulls<Any>(1)
        val pointLength = PointF.length(0.0f, 0.0f)
        decodeBlocks(
            intArrayOf(),
            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 8,
            memberIdKey
        )
        val memberIdPair = (memberIdKey[0] as String).intern() to data.memberId

        val providerKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 8 - View.combineMeasuredStates(0, 0), providerKey)
        val providerPair = (providerKey[0] as String).intern() to data.provider

        val copayErKey = arrayOfNulls<Any>(1)
        decodeChars(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 5,
            7 - View.MeasureSpec.getMode(0),
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 166,
            false, "", copayErKey
        )
        val copayErPair = (copayErKey[0] as String).intern() to data.copayEr

        val copayOvKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 7, copayOvKey)
        val copayOvPair = (copayOvKey[0] as String).intern() to data.copayOv

        val rxBinKey = arrayOfNulls<Any>(1)
        val complexToFloat = TypedValue.complexToFloat(0)
        decodeChars(
            -ImageFormat.getBitsPerPixel(0),
            5 - (ViewConfiguration.getPressedStateDuration() shr 16),
            166 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
            false, "", rxBinKey
        )
        val rxBinPair = (rxBinKey[0] as String).intern() to data.rxBin

        val rxPcnKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 5 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), rxPcnKey)
        // mapOf preserves insertion order and, when two pairs share a key, keeps the later value,
        // so the map has one entry per distinct decoded key.
        return mapOf(
            rawDataPair,
            memberPair,
            memberIdPair,
            providerPair,
            copayErPair,
            copayOvPair,
            rxBinPair,
            (rxPcnKey[0] as String).intern() to data.rxPcn
        )
    }

    // The map keys are encoded and only decoded at runtime.
    private fun ocrFieldsFromArray(args: Array<Any>): Any {
        // Only args[0] is read, and it must be a ResponseOCRData or the cast throws. The map is
        // returned as Any and cast back by ocrMapViaDispatch.
        val data = args[0] as ResponseOCRData

        val birthDateKey = arrayOfNulls<Any>(1)
        decodeChars(
            KeyEvent.keyCodeFromString("") + 7,
            9 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            (ViewConfiguration.getWindowTouchSlop() shr 8) + 165,
            true, "", birthDateKey
        )
        val birthDatePair = (birthDateKey[0] as String).intern() to data.birthDate

        val fullNameKey = arrayOfNulls<Any>(1)
        decodeChars(
            5 - Process.getGidForName(""),
            -16777208 - Color.rgb(0, 0, 0),
            165 - TextUtils.indexOf("", ""),
            true, "", fullNameKey
        )
        val fullNamePair = (fullNameKey[0] as String).intern() to data.fullName

        val firstNameKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), AndroidCharacter.getMirror('0').code - 39, firstNameKey)
        val firstNamePair = (firstNameKey[0] as String).intern() to data.firstName

        val middleNameKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), AndroidCharacter.getMirror('0').code - 38, middleNameKey)
        val middleNamePair = (middleNameKey[0] as String).intern() to data.middleName

        val lastNameKey = arrayOfNulls<Any>(1)
        decodeChars(
            2 - View.resolveSizeAndState(0, 0, 0),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 8,
            164 - TextUtils.lastIndexOf("", '0'),
            true, "", lastNameKey
        )
        val lastNamePair = (lastNameKey[0] as String).intern() to data.lastName

        val addressKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 6 - MotionEvent.axisFromString(""), addressKey)
        val addressPair = (addressKey[0] as String).intern() to data.address

        val genderKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 6 - (KeyEvent.getMaxKeyCode() shr 16), genderKey)
        val genderPair = (genderKey[0] as String).intern() to data.gender

        val registrationDateKey = arrayOfNulls<Any>(1)
        decodeChars(
            TextUtils.getOffsetBefore("", 0) + 4,
            16 - View.combineMeasuredStates(0, 0),
            168 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            false, "", registrationDateKey
        )
        // The date and flag values go through toString() because the map holds only strings,
        // unlike the text fields that are paired directly.
        val registrationDatePair =
            (registrationDateKey[0] as String).intern() to data.registrationDate.toString()

        val issueDateKey = arrayOfNulls<Any>(1)
        decodeChars(
            6 - Color.alpha(0),
            9 - KeyEvent.normalizeMetaState(0),
            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 166,
            false, "", issueDateKey
        )
        val issueDatePair = (issueDateKey[0] as String).intern() to data.issueDate.toString()

        val expirationDateKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), KeyEvent.normalizeMetaState(0) + 14, expirationDateKey)
        val expirationDatePair =
            (expirationDateKey[0] as String).intern() to data.expirationDate.toString()

        val claveDeElectorKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 14 - Color.alpha(0), claveDeElectorKey)
        val claveDeElectorPair = (claveDeElectorKey[0] as String).intern() to data.claveDeElector

        val curpKey = arrayOfNulls<Any>(1)
        decodeChars(
            TextUtils.getOffsetBefore("", 0) + 2,
            TextUtils.lastIndexOf("", '0', 0, 0) + 5,
            View.resolveSize(0, 0) + 173,
            false, "", curpKey
        )
        val curpPair = (curpKey[0] as String).intern() to data.curp

        val numeroEmisionCredencialKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), ImageFormat.getBitsPerPixel(0) + 24, numeroEmisionCredencialKey)
        val numeroEmisionCredencialPair =
            (numeroEmisionCredencialKey[0] as String).intern() to data.numeroEmisionCredencial

        val cicKey = arrayOfNulls<Any>(1)
        decodeChars(
            3 - KeyEvent.normalizeMetaState(0),
            3 - Color.red(0),
            Color.blue(0) + 164,
            false, "", cicKey
        )
        val cicPair = (cicKey[0] as String).intern() to data.cic

        val ocrKey = arrayOfNulls<Any>(1)
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // Unlike the other decodeBlocks calls here, this one supplies one pair of ints, which
        // decodeBlocks deciphers as a single 64-bit block of four chars.
        decodeBlocks(intArrayOf(737575462, -1386481526), 4 - elapsedCpuTime.compareTo(0L), ocrKey)
        val ocrPair = (ocrKey[0] as String).intern() to data.ocr

        val notExtractedKey = arrayOfNulls<Any>(1)
        decodeChars(
            8 - View.resolveSizeAndState(0, 0, 0),
            12 - KeyEvent.normalizeMetaState(0),
            (KeyEvent.getMaxKeyCode() shr 16) + 168,
            true, "", notExtractedKey
        )
        val notExtractedPair = (notExtractedKey[0] as String).intern() to data.notExtracted.toString()

        val issuingCountryKey = arrayOfNulls<Any>(1)
        decodeChars(
            4 - KeyEvent.getModifierMetaStateMask().toByte(),
            (ViewConfiguration.getPressedStateDuration() shr 16) + 14,
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 172,
            false, "", issuingCountryKey
        )
        val issuingCountryPair = (issuingCountryKey[0] as String).intern() to data.issuingCountry

        val streetKey = arrayOfNulls<Any>(1)
        decodeChars(
            1 - (ViewConfiguration.getTapTimeout() shr 16),
            TextUtils.indexOf("", "", 0, 0) + 6,
            173 - (Process.myPid() shr 22),
            false, "", streetKey
        )
        val streetPair = (streetKey[0] as String).intern() to data.addressFields.street

        val colonyKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 7 - SystemClock.elapsedRealtime().compareTo(0L), colonyKey)
        val colonyPair = (colonyKey[0] as String).intern() to data.addressFields.colony

        val postalCodeKey = arrayOfNulls<Any>(1)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val maxVolume = AudioTrack.getMaxVolume()
        decodeChars(
            1 - TextUtils.indexOf("", '0', 0, 0),
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 9,
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 165,
            true, "", postalCodeKey
        )
        val postalCodePair = (postalCodeKey[0] as String).intern() to data.addressFields.postalCode

        val addressFieldsKey = arrayOfNulls<Any>(1)
        decodeChars(
            MotionEvent.axisFromString("") + 5,
            4 - View.combineMeasuredStates(0, 0),
            173 - Color.green(0),
            false, "", addressFieldsKey
        )
        val addressFieldsName = (addressFieldsKey[0] as String).intern()
        val addressFields = data.addressFields
        // The whole addressFields object is turned into one string by the static
        // ResponseAddressFields.dispatch. It receives the object wrapped in an array, two fixed
        // ints and the object's identity hash code. The result is cast to String, so any other
        // return type throws ClassCastException.
        val addressFieldsPair = addressFieldsName to ResponseOCRData.ResponseAddressFields.dispatch(
            arrayOf<Any?>(addressFields),
            791253342,
            -791253342,
            System.identityHashCode(addressFields)
        ) as String

        val stateKey = arrayOfNulls<Any>(1)
        decodeBlocks(
            intArrayOf(),
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 6,
            stateKey
        )
        val statePair = (stateKey[0] as String).intern() to data.addressFields.state

        val statementStreetKey = arrayOfNulls<Any>(1)
        decodeBlocks(
            intArrayOf(),
            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 18,
            statementStreetKey
        )
        val statementStreetPair =
            (statementStreetKey[0] as String).intern() to data.addressFieldsFromStatement.street

        val statementColonyKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), MotionEvent.axisFromString("") + 20, statementColonyKey)
        val statementColonyPair =
            (statementColonyKey[0] as String).intern() to data.addressFieldsFromStatement.colony

        val statementPostalCodeKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), SystemClock.uptimeMillis().compareTo(0L) + 22, statementPostalCodeKey)
        val statementPostalCodePair =
            (statementPostalCodeKey[0] as String).intern() to data.addressFieldsFromStatement.postalCode

        val statementFieldsKey = arrayOfNulls<Any>(1)
        decodeChars(
            MotionEvent.axisFromString("") + 10,
            (ViewConfiguration.getTapTimeout() shr 16) + 17,
            (Process.myPid() shr 22) + 168,
            true, "", statementFieldsKey
        )
        val statementFieldsName = (statementFieldsKey[0] as String).intern()
        val addressFieldsFromStatement = data.addressFieldsFromStatement
        // Same conversion as for addressFields, applied to the fields taken from the statement.
        val statementFieldsPair = statementFieldsName to ResponseOCRData.ResponseAddressFields.dispatch(
            arrayOf<Any?>(addressFieldsFromStatement),
            791253342,
            -791253342,
            System.identityHashCode(addressFieldsFromStatement)
        ) as String

        val statementStateKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 18 - (ViewConfiguration.getEdgeSlop() shr 16), statementStateKey)
        // The pairs are listed in a fixed order: identity fields, then address fields, then
        // statement fields. mapOf keeps that order for anyone iterating the result.
        return mapOf(
            birthDatePair,
            fullNamePair,
            firstNamePair,
            middleNamePair,
            lastNamePair,
            addressPair,
            genderPair,
            registrationDatePair,
            issueDatePair,
            expirationDatePair,
            claveDeElectorPair,
            curpPair,
            numeroEmisionCredencialPair,
            cicPair,
            ocrPair,
            notExtractedPair,
            issuingCountryPair,
            streetPair,
            colonyPair,
            postalCodePair,
            addressFieldsPair,
            statePair,
            statementStreetPair,
            statementColonyPair,
            statementPostalCodePair,
            statementFieldsPair,
            (statementStateKey[0] as String).intern() to data.addressFieldsFromStatement.state
        )
    }

    /**
     * The only write path for flow module links in this class, used by
     * createEmptyDocumentScanEntry.
     */
    private fun setFlowModules(flowModules: FlowModulesEntity): Completable =
        db.flowModulesDao()
            .setFlowModules(flowModules)

    /**
     * The state below is process-wide and read on every decoder call; it is shared by all
     * instances of the repository.
     */
    companion object {

        // Byte table walked by decodeName. When it is null, decodeName takes its null branch when
        // computing the first value.
        private var decodeBytes: ByteArray? = null
        // Combined with a small constant via or, then narrowed to a byte, to form decodeName's
        // start argument inside decodeBlocks.
        private var decodeSeed = 0
        // Passed as the second argument to the per-char reflected transform in decodeChars.
        private var charKey = 810812738
        // Masked key table for decodeBlocks; each entry is unmasked through a reflected int-to-int
        // method before use. After unmasking it needs at least 18 entries, since the rounds read
        // keys[0] to keys[15] and the final step reads keys[16] and keys[17].
        private var keyTable: IntArray? = intArrayOf()

        // Runs once when the companion is initialised, so the table and seed are set before any
        // decoder can run.
        init {
            initDecodeTable()
        }

        // Public and @JvmStatic, so it can be called again; each call replaces decodeBytes with a
        // fresh empty array and sets decodeSeed to the same value.
        @JvmStatic
        fun initDecodeTable() {
            decodeBytes = byteArrayOf()
            decodeSeed = 48
        }

        // Decodes a string by shifting each char, transforming it through a runtime-resolved
        // method, then optionally rotating and reversing the result.
        private fun decodeChars(
            shift: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            source: String?,
            out: Array<Any?>
        ) {
            // source must hold at least length chars: chars!! throws NullPointerException for a
            // null source, and indexing past its end throws.
            val chars = source?.toCharArray()
            val state = CharShiftState()
            var result = CharArray(length)
            state.index = 0
            // This loop never increments state.index itself. Progress depends on the second
            // reflected call, which receives state; if that call left the index unchanged, the
            // loop would not end.
            while (state.index < length) {
                val index = state.index
                state.current = chars!![index]
                // Adds offset to the char code. toChar keeps only the low 16 bits, so for example
                // offset 3 on code 65535 wraps to 2.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val key = charKey
                val transformed = try {
                    val cache = ReflectionCache.methodCache
                    // Each reflected Method is looked up once per fixed cache key. On a miss, the
                    // class is loaded by numeric descriptor, the method name is built with
                    // decodeName and the Method is stored back; later calls reuse it.
                    var method = cache[-1785762112]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            1107 - Gravity.getAbsoluteGravity(0, 0),
                            19 - KeyEvent.normalizeMetaState(0),
                            (41993 - TextUtils.indexOf("", "")).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(23, 0, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-1785762112] = method
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions in InvocationTargetException; rethrowing
                    // the cause surfaces the transform's own exception, or the original throwable
                    // when it has no cause.
                    throw e.cause ?: e
                }
                // The transformed char overwrites the shifted one written just above.
                result[index] = transformed
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1166800298]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.blue(0) + 2290,
                            31 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (39642 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(22, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1166800298] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift. With length 5, result abcde and shift 2, the first two chars
            // go to the end and the rest move to the front, giving cdeab. A shift of zero or less
            // skips this, and a shift larger than length makes arraycopy throw.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal runs after rotation, and the two do not commute: abcde with shift 2 and
            // reverse set gives baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    // Fills reversed from the end of result. The reflected call uses the same
                    // cache slot as the forward loop, so once that loop has run the class-loading
                    // branch here is skipped.
                    reversed[index] = result[length - index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1166800298]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = ReflectionCache.loadClass(
                                ImageFormat.getBitsPerPixel(0) + 2291,
                                32 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                (39642 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(22, 0, 0, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[-1166800298] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // The output goes into out[0] rather than being returned; callers read and cast that
            // slot.
            out[0] = String(result)
        }

        // Decodes a string from pairs of ints with a 16-round block cipher whose key table is
        // unmasked at runtime.
        private fun decodeBlocks(words: IntArray, length: Int, out: Array<Any?>) {
            // result holds two chars per input int, so four chars per pair. Each pair is
            // deciphered as one 64-bit block split into 32-bit left and right halves.
            val state = BlockCipherState()
            val block = CharArray(4)
            val result = CharArray(words.size * 2)
            var table = keyTable
            // keyTable is unmasked element by element into a fresh array through a reflected
            // int-to-int method. keyTable itself is left unchanged, so every call repeats this
            // work.
            if (table != null) {
                val unmasked = IntArray(table.size)
                var i = 0
                while (i < table.size) {
                    val masked = table[i]
                    unmasked[i] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                -16774945 - Color.rgb(0, 0, 0),
                                TextUtils.getCapsMode("", 0, 0) + 19,
                                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName((decodeSeed or 7).toByte().toInt(), 0, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, masked) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    i++
                }
                table = unmasked
            }
            // keyLength is taken from the unmasked table; a null keyTable makes table!! throw.
            val keyLength = table!!.size
            val keys = IntArray(keyLength)
            // The same unmasking runs a second time, and its output is what actually fills keys;
            // table above only supplies the length.
            var source = keyTable
            if (source != null) {
                val unmasked = IntArray(source.size)
                var i = 0
                while (i < source.size) {
                    val masked = source[i]
                    unmasked[i] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-520390477]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = ReflectionCache.loadClass(
                                2272 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                (ViewConfiguration.getTouchSlop() shr 8) + 19,
                                (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName((decodeSeed or 7).toByte().toInt(), 0, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-520390477] = method
                        }
                        (method as Method).invoke(null, masked) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    i++
                }
                source = unmasked
            }
            // keys is a private copy, so the in-place reverseKeys calls below never modify
            // keyTable.
            System.arraycopy(source, 0, keys, 0, keyLength)
            state.index = 0
            // Reads words[index] and words[index + 1], so words must have an even size. As in
            // decodeChars, state.index is not incremented in this body, and progress depends on
            // the reflected call at its end, which receives state.
            while (state.index < words.size) {
                val index = state.index
                val first = words[index]
                // Each int is split into a high and a low 16-bit char, for example 0x00010002
                // becomes chars 1 and 2.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (words[index + 1] shr 16).toChar()
                block[3] = words[index + 1].toChar()
                // Rebuilding the halves from those chars reproduces the original ints exactly,
                // because each char holds 16 unsigned bits.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Keys are reversed before the rounds and reversed back afterwards, so the rounds
                // consume the schedule in reverse order and the array is restored for the next
                // block.
                BlockCipherState.reverseKeys(keys)
                // Each round XORs left with keys[round] and passes it through roundFunction. The
                // reflected call combines that output with state to produce the new right half,
                // while the old right half becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[1371038762]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                2100 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                                19 - TextUtils.indexOf("", ""),
                                (KeyEvent.getModifierMetaStateMask().toByte() + 3384).toChar()
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(0, 0, 0, name)
                            method = type.getMethod(
                                name[0] as String,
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
                    state.right = next
                }
                // After the rounds the last swap is undone and both halves are XORed with the
                // extra keys: the new right is the old left XOR keys[16], and the new left is the
                // old right XOR keys[17].
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                // ushr splits the halves into unsigned 16-bit chars for output.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.reverseKeys(keys)
                val position = state.index
                // Writes four chars starting at position * 2. If index steps through pair starts
                // 0, 2, 4, consecutive blocks land at 0..3, 4..7 and 8..11, matching the result
                // size of two chars per int.
                result[position * 2] = block[0]
                result[position * 2 + 1] = block[1]
                result[position * 2 + 2] = block[2]
                result[position * 2 + 3] = block[3]
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-581437594]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6) + 2118,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 42,
                            (View.MeasureSpec.getSize(0) + 16438).toChar()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName((decodeSeed or 9).toByte().toInt(), 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-581437594] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the string; any chars beyond length are dropped.
            out[0] = String(result, 0, length)
        }

        // Decodes a method name from the byte table by running differences.
        private fun decodeName(start: Int, offset: Int, count: Int, out: Array<Any?>) {
            // Builds count * 4 + 1 bytes. The first is 122 - start, adjusted when decodeBytes is
            // null; each later byte is the previous value minus the next table byte, read from
            // index 4 - offset * 2 onwards. For example, count 1, start 2 and table bytes 3, 1, 2,
            // 5 give 120, 117, 116, 114, 109. Every call in this class passes count 0.
            var index = 4 - offset * 2
            val last = count * 4
            val bytes = decodeBytes
            var value = 122 - start
            val result = ByteArray(last + 1)
            var position = 0
            // With no table, the first value is negated and offset by index, and index moves past
            // that slot.
            if (bytes == null) {
                value = -value + index
                index++
            }
            while (true) {
                result[position] = value.toByte()
                // The check comes after the write, so the loop stops after exactly last + 1 bytes;
                // count 0 yields a one-char name without reading the table.
                if (position == last) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                // Values wrap to a byte when stored and are widened with and 0xff when converted,
                // so every char code stays within 0..255.
                val next = bytes!![index]
                position++
                index++
                value = -next + value
            }
        }
    }
}
