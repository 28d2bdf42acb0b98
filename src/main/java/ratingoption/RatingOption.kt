package ratingoption

/** The three faces a rider rates a journey with. */
enum class RatingOption {
    BAD,
    REGULAR,
    EXCELLENT
}
