package utils

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null
