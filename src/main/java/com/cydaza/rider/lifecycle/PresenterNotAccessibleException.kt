/*
 * Unchecked exception with a required message; the secondary constructor also records a cause via
 * initCause.
 */
package com.cydaza.rider.lifecycle

internal class PresenterNotAccessibleException(
    override val message: String,
) : RuntimeException(message) {

    constructor(cause: Throwable, message: String) : this(message) { initCause(cause) }
}
