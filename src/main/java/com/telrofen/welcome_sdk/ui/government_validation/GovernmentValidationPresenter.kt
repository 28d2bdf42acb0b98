/*
 * Runs the government validation through the repository on an IO thread and turns each emitted
 * value into one of three view callbacks on the main thread. Subscriptions go into a
 * CompositeDisposable that onDestroy clears. Results are published on the government validation
 * bus of the IncodeWelcome singleton. The private helpers at the bottom rebuild strings at runtime
 * from stored char and byte arrays, passing characters through reflectively resolved methods that
 * are cached by integer key.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.RxHelpers
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.stringdecoder.support.IndexHolder
import com.stringdecoder.support.reflect.ReflectionCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

/**
 * Presents data to view in MVP pattern.
 *
 * @property welcomeRepository repository that runs the government validation
 * @property view the presented view
 */
@StabilityInferred(parameters = 0)
class GovernmentValidationPresenter @Inject constructor(
    private val welcomeRepository: IncodeWelcomeRepository,
    private val view: GovernmentValidationContract.View
) : BaseModulePresenter(view), GovernmentValidationContract.Presenter {

    /**
     * Holds every validation subscription so onDestroy can dispose of them. clear() leaves the
     * holder usable, so validate can still add new subscriptions afterward.
     */
    private val subscriptionHolder = CompositeDisposable()

    override fun onDestroy() {
        subscriptionHolder.clear()
    }

    override fun publishResult(result: GovernmentValidationResult) {
        val govValidationResultBus =
            IncodeWelcome.getInstance().governmentValidationBus
        // Hands the bus and the result to the base class overload, which does the actual
        // publishing.
        publishResult(govValidationResultBus, result)
    }

    /**
     * The result code is always SUCCESS; verified is true only when statusCode is 0, so null or
     * any other value, such as 1, gives verified = false.
     */
    fun publishSuccessResult(statusCode: Int?) {
        publishResult(
            GovernmentValidationResult(
                resultCode = ResultCode.SUCCESS,
                verified = statusCode == 0
            )
        )
    }

    override fun validate() {
        welcomeRepository.processGovernmentValidation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.value }
            .doOnNext {
                // Value 0 means verified and 1 means not verified; any other value, such as 2, is
                // passed unchanged to the error callback.
                when (it) {
                    0 -> {
                        view.onIdentityVerified()
                    }

                    1 -> {
                        view.onIdentityNotVerified()
                    }

                    else -> {
                        view.onGovernmentValidationError(it)
                    }
                }
            }
            .subscribe(RxHelpers.emptyConsumer, {
                // An error ends the stream, so it is logged and handed to the view; nothing is
                // retried or rethrown here.
                Timber.e(it, decodeString("", true, intArrayOf()).intern())
                view.onError(it)
            })
            .let(subscriptionHolder::add)
    }
}

// Encoded data read by the string decoder below.
private val encodedChars = charArrayOf()
private val nameBytes = byteArrayOf()

/** Calls the static method cached under [key], resolving it with [lookup] on first use. */
private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
    // The lookup runs only on a cache miss, so each key resolves its method once and later calls
    // reuse it; invoke gets a null receiver, so the cached methods must be static.
    try {
        val cache = ReflectionCache.methodCache
        var method = cache[key]
        if (method == null) {
            method = lookup()
            cache[key] = method
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps the callee's exception, so the cause is rethrown to surface the real
        // error; an exception with no cause is rethrown as is.
        throw e.cause ?: e
    }
}

/** Decodes an encoded string from [encodedChars] using [data] as per-character flags. */
private fun decodeString(data: String?, reverse: Boolean, params: IntArray): String {
    // ISO-8859-1 maps each char to one byte, so flags[i] lines up with chars[i]. Null data skips
    // the per-character pass entirely.
    val flags = data?.toByteArray(charset("ISO-8859-1"))
    val holder = IndexHolder()
    // The params array must hold at least four entries in this order: start offset, output length,
    // shift amount and rotation count.
    val offset = params[0]
    val length = params[1]
    val shift = params[2]
    val rotation = params[3]

    // Every stored char is mapped through the cached method before any slicing, so offset and
    // length index into the mapped table.
    val table = CharArray(encodedChars.size)
    for (i in encodedChars.indices) {
        table[i] = invokeCached(2145692557, {
            (ReflectionCache.resolveClass(
                2419 - (Process.myPid() shr 22),
                20 - (ViewConfiguration.getPressedStateDuration() shr 16),
                KeyEvent.normalizeMetaState(0).toChar()
            ) as Class<*>).getMethod(decodeName(1, -1, 0), Int::class.javaPrimitiveType)
        }, encodedChars[i].code) as Char
    }

    var chars = CharArray(length)
    System.arraycopy(table, offset, chars, 0, length)
    if (flags != null) {
        val decoded = CharArray(length)
        holder.index = 0
        var previous = '\u0000'
        while (holder.index < length) {
            val i = holder.index
            // A flag byte of 1 picks one two-argument transform and any other value picks the
            // other; both take the current char and the previously decoded one, so each output
            // char depends on the one before it.
            decoded[i] = if (flags[i].toInt() == 1) {
                invokeCached(-1005336607, {
                    (ReflectionCache.resolveClass(
                        2233 - java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)),
                        KeyEvent.keyCodeFromString("") + 19,
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                    ) as Class<*>).getMethod(
                        decodeName(0, -1, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                }, chars[i].code, previous.code) as Char
            } else {
                invokeCached(-223392856, {
                    (ReflectionCache.resolveClass(
                        View.combineMeasuredStates(0, 0) + 368,
                        java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 18,
                        (KeyEvent.getMaxKeyCode() shr 16).toChar()
                    ) as Class<*>).getMethod(
                        decodeName(3, -1, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                }, chars[i].code, previous.code) as Char
            }
            previous = decoded[holder.index]
            // Advances holder.index
            invokeCached(2023280996, {
                (ReflectionCache.resolveClass(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 142,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 44,
                    (TextUtils.lastIndexOf("", '0') + 1).toChar()
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            }, holder, holder)
        }
        chars = decoded
    }

    // Rotates left by rotation places. For example, length 5, rotation 2 turns "abcde" into
    // "cdeab", because split = 3 receives the first two chars at the end.
    if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
    }

    if (reverse) {
        val reversed = CharArray(length)
        for (i in 0 until length) {
            reversed[i] = chars[length - i - 1]
        }
        chars = reversed
    }

    // Subtracts shift from every char code; for example, 'd' with shift 3 becomes 'a'.
    if (shift > 0) {
        for (i in 0 until length) {
            chars[i] = chars[i] - shift
        }
    }

    return String(chars)
}

/** Builds a method name for the reflective lookups from [nameBytes]. */
private fun decodeName(base: Int, index: Int, count: Int): String {
    // The first byte is 110 - base, and each later byte adds the next nameBytes entry, starting at
    // index + 5.
    var position = index + 4
    var value = 110 - base
    val scaled = count * 4
    // The result length is 1 - 4 * count, so count 0 gives a single byte, and the loop returns on
    // its first pass.
    val result = ByteArray(1 - scaled)
    val last = 0 - scaled
    var i = -1
    while (true) {
        i++
        result[i] = value.toByte()
        if (i == last) {
            // Each byte becomes a char with a zero high byte
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
        position++
        value += nameBytes[position]
    }
}
