package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Orders barcodes so that the one with the larger quad area comes first.
internal class QuadAreaComparator : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    private fun compare(barcode: IdCaptureKitAndroid.BarcodeQuad, out: IdCaptureKitAndroid.BarcodeQuad): Int {
        return QuadUtils.polygonArea(out.quad) - QuadUtils.polygonArea(barcode.quad)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return compare(p1 as IdCaptureKitAndroid.BarcodeQuad, p2 as IdCaptureKitAndroid.BarcodeQuad)
    }
}
