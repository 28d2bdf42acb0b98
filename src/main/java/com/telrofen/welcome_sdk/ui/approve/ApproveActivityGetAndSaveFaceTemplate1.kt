/*
 * Turns a ResponseFaceTemplate into a FaceInfo and stores it through the activity's repo. The
 * stored record uses the cipherString given at construction, and the untyped invoke returns
 * h0_2.a. guardShadow is never assigned in this class, so both parity checks always see odd sums
 * (51 and 77).
 */
package com.telrofen.welcome_sdk.ui.approve

import bd0.h0_2

import com.telrofen.welcome_sdk.data.local.FaceInfo
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate

import kotlin.jvm.internal.z_2

import rd0.l

class ApproveActivityGetAndSaveFaceTemplate1(
    private val cipherString: String,
    private val activity: ApproveActivity
) : z_2<Any?>(1), l<Any?, Any?> {

    /**
     * A null value, or one of another type, makes the cast throw before anything is stored.
     */
    override fun invoke(value: Any?): Any? {
        guardCounter = (guardShadow + 77) % 128
        invoke(value as ResponseFaceTemplate)
        val result = h0_2.a
        val check = guardShadow + 51
        guardCounter = check % 128
        // Parity guard on the integrity counter; the failing branch divides by zero.
        if (check % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 76 / 0
        }
        return result
    }

    fun invoke(template: ResponseFaceTemplate) {
        // The embedding comes from ResponseFaceTemplate.dispatch, given the template, two fixed
        // ints and the template's identity hash, and its result is cast to String.
        val info = FaceInfo(
            faceTemplate = template.faceTemplate,
            templateEmbedding = ResponseFaceTemplate.dispatch(
                arrayOf<Any?>(template),
                -1697239466,
                1697239466,
                System.identityHashCode(template)
            ) as String,
            secretKey = cipherString,
        )
        // The repo write happens before the parity check, so it completes even when the check
        // fails.
        activity.repo.addFace(info)
        val check = guardShadow + 77
        guardCounter = check % 128
        if (check % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val trap = 95 / 0
        }
    }

    companion object {
        private var guardCounter = 1
        private var guardShadow = 0
    }
}
