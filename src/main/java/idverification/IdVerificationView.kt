package idverification

/**
 * The identity verification web screen.
 */
interface IdVerificationView {
    fun loadWithCookies(url: String, headers: HashMap<String, String>, cookies: HashMap<String, String>)
}
