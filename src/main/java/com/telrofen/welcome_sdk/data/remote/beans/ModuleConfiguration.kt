/*
 * Parses per-module settings from a JSONObject into one variant of a sealed hierarchy, and exposes
 * those settings through getters. fromModuleKey chooses the variant from a Modules value and reads
 * each field positionally; every key name it passes to optBoolean, optInt or optString is built at
 * runtime by decryptString. decryptString relies on decodeTable, decodeSeed, key and encodedBytes,
 * which the outer companion's init sets up, with initKeys running before the table is filled. Most
 * variants keep their own companion pair of guardCounter and guardState. Their getters read and
 * rewrite that pair, and throw when a derived step has a particular parity, so getters of one
 * class affect each other through the shared pair. Three getters, getCaptureAttempts,
 * getCheckNationality and getCheckIdScan, go through a static dispatch function instead of reading
 * the field directly.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.extensions.mapJsonObjects
import com.telrofen.welcome_sdk.commons.extensions.readJsonArray
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.obfuscator.runtime.DecodeState
import com.obfuscator.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * Every variant is nested in this sealed class, so a when over ModuleConfiguration can cover them
 * all. fromModuleKey builds the variants from JSON, except IdConfiguration and EmptyConfiguration,
 * which are field-less singletons returned as they are.
 */
sealed class ModuleConfiguration {

    /**
     * Carries no settings; fromModuleKey returns this same instance for Modules.ID without reading
     * the JSON object.
     */
    object IdConfiguration : ModuleConfiguration() {
        /**
         * This counter pair is private to the object, and only the init block below touches it.
         */
        private var guardState = 0
        private var guardCounter = 1

        /**
         * Runs once, on first access to the object: step is 0 + 49 = 49, so guardCounter becomes
         * 49, and because 49 is odd the init completes.
         */
        init {
            val step = guardState + 49
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * The thirteen parameters line up, in order, with the thirteen positional reads in the SELFIE
     * branch of fromModuleKey; reordering either side silently swaps settings. showPreview,
     * livenessEnabled, validateHeadCover and allowManualReview have no getter in this class.
     */
    class SelfieConfiguration(
        private val showTutorial: Boolean,
        private val showPreview: Boolean,
        private val assistedOnboarding: Boolean,
        private val enableFaceRecording: Boolean,
        private val autoCaptureTimeout: Int,
        private val captureAttempts: Int,
        private val livenessEnabled: Boolean,
        private val validateClosedEyes: Boolean,
        private val validateLenses: Boolean,
        private val validateFaceMask: Boolean,
        private val validateBrightness: Boolean,
        private val validateHeadCover: Boolean,
        private val allowManualReview: Boolean
    ) : ModuleConfiguration() {

        /**
         * Throws when guardState is odd, since step = guardState + 101 is then even. With
         * guardState 0, step is 101 and guardCounter briefly becomes 101. The second update then
         * replaces it with 113, so guardCounter ends as (guardState + 113) % 128.
         */
        fun getAssistedOnboarding(): Boolean {
            var current = guardState
            val step = current + 101
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val value = assistedOnboarding
            // This overwrites the guardCounter value set a few lines above, so only this second
            // result survives the call.
            current += 113
            guardCounter = current % 128
            return value
        }

        /**
         * Throws when guardState is odd. With guardState 0, step is 65, guardCounter becomes 65
         * and the flag is returned.
         */
        fun getValidateLenses(): Boolean {
            val step = guardState + 65
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return validateLenses
        }

        /**
         * Same rule as getValidateLenses, with ArithmeticException instead: an odd guardState
         * makes step = guardState + 25 even. From guardState 0, step is 25 and the call returns.
         */
        fun getShowTutorial(): Boolean {
            val step = guardState + 25
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return showTutorial
        }

        /**
         * Unlike the getters above, this one reads guardCounter and throws when step is odd, so an
         * even guardCounter triggers it. From the initial guardCounter 1, step is 28, guardState
         * becomes 28 and the flag is returned.
         */
        fun getEnableFaceRecording(): Boolean {
            val step = guardCounter + 27
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return enableFaceRecording
        }

        /**
         * Wraps this in a one-element array and hands it to the companion dispatch. The key and
         * keyInverse literals are not used there, and the result is cast to Int, so dispatch must
         * return a boxed Int for this call.
         */
        fun getCaptureAttempts(): Int {
            return dispatch(arrayOf<Any?>(this), 405422737, -405422737, System.identityHashCode(this)) as Int
        }

        /**
         * guardState is set to (guardCounter + 87) % 128 before the field is read. From
         * guardCounter 1 that gives 88; then step = 88 + 25 = 113 is odd, guardCounter becomes 113
         * and no exception is thrown.
         */
        fun getValidateFaceMask(): Boolean {
            val current = (guardCounter + 87) % 128
            guardState = current
            val value = validateFaceMask
            val step = current + 25
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * Throws when guardCounter + 35 is odd, that is, when guardCounter is even. From
         * guardCounter 1, step is 36, so guardState becomes 36. Then next becomes 36 + 45 = 81,
         * which is stored in guardCounter.
         */
        fun getValidateClosedEyes(): Boolean {
            val step = guardCounter + 35
            var next = step % 128
            guardState = next
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val value = validateClosedEyes
            next += 45
            guardCounter = next % 128
            return value
        }

        /**
         * From guardCounter 1, guardState becomes 38 and step is 38 + 39 = 77. guardCounter
         * becomes 77, and because 77 is odd the field is returned rather than an
         * ArithmeticException thrown.
         */
        fun getValidateBrightness(): Boolean {
            val current = (guardCounter + 37) % 128
            guardState = current
            val value = validateBrightness
            val step = current + 39
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * Throws when guardCounter is even, since step = guardCounter + 31 is then odd. From
         * guardCounter 1, step is 32 and the value is returned.
         */
        fun getAutoCaptureTimeout(): Int {
            val step = guardCounter + 31
            guardState = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return autoCaptureTimeout
        }

        /**
         * Every SelfieConfiguration getter shares this one pair, across all instances, so a
         * getter's outcome depends on which getters ran before it. For example, starting from the
         * initial values, getEnableFaceRecording leaves guardState at 28. A following
         * getValidateLenses then computes 28 + 65 = 93, which is odd, and returns normally.
         */
        companion object {
            private var guardCounter = 1
            private var guardState = 0

            /**
             * Ignores key, keyInverse and identity, and only forwards args. At the call site
             * shown, key and keyInverse are negatives of each other.
             */
            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyInverse: Int, identity: Int): Any? {
                return readCaptureAttempts(args)
            }

            /**
             * args[0] must be a SelfieConfiguration, or the cast throws ClassCastException. The
             * field is read before the parity test, and with guardState 0 step is 53, which is
             * odd, so the value comes back boxed as Any for the Int cast in getCaptureAttempts.
             */
            private fun readCaptureAttempts(args: Array<Any?>): Any? {
                val configuration = args[0] as SelfieConfiguration
                val step = guardState + 53
                guardCounter = step % 128
                val parity = step % 2
                val value = configuration.captureAttempts
                if (parity == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return value
            }
        }
    }

    /**
     * Holds the single flag read by the ID_OCR branch of fromModuleKey.
     */
    class IdInfoConfiguration(
        private val editableOcr: Boolean
    ) : ModuleConfiguration() {

        /**
         * This is the only method that touches its companion pair. Each call sets guardState to
         * (guardState + 132) % 128, which is guardState + 4 modulo 128, so guardState runs 0, 4, 8
         * and so on and stays even. That keeps step odd, and the call returns editableOcr.
         */
        fun getEditableOcr(): Boolean {
            val step = guardState + 105
            var next = step % 128
            guardCounter = next
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            next += 27
            guardState = next % 128
            return editableOcr
        }

        /**
         * Counter pair used only by getEditableOcr.
         */
        private companion object {
            var guardCounter = 1
            var guardState = 0
        }
    }

    /**
     * Title and text both come from optString reads in the USER_CONSENT branch, in that order.
     */
    class UserConsentConfiguration(
        private val title: String,
        private val text: String
    ) : ModuleConfiguration() {

        /**
         * Throws when guardCounter is even, since step = guardCounter + 71 is then odd.
         * guardCounter starts at 1 and no method of this class writes it in a way that changes
         * parity here, so from the start step is 72 and guardState becomes 72.
         */
        fun getTitle(): String {
            val step = guardCounter + 71
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return title
        }

        /**
         * From guardState 0, guardCounter becomes 69 and step is 69 + 61 = 130, so guardState
         * becomes 2 and the text is returned. After getTitle has left guardState at 72, current is
         * 141 % 128 = 13 and step is 74, which is again even.
         */
        fun getText(): String {
            val current = (guardState + 69) % 128
            guardCounter = current
            val value = text
            val step = current + 61
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Counter pair shared by getTitle and getText across all instances.
         */
        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * Each of the seven flags is built in fromModuleKey as the OR of two separate JSON keys, so
     * either key being true enables the check.
     */
    class EKYCConfiguration(
        private val checkName: Boolean,
        private val checkEmail: Boolean,
        private val checkAddress: Boolean,
        private val checkPhone: Boolean,
        private val checkTaxId: Boolean,
        private val checkDateOfBirth: Boolean,
        private val checkNationality: Boolean
    ) : ModuleConfiguration() {

        /**
         * guardState is set before the check. From guardCounter 1, current is 4 and step is 41,
         * which is odd, so guardCounter becomes 41 and checkTaxId is returned.
         */
        fun getCheckTaxId(): Boolean {
            val current = (guardCounter + 3) % 128
            guardState = current
            val value = checkTaxId
            val step = current + 37
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Has no parity check, so it always returns the field. It still moves both counters: from
         * guardState 0, guardCounter becomes 29 and guardState becomes (29 + 115) % 128 = 16.
         */
        fun getCheckEmail(): Boolean {
            val current = (guardState + 29) % 128
            guardCounter = current
            val value = checkEmail
            guardState = (current + 115) % 128
            return value
        }

        /**
         * Routes through the companion dispatch, and the result is cast to Boolean.
         */
        fun getCheckNationality(): Boolean {
            return dispatch(arrayOf<Any?>(this), 184289680, -184289680, System.identityHashCode(this)) as Boolean
        }

        /**
         * Throws when guardState is even... not at the start: step = guardState + 29 is even only
         * for an odd guardState, and from 0 it is 29, so the field is returned.
         */
        fun getCheckAddress(): Boolean {
            val current = guardState
            val value = checkAddress
            val step = current + 29
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * From guardCounter 1, guardState becomes 68 and step is 68 + 59 = 127, which is odd, so
         * guardCounter becomes 127 and checkName is returned.
         */
        fun getCheckName(): Boolean {
            val current = (guardCounter + 67) % 128
            guardState = current
            val value = checkName
            val step = current + 59
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * No parity check: it only sets guardCounter to (guardState + 55) % 128 and returns the
         * field.
         */
        fun getCheckDateOfBirth(): Boolean {
            val current = guardState
            val value = checkDateOfBirth
            guardCounter = (current + 55) % 128
            return value
        }

        /**
         * Throws when guardCounter is even. From guardCounter 1, step is 48, so guardState becomes
         * 48 and guardCounter then becomes (48 + 93) % 128 = 13.
         */
        fun getCheckPhone(): Boolean {
            val step = guardCounter + 47
            var next = step % 128
            guardState = next
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            next += 93
            guardCounter = next % 128
            return checkPhone
        }

        /**
         * This pair is shared by all EKYCConfiguration getters and by readCheckNationality.
         */
        companion object {
            private var guardCounter = 1
            private var guardState = 0

            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyInverse: Int, identity: Int): Any? {
                return readCheckNationality(args)
            }

            /**
             * Throws when guardCounter is even, because step = guardCounter + 43 is then odd. From
             * guardCounter 1, step is 44, guardState becomes 44 and guardCounter becomes 89. The
             * field value is captured before that test.
             */
            private fun readCheckNationality(args: Array<Any?>): Any? {
                val configuration = args[0] as EKYCConfiguration
                val step = guardCounter + 43
                var next = step % 128
                guardState = next
                val parity = step % 2
                val value = configuration.checkNationality
                if (parity != 0) {
                    throw NullPointerException()
                }
                next += 45
                guardCounter = next % 128
                return value
            }
        }
    }

    /**
     * The three EKYCFieldSource values come from EKYCFieldSource.fromValue over strings; they have
     * no getters here. fromModuleKey reads the fields in a different order from this parameter
     * list and reorders them in its final constructor call.
     */
    class EKYBConfiguration(
        private val address: EKYCFieldSource,
        private val businessNameSource: EKYCFieldSource,
        private val checkAddress: Boolean,
        private val checkBusinessName: Boolean,
        private val checkTaxId: Boolean,
        private val taxIdSource: EKYCFieldSource
    ) : ModuleConfiguration() {

        /**
         * Throws when guardCounter is even. From guardCounter 1, step is 70, so guardState becomes
         * 70 and guardCounter then becomes (70 + 113) % 128 = 55.
         */
        fun getCheckBusinessName(): Boolean {
            val step = guardCounter + 69
            var next = step % 128
            guardState = next
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            next += 113
            guardCounter = next % 128
            return checkBusinessName
        }

        /**
         * Throws when guardState is odd. No method in this class writes guardState except
         * getCheckBusinessName, which stores guardCounter + 69 only when that sum is even.
         */
        fun getCheckAddress(): Boolean {
            val step = guardState + 3
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return checkAddress
        }

        /**
         * Same rule as getCheckAddress: step = guardState + 65 is odd for an even guardState, and
         * from 0 it is 65.
         */
        fun getCheckTaxId(): Boolean {
            val step = guardState + 65
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return checkTaxId
        }

        private companion object {
            var guardCounter = 1
            var guardState = 0
        }
    }

    /**
     * Only processingType has a getter; title and text are stored from the DOCUMENT_CAPTURE branch
     * but not read in this class.
     */
    class DocumentCaptureConfiguration(
        private val processingType: String,
        private val title: String,
        private val text: String
    ) : ModuleConfiguration() {

        /**
         * This is the only method touching its pair, and it writes guardState but never
         * guardCounter. So guardCounter stays 1, step is 30 on every call, guardState is always
         * 30, and the value is returned.
         */
        fun getProcessingType(): String {
            val step = guardCounter + 29
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return processingType
        }

        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * The first parameter is read from the first AE_SIGNATURE key, and the second from the second.
     */
    class AESConfiguration(
        private val uploadDocument: Boolean,
        private val downloadDocument: Boolean
    ) : ModuleConfiguration() {

        /**
         * No parity check; it sets guardCounter to (guardState + 119) % 128 and returns
         * downloadDocument.
         */
        fun getDownloadDocument(): Boolean {
            val current = guardState
            val value = downloadDocument
            guardCounter = (current + 119) % 128
            return value
        }

        /**
         * Throws when guardCounter is even. guardState is only ever written as guardCounter + 87
         * or guardCounter + 83 with an odd guardCounter, so it stays even. getDownloadDocument
         * then sets guardCounter to an even number + 119, which is odd. From the start,
         * guardCounter 1 gives step 88, and guardState ends at 84.
         */
        fun getUploadDocument(): Boolean {
            var current = guardCounter
            val step = current + 87
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val value = uploadDocument
            current += 83
            guardState = current % 128
            return value
        }

        /**
         * Counter pair shared by both AESConfiguration getters.
         */
        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * All three flags come from the NFC_SCAN branch in parameter order.
     */
    class NfcConfiguration(
        private val nfcAvailability: Boolean,
        private val nfcValidation: Boolean,
        private val showInitialDataConfirmationScreen: Boolean
    ) : ModuleConfiguration() {

        /**
         * Throws when guardCounter is even. From guardCounter 1, step is 86, so guardState becomes
         * 86.
         */
        fun getNfcValidation(): Boolean {
            val step = guardCounter + 85
            guardState = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return nfcValidation
        }

        /**
         * Throws when guardState is odd. guardState is written only by getNfcValidation, as an odd
         * guardCounter + 85, which is even.
         */
        fun getShowInitialDataConfirmationScreen(): Boolean {
            val step = guardState + 69
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return showInitialDataConfirmationScreen
        }

        /**
         * Reads the field first, then applies the same odd-guardState rule with + 41. From
         * guardState 0, guardCounter becomes 41.
         */
        fun getNfcAvailability(): Boolean {
            val current = guardState
            val value = nfcAvailability
            val step = current + 41
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Across the three getters, guardState stays even and guardCounter stays odd. guardCounter
         * is only written as an even guardState + 69 or + 41, so each getter returns its field.
         */
        private companion object {
            var guardCounter = 1
            var guardState = 0
        }
    }

    /**
     * Holds two flags read by the INE_VALIDATION branch; no getters are defined.
     */
    class GovtValidationConfiguration(
        private val skipUnsupportedId: Boolean,
        private val backgroundExecution: Boolean
    ) : ModuleConfiguration()

    /**
     * Holds one flag from the CONFERENCE branch.
     */
    class VideoConferenceConfiguration(
        private val enableConferenceOtp: Boolean
    ) : ModuleConfiguration() {

        /**
         * This method writes guardCounter but never guardState, so guardState stays 0 and step is
         * 97 each time. The flag is returned.
         */
        fun getEnableConferenceOtp(): Boolean {
            val step = guardState + 97
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return enableConferenceOtp
        }

        /**
         * Counter pair used only by getEnableConferenceOtp.
         */
        private companion object {
            var guardCounter = 1
            var guardState = 0
        }
    }

    /**
     * otpExpirationInMinutes comes from optInt in the EMAIL branch and has no getter here.
     */
    class EmailConfiguration(
        private val otpVerification: Boolean,
        private val otpExpirationInMinutes: Int
    ) : ModuleConfiguration() {

        /**
         * No parity check: it sets guardState to (guardCounter + 79) % 128 and returns the flag.
         */
        fun getOtpVerification(): Boolean {
            val current = guardCounter
            val value = otpVerification
            guardState = (current + 79) % 128
            return value
        }

        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * Holds the single flag read by the PHONE branch.
     */
    class PhoneConfiguration(
        private val otpVerification: Boolean
    ) : ModuleConfiguration() {

        /**
         * An odd guardCounter gives an even current, since + 121 and % 128 keep the parity rule,
         * then an odd step and again an odd guardCounter. From 1, current is 122, step is 211 and
         * guardCounter becomes 83, so the flag is returned.
         */
        fun getOtpVerification(): Boolean {
            val current = (guardCounter + 121) % 128
            guardState = current
            val value = otpVerification
            val step = current + 89
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        private companion object {
            var guardCounter = 1
            var guardState = 0
        }
    }

    /**
     * The ten values follow the TUTORIAL_ID branch in order, with the two Ints eighth and ninth.
     * enableId and enablePassport are only read by resolveIdType. barcodeClassification, thirdId
     * and allowManualReview have no getter.
     */
    class IdCaptureConfiguration(
        private val showTutorial: Boolean,
        private val enableId: Boolean,
        private val enablePassport: Boolean,
        private val barcodeClassification: Boolean,
        private val secondId: Boolean,
        private val thirdId: Boolean,
        private val allowManualReview: Boolean,
        private val autoCaptureTimeout: Int,
        private val captureAttempts: Int,
        private val enableIdRecording: Boolean
    ) : ModuleConfiguration() {

        /**
         * Throws when guardCounter is even. Both writes go to guardState, and the second one,
         * (guardCounter + 81) % 128, is what remains. From guardCounter 1 that is 82.
         */
        fun getEnableIdRecording(): Boolean {
            var current = guardCounter
            val step = current + 77
            guardState = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            val value = enableIdRecording
            current += 81
            guardState = current % 128
            return value
        }

        /**
         * Throws when guardState is odd. From guardState 0, step is 75, so guardCounter becomes
         * 75.
         */
        fun getCaptureAttempts(): Int {
            val step = guardState + 75
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return captureAttempts
        }

        /**
         * Reads the field before the check. With guardState even, step = guardState + 81 is odd,
         * and guardCounter is set to it.
         */
        fun getAutoCaptureTimeout(): Int {
            val current = guardState
            val value = autoCaptureTimeout
            val step = current + 81
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * No parity check: guardState moves by 27 + 29 = 56 modulo 128, which keeps its parity.
         * From 0, guardCounter becomes 27 and guardState becomes 56.
         */
        fun getSecondId(): Boolean {
            val current = (guardState + 27) % 128
            guardCounter = current
            val value = secondId
            guardState = (current + 29) % 128
            return value
        }

        /**
         * Delegates to resolveIdType through dispatch; the nullable cast allows the null results
         * for "both" or "neither".
         */
        fun getIdType(): IdScan.IdType? {
            return dispatch(arrayOf<Any?>(this), -819727167, 819727167, System.identityHashCode(this)) as IdScan.IdType?
        }

        /**
         * Throws when guardCounter is even. From guardCounter 1, step is 38, so guardState becomes
         * 38.
         */
        fun getShowTutorial(): Boolean {
            val step = guardCounter + 37
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return showTutorial
        }

        /**
         * Every write to guardState here is an odd guardCounter plus an odd constant, or
         * guardState plus 56. Every write to guardCounter is an even guardState plus an odd
         * constant. So guardState stays even and guardCounter stays odd, and each getter,
         * including resolveIdType, reaches its return.
         */
        companion object {
            private var guardCounter = 1
            private var guardState = 0

            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyInverse: Int, identity: Int): Any? {
                return resolveIdType(args)
            }

            // Only one of ID or passport may be enabled for a type to be chosen
            private fun resolveIdType(args: Array<Any?>): Any? {
                // args[0] must be an IdCaptureConfiguration. From guardState 0, step is 73, which
                // is odd, so the code passes the first check.
                val configuration = args[0] as IdCaptureConfiguration
                var current = guardState
                val step = current + 73
                guardCounter = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                val enableId = configuration.enableId
                // Both flags set yields null. Here current is guardState + 47, which is odd for an
                // even guardState, so the inner throw is skipped and null is returned.
                if (enableId && configuration.enablePassport) {
                    current += 47
                    guardCounter = current % 128
                    if (current % 2 == 0) {
                        throw NullPointerException()
                    }
                    return null
                }
                // Reached only when enablePassport is false or enableId is false. So enableId
                // alone means ID.
                if (enableId) {
                    return IdScan.IdType.ID
                }
                // Neither flag set also yields null, after guardCounter is moved to (guardState +
                // 73) % 128. Only enablePassport set falls through to PASSPORT.
                if (!configuration.enablePassport) {
                    current += 73
                    guardCounter = current % 128
                    return null
                }
                return IdScan.IdType.PASSPORT
            }
        }
    }

    /**
     * Carries no settings, and no branch of fromModuleKey returns it.
     */
    class IncodeWatchListConfiguration protected constructor() : ModuleConfiguration()

    /**
     * customFields is the list produced by mapping each object of the JSON array through
     * CustomField.fromJson; title is read separately.
     */
    class CustomFieldsConfiguration(
        private val customFields: List<CustomField>,
        private val title: String
    ) : ModuleConfiguration()

    /**
     * The eleven values follow the VIDEO_ONBOARDING branch, with companyName as the only String
     * and voiceConsentQuestions last as an Int. authorizationScreen, companyName, compareIdEnabled
     * and compareOcrEnabled have no getter.
     */
    class VideoOnboardingConfiguration(
        private val useAsSelfie: Boolean,
        private val showTutorials: Boolean,
        private val authorizationScreen: Boolean,
        private val companyName: String,
        private val checkLiveness: Boolean,
        private val checkIdScan: Boolean,
        private val checkDocumentScan: Boolean,
        private val compareIdEnabled: Boolean,
        private val compareOcrEnabled: Boolean,
        private val checkVoiceConsent: Boolean,
        private val voiceConsentQuestions: Int
    ) : ModuleConfiguration() {

        /**
         * Throws when guardState is odd. From 0, step is 1, so guardCounter becomes 1.
         */
        fun getVoiceConsentQuestions(): Int {
            val step = guardState + 1
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return voiceConsentQuestions
        }

        /**
         * Two checks against the same guardState: step = guardState + 29 and current = guardState
         * + 103 are both odd when guardState is even. From 0 they are 29 and 103, and guardCounter
         * ends at 103.
         */
        fun getShowTutorials(): Boolean {
            var current = guardState
            val step = current + 29
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val value = showTutorials
            current += 103
            guardCounter = current % 128
            if (current % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * Throws when guardState is odd. From 0, step is 83.
         */
        fun getCheckLiveness(): Boolean {
            val step = guardState + 83
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return checkLiveness
        }

        /**
         * No parity check: it sets guardState to (guardCounter + 31) % 128 and returns the flag.
         */
        fun getCheckVoiceConsent(): Boolean {
            val current = guardCounter
            val value = checkVoiceConsent
            guardState = (current + 31) % 128
            return value
        }

        /**
         * Routes through dispatch to readCheckIdScan; the result is cast to Boolean.
         */
        fun getCheckIdScan(): Boolean {
            return dispatch(arrayOf<Any?>(this), 1511338053, -1511338053, System.identityHashCode(this)) as Boolean
        }

        /**
         * No parity check: it sets guardState to (guardCounter + 83) % 128.
         */
        fun getCheckDocumentScan(): Boolean {
            val current = guardCounter
            val value = checkDocumentScan
            guardState = (current + 83) % 128
            return value
        }

        /**
         * Throws when guardCounter is even, since step = guardCounter + 125 is then odd. From
         * guardCounter 1, step is 126 and guardState becomes 126.
         */
        fun getUseAsSelfie(): Boolean {
            val current = guardCounter
            val value = useAsSelfie
            val step = current + 125
            guardState = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * guardCounter is written only as an even guardState plus an odd constant, or as
         * guardCounter + 94. guardState is written only as an odd guardCounter plus an odd
         * constant. So guardState stays even and guardCounter stays odd, and each getter returns
         * its field.
         */
        companion object {
            private var guardState = 0
            private var guardCounter = 1

            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyInverse: Int, identity: Int): Any? {
                return readCheckIdScan(args)
            }

            /**
             * Throws when guardCounter is even. From guardCounter 1, step is 20, guardState
             * becomes 20 and guardCounter then becomes 95. The field is captured before the test.
             */
            private fun readCheckIdScan(args: Array<Any?>): Any? {
                val configuration = args[0] as VideoOnboardingConfiguration
                val step = guardCounter + 19
                var next = step % 128
                guardState = next
                val parity = step % 2
                val value = configuration.checkIdScan
                if (parity != 0) {
                    throw NullPointerException()
                }
                next += 75
                guardCounter = next % 128
                return value
            }
        }
    }

    /**
     * The animation flag is stored inverted: fromModuleKey passes the negation of the JSON value,
     * so a missing key (optBoolean gives false) enables the animation. idRank has no getter here.
     */
    class FaceMatchConfiguration(
        private val matchingType: FaceMatch.MatchType,
        private val enableFaceMatchAnimation: Boolean,
        private val idRank: IdRank
    ) : ModuleConfiguration() {

        /**
         * Throws when guardState is odd. No method in this class writes guardState, so it stays 0,
         * step is 61 and guardCounter becomes 61.
         */
        fun getMatchingType(): FaceMatch.MatchType {
            val current = guardState
            val value = matchingType
            val step = current + 61
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        /**
         * Same rule as getMatchingType: guardState stays 0, so step is 79.
         */
        fun getEnableFaceMatchAnimation(): Boolean {
            val step = guardState + 79
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return enableFaceMatchAnimation
        }

        /**
         * Only guardCounter is written in this class; guardState keeps its initial 0.
         */
        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * consentType is built by ConsentType.fromString over the string under the ML_CONSENT key.
     */
    class MachineLearningConsentConfiguration(
        private val consentType: com.telrofen.welcome_sdk.modules.MachineLearningConsent.ConsentType
    ) : ModuleConfiguration() {

        /**
         * Two checks: step must be odd and next must be even. From guardState 0, step is 121 and
         * next is 130, so guardState becomes 2. Any even guardState repeats this pattern: odd
         * step, even next, even guardState. The value is returned.
         */
        fun getConsentType(): com.telrofen.welcome_sdk.modules.MachineLearningConsent.ConsentType {
            val step = guardState + 121
            var next = step % 128
            guardCounter = next
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val value = consentType
            next += 9
            guardState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * Holds one string from the FINISH_GPT branch.
     */
    class FinishGPTConfiguration(
        private val finishgptCompanyName: String
    ) : ModuleConfiguration() {

        /**
         * From guardState 0, current is 91 and step is 146, so guardState becomes 18. An even
         * guardState always gives an odd current and an even step, so the value is returned.
         */
        fun getFinishgptCompanyName(): String {
            val current = (guardState + 91) % 128
            guardCounter = current
            val value = finishgptCompanyName
            val step = current + 55
            guardState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        private companion object {
            var guardState = 0
            var guardCounter = 1
        }
    }

    /**
     * Holds four flags and two strings from the ADDRESS branch; no getters are defined in this
     * class.
     */
    class AddressConfiguration(
        private val addressFieldsMandatory: Boolean,
        private val dateFieldMandatory: Boolean,
        private val disableSkipPoa: Boolean,
        private val poaAsBankStatement: Boolean,
        private val title: String,
        private val text: String
    ) : ModuleConfiguration()

    /**
     * Returned by the else branch of fromModuleKey for any module without its own case.
     */
    object EmptyConfiguration : ModuleConfiguration() {
        /**
         * Counter pair touched only by the init block below.
         */
        private var guardState = 0
        private var guardCounter = 1

        /**
         * Runs once on first access: step is 0 + 47 = 47, which is odd, so guardCounter becomes 47
         * and initialisation completes.
         */
        init {
            val step = guardState + 47
            guardCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    companion object {
        // The guard counters in this file only feed the parity checks around accessors
        private var baseGuardCounter = 1
        /**
         * Evaluated when the companion loads: (1 + 125) % 128 = 126.
         */
        private var baseGuardState = (baseGuardCounter + 125) % 128

        /**
         * Reset to 0 in init and then set to 185 by initKeys. decryptString uses key and 7, which
         * is 1, as the salt for one reflective method name.
         */
        private var key: Int = 0
        /**
         * No code outside init writes stateA, so each decryptString call computes its branch
         * parity from this value.
         */
        private var stateA: Int = 0
        /**
         * decryptString writes this on every step, but nothing shown reads it.
         */
        private var stateB: Int = 1
        /**
         * Filled once in init with 1066 chars, read as a char view of a byte array. decryptString
         * indexes it with offset and position, so offset + length must stay within 1066, or the
         * lookup throws ArrayIndexOutOfBoundsException.
         */
        private var decodeTable: CharArray
        /**
         * Passed unchanged as the third argument of the per-char combining helper in
         * decryptString.
         */
        private var decodeSeed: Long
        /**
         * Byte source for decodeName; initKeys sets it to an empty array.
         */
        private var encodedBytes: ByteArray? = null

        /**
         * Order matters: initKeys must set key and encodedBytes before decryptString can run, and
         * decodeTable and decodeSeed must be assigned before fromModuleKey is first called.
         */
        init {
            key = 0
            initKeys()
            stateA = 0
            stateB = 1
            val table = CharArray(1066)
            ByteBuffer.wrap(("" as java.lang.String).getBytes("")).asCharBuffer().get(table, 0, 1066)
            decodeTable = table
            decodeSeed = -4155582658211185062L
        }

        /**
         * Can be called again at any time; it only restores encodedBytes and key to the same
         * values.
         */
        fun initKeys() {
            encodedBytes = byteArrayOf()
            key = 185
        }

        /**
         * Each branch reads fields in the order of its constructor's parameters. Missing keys fall
         * back to the org.json defaults of optBoolean, optInt and optString rather than throwing.
         * Every key is produced by decryptString and then interned.
         */
        fun fromModuleKey(module: Modules, data: JSONObject): ModuleConfiguration {
            return when (module) {
                // The first key feeds uploadDocument and the second feeds downloadDocument.
                Modules.AE_SIGNATURE -> AESConfiguration(
                    data.optBoolean(decryptString((28797 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 14, Color.rgb(0, 0, 0) + 16777216).intern()),
                    data.optBoolean(decryptString((48298 - TextUtils.getOffsetBefore("", 0)).toChar(), (android.os.Process.myPid() shr 22) + 16, KeyEvent.getDeadChar(0, 0) + 14).intern())
                )
                // Four optBoolean reads for the mandatory and skip flags, followed by two
                // optString reads for title and text.
                Modules.ADDRESS -> AddressConfiguration(
                    data.optBoolean(decryptString((TextUtils.indexOf("", '0') + 32950).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 22, 30 - signOf(PointF.length(0.0f, 0.0f))).intern()),
                    data.optBoolean(decryptString((11745 - TextUtils.getCapsMode("", 0, 0)).toChar(), KeyEvent.getDeadChar(0, 0) + 18, signOf(ViewConfiguration.getScrollFriction()) + 51).intern()),
                    data.optBoolean(decryptString((34021 - View.MeasureSpec.getSize(0)).toChar(), Color.rgb(0, 0, 0) + 16777230, 70 - (ViewConfiguration.getScrollBarSize() shr 8)).intern()),
                    data.optBoolean(decryptString((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), 18 - (android.os.Process.myPid() shr 22), TextUtils.getOffsetAfter("", 0) + 84).intern()),
                    data.optString(decryptString(((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 664).toChar(), 5 - Color.alpha(0), signOf(TypedValue.complexToFloat(0)) + 102).intern()),
                    data.optString(decryptString((TextUtils.lastIndexOf("", '0', 0) + 1).toChar(), Gravity.getAbsoluteGravity(0, 0) + 4, 107 - KeyEvent.keyCodeFromString("")).intern())
                )
                // Single flag for enableConferenceOtp.
                Modules.CONFERENCE -> VideoConferenceConfiguration(
                    data.optBoolean(decryptString((31292 - Color.alpha(0)).toChar(), 19 - (android.os.Process.myTid() shr 22), ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 110).intern())
                )
                // title is read first, then the array under the second key. Each object in that
                // array is turned into a CustomField by CustomField.fromJson before the
                // configuration is built.
                Modules.CUSTOM_FIELDS -> {
                    val title = data.optString(decryptString((KeyEvent.getDeadChar(0, 0) + 664).toChar(), 5 - Color.argb(0, 0, 0, 0), 101 - TextUtils.lastIndexOf("", '0', 0)).intern())
                    val fieldsArray = data.readJsonArray(decryptString((SystemClock.uptimeMillis().compareTo(0L) + 25728).toChar(), 12 - ExpandableListView.getPackedPositionType(0L), signOf(PointF.length(0.0f, 0.0f)) + 130).intern())
                    val customFields = fieldsArray.mapJsonObjects(CustomField.Companion::fromJson)
                    CustomFieldsConfiguration(customFields, title)
                }
                // Three strings, in the order processingType, title and text.
                Modules.DOCUMENT_CAPTURE -> DocumentCaptureConfiguration(
                    data.optString(decryptString(Drawable.resolveOpacity(0, 0).toChar(), ExpandableListView.getPackedPositionGroup(0L) + 14, Drawable.resolveOpacity(0, 0) + 142).intern()),
                    data.optString(decryptString((663 - ImageFormat.getBitsPerPixel(0)).toChar(), 6 - signOf(AudioTrack.getMaxVolume()), Color.rgb(0, 0, 0) + 16777318).intern()),
                    data.optString(decryptString(TextUtils.getOffsetAfter("", 0).toChar(), 3 - TextUtils.lastIndexOf("", '0', 0), Color.blue(0) + 107).intern())
                )
                // The reads happen in the order address, checkBusinessName, businessNameSource,
                // checkAddress, checkTaxId and taxIdSource. The constructor call below puts them
                // into parameter order.
                Modules.EKYB -> {
                    val address = EKYCFieldSource.fromValue(data.optString(decryptString((46708 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(), 7 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), MotionEvent.axisFromString("") + 157).intern()))
                    val checkBusinessName = data.optBoolean(decryptString((ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), 16 - TextUtils.lastIndexOf("", '0', 0, 0), signOf(AudioTrack.getMaxVolume()) + 162).intern())
                    val businessNameSource = EKYCFieldSource.fromValue(data.optString(decryptString((54764 - View.resolveSize(0, 0)).toChar(), 18 - Color.green(0), 180 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).intern()))
                    val checkAddress = data.optBoolean(decryptString((KeyEvent.normalizeMetaState(0) + 49948).toChar(), signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 12, 198 - Gravity.getAbsoluteGravity(0, 0)).intern())
                    val checkTaxId = data.optBoolean(decryptString((40354 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0))).toChar(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 10, ExpandableListView.getPackedPositionGroup(0L) + 210).intern())
                    val taxIdSource = EKYCFieldSource.fromValue(data.optString(decryptString((ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(), TextUtils.getOffsetAfter("", 0) + 11, 220 - TextUtils.getTrimmedLength("")).intern()))
                    EKYBConfiguration(address, businessNameSource, checkAddress, checkBusinessName, checkTaxId, taxIdSource)
                }
                // Each parameter ORs two keys. Kotlin's Boolean or does not short-circuit, so both
                // keys are read and both decryptString calls run even when the first value is
                // true.
                Modules.EXTERNAL_VERIFICATION -> EKYCConfiguration(
                    data.optBoolean(decryptString((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(), 9 - signOf(PointF.length(0.0f, 0.0f)), -16776985 - Color.rgb(0, 0, 0)).intern()) or data.optBoolean(decryptString((1 - signOf(ViewConfiguration.getScrollFriction())).toChar(), 11 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 240).intern()),
                    data.optBoolean(decryptString((1 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 10, (ViewConfiguration.getScrollBarSize() shr 8) + 250).intern()) or data.optBoolean(decryptString((KeyEvent.getDeadChar(0, 0) + 10260).toChar(), 11 - ExpandableListView.getPackedPositionType(0L), 261 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).intern()),
                    data.optBoolean(decryptString((View.MeasureSpec.getSize(0) + 49948).toChar(), 11 - ExpandableListView.getPackedPositionChild(0L), MotionEvent.axisFromString("") + 199).intern()) or data.optBoolean(decryptString((1903 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 13, signOf(TypedValue.complexToFloat(0)) + 271).intern()),
                    data.optBoolean(decryptString((Color.green(0) + 23607).toChar(), 10 - Color.alpha(0), Color.rgb(0, 0, 0) + 16777500).intern()) or data.optBoolean(decryptString((android.os.Process.myPid() shr 22).toChar(), 12 - SystemClock.currentThreadTimeMillis().compareTo(-1L), 295 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern()),
                    data.optBoolean(decryptString(View.MeasureSpec.makeMeasureSpec(0, 0).toChar(), 9 - SystemClock.currentThreadTimeMillis().compareTo(-1L), 305 - View.getDefaultSize(0, 0)).intern()) or data.optBoolean(decryptString((ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toChar(), AndroidCharacter.getMirror('0').code - 37, Drawable.resolveOpacity(0, 0) + 313).intern()),
                    data.optBoolean(decryptString(signOf(TypedValue.complexToFloat(0)).toChar(), TextUtils.indexOf("", '0', 0) + 17, 325 - signOf(AudioTrack.getMaxVolume())).intern()) or data.optBoolean(decryptString(View.MeasureSpec.getSize(0).toChar(), 18 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L), View.MeasureSpec.makeMeasureSpec(0, 0) + 340).intern()),
                    data.optBoolean(decryptString((TextUtils.indexOf("", "", 0) + 15723).toChar(), ExpandableListView.getPackedPositionChild(0L) + 17, 356 - TextUtils.indexOf("", '0', 0, 0)).intern()) or data.optBoolean(decryptString((ViewConfiguration.getWindowTouchSlop() shr 8).toChar(), 16 - TextUtils.lastIndexOf("", '0'), 372 - TextUtils.indexOf("", '0', 0, 0)).intern())
                )
                // Second value is an Int from optInt, so a missing key gives 0 minutes.
                Modules.EMAIL -> EmailConfiguration(
                    data.optBoolean(decryptString((41760 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(), (ViewConfiguration.getLongPressTimeout() shr 16) + 15, KeyEvent.keyCodeFromString("") + 390).intern()),
                    data.optInt(decryptString((TextUtils.indexOf("", '0', 0, 0) + 52083).toChar(), 23 - SystemClock.elapsedRealtimeNanos().compareTo(0L), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 405).intern())
                )
                // MatchType comes from fromValue, the animation flag is negated, and idRank uses
                // the two-argument optString. The second decrypted string is the fallback when the
                // key is absent, before IdRank.valueOf is applied.
                Modules.FACE_MATCH -> FaceMatchConfiguration(
                    FaceMatch.MatchType.fromValue(data.optString(decryptString(signOf(TypedValue.complexToFloat(0)).toChar(), 11 - KeyEvent.getModifierMetaStateMask().toByte(), 427 - (ViewConfiguration.getFadingEdgeLength() shr 16)).intern())),
                    !data.optBoolean(decryptString((8401 - signOf(PointF.length(0.0f, 0.0f))).toChar(), TextUtils.indexOf("", "", 0) + 25, 439 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()),
                    IdRank.valueOf(data.optString(decryptString((android.os.Process.getGidForName("") + 1).toChar(), 6 - Drawable.resolveOpacity(0, 0), android.os.Process.getGidForName("") + 465).intern(),
                        decryptString((ViewConfiguration.getTouchSlop() shr 8).toChar(), 9 - android.os.Process.getElapsedCpuTime().compareTo(0L), ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 469).intern()))
                )
                // Single string for finishgptCompanyName.
                Modules.FINISH_GPT -> FinishGPTConfiguration(
                    data.optString(decryptString((9003 - TextUtils.indexOf("", "", 0)).toChar(), 20 - (ViewConfiguration.getEdgeSlop() shr 16), 477 - TextUtils.indexOf("", '0')).intern())
                )
                // No JSON is read; the shared singleton is returned.
                Modules.ID -> IdConfiguration
                // Single editableOcr flag.
                Modules.ID_OCR -> IdInfoConfiguration(
                    data.optBoolean(decryptString((signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 54256).toChar(), signOf(AudioTrack.getMinVolume()) + 11, 498 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).intern())
                )
                // INE_VALIDATION maps to GovtValidationConfiguration: skipUnsupportedId first,
                // then backgroundExecution.
                Modules.INE_VALIDATION -> GovtValidationConfiguration(
                    data.optBoolean(decryptString((TextUtils.indexOf("", '0', 0, 0) + 1).toChar(), 16 - MotionEvent.axisFromString(""), 508 - TextUtils.lastIndexOf("", '0')).intern()),
                    data.optBoolean(decryptString((ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar(), android.os.Process.getElapsedCpuTime().compareTo(0L) + 18, signOf(PointF.length(0.0f, 0.0f)) + 526).intern())
                )
                // The string under the key is handed to ConsentType.fromString.
                Modules.ML_CONSENT -> MachineLearningConsentConfiguration(
                    com.telrofen.welcome_sdk.modules.MachineLearningConsent.ConsentType.fromString(
                        data.optString(decryptString((48 - AndroidCharacter.getMirror('0').code).toChar(), 11 - ExpandableListView.getPackedPositionType(0L), 545 - signOf(AudioTrack.getMinVolume())).intern())
                    )
                )
                // Three flags in the order nfcAvailability, nfcValidation and
                // showInitialDataConfirmationScreen.
                Modules.NFC_SCAN -> NfcConfiguration(
                    data.optBoolean(decryptString((TextUtils.indexOf("", '0') + 47429).toChar(), 15 - TextUtils.getOffsetAfter("", 0), 555 - TextUtils.lastIndexOf("", '0')).intern()),
                    data.optBoolean(decryptString(TextUtils.getOffsetAfter("", 0).toChar(), SystemClock.elapsedRealtime().compareTo(0L) + 12, signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 571).intern()),
                    data.optBoolean(decryptString(TextUtils.indexOf("", "", 0, 0).toChar(), 33 - TextUtils.indexOf("", "", 0), 583 - MotionEvent.axisFromString("")).intern())
                )
                // Single otpVerification flag.
                Modules.PHONE -> PhoneConfiguration(
                    data.optBoolean(decryptString((41760 - TextUtils.getOffsetBefore("", 0)).toChar(), 15 - TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 390).intern())
                )
                // TUTORIAL_ID builds IdCaptureConfiguration: seven flags, then two optInt values
                // for autoCaptureTimeout and captureAttempts, then enableIdRecording.
                Modules.TUTORIAL_ID -> IdCaptureConfiguration(
                    data.optBoolean(decryptString(((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3114).toChar(), 12 - TextUtils.getOffsetBefore("", 0), TextUtils.getTrimmedLength("") + 617).intern()),
                    data.optBoolean(decryptString(Gravity.getAbsoluteGravity(0, 0).toChar(), 8 - (KeyEvent.getMaxKeyCode() shr 16), (android.os.Process.myPid() shr 22) + 629).intern()),
                    data.optBoolean(decryptString((38548 - SystemClock.uptimeMillis().compareTo(0L)).toChar(), ExpandableListView.getPackedPositionGroup(0L) + 14, 636 - TextUtils.indexOf("", '0', 0, 0)).intern()),
                    data.optBoolean(decryptString((signOf(ViewConfiguration.getScrollFriction()) + 41507).toChar(), 21 - View.resolveSizeAndState(0, 0, 0), TextUtils.indexOf("", '0') + 652).intern()),
                    data.optBoolean(decryptString((41797 - signOf(AudioTrack.getMinVolume())).toChar(), ImageFormat.getBitsPerPixel(0) + 9, View.MeasureSpec.getMode(0) + 672).intern()),
                    data.optBoolean(decryptString((ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(), TextUtils.getOffsetBefore("", 0) + 7, Color.alpha(0) + 680).intern()),
                    data.optBoolean(decryptString((Color.green(0) + 14765).toChar(), 17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), View.resolveSizeAndState(0, 0, 0) + 687).intern()),
                    data.optInt(decryptString(Color.argb(0, 0, 0, 0).toChar(), 19 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L), android.os.Process.getElapsedCpuTime().compareTo(0L) + 703).intern()),
                    data.optInt(decryptString((49635 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(), 15 - View.combineMeasuredStates(0, 0), AndroidCharacter.getMirror('0').code + 674).intern()),
                    data.optBoolean(decryptString((View.combineMeasuredStates(0, 0) + 45994).toChar(), signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 17, 737 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())
                )
                // Four flags, then two optInt values for autoCaptureTimeout and captureAttempts,
                // then seven more flags, matching SelfieConfiguration's parameter order.
                Modules.SELFIE -> SelfieConfiguration(
                    data.optBoolean(decryptString((3115 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(), Drawable.resolveOpacity(0, 0) + 12, (ViewConfiguration.getEdgeSlop() shr 16) + 617).intern()),
                    data.optBoolean(decryptString((18236 - (android.os.Process.myPid() shr 22)).toChar(), 11 - (android.os.Process.myPid() shr 22), TextUtils.lastIndexOf("", '0', 0) + 755).intern()),
                    data.optBoolean(decryptString((-1 - TextUtils.indexOf("", '0')).toChar(), (ViewConfiguration.getLongPressTimeout() shr 16) + 18, 765 - (ViewConfiguration.getTouchSlop() shr 8)).intern()),
                    data.optBoolean(decryptString(KeyEvent.getDeadChar(0, 0).toChar(), 19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), signOf(AudioTrack.getMaxVolume()) + 782).intern()),
                    data.optInt(decryptString(KeyEvent.getDeadChar(0, 0).toChar(), 18 - TextUtils.indexOf("", "", 0, 0), 704 - (KeyEvent.getMaxKeyCode() shr 16)).intern()),
                    data.optInt(decryptString((KeyEvent.getDeadChar(0, 0) + 49635).toChar(), 15 - View.MeasureSpec.makeMeasureSpec(0, 0), Gravity.getAbsoluteGravity(0, 0) + 722).intern()),
                    data.optBoolean(decryptString((1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(), 15 - TextUtils.getCapsMode("", 0, 0), KeyEvent.keyCodeFromString("") + 802).intern()),
                    data.optBoolean(decryptString((33292 - TextUtils.indexOf("", '0')).toChar(), 18 - TextUtils.getOffsetBefore("", 0), (android.os.Process.myTid() shr 22) + 817).intern()),
                    data.optBoolean(decryptString((KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(), ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 13, -16776381 - Color.rgb(0, 0, 0)).intern()),
                    data.optBoolean(decryptString(ExpandableListView.getPackedPositionGroup(0L).toChar(), android.os.Process.getGidForName("") + 17, 897 - AndroidCharacter.getMirror('0').code).intern()),
                    data.optBoolean(decryptString(((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19783).toChar(), 18 - TextUtils.getOffsetBefore("", 0), 865 - signOf(TypedValue.complexToFloat(0))).intern()),
                    data.optBoolean(decryptString((SystemClock.elapsedRealtimeNanos().compareTo(0L) + 39161).toChar(), 17 - TextUtils.indexOf("", ""), 883 - ExpandableListView.getPackedPositionGroup(0L)).intern()),
                    data.optBoolean(decryptString((ExpandableListView.getPackedPositionChild(0L) + 14766).toChar(), 17 - (ViewConfiguration.getWindowTouchSlop() shr 8), Color.green(0) + 687).intern())
                )
                // Two strings, title then text.
                Modules.USER_CONSENT -> UserConsentConfiguration(
                    data.optString(decryptString((ExpandableListView.getPackedPositionGroup(0L) + 664).toChar(), (ViewConfiguration.getScrollBarSize() shr 8) + 5, TextUtils.getOffsetAfter("", 0) + 102).intern()),
                    data.optString(decryptString((ViewConfiguration.getScrollBarSize() shr 8).toChar(), 4 - View.MeasureSpec.getSize(0), signOf(TypedValue.complexToFloat(0)) + 107).intern())
                )
                // Three flags, the companyName string, six more flags, and finally
                // voiceConsentQuestions as an Int.
                Modules.VIDEO_ONBOARDING -> VideoOnboardingConfiguration(
                    data.optBoolean(decryptString((ImageFormat.getBitsPerPixel(0) + 1).toChar(), ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 10, 900 - (ViewConfiguration.getFadingEdgeLength() shr 16)).intern()),
                    data.optBoolean(decryptString((View.MeasureSpec.makeMeasureSpec(0, 0) + 38406).toChar(), signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 13, android.os.Process.getGidForName("") + 912).intern()),
                    data.optBoolean(decryptString(KeyEvent.keyCodeFromString("").toChar(), 19 - KeyEvent.getDeadChar(0, 0), 925 - SystemClock.elapsedRealtime().compareTo(0L)).intern()),
                    data.optString(decryptString((43643 - Color.argb(0, 0, 0, 0)).toChar(), 11 - View.resolveSizeAndState(0, 0, 0), 944 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern()),
                    data.optBoolean(decryptString((signOf(AudioTrack.getMaxVolume()) + 42761).toChar(), (android.os.Process.myTid() shr 22) + 13, 954 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).intern()),
                    data.optBoolean(decryptString((33535 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(), 11 - (ViewConfiguration.getLongPressTimeout() shr 16), 967 - View.MeasureSpec.getSize(0)).intern()),
                    data.optBoolean(decryptString((62368 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 17, 978 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).intern()),
                    data.optBoolean(decryptString((TextUtils.indexOf("", '0', 0, 0) + 44436).toChar(), KeyEvent.keyCodeFromString("") + 16, Color.blue(0) + 995).intern()),
                    data.optBoolean(decryptString((Color.rgb(0, 0, 0) + 16777216).toChar(), 17 - (ViewConfiguration.getJumpTapTimeout() shr 16), 1012 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).intern()),
                    data.optBoolean(decryptString((-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(), 18 - signOf(ViewConfiguration.getScrollFriction()), android.os.Process.getGidForName("") + 1029).intern()),
                    data.optInt(decryptString(View.MeasureSpec.getMode(0).toChar(), (ViewConfiguration.getTouchSlop() shr 8) + 21, 1045 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern())
                )
                else -> EmptyConfiguration
            }
        }

        // Builds a key from the shared table; each step runs through reflectively resolved helpers
        private fun decryptString(seed: Char, length: Int, offset: Int): String {
            // state.index is the loop counter for both phases, and it is also handed to the
            // reflective step helper. The loops below move forward only through that helper.
            val state = DecodeState()
            // One long per output char; phase one fills it and phase two narrows it.
            val values = LongArray(length)
            state.index = 0
            // Phase one runs until state.index reaches length, then switches into phase two inside
            // the same loop. With length 0 it goes straight to phase two and returns an empty
            // string without any reflective call.
            while (true) {
                val position = state.index
                // This method never increments state.index itself. Termination depends on the
                // helper cached under -788874457 advancing it.
                if (position >= length) {
                    // Phase two: each stored long becomes one char through toInt().toChar(), which
                    // keeps its low 16 bits.
                    val chars = CharArray(length)
                    // Reset because phase two reuses the same counter that phase one left at
                    // length.
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= length) {
                            return String(chars)
                        }
                        stateB = (stateA + 83) % 128
                        chars[current] = values[current].toInt().toChar()
                        // The same step helper as in phase one, called with state as both
                        // arguments, moves state.index on to the next char.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.cache
                            var method = cache[-788874457]
                            // The Method is looked up once and stored in ReflectionCache under a
                            // fixed id. Later calls, from any branch or any decryptString call,
                            // reuse it.
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    (ViewConfiguration.getTapTimeout() shr 16) + 1652,
                                    19 - Drawable.resolveOpacity(0, 0),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                                ) as Class<*>
                                // With key 185, the salt is 1, start is -1 and the count passed to
                                // decodeName is 0, so the name lookup reads no bytes from
                                // encodedBytes.
                                val salt = (key and 7).toByte()
                                val start = (-salt).toByte()
                                method = owner.getMethod(
                                    decodeName(salt, start.toInt(), (start + 1).toByte().toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[-788874457] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            // invoke wraps a thrown exception in InvocationTargetException.
                            // Rethrowing the cause gives callers the helper's own exception.
                            throw t.cause ?: t
                        }
                    }
                }
                // The parity of stateA + 77 picks how the table is indexed: offset % position in
                // the first branch, offset + position in the second. Both branches then make the
                // same three helper calls.
                val parity = stateA + 77
                stateB = parity % 128
                if (parity % 2 == 0) {
                    val tableChar = decodeTable[offset % position]
                    // The table char's code goes through a single-int helper that returns a long;
                    // the same cached Method id is used in both branches.
                    val mapped = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        val cache = ReflectionCache.cache
                        var method = cache[1653686683]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                1652 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                19 - View.combineMeasuredStates(0, 0),
                                TextUtils.getCapsMode("", 0, 0).toChar()
                            ) as Class<*>
                            // With salt 0, start is -1 and the count passed to decodeName is 0.
                            val salt: Byte = 0
                            val start = (salt - 1).toByte()
                            method = owner.getMethod(
                                decodeName(salt, start.toInt(), (start + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            cache[1653686683] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val stateIndex = state.index.toLong()
                    val seedValue = decodeSeed
                    // Combines the mapped value, the current index, decodeSeed and the seed char's
                    // code into the long kept for this position.
                    val next = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = seed.code
                        args[2] = seedValue
                        args[1] = stateIndex
                        args[0] = mapped
                        val cache = ReflectionCache.cache
                        var method = cache[1765306391]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                2466 - Color.green(0),
                                signOf(ViewConfiguration.getScrollFriction()) + 44,
                                (View.getDefaultSize(0, 0) + 35594).toChar()
                            ) as Class<*>
                            // The helper takes three longs and an int; the order of args above
                            // must match these parameter types.
                            val longType = Long::class.javaPrimitiveType
                            val types = arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
                            method = owner.getMethod("", *types)
                            cache[1765306391] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // The result is stored at position, the index read at the top of this
                    // iteration, and not at the value state.index holds after the step call.
                    values[position] = next
                    // Advances state.index so that the next iteration handles the following
                    // position.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.cache
                        var method = cache[-788874457]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                Drawable.resolveOpacity(0, 0) + 1652,
                                (ViewConfiguration.getTouchSlop() shr 8) + 19,
                                (-1 - MotionEvent.axisFromString("")).toChar()
                            ) as Class<*>
                            val salt = (key and 7).toByte()
                            val start = (-salt).toByte()
                            method = owner.getMethod(
                                decodeName(salt, start.toInt(), (start + 1).toByte().toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-788874457] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                } else {
                    // offset + position walks the table forward from offset, one char per output
                    // position.
                    val tableChar = decodeTable[offset + position]
                    // Same mapping call as in the other branch, sharing cache id 1653686683.
                    val mapped = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        val cache = ReflectionCache.cache
                        var method = cache[1653686683]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                SystemClock.uptimeMillis().compareTo(0L) + 1651,
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                            ) as Class<*>
                            val salt: Byte = 0
                            val start = (salt - 1).toByte()
                            method = owner.getMethod(
                                decodeName(salt, start.toInt(), (start + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            cache[1653686683] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val stateIndex = state.index.toLong()
                    val seedValue = decodeSeed
                    // Same combining call as in the other branch; the arguments are the mapped
                    // value, index, decodeSeed and seed code.
                    val next = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = seed.code
                        args[2] = seedValue
                        args[1] = stateIndex
                        args[0] = mapped
                        val cache = ReflectionCache.cache
                        var method = cache[1765306391]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                2465 - TextUtils.indexOf("", '0', 0),
                                KeyEvent.getDeadChar(0, 0) + 45,
                                (35594 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            val types = arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
                            method = owner.getMethod("", *types)
                            cache[1765306391] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Stores this position's long before the step helper moves state.index.
                    values[position] = next
                    // Step call, identical to the one in the other branch.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.cache
                        var method = cache[-788874457]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                1651 - MotionEvent.axisFromString(""),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                                Color.argb(0, 0, 0, 0).toChar()
                            ) as Class<*>
                            val salt = (key and 7).toByte()
                            val start = (-salt).toByte()
                            method = owner.getMethod(
                                decodeName(salt, start.toInt(), (start + 1).toByte().toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-788874457] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
        }

        /**
         * Builds a string of count * 3 + 1 single-byte chars. The first byte is 101 - salt * 3,
         * adjusted by the start index when there is no source, and each later byte adds the next
         * source byte to the running value.
         */
        private fun decodeName(salt: Byte, start: Int, count: Int): String {
            var value = 101 - salt * 3
            val source = encodedBytes
            // index starts four past start and is incremented before each byte, so source reads
            // begin at start + 6.
            var index = start + 4
            val last = count * 3
            // last is the final index, so the array holds count * 3 + 1 bytes.
            val bytes = ByteArray(last + 1)
            var position: Int
            // Without a source array, the first byte also absorbs index. initKeys makes
            // encodedBytes non-null, so the else path runs once initKeys has run.
            if (source == null) {
                value += index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                // The loop stops right after writing index last. With count 0, as both callers
                // here pass, it returns after one byte and never reads source.
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Byte addition widens to Int here, and the value is truncated back with toByte
                // when stored on the next pass.
                value = source!![index] + value
                position = next
            }
        }

        /**
         * NaN fails both comparisons and maps to -1, as does any negative value; both 0.0f and
         * -0.0f map to 0.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Same mapping for Double: positive gives 1, zero of either sign gives 0, and negative or
         * NaN gives -1.
         */
        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1
    }
}
