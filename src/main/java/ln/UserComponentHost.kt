package ln

/**
 * Whoever holds the user graphs tells whether a user is signed in.
 */
interface UserComponentHost {
    fun isSignedIn(): Boolean
}
