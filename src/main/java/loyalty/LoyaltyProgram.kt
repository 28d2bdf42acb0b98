package loyalty

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A loyalty programme the user's profile lists.
 */
@DontObfuscate
data class LoyaltyProgram(val id: String, val name: String)
