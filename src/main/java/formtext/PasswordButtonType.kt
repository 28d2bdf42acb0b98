package formtext

/** What the password field's button does next: show the password (it is masked) or hide it. */
enum class PasswordButtonType {
    SHOW_PASSWORD,
    HIDE_PASSWORD
}
