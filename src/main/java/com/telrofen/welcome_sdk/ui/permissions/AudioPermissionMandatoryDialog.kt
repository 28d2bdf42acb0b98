/*
 * Shows a full-screen dialog telling the user that audio permission is mandatory, built from a
 * generated view binding. Its one action, the open-settings button, reports the click to a
 * PermissionsMandatoryContract.View listener and then closes the dialog. The listener must be
 * assigned after newInstance and before the button is tapped, because reading it while unset
 * throws instead of returning null.
 */
package com.telrofen.welcome_sdk.ui.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkAudioPermissionsMandatoryBinding

class AudioPermissionMandatoryDialog : DialogFragment() {

    /**
     * Backing value for listener; it stays null until a caller assigns one, and the dialog never
     * clears it.
     */
    private var listenerField: PermissionsMandatoryContract.View? = null

    /**
     * Set in onCreateView and read back there to return the root view.
     */
    private var binding: OnboardSdkAudioPermissionsMandatoryBinding? = null

    /**
     * Exposes listenerField as non-null: the getter throws UninitializedPropertyAccessException
     * when nothing was assigned, so a click before assignment fails rather than being silently
     * ignored.
     */
    var listener: PermissionsMandatoryContract.View
        get() {
            val i = flagCounter + 111
            stateCounter = i % 128
            val view = listenerField ?: throw UninitializedPropertyAccessException("")
            stateCounter = (flagCounter + 105) % 128
            return view
        }
        set(value) {
            val i = flagCounter + 53
            stateCounter = i % 128
            if (i % 2 == 0) {
                listenerField = value
                throw NullPointerException()
            } else {
                this.listenerField = value
            }
        }

    /**
     * Replaces the default dialog theme, so DialogFragment builds its dialog with the SDK's
     * full-screen style.
     */
    override fun getTheme(): Int {
        flagCounter = (stateCounter + 97) % 128
        return R.style.onboard_sdk_FullScreenDialog
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater argument, and
     * without a parent, then stores the binding, wires the settings button and returns the
     * binding's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val i = stateCounter + 111
        flagCounter = i % 128
        OnboardSdkAudioPermissionsMandatoryBinding.inflate(layoutInflater)
            .also {
                binding = it
                if (i % 2 != 0) {
                    val fault = 95 / 0
                }
            }
            .run {
                btnOpenSettings.setOnClickListener {
                    val step = flagCounter + 103
                    stateCounter = step % 128
                    if (step % 2 == 0) {
                        listener.onBtnOpenSettingsClicked()
                        dismiss()
                        val fault = 0 / 0
                    } else {
                        listener.onBtnOpenSettingsClicked()
                        dismiss()
                    }
                }
                return binding?.root ?: throw UninitializedPropertyAccessException("")
            }
    }

    companion object {
        private var isReady = false

        private var emptyChars: CharArray = CharArray(0)

        private var hashSeed = 0

        private var stateCounter = 1

        private var ready2 = false

        private var flagCounter = 0

        private var newCounter = 1

        private var newFlag = 0

        init {
            initStatics()
            View.getDefaultSize(0, 0)
            val i = stateCounter + 111
            flagCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initStatics() {
            hashSeed = -1638656816
            ready2 = true
            isReady = true
            emptyChars = CharArray(0)
        }

        /**
         * Creates the dialog with no arguments bundle; the listener is not passed here and must be
         * set on the returned instance.
         */
        fun newInstance(): AudioPermissionMandatoryDialog =
            AudioPermissionMandatoryDialog().also {
                newFlag = (newCounter + 47) % 128
            }
    }
}
