/*
 * Holds one process-wide logger. A LoggerFactory class is chosen with setLoggerFactory, or by name
 * with loadLoggerFactory; init then builds it through its no-argument constructor and hands it the
 * context. Choosing a class after init changes nothing until init runs again, and until init
 * succeeds logEvent drops every event.
 */
package ia0

import android.content.Context
import com.zenratro.logger.VDLoggerException
import ja0.LoggerFactory

/**
 * Session log of the capture SDKs: events go to the [LoggerFactory] chosen before [init].
 */
object SdkLogger {
    private var factoryClass: Class<out LoggerFactory> = LoggerFactory::class.java
    private var factory: LoggerFactory? = null

    private var finishResult: Boolean? = null

    @JvmStatic
    fun setLoggerFactory(factoryClass: Class<out LoggerFactory>) {
        this.factoryClass = factoryClass
    }

    @JvmStatic
    @Throws(VDLoggerException::class)
    fun loadLoggerFactory(className: String) {
        val loaded = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw VDLoggerException("Logger factory $className not found", e)
        }
        // A found class that is not a LoggerFactory is rejected here, so the asSubclass call below
        // cannot fail.
        if (!LoggerFactory::class.java.isAssignableFrom(loaded)) {
            throw VDLoggerException("$className is not a logger factory")
        }
        factoryClass = loaded.asSubclass(LoggerFactory::class.java)
    }

    @JvmStatic
    @Throws(VDLoggerException::class)
    fun init(context: Context) {
        factory = try {
            factoryClass.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw VDLoggerException("Logger factory ${factoryClass.name} can't be created", e)
        }.apply { init(context) }
    }

    @JvmStatic
    fun logEvent(type: SdkLogEvent.Type, format: String, vararg args: Any?) {
        // Because the safe call skips its arguments, formatting runs only when a factory exists.
        // For example, ("%s took %d", "scan", 3) logs "scan took 3".
        factory?.log(SdkLogEvent(type, String.format(format, *args)))
    }

    @JvmStatic
    fun setFinishResult(result: Boolean) {
        finishResult = result
    }
}
