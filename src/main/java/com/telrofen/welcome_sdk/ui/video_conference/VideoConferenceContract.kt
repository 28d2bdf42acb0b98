/*
 * The view receives the two video views and the session's set and ended events; the presenter
 * starts with the API key, hangs up and is released on destroy. Unlike the other contracts' views,
 * this view does not extend BaseView.
 */
package com.telrofen.welcome_sdk.ui.video_conference

import com.telrofen.welcome_sdk.results.VideoConferenceResult

interface VideoConferenceContract {

    interface View {
        fun hideLoadingSpinner()

        fun showMyVideo(view: android.view.View)

        fun showInterviewerVideo(view: android.view.View)

        fun onVideoConferenceSet()

        fun onVideoConferenceEnded(result: VideoConferenceResult)
    }

    interface Presenter {
        fun startVideoConference(openTokApiKey: String)

        fun hangUp()

        fun onDestroy()
    }
}
