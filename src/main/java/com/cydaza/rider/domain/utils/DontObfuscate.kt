package com.cydaza.rider.domain.utils

/**
 * Marks a type or member whose names must survive shrinking, because Gson or reflection reads them
 * by name (API models, persisted models).
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
annotation class DontObfuscate
