/*
 * Drives a screen-recording consent flow for the activities that extend this class.
 * startSessionScreenRecording checks the SDK's current record module and whether recording is
 * already running. It then calls requestScreenCaptureIfNeeded, which makes sure a runtime
 * permission is granted (request code 1014) before it opens the system screen-capture prompt
 * (request code 1005). The capture result is kept in IncodeWelcome.recordingPermissionData, which
 * is shared across the process and read on later calls so that a cancelled prompt is not shown
 * again. RESULT_OK starts recording when the config asks for it, while a refusal ends the activity
 * with an error when recording is mandatory. The companion holds the tables and routines that
 * build the service and permission names at run time, and its init block fills those tables before
 * any name is built.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.projection.MediaProjectionManager
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.stringdecoder.runtime.IndexHolder
import com.stringdecoder.runtime.reflection.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryDialog
import java.lang.reflect.Method

@StabilityInferred(parameters = 0)
abstract class RecordableActivity : BaseActivity() {

    /**
     * Gets the MediaProjectionManager through a system service name built by decodeString and
     * launches its consent intent, whose answer comes back to onActivityResult under request code
     * 1005.
     */
    private fun startScreenCapture() {
        (getSystemService(decodeString("", true, intArrayOf()).intern()) as MediaProjectionManager)
            .also {
                startActivityForResult(
                    it.createScreenCaptureIntent(),
                    1005
                )
            }
    }

    private fun requestScreenCaptureIfNeeded() {
        // RESET_PERMISSION throws away any stored capture result, so the user is asked again even
        // after an earlier cancel.
        if (IncodeWelcome.getInstance().currentRecordModule == ScreenRecordModule.RESET_PERMISSION) {
            IncodeWelcome.recordingPermissionData = null
        }

        // A stored cancel means the user already declined capture, so this returns without
        // prompting again. When nothing is stored, the ?. chain gives null, which is not
        // RESULT_CANCELED, so the flow goes on.
        if (IncodeWelcome.recordingPermissionData?.resultCode == RESULT_CANCELED) {
            return
        }

        // The runtime permission comes first. Its callback for code 1014 calls back into this
        // method once the permission is granted.
        if (!hasRecordPermission()) {
            requestRecordPermission()
        } else {
            startScreenCapture()
        }
    }

    private fun requestRecordPermission() {
        run {
            // Request code 1014 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this, kotlin.run {
                    arrayOf(decodeString("", false, intArrayOf()).intern())
                }, 1014
            )
        }
    }

    /**
     * Checks the same decoded permission name that requestRecordPermission asks for and that the
     * dialog receives, so all three refer to one permission.
     */
    private fun hasRecordPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            this,
            decodeString("", false, intArrayOf()).intern()
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Shown when the permission is still missing after the request. It gets the decoded permission
     * name, the current module and the repository from the SDK's component.
     */
    private fun showMicrophonePermissionMandatoryDialog() {
        PermissionsMandatoryDialog
            .newInstance(
                R.drawable.onboard_sdk_microphone_permission_image,
                R.string.onboard_sdk_dialog_microphone_permissions_mandatory_title,
                R.string.onboard_sdk_dialog_microphone_permissions_mandatory_subtitle,
                decodeString("", false, intArrayOf()).intern(),
                module,
                IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository
            )
            .show(supportFragmentManager, decodeString("", true, intArrayOf()).intern())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1005 -> {
                // The result is stored whatever its code, together with the returned Intent, so
                // requestScreenCaptureIfNeeded can later see a cancel or a reset.
                IncodeWelcome.recordingPermissionData = IncodeWelcome.RecordingPermissionData(data, resultCode)

                when (resultCode) {
                    RESULT_OK -> {
                        // Consent alone does not start recording. Recording starts only when
                        // internalConfig.isRecordSession is set.
                        if (IncodeWelcome.getInstance().internalConfig.isRecordSession) {
                            IncodeWelcome.getInstance().startScreenRecording()
                        }
                    }
                    else -> {
                        // Any result other than RESULT_OK, when recording is mandatory, is
                        // reported as PermissionDeniedException through onError and closes the
                        // activity. When recording is not mandatory, the activity stays open and
                        // nothing is recorded.
                        if (IncodeWelcome.getInstance().internalConfig.isRecordSessionMandatory) {
                            IncodeWelcome.getInstance()
                                .onError(PermissionDeniedException())
                            finish()
                        }
                    }
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1014 -> {
                // Checks the actual grant instead of reading grantResults. On a grant the flow
                // resumes in requestScreenCaptureIfNeeded, which applies the reset and cancel
                // checks again.
                if (hasRecordPermission()) {
                    requestScreenCaptureIfNeeded()
                } else {
                    showMicrophonePermissionMandatoryDialog()
                }
            }
        }
    }

    /**
     * Entry point for subclasses. It goes ahead only when a record module is set, nothing is
     * recording, and the module is one that checkRecordModule accepts.
     */
    fun startSessionScreenRecording() {
        if (IncodeWelcome.getInstance().currentRecordModule != null && !IncodeWelcome.getInstance()
                .isRecording && hasRecordModule()
        ) {
            requestScreenCaptureIfNeeded()
        }
    }


    companion object {
        /**
         * Byte table read by decodeSubstring and filled by initDecodeState.
         */
        private var decodeBytes: ByteArray? = null

        private var decodeSeed = 0

        /**
         * Character table that decodeString copies slices from, filled by initDecodeChars.
         */
        private var decodeChars: CharArray? = null

        /**
         * This runs when the class is initialized, so both tables are set before any instance
         * method can build a name.
         */
        init {
            initDecodeState()
            initDecodeChars()
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, check: Int, seed: Int): Any {
            // Returns checkRecordModule's answer for args as a boxed Any, which is why
            // hasRecordModule casts it to Boolean.
            return checkRecordModule(args)
        }

        private fun hasRecordModule(): Boolean {
            return dispatch(
                arrayOf(),
                868094304,
                -868094304,
                System.currentTimeMillis().toInt()
            ) as Boolean
        }

        private fun checkRecordModule(args: Array<Any?>): Boolean {
            // True for RESET_PERMISSION, RECORDED and RECORDED_SECONDARY. Any other value,
            // including null, gives false.
            if (!(IncodeWelcome.getInstance().currentRecordModule == ScreenRecordModule.RESET_PERMISSION || IncodeWelcome.getInstance().currentRecordModule == ScreenRecordModule.RECORDED || IncodeWelcome.getInstance().currentRecordModule == ScreenRecordModule.RECORDED_SECONDARY)) {
                return false
            } else {
                return true
            }
        }

        // Rebuilds a string from the shared character table; the character transforms are looked up reflectively and cached.
        private fun decodeString(input: String?, reverse: Boolean, params: IntArray): String {
            // A null input skips the per-position transform step. params holds offset, length,
            // shift and rotation, in that order.
            val inputBytes = input?.toByteArray(charset(""))
            val holder = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]

            // When the table is loaded, each character first goes through a one-argument static
            // method found by reflection. The Method is cached under a fixed key, so the lookup
            // happens once. The mapped copy is used only for this call, and decodeChars itself
            // stays unchanged.
            var table = decodeChars
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    try {
                        var method = ReflectionCache.cache.get(2145692557)
                        if (method == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val owner = ReflectionCache.findClass(
                                (KeyEvent.getMaxKeyCode() shr 16) + 2419,
                                ExpandableListView.getPackedPositionType(0L) + 20,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                            ) as Class<*>
                            method = owner.getMethod(decodeSubstring(0, 0, 2), Int::class.javaPrimitiveType)
                            ReflectionCache.cache.put(2145692557, method)
                        }
                        mapped[index] = (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Errors from the invoked method are unwrapped, so the caller sees that
                        // method's own exception instead of InvocationTargetException.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }

            // Takes length characters starting at offset. If offset plus length goes past the
            // table, arraycopy throws.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)

            // For each position, the input byte picks one of two two-argument transforms: the
            // first when the byte equals 1, the second otherwise. Both receive the current
            // character and the previous decoded one, so each output depends on the one before it,
            // and the chain starts from NUL. The input must have at least length bytes.
            if (inputBytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                while (holder.index < length) {
                    val position = holder.index
                    if (inputBytes[position].toInt() == 1) {
                        try {
                            var method = ReflectionCache.cache.get(-1005336607)
                            if (method == null) {
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val owner = ReflectionCache.findClass(
                                    2233 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                    19 - View.MeasureSpec.getMode(0),
                                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                ) as Class<*>
                                method = owner.getMethod(
                                    decodeSubstring(0, 0, 3),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.cache.put(-1005336607, method)
                            }
                            decoded[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        try {
                            var method = ReflectionCache.cache.get(-223392856)
                            if (method == null) {
                                val owner = ReflectionCache.findClass(
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 368,
                                    18 - Color.alpha(0),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                                ) as Class<*>
                                method = owner.getMethod(
                                    decodeSubstring(0, 0, 0),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.cache.put(-223392856, method)
                            }
                            decoded[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous takes the decoded output, not the source character, which keeps the
                    // chain going.
                    previous = decoded[holder.index]
                    // Advances the holder's index
                    try {
                        // The loop moves forward only through this reflective call on holder. If
                        // the call did not advance holder.index, the while loop would never end.
                        var method = ReflectionCache.cache.get(2023280996)
                        if (method == null) {
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            method = (ReflectionCache.findClass(
                                142 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                44 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                                Drawable.resolveOpacity(0, 0).toChar()
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.cache.put(2023280996, method)
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = decoded
            }

            // Rotates left by rotation places. For example, with "abcde" and rotation 2, split is
            // 3: "ab" moves to positions 3 and 4 and "cde" to 0 through 2, giving "cdeab". A
            // rotation larger than length makes split negative and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }

            // Reversal runs after the rotation, and swapping the two steps would give a different
            // string.
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (holder.index < length) {
                    val position = holder.index
                    reversed[position] = chars[length - position - 1]
                    holder.index = position + 1
                }
                chars = reversed
            }

            // Subtracts shift from every character code; for example, 'd' with shift 3 becomes
            // 'a'.
            if (shift > 0) {
                holder.index = 0
                while (holder.index < length) {
                    val position = holder.index
                    chars[position] = chars[position] - params[2]
                    holder.index = position + 1
                }
            }

            return String(chars)
        }

        private fun decodeSubstring(
            start: Byte,
            end: Byte,
            startOffset: Short
        ): String {
            // Builds start * 4 + 1 characters. The first character is startOffset + 107, and each
            // later one subtracts the next table byte, read from index 4 - 2 * end onward. For
            // example, start 1 gives five characters.
            var index = 3 - end * 2
            val last = start * 4
            var value = startOffset + 107
            val table = decodeBytes
            val result = ByteArray(last + 1)
            var position = -1
            // Without a table, the starting value is lowered by last.
            if (table == null) {
                value -= last
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one character with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                value -= table!![index]
            }
        }

        @JvmStatic
        fun initDecodeState() {
            // Fills the byte table that decodeSubstring reads and sets decodeSeed.
            decodeBytes = byteArrayOf()
            decodeSeed = 42
        }

        @JvmStatic
        fun initDecodeChars() {
            // Fills the character table that decodeString slices.
            decodeChars = charArrayOf()
        }
    }

}
