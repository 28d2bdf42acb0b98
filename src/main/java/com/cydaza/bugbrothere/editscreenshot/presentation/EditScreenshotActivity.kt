/*
 * Screen for drawing over a screenshot: it loads the image whose path came in the launch intent,
 * and lets the user pick one of five palette colors, undo a stroke or clear the drawing. Saving
 * writes the edited view to a file and returns the new path as an OK result. Back clears the
 * drawing first, and that path sets no result, because setResult is called only from
 * returnResultPath.
 */
package com.cydaza.bugbrothere.editscreenshot.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import databinding.EditScreenshotBinding
import resources.ColorRes2
import screenshot.ScreenshotEditor

class EditScreenshotActivity : AppCompatActivity() {
    lateinit var binding: EditScreenshotBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditScreenshotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showImage(imagePath)
        bindListeners()
    }

    override fun onBackPressed() {
        binding.screenshot.clearDrawing()
        super.onBackPressed()
    }

    /**
     * Empty when the launch intent carries no path.
     */
    val imagePath: String
        get() = intent.getStringExtra(EXTRA_PATH).orEmpty()

    fun showImage(imagePath: String) {
        binding.screenshot.setImageURI(Uri.parse(imagePath))
        binding.screenshot.editable = true
    }

    fun bindListeners() =
        binding.run {
            saveButton.setOnClickListener { this@EditScreenshotActivity.saveScreenshot() }
            undoButton.setOnClickListener { screenshot.undoStroke() }
            // Done only clears the drawing; it neither saves nor finishes.
            doneButton.setOnClickListener { screenshot.clearDrawing() }
            colorSlot1.setOnClickListener { applyPaintColor(colorRes = ColorRes2.firstPaletteColor) }
            colorSlot2.setOnClickListener { applyPaintColor(colorRes = ColorRes2.secondPaletteColor) }
            colorSlot3.setOnClickListener { applyPaintColor(colorRes = ColorRes2.thirdPaletteColor) }
            colorSlot4.setOnClickListener { applyPaintColor(colorRes = ColorRes2.fourthPaletteColor) }
            colorSlot5.setOnClickListener { applyPaintColor(colorRes = ColorRes2.fifthPaletteColor) }
        }

    fun saveScreenshot() {
        val newPath = ScreenshotEditor.saveToFile(this, binding.screenshot, Uri.parse(imagePath).lastPathSegment ?: imagePath)
        // Clearing the image first makes the view reload even when the saved file keeps the old
        // path.
        binding.screenshot.setImageURI(null)
        binding.screenshot.setImageURI(Uri.parse(newPath))
        // Strokes are already in the saved image, so they are cleared so as not to draw them twice
        // over it.
        binding.screenshot.clearDrawing()
        returnResultPath(newPath)
    }

    fun returnResultPath(newPath: String) {
        val intent = Intent()
        intent.putExtra(RESULT_PATH, newPath)
        setResult(RESULT_OK, intent)
        supportFinishAfterTransition()
    }

    private fun applyPaintColor(@ColorRes colorRes: Int) {
        // Resolves the resource id to a color value, since the view's color property takes a
        // resolved color, not an id.
        binding.screenshot.color = ContextCompat.getColor(this, colorRes)
    }

    companion object IntentFactory {
        private const val EXTRA_PATH = "extra_path"
        private const val RESULT_PATH = "result_path"

        fun createIntent(activity: Activity, path: String): Intent {
            val intent = Intent(activity, EditScreenshotActivity::class.java)
            intent.putExtra(EXTRA_PATH, path)
            return intent
        }
    }
}
