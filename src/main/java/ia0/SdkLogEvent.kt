package ia0

/**
 * One event of an SDK session log.
 */
class SdkLogEvent(val type: Type, val message: String) {
    enum class Type {
        FINISH_SDK
    }

    override fun toString() = "$type: $message"
}
