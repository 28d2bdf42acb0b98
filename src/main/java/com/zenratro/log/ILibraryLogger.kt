package com.zenratro.log

/**
 * Logger the detection library writes its messages to.
 */
interface ILibraryLogger {
    fun log(tag: String, message: String)
}
