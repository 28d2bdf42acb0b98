/*
 * Shows the help text from the capture configuration in the orientation the subclass fixes. Close
 * only finishes this screen and sends no broadcast.
 */
package screens

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talbetro.vddocumentcapture.R
import display.ScreenOrientation

/**
 * Capture help: shows the help text; Close returns to the capture.
 */
abstract class HelpBaseActivity : AppCompatActivity() {
    /**
     * onCreate applies this before the layout is set.
     */
    abstract val orientation: ScreenOrientation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = orientation.activityOrientation()
        setContentView(R.layout.capture_help)
        requireViewById<TextView>(R.id.capture_help_text).text = captureConfiguration().getString("helptext")
        requireViewById<TextView>(R.id.capture_help_close).setOnClickListener { finish() }
    }
}
