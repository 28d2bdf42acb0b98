package http

/**
 * Names of the headers that carry a user agent.
 */
object UserAgentHeaders {
    object WebView {
        /** The header whose value a web screen uses as its web view's user agent. */
        fun fixedUserAgent() = "User-Agent"
    }
}
