/*
 * Predicate that returns true for a bad-request error or a MissingFileException, and false for any
 * other throwable.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError

private object SyncModuleErrorChecker : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable) = throwable.isBadRequestError() || throwable is MissingFileException
}
