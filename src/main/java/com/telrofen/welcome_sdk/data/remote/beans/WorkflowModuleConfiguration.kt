/*
 * Turns a JSON object of onboarding-workflow settings into an immutable value object and gives
 * that object value equality and a labelled text form. fromJson reads every setting with the
 * org.json opt accessors, applying fixed defaults for a few numbers, and looks up each key under a
 * name produced at call time by either decryptBlockString or decryptStreamString. equals and
 * hashCode cover every constructor property. toString builds its labels with decodeTableString,
 * which reads slices of charTable. All three decoders find their helper methods by reflection and
 * store them in the shared ReflectionCache.methodCache, so the first decode of each kind fills the
 * cache and later calls reuse it.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.protection.strings.BlockCursor
import com.protection.strings.DecodeCursor
import com.protection.strings.StreamCursor
import com.protection.strings.reflection.ReflectionCache
import java.lang.reflect.Method
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * Every property is a val, so an instance never changes after fromJson or a direct constructor
 * call builds it. secondId, thirdId, selfieEnableFaceRecording and selfieLivenessEnabled are
 * private: no outside code can read them, but equals, hashCode and toString still use them, so two
 * objects that differ only in one of them are unequal.
 */
class WorkflowModuleConfiguration(
    val otpVerification: Boolean,
    val consentTitle: String,
    val consentText: String,
    val mlConsentType: MachineLearningConsent.ConsentType,

    val idShowTutorial: Boolean,
    val enabledId: Boolean,
    val enablePassport: Boolean,
    private val secondId: Boolean,
    private val thirdId: Boolean,
    val idAutoCaptureTimeout: Int,
    val idCaptureAttempts: Int,
    val idRank: IdRank?,
    val idStreamFramesEnabled: Boolean,
    val editableOCR: Boolean,

    val selfieShowTutorial: Boolean,
    val selfieAssistedOnboarding: Boolean,
    private val selfieEnableFaceRecording: Boolean,
    val selfieAutoCaptureTimeout: Int,
    val selfieAutoCaptureAttempts: Int,
    val selfieStreamFramesEnabled: Boolean,
    private val selfieLivenessEnabled: Boolean,
    val selfieValidateLenses: Boolean,
    val selfieValidateFaceMask: Boolean,

    val faceMatchMatchingType: FaceMatch.MatchType,
    val enableFaceMatchAnimation: Boolean,

    val videoSelfieUseAsSelfie: Boolean,
    val videoSelfieShowTutorials: Boolean,
    val videoSelfieLivenessEnabled: Boolean,
    val videoSelfieIdScanEnabled: Boolean,
    val videoSelfieDocumentScanEnabled: Boolean,
    val videoSelfieVoiceConsentEnabled: Boolean,
    val videoSelfieQuestionsCount: Int,

    val ekybCheckBusinessName: Boolean,
    val ekybCheckAddress: Boolean,
    val ekybCheckTaxId: Boolean,

    val ekycVerifyName: Boolean,
    val ekycVerifyEmail: Boolean,
    val ekycVerifyAddress: Boolean,
    val ekycVerifyPhone: Boolean,
    val ekycVerifyTaxId: Boolean,
    val ekycVerifyDateOfBirth: Boolean,
    val ekycVerifyNationality: Boolean,

    val nfcSymbolAvailabilityCheckScreen: Boolean,
    val nfcValidation: Boolean,

    val showInitialDataConfirmationScreen: Boolean,

    val aesAllowUserToUploadDocument: Boolean,
    val aesAllowUserToDownloadDocument: Boolean,

    val govtValidationSkipAnimation: Boolean
) {

    // Compares the properties one by one in constructor order and returns false at the first
    // difference, so the cost depends on how early the two objects diverge. Any property added to
    // the constructor must be added here and to hashCode together, or equal objects could hash
    // differently.
    override fun equals(other: Any?): Boolean {
        // Same reference returns at once, which skips all the per-property comparisons.
        if (this === other) return true
        // A null argument fails the type check, so equals(null) is false. The class is final, so
        // this check also rules out every other type.
        if (other !is WorkflowModuleConfiguration) return false
        if (otpVerification != other.otpVerification) return false
        // String properties are compared by content through !=, which calls equals rather than
        // comparing references.
        if (consentTitle != other.consentTitle) return false
        if (consentText != other.consentText) return false
        // Enum-typed values such as mlConsentType and faceMatchMatchingType compare by constant,
        // through their equals.
        if (mlConsentType != other.mlConsentType) return false
        if (idShowTutorial != other.idShowTutorial) return false
        if (enabledId != other.enabledId) return false
        if (enablePassport != other.enablePassport) return false
        if (secondId != other.secondId) return false
        if (thirdId != other.thirdId) return false
        if (idAutoCaptureTimeout != other.idAutoCaptureTimeout) return false
        if (idCaptureAttempts != other.idCaptureAttempts) return false
        // idRank is nullable, and != handles that: two nulls count as equal, while null against a
        // value counts as a difference.
        if (idRank != other.idRank) return false
        if (idStreamFramesEnabled != other.idStreamFramesEnabled) return false
        if (editableOCR != other.editableOCR) return false
        if (selfieShowTutorial != other.selfieShowTutorial) return false
        if (selfieAssistedOnboarding != other.selfieAssistedOnboarding) return false
        if (selfieEnableFaceRecording != other.selfieEnableFaceRecording) return false
        if (selfieAutoCaptureTimeout != other.selfieAutoCaptureTimeout) return false
        if (selfieAutoCaptureAttempts != other.selfieAutoCaptureAttempts) return false
        if (selfieStreamFramesEnabled != other.selfieStreamFramesEnabled) return false
        if (selfieLivenessEnabled != other.selfieLivenessEnabled) return false
        if (selfieValidateLenses != other.selfieValidateLenses) return false
        if (selfieValidateFaceMask != other.selfieValidateFaceMask) return false
        if (faceMatchMatchingType != other.faceMatchMatchingType) return false
        if (enableFaceMatchAnimation != other.enableFaceMatchAnimation) return false
        if (videoSelfieUseAsSelfie != other.videoSelfieUseAsSelfie) return false
        if (videoSelfieShowTutorials != other.videoSelfieShowTutorials) return false
        if (videoSelfieLivenessEnabled != other.videoSelfieLivenessEnabled) return false
        if (videoSelfieIdScanEnabled != other.videoSelfieIdScanEnabled) return false
        if (videoSelfieDocumentScanEnabled != other.videoSelfieDocumentScanEnabled) return false
        if (videoSelfieVoiceConsentEnabled != other.videoSelfieVoiceConsentEnabled) return false
        if (videoSelfieQuestionsCount != other.videoSelfieQuestionsCount) return false
        if (ekybCheckBusinessName != other.ekybCheckBusinessName) return false
        if (ekybCheckAddress != other.ekybCheckAddress) return false
        if (ekybCheckTaxId != other.ekybCheckTaxId) return false
        if (ekycVerifyName != other.ekycVerifyName) return false
        if (ekycVerifyEmail != other.ekycVerifyEmail) return false
        if (ekycVerifyAddress != other.ekycVerifyAddress) return false
        if (ekycVerifyPhone != other.ekycVerifyPhone) return false
        if (ekycVerifyTaxId != other.ekycVerifyTaxId) return false
        if (ekycVerifyDateOfBirth != other.ekycVerifyDateOfBirth) return false
        if (ekycVerifyNationality != other.ekycVerifyNationality) return false
        if (nfcSymbolAvailabilityCheckScreen != other.nfcSymbolAvailabilityCheckScreen) return false
        if (nfcValidation != other.nfcValidation) return false
        if (showInitialDataConfirmationScreen != other.showInitialDataConfirmationScreen) return false
        if (aesAllowUserToUploadDocument != other.aesAllowUserToUploadDocument) return false
        if (aesAllowUserToDownloadDocument != other.aesAllowUserToDownloadDocument) return false
        // The last property is returned directly instead of through another early return, so
        // reaching this line means every earlier property matched.
        return govtValidationSkipAnimation == other.govtValidationSkipAnimation
    }

    // Booleans contribute 1 or 0, each field is folded in with a factor of 31.
    override fun hashCode(): Int {
        // Worked start: with otpVerification true, result is 1. If consentTitle.hashCode() were 5,
        // the next step gives 1 * 31 + 5 = 36. Int arithmetic wraps silently on overflow, which is
        // acceptable for a hash value.
        var result = if (otpVerification) 1 else 0
        result = result * 31 + consentTitle.hashCode()
        result = result * 31 + consentText.hashCode()
        // Enum hash codes come from the enum constants themselves, so they stay stable within one
        // run of the process.
        result = result * 31 + mlConsentType.hashCode()
        result = result * 31 + (if (idShowTutorial) 1 else 0)
        result = result * 31 + (if (enabledId) 1 else 0)
        result = result * 31 + (if (enablePassport) 1 else 0)
        result = result * 31 + (if (secondId) 1 else 0)
        result = result * 31 + (if (thirdId) 1 else 0)
        result = result * 31 + idAutoCaptureTimeout
        result = result * 31 + idCaptureAttempts
        // A null idRank adds 0, which keeps this consistent with equals treating two null ranks as
        // equal.
        result = result * 31 + (idRank?.hashCode() ?: 0)
        result = result * 31 + (if (idStreamFramesEnabled) 1 else 0)
        result = result * 31 + (if (editableOCR) 1 else 0)
        result = result * 31 + (if (selfieShowTutorial) 1 else 0)
        result = result * 31 + (if (selfieAssistedOnboarding) 1 else 0)
        result = result * 31 + (if (selfieEnableFaceRecording) 1 else 0)
        result = result * 31 + selfieAutoCaptureTimeout
        result = result * 31 + selfieAutoCaptureAttempts
        result = result * 31 + (if (selfieStreamFramesEnabled) 1 else 0)
        result = result * 31 + (if (selfieLivenessEnabled) 1 else 0)
        result = result * 31 + (if (selfieValidateLenses) 1 else 0)
        result = result * 31 + (if (selfieValidateFaceMask) 1 else 0)
        result = result * 31 + faceMatchMatchingType.hashCode()
        result = result * 31 + (if (enableFaceMatchAnimation) 1 else 0)
        result = result * 31 + (if (videoSelfieUseAsSelfie) 1 else 0)
        result = result * 31 + (if (videoSelfieShowTutorials) 1 else 0)
        result = result * 31 + (if (videoSelfieLivenessEnabled) 1 else 0)
        result = result * 31 + (if (videoSelfieIdScanEnabled) 1 else 0)
        result = result * 31 + (if (videoSelfieDocumentScanEnabled) 1 else 0)
        result = result * 31 + (if (videoSelfieVoiceConsentEnabled) 1 else 0)
        result = result * 31 + videoSelfieQuestionsCount
        result = result * 31 + (if (ekybCheckBusinessName) 1 else 0)
        result = result * 31 + (if (ekybCheckAddress) 1 else 0)
        result = result * 31 + (if (ekybCheckTaxId) 1 else 0)
        result = result * 31 + (if (ekycVerifyName) 1 else 0)
        result = result * 31 + (if (ekycVerifyEmail) 1 else 0)
        result = result * 31 + (if (ekycVerifyAddress) 1 else 0)
        result = result * 31 + (if (ekycVerifyPhone) 1 else 0)
        result = result * 31 + (if (ekycVerifyTaxId) 1 else 0)
        result = result * 31 + (if (ekycVerifyDateOfBirth) 1 else 0)
        result = result * 31 + (if (ekycVerifyNationality) 1 else 0)
        result = result * 31 + (if (nfcSymbolAvailabilityCheckScreen) 1 else 0)
        result = result * 31 + (if (nfcValidation) 1 else 0)
        result = result * 31 + (if (showInitialDataConfirmationScreen) 1 else 0)
        result = result * 31 + (if (aesAllowUserToUploadDocument) 1 else 0)
        result = result * 31 + (if (aesAllowUserToDownloadDocument) 1 else 0)
        // The last property is folded in as part of the return. Changing the order of the steps
        // changes the hash values but not whether the result agrees with equals.
        return result * 31 + (if (govtValidationSkipAnimation) 1 else 0)
    }

    // Produces a dump with one label before each property value, in constructor order, followed by
    // one closing piece. Every label is decoded again on each call, so this method does reflection
    // work and is far heavier than it looks.
    override fun toString(): String {
        // The capacity is set ahead of time so the builder need not grow while the labels and
        // values are appended.
        val builder = StringBuilder(1436)
        // The same pattern repeats for every property: decodeTableString takes a key char, a
        // length and an offset into charTable and returns the label, and intern() returns the
        // pooled copy of that label.
        builder.append(
            decodeTableString(
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                TextUtils.indexOf("", "") + 44,
                -1 - TextUtils.indexOf("", '0')
            ).intern()
        ).append(otpVerification)
        // Strings such as consentTitle are appended exactly as stored, with no quoting or
        // escaping.
        builder.append(
            decodeTableString(
                (47438 - MotionEvent.axisFromString("")).toChar(),
                15 - ((Process.getThreadPriority(0) + 20) shr 6),
                44 - TextUtils.indexOf("", "", 0)
            ).intern()
        ).append(consentTitle)
        builder.append(
            decodeTableString(
                TextUtils.getOffsetBefore("", 0).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 14,
                TextUtils.getTrimmedLength("") + 59
            ).intern()
        ).append(consentText)
        // The enum value is appended through its toString.
        builder.append(
            decodeTableString(
                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                signOf(AudioTrack.getMaxVolume()) + 15,
                72 - Process.getGidForName("")
            ).intern()
        ).append(mlConsentType)
        builder.append(
            decodeTableString(
                (TextUtils.indexOf("", '0', 0) + 60591).toChar(),
                signOf(PointF.length(0.0f, 0.0f)) + 17,
                TextUtils.indexOf("", "") + 89
            ).intern()
        ).append(idShowTutorial)
        builder.append(
            decodeTableString(
                (8687 - KeyEvent.normalizeMetaState(0)).toChar(),
                TextUtils.indexOf("", '0', 0) + 13,
                TextUtils.indexOf("", '0') + 107
            ).intern()
        ).append(enabledId)
        builder.append(
            decodeTableString(
                (signOf(ViewConfiguration.getScrollFriction()) - 1).toChar(),
                Drawable.resolveOpacity(0, 0) + 17,
                Color.alpha(0) + 118
            ).intern()
        ).append(enablePassport)
        builder.append(
            decodeTableString(
                (14598 - ImageFormat.getBitsPerPixel(0)).toChar(),
                11 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ((Process.getThreadPriority(0) + 20) shr 6) + 135
            ).intern()
        ).append(secondId)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                10 - KeyEvent.normalizeMetaState(0),
                146 - TextUtils.indexOf("", "")
            ).intern()
        ).append(thirdId)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 23,
                155 - TextUtils.lastIndexOf("", '0', 0, 0)
            ).intern()
        ).append(idAutoCaptureTimeout)
        builder.append(
            decodeTableString(
                Color.alpha(0).toChar(),
                20 - Drawable.resolveOpacity(0, 0),
                View.MeasureSpec.getMode(0) + 179
            ).intern()
        ).append(idCaptureAttempts)
        // When idRank is null, StringBuilder.append(Object) writes the text null in its place.
        builder.append(
            decodeTableString(
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                View.MeasureSpec.getSize(0) + 9,
                View.resolveSizeAndState(0, 0, 0) + 199
            ).intern()
        ).append(idRank)
        // Boolean properties are appended as true or false.
        builder.append(
            decodeTableString(
                KeyEvent.getDeadChar(0, 0).toChar(),
                TextUtils.lastIndexOf("", '0') + 25,
                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 209
            ).intern()
        ).append(idStreamFramesEnabled)
        builder.append(
            decodeTableString(
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                13 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                KeyEvent.getModifierMetaStateMask().toByte() + 233
            ).intern()
        ).append(editableOCR)
        builder.append(
            decodeTableString(
                (61092 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                21 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                246 - TextUtils.getCapsMode("", 0, 0)
            ).intern()
        ).append(selfieShowTutorial)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                27 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                268 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
            ).intern()
        ).append(selfieAssistedOnboarding)
        builder.append(
            decodeTableString(
                TextUtils.getTrimmedLength("").toChar(),
                Color.alpha(0) + 28,
                294 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            ).intern()
        ).append(selfieEnableFaceRecording)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 27,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 322
            ).intern()
        ).append(selfieAutoCaptureTimeout)
        builder.append(
            decodeTableString(
                ((ViewConfiguration.getScrollBarSize() shr 8) + 53202).toChar(),
                29 - SystemClock.elapsedRealtime().compareTo(0L),
                349 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            ).intern()
        ).append(selfieAutoCaptureAttempts)
        builder.append(
            decodeTableString(
                (TextUtils.lastIndexOf("", '0') + 1906).toChar(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 28,
                TextUtils.indexOf("", "", 0) + 377
            ).intern()
        ).append(selfieStreamFramesEnabled)
        builder.append(
            decodeTableString(
                ExpandableListView.getPackedPositionType(0L).toChar(),
                24 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                406 - SystemClock.elapsedRealtime().compareTo(0L)
            ).intern()
        ).append(selfieLivenessEnabled)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                23 - signOf(AudioTrack.getMinVolume()),
                signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 429
            ).intern()
        ).append(selfieValidateLenses)
        builder.append(
            decodeTableString(
                (Process.getGidForName("") + 1).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 26,
                451 - TextUtils.lastIndexOf("", '0', 0)
            ).intern()
        ).append(selfieValidateFaceMask)
        // faceMatchMatchingType is appended through its toString, like mlConsentType.
        builder.append(
            decodeTableString(
                TextUtils.getOffsetBefore("", 0).toChar(),
                24 - View.combineMeasuredStates(0, 0),
                477 - View.combineMeasuredStates(0, 0)
            ).intern()
        ).append(faceMatchMatchingType)
        builder.append(
            decodeTableString(
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 23753).toChar(),
                KeyEvent.getDeadChar(0, 0) + 27,
                501 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ).intern()
        ).append(enableFaceMatchAnimation)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                25 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                529 - signOf(AudioTrack.getMaxVolume())
            ).intern()
        ).append(videoSelfieUseAsSelfie)
        builder.append(
            decodeTableString(
                (Process.myTid() shr 22).toChar(),
                TextUtils.indexOf("", "") + 27,
                553 - Drawable.resolveOpacity(0, 0)
            ).intern()
        ).append(videoSelfieShowTutorials)
        builder.append(
            decodeTableString(
                (22369 - TextUtils.getTrimmedLength("")).toChar(),
                30 - signOf(ViewConfiguration.getScrollFriction()),
                (ViewConfiguration.getTouchSlop() shr 8) + 580
            ).intern()
        ).append(videoSelfieLivenessEnabled)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 42243).toChar(),
                26 - TextUtils.lastIndexOf("", '0', 0),
                TextUtils.lastIndexOf("", '0') + 610
            ).intern()
        ).append(videoSelfieIdScanEnabled)
        builder.append(
            decodeTableString(
                (Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                signOf(PointF.length(0.0f, 0.0f)) + 33,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 636
            ).intern()
        ).append(videoSelfieDocumentScanEnabled)
        builder.append(
            decodeTableString(
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                33 - TextUtils.getOffsetAfter("", 0),
                TextUtils.indexOf("", "") + 669
            ).intern()
        ).append(videoSelfieVoiceConsentEnabled)
        // Int properties are appended as decimal text.
        builder.append(
            decodeTableString(
                (31441 - TextUtils.getOffsetAfter("", 0)).toChar(),
                28 - Drawable.resolveOpacity(0, 0),
                Drawable.resolveOpacity(0, 0) + 702
            ).intern()
        ).append(videoSelfieQuestionsCount)
        builder.append(
            decodeTableString(
                KeyEvent.getDeadChar(0, 0).toChar(),
                24 - (KeyEvent.getMaxKeyCode() shr 16),
                ((Process.getThreadPriority(0) + 20) shr 6) + 730
            ).intern()
        ).append(ekybCheckBusinessName)
        builder.append(
            decodeTableString(
                (2372 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                755 - signOf(AudioTrack.getMaxVolume())
            ).intern()
        ).append(ekybCheckAddress)
        builder.append(
            decodeTableString(
                (39724 - View.MeasureSpec.getMode(0)).toChar(),
                TextUtils.indexOf("", '0', 0) + 18,
                774 - signOf(AudioTrack.getMaxVolume())
            ).intern()
        ).append(ekybCheckTaxId)
        builder.append(
            decodeTableString(
                signOf(PointF.length(0.0f, 0.0f)).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 17,
                790 - TextUtils.getTrimmedLength("")
            ).intern()
        ).append(ekycVerifyName)
        builder.append(
            decodeTableString(
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 59650).toChar(),
                18 - Color.argb(0, 0, 0, 0),
                807 - signOf(AudioTrack.getMinVolume())
            ).intern()
        ).append(ekycVerifyEmail)
        builder.append(
            decodeTableString(
                (61299 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                20 - TextUtils.getOffsetBefore("", 0),
                signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 825
            ).intern()
        ).append(ekycVerifyAddress)
        builder.append(
            decodeTableString(
                signOf(AudioTrack.getMinVolume()).toChar(),
                18 - (ViewConfiguration.getLongPressTimeout() shr 16),
                846 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
            ).intern()
        ).append(ekycVerifyPhone)
        builder.append(
            decodeTableString(
                (KeyEvent.getDeadChar(0, 0) + 37992).toChar(),
                SystemClock.elapsedRealtime().compareTo(0L) + 17,
                View.MeasureSpec.getMode(0) + 863
            ).intern()
        ).append(ekycVerifyTaxId)
        builder.append(
            decodeTableString(
                (32202 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 24,
                Color.rgb(0, 0, 0) + 16778097
            ).intern()
        ).append(ekycVerifyDateOfBirth)
        builder.append(
            decodeTableString(
                KeyEvent.getDeadChar(0, 0).toChar(),
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 23,
                Color.rgb(0, 0, 0) + 16778121
            ).intern()
        ).append(ekycVerifyNationality)
        builder.append(
            decodeTableString(
                (37264 - TextUtils.indexOf("", '0', 0)).toChar(),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 35,
                929 - View.combineMeasuredStates(0, 0)
            ).intern()
        ).append(nfcSymbolAvailabilityCheckScreen)
        builder.append(
            decodeTableString(
                (signOf(AudioTrack.getMinVolume()) + 12862).toChar(),
                KeyEvent.normalizeMetaState(0) + 16,
                964 - View.MeasureSpec.getSize(0)
            ).intern()
        ).append(nfcValidation)
        builder.append(
            decodeTableString(
                ExpandableListView.getPackedPositionType(0L).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 36,
                TextUtils.indexOf("", "", 0) + 980
            ).intern()
        ).append(showInitialDataConfirmationScreen)
        builder.append(
            decodeTableString(
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37347).toChar(),
                32 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 1016
            ).intern()
        ).append(aesAllowUserToUploadDocument)
        builder.append(
            decodeTableString(
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                33 - ((Process.getThreadPriority(0) + 20) shr 6),
                Color.red(0) + 1047
            ).intern()
        ).append(aesAllowUserToDownloadDocument)
        builder.append(
            decodeTableString(
                (17372 - KeyEvent.keyCodeFromString("")).toChar(),
                30 - TextUtils.indexOf("", ""),
                ExpandableListView.getPackedPositionChild(0L) + 1081
            ).intern()
        ).append(govtValidationSkipAnimation)
        // The closing piece is decoded like the labels, and the finished builder becomes the
        // returned String.
        return builder.append(
            decodeTableString(
                (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                -TextUtils.lastIndexOf("", '0', 0, 0),
                1110 - View.resolveSize(0, 0)
            ).intern()
        ).toString()
    }

    // Holds the keys, source tables and decoders used by toString and fromJson, together with the
    // parser entry point fromJson.
    companion object {
        /**
         * Passed to the per-character reflected call in decodeTableString, along with the
         * character index and the caller's key char.
         */
        private const val TABLE_KEY: Long = 5791820255023644145L
        /**
         * Passed as the last argument of the round call that produces the new right half of a pair
         * in decryptBlockString.
         */
        private const val ROUND_KEY_FIRST: Char = '\u7234'
        /**
         * XORed with KEY_MASK and cut to a char to build the addend used when mixing the new right
         * half in decryptBlockString.
         */
        private const val SHIFT_KEY_SECOND: Char = '\ue5a7'
        /**
         * XORed with KEY_MASK and cut to a char to build the addend used when mixing the left half
         * in decryptBlockString.
         */
        private const val SHIFT_KEY_FIRST: Char = '\ua5e2'
        /**
         * Passed as the last argument of the round call that produces the new left half of a pair
         * in decryptBlockString.
         */
        private const val ROUND_KEY_SECOND: Char = '\u1e2f'
        /**
         * Used twice in decryptStreamString: XORed with a second constant to seed
         * StreamCursor.prepare, and passed unchanged to every per-character unmask call.
         */
        private const val STREAM_KEY: Long = 2981190652715503651L
        /**
         * Shared by both shift keys in decryptBlockString, so changing it changes both mixing
         * addends.
         */
        private const val KEY_MASK: Long = 0x7dd8160b0b09308fL

        /**
         * Source of the byte deltas that decodeMethodName adds to its running value.
         */
        private val methodNameBytes: ByteArray = byteArrayOf()
        /**
         * Source of the byte deltas that decodeReflectionName adds to its running value.
         */
        private val reflectionNameBytes: ByteArray = byteArrayOf()

        // Encoded character table read by decodeTableString.
        private val charTable: CharArray = CharArray(1111).also { table ->
            ByteBuffer.wrap("".toByteArray(charset(""))).asCharBuffer().get(table, 0, 1111)
        }

        // Sign of a float, NaN counting as negative.
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Builds a string of length characters by reading charTable from offset onward. It works
         * in two passes: first every table char becomes a Long through two reflected calls, then
         * every Long is narrowed back to a char. offset + length must not exceed the table size of
         * 1111, or the table read throws.
         */
        private fun decodeTableString(key: Char, length: Int, offset: Int): String {
            try {
                // The cursor holds the loop position. Nothing in this method increases
                // cursor.index except the reflected advance call, so each loop ends only because
                // that call moves the cursor forward.
                val cursor = DecodeCursor()
                // Holds the intermediate results of the first pass, one slot per output character.
                val values = LongArray(length)
                // The cache is shared by the whole process, so a method found once here is also
                // reused by later decodes of any string.
                val methodCache = ReflectionCache.methodCache
                cursor.index = 0
                while (cursor.index < length) {
                    val position = cursor.index
                    // The table char for this position; its code is what the widening call below
                    // receives.
                    val encoded = charTable[offset + position]
                    // Cache lookup first: only when the slot is empty does the code load the
                    // owning class and resolve the method, then store it so later iterations skip
                    // the reflection lookup.
                    var widen = methodCache[1653686683]
                    if (widen == null) {
                        val owner = ReflectionCache.loadClass(
                            1652 - Color.green(0),
                            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 18,
                            Color.argb(0, 0, 0, 0).toChar()
                        ) as Class<*>
                        // The method name comes from decodeMethodName, and the method takes a
                        // single int parameter.
                        widen = owner.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                        methodCache[1653686683] = widen
                    }
                    // Calls the static widening method, which is why the receiver is null, and
                    // casts the boxed result to Long.
                    val widened = (widen as Method).invoke(null, encoded.code) as Long
                    // The second reflected step, with its own cache slot, filled on first use the
                    // same way as the widening method.
                    var unmask = methodCache[1765306391]
                    if (unmask == null) {
                        val owner = ReflectionCache.loadClass(
                            2466 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            (Process.myPid() shr 22) + 45,
                            ((ViewConfiguration.getLongPressTimeout() shr 16) + 35594).toChar()
                        ) as Class<*>
                        unmask = owner.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methodCache[1765306391] = unmask
                    }
                    // The widened value is combined with its index, TABLE_KEY and the caller's key
                    // char, so the same table char gives different results at different positions
                    // or under different keys.
                    values[position] = (unmask as Method).invoke(
                        null,
                        widened,
                        cursor.index.toLong(),
                        TABLE_KEY,
                        key.code
                    ) as Long
                    // The advance method takes two Object arguments and is given the cursor for
                    // both. Its cache slot is shared with the second loop below.
                    var advance = methodCache[-788874457]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            1651 - TextUtils.indexOf("", '0', 0, 0),
                            19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            ExpandableListView.getPackedPositionType(0L).toChar()
                        ) as Class<*>
                        advance = owner.getMethod(decodeMethodName(0, 1, 0), Any::class.java, Any::class.java)
                        methodCache[-788874457] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                }
                // The second pass narrows each Long to Int and then to Char, which keeps only the
                // low 16 bits of each value.
                val chars = CharArray(length)
                // The cursor is reset so that the advance call walks the positions again from the
                // start.
                cursor.index = 0
                while (cursor.index < length) {
                    val position = cursor.index
                    chars[position] = values[position].toInt().toChar()
                    // Usually a cache hit, because the first loop has already stored the advance
                    // method under the same key. The load branch matters only when the first loop
                    // did not run, which happens when length is 0.
                    var advance = methodCache[-788874457]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1652,
                            19 - TextUtils.indexOf("", ""),
                            TextUtils.indexOf("", "").toChar()
                        ) as Class<*>
                        advance = owner.getMethod(decodeMethodName(0, 1, 0), Any::class.java, Any::class.java)
                        methodCache[-788874457] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                }
                // A length of 0 skips both loops and returns an empty string.
                return String(chars)
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's failure in an InvocationTargetException, so
                // the cause is rethrown to surface the real error. Throwables that have no cause
                // are rethrown as they are.
                throw e.cause ?: e
            }
        }

        /**
         * Builds a Latin-1 string of count * 2 + 1 bytes. The first byte is 101 - 3 * base, and
         * each later byte adds the next delta from methodNameBytes, read from index 4 - 3 * start
         * onward. With count 0, as at every call in this class, the loop returns after storing the
         * first byte and never reads the source.
         */
        private fun decodeMethodName(count: Int, base: Int, start: Byte): String {
            var value = 101 - base * 3
            // last is the final output position; the loop stores a byte and only then tests for
            // it, so the output always has one more byte than last.
            val last = count * 2
            var index = 4 - start * 3
            val source = methodNameBytes
            val result = ByteArray(last + 1)
            var position = 0
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned value, so the
                    // loop's byte values pass through unchanged.
                    return String(result, Charsets.ISO_8859_1)
                }
                // The delta is read before index moves on, so with start 0 the first delta comes
                // from index 4.
                val delta = source[index]
                position++
                index++
                value += delta
            }
        }

        /**
         * Decodes text in pairs of chars through 16 rounds each, then returns the first length
         * chars of the result, which lets the caller trim padding from the end. length must not
         * exceed text's size, or the String constructor throws.
         */
        private fun decryptBlockString(text: String, length: Int): String {
            try {
                val input = text.toCharArray()
                val cursor = BlockCursor()
                // The output has the same size as the input; each pair is written back to the
                // positions it was read from.
                val output = CharArray(input.size)
                val methodCache = ReflectionCache.methodCache
                cursor.index = 0
                // One two-char buffer is reused for every pair; index 0 holds the left half and
                // index 1 the right half.
                val block = CharArray(2)
                while (cursor.index < input.size) {
                    val position = cursor.index
                    block[0] = input[position]
                    // Reads the partner char at cursor.index + 1, so the input must supply a
                    // partner for every pair the cursor visits, or this read throws.
                    block[1] = input[position + 1]
                    // Running round value, reset for each pair. It drops by 40503 per round in Int
                    // arithmetic: 58224 becomes 17721 after round one and -22782 after round two.
                    var sum = 58224
                    var round = 0
                    // Each round first replaces the right half using the left half, then replaces
                    // the left half using the new right half, so the two updates must stay in this
                    // order.
                    while (round < 16) {
                        val right = block[1]
                        val left = block[0]
                        // Mixes the left half with the round value and with the left half shifted
                        // left by 4 plus a key-derived char. The toInt().toChar() chain keeps only
                        // the low 16 bits of the 64-bit XOR.
                        val mixedLeft = (left.code + sum) xor
                            ((left.code shl 4) + (SHIFT_KEY_FIRST.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        // Unsigned shift, so the left half's sign bit cannot leak into the value
                        // passed to the round call.
                        val shiftedLeft = left.code ushr 5
                        // The round method is looked up once and cached. Both halves of a round
                        // use the same cache key, so the second lookup in the same round normally
                        // finds it.
                        var roundMethod = methodCache[1713805815]
                        if (roundMethod == null) {
                            val owner = ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 119,
                                25 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                                (TextUtils.lastIndexOf("", '0', 0) + 65466).toChar()
                            ) as Class<*>
                            // The method has four int parameters: the half being replaced, the two
                            // mixed values and a round key.
                            roundMethod = owner.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methodCache[1713805815] = roundMethod
                        }
                        // Produces the new right half from the old right half, the two mixed
                        // values and ROUND_KEY_FIRST, cast from the boxed Char result.
                        val newRight = (roundMethod as Method).invoke(
                            null,
                            right.code,
                            mixedLeft,
                            shiftedLeft,
                            ROUND_KEY_FIRST.code
                        ) as Char
                        // Stored before the left half is computed, because the left-half step
                        // below reads this new right half.
                        block[1] = newRight
                        val nextLeft = block[0]
                        // Same mixing as for the left half, applied to the new right half with
                        // SHIFT_KEY_SECOND.
                        val mixedRight = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (SHIFT_KEY_SECOND.code.toLong() xor KEY_MASK).toInt().toChar().code)
                        val shiftedRight = newRight.code ushr 5
                        roundMethod = methodCache[1713805815]
                        if (roundMethod == null) {
                            val owner = ReflectionCache.loadClass(
                                Color.red(0) + 118,
                                24 - signOf(PointF.length(0.0f, 0.0f)),
                                (65464 - TextUtils.indexOf("", '0')).toChar()
                            ) as Class<*>
                            roundMethod = owner.getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methodCache[1713805815] = roundMethod
                        }
                        // The new left half comes from the old left half saved in nextLeft, the
                        // mixed right-half values and ROUND_KEY_SECOND.
                        block[0] = (roundMethod as Method).invoke(
                            null,
                            nextLeft.code,
                            mixedRight,
                            shiftedRight,
                            ROUND_KEY_SECOND.code
                        ) as Char
                        sum -= 40503
                        round++
                    }
                    // The finished pair is written at the same positions it was read from, before
                    // the cursor moves.
                    output[cursor.index] = block[0]
                    output[cursor.index + 1] = block[1]
                    // The advance method for pairs is cached under its own key, separate from the
                    // one used by decodeTableString.
                    var advance = methodCache[1514241446]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            TextUtils.indexOf("", '0', 0) + 421,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 36,
                            (36349 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                        ) as Class<*>
                        // The method name comes from decodeReflectionName rather than
                        // decodeMethodName.
                        advance = owner.getMethod(decodeReflectionName(-1, 0, 8), Any::class.java, Any::class.java)
                        methodCache[1514241446] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                }
                // Trims the output to the requested length, discarding whatever follows it in the
                // last pairs.
                return String(output, 0, length)
            } catch (e: Throwable) {
                // Rethrows the real error from a reflective call, as in decodeTableString.
                throw e.cause ?: e
            }
        }

        /**
         * Decodes text into a work array returned by StreamCursor.prepare. The array's first four
         * chars act as a repeating mask for all later chars, and the returned string leaves those
         * four out.
         */
        private fun decryptStreamString(text: String, seed: Int): String {
            try {
                val input = text.toCharArray()
                val cursor = StreamCursor()
                // The seed for prepare is STREAM_KEY XOR a second constant, while the
                // per-character step below uses STREAM_KEY itself.
                val output = StreamCursor.prepare(STREAM_KEY xor 0xf966e6ff9bd6a425UL.toLong(), input, seed)
                val methodCache = ReflectionCache.methodCache
                // Starts after the four-char header, so the header is never overwritten and stays
                // valid as a mask for the whole loop.
                cursor.index = 4
                while (cursor.index < output.size) {
                    val position = cursor.index
                    // Records the position in the output string, which is the array position minus
                    // the four header chars.
                    cursor.outputIndex = position - 4
                    // position % 4 cycles through the header: position 6, for example, is XORed
                    // with output[2] and then unmasked with output index 2.
                    val masked = (output[position].code xor output[position % 4].code).toLong()
                    var unmask = methodCache[-271064439]
                    if (unmask == null) {
                        val owner = ReflectionCache.loadClass(
                            KeyEvent.normalizeMetaState(0) + 2080,
                            Drawable.resolveOpacity(0, 0) + 19,
                            (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 57358).toChar()
                        ) as Class<*>
                        unmask = owner.getMethod(
                            decodeReflectionName(-1, 0, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        methodCache[-271064439] = unmask
                    }
                    // The char at this position is replaced in place. Only positions from 4 onward
                    // are rewritten, so the mask chars read above are never altered.
                    output[position] = (unmask as Method).invoke(
                        null,
                        masked,
                        (position - 4).toLong(),
                        STREAM_KEY
                    ) as Char
                    // The stream decoder's advance method is cached under a key of its own.
                    var advance = methodCache[-2107012578]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            1366 - ExpandableListView.getPackedPositionChild(0L),
                            66 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            ExpandableListView.getPackedPositionGroup(0L).toChar()
                        ) as Class<*>
                        advance = owner.getMethod(decodeReflectionName(-1, 0, 1), Any::class.java, Any::class.java)
                        methodCache[-2107012578] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                }
                // A work array of four or fewer chars skips the loop and yields an empty string.
                return String(output, 4, output.size - 4)
            } catch (e: Throwable) {
                // Unwraps reflective failures, as the other decoders do.
                throw e.cause ?: e
            }
        }

        /**
         * Builds a Latin-1 string of count * 2 + 1 bytes whose first byte is seed * 5 + 66. Each
         * later byte adds a delta from reflectionNameBytes, starting at index start + 5 because
         * index moves forward before the first read. Every call in this class passes count 0,
         * which gives size 1, so the loop returns after the first byte and never reads the source.
         */
        private fun decodeReflectionName(start: Int, count: Byte, seed: Short): String {
            var index = start + 4
            val source = reflectionNameBytes
            var value = seed * 5 + 66
            val size = count * 2 + 1
            val result = ByteArray(size)
            var position = 0
            while (true) {
                val next = position + 1
                index++
                result[position] = value.toByte()
                // next is checked after the byte is stored, so even a size of 1 produces one byte.
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += source[index]
                position = next
            }
        }

        /**
         * Builds an instance from a JSON object. Each key is decoded at the moment it is read and
         * then interned. Absent booleans become false, absent strings become empty, and the
         * numeric reads fall back to their stated defaults. The method throws only when a decoder
         * fails or when idRank holds text that matches no IdRank constant.
         */
        fun fromJson(json: JSONObject): WorkflowModuleConfiguration {
            // The second argument of decryptBlockString is how many decoded chars to keep as the
            // key name.
            val otpVerification = json.optBoolean(
                decryptBlockString("", 16 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern()
            )
            // optString returns an empty string, not null, when the key is absent, so consentTitle
            // is never null.
            val consentTitle = json.optString(
                decryptStreamString("", KeyEvent.normalizeMetaState(0)).intern()
            )
            val consentText = json.optString(
                decryptStreamString("", 1 - SystemClock.elapsedRealtime().compareTo(0L)).intern()
            )
            // The raw text, empty when the key is absent, is handed to ConsentType.fromString,
            // which decides the resulting constant.
            val mlConsentType = MachineLearningConsent.ConsentType.fromString(
                json.optString(decryptStreamString("", TextUtils.indexOf("", "", 0)).intern())
            )
            val idShowTutorial = json.optBoolean(
                decryptBlockString("", 12 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).intern()
            )
            val enabledId = json.optBoolean(
                decryptBlockString("", 9 - signOf(ViewConfiguration.getScrollFriction())).intern()
            )
            val enablePassport = json.optBoolean(
                decryptBlockString("", SystemClock.uptimeMillis().compareTo(0L) + 13).intern()
            )
            // The second argument of decryptStreamString is the seed given to
            // StreamCursor.prepare.
            val secondId = json.optBoolean(
                decryptStreamString("", View.resolveSize(0, 0)).intern()
            )
            val thirdId = json.optBoolean(
                decryptBlockString("", 6 - MotionEvent.axisFromString("")).intern()
            )
            // Falls back to 25 when the key is absent or its value cannot be read as an int.
            val idAutoCaptureTimeout = json.optInt(
                decryptStreamString("", TextUtils.indexOf("", "", 0, 0)).intern(), 25
            )
            // Falls back to 3 under the same conditions.
            val idCaptureAttempts = json.optInt(
                decryptStreamString("", -16777216 - Color.rgb(0, 0, 0)).intern(), 3
            )
            val idRankValue = json.optString(
                decryptStreamString("", KeyEvent.getDeadChar(0, 0)).intern()
            )
            // An empty or absent value gives a null rank, so configurations without a rank are
            // allowed.
            val idRank = if (idRankValue != null && idRankValue.length != 0) {
                // valueOf needs an exact, case-sensitive match with a constant name and throws
                // IllegalArgumentException otherwise, which aborts the whole parse.
                IdRank.valueOf(idRankValue)
            } else {
                null
            }
            val idStreamFramesEnabled = json.optBoolean(
                decryptBlockString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 17).intern()
            )
            val editableOCR = json.optBoolean(
                decryptStreamString("", Color.alpha(0)).intern()
            )
            val selfieShowTutorial = json.optBoolean(
                decryptBlockString("", TextUtils.indexOf("", '0') + 13).intern()
            )
            val selfieAssistedOnboarding = json.optBoolean(
                decryptBlockString("", signOf(ViewConfiguration.getScrollFriction()) + 17).intern()
            )
            val selfieEnableFaceRecording = json.optBoolean(
                decryptStreamString("", Process.getElapsedCpuTime().compareTo(0L) - 1).intern()
            )
            // Same default of 25 as the ID timeout.
            val selfieAutoCaptureTimeout = json.optInt(
                decryptStreamString("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24).intern(), 25
            )
            // Same default of 3 as the ID attempts.
            val selfieAutoCaptureAttempts = json.optInt(
                decryptStreamString("", TextUtils.indexOf("", "", 0)).intern(), 3
            )
            val selfieStreamFramesEnabled = json.optBoolean(
                decryptStreamString("", KeyEvent.getModifierMetaStateMask().toByte() + 1).intern()
            )
            val selfieLivenessEnabled = json.optBoolean(
                decryptBlockString("", 15 - ((Process.getThreadPriority(0) + 20) shr 6)).intern()
            )
            val selfieValidateLenses = json.optBoolean(
                decryptStreamString("", 1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).intern()
            )
            val selfieValidateFaceMask = json.optBoolean(
                decryptStreamString("", TextUtils.indexOf("", "", 0)).intern()
            )
            // The raw text, empty when the key is absent, is handed to MatchType.fromValue.
            val faceMatchMatchingType = FaceMatch.MatchType.fromValue(
                json.optString(decryptStreamString("", Color.red(0)).intern())
            )
            // The stored flag is the inverse of the configured value.
            val enableFaceMatchAnimation = !json.optBoolean(
                decryptBlockString("", 25 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern()
            )
            val videoSelfieUseAsSelfie = json.optBoolean(
                decryptBlockString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 11).intern()
            )
            val videoSelfieShowTutorials = json.optBoolean(
                decryptStreamString("", TextUtils.getOffsetBefore("", 0)).intern()
            )
            val videoSelfieLivenessEnabled = json.optBoolean(
                decryptBlockString("", (ViewConfiguration.getTouchSlop() shr 8) + 13).intern()
            )
            val videoSelfieIdScanEnabled = json.optBoolean(
                decryptBlockString("", -16777205 - Color.rgb(0, 0, 0)).intern()
            )
            val videoSelfieDocumentScanEnabled = json.optBoolean(
                decryptBlockString("", TextUtils.lastIndexOf("", '0', 0, 0) + 18).intern()
            )
            val videoSelfieVoiceConsentEnabled = json.optBoolean(
                decryptStreamString("", -1 - MotionEvent.axisFromString("")).intern()
            )
            // No default is given, so optInt yields 0 when the key is absent or not numeric.
            val videoSelfieQuestionsCount = json.optInt(
                decryptStreamString("", KeyEvent.getDeadChar(0, 0)).intern()
            )
            val ekybCheckBusinessName = json.optBoolean(
                decryptBlockString("", 16 - ExpandableListView.getPackedPositionChild(0L)).intern()
            )
            val ekybCheckAddress = json.optBoolean(
                decryptStreamString("", -1 - TextUtils.lastIndexOf("", '0')).intern()
            )
            val ekybCheckTaxId = json.optBoolean(
                decryptBlockString("", (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 10).intern()
            )
            val ekycVerifyName = json.optBoolean(
                decryptBlockString("", Process.getGidForName("") + 10).intern()
            )
            val ekycVerifyEmail = json.optBoolean(
                decryptBlockString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 10).intern()
            )
            val ekycVerifyAddress = json.optBoolean(
                decryptStreamString("", -1 - TextUtils.indexOf("", '0', 0)).intern()
            )
            val ekycVerifyPhone = json.optBoolean(
                decryptStreamString("", TextUtils.indexOf("", "", 0)).intern()
            )
            val ekycVerifyTaxId = json.optBoolean(
                decryptBlockString("", 9 - signOf(AudioTrack.getMaxVolume())).intern()
            )
            val ekycVerifyDateOfBirth = json.optBoolean(
                decryptStreamString("", View.combineMeasuredStates(0, 0)).intern()
            )
            val ekycVerifyNationality = json.optBoolean(
                decryptBlockString("", (ViewConfiguration.getTapTimeout() shr 16) + 16).intern()
            )
            val nfcSymbolAvailabilityCheckScreen = json.optBoolean(
                decryptBlockString("", 16 - Process.getElapsedCpuTime().compareTo(0L)).intern()
            )
            val nfcValidation = json.optBoolean(
                decryptBlockString("", Gravity.getAbsoluteGravity(0, 0) + 13).intern()
            )
            val showInitialDataConfirmationScreen = json.optBoolean(
                decryptStreamString("", TextUtils.indexOf("", '0', 0) + 1).intern()
            )
            val aesAllowUserToUploadDocument = json.optBoolean(
                decryptStreamString("", KeyEvent.keyCodeFromString("")).intern()
            )
            val aesAllowUserToDownloadDocument = json.optBoolean(
                decryptBlockString("", 15 - TextUtils.indexOf("", '0', 0, 0)).intern()
            )
            val govtValidationSkipAnimation = json.optBoolean(
                decryptBlockString("", View.resolveSize(0, 0) + 19).intern()
            )
            // Named arguments tie each parsed value to its parameter, so reordering the
            // constructor cannot silently swap two settings of the same type.
            return WorkflowModuleConfiguration(
                otpVerification = otpVerification,
                consentTitle = consentTitle,
                consentText = consentText,
                mlConsentType = mlConsentType,
                idShowTutorial = idShowTutorial,
                enabledId = enabledId,
                enablePassport = enablePassport,
                secondId = secondId,
                thirdId = thirdId,
                idAutoCaptureTimeout = idAutoCaptureTimeout,
                idCaptureAttempts = idCaptureAttempts,
                idRank = idRank,
                idStreamFramesEnabled = idStreamFramesEnabled,
                editableOCR = editableOCR,
                selfieShowTutorial = selfieShowTutorial,
                selfieAssistedOnboarding = selfieAssistedOnboarding,
                selfieEnableFaceRecording = selfieEnableFaceRecording,
                selfieAutoCaptureTimeout = selfieAutoCaptureTimeout,
                selfieAutoCaptureAttempts = selfieAutoCaptureAttempts,
                selfieStreamFramesEnabled = selfieStreamFramesEnabled,
                selfieLivenessEnabled = selfieLivenessEnabled,
                selfieValidateLenses = selfieValidateLenses,
                selfieValidateFaceMask = selfieValidateFaceMask,
                faceMatchMatchingType = faceMatchMatchingType,
                enableFaceMatchAnimation = enableFaceMatchAnimation,
                videoSelfieUseAsSelfie = videoSelfieUseAsSelfie,
                videoSelfieShowTutorials = videoSelfieShowTutorials,
                videoSelfieLivenessEnabled = videoSelfieLivenessEnabled,
                videoSelfieIdScanEnabled = videoSelfieIdScanEnabled,
                videoSelfieDocumentScanEnabled = videoSelfieDocumentScanEnabled,
                videoSelfieVoiceConsentEnabled = videoSelfieVoiceConsentEnabled,
                videoSelfieQuestionsCount = videoSelfieQuestionsCount,
                ekybCheckBusinessName = ekybCheckBusinessName,
                ekybCheckAddress = ekybCheckAddress,
                ekybCheckTaxId = ekybCheckTaxId,
                ekycVerifyName = ekycVerifyName,
                ekycVerifyEmail = ekycVerifyEmail,
                ekycVerifyAddress = ekycVerifyAddress,
                ekycVerifyPhone = ekycVerifyPhone,
                ekycVerifyTaxId = ekycVerifyTaxId,
                ekycVerifyDateOfBirth = ekycVerifyDateOfBirth,
                ekycVerifyNationality = ekycVerifyNationality,
                nfcSymbolAvailabilityCheckScreen = nfcSymbolAvailabilityCheckScreen,
                nfcValidation = nfcValidation,
                showInitialDataConfirmationScreen = showInitialDataConfirmationScreen,
                aesAllowUserToUploadDocument = aesAllowUserToUploadDocument,
                aesAllowUserToDownloadDocument = aesAllowUserToDownloadDocument,
                govtValidationSkipAnimation = govtValidationSkipAnimation
            )
        }
    }
}
