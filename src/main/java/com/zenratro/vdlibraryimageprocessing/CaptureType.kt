/*
 * Names the two capture kinds, document and video.
 */
package com.zenratro.vdlibraryimageprocessing

import androidx.annotation.Keep

@Keep
enum class CaptureType {
    DOCUMENT,

    VIDEO
}
