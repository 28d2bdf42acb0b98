/*
 * Records a user's consent choice through the repository and publishes the outcome on the SDK's
 * user-consent bus. submitUserConsent wraps the upload in a listener: a successful upload maps to
 * SUCCESS when status is true and to USER_CANCELLED when it is false, and any failure maps to
 * ERROR. The upload runs on the IO scheduler and reports on the main thread, and its disposable is
 * held until onDestroy clears it. On a failed upload, the companion helpers build the log text
 * from decodeChars, using helper methods that are found by reflection and kept in a shared method
 * cache.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import android.graphics.Color
import android.graphics.PointF
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeCursor
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserConsentResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

class UserConsentPresenter @Inject
constructor(private val repository: IncodeWelcomeRepository, view: UserConsentContract.View) : BaseModulePresenter(view),
        UserConsentContract.Presenter {

    // Holds each in-flight upload so that onDestroy can dispose it; a CompositeDisposable that has
    // been cleared still accepts later additions.
    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        // Disposing pending uploads stops their callbacks from reaching the listener after the
        // presenter is torn down.
        subscriptions.clear()
    }

    // Declining consent is not an error here: a successful upload with status false is reported as
    // USER_CANCELLED, and only a failed upload yields ERROR.
    override fun submitUserConsent(title: String, content: String, status: Boolean) {
        uploadUserConsent(title, content, status, object : IncodeWelcome.AddDataListener {
            override fun onSuccess() {
                if (status) {
                    deliverResult(UserConsentResult(ResultCode.SUCCESS, null, true))
                } else {
                    deliverResult(UserConsentResult(ResultCode.USER_CANCELLED))
                }
            }

            override fun onError(error: Throwable) {
                // Receives both kinds of failure: a completed call flagged unsuccessful, and a
                // thrown error.
                deliverResult(UserConsentResult(ResultCode.ERROR, error))
            }
        })
    }

    // The only path by which results leave this presenter; publishResult from the base class posts
    // them to the singleton's userConsentBus.
    private fun deliverResult(result: UserConsentResult) {
        publishResult(IncodeWelcome.getInstance().userConsentBus, result)
    }

    private fun uploadUserConsent(title: String,
                                  content: String,
                                  status: Boolean,
                                  listener: IncodeWelcome.AddDataListener) {
        // subscribeOn keeps the repository call off the main thread, and observeOn means the
        // listener, and therefore deliverResult, runs on the main thread.
        subscriptions.add(repository.addUserConsent(title, content, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A call that completes but reports isSuccess false is still turned into an
                    // IncodeGenericError.
                    if (it.isSuccess) {
                        listener.onSuccess()
                    } else {
                        listener.onError(IncodeGenericError("The consent was not saved"))
                    }
                }, {
                    // This one-element array is an out-parameter that decodeLiteral fills with the
                    // log message.
                    val message = arrayOfNulls<Any>(1)
                    // Seed, length and offset are computed from platform calls combined with
                    // constants; decodeLiteral reads length chars of decodeChars starting at
                    // offset, so that range must lie inside the array.
                    decodeLiteral((Color.argb(0, 0, 0, 0) + 21041).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 26,
                            -1 - KeyEvent.getModifierMetaStateMask().toByte(),
                            message)
                    // Logs the throwable with the decoded text, then passes the same throwable on,
                    // so the caller receives the original error.
                    Timber.e(it, (message[0] as String).intern())
                    listener.onError(it)
                }))
    }

    companion object {

        private var decodeTable: ByteArray? = null

        /**
         * Companion initializers run in textual order, so decodeTable is first null and is then
         * replaced here, before decodeChars and decodeKey receive their values.
         */
        init {
            initDecodeTable()
        }

        private var decodeChars: CharArray = CharArray(0)

        /**
         * Passed unchanged as the key argument to the second helper for every character.
         */
        private var decodeKey: Long = 5662756331589253916

        private fun initDecodeTable() {
            decodeTable = ByteArray(0)
        }

        /**
         * Decodes [length] characters of [decodeChars] starting at [offset] through
         * reflectively resolved helper methods and stores the text in `result[0]`.
         */
        private fun decodeLiteral(seed: Char,
                                  length: Int,
                                  offset: Int,
                                  result: Array<Any?>) {
            // Within this loop, the cursor's position is advanced only by the third reflective
            // call, which receives the cursor as both of its arguments.
            val cursor = DecodeCursor()
            // The first pass fills one long per output char; the second pass narrows each long to
            // a char.
            val values = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                // offset + index must stay within decodeChars, or this throws.
                val encoded = decodeChars[offset + index]
                // Shared cache keyed by fixed integers; each Method is resolved on first use and
                // reused by later passes and later calls.
                val methods = ReflectionCache.methodCache
                val mapped = try {
                    val args = arrayOf<Any?>(encoded.code)
                    var method = methods[1653686683]
                    if (method == null) {
                        val first = ExpandableListView.getPackedPositionType(0L) + 1652
                        val second = ExpandableListView.getPackedPositionGroup(0L) + 19
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = ReflectionCache.loadClass(first, second,
                                ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                                        - 1).toChar()) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // decodeString writes the helper's method name into name[0].
                        decodeString(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        methods[1653686683] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception, and the original
                    // is rethrown if there is no cause.
                    throw e.cause ?: e
                }
                val position = cursor.position.toLong()
                val key = decodeKey
                val value = try {
                    val args = arrayOfNulls<Any>(4)
                    // The argument order mapped, position, key, seed matches the long, long, long,
                    // int signature looked up below.
                    args[3] = seed.code
                    args[2] = key
                    args[1] = position
                    args[0] = mapped
                    var method = methods[1765306391]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val type = ReflectionCache.loadClass((if (complexToFloat > 0.0f) 1
                                else if (complexToFloat == 0.0f) 0 else -1) + 2466, 45 - TextUtils.indexOf("", "", 0, 0),
                                (TextUtils.indexOf("", '0', 0) + 35595).toChar()) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = type.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        methods[1765306391] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = value
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    // The same cache key is used in the second loop, so whichever loop resolves
                    // this helper first supplies it to the other.
                    var method = methods[-788874457]
                    if (method == null) {
                        val first = 1652 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val second = 67 - AndroidCharacter.getMirror('0').code
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val type = ReflectionCache.loadClass(first, second,
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(1, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-788874457] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // toInt then toChar keeps the low 16 bits; for example, value 0x10041 becomes 65601
            // and then char code 0x41.
            val chars = CharArray(length)
            // Resets the shared cursor so that the same advancing helper drives the second pass.
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                chars[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val methods = ReflectionCache.methodCache
                    var method = methods[-788874457]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(1652 - (android.os.Process.myTid() shr 22),
                                19 - View.resolveSize(0, 0),
                                View.getDefaultSize(0, 0).toChar()) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(1, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods[-788874457] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Stored in slot 0 for the caller to cast and intern.
            result[0] = String(chars)
        }

        /**
         * Builds a short name from [decodeTable] and stores it in `chars[0]`.
         */
        private fun decodeString(reserved: Short, pos: Int, len: Byte, chars: Array<Any?>) {
            // With len 0, the table reads begin at index 4; length is pos * 4, so the output has
            // pos * 4 + 1 bytes.
            var decodeState = 4 - len * 4
            val length = pos * 4
            val decodeTable = decodeTable
            // For example, reserved 0 gives 101 and reserved 1 gives 98.
            var value = 101 - reserved * 3
            val array = ByteArray(length + 1)
            var b = 0
            // Without a table, the first byte is derived from decodeState instead, and the read
            // index moves forward one place.
            if (decodeTable == null) {
                value = decodeState + -value
                decodeState++
            }
            while (true) {
                array[b] = value.toByte()
                // The loop returns after writing index length; with pos 0, as in both callers, it
                // stops after one byte and never reads decodeTable.
                if (b == length) {
                    // ISO-8859-1 maps each byte to the char with the same code in 0–255.
                    chars[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte subtracts the next table entry from the running value, so the
                // table must hold entries up to index decodeState + length - 1.
                b++
                value += -decodeTable!![decodeState]
                decodeState++
            }
        }
    }
}
