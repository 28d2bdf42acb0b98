package price

/** The explanation of a line of a price: what it is and how it comes about. */
data class PriceBreakDrownItemDetail(val title: String, val description: String)
