package outcome

/** The result of an operation: its value, or what went wrong. */
sealed class Outcome<out S, out F> {
    data class Success<out S>(val value: S) : Outcome<S, Nothing>()
    data class Failure<out F>(val error: F) : Outcome<Nothing, F>()
}
