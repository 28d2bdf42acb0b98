/*
 * Turns WorkManager's LiveData updates for one work request into an RxJava Observable that emits
 * each matching WorkInfo and completes once that work reaches a finished state. Subscribing
 * registers a LiveData observer, and disposing removes it. A null or empty update ends the stream
 * with an error whose message decryptString builds at runtime. decryptString rebuilds that text
 * one character at a time, using helper methods it finds by reflection, caches in ReflectionCache
 * by integer key and names through decodeName, which reads the shared nameData bytes.
 */
package com.telrofen.welcome_sdk.commons.services

import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.protection.runtime.CipherState
import com.protection.runtime.reflection.ReflectionCache
import io.reactivex.Observable
import java.lang.reflect.Method
import java.util.UUID

object WorkManagerObserver {
    /**
     * These four constants are read only in the final XOR step of decryptString, where each is
     * combined with CIPHER_MASK before it is mixed into the output character.
     */
    private const val CIPHER_SEED = 2362606074400728338L
    private const val CIPHER_OFFSET = 14017810
    private const val CIPHER_SALT = '\u5aeb'
    private const val CIPHER_MASK = 0x20c9a9b500d5e512L

    // Source bytes for the reflectively looked-up method names
    private var nameData: ByteArray? = byteArrayOf()

    @JvmStatic
    fun observeState(
        workManager: WorkManager,
        workId: UUID
    ): Observable<WorkInfo> {
        // The query keeps only the requested id and the six listed states, so WorkManager reports
        // this work whichever of those states it is in.
        val query = WorkQuery.Builder
            .fromIds(listOf(workId))
            .addStates(
                listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.RUNNING,
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED
                )
            )
            .build()

        return Observable.create {
            // LiveData delivers the whole matching list on every change, so the same WorkInfo can
            // be emitted more than once.
            val observer = Observer<List<WorkInfo>?> { workInfoList ->
                if (!workInfoList.isNullOrEmpty()) {
                    for (workInfo in workInfoList) {
                        if (workInfo.id == workId) {
                            it.onNext(workInfo)
                            // isFinished is true for SUCCEEDED, FAILED and CANCELLED. The terminal
                            // WorkInfo is emitted first and then the stream completes, and the
                            // emitter ignores any later events.
                            if (workInfo.state.isFinished) {
                                it.onComplete()
                            }
                        }
                    }
                } else {
                    // A null or empty list means no work matched the query. The subscriber then
                    // receives onError, which also terminates the stream.
                    val normalizeMetaState = KeyEvent.normalizeMetaState(0)
                    val seed = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 15072).toChar()
                    val out = arrayOfNulls<Any>(1)
                    decryptString(normalizeMetaState, seed, "", "\u0000\u0000\u0000\u0000", "", out)
                    // The decoded text comes back through out[0] and is interned before it becomes
                    // the Throwable's message.
                    it.onError(Throwable((out[0] as String).intern()))
                }
            }

            val liveData = workManager.getWorkInfosLiveData(query)
            // observeForever is not tied to any lifecycle and LiveData requires it on the main
            // thread, so subscribe on the main thread.
            liveData.observeForever(observer)
            // Removing the observer on dispose is the only thing that detaches it; without this
            // line the observer and emitter stay referenced by the LiveData.
            it.setCancellable { liveData.removeObserver(observer) }
        }
    }

    // Decodes an obfuscated string into out[0]
    private fun decryptString(
        step: Int,
        seed: Char,
        keyData: String,
        tableData: String,
        cipherData: String,
        out: Array<Any?>
    ) {
        // key and table are mutable copies that change as the loop runs. Because the loop reads
        // key[index % 4] and table[2] is updated, key needs at least four characters and table at
        // least three.
        val cipher = cipherData.toCharArray()
        val table = tableData.toCharArray()
        val key = keyData.toCharArray()
        // CipherState carries index and keyChar between this loop and the reflected helper
        // methods.
        val state = CipherState()
        key[0] = (key[0].code xor seed.code).toChar()
        table[2] = table[2] + step
        val result = CharArray(cipher.size)
        state.index = 0
        // Each pass produces exactly one output character for the cipher character at state.index.
        while (state.index < cipher.size) {
            try {
                // Each helper Method is resolved once, stored under its integer key and reused on
                // later passes and later calls.
                val methodCache = ReflectionCache.methodCache

                var firstIndexMethod = methodCache[-1902016823]
                if (firstIndexMethod == null) {
                    val cpuTime = Process.getElapsedCpuTime()
                    val owner = ReflectionCache.loadClass(
                        693 - TextUtils.lastIndexOf("", '0'),
                        (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 60,
                        (KeyEvent.normalizeMetaState(0) + 46948).toChar()
                    ) as Class<*>
                    val low: Byte = 0
                    val high = (low + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(low.toInt(), high.toInt(), (high - 1).toShort(), name)
                    // The helper is invoked with a null receiver, so it must be a public static
                    // method taking a single Object.
                    firstIndexMethod = owner.getMethod(name[0] as String, Any::class.java)
                    methodCache.put(-1902016823, firstIndexMethod)
                }
                val firstIndex = (firstIndexMethod as Method).invoke(null, state) as Int

                var secondIndexMethod = methodCache[-1288588362]
                if (secondIndexMethod == null) {
                    secondIndexMethod = (ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2466,
                        TextUtils.getCapsMode("", 0, 0) + 45,
                        (35594 - View.combineMeasuredStates(0, 0)).toChar()
                    ) as Class<*>).getMethod("", Any::class.java)
                    methodCache.put(-1288588362, secondIndexMethod)
                }
                val secondIndex = (secondIndexMethod as Method).invoke(null, state) as Int

                val keyProduct = key[state.index % 4].code * 32718
                val tableChar = table[firstIndex]
                var advanceMethod = methodCache[938468053]
                if (advanceMethod == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass(
                        2009 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        (ViewConfiguration.getTouchSlop() shr 8) + 44,
                        (42574 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar()
                    ) as Class<*>
                    val low: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeName(low.toInt(), low.toInt(), low.toShort(), name)
                    advanceMethod = owner.getMethod(
                        name[0] as String,
                        Any::class.java,
                        Int::class.java,
                        Int::class.java
                    )
                    methodCache.put(938468053, advanceMethod)
                }
                (advanceMethod as Method).invoke(null, state, keyProduct, tableChar.code)

                val secondProduct = key[secondIndex].code * 32718
                val secondTableChar = table[firstIndex]
                var mixMethod = methodCache[771421069]
                if (mixMethod == null) {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    mixMethod = (ReflectionCache.loadClass(
                        187 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 25,
                        (ExpandableListView.getPackedPositionChild(0L) + 56735).toChar()
                    ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                    methodCache.put(771421069, mixMethod)
                }
                val mixed = (mixMethod as Method).invoke(null, secondProduct, secondTableChar.code) as Char

                // Writing back into table and key makes each later character depend on every
                // earlier one, so the order of these steps cannot change.
                table[secondIndex] = mixed
                key[secondIndex] = state.keyChar
                val current = key[secondIndex]
                val position = state.index
                // The output character is the XOR of the current key character, the cipher
                // character and the masked constants.
                val combined = (current.code xor cipher[position].code).toLong() xor
                    (CIPHER_SEED xor CIPHER_MASK)
                result[position] = ((CIPHER_OFFSET.toLong() xor CIPHER_MASK).toInt().toLong() xor
                    combined xor
                    (CIPHER_SALT.code.toLong() xor CIPHER_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out[0] = String(result)
    }

    // Builds a method name from nameData into out[0]
    private fun decodeName(length: Int, start: Int, offset: Short, out: Array<Any?>) {
        // The first byte is start + 114, and each following byte adds the next nameData entry to a
        // running sum. When length is 0, as at both call sites, exactly one byte is written and
        // nameData is never read.
        var current = start + 114
        val data = nameData
        val last = length * 3
        var position = offset * 3 + 4
        val bytes = ByteArray(last + 1)
        var index = -1
        if (data == null) {
            current += position
            position++
            index = -1
        }
        while (true) {
            index++
            bytes[index] = current.toByte()
            if (index == last) {
                // Masking with 0xff maps each signed byte to a character from U+0000 to U+00FF, so
                // negative bytes do not sign-extend.
                out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                return
            }
            // The running sum is narrowed to a byte when stored, so it wraps modulo 256.
            current += data!![position]
            position++
        }
    }
}
