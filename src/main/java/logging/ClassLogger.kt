/*
 * Logs through Timber under a tag taken from the owner's simple class name. Message lambdas are
 * evaluated as soon as a method is called, not deferred. The logger property builds a new
 * ClassLogger on every access.
 */
package logging

import timber.log.Timber

/**
 * The log of one class, tagged with its name.
 */
class ClassLogger(private val tag: String) {
    fun debug(message: () -> String) {
        Timber.tag(tag).d(message())
    }

    fun warning(message: () -> String) {
        Timber.tag(tag).w(message())
    }

    fun error(message: () -> String) {
        Timber.tag(tag).e(message())
    }

    fun error(error: Throwable, message: () -> String) {
        Timber.tag(tag).e(error, message())
    }

    fun error(error: Throwable, message: String) {
        Timber.tag(tag).e(error, message)
    }
}

val Any.logger: ClassLogger
    get() = ClassLogger(javaClass.simpleName)

fun Any.logger(): ClassLogger = logger
