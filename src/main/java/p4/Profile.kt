/*
 * A signed-in rider's id, email and authorization, and their provider.
 */
package p4

data class Profile(
    val id: String,
    val email: String,
    val authorization: String
)

interface ProfileProvider {
    fun profile(): Profile
}
