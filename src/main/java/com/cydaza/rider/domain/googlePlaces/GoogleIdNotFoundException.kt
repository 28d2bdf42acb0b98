/*
 * An exception with a fixed message that carries no cause or extra data.
 */
package com.cydaza.rider.domain.googlePlaces

class GoogleIdNotFoundException : Exception("It was not possible to extract the googleId from the cydaza Id, when trying to get location from Google Apis")
