/*
 * One-argument function that runs ResponseProcessFace.matchFace on a response with the presenter's
 * reference image and threshold, then wraps the resulting FaceMatchResult in Single.just.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace
import com.telrofen.welcome_sdk.results.FaceMatchResult
import hb0.SafetyRepositoryModule
import hb0.Single
import kotlin.jvm.internal.Lambda

internal class FaceMatchPresenterProcessFace2(
    private val presenter: FaceMatchPresenter
) : Lambda<SafetyRepositoryModule<FaceMatchResult>>(1), kotlin.Function1<ResponseProcessFace, SafetyRepositoryModule<FaceMatchResult>> {

    override fun invoke(it: ResponseProcessFace): SafetyRepositoryModule<FaceMatchResult> {
      // The match is computed when invoke runs, before Single.just wraps it. The work is therefore
      // not deferred until subscription, and an exception from matchFace escapes invoke directly.
      return Single.just(
       ResponseProcessFace.matchFace(
        it,
        presenter.faceMatch.referenceImage,
        presenter.faceMatch.threshold
       )
      )
    }
}
