package navigation

/** A screen whose toolbar's back icon leaves it the way the system's back does. */
interface BackNavigable
