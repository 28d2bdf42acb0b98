package utils

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
