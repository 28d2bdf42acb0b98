/*
 * Stores delayed-onboarding face-match state through the Room database's DAOs and exposes each
 * operation as an RxJava Maybe or Completable. Creating an entry inserts an empty face-match row
 * and links it to the flow configuration through a flow-modules row. Saving a result inserts a
 * result row and then rewrites the parent face-match row from it. Completion finds the face-match
 * row through the flow config and the module table name, then marks it done. Result labels come
 * from the companion's block-decoding routine, whose round step is a static method found by
 * reflection and cached.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.room.Transaction
import com.runtime.strings.DecodeState
import com.runtime.strings.ReflectionCache
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Method
import javax.inject.Inject

/**
 * Holds only the database handle and keeps no state of its own, so every operation goes through a
 * DAO.
 */
class FaceMatchModuleRepository @Inject internal constructor(
    private val database: DelayedOnboardingDatabase
) {

    fun getFaceMatchById(faceMatchId: Long): Maybe<FaceMatchEntity> {
        return database.faceMatchDao().getFaceMatchById(faceMatchId)
    }

    /**
     * Zips three independent lookups, so the flow-modules row is written only after the new
     * face-match id, the module type name and the flow config id have all arrived. If any of them
     * fails, or the type name is absent, the link row is not written.
     */
    @Transaction
    fun createEmptyFaceMatchEntry(configId: Long, forcedResume: Int): Completable {
        val faceMatch = database.faceMatchDao().insertFaceMatch(FaceMatchEntity())
        val moduleName = moduleTypeName(ModuleTypeTables.FACE_MATCH.tableName)
        val flowConfigId = database.delayedOnboardingDao().getFlowConfigId(configId)

        return Single.zip(
            faceMatch,
            moduleName,
            flowConfigId,
            { id, name, flow -> Triple(id, name, flow) }
        )
            .flatMapCompletable { (faceMatchId, moduleName, flowId) ->
                saveFlowModules(
                    entity = FlowModulesEntity(0L, flowId, moduleName, faceMatchId, forcedResume)
                )
            }
    }

    /**
     * A present response becomes a scored result row and a null response becomes an error row for
     * the same face match. The parent row is rewritten only after the result insert succeeds.
     */
    fun saveFaceMatchResults(result: WrappedResponseProcessFace, faceMatchId: Long): Completable = with(database) {
        // The 0.6 cutoff sets both the label and the boolean stored next to the confidence: 0.6
        // takes the first label and true, while 0.59 takes the second label and false.
        val entity = result.response?.let { response ->
            val label = if (response.confidence >= 0.6f) {
                val out = arrayOfNulls<Any>(1)
                // The decoder returns its text through out[0], and interning lets repeated saves
                // share one label instance.
                decodeString("", 8 - SystemClock.currentThreadTimeMillis().compareTo(-1L), out)
                (out[0] as String).intern()
            } else {
                val out = arrayOfNulls<Any>(1)
                decodeString("", MotionEvent.axisFromString("") + 6, out)
                (out[0] as String).intern()
            }
            // A null identity id is stored as an empty string.
            FaceMatchResultEntity(
                0L,
                faceMatchId,
                response.confidence,
                response.confidence >= 0.6f,
                response.isVerified,
                response.identityId.orEmpty(),
                response.isRecognized,
                label,
                ""
            )
        } ?: run {
            // Reached only when the response is null. A missing error or message becomes an empty
            // string, and the other fields keep the entity's defaults.
            val message = result.error?.message.orEmpty()
            val out = arrayOfNulls<Any>(1)
            decodeString("", 5 - View.combineMeasuredStates(0, 0), out)
            FaceMatchResultEntity(
                faceMatchId = faceMatchId,
                resultCode = (out[0] as String).intern(),
                error = message
            )
        }
        // The insert's emitted value is ignored, and the faceMatchId argument picks the parent
        // row. If that row is absent, the Maybe completes empty and no update runs.
        faceMatchResultDao().insertFaceMatchResult(entity).flatMapCompletable {
            with(database) {
                faceMatchDao().getFaceMatchById(faceMatchId).flatMapCompletable { entity ->
                    faceMatchDao().updateFaceMatch(FaceMatchEntity.withFaceMatchResult(entity))
                }
            }
        }
    }

    /**
     * Maps config id to flow config id, then to the module id stored for that flow under the
     * face-match table name, then loads that row. An empty result at either lookup ends the chain
     * as a plain completion with nothing updated.
     */
    @Transaction
    fun markFaceMatchCompleted(configId: Long): Completable = with(database) {
        delayedOnboardingDao().getFlowConfigId(configId)
            .flatMapMaybe { flowConfigId ->
                flowModulesDao().getModuleIdByConfigId(
                    flowConfigId,
                    ModuleTypeTables.FACE_MATCH.tableName,
                )
            }.flatMap { faceMatchId ->
                faceMatchDao().getFaceMatchById(faceMatchId)
            }.flatMapCompletable { entity ->
                entity.markCompleted()
                // markCompleted changes the loaded entity in place, so this same instance has to
                // be the one written back.
                faceMatchDao().updateFaceMatch(entity)
            }
    }

    private fun moduleTypeName(moduleName: String): Single<String> {
        // toSingle turns an absent module type into a NoSuchElementException error, which fails
        // the zip in createEmptyFaceMatchEntry.
        return database.moduleTypeDao().getModuleTypeName(moduleName).toSingle()
    }

    private fun saveFlowModules(entity: FlowModulesEntity): Completable {
        return database.flowModulesDao().setFlowModules(entity)
    }

    private companion object {
        /**
         * The mix keys are XORed with a fixed long and cut to 16 bits before being added into each
         * half-round, while the round keys go unchanged to the reflective step.
         */
        private const val LEFT_ROUND_KEY = '\u735d'
        private const val RIGHT_MIX_KEY = '\u0afd'
        private const val LEFT_MIX_KEY = '\u0bc6'
        private const val RIGHT_ROUND_KEY = '\u27e2'

        /**
         * Read by buildName only when it must emit more than one byte; a null value shifts its
         * first byte instead.
         */
        private var nameTable: ByteArray? = byteArrayOf()

        // Decrypts an encoded string literal in two-char blocks over 16 rounds and stores the first `length` chars in out[0].
        private fun decodeString(encoded: String, length: Int, out: Array<Any?>) {
            // Blocks are read at index and index+1, so the input needs an even length.
            val chars = encoded.toCharArray()
            val state = DecodeState()
            val decoded = CharArray(chars.size)
            // Nothing in this loop increments state.index; it moves only through the reflective
            // call made after each block.
            state.index = 0
            val block = CharArray(2)
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                // sum drops by 40503 each round: 58224, then 17721, then -22782, so it is negative
                // from the third round on.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Combines the left char with the round sum and its 4-bit left shift plus the
                    // folded key; the step receives this value, the 5-bit right shift and the
                    // right char.
                    val leftMix = (left.code + sum) xor ((left.code shl 4) +
                        (LEFT_MIX_KEY.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, leftMix, leftShift, LEFT_ROUND_KEY.code)
                        val methods = ReflectionCache.methodCache
                        // The step method is resolved once under this key and then reused from the
                        // shared cache in later rounds and calls.
                        var method = methods[1713805815]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                117 - Process.getGidForName(""),
                                23 - TextUtils.indexOf("", '0', 0, 0),
                                (65464 - TextUtils.indexOf("", '0', 0)).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = owner.getMethod("", intType, intType, intType, intType)
                            methods[1713805815] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflection wrapper so the step's own exception propagates;
                        // an exception without a cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    // The right half is written back before the second half-round, so rightMix is
                    // computed from the new value.
                    block[1] = newRight
                    val unchangedLeft = block[0]
                    val rightMix = (newRight.code + sum) xor ((newRight.code shl 4) +
                        (RIGHT_MIX_KEY.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOf<Any?>(unchangedLeft.code, rightMix, rightShift, RIGHT_ROUND_KEY.code)
                        val methods = ReflectionCache.methodCache
                        // Uses the same cache key as the first half-round, so whichever half
                        // resolves the method first fills the cache for both.
                        var method = methods[1713805815]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                118 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                TextUtils.indexOf("", '0', 0, 0) + 25,
                                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 65465).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = owner.getMethod("", intType, intType, intType, intType)
                            methods[1713805815] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                // The transformed pair overwrites the same positions, so decoded is as long as the
                // input.
                decoded[state.index] = block[0]
                decoded[state.index + 1] = block[1]
                try {
                    val methods = ReflectionCache.methodCache
                    var advance = methods[1514241446]
                    if (advance == null) {
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.indexOf("", "", 0) + 420,
                            Color.rgb(0, 0, 0) + 16777252,
                            (-16740867 - Color.rgb(0, 0, 0)).toChar()
                        ) as Class<*>
                        val seed: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        // With a zero seed, buildName yields a one-byte name, and caching the
                        // method means the name is built only once.
                        buildName(seed, seed.toInt(), seed.toShort(), nameOut)
                        advance = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        methods[1514241446] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars; a length above the decoded size makes the String
            // constructor throw.
            out[0] = String(decoded, 0, length)
        }

        // Builds a method name from the name table and stores it in out[0].
        private fun buildName(seed: Byte, offset: Int, step: Short, out: Array<Any?>) {
            // With the zero seed used by decodeString, value starts at 106, tableIndex at 3 and
            // size at 1.
            var value = offset * 3 + 106
            var tableIndex = 3 - step * 2
            val table = nameTable
            val size = seed * 3 + 1
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                value += size
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                tableIndex++
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next table entry to the running value, starting at
                // index 4; with size 1 this line is never reached.
                value += table!![tableIndex]
                position = next
            }
        }
    }
}
