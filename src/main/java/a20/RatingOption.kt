package a20

/** The rating faces' options, under the name RatingFacesView imports them by. */
typealias RatingOption = ratingoption.RatingOption
