package password

/** The fields of the change-password form. */
enum class ChangePasswordField {
    PASSWORD_CURRENT,
    PASSWORD,
    PASSWORD_CONFIRMATION
}
