package alliances

/** Where the vouchers' empty state leads: the loyalty programme's partners. */
enum class AlliancesNavTarget {
    PARTNERS
}
