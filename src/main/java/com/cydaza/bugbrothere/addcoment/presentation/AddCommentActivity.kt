/*
 * Screen for writing a free-text comment: it fills the input from text passed in the launch intent
 * and shows the keyboard shortly after the enter transition ends. On submit it hands the result
 * step to hideKeyboard, then returns the typed text as an OK result and finishes with the exit
 * transition.
 */
package com.cydaza.bugbrothere.addcoment.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.postOnAnimationDelayed
import com.cydaza.bugbrothere.util.hideKeyboard
import com.cydaza.bugbrothere.util.showKeyboard
import databinding.AddCommentBinding

class AddCommentActivity : AppCompatActivity() {
    lateinit var binding: AddCommentBinding

    /**
     * The getter reads the launch extra, empty when absent, while the setter writes the input
     * field, so the two sides do not read the same value.
     */
    var initialText: String
        get() = intent.getStringExtra(EXTRA_TEXT).orEmpty()
        set(value) {
            binding.textInput.setText(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Copies the launch extra into the input; it must run after binding is assigned, because
        // the setter touches binding.
        initialText = initialText
        setupSubmitButton()
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()

        // Waits 250 ms after the enter animation before showing the keyboard.
        binding.textInput.postOnAnimationDelayed(ANIMATION_DELAY_MS_250) {
            binding.textInput.showKeyboard()
        }
    }

    fun setupSubmitButton() =
        binding.button.setOnClickListener {
            // Submission is passed as the callback to hideKeyboard rather than run directly.
            binding.button.hideKeyboard {
                submitComment()
            }
        }

    private fun submitComment() {
        val intent = Intent()
        intent.putExtra(RESULT_TEXT, binding.textInput.text.toString())
        setResult(RESULT_OK, intent)
        supportFinishAfterTransition()
    }

    companion object IntentFactory {
        private const val EXTRA_TEXT = "extra_text"
        private const val RESULT_TEXT = "result_text"
        private const val ANIMATION_DELAY_MS_250 = 250L

        fun createIntent(activity: Activity, initialText: String): Intent {
            val intent = Intent(activity, AddCommentActivity::class.java)
            intent.putExtra(EXTRA_TEXT, initialText)
            return intent
        }
    }
}
