/*
 * Turns a list of server-provided Module entries into steps on a FlowConfig.Builder. configure()
 * runs a fixed chain of private add/configure steps, and each step reaches the builder in that
 * order. A step either finds the first module whose configuration is a given ModuleConfiguration
 * subtype and copies its fields into a step builder, or checks that a module is present by name.
 * build() then returns whatever the shared builder produces. The companion object holds static key
 * arrays, set once when it is initialised, that decrypt and decodeName use to produce strings at
 * runtime; addDocumentScan compares one of these strings with the processing type.
 */
package com.telrofen.welcome_sdk.data.flowconfiguration

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.cipher.CipherState
import com.guard.cipher.reflect.ReflectionCache
import com.telrofen.welcome_sdk.CameraFacing
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.Module
import com.telrofen.welcome_sdk.data.remote.beans.ModuleConfiguration
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdInfo
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.lang.reflect.Method

/**
 * Wraps one module list and one FlowConfig.Builder; every step writes into that same builder, so
 * calling configure twice on one instance adds each step twice.
 */
class FlowConfigurator(private val modules: List<Module>, private val configBuilder: FlowConfig.Builder) {

    /**
     * Static state shared by decrypt and decodeName; it is filled by the init block before any
     * companion function can run.
     */
    companion object {
        /**
         * Bytes that decodeName adds to its running value, read from index offset*2+4 onward; they
         * are only read when the decoded name is longer than one byte.
         */
        private var nameKey: ByteArray? = null
        private var nameKeyOffset: Int = 0
        /**
         * Key schedule that decrypt transforms and copies into its working keys; decrypt
         * dereferences it with !!, so it must be set before decrypt runs.
         */
        private var blockKeys: IntArray? = null

        /**
         * Runs initNameKey before initKeys, so both key fields hold values before the first static
         * call reaches decrypt or decodeName.
         */
        init {
            initNameKey()
            initKeys()
        }

        @JvmStatic
        fun initNameKey() {
            nameKey = byteArrayOf()
            nameKeyOffset = 85
        }

        @JvmStatic
        fun initKeys() {
            blockKeys = intArrayOf()
        }

        // Deciphers an encoded string block by block; the round steps are resolved through cached reflective lookups.
        @JvmStatic
        private fun decrypt(data: IntArray, length: Int, out: Array<Any?>) {
            // state carries the left and right halves and the read index between this loop and the
            // reflective calls, which receive the state object itself.
            val state = CipherState()
            // block holds four 16-bit chars, the two 32-bit words of one cipher block.
            val block = CharArray(4)
            // Each input int yields two chars, so the output buffer is twice the input length.
            val chars = CharArray(data.size * 2)
            var keys = blockKeys
            // First pass maps each key through a static one-int method resolved by reflection; its
            // results are used here only for their count, which sizes workKeys.
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in keys.indices) {
                    transformed[index] = try {
                        val methods = ReflectionCache.methods
                        // The Method is cached in ReflectionCache.methods under this integer key,
                        // so the class lookup and name decoding happen only on the first call.
                        var method = methods[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.resolveClass(
                                2271 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                19 - View.resolveSize(0, 0),
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(2, 0, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            methods[-520390477] = method
                        }
                        (method as Method).invoke(null, keys[index]) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException; rethrowing
                        // the cause makes callers see the exception the target method threw.
                        throw e.cause ?: e
                    }
                }
                keys = transformed
            }
            // The !! throws if blockKeys was never set; size comes from the transformed array,
            // which has the same length as blockKeys.
            val size = keys!!.size
            val workKeys = IntArray(size)
            // Second pass repeats the same transform on blockKeys and shares the cached Method
            // under the same key; these values are the ones copied into workKeys.
            var sourceKeys = blockKeys
            if (sourceKeys != null) {
                val transformed = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    transformed[index] = try {
                        val methods = ReflectionCache.methods
                        var method = methods[-520390477]
                        if (method == null) {
                            val type = ReflectionCache.resolveClass(
                                2271 - Color.argb(0, 0, 0, 0),
                                KeyEvent.normalizeMetaState(0) + 19,
                                TextUtils.indexOf("", "").toChar(),
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(2, 0, 0, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            methods[-520390477] = method
                        }
                        (method as Method).invoke(null, sourceKeys[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = transformed
            }
            // workKeys gets its own copy, so the permutations below never touch blockKeys or the
            // transformed array.
            System.arraycopy(sourceKeys!!, 0, workKeys, 0, size)
            state.index = 0
            // Each iteration reads data[index] and data[index + 1], so data must hold an even
            // number of ints. Nothing in this loop body assigns state.index; the reflective call
            // that closes each iteration receives state.
            while (state.index < data.size) {
                val first = data[state.index]
                // Splits each int into its high and low 16 bits. For example, 0x00010002 gives
                // block[0] = 0x0001 and block[1] = 0x0002, and the next line rebuilds left =
                // 0x00010002.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The working keys are permuted before the rounds and again after each block, so
                // every block sees a different key order.
                CipherState.permuteKeys(workKeys)
                // Sixteen Feistel rounds: left is mixed with one key, passed through the round
                // function and a reflective call, and the halves then swap.
                for (round in 0 until 16) {
                    state.left = state.left xor workKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    // The new right half is the int returned by a four-argument static method that
                    // receives the state, the mixed value and the state twice more; it is cached
                    // under its own key.
                    val next = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1371038762]
                        if (method == null) {
                            val type = ReflectionCache.resolveClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 2099,
                                TextUtils.indexOf("", "", 0, 0) + 19,
                                (3383 - KeyEvent.keyCodeFromString("")).toChar(),
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeName(57, 0, 0, name)
                            method = type.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                            )
                            methods[1371038762] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap left by the last round, then mixes in keys 16 and 17, so
                // workKeys must have at least 18 entries.
                val previousLeft = state.left
                state.left = state.right
                state.right = previousLeft
                val right = previousLeft xor workKeys[16]
                state.right = right
                val left = state.left xor workKeys[17]
                state.left = left
                // ushr splits each 32-bit word back into two 16-bit chars without sign extension.
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                CipherState.permuteKeys(workKeys)
                // Four chars are written from index*2, so the two ints read at index fill output
                // positions index*2 to index*2+3.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                // A per-block reflective call receives the state twice; it is resolved once and
                // cached under its own integer key.
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[-581437594]
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = ReflectionCache.resolveClass(
                            Gravity.getAbsoluteGravity(0, 0) + 2118,
                            41 - TextUtils.indexOf("", '0'),
                            (16437 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-581437594] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the result, and String(chars, 0, length) throws
            // if length exceeds data.size * 2.
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        private fun decodeName(seed: Byte, offset: Short, sizeFactor: Short, out: Array<Any?>) {
            // The key is read from offset*2+4 onward, and the first stored byte is seed+65.
            var index = offset * 2 + 4
            val bytes = nameKey
            var value = seed + 65
            // The output length is 1 - sizeFactor*4: a sizeFactor of 0 gives 1 byte, and -1 gives
            // 5 bytes.
            val size = 1 - sizeFactor * 4
            val result = ByteArray(size)
            var position = 0
            if (bytes == null) {
                value += index
                index++
            }
            // Each stored byte is the previous value plus the next key byte, truncated by toByte.
            // With size 1 the loop returns after storing seed+65 and never reads nameKey.
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == size) {
                    // Each byte becomes the char with the same low eight bits
                    out[0] = String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                value += bytes!![index]
                index++
                position = next
            }
        }
    }


    private fun addNfc(): FlowConfigurator {
        // Finds the first module whose configuration is an NfcConfiguration; the second let
        // re-casts it to the typed value. With no such module the builder is left unchanged.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.NfcConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.NfcConfiguration }
            ?.let {
                // The NFC availability flag controls the NFC symbol confirmation screen, and the
                // NFC validation flag controls whether NFC data is processed.
                configBuilder.addNfcScan(
                    NfcScan.Builder()
                        .setShowNfcSymbolConfirmationScreen(it.getNfcAvailability())
                        .setProcessNfcData(it.getNfcValidation())
                        .setShowInitialDataConfirmationScreen(it.getShowInitialDataConfirmationScreen())
                        .build(),
                )
            }
        return this
    }

    private fun addAntifraud(): FlowConfigurator {
        // The contains check stops a second antifraud step, because addCustomWatchlist also calls
        // this method.
        if (hasModule(Modules.ANTIFRAUD) && !configBuilder.contains(Modules.ANTIFRAUD)) {
            configBuilder.addAntifraud()
        }
        return this
    }

    private fun addIdCapture(): FlowConfigurator {
        modules.firstOrNull { it.configuration as? ModuleConfiguration.IdCaptureConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.IdCaptureConfiguration }
            ?.let { idCaptureConfiguration ->
                val idCategory = IdCategory.FIRST
                configBuilder.addID(
                    IdScan.Builder()
                        .setShowIdTutorials(idCaptureConfiguration.getShowTutorial())
                        .setStreamFramesEnabled(idCaptureConfiguration.getEnableIdRecording())
                        .setIdType(ModuleConfiguration.IdCaptureConfiguration.dispatch(arrayOf<Any?>(idCaptureConfiguration), -819727167, 819727167, System.identityHashCode(idCaptureConfiguration)) as IdScan.IdType)
                        .setIdCategory(idCategory)
                        .setAutoCaptureTimeout(idCaptureConfiguration.getAutoCaptureTimeout())
                        .setCaptureAttempts(idCaptureConfiguration.getCaptureAttempts())
                        .build(),
                ).addProcessId(ProcessId.Builder().setIdCategory(idCategory).build())
            }
        return this
    }

    private fun addEkyc(): FlowConfigurator {
        // Copies each EKYC check flag from the first EKYCConfiguration found into the step
        // builder.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.EKYCConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.EKYCConfiguration }
            ?.let {
                configBuilder.addEKYC(
                    EKYC.Builder()
                        .setVerifyName(it.getCheckName())
                        .setVerifyEmail(it.getCheckEmail())
                        .setVerifyAddress(it.getCheckAddress())
                        .setVerifyPhone(it.getCheckPhone())
                        .setVerifyTaxId(it.getCheckTaxId())
                        .setVerifyDateOfBirth(it.getCheckDateOfBirth())
                        .setVerifyNationality(ModuleConfiguration.EKYCConfiguration.dispatch(arrayOf<Any?>(it), 184289680, -184289680, System.identityHashCode(it)) as Boolean)
                        .build(),
                )
            }
        return this
    }

    private fun addAes(): FlowConfigurator {
        // Adds an AES step with the upload and download flags taken from the first
        // AESConfiguration found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.AESConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.AESConfiguration }
            ?.let {
                configBuilder.addAES(
                    AES.Builder()
                        .setUploadDocument(it.getUploadDocument())
                        .setDownloadDocument(it.getDownloadDocument())
                        .build(),
                )
            }
        return this
    }

    private fun addConference(): FlowConfigurator {
        // The conference step is added whenever the CONFERENCE module is present, even when there
        // is no VideoConferenceConfiguration.
        if (hasModule(Modules.CONFERENCE)) {
            modules.firstOrNull { it.configuration as? ModuleConfiguration.VideoConferenceConfiguration != null }
                ?.configuration?.let { it as? ModuleConfiguration.VideoConferenceConfiguration }
                ?.let {
                    // configure runs addCaptcha before this method and that adds captcha when OTP
                    // is present, so conference OTP adds captcha here only when OTP is absent.
                    // This prevents a second captcha step.
                    if (it.getEnableConferenceOtp() && !hasModule(Modules.OTP)) {
                        configBuilder.addCaptcha()
                    }
                }
            configBuilder.addConference()
        }
        return this
    }

    private fun addName(): FlowConfigurator {
        // Adds the name step only when a NAME_CAPTURE module is listed.
        if (hasModule(Modules.NAME_CAPTURE)) {
            configBuilder.addName()
        }
        return this
    }

    private fun addGeolocation(): FlowConfigurator {
        // Adds the geolocation step only when a GEOLOCATION module is listed.
        if (hasModule(Modules.GEOLOCATION)) {
            configBuilder.addGeolocation()
        }
        return this
    }

    private fun addFaceMatch(): FlowConfigurator {
        // Builds one face match for the FIRST ID category, with the match type and animation flag
        // taken from the first FaceMatchConfiguration found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.FaceMatchConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.FaceMatchConfiguration }
            ?.let { faceMatchConfiguration ->
                val faceMatchAnimationEnabled =
                    FaceMatch.Builder()
                            .setShowUserExists(true)
                            .setMatchType(faceMatchConfiguration.getMatchingType())
                            .setFaceMatchAnimationEnabled(faceMatchConfiguration.getEnableFaceMatchAnimation())
                            .setIdCategory(IdCategory.FIRST)
                        // When ID capture requests a second ID, SECOND is added to the same
                        // builder, so this one face match covers both categories. also is used
                        // here only for its side effect.
                        modules.firstOrNull { it.configuration as? ModuleConfiguration.IdCaptureConfiguration != null }
                            ?.configuration?.let { it as? ModuleConfiguration.IdCaptureConfiguration }
                            ?.also {
                                if (it.getSecondId()) faceMatchAnimationEnabled.addIdCategory(IdCategory.SECOND)
                            }
                        configBuilder.addFaceMatch(faceMatchAnimationEnabled.build())
            }
        return this
    }

    private fun addGovernmentValidation(): FlowConfigurator {
        // Adds government validation only when an INE_VALIDATION module is listed.
        if (hasModule(Modules.INE_VALIDATION)) {
            configBuilder.addGovernmentValidation()
        }
        return this
    }

    private fun addVideoSelfie(): FlowConfigurator {
        // Builds a video selfie from the first VideoOnboardingConfiguration found; without one,
        // neither this nor the selfie checks below reach the builder.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.VideoOnboardingConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.VideoOnboardingConfiguration }
            ?.let { videoOnboardingConfiguration ->
                val videoSelfieConfigurationSelfieScan: VideoSelfie.Builder =
                    VideoSelfie.Builder()
                            .setShowTutorials(videoOnboardingConfiguration.getShowTutorials())
                            .setSelfieMode(if (videoOnboardingConfiguration.getUseAsSelfie()) VideoSelfie.SelfieMode.FACE_MATCH else VideoSelfie.SelfieMode.SELFIE_MATCH)
                            .setLivenessEnabled(videoOnboardingConfiguration.getCheckLiveness())
                            .setIdScanEnabled(ModuleConfiguration.VideoOnboardingConfiguration.dispatch(arrayOf<Any?>(videoOnboardingConfiguration), 1511338053, -1511338053, System.identityHashCode(videoOnboardingConfiguration)) as Boolean)
                            .setDocumentScanEnabled(videoOnboardingConfiguration.getCheckDocumentScan())
                            .setRandomQuestionsEnabled(videoOnboardingConfiguration.getCheckVoiceConsent() && videoOnboardingConfiguration.getVoiceConsentQuestions() > 0)
                            .setRandomQuestionsCount(videoOnboardingConfiguration.getVoiceConsentQuestions())
                            .setVoiceConsentEnabled(videoOnboardingConfiguration.getCheckVoiceConsent())
                // If a SelfieConfiguration exists, its eye, lens, mask and brightness checks are
                // copied onto the same video selfie builder before it is built.
                modules.firstOrNull { it.configuration as? ModuleConfiguration.SelfieConfiguration != null }
                    ?.configuration?.let { it as? ModuleConfiguration.SelfieConfiguration }
                    ?.let { selfieConfiguration ->
                        videoSelfieConfigurationSelfieScan
                            .setEyesClosedCheckEnabled(selfieConfiguration.getValidateClosedEyes())
                            .setLensesCheckEnabled(selfieConfiguration.getValidateLenses())
                            .setMaskCheckEnabled(selfieConfiguration.getValidateFaceMask())
                            .setBrightnessCheckEnabled(selfieConfiguration.getValidateBrightness())
                        // Assisted onboarding is only ever switched on here; when the flag is
                        // false the setter is not called.
                        if (selfieConfiguration.getAssistedOnboarding()) {
                            videoSelfieConfigurationSelfieScan.setAssistedOnboardingEnabled()
                        }
                    }
                val videoSelfie: VideoSelfie =
                    videoSelfieConfigurationSelfieScan.build()
                configBuilder.addVideoSelfie(videoSelfie)
            }
        return this
    }

    private fun addCustomWatchlist(): FlowConfigurator {
        // Makes sure antifraud is present before the custom watchlist is added; the guard in
        // addAntifraud stops it from being added twice.
        if (hasModule(Modules.INCODE_WATCHLIST)) {
            this.addAntifraud()
            configBuilder.addCustomWatchlist()
        }
        return this
    }

    private fun addDocumentScan(): FlowConfigurator {
        modules.firstOrNull { it.configuration as? ModuleConfiguration.DocumentCaptureConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.DocumentCaptureConfiguration }
            ?.let {
                // A one-slot array receives the string that decrypt produces.
                val addressType = arrayOfNulls<Any>(1)
                val minVolume = AudioTrack.getMinVolume()
                // The length argument is 13 minus the sign of AudioTrack.getMinVolume(), so it is
                // 12, 13 or 14.
                decrypt(intArrayOf(), 13 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), addressType)
                val documentType =
                    if (it.getProcessingType() == (addressType[0] as String).intern()) DocumentType.ADDRESS_STATEMENT else DocumentType.OTHER_DOCUMENT_1
                val documentScan = DocumentScan.Builder()
                        .setShowTutorials(true)
                        .setDocumentType(documentType)
                        .build()
                configBuilder.addDocumentScan(documentScan)
            }
        return this
    }

    private fun addGlobalWatchlist(): FlowConfigurator {
        // Adds the global watchlist only when a WATCHLIST module is listed.
        if (hasModule(Modules.WATCHLIST)) {
            configBuilder.addGlobalWatchlist()
        }
        return this
    }

    private fun addResults(): FlowConfigurator {
        // Adds the results step only when a SHOW_RESULTS module is listed.
        if (hasModule(Modules.SHOW_RESULTS)) {
            configBuilder.addResults()
        }
        return this
    }

    private fun addMachineLearningConsent(): FlowConfigurator {
        // Adds an ML consent step with the consent type from the first
        // MachineLearningConsentConfiguration found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.MachineLearningConsentConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.MachineLearningConsentConfiguration }
            ?.let {
                configBuilder.addMachineLearningConsent(
                    MachineLearningConsent.Builder()
                        .setConsentType(it.getConsentType())
                        .build()
                )
            }
        return this
    }

    private fun addFaceMatchWithSelfie(): FlowConfigurator {
        // Adds an extra ID-to-selfie face match for the second ID only when a
        // FaceMatchConfiguration exists and ID capture requests a second ID. In that case the
        // builder gets two face match steps, one from addFaceMatch and one from here.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.FaceMatchConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.FaceMatchConfiguration }
            ?.let { faceMatchConfiguration ->
                modules.firstOrNull { it.configuration as? ModuleConfiguration.IdCaptureConfiguration != null }
                    ?.configuration?.let { it as? ModuleConfiguration.IdCaptureConfiguration }
                    ?.let {
                        if (it.getSecondId()) {
                            configBuilder.addFaceMatch(buildFaceMatch(true, FaceMatch.MatchType.ID_SELFIE, faceMatchConfiguration.getEnableFaceMatchAnimation()))
                        }
                    }
            }
        return this
    }

    private fun addEmail(): FlowConfigurator {
        // Adds an email step whose OTP verification flag comes from the first EmailConfiguration
        // found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.EmailConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.EmailConfiguration }
            ?.let {
                configBuilder.addEmail(
                    Email.Builder()
                        .setOtpVerificationEnabled(it.getOtpVerification())
                        .build(),
                )
            }
        return this
    }

    private fun addQRScan(): FlowConfigurator {
        // Adds QR scan only when a QR_SCAN module is listed.
        if (hasModule(Modules.QR_SCAN)) {
            configBuilder.addQRScan()
        }
        return this
    }

    private fun addSignature(): FlowConfigurator {
        // Adds a signature step with default builder settings when a SIGNATURE module is listed.
        if (hasModule(Modules.SIGNATURE)) {
            configBuilder.addSignature(
                Signature.Builder().build()
            )
        }
        return this
    }

    private fun addCaptcha(): FlowConfigurator {
        // Adds captcha when OTP is listed; addConference relies on this running first.
        if (hasModule(Modules.OTP)) {
            configBuilder.addCaptcha()
        }
        return this
    }

    private fun addCurpValidation(): FlowConfigurator {
        // Adds CURP validation only when a CURP_VALIDATION module is listed.
        if (hasModule(Modules.CURP_VALIDATION)) {
            configBuilder.addCurpValidation()
        }
        return this
    }

    /**
     * Returns the shared builder's result and may throw ModuleConfigurationException, so configure
     * should run first.
     */
    @Throws(ModuleConfigurationException::class)
    fun build(): FlowConfig {
        return configBuilder.build()
    }

    private fun addAddress(): FlowConfigurator {
        // Any AddressConfiguration adds an address-statement document scan, whatever its fields.
        // This is separate from addDocumentScan, so both may add a document scan.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.AddressConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.AddressConfiguration }
            ?.let {
                val build = DocumentScan.Builder()
                        .setShowTutorials(true)
                        .setDocumentType(DocumentType.ADDRESS_STATEMENT)
                        .build()
                configBuilder.addDocumentScan(build)
            }
        return this
    }

    /**
     * The liveness mode and brightness threshold come from the InternalConfig passed to configure,
     * not from the module configuration.
     */
    private fun addSelfieScan(livenessDetectionMode: SelfieScan.LivenessDetectionMode, brightnessThreshold: Float): FlowConfigurator {
        modules.firstOrNull { it.configuration as? ModuleConfiguration.SelfieConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.SelfieConfiguration }
            ?.let {
                // Assisted onboarding switches the camera to BACK; otherwise the FRONT camera is
                // used.
                val backCamera = it.getAssistedOnboarding()
                val selfie = SelfieScan.Builder()
                        .setCameraFacing(if (backCamera) CameraFacing.BACK else CameraFacing.FRONT)
                        .setShowTutorials(it.getShowTutorial())
                        .setWaitForTutorials(true)
                        .setMode(SelfieScan.Mode.ENROLL)
                        .setLivenessDetectionMode(livenessDetectionMode)
                        .setBrightnessThreshold(brightnessThreshold)
                        .setEyesClosedCheckEnabled(it.getValidateClosedEyes())
                        .setLensesCheckEnabled(it.getValidateLenses())
                        .setMaskCheckEnabled(it.getValidateFaceMask())
                        .setBrightnessCheckEnabled(it.getValidateBrightness())
                        .setStreamFramesEnabled(it.getEnableFaceRecording())
                        .setAutoCaptureTimeout(it.getAutoCaptureTimeout())
                        .setCaptureAttempts(ModuleConfiguration.SelfieConfiguration.dispatch(arrayOf<Any?>(it), 405422737, -405422737, System.identityHashCode(it)) as Int)
                        .build()
                configBuilder.addSelfieScan(selfie)
            }
        return this
    }

    /**
     * Builds a face match fixed to the SECOND ID category, with the given match type and animation
     * flag.
     */
    private fun buildFaceMatch(showUserExists: Boolean, matchType: FaceMatch.MatchType, animationEnabled: Boolean): FaceMatch {
        return FaceMatch.Builder()
            .setShowUserExists(true)
            .setMatchType(matchType)
            .setIdCategory(IdCategory.SECOND)
            .setFaceMatchAnimationEnabled(animationEnabled)
            .build()
    }

    /**
     * Matches by name, so any module whose name equals the given one counts; an empty list always
     * gives false.
     */
    private fun hasModule(module: Modules): Boolean {
        return modules.any { it.module.name == module.name }
    }

    /**
     * Runs every step in a fixed order; each returns this, and a step with no matching module
     * changes nothing. The order matters: addIdCapture (FIRST) comes before configureIdCapture
     * (SECOND), addFaceMatch before addFaceMatchWithSelfie, addCaptcha before addConference, and
     * addAntifraud before addCustomWatchlist.
     */
    fun configure(internalConfig: IncodeWelcome.InternalConfig): FlowConfigurator {
        addMachineLearningConsent()
            .addPhone()
            .addEmail()
            .addName()
            .addIdCapture()
            .configureIdInfo()
            .configureIdCapture()
            .addNfc()
            .addQRScan()
            .addCurpValidation()
            .addAddress()
            .addDocumentScan()
            .addGeolocation()
            .addSelfieScan(internalConfig.getLivenessDetectionMode(), internalConfig.getBrightnessThreshold())
            .addFaceMatch()
            .addFaceMatchWithSelfie()
            .addGovernmentValidation()
            .configureUserConsent()
            .configureEkyb()
            .addEkyc()
            .addSignature()
            .addVideoSelfie()
            .addCaptcha()
            .addAes()
            .addConference()
            .addAntifraud()
            .addCustomWatchlist()
            .addGlobalWatchlist()
            .addResults()
        // Returns this so the caller can chain build().
        return this
    }

    private fun addPhone(): FlowConfigurator {
        // Phone setup is delegated to configurePhone.
        return configurePhone()
    }

    private fun configureUserConsent(): FlowConfigurator {
        // Adds a user consent step with the title and text from the first UserConsentConfiguration
        // found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.UserConsentConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.UserConsentConfiguration }
            ?.let {
                val userConsentConfiguration = UserConsent.Builder().setTitle(it.getTitle())
                        .setContent(it.getText()).build()
                configBuilder.addUserConsent(userConsentConfiguration)
            }
        return this
    }

    private fun configureIdCapture(): FlowConfigurator {
        modules.firstOrNull { it.configuration as? ModuleConfiguration.IdCaptureConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.IdCaptureConfiguration }
            ?.let { idCaptureConfiguration ->
                if (idCaptureConfiguration.getSecondId()) {
                    val idCategory = IdCategory.SECOND
                    configBuilder.addID(
                        IdScan.Builder()
                            .setShowIdTutorials(idCaptureConfiguration.getShowTutorial())
                            .setStreamFramesEnabled(idCaptureConfiguration.getEnableIdRecording())
                            .setIdType(ModuleConfiguration.IdCaptureConfiguration.dispatch(arrayOf<Any?>(idCaptureConfiguration), -819727167, 819727167, System.identityHashCode(idCaptureConfiguration)) as IdScan.IdType)
                            .setIdCategory(idCategory)
                            .build(),
                    ).addProcessId(ProcessId.Builder().setIdCategory(idCategory).build())
                }
            }
        return this
    }

    private fun configurePhone(): FlowConfigurator {
        // Adds a phone step with the OTP flag from the first PhoneConfiguration found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.PhoneConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.PhoneConfiguration }
            ?.let {
                configBuilder.addPhone(
                    Phone.Builder()
                        .setOtpVerificationEnabled(it.getOtpVerification())
                        .setDefaultRegionPrefix(-1)
                        .build()
                )
            }
        return this
    }

    private fun configureEkyb(): FlowConfigurator {
        // Copies the business name, address and tax ID flags from the first EKYBConfiguration
        // found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.EKYBConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.EKYBConfiguration }
            ?.let {
                configBuilder.addEKYB(
                    EKYB.Builder()
                        .setShowBusinessName(it.getCheckBusinessName())
                        .setShowAddress(it.getCheckAddress())
                        .setShowTaxId(it.getCheckTaxId())
                        .build(),
                )
            }
        return this
    }

    private fun configureIdInfo(): FlowConfigurator {
        // Adds an ID info step whose OCR editability comes from the first IdInfoConfiguration
        // found.
        modules.firstOrNull { it.configuration as? ModuleConfiguration.IdInfoConfiguration != null }
            ?.configuration?.let { it as? ModuleConfiguration.IdInfoConfiguration }
            ?.let {
                configBuilder.addIdInfo(
                    IdInfo.Builder()
                        .setEditableOcr(it.getEditableOcr())
                        .build(),
                )
            }
        return this
    }
}
