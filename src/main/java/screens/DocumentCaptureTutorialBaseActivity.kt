/*
 * Shows the tutorial text from the capture configuration, in the orientation the subclass fixes.
 * Either button broadcasts TUTORIAL_FINISHED to the entry point and then finishes the screen:
 * Continue sends true and Close sends false.
 */
package screens

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talbetro.vddocumentcapture.R
import display.ScreenOrientation

/**
 * Capture tutorial: Continue goes on to the capture, Close ends the session.
 */
abstract class DocumentCaptureTutorialBaseActivity : AppCompatActivity() {
    /**
     * Each subclass fixes this. onCreate applies it before the layout is set.
     */
    abstract val orientation: ScreenOrientation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = orientation.activityOrientation()
        setContentView(R.layout.capture_tutorial)
        requireViewById<TextView>(R.id.capture_tutorial_text).text = captureConfiguration().getString("tutorialtext")
        requireViewById<TextView>(R.id.capture_tutorial_continue).setOnClickListener { finishTutorial(true) }
        requireViewById<TextView>(R.id.capture_tutorial_close).setOnClickListener { finishTutorial(false) }
    }

    private fun finishTutorial(continueToCapture: Boolean) {
        // The action name also serves as the extra key for the boolean result.
        CaptureBroadcasts.send(this, Intent(CaptureBroadcasts.TUTORIAL_FINISHED)
            .putExtra(CaptureBroadcasts.TUTORIAL_FINISHED, continueToCapture))
        finish()
    }
}
