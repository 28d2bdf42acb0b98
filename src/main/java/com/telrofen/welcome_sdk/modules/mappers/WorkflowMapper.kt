/*
 * Turns one workflow node received from the server into a configured verification module, or null
 * when the node's module key is not recognised. The public createModule reads the node's module
 * key, matches it against the names of the Modules constants, and hands the node to a private
 * builder function. Most builders create a fresh Builder, copy fields from the node's module
 * configuration only when that configuration is non-null, and return build(). With no
 * configuration, the builder's own defaults stand. No state is kept between calls, so nodes can be
 * mapped in any order.
 */
package com.telrofen.welcome_sdk.modules.mappers

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.remote.beans.IdRank
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.Antifraud
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.Conference
import com.telrofen.welcome_sdk.modules.CurpValidation
import com.telrofen.welcome_sdk.modules.CustomWatchlist
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.Geolocation
import com.telrofen.welcome_sdk.modules.GlobalWatchlist
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.IdInfo
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * Declares no fields, so one call's result never depends on an earlier call.
 */
object WorkflowMapper {

    /**
     * JvmStatic lets Java callers use WorkflowMapper.createModule directly instead of going
     * through INSTANCE.
     */
    @JvmStatic
    fun createModule(workflowNode: ResponseWorkflowNode): BaseModule? {

        // The key is compared with each enum constant's name string, so it must equal the constant
        // name exactly, including case. For example, "PHONE" goes to buildPhone. Any other key,
        // including a misspelled one, falls to else and yields null, which callers must handle.
        return when (workflowNode.getModuleWrapper().getModuleKey()) {
            Modules.USER_CONSENT.name -> buildUserConsent(workflowNode)
            Modules.ML_CONSENT.name -> buildMlConsent(workflowNode)
            // Name, Geolocation, both watchlists and Antifraud are constructed directly. Any
            // configuration on their nodes is ignored.
            Modules.NAME_CAPTURE.name -> Name()
            Modules.PHONE.name -> buildPhone(workflowNode)
            Modules.EMAIL.name -> buildEmail(workflowNode)
            Modules.ID_CAPTURE.name -> buildIdScan(workflowNode)
            Modules.ID.name -> buildProcessId(workflowNode)
            Modules.NFC_SCAN.name -> buildNfcScan(workflowNode)
            Modules.SELFIE.name -> buildSelfieScan(workflowNode)
            Modules.FACE_MATCH.name -> buildFaceMatch(workflowNode)
            Modules.GEOLOCATION.name -> Geolocation()
            // The two watchlist keys map to different classes: CustomWatchlist for this key and
            // GlobalWatchlist for WATCHLIST.
            Modules.INCODE_WATCHLIST.name -> CustomWatchlist()
            Modules.WATCHLIST.name -> GlobalWatchlist()
            // DOCUMENT_CAPTURE and ADDRESS both produce a DocumentScan and differ only in the
            // fixed document type that each helper sets.
            Modules.DOCUMENT_CAPTURE.name -> buildDocumentScan()
            Modules.ADDRESS.name -> buildAddressDocumentScan()
            Modules.AE_SIGNATURE.name -> buildAesNode(workflowNode)
            // Signature, CurpValidation and Conference are built with default builders, and the
            // node is not consulted.
            Modules.SIGNATURE.name -> Signature.Builder().build()
            Modules.CURP_VALIDATION.name -> CurpValidation.Builder().build()
            Modules.ID_OCR.name -> buildIdInfo(workflowNode)
            Modules.GOVT_VALIDATION.name -> buildGovernmentValidation(workflowNode)
            Modules.ANTIFRAUD.name -> Antifraud()
            Modules.EKYB.name -> buildEkyb(workflowNode)
            // The EXTERNAL_VERIFICATION key produces an EKYC module.
            Modules.EXTERNAL_VERIFICATION.name -> buildEkyc(workflowNode)
            Modules.CONFERENCE.name -> Conference.Builder().build()
            Modules.VIDEO_ONBOARDING.name -> buildVideoSelfie(workflowNode)
            else -> null
        }
    }

    private fun buildIdInfo(workflowNode: ResponseWorkflowNode): IdInfo {
        val builder = IdInfo.Builder()
        // A missing configuration leaves editable OCR at the IdInfo builder's default.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setEditableOcr(configuration.editableOCR)
        }
        return builder.build()
    }

    private fun buildIdScan(workflowNode: ResponseWorkflowNode): IdScan {
        val builder = IdScan.Builder()
        // When the configuration is null, none of the setters below run and IdScan is built purely
        // from builder defaults.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.apply {
                setShowIdTutorials(configuration.idShowTutorial)
                // The two enable flags are collapsed into one id type. When both or neither are
                // enabled, the builder receives null rather than a single document type.
                setIdType(
                    resolveIdType(
                        idEnabled = configuration.enabledId,
                        passportEnabled = configuration.enablePassport,
                    ),
                )
                setStreamFramesEnabled(configuration.idStreamFramesEnabled)
                setAutoCaptureTimeout(configuration.idAutoCaptureTimeout)
                setCaptureAttempts(configuration.idCaptureAttempts)
                // Only the SECOND rank changes the category. Any other rank leaves the builder's
                // default category.
                if (configuration.idRank == IdRank.SECOND) {
                    setIdCategory(IdCategory.SECOND)
                }
            }
        }
        return builder.build()
    }

    private fun buildEmail(workflowNode: ResponseWorkflowNode): Email {
        val emailBuilder = Email.Builder()
        // Email and Phone read the same otpVerification field, so a node enabling OTP turns it on
        // for whichever of the two modules it describes.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            emailBuilder.setOtpVerificationEnabled(configuration.otpVerification)
        }
        return emailBuilder.build()
    }

    /**
     * Worked cases: (true, false) gives ID, (false, true) gives PASSPORT, and both (true, true)
     * and (false, false) give null.
     */
    private fun resolveIdType(
        idEnabled: Boolean,
        passportEnabled: Boolean,
    ): IdScan.IdType? {
        return when {
            idEnabled && !passportEnabled -> IdScan.IdType.ID
            !idEnabled && passportEnabled -> IdScan.IdType.PASSPORT
            else -> null
        }
    }

    private fun buildNfcScan(workflowNode: ResponseWorkflowNode): NfcScan {
        val nfcScanBuilder = NfcScan.Builder()
        // The three NFC options are copied one to one. Without configuration, NFC processing and
        // both confirmation screens keep builder defaults.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            nfcScanBuilder.setProcessNfcData(configuration.nfcValidation)
            nfcScanBuilder.setShowNfcSymbolConfirmationScreen(configuration.nfcSymbolAvailabilityCheckScreen)
            nfcScanBuilder.setShowInitialDataConfirmationScreen(configuration.showInitialDataConfirmationScreen)
        }
        return nfcScanBuilder.build()
    }

    private fun buildPhone(workflowNode: ResponseWorkflowNode): Phone {
        val builder = Phone.Builder()
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setOtpVerificationEnabled(configuration.otpVerification)
        }
        return builder.build()
    }


    private fun buildSelfieScan(workflowNode: ResponseWorkflowNode): SelfieScan {
        val selfieScanBuilder = SelfieScan.Builder()
        workflowNode.getModuleConfiguration()?.let { configuration ->
            selfieScanBuilder.setShowTutorials(configuration.selfieShowTutorial)
            selfieScanBuilder.setLensesCheckEnabled(configuration.selfieValidateLenses)
            selfieScanBuilder.setMaskCheckEnabled(configuration.selfieValidateFaceMask)
            selfieScanBuilder.setStreamFramesEnabled(configuration.selfieStreamFramesEnabled)
            selfieScanBuilder.setAutoCaptureTimeout(configuration.selfieAutoCaptureTimeout)
            selfieScanBuilder.setCaptureAttempts(configuration.selfieAutoCaptureAttempts)
            // setAssistedOnboardingEnabled takes no argument, so it is called only when the flag
            // is true. A false flag leaves the builder's default in place.
            if (configuration.selfieAssistedOnboarding) {
                selfieScanBuilder.setAssistedOnboardingEnabled()
            }
        }
        return selfieScanBuilder.build()
    }

    private fun buildVideoSelfie(workflowNode: ResponseWorkflowNode): VideoSelfie {
        val videoSelfieBuilder = VideoSelfie.Builder()
        workflowNode.getModuleConfiguration()?.let { configuration ->
            videoSelfieBuilder.setShowTutorials(configuration.videoSelfieShowTutorials)
            videoSelfieBuilder.setLivenessEnabled(configuration.videoSelfieLivenessEnabled)
            videoSelfieBuilder.setIdScanEnabled(configuration.videoSelfieIdScanEnabled)
            videoSelfieBuilder.setDocumentScanEnabled(configuration.videoSelfieDocumentScanEnabled)
            videoSelfieBuilder.setVoiceConsentEnabled(configuration.videoSelfieVoiceConsentEnabled)

            // A positive count both enables random questions and sets their number; for example, 3
            // gives random questions on with 3 questions. A count of 0 or below skips both calls,
            // leaving random questions at the builder default.
            if (configuration.videoSelfieQuestionsCount > 0) {
                videoSelfieBuilder.setRandomQuestionsEnabled(true)
                videoSelfieBuilder.setRandomQuestionsCount(configuration.videoSelfieQuestionsCount)
            }

            // Only a true flag switches the selfie mode to FACE_MATCH. Otherwise the builder's
            // default mode is kept.
            if (configuration.videoSelfieUseAsSelfie) {
                videoSelfieBuilder.setSelfieMode(VideoSelfie.SelfieMode.FACE_MATCH)
            }
        }
        return videoSelfieBuilder.build()
    }

    private fun buildFaceMatch(workflowNode: ResponseWorkflowNode): FaceMatch {
        val faceMatchBuilder = FaceMatch.Builder()
        workflowNode.getModuleConfiguration()?.let { configuration ->
            faceMatchBuilder.setMatchType(configuration.faceMatchMatchingType)
            faceMatchBuilder.setFaceMatchAnimationEnabled(configuration.enableFaceMatchAnimation)
            if (configuration.idRank == IdRank.SECOND) {
                faceMatchBuilder.setIdCategory(IdCategory.SECOND)
            }
        }
        return faceMatchBuilder.build()
    }

    /**
     * Takes no node, so every DOCUMENT_CAPTURE node yields the same DocumentScan with document
     * type OTHER_DOCUMENT_1.
     */
    private fun buildDocumentScan(): DocumentScan {
        val builder = DocumentScan.Builder()
        builder.setDocumentType(DocumentType.OTHER_DOCUMENT_1)
        return builder.build()
    }

    /**
     * Like buildDocumentScan but fixed to ADDRESS_STATEMENT, so the ADDRESS key always produces an
     * address-statement scan.
     */
    private fun buildAddressDocumentScan(): DocumentScan {
        val builder = DocumentScan.Builder()
        builder.setDocumentType(DocumentType.ADDRESS_STATEMENT)
        return builder.build()
    }

    /**
     * Forwards to buildAes with nothing added, so both names produce identical AES modules.
     */
    private fun buildAesNode(workflowNode: ResponseWorkflowNode): AES {
        return buildAes(workflowNode)
    }

    private fun buildAes(workflowNode: ResponseWorkflowNode): AES {
        val builder = AES.Builder()
        // The download and upload permissions are independent booleans copied straight from the
        // configuration.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setDownloadDocument(configuration.aesAllowUserToDownloadDocument)
            builder.setUploadDocument(configuration.aesAllowUserToUploadDocument)
        }
        return builder.build()
    }

    private fun buildGovernmentValidation(workflowNode: ResponseWorkflowNode): GovernmentValidation {
        val builder = GovernmentValidation.Builder()
        // Only the skip-animation option is taken from the node. All other government validation
        // settings stay at builder defaults.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setSkipAnimation(configuration.govtValidationSkipAnimation)
        }
        return builder.build()
    }

    private fun buildUserConsent(workflowNode: ResponseWorkflowNode): UserConsent {
        val builder = UserConsent.Builder()
        // The title and text are passed to the builder as received from the configuration.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setTitle(configuration.consentTitle)
            builder.setContent(configuration.consentText)
        }
        return builder.build()
    }

    private fun buildMlConsent(workflowNode: ResponseWorkflowNode): MachineLearningConsent {
        val builder = MachineLearningConsent.Builder()
        // The ML consent type is copied unchanged. With no configuration, the builder's default
        // type is used.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setConsentType(configuration.mlConsentType)
        }
        return builder.build()
    }

    private fun buildEkyc(workflowNode: ResponseWorkflowNode): EKYC {
        val builder = EKYC.Builder()
        // Each of the seven ekyc verification flags maps one to one onto its setter, so adding a
        // flag means adding both a configuration field and a setter call here.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setVerifyName(configuration.ekycVerifyName)
            builder.setVerifyEmail(configuration.ekycVerifyEmail)
            builder.setVerifyAddress(configuration.ekycVerifyAddress)
            builder.setVerifyPhone(configuration.ekycVerifyPhone)
            builder.setVerifyTaxId(configuration.ekycVerifyTaxId)
            builder.setVerifyDateOfBirth(configuration.ekycVerifyDateOfBirth)
            builder.setVerifyNationality(configuration.ekycVerifyNationality)
        }
        return builder.build()
    }

    private fun buildEkyb(workflowNode: ResponseWorkflowNode): EKYB {
        // Forwards to buildEkybFromArgs, which does all the work.
        return buildEkybFromArgs(workflowNode)
    }

    private fun buildEkybFromArgs(workflowNode: ResponseWorkflowNode): EKYB {
        val builder = EKYB.Builder()
        // The configuration's check flags map to the builder's show setters: address, business
        // name and tax id.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            builder.setShowAddress(configuration.ekybCheckAddress)
            builder.setShowBusinessName(configuration.ekybCheckBusinessName)
            builder.setShowTaxId(configuration.ekybCheckTaxId)
        }
        return builder.build()
    }

    private fun buildProcessId(workflowNode: ResponseWorkflowNode): ProcessId {
        val builder = ProcessId.Builder()
        // The id category is the only setting for ProcessId. A missing configuration or any rank
        // other than SECOND leaves the builder default.
        workflowNode.getModuleConfiguration()?.let { configuration ->
            if (configuration.idRank == IdRank.SECOND) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

}
