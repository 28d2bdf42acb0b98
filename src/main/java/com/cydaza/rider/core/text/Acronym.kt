package com.cydaza.rider.core.text

/** The first letters, upper-cased, of up to [letters] of this name's words. */
fun String.getAcronym(letters: Int): String =
    split(' ').filter { it.isNotBlank() }.take(letters).joinToString("") { it.first().uppercase() }
