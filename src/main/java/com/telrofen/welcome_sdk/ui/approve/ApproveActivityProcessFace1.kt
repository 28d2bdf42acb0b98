/*
 * On a face-processing response, reports success to the activity and returns h0_2.a. The response
 * value may be null and is not read. Trace from the start values: guardCounter becomes 9,
 * guardShadow becomes 88, the inner check is 74 (even) and the outer check is 157 (odd).
 */
package com.telrofen.welcome_sdk.ui.approve

import bd0.h0_2

import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace

import kotlin.jvm.internal.z_2

import rd0.l

class ApproveActivityProcessFace1(
    private val activity: ApproveActivity,
) : z_2<Any?>(1), l<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        guardCounter = (guardShadow + 9) % 128
        // A null value passes the nullable cast. A value of another type throws.
        invoke(value as ResponseProcessFace?)
        val result = h0_2.a
        val check = guardShadow + 69
        guardCounter = check % 128
        // Parity guard on the integrity counter; the failing branch throws.
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun invoke(face: ResponseProcessFace?) {
        guardShadow = (guardCounter + 79) % 128
        // Always reports true, whatever the response holds.
        activity.onProcessFaceComplete(true)
        val check = guardCounter + 65
        guardShadow = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var guardCounter = 1
        private var guardShadow = 0
    }
}
