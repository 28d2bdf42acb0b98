/*
 * Injects its presenter with Dagger, wires hang-up and chat, and starts the conference with the
 * API key from the intent. The presenter then calls back to hide the spinner, place each video
 * view, show hang-up and report the end. Chat messages are kept in chatMessages: a user message
 * arriving on userChatPublishSubject is appended there, and true is pushed on
 * newChatMessagePublishSubject. The end posts the result on ModuleResultsBus before closing.
 */
package com.telrofen.welcome_sdk.ui.video_conference

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkVideoConferenceBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.VideoConferenceResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject

/**
 * The video conference with an interviewer: shows both video streams once the session is set,
 * holds the chat (its fragment reads and sends the messages through this screen) and posts the
 * conference's result when it ends.
 */
class VideoConferenceActivity : BaseActivity(), VideoConferenceContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.CONFERENCE

    @Inject
    lateinit var presenter: VideoConferencePresenter

    private lateinit var binding: OnboardSdkVideoConferenceBinding

    /**
     * Held by the activity, so the messages outlive any one chat fragment being replaced or
     * popped.
     */
    val chatMessages: MutableList<VideoConferenceChatMessage> = ArrayList()

    /**
     * Emits true after each appended message and carries no other value.
     */
    val newChatMessagePublishSubject: PublishSubject<Boolean> = PublishSubject.create()

    val userChatPublishSubject: PublishSubject<VideoConferenceChatMessage> = PublishSubject.create()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkVideoConferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerVideoConferenceComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .videoConferencePresenterModule(VideoConferencePresenterModule(this))
            .build()
            .inject(this)
        binding.btnHangUp.setOnClickListener { presenter.hangUp() }
        binding.btnChat.setOnClickListener { showChat() }
        // The message is appended before the signal, so a listener on newChatMessagePublishSubject
        // already finds it in chatMessages.
        userChatPublishSubject.subscribe {
            chatMessages.add(it)
            newChatMessagePublishSubject.onNext(true)
        }
        // A missing extra becomes an empty string rather than null.
        presenter.startVideoConference(intent.getStringExtra(EXTRA_OPEN_TOK_API_KEY).orEmpty())
    }

    private fun showChat() {
        // Each tap builds a new chat fragment with the interviewer's name as currently shown and
        // the avatar file under filesDir. The new fragment replaces the old one in the container,
        // and its back-stack entry lets back remove it.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_chat_fragment,
                VideoConferenceChatFragment.newInstance(
                    binding.interviewerName.text.toString(), File(filesDir, CHAT_AVATAR_FILE)
                )
            )
            .addToBackStack(null)
            .commit()
    }

    override fun hideLoadingSpinner() {
        binding.loadingLayout.visibility = View.GONE
    }

    override fun showMyVideo(view: View) {
        // Clearing first keeps one video view per container when the presenter hands over a new
        // one.
        binding.myContainer.removeAllViews()
        binding.myContainer.addView(view)
    }

    override fun showInterviewerVideo(view: View) {
        binding.interviewerContainer.removeAllViews()
        binding.interviewerContainer.addView(view)
    }

    override fun onVideoConferenceSet() {
        // Hang-up is made visible here, once the session is set.
        binding.btnHangUp.visibility = View.VISIBLE
    }

    override fun onVideoConferenceEnded(result: VideoConferenceResult) {
        // The result is posted before closeScreen, so it is on the bus by the time the screen
        // closes.
        ModuleResultsBus.post(result)
        closeScreen()
    }

    override fun safeOnDestroy() {
        // The guard covers a destroy that follows a create which stopped before injection.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_OPEN_TOK_API_KEY = "openTokApiKey"
        /**
         * The avatar's file name under filesDir, passed to each new chat fragment.
         */
        private const val CHAT_AVATAR_FILE = "chat_avatar.jpg"

        @JvmStatic
        fun start(context: Context, openTokApiKey: String) {
            context.startActivity(
                Intent(context, VideoConferenceActivity::class.java).putExtra(EXTRA_OPEN_TOK_API_KEY, openTokApiKey)
            )
        }
    }
}
