package ve

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class DriverBlockingMatchRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class DriverRatingRequest

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class RatingBlockingTags

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class RatingOption

/** A model of the rider API (the server stand-in answers with what it stored). */
@DontObfuscate
class UnratedJourney
