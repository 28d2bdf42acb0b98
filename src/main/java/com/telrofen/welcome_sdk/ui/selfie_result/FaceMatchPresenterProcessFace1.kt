/*
 * Two-argument function that builds a FaceMatchResult by calling compare on the first response
 * with the presenter's reference image and threshold, while taking the score from the second
 * response rather than the first.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace
import com.telrofen.welcome_sdk.results.FaceMatchResult
import kotlin.jvm.internal.Lambda

internal class FaceMatchPresenterProcessFace1(
    private val presenter: FaceMatchPresenter
) : Lambda<FaceMatchResult>(2), kotlin.Function2<ResponseProcessFace, ResponseProcessFace, FaceMatchResult> {

    override fun invoke(match: ResponseProcessFace, scored: ResponseProcessFace): FaceMatchResult {
      return match.compare(
       presenter.faceMatch.referenceImage,
       presenter.faceMatch.threshold,
       scored.score()
      )
    }
}
