/*
 * Single-response form of the two-argument variant. It compares the response with the presenter's
 * reference image and threshold, using that same response's own score, and wraps the result in
 * Single.just.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace
import com.telrofen.welcome_sdk.results.FaceMatchResult
import hb0.SafetyRepositoryModule
import hb0.Single
import kotlin.jvm.internal.Lambda

internal class FaceMatchPresenterProcessFace3(
    private val presenter: FaceMatchPresenter
) : Lambda<SafetyRepositoryModule<FaceMatchResult>>(1), kotlin.Function1<ResponseProcessFace, SafetyRepositoryModule<FaceMatchResult>> {

    override fun invoke(match: ResponseProcessFace): SafetyRepositoryModule<FaceMatchResult> {
      // Because these are arguments to Single.just, compare and score both run eagerly when invoke
      // is called. Any exception they throw escapes invoke rather than reaching the Single's error
      // path.
      return Single.just(
       match.compare(
        presenter.faceMatch.referenceImage,
        presenter.faceMatch.threshold,
        match.score()
       )
      )
    }
}
