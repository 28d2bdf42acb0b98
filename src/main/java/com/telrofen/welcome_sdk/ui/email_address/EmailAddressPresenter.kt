/*
 * Runs the email-address step of the welcome flow and rebuilds the text of its error log messages
 * at run time. When the view submits an email, the address is either returned at once
 * (capture-only mode) or sent to the repository on an IO thread, with the outcome handled on the
 * main thread. A successful response goes to the OTP listener or the module's result bus. An error
 * produces a log line and then either a retryable no-network message or an error result. The log
 * text comes from decodeString, which transforms each character through helper methods found by
 * reflection, cached in ReflectionCache and named by decodeMethodName.
 */
package com.telrofen.welcome_sdk.ui.email_address

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.runtime.strings.DecoderState
import com.runtime.strings.reflection.ReflectionCache

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.lang.reflect.Method


import timber.log.Timber

/**
 * isCaptureOnlyMode makes submitEmail skip the repository entirely. isOtpVerificationEnabled is
 * both sent with the request and used to choose where a successful response goes.
 */
@StabilityInferred(parameters = 0)
class EmailAddressPresenter(
    private val repository: IncodeWelcomeRepository,
    private val emailAddressBus: Subject<EmailAddressResult>,
    private val listener: EmailAddressFragment.Listener,
    private val view: EmailAddressContract.View,
    private val isCaptureOnlyMode: Boolean,
    private val isOtpVerificationEnabled: Boolean,
) : BaseModulePresenter(view), BasePresenter {

    // Holds the subscriptions so they can be disposed in onDestroy.
    private val compositeDisposable =
        CompositeDisposable()

    /**
     * clear() disposes any request still in flight, so a late response cannot reach a destroyed
     * view. The container also stays usable if submitEmail is called again.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
    }

    fun submitEmail(email: String) {
        // Disabling the button blocks a second submission while one is pending. In capture-only
        // mode nothing re-enables it, because the early return comes before the doFinally below.
        view.enableContinueButton(false)

        if (isCaptureOnlyMode) {
            // In capture-only mode, we skip the server call and return success immediately.
            publishResult(EmailAddressResult(resultCode = ResultCode.SUCCESS, email = email))
            return
        }

        // The request runs on the IO scheduler and its callbacks on the main thread. doFinally
        // re-enables the button after success, error or disposal.
        compositeDisposable.add(
            repository.addEmail(email, isOtpVerificationEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.enableContinueButton(true) }
                .subscribe(
                    { response ->
                        if (response.isSuccess) {
                            // With OTP enabled, the email goes to the listener instead of the bus
                            // so verification can follow. A response whose isSuccess is false
                            // publishes nothing and only re-enables the button.
                            if (isOtpVerificationEnabled) {
                                listener.onEmailProvidedOtpRequired(email)
                            } else {
                                publishResult(EmailAddressResult(resultCode = ResultCode.SUCCESS, email = email))
                            }
                        }
                    },
                    { error ->
                        if (error.isNoConnectivityException()) {
                            // These values are derived from platform calls and passed to
                            // decodeString as its shift, length and key. The reverse flag is true
                            // here and false in the other branch.
                            val shift = 2 - View.MeasureSpec.getSize(0)
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val length = 44 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            val key = AndroidCharacter.getMirror('0').code + 174
                            val message = arrayOfNulls<Any>(1)
                            decodeString(shift, length, key, true,
                                "",
                                message)
                            // decodeString returns through message[0], so the slot is cast to
                            // String and interned before being logged together with the throwable.
                            Timber.e(error, (message[0] as String).intern())
                            // The retry action keeps this presenter and the same email, so tapping
                            // retry calls submitEmail again with the same address.
                            view.showNoNetworkMessage(EmailRetryAction(this, email))
                        } else {
                            val shift = View.MeasureSpec.getMode(0) + 8
                            val minVolume = AudioTrack.getMinVolume()
                            val length = 18 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val key = 221 - (ViewConfiguration.getTapTimeout() shr 16)
                            val message = arrayOfNulls<Any>(1)
                            decodeString(shift, length, key, false,
                                "",
                                message)
                            Timber.e(error, (message[0] as String).intern())
                            // Any error other than lost connectivity ends the step with an ERROR
                            // result that carries the throwable.
                            publishResult(EmailAddressResult(resultCode = ResultCode.ERROR, throwable = error))
                        }
                    }
                )
        )
    }

    /**
     * Delegates to the base-class overload with this module's bus, so every result for this step
     * goes to the same subject.
     */
    private fun publishResult(result: EmailAddressResult) {
        // Publish the result on the module's result bus
        publishResult(emailAddressBus, result)
    }
}

// Key passed to the per-character transform of the string decoder.
private const val DECODER_KEY = 810812927

// Source bytes for the names of the methods the string decoder looks up.
private val methodNameBytes: ByteArray? = byteArrayOf()

/**
 * Only the two low bits of this seed are used, through `and 3` when the first helper's name is
 * built.
 */
private const val METHOD_NAME_SEED = 253

// Decodes an encoded string through reflectively resolved helpers and stores it in result[0].
private fun decodeString(
    shift: Int,
    length: Int,
    key: Int,
    reverse: Boolean,
    source: String?,
    result: Array<Any?>,
) {
    // The loop never increments state.position itself. It ends only because the second helper,
    // called with state, advances it.
    val chars = source?.toCharArray()
    val state = DecoderState()
    var decoded = CharArray(length)
    state.position = 0
    while (state.position < length) {
        val position = state.position
        state.current = chars!![position]
        val shifted = (key + state.current.code).toChar()
        decoded[position] = shifted
        val charValue = try {
            val cache = ReflectionCache.methods
            // The Method is resolved once, stored under a fixed key in ReflectionCache.methods,
            // and reused on later calls and characters.
            var method = cache[-1785762112]
            if (method == null) {
                val owner = ReflectionCache.loadClass(
                    1107 - (ViewConfiguration.getScrollBarSize() shr 8),
                    19 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (41992 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                ) as Class<*>
                val nameSeed = (METHOD_NAME_SEED and 3).toByte()
                val nameOffset = (nameSeed - 1).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeMethodName(nameSeed.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[-1785762112] = method
            }
            (method as Method).invoke(null, shifted.code, DECODER_KEY) as Char
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause lets the helper's own exception propagate.
            throw e.cause ?: e
        }
        decoded[position] = charValue
        try {
            val cache = ReflectionCache.methods
            var method = cache[-1166800298]
            if (method == null) {
                val owner = ReflectionCache.loadClass(
                    2290 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    ImageFormat.getBitsPerPixel(0) + 32,
                    (View.resolveSize(0, 0) + 39642).toChar(),
                ) as Class<*>
                val nameSeed = 0.toByte()
                val nameOffset = nameSeed
                val name = arrayOfNulls<Any>(1)
                decodeMethodName(nameSeed.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                cache[-1166800298] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Rotates the buffer left by shift. For example, "abcde" with shift 2 is split into "ab" and
    // "cde", giving "cdeab".
    if (shift > 0) {
        state.shift = shift
        val copy = CharArray(length)
        System.arraycopy(decoded, 0, copy, 0, length)
        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
    }
    // Reverses the rotated buffer, so "cdeab" becomes "baedc". The helper call again advances
    // state.position, because the loop does not.
    if (reverse) {
        val reversed = CharArray(length)
        state.position = 0
        while (state.position < length) {
            val position = state.position
            reversed[position] = decoded[length - position - 1]
            try {
                val cache = ReflectionCache.methods
                // Uses the same cache key as the per-character step, so a Method resolved there is
                // reused here without loading the class again.
                var method = cache[-1166800298]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(
                        Process.getGidForName("") + 2291,
                        30 - TextUtils.indexOf("", '0'),
                        (TextUtils.indexOf("", "", 0) + 39642).toChar(),
                    ) as Class<*>
                    val nameSeed = 0.toByte()
                    val nameOffset = nameSeed
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(nameSeed.toInt(), nameOffset.toShort(), nameOffset.toShort(), name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    cache[-1166800298] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        decoded = reversed
    }
    // The result goes into the caller's array slot because the function returns Unit.
    result[0] = String(decoded)
}

// Builds the name of a decoder helper method and stores it in result[0].
private fun decodeMethodName(seed: Int, offset: Short, start: Short, result: Array<Any?>) {
    // The output has 1 - 4 * offset bytes. Each step writes the current value, stops once length
    // bytes are written, and otherwise subtracts the next source byte. For example, a start value
    // of 100 followed by source bytes 2 and 3 writes 100, 98 and 95.
    var value = 100 - seed
    var index = 3 - start * 3
    val length = 1 - offset * 4
    val bytes = methodNameBytes
    val out = ByteArray(length)
    var position: Int
    if (bytes == null) {
        value += -index
        position = 0
    } else {
        position = 0
    }
    while (true) {
        index++
        val next = position + 1
        out[position] = value.toByte()
        if (next == length) {
            // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to the char with
            // that low byte and a zero high byte.
            result[0] = java.lang.String(out, 0).toString()
            return
        }
        value += -bytes!![index]
        position = next
    }
}
