/*
 * Holds one reusable Exception, reachable only through sharedInstance.
 */
package com.zenratro.result

class BindException private constructor() : Exception() {
    companion object {
        @JvmField
        val sharedInstance = BindException()
    }
}
