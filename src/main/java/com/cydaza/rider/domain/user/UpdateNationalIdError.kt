/*
 * Carries the text of a failed national ID update in errorMessage; Exception.message stays null.
 */
package com.cydaza.rider.domain.user

class UpdateNationalIdError(val errorMessage: String) : Exception()
