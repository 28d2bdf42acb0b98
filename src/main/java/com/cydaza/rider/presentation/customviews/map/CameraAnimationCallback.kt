/*
 * Adapts two lambdas to the Maps camera animation callback: one runs on finish, the other on
 * cancel.
 */
package com.cydaza.rider.presentation.customviews.map

import com.google.android.gms.maps.GoogleMap

class CameraAnimationCallback(
    private val finishCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : GoogleMap.CancelableCallback {
    override fun onFinish() = finishCallback()
    override fun onCancel() = cancelCallback()
}
