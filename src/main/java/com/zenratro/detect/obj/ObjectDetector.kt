package com.zenratro.detect.obj

import androidx.annotation.Keep

import com.zenratro.detect.Request

@Keep
interface ObjectDetector<out T> {

    /**
     * Initializes the detector.
     *
     * @return True if the detector has been initialized successfully, false otherwise.
     */
    fun initialize(): Boolean

    /**
     * Finishes the object detector.
     *
     * @return True if the object detector has finished its process successfully, false otherwise.
     */
    fun finish(): Boolean

    /**
     * Determines whether this object detector is an intelligent one.
     *
     * @return True if the object detector is intelligent, false otherwise.
     */
    fun isIntelligent(): Boolean

    /**
     * Queries a new object detection request.
     *
     * @param request The request to be queried.
     *
     * @return The query result.
     */
    fun request(request: Request): T
}
