/*
 * Persists the process-ID module of a delayed onboarding flow in DelayedOnboardingDatabase through
 * RxJava chains. One method creates a blank process-ID row and links it into a flow as a
 * FlowModulesEntity, another walks from flow to module to mark that row completed, and a third
 * stores an OCR result and then flags the row. The names of the OCR fields are built at runtime by
 * two private decoders in the companion object. Those decoders call helper methods found by
 * reflection through ClassResolver and keep them in its shared methodCache.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Transaction

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.protection.runtime.BlockState
import com.protection.runtime.PairState
import com.protection.runtime.loader.ClassResolver

import io.reactivex.Completable
import io.reactivex.Maybe

import io.reactivex.Single
import java.lang.reflect.Method

import javax.inject.Inject

/**
 * Holds only the injected database. Each public method returns a Maybe or Completable built over
 * its DAOs, and the caller must subscribe to it.
 */
@StabilityInferred(parameters = 0)
class ProcessIdModuleRepository @Inject internal constructor(
    private val db: DelayedOnboardingDatabase
) {
    /**
     * Looks a row up by its own id. Because the return type is a Maybe, a missing row is an empty
     * result rather than an error.
     */
    fun getProcessId(moduleId: Long): Maybe<ProcessIdEntity> =
        db.processIdDao().getProcessId(moduleId)

    /**
     * Inserts a blank row first and then zips its id with the module type name for the PROCESS_ID
     * table and the flow's config id. Only when all three values arrive does it write a
     * FlowModulesEntity at the given priority. If any of the three Singles fails, the zip fails
     * and no flow module is saved.
     */
    @Transaction
    fun createEmptyProcessIdEntry(
        flowId: Long,
        priority: Int
    ): Completable {
        // The fresh entry is built from 0L and two false values. The Long this Single yields
        // becomes the fourth argument of the FlowModulesEntity below, so that module points at the
        // new row.
        val processIdEntityId = db.processIdDao()
            .insertProcessId(ProcessIdEntity(0L, false, false))
        val moduleTypeName = getModuleTypeName(ModuleTypeTables.PROCESS_ID.tableName)
        val flowConfigId = db.delayedOnboardingDao().getFlowConfigId(flowId)

        // The zip combines the three values into a Triple so the next step can destructure them in
        // a single lambda.
        return Single.zip(
            processIdEntityId,
            moduleTypeName,
            flowConfigId
        ) { id: Long, typeName: String, configId: Long ->
            Triple(id, typeName, configId)
        }.flatMapCompletable { (id, typeName, configId) ->
            val flowModulesEntity = FlowModulesEntity(0L, configId, typeName, id, priority)
            // The returned Completable finishes only when this save does, and an error from it
            // reaches the caller.
            saveFlowModule(flowModulesEntity)
        }
    }

    /**
     * Follows flow id to config id, then to the PROCESS_ID module id within that config, then to
     * the row, and writes the row back after marking it. If either Maybe lookup is empty, the
     * chain completes without updating anything.
     */
    @Transaction
    fun markProcessIdCompleted(flowId: Long): Completable {
        return db.delayedOnboardingDao().getFlowConfigId(flowId)
            .flatMapMaybe { configId: Long ->
                db.flowModulesDao().getModuleIdByConfigId(configId, ModuleTypeTables.PROCESS_ID.tableName)
            }
            .flatMap { moduleId: Long ->
                db.processIdDao().getProcessId(moduleId)
            }
            .flatMapCompletable { entity: ProcessIdEntity ->
                entity.markCompleted()
                // The return value of markCompleted is not used, so the update depends on that
                // call changing this same instance.
                db.processIdDao().updateProcessId(entity)
            }
    }

    /**
     * Builds one result entity holding the named OCR fields, the extended OCR values as strings,
     * the result code name and the error text. It inserts that entity and only afterwards reloads
     * the process-ID row and saves it through withResultSaved.
     */
    fun saveProcessIdResult(
        result: IdProcessResult,
        moduleId: Long
    ): Completable {
        val ocrData = result.ocrData
        // The map keys are stored encrypted and decoded at runtime.
        val ocrFields = if (ocrData != null) {
            // Each key comes from decryptBlocks or decryptPairs given an encoded input and a
            // target length, and intern makes it the pooled String instance. Dates and
            // notExtracted are stored through toString, so a null value there becomes the text
            // null. mapOf keeps the later value if two keys come out equal.
            mapOf(
                decryptBlocks(intArrayOf(), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 9).intern() to ocrData.birthDate,
                decryptBlocks(intArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 8).intern() to ocrData.fullName,
                decryptBlocks(intArrayOf(), (ViewConfiguration.getTouchSlop() shr 8) + 9).intern() to ocrData.firstName,
                decryptPairs("", 10 - signOf(TypedValue.complexToFloat(0))).intern() to ocrData.middleName,
                decryptBlocks(intArrayOf(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 8).intern() to ocrData.lastName,
                decryptBlocks(intArrayOf(), 8 - signOf(ViewConfiguration.getGlobalActionKeyTimeout())).intern() to ocrData.address,
                decryptPairs("", 6 - Color.alpha(0)).intern() to ocrData.gender,
                decryptBlocks(intArrayOf(), TextUtils.getCapsMode("", 0, 0) + 16).intern() to ocrData.registrationDate.toString(),
                decryptBlocks(intArrayOf(), TextUtils.getOffsetAfter("", 0) + 9).intern() to ocrData.issueDate.toString(),
                decryptPairs("", 14 - ExpandableListView.getPackedPositionGroup(0L)).intern() to ocrData.expirationDate.toString(),
                decryptPairs("", 13 - ExpandableListView.getPackedPositionChild(0L)).intern() to ocrData.claveDeElector,
                decryptBlocks(intArrayOf(-47694465, 574732630), 4 - Color.argb(0, 0, 0, 0)).intern() to ocrData.curp,
                decryptBlocks(intArrayOf(), 22 - Process.getGidForName("")).intern() to ocrData.numeroEmisionCredencial,
                decryptPairs("", TextUtils.getOffsetAfter("", 0) + 3).intern() to ocrData.cic,
                decryptBlocks(intArrayOf(-882929998, 231567064), 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern() to ocrData.ocr,
                decryptBlocks(intArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 12).intern() to ocrData.notExtracted.toString(),
                decryptPairs("", (ViewConfiguration.getTapTimeout() shr 16) + 14).intern() to ocrData.issuingCountry,
                decryptPairs("", 6 - (Process.myPid() shr 22)).intern() to ocrData.addressFields.street,
                decryptBlocks(intArrayOf(), 5 - TextUtils.lastIndexOf("", '0')).intern() to ocrData.addressFields.colony,
                decryptPairs("", Drawable.resolveOpacity(0, 0) + 10).intern() to ocrData.addressFields.postalCode,
                decryptBlocks(intArrayOf(68702736, -11308408), KeyEvent.normalizeMetaState(0) + 4).intern() to ocrData.addressFields.city,
                decryptPairs("", ((Process.getThreadPriority(0) + 20) shr 6) + 5).intern() to ocrData.addressFields.state,
                decryptBlocks(intArrayOf(), 18 - TextUtils.lastIndexOf("", '0', 0)).intern() to ocrData.addressFieldsFromStatement.street,
                decryptBlocks(intArrayOf(), 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern() to ocrData.addressFieldsFromStatement.colony,
                decryptBlocks(intArrayOf(), signOf(PointF.length(0.0f, 0.0f)) + 23).intern() to ocrData.addressFieldsFromStatement.postalCode,
                decryptPairs("", (ViewConfiguration.getTapTimeout() shr 16) + 17).intern() to ocrData.addressFieldsFromStatement.city,
                decryptPairs("", 18 - View.getDefaultSize(0, 0)).intern() to ocrData.addressFieldsFromStatement.state
            )
        } else {
            null
        }

        // Keys pass through unchanged, and each value becomes its toString, with null mapped to an
        // empty string. The source keys are already unique, so associate drops nothing.
        val extendedOcrData = result.ocrData?.extendedOcrJsonData?.entries?.associate { entry ->
            entry.key to (entry.value?.toString() ?: "")
        } ?: emptyMap()

        // moduleId is the entity's first field, which ties the result to the row updated below.
        // The result code is stored by its name, and the error by toString or as null when there
        // is none.
        val entity = ProcessIdResultEntity(
            moduleId,
            ocrFields,
            extendedOcrData,
            result.resultCode.name,
            result.error?.toString()
        )

        // The value emitted by the insert is ignored. Only its success starts the follow-up that
        // flags the process-ID row.
        return db.processIdResultDao().insertProcessIdResult(entity).flatMapCompletable {
            // Uses the same moduleId as the stored result. If the lookup is empty, the chain
            // completes without calling withResultSaved.
            db.processIdDao().getProcessId(moduleId).flatMapCompletable { processIdEntity: ProcessIdEntity ->
                db.processIdDao().updateProcessId(ProcessIdEntity.withResultSaved(processIdEntity))
            }
        }
    }

    private fun saveFlowModule(module: FlowModulesEntity): Completable {
        return db.flowModulesDao().setFlowModules(module)
    }

    /**
     * toSingle without a default turns an empty lookup into a NoSuchElementException, which fails
     * createEmptyProcessIdEntry instead of letting it skip the save.
     */
    private fun getModuleTypeName(tableName: String): Single<String> {
        return db.moduleTypeDao()
            .getModuleTypeName(tableName)
            .toSingle()
    }

    /**
     * Holds the tables and keys used by the two decoders together with their helpers. Every member
     * is private and serves only the key strings built in saveProcessIdResult.
     */
    companion object {
        /**
         * Byte table read by decodeName as a run of differences added to a starting value.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * Table read twice by decryptBlocks: once to size the subkeys and once to fill them.
         */
        private val blockKeys: IntArray? = intArrayOf()
        /**
         * These four chars feed decryptPairs. The two round keys go to the reflected helper as
         * they are, while the two mix keys are first xored with a fixed long and cut down to a
         * char.
         */
        private const val firstRoundKey = '\u8560'
        private const val secondMixKey = '\u30e3'
        private const val firstMixKey = '\u8010'
        private const val secondRoundKey = '\u7693'

        /**
         * Returns 1, 0 or -1. NaN fails both comparisons and so yields -1.
         */
        private fun signOf(value: Float): Int =
            if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * For example, -5L gives -1, 0L gives 0 and 7L gives 1.
         */
        private fun signOf(value: Long): Int =
            if (value < 0L) -1 else if (value == 0L) 0 else 1

        // Runs the block and rethrows the cause of a reflective failure when there is one.
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so
                // throwing its cause surfaces the original error. A throwable with no cause is
                // rethrown as it is.
                throw e.cause ?: e
            }

        // Looks up a reflected helper method, loading and caching it on first use.
        private inline fun cachedMethod(key: Int, load: () -> Method): Method {
            // The cache is shared by integer key. Every lookup with the same key gets the method
            // loaded first, even if its own load lambda would resolve a different class.
            val cache = ClassResolver.methodCache
            var method = cache[key]
            if (method == null) {
                method = load()
                cache[key] = method
            }
            return method as Method
        }

        // Decodes a single-byte-per-char method name from the encoded byte table.
        private fun decodeName(count: Byte, offset: Short, base: Byte): String {
            var value = 122 - base
            val bytes = nameBytes
            var position = 4 - offset * 3
            val last = count * 3
            val decoded = ByteArray(last + 1)
            val index0 = 0
            var index = index0
            if (bytes == null) {
                value = position + last
                position++
            }
            while (true) {
                decoded[index] = value.toByte()
                // Because the byte is written before the check, the loop emits exactly last plus 1
                // bytes, including the starting value.
                if (index == last) {
                    // Masking with 0xff keeps byte values above 127 as chars 128 to 255 instead of
                    // negative codes.
                    return String(CharArray(decoded.size) { (decoded[it].toInt() and 0xff).toChar() })
                }
                index++
                value += bytes!![position]
                position++
            }
        }

        // Decrypts a string stored as pairs of 32-bit blocks with a 16-round Feistel cipher.
        private fun decryptBlocks(data: IntArray, length: Int): String {
            // Each input int yields two chars, and the caller's length trims the output, so data
            // must hold an even number of ints for the block reads to stay in bounds.
            val state = BlockState()
            val block = CharArray(4)
            val decrypted = CharArray(data.size * 2)

            // Each stored key goes through a reflected static int-to-int helper. This first pass
            // only sets keyCount.
            var keys = blockKeys
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in keys.indices) {
                    val key = keys[index]
                    transformed[index] = rethrowingCause {
                        val method = cachedMethod(-520390477) {
                            val classId = 2271 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val classLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 19
                            val type = ClassResolver.resolve(
                                classId,
                                classLength,
                                signOf(PointF.length(0.0f, 0.0f)).toChar()
                            ) as Class<*>
                            type.getMethod(decodeName(0, 0, 0x37), Int::class.javaPrimitiveType)
                        }
                        method.invoke(null, key) as Int
                    }
                }
                keys = transformed
            }
            val keyCount = keys!!.size
            val subkeys = IntArray(keyCount)

            // A second pass over the same table fills the subkeys. Both passes use cache key
            // -520390477, so whichever lambda runs first supplies the helper for both.
            var sourceKeys = blockKeys
            if (sourceKeys != null) {
                val transformed = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    val key = sourceKeys[index]
                    transformed[index] = rethrowingCause {
                        val method = cachedMethod(-520390477) {
                            val type = ClassResolver.resolve(
                                2270 - signOf(ExpandableListView.getPackedPositionForChild(0, 0)),
                                19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                            ) as Class<*>
                            type.getMethod(decodeName(0, 0, 0x37), Int::class.javaPrimitiveType)
                        }
                        method.invoke(null, key) as Int
                    }
                }
                sourceKeys = transformed
            }
            System.arraycopy(sourceKeys, 0, subkeys, 0, keyCount)

            state.position = 0
            // This method never advances state.position. The loop relies on the helper invoked
            // after each block is written to move it on.
            while (state.position < data.size) {
                val position = state.position
                val first = data[position]
                // Each int is split into its high and low 16 bits. For example, 0x00410042 gives
                // 'A' from shr 16 and 'B' from toChar.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                block[3] = data[position + 1].toChar()
                // Rejoins the four chars into two 32-bit halves for the rounds.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // reverseKeys runs once before the rounds and once after the block, so the calls
                // always come in pairs for each block.
                BlockState.reverseKeys(subkeys)

                // Each round xors the left half with that round's subkey, substitutes the result
                // and combines it through a reflected four-argument helper. The old right half
                // then becomes left, and the helper's result becomes right.
                for (round in 0 until 16) {
                    state.left = state.left xor subkeys[round]
                    val substituted = BlockState.substitute(state.left)
                    val value = rethrowingCause {
                        val method = cachedMethod(1371038762) {
                            val classId = KeyEvent.keyCodeFromString("") + 2099
                            val type = ClassResolver.resolve(
                                classId,
                                18 - signOf(ExpandableListView.getPackedPositionForChild(0, 0)),
                                (3383 - View.MeasureSpec.getSize(0)).toChar()
                            ) as Class<*>
                            type.getMethod(
                                decodeName(0, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                        }
                        method.invoke(null, state, substituted, state, state) as Int
                    }
                    state.left = state.right
                    state.right = value
                }

                // After the rounds, the halves are swapped back and xored with subkeys 16 and 17.
                // ushr then splits them so the high 16 bits are read unsigned.
                val previousLeft = state.left
                val swapped = state.right
                state.left = swapped
                state.right = previousLeft
                val right = previousLeft xor subkeys[16]
                state.right = right
                val left = swapped xor subkeys[17]
                state.left = left
                block[0] = (left ushr 16).toChar()
                block[1] = left.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockState.reverseKeys(subkeys)

                // Output starts at twice the block's start index because each int yields two
                // chars.
                val current = state.position
                decrypted[current * 2] = block[0]
                decrypted[current * 2 + 1] = block[1]
                decrypted[current * 2 + 2] = block[2]
                decrypted[current * 2 + 3] = block[3]

                rethrowingCause {
                    val method = cachedMethod(-581437594) {
                        val type = ClassResolver.resolve(
                            2117 - TextUtils.indexOf("", '0', 0, 0),
                            42 - TextUtils.indexOf("", "", 0),
                            (TextUtils.getTrimmedLength("") + 16438).toChar()
                        ) as Class<*>
                        type.getMethod(decodeName(0, 0, 0x39), Any::class.java, Any::class.java)
                    }
                    method.invoke(null, state, state)
                }
            }
            return String(decrypted, 0, length)
        }

        // Decrypts a string stored as pairs of chars with a 16-round TEA-like cipher.
        private fun decryptPairs(input: String, length: Int): String {
            // Reads the input two chars at a time, runs 16 rounds on each pair and writes the pair
            // back at the same index. An odd-length input would fail on the second read.
            val chars = input.toCharArray()
            val state = PairState()
            val decrypted = CharArray(chars.size)
            state.position = 0
            val pair = CharArray(2)

            while (state.position < chars.size) {
                val position = state.position
                pair[0] = chars[position]
                pair[1] = chars[position + 1]
                var sum = 58224
                // Within a round, the second char is updated from the first and then the first
                // from the new second. Each update mixes in sum, a shift left by 4 and an unsigned
                // shift right by 5 of its partner.
                for (round in 0 until 16) {
                    val second = pair[1].code
                    val first = pair[0].code
                    val firstMixed = (first + sum) xor
                        ((first shl 4) + (firstMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val firstShifted = first ushr 5
                    val firstResult = rethrowingCause {
                        val method = cachedMethod(1713805815) {
                            val type = ClassResolver.resolve(
                                118 - ExpandableListView.getPackedPositionGroup(0L),
                                KeyEvent.keyCodeFromString("") + 24,
                                (KeyEvent.keyCodeFromString("") + 65465).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            type.getMethod("", intType, intType, intType, intType)
                        }
                        // Both halves of a round share cache key 1713805815. The helper's result
                        // is cast to Char and replaces the second element.
                        method.invoke(null, second, firstMixed, firstShifted, firstRoundKey.code) as Char
                    }
                    pair[1] = firstResult

                    val other = pair[0].code
                    val secondMixed = (firstResult.code + sum) xor
                        ((firstResult.code shl 4) + (secondMixKey.code.toLong() xor 0x7dd8160b0b09308fL).toInt().toChar().code)
                    val secondShifted = firstResult.code ushr 5
                    val secondResult = rethrowingCause {
                        val method = cachedMethod(1713805815) {
                            val type = ClassResolver.resolve(
                                117 - ImageFormat.getBitsPerPixel(0),
                                23 - TextUtils.lastIndexOf("", '0'),
                                ((KeyEvent.getMaxKeyCode() shr 16) + 65465).toChar()
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            type.getMethod("", intType, intType, intType, intType)
                        }
                        // The new first element is computed from the updated second one, so the
                        // order of the two halves matters.
                        method.invoke(null, other, secondMixed, secondShifted, secondRoundKey.code) as Char
                    }
                    pair[0] = secondResult
                    // sum changes after every round, so each of the 16 rounds mixes in a different
                    // value.
                    sum -= 40503
                }

                val current = state.position
                decrypted[current] = pair[0]
                decrypted[current + 1] = pair[1]

                // As in decryptBlocks, this reflected call is what moves state.position on to the
                // next pair.
                rethrowingCause {
                    val method = cachedMethod(1514241446) {
                        val type = ClassResolver.resolve(
                            419 - signOf(ExpandableListView.getPackedPositionForChild(0, 0)),
                            ExpandableListView.getPackedPositionGroup(0L) + 36,
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 36349).toChar()
                        ) as Class<*>
                        type.getMethod(decodeName(0, 0, 0x10), Any::class.java, Any::class.java)
                    }
                    method.invoke(null, state, state)
                }
            }
            // Returns only the first length chars of the decoded buffer.
            return String(decrypted, 0, length)
        }
    }
}
