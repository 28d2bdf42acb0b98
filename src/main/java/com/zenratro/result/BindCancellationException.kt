/*
 * Holds one reusable CancellationException; the private constructor leaves sharedInstance as the
 * only instance.
 */
package com.zenratro.result

import java.util.concurrent.CancellationException

class BindCancellationException private constructor() : CancellationException() {
    companion object {
        @JvmField
        val sharedInstance = BindCancellationException()
    }
}
