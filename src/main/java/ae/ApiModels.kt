package ae

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerAction
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerToS
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored): one partner's or alliance's offer. */
@DontObfuscate
class AllianceDetail(
    val logoUrl: String?,
    val backgroundColor: String?,
    val name: String?,
    val description: String?,
    val type: LoyaltyPartnerType,
    val data: String?,
    val instructions: String?,
    val action: LoyaltyPartnerAction?,
    val termsOfService: LoyaltyPartnerToS?,
    val title: String,
)

/** A model of the rider API (the server stand-in answers with what it stored): the programme's alliances. */
@DontObfuscate
class Alliances(val title: String?, val list: List<LoyaltyPartnerEntry>?)

/** A model of the rider API (the server stand-in answers with what it stored): the loyalty discount and whether it is active. */
@DontObfuscate
class LoyaltyDiscount(val title: String?, val description: String?, val activated: Boolean)
