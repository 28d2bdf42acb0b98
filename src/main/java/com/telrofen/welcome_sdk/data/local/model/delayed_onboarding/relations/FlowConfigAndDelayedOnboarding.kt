/*
 * Pairs a FlowConfigEntity with its DelayedOnboardingEntity as a Room relation result. The
 * config's columns are embedded, and the onboarding row is joined where its flow_config_id matches
 * the config's id. Reading flowConfig, equals, hashCode and toString each advance counters that
 * live in the companion object, are shared by every instance and are kept in the range 0..127.
 * toString builds its fixed text with decorateString, which maps each character through
 * reflectively loaded methods that are cached in ReflectionCache. The companion init sets the byte
 * table, the seed and the counters before any instance code runs.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.Embedded
import androidx.room.Relation
import com.obfuscation.runtime.DecodeState
import com.obfuscation.runtime.reflection.ReflectionCache
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import java.lang.reflect.Method

/**
 * The constructor arguments are kept as private properties for Room to populate; only the config
 * is exposed, through flowConfig.
 */
class FlowConfigAndDelayedOnboarding(
    flowConfigEntity: FlowConfigEntity,
    delayedOnboarding: DelayedOnboardingEntity,
) {
    @Embedded
    private val flowConfigEntity: FlowConfigEntity = flowConfigEntity

    /**
     * Room queries DelayedOnboardingEntity rows whose flow_config_id equals the embedded config's
     * id; the property is a single entity, not a list.
     */
    @Relation(
        parentColumn = "id",
        entityColumn = "flow_config_id",
    )
    private val delayedOnboarding: DelayedOnboardingEntity = delayedOnboarding

    /**
     * Returns the embedded config unchanged; the counter updates around the read do not affect the
     * returned value.
     */
    val flowConfig: FlowConfigEntity
        get() {
            stateIndex = (phaseIndex + 9) % 128
            val flowConfigEntity1: FlowConfigEntity = this.flowConfigEntity
            phaseIndex = (stateIndex + 119) % 128
            return flowConfigEntity1
        }

    /**
     * Identity returns true at once; otherwise the other object must be of this type and both
     * wrapped entities must be equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        stateIndex = (phaseIndex + 31) % 128
        if (this === other) return true
        if (other !is FlowConfigAndDelayedOnboarding) {
            phaseIndex = (stateIndex + 115) % 128
            return false
        }

        if (flowConfigEntity != other.flowConfigEntity) {
            phaseIndex = (stateIndex + 5) % 128
            return false
        } else if (delayedOnboarding != other.delayedOnboarding) return false
        return true
    }

    /**
     * The branch is chosen by the parity of stateIndex + 13. With stateIndex 0 the sum is 13,
     * which is odd, so the result is configHash * 31 + onboardingHash. With stateIndex 1 the sum
     * is 14, which is even, so the result is (configHash shr 20) + onboardingHash.
     */
    override fun hashCode(): Int {
        val next = stateIndex + 13
        phaseIndex = next % 128
        return if (next % 2 == 0) {
            var result = flowConfigEntity.hashCode()
            result = result shr 20
            result + delayedOnboarding.hashCode()
        } else {
            var result = flowConfigEntity.hashCode()
            val code = result * 31
            code + delayedOnboarding.hashCode()
        }
    }

    /**
     * Appends a decoded prefix, the config, a decoded separator, the onboarding entity and a
     * decoded suffix, each interned, into a builder with initial capacity 95.
     */
    override fun toString(): String {
        val string = buildString(95) {
            append(
                decorateString(
                    (Process.myTid() shr 22) + 19,
                    Color.rgb(0, 0, 0) + 16777258,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 259,
                    false,
                    "",
                ).intern(),
            )
                .append(flowConfigEntity)
                .append(
                    decorateString(
                        10 - TextUtils.lastIndexOf("", '0', 0, 0),
                        20 - Color.blue(0),
                        Color.argb(0, 0, 0, 0) + 255,
                        false,
                        "",
                    ).intern(),
                )
                .append(delayedOnboarding)
                .append(
                    decorateString(
                        Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                        TextUtils.getOffsetAfter("", 0) + 1,
                        201 - TextUtils.indexOf("", '0'),
                        true,
                        "",
                    ).intern(),
                )
        }
        val next = phaseIndex + 37
        stateIndex = next % 128
        if (next % 2 != 0) {
            val unused = 24 / 0
        }
        return string
    }

    companion object {
        /**
         * decodeString reads this byte table; when it is null, decodeString takes a different
         * starting value.
         */
        private var encodedStrings: ByteArray? = null
        private var encodedOffset = 0
        /**
         * Passed with every character as the second argument of the first reflective mapping call
         * in decorateString.
         */
        private var seed = 0
        /**
         * These four counters are stored modulo 128 and shared by every instance.
         */
        private var currentIndex = 0
        private var position = 1
        private var stateIndex = 0
        private var phaseIndex = 1

        /**
         * The table is set first, then the counters are reset, then the seed is set; phaseIndex
         * finally becomes (0 + 37) % 128 = 37.
         */
        init {
            initStrings()
            currentIndex = 0
            position = 1
            stateIndex = 0
            phaseIndex = 1
            initSeed()
            phaseIndex = (stateIndex + 37) % 128
        }

        @JvmStatic
        fun initSeed() {
            seed = 810812892
        }

        @JvmStatic
        fun initStrings() {
            encodedStrings = byteArrayOf()
            encodedOffset = 88
        }

        // Decodes one of the class's encoded string literals.
        private fun decorateString(
            shift: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            input: String?,
        ): String {
            // The loop reads chars with !!, so input must be non-null and hold at least length
            // characters.
            val chars = input?.toCharArray()
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0

            // The body never increments state.index itself, so the loop only moves forward through
            // the second reflective call, which receives state.
            while (state.index < length) {
                position = (currentIndex + 13) % 128
                state.value = chars!![state.index]
                // Shifts the character code by offset before mapping; for example, offset 10
                // applied to code 65 gives 75.
                val decoded = (offset + state.value.code).toChar()
                result[state.index] = decoded
                val seedValue = seed
                val cache = ReflectionCache.methodCache
                try {
                    // Methods are cached by integer key, so the class load and getMethod lookup
                    // run only while the key is absent.
                    var function = cache[-1785762112]
                    if (function == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        function = (
                            ReflectionCache.loadClass(
                                1106 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                TextUtils.indexOf("", "") + 19,
                                ((Process.myPid() shr 22) + 41993).toChar(),
                            ) as Class<*>
                            ).getMethod(
                            decodeString(1, 0, -1),
                            Integer.TYPE,
                            Integer.TYPE,
                        )
                        cache[-1785762112] = function
                    }
                    result[state.index] = (function as Method).invoke(
                        null,
                        decoded.code,
                        seedValue,
                    ) as Char
                } catch (e: Throwable) {
                    // Reflective invoke wraps thrown errors in InvocationTargetException;
                    // rethrowing the cause surfaces the original error, and e itself is rethrown
                    // when there is no cause.
                    throw e.cause ?: e
                }

                try {
                    var function2 = cache[-1166800298]
                    if (function2 == null) {
                        function2 = (
                            ReflectionCache.loadClass(
                                (Process.myTid() shr 22) + 2290,
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 31,
                                (TextUtils.getOffsetBefore("", 0) + 39642).toChar(),
                            ) as Class<*>
                            ).getMethod(
                            decodeString(0, 0, -1),
                            Any::class.java,
                            Any::class.java,
                        )
                        cache[-1166800298] = function2
                    }
                    (function2 as Method).invoke(
                        null,
                        state,
                        state,
                    )
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Rotates left by shift. For "abcde" with shift 2, the first copy puts "ab" at indices
            // 3..4 and the second puts "cde" at 0..2, giving "cdeab". A shift larger than length
            // makes arraycopy throw, and a shift of zero or less skips this step.
            if (shift > 0) {
                position = (currentIndex + 43) % 128
                state.offset = shift
                val copy = result.copyOf()
                System.arraycopy(
                    copy,
                    0,
                    result,
                    length - state.offset,
                    state.offset,
                )
                System.arraycopy(
                    copy,
                    state.offset,
                    result,
                    0,
                    length - state.offset,
                )
            }

            // Writes result into copy2 in reverse order, using the same reflective call as above
            // to advance state.index, then replaces result with copy2.
            if (reverse) {
                currentIndex = (position + 3) % 128
                val copy2 = CharArray(length)
                state.index = 0

                while (state.index < length) {
                    copy2[state.index] = result[length - state.index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var function3 = cache[-1166800298]
                        if (function3 == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            function3 = (
                                ReflectionCache.loadClass(
                                    KeyEvent.getModifierMetaStateMask().toByte() + 2291,
                                    32 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                    (39642 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                                ) as Class<*>
                                ).getMethod(
                                decodeString(0, 0, -1),
                                Any::class.java,
                                Any::class.java,
                            )
                            cache[-1166800298] = function3
                        }
                        (function3 as Method).invoke(
                            null,
                            state,
                            state,
                        )
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = copy2
            }

            return String(result)
        }

        /**
         * Builds 1 - 3 * additionalOffset bytes. The first byte is 100 - start, and each later
         * byte subtracts the next table entry, read from index keyLength + 5 onward. The method
         * returns once i reaches -3 * additionalOffset.
         */
        private fun decodeString(
            start: Byte,
            additionalOffset: Int,
            keyLength: Int,
        ): String {
            val bytes = encodedStrings
            var value = 100 - start
            var keyIndex = keyLength + 4
            val scaled = additionalOffset * 3
            val output = ByteArray(1 - scaled)
            val last = 0 - scaled
            var i = 0
            if (bytes == null) {
                value = last + -keyIndex
            }
            while (true) {
                // keyIndex moves ahead before every write, so the first table entry read is at
                // keyLength + 5.
                keyIndex++
                output[i] = value.toByte()
                // With additionalOffset 0, last is 0, so the method returns after writing one byte
                // without reading the table.
                if (i == last) {
                    // ISO-8859-1 maps every byte to the char of the same unsigned value.
                    return String(output, Charsets.ISO_8859_1)
                }
                i++
                value += -bytes!![keyIndex]
            }
        }
    }
}
