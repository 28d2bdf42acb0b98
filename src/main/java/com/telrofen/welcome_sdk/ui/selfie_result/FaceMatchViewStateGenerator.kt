package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.FaceMatch
import io.reactivex.Single

/**
 * Makes the face-match screen's first state from the faces the repository keeps: the ID's face of the
 * category matched (or the chip's photo for an NFC-to-selfie match), the selfie, and the chip's photo
 * as third face of an NFC three-way match.
 */
class FaceMatchViewStateGenerator(private val repository: IncodeWelcomeRepository) {

    fun generate(faceMatch: FaceMatch): Single<FaceMatchContract.ViewState> = Single.fromCallable {
        val idFacePath = when {
            faceMatch.matchType == FaceMatch.MatchType.NFC_SELFIE -> repository.nfcSelfiePath
            faceMatch.idCategories.contains(IdCategory.FIRST) -> repository.frontIdFaceCropPath
            else -> repository.frontSecondIdFaceCropPath
        }
        val nfcFacePath = if (faceMatch.matchType == FaceMatch.MatchType.NFC_3_WAY) repository.nfcSelfiePath else null
        FaceMatchContract.ViewState(idFacePath, repository.croppedSelfiePath, nfcFacePath)
    }
}
