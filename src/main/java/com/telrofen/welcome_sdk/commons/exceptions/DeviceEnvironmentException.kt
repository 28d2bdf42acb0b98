/*
 * Declares an IllegalAccessException subclass that passes its message through unchanged.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import androidx.annotation.Keep

@Keep
class DeviceEnvironmentException(exceptionMessage: String) : IllegalAccessException(exceptionMessage) {

    private companion object {
        private var initState: Int = 1
        private var initCounter: Int = 0

        /**
         * With initState at 1, next is 68, so initCounter becomes 68 and the even value skips the
         * throw.
         */
        init {
            val next = initState + 67
            initCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
